/*
 * Shows a grid of flower wallpapers from fixed web addresses, styled by a stored night-mode
 * switch. onCreate picks the theme before inflating the layout, starts loading a full-screen
 * interstitial ad that is shown as soon as it arrives, warns with a toast when there is no active
 * network, sizes the grid by orientation, fills the image list and only then binds the adapter.
 * onResume and onStart share the static resumeCount, which grows by one on each resume and is set
 * back to zero when onStart finds it between 20 and 24.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.norvozo.wallpaper.ultrahd.R;

import java.util.ArrayList;
import java.util.List;

public class FlowersImagesActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Holds the result of the single connectivity check made in onCreate; null there means no
     * active network, and the value is not refreshed afterwards.
     */
    NetworkInfo activeNetworkInfo;
    public ImageAdapter imageAdapter;
    /**
     * Created and loaded in each onCreate; the ad listener reads this field to show the ad once it
     * has loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled in onCreate before setUpAdapter runs; its order is the order of cells in the grid.
     */
    private List<ImageItem> imageItems;
    /**
     * Static, so the count is shared by every instance of this activity in the app process and
     * survives leaving and reopening the screen; it starts at zero only when the process starts or
     * onStart resets it.
     */
    static int resumeCount = 0;
    private Button backButton;

    private RecyclerView recyclerView;

    /**
     * Call this only after recyclerView is found and imageItems is filled, because both are read
     * here; calling it earlier would pass a null list or call setAdapter on a null view.
     */
    private void setUpAdapter() {
        imageAdapter = new ImageAdapter(imageItems, this);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the night-mode switch stored under the "isChecked" key; with no saved value it
        // falls back to false, which selects AppTheme.
        SharedPreferences sharedPreferences = getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE);
        boolean isChecked = sharedPreferences.getBoolean("isChecked",false);
        // The theme has to be set before super.onCreate and setContentView, because it does not
        // restyle views that are already inflated.
        setTheme(isChecked ? R.style.NightTheme: R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The layout must contain back_button_flowers and recyclerview_flowers_images, otherwise
        // findViewById returns null and the calls made on those views throw.
        setContentView(R.layout.activity_flowers_images);

        backButton = findViewById(R.id.back_button_flowers);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity, so the user returns to the screen that started
                // it.
                finish();
            }
        });

        ProgressDialog progressDialog = new ProgressDialog(this);

        // A new ad object is built each time onCreate runs, so every creation of this screen
        // requests and shows another interstitial.
        interstitialAd = new InterstitialAd(this);
        // Names the ad unit that the request below is made for.
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            // The closed, clicked, failed, opened and left-application callbacks do nothing, so a
            // failed load just means no ad is shown and nothing retries.
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            // Shows the ad the moment loading finishes, wherever the user is in the grid; the
            // isLoaded check keeps show from being called on an ad that is not ready.
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // Loading is asynchronous: onCreate carries on building the grid and the ad appears later
        // through onAdLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Queried once here; later changes in connectivity are not watched.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; the code only warns and still builds the
        // grid with the same URLs.
        if(activeNetworkInfo == null){
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        recyclerView = findViewById(R.id.recyclerview_flowers_images);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so it
        // can skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);

        // Read once at creation, so the column count is fixed for the life of this activity
        // instance.
        final int orientation = getResources().getConfiguration().orientation;

        // Portrait gets 2 columns, while landscape and an undefined orientation fall into the else
        // branch with 4. Example: the 50 images form 25 rows in portrait, and 13 rows otherwise,
        // with 2 cells in the last row.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        }
        else{
            recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        }

        // Holds fifty entries, each built from one URL; the query parameters ask the image host
        // for a compressed rendition, mostly 940 by 650 at double density, while two entries ask
        // for a 500-wide single-density version.
        imageItems = new ArrayList<>();

        imageItems.add(new ImageItem("https://images.pexels.com/photos/1166869/pexels-photo-1166869.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2480075/pexels-photo-2480075.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/87452/flowers-background-butterflies-beautiful-87452.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/673857/pexels-photo-673857.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2033997/pexels-photo-2033997.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/931179/pexels-photo-931179.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/262713/pexels-photo-262713.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/60628/flower-garden-blue-sky-hokkaido-japan-60628.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/101472/pexels-photo-101472.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/92933/pexels-photo-92933.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/158028/bellingrath-gardens-alabama-landscape-scenic-158028.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1550618/pexels-photo-1550618.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2791043/pexels-photo-2791043.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/196664/pexels-photo-196664.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/158636/background-beautiful-beauty-bloom-158636.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/64736/flowers-plant-bloom-daisies-64736.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/91946/pexels-photo-91946.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/614056/pexels-photo-614056.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2382738/pexels-photo-2382738.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/286763/pexels-photo-286763.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/759324/pexels-photo-759324.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1115090/pexels-photo-1115090.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2132227/pexels-photo-2132227.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/66896/tulips-flowers-fish-eye-red-66896.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2289890/pexels-photo-2289890.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2737656/pexels-photo-2737656.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2440299/pexels-photo-2440299.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/46974/muscari-common-grape-hyacinth-blossom-bloom-46974.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1089855/pexels-photo-1089855.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/607013/pexels-photo-607013.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1562262/pexels-photo-1562262.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/133476/pexels-photo-133476.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2546033/pexels-photo-2546033.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/699964/pexels-photo-699964.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2033996/pexels-photo-2033996.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/69465/tulips-garden-flowers-color-69465.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/4482677/pexels-photo-4482677.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/133191/pexels-photo-133191.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/256643/pexels-photo-256643.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/159406/tulips-netherlands-flowers-bloom-159406.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1784581/pexels-photo-1784581.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1487010/pexels-photo-1487010.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/557907/pexels-photo-557907.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2317921/pexels-photo-2317921.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2248504/pexels-photo-2248504.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3686227/pexels-photo-3686227.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/3524048/pexels-photo-3524048.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/2480071/pexels-photo-2480071.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/443420/pexels-photo-443420.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        imageItems.add(new ImageItem("https://images.pexels.com/photos/1034473/pexels-photo-1034473.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Bound last so the adapter receives the complete list; items added after this point would
        // need the adapter to be notified.
        setUpAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other activities and after each onStart, so
        // one visit to this screen moves the count by one.
        resumeCount++;
    }

    @Override
    protected void onStart() {
        // onStart runs before onResume, so this check sees the count before the current resume
        // adds one. Example: after the twentieth resume the count is 20; the next onStart resets
        // it to 0 and the following onResume makes it 1. A count of 1, or any count above 24,
        // matches neither branch and is left unchanged.
        super.onStart();

        // The resume counter is reset once it reaches a value from 20 to 24
        if(resumeCount == 0 || resumeCount == 2 || resumeCount == 3|| resumeCount == 4 || resumeCount == 5 || resumeCount == 6 || resumeCount == 7 || resumeCount == 8 || resumeCount == 9 || resumeCount == 10 || resumeCount == 11 || resumeCount == 12 || resumeCount == 13 || resumeCount == 14 || resumeCount == 15||resumeCount == 16 || resumeCount == 17||resumeCount == 18 || resumeCount == 19){}

        else if(resumeCount == 20||resumeCount == 21||resumeCount == 22 || resumeCount == 23 || resumeCount == 24){
            // Only this branch changes the counter; the first branch has an empty body.
            resumeCount = 0;
        }

    }



}
