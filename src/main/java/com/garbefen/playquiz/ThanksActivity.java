/*
 * Shows the thanks layout and, two seconds later, calls finishAffinity, which finishes this
 * activity and every one below it in the same task.
 */
package com.garbefen.playquiz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Thanks the user, then after two seconds closes every screen of the app.
 */
public class ThanksActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
