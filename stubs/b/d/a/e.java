// Stand-in for a progress-box library under the short names the app calls: a framework
// ProgressDialog shows the label and details; b() shows it, a() dismisses it.
package b.d.a;

import android.app.ProgressDialog;
import android.content.Context;

public class e {
    public enum c { SPIN_INDETERMINATE }

    public final ProgressDialog dialog;
    /** Animation speed; the framework spinner has its own. */
    public int f;

    public e(Context context) {
        dialog = new ProgressDialog(context);
    }

    public e a(c style) {
        dialog.setIndeterminate(style == c.SPIN_INDETERMINATE);
        return this;
    }

    public e b(String label) {
        dialog.setTitle(label);
        return this;
    }

    public e a(String details) {
        dialog.setMessage(details);
        return this;
    }

    public e a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public e a(float dim) {
        dialog.getWindow().setDimAmount(dim);
        return this;
    }

    public e b() {
        dialog.show();
        return this;
    }

    public void a() {
        dialog.dismiss();
    }
}
