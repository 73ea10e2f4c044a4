/*
 * Shows one online wallpaper full screen, with its URL arriving as the "images" extra. Glide loads
 * the URL into viewImage, and every button acts on the bitmap that ends up there. The popup menu
 * sets it as the home or lock screen wallpaper on a timer thread, the gallery button writes it
 * into Wallpaper on external storage, and the heart button adds or removes a copy in
 * Wallpaper/Favorite. On API 23 and up, saving and favouriting first collect the manifest
 * permissions not yet granted. If any remain, a PermissionDialog appears, the system request
 * follows when it closes, and onRequestPermissionsResult replays the tapped button's action
 * through pendingButton and performPendingAction. toggleFavorite, updateFavoriteIcon and
 * saveToFavorites all derive the favourite file name the same way, so the icon and the stored file
 * stay in step.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ViewActivity extends AppCompatActivity {
    /**
     * viewImage shows the wallpaper; the other three are ImageViews used as buttons.
     */
    private ImageView viewImage,setBackgroundButton,setGalleryButton,favoriteButton;
    private Uri imageUri;
    private AdView adView;
    NetworkInfo networkInfo;
    /**
     * Static, so it is shared by every instance. Each wallpaper call replaces it with a fresh
     * timer.
     */
    private static Timer wallpaperTimer;
    /**
     * Delay in milliseconds before the wallpaper task runs on the timer thread.
     */
    private static int delayMillis = 100;
    /** The button tapped when permissions were asked for; the result runs its action. */
    private View pendingButton;

    /**
     * Favorite path on API 23+. The action runs directly once no requested permission is still
     * ungranted. Otherwise the explanation dialog shows first.
     */
    private void ensurePermissionsThenFavorite() {
        final String[] permissions = getPermissionsToRequest();
        if (permissions.length == 0) {
            performPendingAction();
        } else {
            // Set only when a request will follow, so the result callback knows which action to
            // replay.
            pendingButton = favoriteButton;
            Dialog dialog = new PermissionDialog(this);
            dialog.show();
            // Whichever dialog button closes it, dismiss fires and the system request is made with
            // code 1234, which onRequestPermissionsResult checks.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions, 1234);
                    }
                }
            });
            // A cancel, such as a back press, also leads to the permission request.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions, 1234);
                    }
                }
            });
        }
    }
    /**
     * Same flow as ensurePermissionsThenFavorite, except that it remembers setGalleryButton, so
     * the replayed action saves the image to the Wallpaper folder.
     */
    private void ensurePermissionsThenSave() {
        final String[] permissions = getPermissionsToRequest();
        if (permissions.length == 0) {
            performPendingAction();
        } else {
            pendingButton = setGalleryButton;
            Dialog dialog = new PermissionDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions, 1234);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       requestPermissions(permissions, 1234);
                    }
                }
            });
        }

    }
    /**
     * Removes the favourite and whitens the heart if its file exists; otherwise saves it through
     * saveToFavorites. The name is the text after the URL's last slash plus ".jpg", so a URL
     * ending in /photo123 maps to Wallpaper//Favorite/photo123.jpg. The "" + prefix turns a
     * missing extra into the text "null", so the name is never null.
     */
    private void toggleFavorite() {
        imageUri = Uri.parse("" + getIntent().getStringExtra("images"));
        String youSelectedImage = imageUri.toString().substring(imageUri.toString().lastIndexOf("/") + 1);
        String saveName = youSelectedImage + ".jpg";
        // java.io.File collapses the doubled slash, so this is the same folder saveToFavorites
        // writes into.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpaper//Favorite/" + saveName);
        if (file.exists()) {
            file.delete();
            favoriteButton.setImageResource(R.drawable.heart_white);
            return;
        }
        saveToFavorites();
}
    /**
     * Red heart if the favourite file already exists, white otherwise. It is called at the end of
     * onCreate, so the icon matches storage when the screen opens.
     */
    private void updateFavoriteIcon() {
        imageUri = Uri.parse("" + getIntent().getStringExtra("images"));
        String youSelectedImage = imageUri.toString().substring(imageUri.toString().lastIndexOf("/") + 1);
        String saveName = youSelectedImage + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpaper//Favorite/" + saveName);
        if (file.exists()) {
            favoriteButton.setImageResource(R.drawable.heart_red);
        } else {
            favoriteButton.setImageResource(R.drawable.heart_white);
        }
}
    /**
     * The menu is anchored at setBackgroundButton. Item one sets the home screen and item three
     * the lock screen; any other id returns false, leaving the click unhandled.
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
     * Starts from every permission the manifest requests and drops those already granted; an empty
     * array means the action may run now. The HashSet removes duplicates, and the iterator's
     * remove is how entries are dropped while looping. The annotation covers checkSelfPermission,
     * which exists from API 23; the save and favourite paths call this only on M or later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private String[] getPermissionsToRequest() {
        Set<String> permissionsList = new HashSet<>();
        for (String permission : getRequestedPermissions()) {
            permissionsList.add(permission);
        }
        Iterator<String> iterator = permissionsList.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                Log.d(ViewActivity.class.getSimpleName(), "Permission: " + permission + " already granted.");
                iterator.remove();
            } else {
                Log.d(ViewActivity.class.getSimpleName(), "Permission: " + permission + " not yet granted.");
            }
        }
        // Order follows the HashSet, not the manifest.
        return permissionsList.toArray(new String[permissionsList.size()]);
    }
    /**
     * Writes the bitmap currently shown in viewImage as a JPEG at quality 100. Until the image has
     * loaded it only says "Error loading". The drawable must be a BitmapDrawable, or the cast fails.
     */
    private void saveToFavorites(){
        if (viewImage.getDrawable() == null) {
            Toast.makeText(this, "Error loading", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same name derivation as toggleFavorite, so the written file is the one
        // updateFavoriteIcon checks.
        imageUri = Uri.parse("" + getIntent().getStringExtra("images"));
        String youSelectedImage = imageUri.toString().substring(imageUri.toString().lastIndexOf("/") + 1);
        String saveName = youSelectedImage + ".jpg";
        viewImage.setDrawingCacheEnabled(true);
        viewImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        Bitmap viewImageDraw = ((BitmapDrawable) viewImage.getDrawable()).getBitmap();

        // Two branches follow. If Wallpaper exists, only Favorite is created; otherwise Wallpaper
        // is created first, because mkdir makes only the last folder of a path.
        File folder = Environment.getExternalStorageDirectory();
        File wallpaperFolder = new File(folder.getAbsolutePath() + "/Wallpaper/");
        FileOutputStream fos = null;

                    if (wallpaperFolder.exists()) {
                        File myFolder = Environment.getExternalStorageDirectory();
                        File newFolder = new File(myFolder.getAbsolutePath() + "/Wallpaper//Favorite/");
                        // mkdir returns false when the folder already exists, which is harmless
                        // here.
                        newFolder.mkdir();


                        // The file keeps saveName, the name updateFavoriteIcon looks for.
                          File file = new File(newFolder, saveName);
                        //creating output stream object
                        try {
                            fos = new FileOutputStream(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the file cannot be opened, nothing is written and the heart keeps
                            // its current icon.
                            return;
                        }
                        //converting our bitmap into jpeg format
                        viewImageDraw.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        //saving
                        try {
                            fos.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                            // The heart turns red only once the stream has closed without an
                            // exception.
                            favoriteButton.setImageResource(R.drawable.heart_red);}
                        catch (Exception e) {e.printStackTrace();}} else

                    {
                        wallpaperFolder.mkdir();
                        File myFolder2 = Environment.getExternalStorageDirectory();
                        File newFolder = new File(myFolder2.getAbsolutePath() + "/Wallpaper/");
                        newFolder.mkdir();

                        // If Wallpaper still does not exist, nothing is written and only a short
                        // "Error" toast appears.
                        if (newFolder.exists()) {
                            File myFolder = Environment.getExternalStorageDirectory();
                            File newFolder2 = new File(myFolder.getAbsolutePath() + "/Wallpaper//Favorite/");
                            newFolder2.mkdir();
                            File file = new File(newFolder2, saveName);
                            try {
                                fos = new FileOutputStream(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            //converting our bitmap into jpeg format
                            viewImageDraw.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            //saving
                            try {
                                fos.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                fos.close();
                                favoriteButton.setImageResource(R.drawable.heart_red);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();


                        }


                    }}
    /**
     * Saves the shown bitmap as <name>.jpg directly in Wallpaper, not in Favorite, then asks the
     * media scanner to index the file so gallery apps list it. A URL ending in /photo123 gives
     * Wallpaper/photo123.jpg. It has the same null-drawable guard as saveToFavorites, and the same
     * BitmapDrawable cast.
     */
    private void saveWallpaperImage(){
        if (viewImage.getDrawable() == null) {
            Toast.makeText(this, "Error loading", Toast.LENGTH_SHORT).show();
            return;
        }
        imageUri = Uri.parse("" + getIntent().getStringExtra("images"));
        String youSelectedImage = imageUri.toString().substring(imageUri.toString().lastIndexOf("/") + 1);
        String saveName = youSelectedImage + ".jpg";
Bitmap viewImageDraw = ((BitmapDrawable) viewImage.getDrawable()).getBitmap();
         File myFolder2 = Environment.getExternalStorageDirectory();
         File newFolder = new File(myFolder2.toString() + "/Wallpaper/");
         // A single mkdir is enough because Wallpaper sits directly under the storage root.
         newFolder.mkdir();



         File file = new File(newFolder, saveName);

                     //creating output stream object
        FileOutputStream fos = null;
                     try {
                            fos = new FileOutputStream(file);
        } catch (
                            Exception e) {
                             e.printStackTrace();
                             // If the file cannot be opened, the method returns without a toast or
                             // a scan.
                             return;
                     }

    //converting our bitmap into jpeg format
                     viewImageDraw.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                     //saving
        try {
                             fos.flush();
        } catch (
                             Exception e) {
                             e.printStackTrace();
                     }
                     try {
                            fos.close();
                            // "Image saved" is shown only when close succeeds.
                            Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show();
        } catch (
        Exception e) {e.printStackTrace();}
                     //So.... Scan it.

        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                             new MediaScannerConnection.OnScanCompletedListener() {

                                 // The scan callback only logs the indexed path.
                                 public void onScanCompleted(String path, Uri uri) {
                                     Log.i("path", path);
                                 }
                             });
    }
    /**
     * Sets the lock screen wallpaper from the shown bitmap off the UI thread. The Handler is
     * created on the calling UI thread, so messages sent from the timer thread are handled there,
     * where toasts may be shown. arg1 stays 0 on success and becomes 1 when setBitmap throws; for
     * example, a failure gives arg1 1 and the "Error loading" toast.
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
                Toast.makeText(ViewActivity.this, "Error loading", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ViewActivity.this, "Wallpaper updated", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
        // Captured before scheduling, so the task uses the bitmap shown when the menu item was
        // chosen.
        Bitmap bitmap=((BitmapDrawable)viewImage.getDrawable()).getBitmap();
        final WallpaperManager manager=WallpaperManager.getInstance(getApplicationContext());
    final Message message = new Message();
        // The local copy lets the task cancel its own timer even if a later call has already
        // replaced the static field.
        final Timer timer = wallpaperTimer = new Timer();
        wallpaperTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The four-argument setBitmap with FLAG_LOCK exists from API 24: a null
                        // crop hint uses the whole image, and true allows backup. Below that
                        // version only a notice is shown and no message is sent.
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);handler.sendMessage(message);
                } else {
                        // Toasts must be shown from the UI thread, not the timer thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ViewActivity.this, "Lock screen wallpaper not supported", Toast.LENGTH_SHORT).show();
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
        }, delayMillis);
    }
    /**
     * Same timer-and-handler flow as setLockScreenWallpaper, but it calls the single-argument
     * setBitmap, so no version check is needed.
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
                    Toast.makeText(ViewActivity.this, "Error loading", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ViewActivity.this, "Wallpaper updated", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        Bitmap bitmap=((BitmapDrawable)viewImage.getDrawable()).getBitmap();
        final WallpaperManager manager=WallpaperManager.getInstance(getApplicationContext());
        final Message message = new Message();
       // The local copy lets the task cancel its own timer even if the static field has moved on.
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
        }, delayMillis);
             }
    /**
     * Reads the permissions requested in the app's own PackageInfo, fetched with GET_PERMISSIONS.
     * That field is null when the manifest requests none, and a failed lookup also leaves it null;
     * both cases give an empty array. The clone is a new array, so callers cannot change the one
     * held by PackageInfo.
     */
    public String[] getRequestedPermissions() {
        PackageManager pm = null;
        String[] permissions = null;
        try {
            pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (permissions == null) {
            return new String[0];
        } else {
            return permissions.clone();
        }
    }
  /**
   * Chooses the action by which button is currently in the pressed state: gallery saves, favourite
   * toggles, and neither runs nothing. The gallery check comes first, so it wins if both are
   * pressed.
   */
  public void performPendingAction() {
        if (setGalleryButton.isPressed()) {
            saveWallpaperImage();
        } else if (favoriteButton.isPressed()) {
            toggleFavorite();
        }
    }
    /**
     * Once nothing is left ungranted, runs the action of the button tapped before the request. That
     * button is no longer pressed by now, so it is pressed again while performPendingAction chooses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The remaining permissions are re-checked instead of reading grantResults, so a partial
        // grant or a refusal runs nothing.
        if (requestCode == 1234 && pendingButton != null && getPermissionsToRequest().length == 0) {
            pendingButton.setPressed(true);
            performPendingAction();
            // Cleared again so the button does not stay drawn as pressed.
            pendingButton.setPressed(false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to take effect.
        final boolean isChecked = getApplicationContext().getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE).getBoolean("isChecked", false);
        setTheme(isChecked ? R.style.NightTheme : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        viewImage=findViewById(R.id.viewImage);
        setBackgroundButton=findViewById(R.id.setBackground);
        setGalleryButton=findViewById(R.id.setGallery);
        favoriteButton=findViewById(R.id.setFavorite);


        // The save, favourite and wallpaper actions read the drawable Glide places here, so they
        // show "Error loading" until the load has finished.
        Glide.with(this).load(getIntent().getStringExtra("images")).into(viewImage);

        final AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        // Starts the Mobile Ads SDK; the completion callback does nothing.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        adView = findViewById(R.id.adView_view_activity);
        new AdRequest.Builder().build();
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connMgr.getActiveNetworkInfo();
        // The layout's banner stays hidden, and the listener callbacks below are all empty.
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
        setGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23, storage permissions are granted at install, so the save runs at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ensurePermissionsThenSave();
                }
                else {
                    saveWallpaperImage();
                }


            }});
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ensurePermissionsThenFavorite();
                }
                else {
                    toggleFavorite();
                }

            }});
             // Runs after the listeners are set, so the icon reflects whether the favourite file
             // exists when the screen opens.
             updateFavoriteIcon();
    }


    @Override
    protected void onPause() {
            super.onPause();
    }
}
