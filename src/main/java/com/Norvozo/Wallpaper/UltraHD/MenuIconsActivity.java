/*
 * Full-screen menu of icons that each open something: settings, the developer's store page, this
 * app's store listing for rating, a privacy page in a browser, or a share sheet. onCreate looks up
 * the views, sets margins for the current orientation, and starts a Handler loop that swaps the
 * more-apps icon back and forth. It then attaches a click listener to every control. onDestroy
 * clears the Handler queue so the loop ends with the screen.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvozo.wallpaper.ultrahd.R;

public class MenuIconsActivity extends AppCompatActivity {

    private ImageView closeButton;
    private ImageView settingsOpener;
    private ImageView moreAppsOpener;
    private ImageView rateUsOpener;
    private ImageView shareAppOpener;
    private ImageView privacyPolicyOpener;
    /**
     * Root container; tapping the empty space around the icons acts like pressing Back.
     */
    private RelativeLayout mainLayout;

    /**
     * Kept as fields so their margins can be adjusted by orientation in onCreate.
     */
    private LinearLayout rightLayout2;
    private LinearLayout rightLayout3;
    private LinearLayout rightLayout4;
    private LinearLayout rightLayout5;
    private LinearLayout rightLayout6;
    /** Cycles the "more apps" icon; its runs are removed when the screen is destroyed. */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_icons);


        closeButton = findViewById(R.id.close_icons_menu);
        mainLayout = findViewById(R.id.menu_icons_main_relative_layout);
        settingsOpener = findViewById(R.id.settings_activity_opener);
        moreAppsOpener = findViewById(R.id.more_apps_opener);
        rateUsOpener = findViewById(R.id.rate_us_opener);
        shareAppOpener = findViewById(R.id.share_app_opener);
        privacyPolicyOpener = findViewById(R.id.privacy_policy_opener);
        LinearLayout rightLayout1 = findViewById(R.id.right_layout_settings_1);
        rightLayout2 = findViewById(R.id.right_layout_settings_2);
        rightLayout3 = findViewById(R.id.right_layout_settings_3);
        rightLayout4 = findViewById(R.id.right_layout_settings_4);
        rightLayout5 = findViewById(R.id.right_layout_settings_5);
        rightLayout6 = findViewById(R.id.right_layout_settings_6);

        // The values go straight into LayoutParams, so they are pixels, not dp. They are set
        // before the first layout pass, so no extra layout request is needed. Portrait adds
        // vertical spacing (40) and clears the right margin on the sixth row; landscape removes
        // the vertical spacing and gives the sixth row a right margin of 160.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        ((ViewGroup.MarginLayoutParams) rightLayout2.getLayoutParams()).topMargin = 40;
        ((ViewGroup.MarginLayoutParams) rightLayout3.getLayoutParams()).topMargin = 40;
        ((ViewGroup.MarginLayoutParams) rightLayout4.getLayoutParams()).bottomMargin = 40;
        ((ViewGroup.MarginLayoutParams) rightLayout5.getLayoutParams()).bottomMargin = 40;
        ((ViewGroup.MarginLayoutParams) rightLayout6.getLayoutParams()).rightMargin = 0;
        } else {
            ((ViewGroup.MarginLayoutParams) rightLayout2.getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) rightLayout3.getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) rightLayout4.getLayoutParams()).bottomMargin = 0;
            ((ViewGroup.MarginLayoutParams) rightLayout5.getLayoutParams()).bottomMargin = 0;
            ((ViewGroup.MarginLayoutParams) rightLayout6.getLayoutParams()).rightMargin = 160;
        }





        // The two drawables the more-apps icon alternates between; the loop below works for any
        // array length above zero.
        final int[] icons = new int[]{R.drawable.whatsapp, R.drawable.flashlight};
        // Cycle the "more apps" icon every 1.5 seconds
        handler = new Handler();
        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // run can touch views. The first swap happens after 100 ms, then every 1500 ms.
        handler.postDelayed(new Runnable() {
            // Lives in the anonymous Runnable; since the same instance reposts itself, the index
            // carries over from run to run.
            int iconIndex = 0;
            @Override
            public void run() {
                moreAppsOpener.setImageResource(icons[iconIndex]);
                iconIndex++;
                // Wraps around: with two icons the index goes 0, 1, then reaches 2 and resets to
                // 0.
                if (iconIndex > icons.length - 1) {
                    iconIndex = 0;
                }
                // Reposting this instance keeps the cycle going until onDestroy clears the queue.
                handler.postDelayed(this, 1500);
            }
        }, 100);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The default onBackPressed finishes this activity, so an outside tap closes the menu.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        settingsOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens settings on top of this menu, which stays in the back stack.
                startActivity(new Intent(MenuIconsActivity.this, SettingsActivity.class));
            }
        });



        moreAppsOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme is handled only by a store app; if none is installed,
                // ActivityNotFoundException switches to the web page below.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://developer?id=Example+Developer")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            }
        });


        privacyPolicyOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A failed lookup is caught and reported with a toast instead of closing the
                    // app.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/example-privacy-policy/home"));
                    startActivity(browserIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(MenuIconsActivity.this, "No Web Browser Installed", Toast.LENGTH_LONG).show();
                    anfe.printStackTrace();
                }

            }
        });

        rateUsOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        shareAppOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Plain-text share with a subject and a body holding a short message and a
                    // store link built from a fixed package id string, not from getPackageName.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String sAux = "\nHD Wallpapers\n\n";
                    sAux = sAux + "I recommend this app\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.example.wallpaper.ultrahd" +"\n\n";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "HD Wallpapers");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    // createChooser shows the app picker every time; any exception while building
                    // or starting it ends in the short "Error" toast.
                    startActivity(Intent.createChooser(sendIntent, "Share Using"));
                } catch (Exception e) {
                    Toast.makeText(MenuIconsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler. Without it, the
        // reposting Runnable would keep running after destroy and hold on to the dead activity's
        // views.
        handler.removeCallbacksAndMessages(null);
    }
}
