/*
 * Lists a fixed set of thirteen promoted apps in a three-column staggered grid, each with a rating
 * picked at random on every onCreate. Taps on a row's download view reach the store through
 * AppListAdapter and AppClickListener.
 */
package com.garbefen.playquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.AppInfo;
import app.promo.AppListAdapter;

import java.util.ArrayList;
import java.util.Random;

public class MoreAppsdata  extends AppCompatActivity {
    public RecyclerView appList;
    public AppListAdapter adapter;
    public ArrayList<AppInfo> apps;
    /**
     * Ten values from 4.1 to 5.0; each entry draws one uniformly, so nextInt(10) returning 3 gives
     * "4.4".
     */
    public String ratings[] = {"4.1","4.2","4.3","4.4","4.5","4.6","4.7","4.8","4.9","5.0"};
    @Override
    public void onBackPressed() {
        // Back always opens ThanksActivity and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(MoreAppsdata.this,ThanksActivity.class));
        MoreAppsdata.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        // The full-screen flag is set after setContentView; window flags can still change at this
        // point.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appList=findViewById(R.id.app_recyclerview);
        apps= new ArrayList<>();
        // Each row draws from a new Random, so ratings change on every launch and can repeat
        // across rows.
        apps.add(new AppInfo(R.drawable.one,"Spin To Win 3D Wallpaper",ratings[new Random().nextInt(ratings.length)],"FREE","org.acmeapps.spintowinthreedwallpaper"));
        apps.add(new AppInfo(R.drawable.two,"Fake Call Girlfriend Prank",ratings[new Random().nextInt(ratings.length)],"FREE","com.acmeapps.fakecallgirlsfriendprank"));
        apps.add(new AppInfo(R.drawable.three,"Live Video Call Random Video Chat Advice",ratings[new Random().nextInt(ratings.length)],"FREE","spcom.acmeapps.videocall"));
        apps.add(new AppInfo(R.drawable.four,"Navratri Photo Frames",ratings[new Random().nextInt(ratings.length)],"FREE","com.DemoStudio.navratriphotoframes"));
        apps.add(new AppInfo(R.drawable.five,"Live Cricket Scores",ratings[new Random().nextInt(ratings.length)],"FREE","com.livecrickettvmatch.fastlivecricketscore"));
        apps.add(new AppInfo(R.drawable.six,"Video Player Pro - Ultra HD",ratings[new Random().nextInt(ratings.length)],"FREE","com.videoplayerpro.mxplayer"));
        apps.add(new AppInfo(R.drawable.seven,"Girls Mobile Number (Girlfriend Calling Prank)",ratings[new Random().nextInt(ratings.length)],"FREE","com.spinmoneyplant.girlsnumber"));
        apps.add(new AppInfo(R.drawable.eight,"Real girls mobile number Prank",ratings[new Random().nextInt(ratings.length)],"FREE","com.girlsnumbwe.realgirlsmobilelovenumberprank"));
        apps.add(new AppInfo(R.drawable.nine,"Mahakal status and photos",ratings[new Random().nextInt(ratings.length)],"FREE","coms.demostudio.mahakalstatusandringtones"));
        apps.add(new AppInfo(R.drawable.ten,"DSLR HD Camera Blur Photo Editor",ratings[new Random().nextInt(ratings.length)],"FREE","com.demostudio.dslrblurcamera"));
        apps.add(new AppInfo(R.drawable.eleven,"Recover Deleted All Files",ratings[new Random().nextInt(ratings.length)],"FREE","com.demostudio.playquiz"));
        apps.add(new AppInfo(R.drawable.twel,"Indian Railway Train Live PNR status",ratings[new Random().nextInt(ratings.length)],"FREE","com.sampledev.indiarailwaystrainlivepnr"));
        apps.add(new AppInfo(R.drawable.thirty,"RTO Exam: Driving License Test",ratings[new Random().nextInt(ratings.length)],"FREE","com.sampledev.rtoexamdrivinglicencetest"));

        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        appList.setHasFixedSize(true);
        // A cache of 30 exceeds the 13 rows, so rows scrolled off screen are kept rather than
        // rebound.
        appList.setItemViewCacheSize(30);
        adapter = new AppListAdapter(this,apps);
        // The 3 is the span count, which means columns because the orientation is vertical.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        appList.setLayoutManager(manager);
        appList.setAdapter(adapter);
        // The adapter already holds the full list when attached, so this notify redraws the same
        // data.
        adapter.notifyDataSetChanged();
    }
}
