// Stand-in for AppCompat's AlertDialog under the short names the app calls. The builder a_2 keeps
// its params in a_5 (AlertController.b_2); a() makes a framework AlertDialog from them.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class k extends AlertDialog {
    public k(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.b_2(context);
        }

        public k a() {
            AlertController.b_2 p = a_5;
            k dialog = new k(p.a);
            dialog.setTitle(p.f);
            dialog.setMessage(p.h);
            dialog.setCancelable(p.r);
            dialog.setIcon(p.c);
            dialog.setButton(BUTTON_POSITIVE, p.i, p.k);
            dialog.setButton(BUTTON_NEGATIVE, p.l, p.n);
            dialog.setButton(BUTTON_NEUTRAL, p.o, p.q);
            return dialog;
        }
    }
}
