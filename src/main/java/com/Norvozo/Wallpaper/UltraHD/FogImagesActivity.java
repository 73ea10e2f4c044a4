/*
 * Builds a screen that shows a fixed list of remote image addresses in a scrolling grid, choosing
 * a night or day theme from a saved preference before any view is inflated. onCreate does all
 * setup in one pass: theme, layout, back button, an interstitial ad that is shown as soon as it
 * finishes loading, a connectivity check that only warns, the grid layout, the image list, and
 * finally the adapter. A static counter shared by every instance of the activity is raised on each
 * resume and cleared by onStart when it lands in a set range.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Each instance owns its own list, adapter, views and ad object; only resumeCount outlives an
 * instance.
 */
public class FogImagesActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate with 50 entries, and their order here is the order the grid shows
     * them in.
     */
    private List<ImageItem> imageList;
    /**
     * Created by setUpAdapter around imageList; it is public, so code outside this class can reach
     * the adapter directly.
     */
    public ImageAdapter adapter;
    private RecyclerView recyclerView;
    private Button backButton;

    /**
     * A new ad object is made each time the activity is created, so every creation requests and
     * shows its own interstitial.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so its value survives this activity being finished and created again within the same
     * process; it is 0 only when the class is first loaded.
     */
    static int resumeCount = 0;

    /**
     * Stays null when the device has no active default network; it is captured once in onCreate
     * and never refreshed afterwards.
     */
    NetworkInfo activeNetwork;
    /**
     * Must run after recyclerView is found and imageList is filled, since it reads both; calling
     * it earlier would hand a null RecyclerView or list to the adapter setup.
     */
    private void setUpAdapter() {
        adapter = new ImageAdapter(imageList, FogImagesActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reads key isChecked from the private SwitchWallpapers preferences, and a missing key
        // counts as false and yields AppTheme. setTheme has to come before super.onCreate and
        // setContentView so the inflated layout picks up the chosen style.
        if (getSharedPreferences("SwitchWallpapers",MODE_PRIVATE).getBoolean("isChecked",false))
        {
            setTheme(R.style.NightTheme);
        }else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fog_images);

        ProgressDialog progressDialog = new ProgressDialog(this);
        backButton = findViewById(R.id.back_button_fog);

        // finish() closes only this activity, returning to whatever screen started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        // onAdLoaded shows the ad at once, so the interstitial appears over the grid as soon as
        // the request completes, with no user action needed. The other callbacks are empty, so a
        // failed load leaves the screen unchanged and nothing retries it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The isLoaded check keeps show() from being called on an ad that is not ready.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClicked() {
            }
        });
        // The request goes out before the grid is built; loading is asynchronous, so the rest of
        // onCreate carries on without waiting for it.
        interstitialAd.loadAd(new AdRequest.Builder().build());

         ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
         activeNetwork = cm.getActiveNetworkInfo();

        // Only warns: the list and adapter are still set up, so the grid is created and the
        // adapter still receives every address even when no network is present.
        if(activeNetwork == null){
            Toast.makeText(FogImagesActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }
        recyclerView = findViewById(R.id.recyclerview_fog_images);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, letting
        // it skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        // Any orientation other than portrait, including landscape, gets four columns. With 50
        // items that is 25 full rows in portrait, and 13 rows in landscape, the last holding only
        // two images.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }

        // Built fresh on every onCreate, so the list is never shared between instances, and adding
        // or removing a wallpaper means editing these lines.
        imageList = new ArrayList<>();
        imageList.add(new ImageItem("https://images.pexels.com/photos/167699/pexels-photo-167699.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4827/nature-forest-trees-fog.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3265460/pexels-photo-3265460.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3389536/pexels-photo-3389536.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/217114/pexels-photo-217114.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1082134/pexels-photo-1082134.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/358235/pexels-photo-358235.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1494639/pexels-photo-1494639.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1480795/pexels-photo-1480795.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2499862/pexels-photo-2499862.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3892172/pexels-photo-3892172.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/327316/pexels-photo-327316.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2627089/pexels-photo-2627089.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/701353/pexels-photo-701353.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3037435/pexels-photo-3037435.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/589821/pexels-photo-589821.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1996054/pexels-photo-1996054.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1606327/pexels-photo-1606327.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/691039/pexels-photo-691039.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2166271/pexels-photo-2166271.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/706201/pexels-photo-706201.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3876460/pexels-photo-3876460.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1450082/pexels-photo-1450082.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2088210/pexels-photo-2088210.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1679772/pexels-photo-1679772.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1102912/pexels-photo-1102912.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2055389/pexels-photo-2055389.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1240634/pexels-photo-1240634.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/959912/pexels-photo-959912.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2529973/pexels-photo-2529973.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1586205/pexels-photo-1586205.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1524410/pexels-photo-1524410.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/733100/pexels-photo-733100.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1581026/pexels-photo-1581026.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/6992/forest-trees-northwestisbest-exploress.jpg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3116412/pexels-photo-3116412.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3861429/pexels-photo-3861429.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1343514/pexels-photo-1343514.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2555800/pexels-photo-2555800.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/750982/pexels-photo-750982.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4279380/pexels-photo-4279380.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/4916012/pexels-photo-4916012.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/733095/pexels-photo-733095.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/733092/pexels-photo-733092.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/552776/pexels-photo-552776.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/3653230/pexels-photo-3653230.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2996312/pexels-photo-2996312.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/757425/pexels-photo-757425.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/1568383/pexels-photo-1568383.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageList.add(new ImageItem("https://images.pexels.com/photos/2408962/pexels-photo-2408962.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Last step, because it needs both the finished list and the configured RecyclerView.
        setUpAdapter();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Android calls onStart before onResume, so after a reset in onStart this increment brings
        // the counter to 1, not 0. Example: coming back to the activity when the count is 20
        // clears it in onStart and leaves 1 after onResume.
        ++resumeCount;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset the counter once it reaches 20..24
        if (resumeCount == 20 || resumeCount == 21 || resumeCount == 22 || resumeCount == 23 || resumeCount == 24){
            resumeCount = 0;
        }
    }
}
