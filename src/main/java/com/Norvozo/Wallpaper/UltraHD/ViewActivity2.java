/*
 * Shows a saved favourite, whose file path arrives as the "images1" extra that ImageAdapter puts
 * for items with a path. The file is decoded with BitmapFactory and handed to Glide. The popup
 * menu sets the image as the home or lock screen wallpaper with the same timer-and-handler pattern
 * as ViewActivity. The heart button deletes the favourite file and leaves the screen; nothing is
 * saved and no permissions are requested here. The file is found again under Wallpaper/Favorite
 * from the last path segment of the extra.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norvozo.wallpaper.ultrahd.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ViewActivity2 extends AppCompatActivity {
    private ImageView viewImage,setBackgroundButton,favoriteButton;
    private AdView adView;
    NetworkInfo networkInfo;
    /**
     * Static, so it is shared by every instance. Each wallpaper call replaces it with a fresh
     * timer.
     */
    private static Timer wallpaperTimer;
    private static int delayMillis = 100;

    /**
     * Rebuilds the file from the extra's last segment instead of using the path directly. A path
     * ending in /photo123.jpg gives photo123.jpg, which already has its extension, so no ".jpg" is
     * appended as in ViewActivity. String.valueOf turns a missing extra into "null". The delete is
     * skipped when no such file exists.
     */
    private void removeFromFavorites() {
        String image = getIntent().getStringExtra("images1");
        String youSelectedImage = String.valueOf(image).substring(String.valueOf(image).lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpaper//Favorite/" + youSelectedImage);
        if(file.exists()) {
            file.delete();
        }

    }
    /**
     * Red heart if the favourite file exists, white otherwise. It uses the same name derivation as
     * removeFromFavorites.
     */
    private void updateFavoriteIcon() {
        String image = getIntent().getStringExtra("images1");
        String youSelectedImage = String.valueOf(image).substring(String.valueOf(image).lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpaper//Favorite/" + youSelectedImage);
        if (file.exists()) {
            favoriteButton.setImageResource(R.drawable.heart_red);
        } else {
            favoriteButton.setImageResource(R.drawable.heart_white);
        }
}
    /**
     * The same menu as in ViewActivity: item one sets the home screen and item three the lock
     * screen.
     */
    private void showPopupMenu() {
        PopupMenu popup = new PopupMenu(this, setBackgroundButton);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.one:
                        setHomeScreenWallpaper();
                        return true;

                    case R.id.three:
                        setLockScreenWallpaper();
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

     /**
      * The Handler is created on the UI thread, so the timer thread's message shows its toast
      * there. arg1 is 1 only when setBitmap throws, which selects "Error loading".
      */
     private void setLockScreenWallpaper(){
         if (viewImage.getDrawable() == null) {
             Toast.makeText(this, "Error loading", Toast.LENGTH_SHORT).show();
             return;
         }
         Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
         final Handler handler = new Handler(new Handler.Callback() {
             @Override
             public boolean handleMessage(Message message) {
                 if (message.arg1 == 1) {
                     Toast.makeText(ViewActivity2.this, "Error loading", Toast.LENGTH_SHORT).show();
                 } else {
                     Toast.makeText(ViewActivity2.this, "Wallpaper updated", Toast.LENGTH_SHORT).show();
                 }
                 return false;
             }
         });
         Bitmap bitmap=((BitmapDrawable)viewImage.getDrawable()).getBitmap();
         final WallpaperManager manager=WallpaperManager.getInstance(getApplicationContext());
         final Message message = new Message();
         // The local copy lets the task cancel its own timer even if a later call has replaced the
         // static field.
         final Timer timer = wallpaperTimer = new Timer();
         wallpaperTimer.schedule(new TimerTask() {
             @Override
             public void run() {
                 try {
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                         // FLAG_LOCK needs API 24. Below that only a notice appears and no message
                         // is sent.
                         manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);handler.sendMessage(message);
                     } else {
                         // Toasts must be shown from the UI thread, not the timer thread
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 Toast.makeText(ViewActivity2.this, "Lock screen wallpaper not supported", Toast.LENGTH_SHORT).show();
                             }
                         });
                 }
                  } catch (Exception e) {
                     message.arg1 = 1;
                     handler.sendMessage(message);
                 }
                 // Its one task has run, so the timer's thread may end.
                 timer.cancel();
             }
         }, delayMillis);       }
    /**
     * Same flow as setLockScreenWallpaper, but it uses the single-argument setBitmap, with no
     * version check.
     */
    private void setHomeScreenWallpaper(){
        if (viewImage.getDrawable() == null) {
            Toast.makeText(this, "Error loading", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
       final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.arg1 == 1) {
                    Toast.makeText(ViewActivity2.this, "Error loading", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ViewActivity2.this, "Wallpaper updated", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // The bitmap is captured before scheduling, so the task uses the image shown when the menu
        // item was chosen.
        Bitmap bitmap=((BitmapDrawable)viewImage.getDrawable()).getBitmap();
        final WallpaperManager manager=WallpaperManager.getInstance(getApplicationContext());
        final Message message = new Message();
        // The local copy lets the task cancel its own timer rather than whatever the static field
        // holds later.
        final Timer timer = wallpaperTimer = new Timer();
        wallpaperTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    manager.setBitmap(bitmap);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
                // Its one task has run, so the timer's thread may end.
                timer.cancel();
            }
        }, delayMillis);             }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final boolean isChecked = getApplicationContext().getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE).getBoolean("isChecked", false);
        setTheme(isChecked ? R.style.NightTheme : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view2);
        viewImage=findViewById(R.id.viewImage12);
        setBackgroundButton=findViewById(R.id.setBackground1);
        favoriteButton=findViewById(R.id.setFavorite1);




        // decodeFile returns null when the file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("images1"));
        Glide.with(this).load(bitmap).into(viewImage);


        final AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The layout's banner is kept hidden, and its listener callbacks are empty.
        adView = findViewById(R.id.adView_view_activity_2_favorites);
        new AdRequest.Builder().build();
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connMgr.getActiveNetworkInfo();
        adView.setVisibility(View.INVISIBLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
            @Override
            public void onAdLeftApplication() {}
            @Override
            public void onAdClosed() {}
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdClicked() {}
        });


        setBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupMenu();
            }
        });
  favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// The file is deleted and the screen closes at once, so the heart is not redrawn here.
removeFromFavorites();
onBackPressed();
    }});
// Sets the icon from the favourite file's presence when the screen opens.
updateFavoriteIcon();
 }


}
