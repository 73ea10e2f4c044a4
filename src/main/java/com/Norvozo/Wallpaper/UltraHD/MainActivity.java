/*
 * Shows a themed grid of remote wallpaper images and requests a full-screen interstitial ad as
 * soon as the screen opens. onCreate picks the day or night theme from a saved switch, wires the
 * back button, and starts loading the ad in the background. It then warns if there is no active
 * network and sets the grid's column count from the orientation. Finally it fills a fixed list of
 * image URLs and hands it to ImageAdapter. A static counter is bumped on every resume and reset on
 * start once it lands in a small range.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.norvozo.wallpaper.ultrahd.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so one count is shared by every instance for the life of the process. onResume adds
     * one, and onStart puts it back to 0 only when it is between 20 and 24.
     */
    static int resumeCount;
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch in each onCreate; the order of the add calls is the order shown in the
     * grid.
     */
    private List<ImageItem> wallpapers;

    public ImageAdapter adapter;

    /***********Interhstitial***************/
    private InterstitialAd interstitialAd;

    private Button backButton;

    /**
     * Snapshot taken once in onCreate and never refreshed, so it does not follow later
     * connectivity changes.
     */
    NetworkInfo networkInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // its attributes. A missing key defaults to false, which gives AppTheme.
        SharedPreferences sharedPreferences = getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isChecked", false)) {
            setTheme(R.style.NightTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        backButton = findViewById(R.id.back_button_main);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity, returning to whatever screen started it.
                finish();
            }
        });

        ProgressDialog progressDialog = new ProgressDialog(this);

        /***********Interhstitial***************/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // onAdLoaded is the only callback with a body. A failed load is dropped with no retry, and
        // closing the ad does not request another.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded() {
                // Show the interstitial as soon as it has loaded
                if (interstitialAd.isLoaded()) {
                    // Because this runs whenever the asynchronous load completes, the ad can cover
                    // the grid at any moment after the screen opens.
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // loadAd returns immediately, so the network check and grid setup below do not wait for
        // the ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        //No Internet
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no default network is active. A non-null result is not checked further
        // with isConnected, so any active network counts as online.
        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            // Only a warning: onCreate goes on and still builds and attaches the grid.
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        recyclerView = findViewById(R.id.recyclerview);
        // Tells the RecyclerView that adapter changes will not change its own size, so it can skip
        // measuring itself again on item updates.
        recyclerView.setHasFixedSize(true);

        // Read once per onCreate. Portrait gives 2 columns; landscape or an undefined orientation
        // gives 4.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }

        // A new list on every onCreate keeps entries from piling up when the activity is
        // recreated, for example on rotation.
        wallpapers = new ArrayList<>();

        // Fifty entries follow. Each is a remote image URL whose query string asks the server for
        // a resized copy, and a few entries ask for different sizes than the rest.
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/131723/pexels-photo-131723.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/247599/pexels-photo-247599.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2896668/pexels-photo-2896668.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/409696/pexels-photo-409696.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1563356/pexels-photo-1563356.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/64296/pexels-photo-64296.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/731423/pexels-photo-731423.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/132428/pexels-photo-132428.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2609106/pexels-photo-2609106.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1933320/pexels-photo-1933320.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/109260/pexels-photo-109260.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/35778/tree-avenue-back-light-sun.jpg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/443446/pexels-photo-443446.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2745259/pexels-photo-2745259.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/414612/pexels-photo-414612.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/931007/pexels-photo-931007.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/217114/pexels-photo-217114.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/927414/pexels-photo-927414.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1882996/pexels-photo-1882996.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1590551/pexels-photo-1590551.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1539696/pexels-photo-1539696.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1672813/pexels-photo-1672813.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1834407/pexels-photo-1834407.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1477199/pexels-photo-1477199.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1741696/pexels-photo-1741696.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2734469/pexels-photo-2734469.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1544884/pexels-photo-1544884.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1547813/pexels-photo-1547813.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1743165/pexels-photo-1743165.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2469122/pexels-photo-2469122.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1906658/pexels-photo-1906658.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2792157/pexels-photo-2792157.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/358532/pexels-photo-358532.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/592077/pexels-photo-592077.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2055389/pexels-photo-2055389.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1179225/pexels-photo-1179225.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/326231/pexels-photo-326231.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/2007139/pexels-photo-2007139.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/1374295/pexels-photo-1374295.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/414122/pexels-photo-414122.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/36767/tree-natur-nightsky-cloud.jpg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/326057/pexels-photo-326057.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/774664/pexels-photo-774664.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/910311/pexels-photo-910311.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/552793/pexels-photo-552793.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/462030/pexels-photo-462030.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/4498792/pexels-photo-4498792.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/142497/pexels-photo-142497.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpapers.add(new ImageItem("https://images.pexels.com/photos/721998/pexels-photo-721998.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Must come after the list is filled and the layout manager is set, because the adapter is
        // built from the list as it is at this point.
        setupAdapter();
    }

    private void setupAdapter(){
        // The adapter gets the list and this activity as its context. Calling this again replaces
        // the adapter held by the field and by the RecyclerView.
        adapter = new ImageAdapter(wallpapers, this);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onBackPressed() {
        // Only delegates, so Back keeps the default behaviour and finishes the activity.
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Counts every return to the foreground, including ones after a partial cover where
        // onStart does not run.
        resumeCount++;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reset the resume counter once it reaches 20 to 24
        if(resumeCount == 20 || resumeCount == 21 || resumeCount == 22 || resumeCount == 23 || resumeCount == 24){
            resumeCount = 0;
        }
    }


}
