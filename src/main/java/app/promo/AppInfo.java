/*
 * Plain holder for one promoted app row: an icon resource, the display texts, and the package name
 * used to build store links.
 */
package app.promo;

public class AppInfo {
        public int iconRes;
        public String title;
        public String rate;
        public String price;
        public String packageName;

    public AppInfo(int iconRes, String title, String rate, String price,String packageName) {
        this.iconRes = iconRes;
        this.title = title;
        this.rate = rate;
        this.price = price;
        this.packageName = packageName;
    }
}
