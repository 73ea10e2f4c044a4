/*
 * Shows a grid of 50 fixed remote river photos, inflated with the night or day theme chosen from
 * the shared "SwitchWallpapers" preference. onCreate sets the theme before super.onCreate and
 * wires the back button. It then starts an interstitial ad load that shows the ad itself once
 * loaded, and warns once with a toast if no network is active. Last, it builds the image list and
 * hands it to ImageAdapter through initAdapter. A static counter is raised on each resume and, in
 * onStart, wound back to zero when it sits between 20 and 24.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.norvozo.wallpaper.ultrahd.R;

import java.util.ArrayList;
import java.util.List;

public class RiversImagesActivity extends AppCompatActivity  {

    private RecyclerView recyclerView;
    /**
     * Filled once in onCreate and never changed afterwards; the adapter is built on this same
     * list, so it must be fully populated before initAdapter runs.
     */
    private List<ImageItem> imageList;
    /**
     * Created by initAdapter as the last step of onCreate; null until then.
     */
    public ImageAdapter adapter;

    private Button backButton;
    /**
     * Static, so one count is shared by every instance of this activity and outlives any single
     * instance for as long as the process lives; it starts at 0 and is changed only by onResume
     * and onStart.
     */
    static int resumeCount;

    private InterstitialAd interstitialAd;

    /**
     * Snapshot taken once in onCreate; null means no network was active at that moment, and it is
     * not refreshed later.
     */
    NetworkInfo networkInfo;


    /**
     * Must run after recyclerView has been found and imageList filled, because the adapter is
     * bound to that list and attached to the view at once.
     */
    private void initAdapter() {
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order matters here: the theme must be set before super.onCreate and setContentView,
     * because a theme only affects views inflated after setTheme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SettingsActivity writes this key; a missing key defaults to false, which gives the day
        // theme.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("SwitchWallpapers", MODE_PRIVATE);
        boolean checked = preferences.getBoolean("isChecked", false);
        if (checked){
            setTheme(R.style.NightTheme);
        } else setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rivers_images);



        backButton = findViewById(R.id.back_button_rivers);
        // Finishing returns the user to whatever activity started this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ProgressDialog progressDialog = new ProgressDialog(this);



        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Only onAdLoaded acts; every other callback is empty, so a failed load or a closed ad
        // simply leaves the grid as it is.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError listener) {
            }

            @Override
            public void onAdOpened() {
            }

            // Shows the interstitial as soon as loading finishes, so it can appear over the grid
            // at any point after onCreate; the isLoaded check keeps show from being called on an
            // ad that is not ready.
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // Loading is asynchronous: this returns at once and the outcome arrives through the
        // listener set above.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // getActiveNetworkInfo returns null when no network is active; that case only produces a
        // toast, and the rest of onCreate still runs and builds the grid.
        networkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            Toast.makeText(RiversImagesActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();

        }
        recyclerView = findViewById(R.id.recyclerview_rivers_images);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on item updates; this list never changes after creation anyway.
        recyclerView.setHasFixedSize(true);


        // Column count follows the orientation at creation time: 2 in portrait, 4 in any other
        // orientation. If the activity is recreated on rotation, this choice is made again.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        }

        // Entries appear in insertion order, and each ImageItem holds only its remote URL. Most
        // URLs carry the same size query (dpr=2, h=650, w=940), while a few use dpr=1 with w=500.
        imageList = new ArrayList<>();

        imageList.add(new ImageItem("https://images.pexels.com/photos/326212/pexels-photo-326212.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2406395/pexels-photo-2406395.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2132886/pexels-photo-2132886.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2150347/pexels-photo-2150347.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/719632/pexels-photo-719632.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/816036/pexels-photo-816036.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1192662/pexels-photo-1192662.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4855613/pexels-photo-4855613.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4558647/pexels-photo-4558647.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1179225/pexels-photo-1179225.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1468735/pexels-photo-1468735.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/788200/pexels-photo-788200.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2233391/pexels-photo-2233391.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2131625/pexels-photo-2131625.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1564655/pexels-photo-1564655.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1903702/pexels-photo-1903702.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2463833/pexels-photo-2463833.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1179234/pexels-photo-1179234.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/223022/pexels-photo-223022.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/230629/pexels-photo-230629.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1481955/pexels-photo-1481955.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1629803/pexels-photo-1629803.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2291437/pexels-photo-2291437.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2407910/pexels-photo-2407910.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3567348/pexels-photo-3567348.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/164022/pexels-photo-164022.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/632280/pexels-photo-632280.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/533769/pexels-photo-533769.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/831058/pexels-photo-831058.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/448714/pexels-photo-448714.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2591408/pexels-photo-2591408.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/414061/pexels-photo-414061.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1805562/pexels-photo-1805562.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/356831/pexels-photo-356831.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1853371/pexels-photo-1853371.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/464391/pexels-photo-464391.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2005300/pexels-photo-2005300.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/732050/pexels-photo-732050.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/690809/pexels-photo-690809.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1068795/pexels-photo-1068795.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1650911/pexels-photo-1650911.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1598073/pexels-photo-1598073.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/227416/pexels-photo-227416.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/6272254/pexels-photo-6272254.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4913842/pexels-photo-4913842.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/219867/pexels-photo-219867.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/999093/pexels-photo-999093.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1559708/pexels-photo-1559708.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1547819/pexels-photo-1547819.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1776898/pexels-photo-1776898.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Called after all 50 items are added so the adapter sees the complete list.
        initAdapter();

    }

    /**
     * Runs on every resume, including the first after onCreate, so the first visit leaves the
     * count at 1 and each return to this screen adds one.
     */
    @Override
    public void onResume() {
        super.onResume();

        resumeCount++;

    }

    /**
     * onStart runs before onResume, so the check below sees the count left by the previous resume,
     * not the one about to happen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Tracing the checks: 0 fails the first test and nothing happens; 1 passes every test and
        // reaches the innermost return unchanged; 2 to 19 each fail one outer test and drop out of
        // the nesting with no change; 20 to 24 each subtract their own value. Values above 24 also
        // pass every test and return unchanged.
        if (resumeCount != 0) {
            if (resumeCount != 2) {
                if (resumeCount != 3) {
                    if (resumeCount != 4) {
                        if (resumeCount != 5) {
                            if (resumeCount != 6) {
                                if (resumeCount != 7) {
                                    if (resumeCount != 8) {
                                        if (resumeCount != 9) {
                                            if (resumeCount != 10) {
                                                if (resumeCount != 11) {
                                                    if (resumeCount != 12) {
                                                        if (resumeCount != 13) {
                                                            if (resumeCount != 14) {
                                                                if (resumeCount != 15) {
                                                                    if (resumeCount != 16) {
                                                                        if (resumeCount != 17) {
                                                                            if (resumeCount != 18) {
                                                                                if (resumeCount != 19) {
                                                                                    if (resumeCount != 20) {
                                                                                        if (resumeCount != 21) {
                                                                                            if (resumeCount != 22) {
                                                                                                if (resumeCount != 23) {
                                                                                                    if (resumeCount != 24) {
                                                                                                        return;
                                                                                                    }
                                                                                                    // Example: with 24 resumes recorded, 24 - 24 leaves
                                                                                                    // 0, and the onResume that follows raises it to 1.
                                                                                                    resumeCount -= 24;
                                                                                                    return;
                                                                                                }
                                                                                                resumeCount -= 23;
                                                                                                return;
                                                                                            }
                                                                                            resumeCount -= 22;
                                                                                            return;
                                                                                        }
                                                                                        resumeCount -= 21;
                                                                                        return;
                                                                                    }
                                                                                    // 20 is the lowest value that is reset; a count of
                                                                                    // 19 drops out of the outer checks unchanged and
                                                                                    // goes on growing.
                                                                                    resumeCount -= 20;
                                                                                    return;
                                                                                }

                                                                            }

                                                                        }

                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
    }
}
