package com.Norvozo.Wallpaper.UltraHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Test
    public void launcherStartsCategoriesWithEightCards() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CategoriesActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class, launch).setup().get();
        int[] cards = {R.id.card_view_nature, R.id.card_view_space, R.id.card_view_flowers,
                R.id.card_view_animals, R.id.card_view_birds, R.id.card_view_ocean,
                R.id.card_view_fog, R.id.card_view_rivers};
        for (int id : cards) {
            View card = activity.findViewById(id);
            assertTrue(card instanceof CardView);
            assertTrue(card.isShown());
        }
    }
}
