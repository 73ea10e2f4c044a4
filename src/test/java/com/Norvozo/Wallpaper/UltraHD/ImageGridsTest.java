/*
 * Starts each of the eight image-grid screens in turn and checks its grid: an interstitial ad
 * begins loading, every cell link starts with the expected https image host and none repeats, the
 * grid has two columns upright and four in landscape, tapping a cell opens the viewer with that
 * cell's link, and the back button finishes the screen. The four arrays are parallel and share one
 * screen index, so entry i of GRIDS, BACK_BUTTONS and LINKS belongs to the activity at SCREENS[i].
 * Adding a screen means extending all four in the same order.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.norvozo.wallpaper.ultrahd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/** The eight category grids. */
@RunWith(RobolectricTestRunner.class)
public class ImageGridsTest {
    private static final Class<?>[] SCREENS = {MainActivity.class, SpaceImagesActivity.class,
            FlowersImagesActivity.class, AnimalsImagesActivity.class, BirdsImagesActivity.class,
            OceanImagesActivity.class, FogImagesActivity.class, RiversImagesActivity.class};
    private static final int[] GRIDS = {R.id.recyclerview, R.id.recyclerview_space_images,
            R.id.recyclerview_flowers_images, R.id.recyclerview_animals_images,
            R.id.recyclerview_birds_images, R.id.recyclerview_ocean_images,
            R.id.recyclerview_fog_images, R.id.recyclerview_rivers_images};
    private static final int[] BACK_BUTTONS = {R.id.back_button_main, R.id.back_button_space,
            R.id.back_button_flowers, R.id.back_button_animals, R.id.back_button_birds,
            R.id.back_button_ocean, R.id.back_button_fog, R.id.back_button_rivers};
    /**
     * Expected link count per screen. It is compared with both the distinct set and the adapter's
     * item count, so a repeated link fails: 36 cells with one link used twice give a set of 35.
     */
    private static final int[] LINKS = {50, 36, 50, 49, 51, 50, 50, 50};

    @Before
    public void keepCellsOffTheInternet() {
        // The cells' links lead to a closed port here, so their loads fail at once.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    @After
    public void tearDown() {
        // Resets Glide's global instance so each test begins with a fresh loader and no requests
        // carried over from an earlier activity.
        Glide.tearDown();
        // The proxy settings are process-wide system properties, so they are removed to keep them
        // from reaching later test classes.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static Activity start(int screen) {
        // setup() takes the activity through create, start and resume until it is visible, so the
        // grid is laid out before the test looks up its view holders. asSubclass turns the
        // wildcard class from the array into an Activity class for buildActivity.
        return Robolectric.buildActivity(SCREENS[screen].asSubclass(Activity.class)).setup().get();
    }

    private static RecyclerView grid(Activity activity, int screen) {
        return activity.findViewById(GRIDS[screen]);
    }

    @Test
    public void eachGridHoldsItsLinksInTwoColumnsAndOpensTheTappedOne() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            Activity activity = start(screen);
            // The ad object is read from the activity's private field by reflection; isLoading
            // being true shows a load request began during creation.
            InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitialAd");
            assertTrue(ad.isLoading());
            RecyclerView grid = grid(activity, screen);
            ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
            Set<String> links = new HashSet<>();
            for (ImageItem item : adapter.items) {
                assertTrue(item.getUrl().startsWith("https://images.pexels.com/"));
                links.add(item.getUrl());
            }
            assertEquals(LINKS[screen], links.size());
            assertEquals(LINKS[screen], adapter.getItemCount());
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

            // Position 1 is the second cell, the top-right one in a two-column grid; the finder
            // returns a holder only for a cell that has been laid out.
            tap(grid.findViewHolderForAdapterPosition(1).itemView);
            // getNextStartedActivity removes and returns the intent the tap started, so this check
            // is tied to this tap.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ViewActivity.class.getName(), opened.getComponent().getClassName());
            // The viewer receives the tapped cell's link under the "images" extra.
            assertEquals(adapter.items.get(1).getUrl(), opened.getStringExtra("images"));

            tap(activity.findViewById(BACK_BUTTONS[screen]));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void landscapeGridsHaveFourColumns() {
        // The qualifier must be set before the activities are built, because each one started
        // after it is created with a landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        for (int screen = 0; screen < SCREENS.length; screen++) {
            RecyclerView grid = grid(start(screen), screen);
            assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void withoutNetworkTheToastShowsAndTheGridIsStillBuilt() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // Resetting the toast record for each screen makes sure the toast checked below comes
            // from this screen and not an earlier one.
            ShadowToast.reset();
            Activity activity = start(screen);
            assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
            // The offline path still fills the adapter with the full set of links.
            assertEquals(LINKS[screen], grid(activity, screen).getAdapter().getItemCount());
        }
    }
}
