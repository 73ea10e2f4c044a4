/*
 * Shows a scrollable grid of remote space wallpapers. onCreate applies the day or night theme
 * saved in shared preferences and wires the back button to close the screen. It then requests an
 * interstitial ad that is shown as soon as it loads, warns with a toast when no network is active,
 * fills a list of image addresses and hands that list to ImageAdapter for the RecyclerView.
 * onResume and onStart share a static counter: onResume adds one on every resume, and onStart sets
 * it back to zero when it holds 20 to 24.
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

public class SpaceImagesActivity extends AppCompatActivity {

    //DECLARATION OF RecyclerView AND ArrayList
    private RecyclerView recyclerView;
    /**
     * Image entries in display order; built in onCreate before setupAdapter reads it, so it stays
     * null until then.
     */
    private List<ImageItem> images;
    public ImageAdapter adapter;
    /**
     * Static, so one count is shared by every instance of this activity and lives on while the
     * process does, even when the activity is destroyed and recreated; it starts at zero only when
     * the class is loaded.
     */
    static int resumeCount = 0;
    /**
     * Kept from onCreate; null when the system reports no active network.
     */
    NetworkInfo networkInfo;

    private Button backButton;
    private InterstitialAd interstitialAd;

    //setup adapter function
    private void setupAdapter() {
        // Needs images and recyclerView already assigned, or this throws NullPointerException;
        // onCreate calls it as its last step for that reason.
        adapter = new ImageAdapter(images, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme flag is read from the "SwitchWallpapers" preferences under the key
        // "isChecked"; a missing value counts as false and gives the day theme.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("SwitchWallpapers", MODE_PRIVATE);
        boolean isChecked = prefs.getBoolean("isChecked", false);

        // setTheme runs before super.onCreate and setContentView so the chosen theme styles the
        // views inflated from the layout; set later, it would not restyle views that already
        // exist.
        if (isChecked){
            setTheme(R.style.NightTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_images);


        backButton = findViewById(R.id.back_button_space);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to the activity that started it.
                finish();
            }
        });

        ProgressDialog progressDialog = new ProgressDialog(this);

        // The ad is requested each time onCreate runs, including when the activity is recreated,
        // so each new instance can show another interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            // Load failures are ignored, so without a network the screen simply shows no ad.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                // This runs in the load callback, so the interstitial appears over the grid the
                // moment loading finishes.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdLeftApplication() {

            }
            }
        );
        interstitialAd.loadAd(new AdRequest.Builder().build());


        //CHECKING INTERNET CONNECTION
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and null is the only case
        // checked below.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // Only a warning: the list and adapter are still set up below whether or not a network is
        // present.
        if (networkInfo == null){
            Toast.makeText(SpaceImagesActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        //INITIALIZING RecyclerView
        recyclerView = findViewById(R.id.recyclerview_space_images);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, because the
        // grid's size comes from the layout and not from its contents.
        recyclerView.setHasFixedSize(true);
        // Two columns in portrait and four in any other orientation; the orientation is read only
        // here, so the column count changes only when onCreate runs again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }

        images = new ArrayList<>();

        //Add image urls
        images.add(new ImageItem("https://images.pexels.com/photos/1248158/pexels-photo-1248158.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/821644/pexels-photo-821644.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        images.add(new ImageItem("https://images.pexels.com/photos/1252871/pexels-photo-1252871.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3617500/pexels-photo-3617500.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/355465/pexels-photo-355465.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/41951/solar-system-emergence-spitzer-telescope-telescope-41951.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        images.add(new ImageItem("https://images.pexels.com/photos/87009/earth-soil-creep-moon-lunar-surface-87009.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        images.add(new ImageItem("https://images.pexels.com/photos/5243591/pexels-photo-5243591.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/816608/pexels-photo-816608.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4220967/pexels-photo-4220967.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        images.add(new ImageItem("https://images.pexels.com/photos/3472764/pexels-photo-3472764.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5476413/pexels-photo-5476413.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4994815/pexels-photo-4994815.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/566169/pexels-photo-566169.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5191926/pexels-photo-5191926.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5191932/pexels-photo-5191932.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4737522/pexels-photo-4737522.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5793501/pexels-photo-5793501.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4124167/pexels-photo-4124167.jpeg?auto=compress&cs=tinysrgb&dpr=3&h=750&w=1260"));
        images.add(new ImageItem("https://images.pexels.com/photos/6510369/pexels-photo-6510369.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1118869/pexels-photo-1118869.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/544268/pexels-photo-544268.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3279307/pexels-photo-3279307.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        images.add(new ImageItem("https://images.pexels.com/photos/1624438/pexels-photo-1624438.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3607542/pexels-photo-3607542.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/1009136/pexels-photo-1009136.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4666801/pexels-photo-4666801.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/681467/pexels-photo-681467.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/6133150/pexels-photo-6133150.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/7017277/pexels-photo-7017277.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4954709/pexels-photo-4954709.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5614691/pexels-photo-5614691.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/3542314/pexels-photo-3542314.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/5741630/pexels-photo-5741630.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        images.add(new ImageItem("https://images.pexels.com/photos/4107518/pexels-photo-4107518.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        images.add(new ImageItem("https://images.pexels.com/photos/7046423/pexels-photo-7046423.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Runs last, once recyclerView has its layout manager and images holds every entry.
        setupAdapter();
    }


    @Override
    public  void onResume(){
        // onStart runs before onResume, so the check in onStart always sees the count from before
        // this increment.
        super.onResume();
           resumeCount++;
   }

    // Resets the counter once it reaches a value between 20 and 24
    @Override
    protected void onStart(){
        super.onStart();
        // A value of 1, above 24 or negative leaves here. Values 0 and 2 to 19 pass this guard but
        // match none of the branches below, so only 20 to 24 change the counter.
        if (resumeCount != 0 &&
                resumeCount !=2 && resumeCount !=3 && resumeCount !=4 &&
                resumeCount !=5 && resumeCount !=6 && resumeCount !=7 &&
                resumeCount !=8 && resumeCount !=9 && resumeCount !=10 &&
                resumeCount !=11 && resumeCount !=12 && resumeCount !=13 &&
                resumeCount !=14 && resumeCount !=15 && resumeCount !=16 &&
                resumeCount !=17 && resumeCount !=18 && resumeCount !=19 &&
                resumeCount !=20 && resumeCount !=21 && resumeCount !=22 &&
                resumeCount !=23 && resumeCount !=24){ return; }
        // Each branch subtracts the counter's own value, which sets it to 0; for example 21
        // becomes 0, and the following onResume makes it 1.
        if (resumeCount == 20){
            resumeCount -= 20;
            return;
        }  if (resumeCount == 21){
            resumeCount -= 21;
        } else if (resumeCount == 22){
            resumeCount -= 22;
        } else if (resumeCount == 23){
            resumeCount -= 23;
        } else if (resumeCount == 24){
            resumeCount -= 24;
        } return;
    }

}
