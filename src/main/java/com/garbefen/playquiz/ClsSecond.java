/*
 * Level selection screen that routes each level button to MainPage and the score button to
 * ClsScore. It also manages an interstitial ad and an exit dialog that share adsLayout with
 * SecondScreenAdListener. onCreate must run first, since it creates adsManager and finds
 * adsLayout, which the back handler, the listener and the dialog all use. After the interstitial
 * closes, the listener opens the exit dialog, and that dialog's close button hides adsLayout
 * again.
 */
package com.garbefen.playquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.promo.SecondScreenAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Mrec;

/**
 * Level picker. Back shows the ad container, then after three seconds either calls
 * adsManager.show() when adsManager.isLoaded() is true or shows the exit dialog.
 */
public class ClsSecond extends Activity{
    public Button easyButton, mediumButton, hardButton, scoreButton;
    public InterstitialAd adsManager;
    /**
     * Starts invisible, keeping its space without being drawn. Back makes it visible, while an ad
     * load failure, the ad opening or the dialog's close button set it to GONE.
     */
    public RelativeLayout adsLayout;

    /**
     * Builds a full-screen dialog from dailog_exit that can only be left through its own views.
     * Close dismisses it, no thanks opens ThanksActivity, and rate us opens this app's store page.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Window window = getWindow();
        // Sets full screen on the activity window as well as on the dialog's own window further
        // down.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dailog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        Mrec startappMrec = new Mrec(this);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With cancel and outside touch both disabled, the back key and taps outside leave the
        // dialog open.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView rateUsBtn = dialog.findViewById(R.id.rate_us);
        TextView exitButton = dialog.findViewById(R.id.nothanks);
        View closeButton = dialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsLayout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open under ThanksActivity, and this screen is not finished.
                startActivity(new Intent(ClsSecond.this, ThanksActivity.class));
            }
        });

        rateUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This market intent is not bound to the store package, so any app that handles
                // market links may answer; the web link covers the case where none does.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        adsLayout.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread here, so run executes there after 3000 ms.
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                // Nothing is shown once this screen is finishing or gone.
                if (isFinishing() || isDestroyed()) return;
                // Example: if back is pressed before the ad finishes loading, the exit dialog
                // appears right after the delay. If the ad has loaded, show() is called, and
                // closing the ad brings up the dialog through the listener.
                if (adsManager.isLoaded()) {
                    if (adsManager != null && adsManager.isLoaded()) {
                        adsManager.show();
                    }
                } else {
                    showExitDialog();
                }
            }
        }, 3 * 1000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);

        // The request starts here so the ad can finish loading before back is pressed.
        adsManager = new InterstitialAd(this);
        adsManager.setAdUnitId(ads.secondScreenAdId);
        adsManager.setAdListener(new SecondScreenAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adsManager.loadAd(adRequest);
        adsLayout = findViewById(R.id.mainads);
        adsLayout.setVisibility(View.INVISIBLE);

        easyButton = findViewById(R.id.btnEasy);
        easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goNext = new Intent(getApplicationContext(), MainPage.class);
                // Each level passes its question type to MainPage as the QType extra.
                goNext.putExtra("QType", "ENGLISH");
                startActivity(goNext);
            }
        });
        mediumButton = findViewById(R.id.btnMedium);
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goNext = new Intent(getApplicationContext(), MainPage.class);
                goNext.putExtra("QType", "HINDI");
                startActivity(goNext);

            }
        });

        hardButton = findViewById(R.id.btnHard);
        hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goNext = new Intent(getApplicationContext(), MainPage.class);
                goNext.putExtra("QType", "HARD");
                startActivity(goNext);

            }
        });
        scoreButton = findViewById(R.id.btnScore);
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goNext = new Intent(getApplicationContext(), ClsScore.class);
                goNext.putExtra("ScrStatus", "CHCK");
                startActivity(goNext);

            }
        });

    }
}
