// Stand-in for the StartApp ad SDK's medium-rectangle banner view; it loads no ad here.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Mrec extends View {
    public Mrec(Context context) {
        super(context);
    }
}
