/*
 * Shows a two- or four-column grid of animal wallpapers built from a fixed list of image URLs,
 * with a back button that finishes the activity. onCreate picks the day or night theme from a
 * stored switch before inflating the layout. It then starts loading an interstitial ad that is
 * shown once loaded, warns by Toast when no network is active, fills the list and attaches the
 * adapter. A static counter is raised on each resume and reset in onStart when it is between 20
 * and 24.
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

public class AnimalsImagesActivity extends AppCompatActivity {

    /**
     * Static, so one count is shared by every instance of this activity and survives the activity
     * being recreated while the process lives.
     */
    static  int resumeCount =0;
    private RecyclerView recyclerView;
    /**
     * Built in onCreate and handed to the adapter, so its order is the grid order.
     */
    private List<ImageItem> wallpaperItems;
    public ImageAdapter adapter;
    private Button backButton;


    /**
     * Null when the system reports no active network.
     */
    NetworkInfo activeNetworkInfo;
    private InterstitialAd interstitialAd;


    /**
     * Must run after recyclerView is found and wallpaperItems is filled. Calling it again replaces
     * the adapter with a new one over the same list.
     */
    private void setupAdapter() {
        adapter = new ImageAdapter(wallpaperItems,this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, because views inflated
        // afterwards take their attributes from it. A false or missing switch value selects
        // AppTheme.
        SharedPreferences sharedPref = getSharedPreferences(
                "SwitchWallpapers", Context.MODE_PRIVATE);
        if (sharedPref.getBoolean("isChecked",false)){
            setTheme(R.style.NightTheme);
        }else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals_images);


        ProgressDialog progressDialog = new ProgressDialog(this);
        backButton = findViewById(R.id.back_button_animals);
        // Finishing removes this screen and returns to the one below it in the task.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The ad is requested each time onCreate runs, so a rotation that recreates the activity
        // requests it again.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Only onAdLoaded acts. The other callbacks are empty, so clicks, closing and load
        // failures have no effect on this screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as loading completes, on top of the grid; the isLoaded
                // check keeps an unready ad from being shown.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
        // Loading is asynchronous, so the rest of onCreate runs and the grid is built before the
        // ad callback fires.
        interstitialAd.loadAd(new AdRequest.Builder().build());




        // getActiveNetworkInfo returns null when no network is active. In that case only a long
        // Toast is shown, and the rest of onCreate still runs.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo==null){
            Toast.makeText(this,"No Internet Connection!",Toast.LENGTH_LONG).show();
        }



        //recylerview

        recyclerView  = findViewById(R.id.recyclerview_animals_images);
        // Declares that the RecyclerView's own size does not depend on adapter content, so it need
        // not re-measure itself when items change.
        recyclerView.setHasFixedSize(true);

        // The column count follows the orientation at creation: 2 in portrait, 4 otherwise. A
        // rotation that recreates the activity picks the count again.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
            recyclerView.setLayoutManager(new GridLayoutManager(this,2 ));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(this,4));

        wallpaperItems = new ArrayList<>();

        // Each entry is one ImageItem built from an image URL, and the grid shows entries in the
        // order added. To add or move a wallpaper, edit this sequence before setupAdapter runs.
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/87403/cheetah-leopard-animal-big-87403.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4120617/pexels-photo-4120617.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/162318/cheetahs-cubs-two-together-162318.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/247376/pexels-photo-247376.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3690511/pexels-photo-3690511.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/68550/thailand-elephant-sunset-nature-68550.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/66280/africa-african-animal-big-66280.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2313396/pexels-photo-2313396.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));

        // Entries continue into the same list, after the eight above.
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/819372/pexels-photo-819372.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/130621/pexels-photo-130621.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2017490/pexels-photo-2017490.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1739808/pexels-photo-1739808.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/917596/pexels-photo-917596.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1996332/pexels-photo-1996332.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1416792/pexels-photo-1416792.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1187992/pexels-photo-1187992.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3333554/pexels-photo-3333554.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1912176/pexels-photo-1912176.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/158452/squirrel-nager-cute-nature-158452.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/332153/pexels-photo-332153.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3857077/pexels-photo-3857077.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3062947/pexels-photo-3062947.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/7017429/pexels-photo-7017429.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4515854/pexels-photo-4515854.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2102801/pexels-photo-2102801.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/360592/pexels-photo-360592.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1573134/pexels-photo-1573134.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/851940/pexels-photo-851940.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2078473/pexels-photo-2078473.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4751260/pexels-photo-4751260.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4886378/pexels-photo-4886378.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/5560909/pexels-photo-5560909.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3874511/pexels-photo-3874511.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3935509/pexels-photo-3935509.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/146230/pexels-photo-146230.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/38280/monkey-mandril-africa-baboon-38280.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2295744/pexels-photo-2295744.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3076093/pexels-photo-3076093.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2832076/pexels-photo-2832076.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4666751/pexels-photo-4666751.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/4365564/pexels-photo-4365564.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1827212/pexels-photo-1827212.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/6023997/pexels-photo-6023997.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/2175079/pexels-photo-2175079.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/5478144/pexels-photo-5478144.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/3973557/pexels-photo-3973557.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/1643457/pexels-photo-1643457.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/6026442/pexels-photo-6026442.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));
        // The list ends here with 49 entries. In portrait that fills 25 rows of two, with one
        // image in the last row; with four columns it takes 13 rows.
        wallpaperItems.add(new ImageItem("https://images.pexels.com/photos/45201/kitty-cat-kitten-pet-45201.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940"));





        // Attached last, after the list is complete and the layout manager is set, so the first
        // layout sees all 49 items.
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after a pause that did not stop the activity, so the count can grow
        // by more than one between onStart calls.
        resumeCount++;
    }

    @Override
    protected void onStart() {

        // Android calls onStart before onResume, so this check sees the count left by earlier
        // resumes. Example: after twenty resumes the next onStart finds 20 and resets it to 0, and
        // the following onResume makes it 1. Counts below 20 or above 24 are left unchanged.
        super.onStart();
        // Counts from 20 to 24 start over at zero
        if (resumeCount==20 || resumeCount==21 || resumeCount==22
         || resumeCount==23 || resumeCount==24) {
            resumeCount =0;

        }
    }


}
