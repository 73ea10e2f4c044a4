/*
 * Shows a scrollable grid of bird photos fetched from a fixed list of remote image URLs, in a
 * light or dark theme chosen by a saved preference. All setup happens in onCreate in this order:
 * pick the theme before inflating the layout, wire the back button, start loading an interstitial
 * ad that shows itself once it arrives, warn with a toast if there is no active network, size the
 * grid by orientation, fill imageItems and hand it to ImageAdapter through setupAdapter. A static
 * resumeCount is shared by every instance: onResume raises it and onStart sets it back to zero
 * when it reaches 20 to 24.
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

public class BirdsImagesActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before setupAdapter runs, so setupAdapter must not be called earlier or
     * setAdapter would hit a null reference.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the photo entries in display order; the grid shows them left to right, row by row, in
     * the order they are added.
     */
    private List<ImageItem> imageItems;
    /**
     * Public and replaced with a new ImageAdapter each time setupAdapter runs.
     */
    public ImageAdapter adapter;
    private Button backButton;
    /**
     * A snapshot of the active network taken once in onCreate; it is not refreshed if connectivity
     * changes while the screen is open.
     */
    NetworkInfo networkInfo;
    private InterstitialAd interstitialAd;
    /**
     * Static, so the count belongs to the class rather than to one screen: it keeps growing across
     * separate openings of this activity for as long as the process lives.
     */
    static int resumeCount = 0;

    /**
     * Builds the adapter from the current imageItems list and this activity as context, then
     * attaches it; it needs both recyclerView and imageItems already set.
     */
    private void setupAdapter() {
        adapter = new ImageAdapter(imageItems, BirdsImagesActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { 

        // Reads the same preference file and key that decide night mode; a missing key counts as
        // false, so the light AppTheme is the default.
        SharedPreferences preferences = getSharedPreferences("SwitchWallpapers", MODE_PRIVATE);
        Boolean isNightModeOn = preferences.getBoolean("isChecked", false);
        // The theme is applied before super.onCreate and setContentView so that every view
        // inflated from the layout picks up its colors.
        if (isNightModeOn) {
            setTheme(R.style.NightTheme);
        } else {
            setTheme(R.style.AppTheme);
        };
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birds_images);

        backButton = findViewById(R.id.back_button_birds);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to whatever screen started it.
                finish();
            }
        });

        final ProgressDialog pd = new ProgressDialog(this);

       // A new interstitial is created for each onCreate, so reopening or recreating this screen
       // (for example on rotation) starts another ad load.
       interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Only onAdLoaded acts; the other callbacks are left empty.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                // show() is called only when isLoaded() returns true.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
        // Loading runs in the background; the result comes back through the listener above, which
        // shows the ad right away, possibly on top of the already visible grid.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is the only
        // case tested below.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // Only a toast is shown; setup continues and the grid is still filled, so the images
        // simply fail to load until a connection exists.
        if (networkInfo == null) {
            Toast.makeText(BirdsImagesActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        recyclerView = findViewById(R.id.recyclerview_birds_images);
        // Tells the RecyclerView that changes to its items do not change its own size, which lets
        // it skip full relayouts.
        recyclerView.setHasFixedSize(true);

        // Portrait gets 2 columns; any other orientation value, including landscape, gets 4, so
        // the 51 photos fill 26 rows in portrait (25 full, one with a single photo) and 13 rows in
        // landscape.
        if ((this.getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        }

        // Each entry wraps one image URL; most ask the image service for a 940 by 650 frame at
        // density 2, while two entries ask for a 500-wide image at density 1.
        imageItems = new ArrayList<>();
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5703286/pexels-photo-5703286.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1126384/pexels-photo-1126384.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/110812/pexels-photo-110812.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/151511/pexels-photo-151511.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1098254/pexels-photo-1098254.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/416179/pexels-photo-416179.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1268874/pexels-photo-1268874.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/459326/pexels-photo-459326.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1181181/pexels-photo-1181181.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1435849/pexels-photo-1435849.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2575692/pexels-photo-2575692.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/349758/hummingbird-bird-birds-349758.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3611393/pexels-photo-3611393.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/55832/flock-of-birds-canada-geese-geese-wing-55832.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1131454/pexels-photo-1131454.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1108621/pexels-photo-1108621.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2629372/pexels-photo-2629372.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2679504/pexels-photo-2679504.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/674804/pexels-photo-674804.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1543415/pexels-photo-1543415.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1893158/pexels-photo-1893158.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1661179/pexels-photo-1661179.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2662434/pexels-photo-2662434.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2531604/pexels-photo-2531604.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3858127/pexels-photo-3858127.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6716335/pexels-photo-6716335.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6141616/pexels-photo-6141616.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/4036312/pexels-photo-4036312.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/45851/bird-blue-cristata-cyanocitta-45851.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5211834/pexels-photo-5211834.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/4696569/pexels-photo-4696569.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3912753/pexels-photo-3912753.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1827213/pexels-photo-1827213.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3959918/pexels-photo-3959918.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/459198/pexels-photo-459198.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/208948/pexels-photo-208948.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5429138/pexels-photo-5429138.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5792104/pexels-photo-5792104.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5807507/pexels-photo-5807507.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6239681/pexels-photo-6239681.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5308377/pexels-photo-5308377.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5800776/pexels-photo-5800776.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6702338/pexels-photo-6702338.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/5772423/pexels-photo-5772423.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6074392/pexels-photo-6074392.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6390849/pexels-photo-6390849.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/6141635/pexels-photo-6141635.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/158471/ibis-bird-red-animals-158471.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/733090/pexels-photo-733090.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/733478/pexels-photo-733478.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3614358/pexels-photo-3614358.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Runs last so the adapter receives the fully populated list and the layout manager is
        // already in place.
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Raised on every resume, including the first one right after onCreate, so opening this
        // screen once brings the count to at least 1.
        resumeCount++;


    }

    @Override
    protected void onStart(){
        // onStart runs just before onResume, so the reset here is checked before each increment;
        // for example, a count of 19 stays 19 here, becomes 20 in onResume, and the next onStart
        // sets it to 0, after which onResume makes it 1.
        super.onStart();
        // The resume counter is reset only when it is between 20 and 24
        if (resumeCount != 0) {

        // Each branch subtracts the value it just matched, so every one of these five cases lands
        // on exactly 0; counts above 24 pass through unchanged and keep growing.
        if (resumeCount == 20) {
            resumeCount = resumeCount - 20;
        }

        if (resumeCount == 21) {
            resumeCount = resumeCount - 21;
        }

        if (resumeCount == 22) {
            resumeCount = resumeCount - 22;
        }

        if (resumeCount == 23) {
            resumeCount = resumeCount - 23;
        }

        if (resumeCount == 24) {
            resumeCount = resumeCount - 24;
        }

    }
}

}
