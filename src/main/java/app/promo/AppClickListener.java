/*
 * Opens the Play Store page for the app in one fixed adapter row. It first tries a market link
 * bound to the store app, and falls back to the web store link if no activity handles that.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppClickListener implements View.OnClickListener{
    public final AppListAdapter adapter;
    public final int position;
    public AppClickListener(AppListAdapter Adapter, int pos){
        adapter = Adapter;
        position = pos;
    }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + adapter.apps.get(position).packageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to the store package makes startActivity throw
        // ActivityNotFoundException when that app is absent, which triggers the fallback.
        myAppLinkToMarket.setPackage("com.android.vending");
        try {
            adapter.context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+adapter.apps.get(position).packageName)));
        }

    }
}
