// Stand-in for AppCompat's AlertController: only its params class b_2, under the short field names
// the app sets (title f, message h, cancelable r, icon c, positive i/k, negative l/n, neutral o/q).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public final Context a;
        public CharSequence f, h, i, l, o;
        public boolean r = true;
        public int c;
        public DialogInterface.OnClickListener k, n, q;

        public b_2(Context context) {
            a = context;
        }
    }
}
