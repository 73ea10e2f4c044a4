/*
 * Shows a page of category cards plus favorites and menu buttons, and opens the screen for
 * whichever one is tapped. On API 23 and later, each card and the favorites button first call
 * showPermissionDialog, which opens the screen at once if every permission in the manifest is
 * granted. Otherwise it remembers the tapped view in pendingView, shows a PermissionDialog, and
 * requests the missing permissions with code 12345 when that dialog closes.
 * onRequestPermissionsResult then presses pendingView again so that openSelectedCategory, which
 * chooses its target from the pressed state, can open the screen. The theme comes from the
 * "SwitchWallpapers" preference, and back shows a ratings popup while "firstStart" is true.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norvozo.wallpaper.ultrahd.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CategoriesActivity extends AppCompatActivity  {
 private ScrollView categoriesScrollView;
 private CardView natureCard;
 private CardView spaceCard;
 private CardView flowersCard;
 private CardView animalsCard;
 private CardView birdsCard;
 private CardView oceanCard;
 private CardView fogCard;
 private CardView riversCard;
 private ImageView favoriteOpenerButton;
 private ImageView menuOpenerButton;
 private AdView adView;
 /**
  * Filled in onCreate from ConnectivityManager; it is null when the device has no active network.
  */
 NetworkInfo activeNetworkInfo;
 /** The card or button tapped when permissions were asked for; the result opens its screen. */
 private View pendingView;
 private void showPermissionDialog() {

    // The permissions are checked again on every tap, so a permission revoked in system settings
    // is requested again on the next tap.
    final String[] deniedPermission = filterUngrantedPermissions();
    // An empty array means nothing is left to ask for, and the tapped view is still pressed here,
    // so openSelectedCategory can find it.
    if (deniedPermission.length == 0) {
        openSelectedCategory();
    } else {
        // The view is noted before the dialog takes focus, because its pressed state is gone by
        // the time the permission result arrives. If several views report pressed, the last one in
        // this array wins; if none does, pendingView keeps its earlier value.
        for (View view : new View[]{natureCard, spaceCard, flowersCard, animalsCard, birdsCard,
                oceanCard, fogCard, riversCard, favoriteOpenerButton}) {
            if (view.isPressed()) {
                pendingView = view;
            }
        }
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.show();

        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Open permission dialog
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The request code must match the 12345 checked in onRequestPermissionsResult,
                    // or the result is ignored.
                    requestPermissions(deniedPermission, 12345);
                }
            }
        });
        permissionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Open permission dialog
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(deniedPermission, 12345);
                }
            }
        });
    }
}
 @TargetApi(Build.VERSION_CODES.M)
 private String[] filterUngrantedPermissions() {
     // The set removes duplicate manifest entries, and the iterator's remove lets entries be
     // dropped while looping. The order of the returned array is the set's order, not the
     // manifest's.
     final Set<String> deviceAllPermission = new HashSet<>();
     final String[] allPermission = getRequestedPermissions();
     for (String perm : allPermission) {
         deviceAllPermission.add(perm);
     }
     // Check all permissions
     Iterator<String> iterator = deviceAllPermission.iterator();
     while (iterator.hasNext()) {
         final String permission = iterator.next();
         // Each permission is checked on its own, so a permission that was only partly granted
         // stays in the set.
         int permCheck = checkSelfPermission(permission);
         if (permCheck == PackageManager.PERMISSION_GRANTED) {
             // Permission already granted
             Log.d(ViewActivity.class.getSimpleName(), "Permission: " + permission + " already granted.");
             // Removes from set
             iterator.remove();
         } else {
             Log.d(ViewActivity.class.getSimpleName(), "Permission: " + permission + " not yet granted.");
         }
     }
     // For example, if the manifest asks for three permissions and one is granted, this returns
     // the other two; if all are granted, it returns an empty array.
     return deviceAllPermission.toArray(new String[deviceAllPermission.size()]);
 }
 public String[] getRequestedPermissions() {
     // This stays null when the package lookup fails or the manifest requests no permissions. In
     // both cases the method returns an empty array, so callers treat it as "nothing to request"
     // and never deal with null.
     String[] keys = null;
     try {
         PackageInfo packageInfo =
                 getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
         keys = packageInfo.requestedPermissions;
     } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
     }
     return keys == null ? new String[0] : keys.clone();
 }
 /**
  * The target is chosen only from which view is in the pressed state at this moment, checked in
  * this fixed order. If no view is pressed, the method returns without starting anything.
  */
 public void openSelectedCategory() {
     Intent intent;
     if (natureCard.isPressed()) {
         intent = new Intent(this, MainActivity.class);
     } else if (spaceCard.isPressed()) {
         intent = new Intent(this, SpaceImagesActivity.class);
     } else if (flowersCard.isPressed()) {
         intent = new Intent(this, FlowersImagesActivity.class);
     } else if (animalsCard.isPressed()) {
         intent = new Intent(this, AnimalsImagesActivity.class);
     } else if (birdsCard.isPressed()) {
         intent = new Intent(this, BirdsImagesActivity.class);
     }
     else if (oceanCard.isPressed()) {
         intent = new Intent(this, OceanImagesActivity.class);
     }
     else if (fogCard.isPressed()) {
         intent = new Intent(this, FogImagesActivity.class);
     }
     else if (riversCard.isPressed()) {
         intent = new Intent(this, RiversImagesActivity.class);
     }
     else if (favoriteOpenerButton.isPressed()) {
         intent = new Intent(this, FavoriteActivity.class);
     } else {
         return;
     }
     startActivity(intent);
 }
 /**
  * Once nothing is left ungranted, opens the screen of the view tapped before the request. That
  * view is no longer pressed by now, so it is pressed again while openSelectedCategory chooses.
  */
 @Override
 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
     super.onRequestPermissionsResult(requestCode, permissions, grantResults);
     // The method looks at the permissions itself again and does not use grantResults. If any
     // permission is still denied, or no view was recorded, nothing opens and the user stays on
     // this page.
     if (requestCode == 12345 && pendingView != null && filterUngrantedPermissions().length == 0) {
         // pendingView is not cleared afterwards, so a later result with code 12345 would reopen
         // the same screen.
         pendingView.setPressed(true);
         openSelectedCategory();
         pendingView.setPressed(false);
     }
 }
 @Override
 public void onBackPressed() {
     // Uses the "Wallpapers.norvozo.ratings" file, which is separate from the "SwitchWallpapers"
     // theme preferences.
     SharedPreferences pref = this.getSharedPreferences("Wallpapers.norvozo.ratings", Context.MODE_PRIVATE);

     // A missing "firstStart" key reads as true. In that case back starts the ratings popup on top
     // of this page instead of leaving it.
     if (pref.getBoolean("firstStart", true)) {
         startActivity(new Intent(this, RatingsPopupActivity.class));
     } else {
         super.onBackPressed();
     }
 }
 @Override
 protected void onCreate(Bundle savedInstanceState) {
     Context context = getApplicationContext();
     SharedPreferences sharedPref = context.getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE);
     boolean isChecked = sharedPref.getBoolean("isChecked", false);
     // The theme is set before super.onCreate and setContentView, so the inflated layout uses the
     // night or day style.
     if (isChecked == true) {
         setTheme(R.style.NightTheme);
     } else if (isChecked == false) {
         setTheme(R.style.AppTheme);
     }
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_categories);
     // Clears fullscreen in case an earlier screen turned it on, so the status bar shows on this
     // page.
     getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
     natureCard = findViewById(R.id.card_view_nature);
     spaceCard = findViewById(R.id.card_view_space);
     favoriteOpenerButton = findViewById(R.id.favorite_activity_opener_1);
     menuOpenerButton = findViewById(R.id.menu_opener_1);
     flowersCard = findViewById(R.id.card_view_flowers);
     animalsCard = findViewById(R.id.card_view_animals);
     birdsCard = findViewById(R.id.card_view_birds);
     oceanCard = findViewById(R.id.card_view_ocean);
     fogCard = findViewById(R.id.card_view_fog);
     riversCard = findViewById(R.id.card_view_rivers);
     categoriesScrollView = findViewById(R.id.scroll_view_categories_page);
     adView = new AdView(this);
     adView.setAdSize(AdSize.BANNER);
     adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
     MobileAds.initialize(this, new OnInitializationCompleteListener() {

         @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {

        }
     });
    // From here on, adView refers to the AdView in the layout, not the one built in code above.
    adView = findViewById(R.id.adView_categories);
     new AdRequest.Builder().build();
     ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
     activeNetworkInfo = manager.getActiveNetworkInfo();
     // The cast only works if the scroll view's parent is a RelativeLayout; any other parent
     // throws ClassCastException here.
     RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
             categoriesScrollView.getLayoutParams();
     // All margins are set to zero, so the list fills the space, including the area where the
     // hidden ad would be.
     params.setMargins(0, 0, 0, 0);
     categoriesScrollView.setLayoutParams(params);
     // INVISIBLE still keeps the view's layout space, unlike GONE.
     adView.setVisibility(View.INVISIBLE);
     adView.setAdListener(new AdListener() {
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
         }

         @Override
         public void onAdLeftApplication() {
         }

         @Override
         public void onAdClicked() {
         }
     });

     natureCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Below API 23, permissions are granted at install time, so the card opens its screen
             // directly without the dialog. The same split is used by every card and by the
             // favorites button.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, MainActivity.class));
             }
         }
     });
     spaceCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, SpaceImagesActivity.class));
             }
         }
     });
     flowersCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, FlowersImagesActivity.class));
             }
         }
     });
     animalsCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, AnimalsImagesActivity.class));
             }
         }
     });
     birdsCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, BirdsImagesActivity.class));
             }
         }
     });
     oceanCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, OceanImagesActivity.class));
             }
         }
     });
     fogCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, FogImagesActivity.class));
             }
         }
     });
     riversCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, RiversImagesActivity.class));
             }
         }
     });
     favoriteOpenerButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 showPermissionDialog();
             } else {
                 startActivity(new Intent(CategoriesActivity.this, FavoriteActivity.class));
             }
         }
     });
     menuOpenerButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The menu opens without any permission check on every API level.
             startActivity(new Intent(CategoriesActivity.this, MenuIconsActivity.class));
         }
     });
 }

}
