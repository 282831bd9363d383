// Stand-in for the mobile ad SDK's interstitial ad. There is no ad service here: a load fails
// later on the main looper, as on a phone without one, calling the listener's a(int); nothing is
// ever loaded, so a() is false and a_5.c() shows nothing.
package b.b.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    /** The SDK's error code for a failed network request. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Context context;
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public b_2 listener;

    public i(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return false;
    }

    public class Loader {
        public void a(d.Params request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(ERROR_CODE_NETWORK_ERROR);
                    }
                }
            });
        }

        public void c() {
        }
    }
}
