// Stand-in for the mobile ad SDK's ad size: a(context, widthDp) gives an adaptive banner size.
package b.b.b.b.a;

import android.content.Context;

public class e {
    public final int widthDp;

    public e(int widthDp) {
        this.widthDp = widthDp;
    }

    public static e a(Context context, int widthDp) {
        return new e(widthDp);
    }
}
