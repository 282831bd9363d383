package app.promo;

import android.view.View;

import b.b.b.b.a.b_2;

import com.garbefen.playquiz.ClsSecond;

/**
 * Forwards callbacks to the second screen: a() shows the exit dialog, a(int) and e() hide
 * adsLayout, d() does nothing.
 */
public class SecondScreenAdListener extends b_2 {
    public final ClsSecond secondScreen;
    public SecondScreenAdListener(ClsSecond secondScreen){
            this.secondScreen = secondScreen;
    }
    @Override
    public void a() {
        secondScreen.showExitDialog();
    }

    @Override
    public void a(int i) {
        secondScreen.adsLayout.setVisibility(View.GONE);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        secondScreen.adsLayout.setVisibility(View.GONE);
    }
}
