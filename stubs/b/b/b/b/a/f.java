// Stand-in for the mobile ad SDK's banner view. With no ad service here a(request) loads nothing,
// so the view stays empty in its container.
package b.b.b.b.a;

import android.content.Context;
import android.view.View;

public class f extends View {
    public String adUnitId;
    public e adSize;

    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void a(d request) {
    }
}
