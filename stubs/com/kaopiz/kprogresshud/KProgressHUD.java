// Stand-in for the KProgressHUD progress box, which no registry here serves: a framework
// ProgressDialog shows the label and details; show() shows it, dismiss() dismisses it.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    public final ProgressDialog dialog;

    public KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
    }

    public KProgressHUD setStyle(Style style) {
        dialog.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    /**
     * The label becomes the dialog title here, unlike KProgressHUD, which shows it below the
     * spinner.
     */
    public KProgressHUD setLabel(String label) {
        dialog.setTitle(label);
        return this;
    }

    public KProgressHUD setDetailsLabel(String details) {
        dialog.setMessage(details);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The framework spinner keeps its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dim) {
        dialog.getWindow().setDimAmount(dim);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
