// Stand-in for AppCompat's AppCompatActivity under the short names the app calls: l() gives the
// action bar and its d() hides it. A framework Activity with the theme's action bar does the work.
package a.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class l extends Activity {
    public a l() {
        return new a(getActionBar());
    }

    /** The action bar; d() hides it. */
    public static class a {
        public final ActionBar bar;

        public a(ActionBar bar) {
            this.bar = bar;
        }

        public void d() {
            bar.hide();
        }
    }
}
