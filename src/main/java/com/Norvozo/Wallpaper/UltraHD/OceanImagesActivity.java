/*
 * Shows a grid of ocean wallpaper images built from a fixed list of remote image URLs, and loads a
 * full-screen interstitial ad that is shown as soon as it finishes loading. onCreate applies the
 * saved theme and wires the back button and the ad. It shows a warning if no network is active,
 * sets the grid's column count by orientation, fills the list and passes it to the adapter. A
 * static counter shared by every instance goes up on each resume, and onStart sets it back to zero
 * when it is between 20 and 24.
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

public class OceanImagesActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    /**
     * Holds the image URLs, each wrapped in an ImageItem. The list is rebuilt on every onCreate,
     * and its order is the order the adapter receives.
     */
    private List<ImageItem> images;
    public ImageAdapter adapter;
    /**
     * Because the field is static, it counts resumes across every instance of this activity for
     * the life of the process. Rotating the screen or reopening it keeps the current value.
     */
    static int resumeCount = 0;

    private Button backButton;

    /**
     * Read once in onCreate and never refreshed, so it only reflects connectivity at the moment
     * the activity was created.
     */
    NetworkInfo networkInfo;
    private InterstitialAd interstitialAd;

    /**
     * connect adapter with recyclerview
     */
    private void initAdapter(){
        // Creates a new adapter over the current images list, using this activity as the context.
        // It needs recyclerView and images to be set first, or it fails with a
        // NullPointerException.
        adapter = new ImageAdapter(images, OceanImagesActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //SharedPreferences for NightTheme
        SharedPreferences switchWallpapers = getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE);
        // Falls back to false when the key is missing, so a first launch uses AppTheme.
        Boolean isChecked = switchWallpapers.getBoolean("isChecked", false);

        // The theme has to be chosen before super.onCreate and setContentView. Otherwise the
        // layout is inflated with the previous theme.
        if (isChecked){
            setTheme(R.style.NightTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ocean_images);

        /*The progress bar*/
        final ProgressDialog progressDialog = new ProgressDialog(OceanImagesActivity.this);

        backButton = findViewById(R.id.back_button_ocean);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The ad belongs to this activity and is requested on every onCreate, so each rotation or
        // recreation asks for a new ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClicked() {

            }

            // A failed load is ignored. Nothing retries, and the grid stays usable without an ad.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads, so it can appear over the grid at any point
                // after creation. The isLoaded check keeps an ad that is not ready from being
                // shown.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }


        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns null when no network is active. In that case the code only shows a toast, and
        // the grid is still built from the same URL list.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null){
            Toast noInternetConnection = Toast.makeText(OceanImagesActivity.this, "No Internet Connection!",
                    Toast.LENGTH_LONG);
            noInternetConnection.show();
        }


        recyclerView = findViewById(R.id.recyclerview_ocean_images);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Uses two columns in portrait and four in any other orientation. With the 50 images
        // below, that gives 25 rows in portrait and 13 rows in landscape, since 50 / 4 = 12.5
        // rounds up.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }

        images = new ArrayList<ImageItem>();
        images.add(new ImageItem("https://images.pexels.com/photos/189349/pexels-photo-189349.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3723504/pexels-photo-3723504.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4620453/pexels-photo-4620453.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3113229/pexels-photo-3113229.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4666748/pexels-photo-4666748.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1365264/pexels-photo-1365264.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3432803/pexels-photo-3432803.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/889929/pexels-photo-889929.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5473028/pexels-photo-5473028.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2690765/pexels-photo-2690765.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2599869/pexels-photo-2599869.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3133396/pexels-photo-3133396.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1739810/pexels-photo-1739810.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2293628/pexels-photo-2293628.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2570524/pexels-photo-2570524.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1699204/pexels-photo-1699204.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2446439/pexels-photo-2446439.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/105819/pexels-photo-105819.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2156311/pexels-photo-2156311.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3785630/pexels-photo-3785630.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3354346/pexels-photo-3354346.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1677116/pexels-photo-1677116.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1894346/pexels-photo-1894346.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/225869/pexels-photo-225869.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1894351/pexels-photo-1894351.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4609907/pexels-photo-4609907.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4411714/pexels-photo-4411714.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4440746/pexels-photo-4440746.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/7001610/pexels-photo-7001610.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/6135924/pexels-photo-6135924.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4611748/pexels-photo-4611748.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4751260/pexels-photo-4751260.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/7082100/pexels-photo-7082100.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/748626/pexels-photo-748626.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/6123090/pexels-photo-6123090.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4620508/pexels-photo-4620508.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4628401/pexels-photo-4628401.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5531418/pexels-photo-5531418.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/139975/pexels-photo-139975.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3871703/pexels-photo-3871703.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3250614/pexels-photo-3250614.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2869610/pexels-photo-2869610.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3046632/pexels-photo-3046632.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/7082811/pexels-photo-7082811.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1330218/pexels-photo-1330218.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2145820/pexels-photo-2145820.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4127884/pexels-photo-4127884.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3645203/pexels-photo-3645203.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        images.add(new ImageItem("https://images.pexels.com/photos/2489474/pexels-photo-2489474.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/2902860/pexels-photo-2902860.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Called last, so the adapter gets the fully filled list and a RecyclerView that already
        // has its layout manager.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before onResume, so the value onStart checks comes from earlier resumes and
        // does not include this one.
        resumeCount++;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Works on a local copy, so the static field is only written when a reset actually
        // happens.
        int intRes = resumeCount;
        // Only a count of 1 or of 20 to 24 is handled; 20 to 24 reset the count to zero
        if (intRes != 0 && intRes != 2 && intRes != 3 && intRes != 4 && intRes != 5 && intRes != 6 && intRes != 7 && intRes != 8 && intRes != 9 && intRes != 10 && intRes != 11 && intRes != 12 && intRes != 13 && intRes != 14 && intRes != 15 && intRes != 16 && intRes != 17 && intRes != 18 && intRes != 19){
            // Examples: a count of 0 or 2 to 19 skips this block. A count of 1 passes the test but
            // falls to default and returns unchanged. A count of 25 or more does the same, so it
            // is never reset here and keeps rising. A count of 22 hits case 22, which computes 22
            // - 22 = 0.
            switch (intRes) {
                case 20:
                    intRes = resumeCount - 20;
                    break;
                case 21:
                    intRes = resumeCount - 21;
                    break;
                case 22:
                    intRes = resumeCount - 22;
                    break;
                case 23:
                    intRes = resumeCount - 23;
                    break;
                case 24:
                    intRes = resumeCount - 24;
                    break;
                default:
                    return;
            }
            // Every case produces zero, so this line only ever stores 0.
            resumeCount = intRes;
        }

    }
}
