/*
 * Shows the remove-ads screen from its layout and does nothing else; no ad or purchase logic runs
 * here.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvozo.wallpaper.ultrahd.R;

public class RemoveAdsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
    }
}
