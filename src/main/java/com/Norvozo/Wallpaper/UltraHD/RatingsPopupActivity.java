package com.Norvozo.Wallpaper.UltraHD;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvozo.wallpaper.ultrahd.R;

/**
 * Popup that sends the user to the store listing as soon as a rating is picked.
 */
public class RatingsPopupActivity extends AppCompatActivity {

    RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_popup);

        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Toast.makeText(RatingsPopupActivity.this, "Rating: " + rating, Toast.LENGTH_SHORT).show();
                // finish() only schedules the close; the store launch and the preference write
                // below still run.
                finish();
                try {
                    //Open Play Store.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));


                    //Catching any exceptions that may occur during the attempt to load the Play
                    // Store application. In this scenario, attempt to load the web version.
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                        //If there is no browser installed or compatible browser available, we will
                        // catch any exceptions that may occur.
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        Toast.makeText(RatingsPopupActivity.this, "Error Loading.\nReport to Developer", Toast.LENGTH_SHORT).show();
                    }
                }

                // Written whatever happened above, even if both launches failed; apply() saves in
                // the background without waiting.
                SharedPreferences prefs = getSharedPreferences("Wallpapers.norvozo.ratings", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("firstStart", false);
                editor.apply();
            }
        });


    }
}
