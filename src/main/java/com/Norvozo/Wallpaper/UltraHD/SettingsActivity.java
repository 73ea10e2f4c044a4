/*
 * Provides a settings screen that toggles night mode, opens an email chooser for feedback and
 * opens a privacy-policy page in a browser. The theme here comes from AppCompatDelegate's default
 * night mode, while the switch starts from the stored preference; onCreate then brings the
 * delegate in line with the switch. Flipping the switch sets the delegate mode, relaunches this
 * activity so the new theme takes effect, and stores the choice under "isChecked".
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.norvozo.wallpaper.ultrahd.R;

/**
 * Owns the night-mode preference ("SwitchWallpapers"/"isChecked") that the other screens read
 * before inflating.
 */
public class SettingsActivity extends AppCompatActivity {

    private Switch nightModeSwitch;
    private TextView reportEmailView;
    private TextView privacyPolicyView;
    private Button backButton;
    NetworkInfo activeNetwork;

    /**
     * Starts a fresh SettingsActivity and finishes this one, so onCreate runs again and picks its
     * theme from the delegate mode just set.
     */
    private void restart(){
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reads the process-wide default mode rather than the stored preference; any value other
        // than MODE_NIGHT_YES, including the value before any screen has set one, gives the day
        // theme.
        int currentNightMode = AppCompatDelegate.getDefaultNightMode();

        if (currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) {

            setTheme(R.style.NightTheme);
        }
        else { setTheme(R.style.AppTheme); }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        backButton = findViewById(R.id.back_button_settings);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        nightModeSwitch = findViewById(R.id.night_mode_switch);
        reportEmailView = findViewById(R.id.report_email);
        privacyPolicyView = findViewById(R.id.privacy_policy_settings);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("SwitchWallpapers", MODE_PRIVATE);
        boolean checked = preferences.getBoolean("isChecked", false);
        nightModeSwitch.setChecked(checked);
        if (checked) {
            nightModeSwitch.setText("Disable Night Mode");
        } else nightModeSwitch.setText("Enable Night Mode");

        // Forces the switch on when the delegate is already in night mode, even if the stored
        // value is false; it is never forced off here.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            nightModeSwitch.setChecked(true);

        // Pushes the switch state back into the delegate so the two agree. These setChecked calls
        // come before the listener is attached below, so they do not trigger a restart.
        if (nightModeSwitch.isChecked()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                } else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                // restart runs before the preference is saved; commit writes synchronously, so the
                // value is stored before this callback returns.
                restart();

                SharedPreferences Preferences = getSharedPreferences("SwitchWallpapers", MODE_PRIVATE);
                SharedPreferences.Editor Editor = Preferences.edit();
                Editor.putBoolean("isChecked", isChecked);
                Editor.commit();
            }
        });


        reportEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConnectivityManager conMgr =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                activeNetwork = conMgr.getActiveNetworkInfo();
                // With no active network, only the connectivity toast is shown and no chooser
                // opens.
                if (activeNetwork != null){

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@example.com", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report/Suggestion");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "write your message here");

                    try {
                        // If no app can handle the mailto intent, ActivityNotFoundException is
                        // caught and a short toast is shown instead.
                        startActivity(Intent.createChooser(emailIntent, "Report or Suggestion Using"));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(SettingsActivity.this, "No email app installed in your device.", Toast.LENGTH_SHORT).show();
                    }
                }
                else {

                    Toast.makeText(SettingsActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();

                }
            }
        });


        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    // Unlike the email action, this one has no connectivity check; only a missing
                    // browser is handled.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                    startActivity(webIntent);
                }catch (ActivityNotFoundException e) {
                    Toast.makeText(SettingsActivity.this, "No Web Browser Installed", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });


    }
}
