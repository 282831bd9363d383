package app.promo;

import b.b.b.b.a.b_2;

import com.garbefen.playquiz.SplashActivity;

/**
 * Every callback is empty and the activity argument is not kept.
 */
public class SplashAdListener extends b_2 {
    public SplashAdListener(SplashActivity splashScreen){

    }
    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
