/*
 * Drives the icon menu screen and checks each icon's tap by the intent it starts, read back from
 * the shadow activity's queue of started intents. Store links go out as market: URIs, and as web
 * links instead when only a browser can take https views. Sharing wraps a send intent in a
 * chooser. The remaining tests check that the close icon and a background tap finish the screen,
 * and that the more-apps icon switches images on a timer that stops once the screen is destroyed.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuIconsActivityTest {

    private static Activity start() {
        return Robolectric.buildActivity(MenuIconsActivity.class).setup().get();
    }

    /**
     * Taps the view and returns the data URI of the intent it started. Each call takes that intent
     * out of the queue, so consecutive calls see only the intent from their own tap.
     */
    private static Uri tapFor(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    /** Only the intents a browser takes resolve from now on. */
    private static void onlyABrowserInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, an intent that no registered activity matches is not recorded
        // as started, so the market: intents cannot go through.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The filter matches VIEW intents in the default category with an https scheme, the shape
        // of a plain web link, and nothing else.
        packages.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void iconsOpenSettingsTheStoreThePolicyAndShare() {
        Activity activity = start();
        tap(activity.findViewById(R.id.settings_activity_opener));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("market://developer?id=Example+Developer", tapFor(activity, R.id.more_apps_opener).toString());
        assertEquals("market://details?id=com.norvozo.wallpaper.ultrahd", tapFor(activity, R.id.rate_us_opener).toString());
        // Only the scheme of the policy link is checked.
        assertEquals("https", tapFor(activity, R.id.privacy_policy_opener).getScheme());

        tap(activity.findViewById(R.id.share_app_opener));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void withoutAStoreTheLinksFallBackToTheWeb() {
        onlyABrowserInstalled();
        Activity activity = start();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                tapFor(activity, R.id.more_apps_opener).toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.norvozo.wallpaper.ultrahd",
                tapFor(activity, R.id.rate_us_opener).toString());
    }

    @Test
    public void closeAndBackgroundTapFinish_theIconStopsCycling() {
        // The controller is kept so that the test itself can drive the closed screen through
        // pause, stop and destroy.
        ActivityController<MenuIconsActivity> closed = Robolectric.buildActivity(MenuIconsActivity.class).setup();
        Activity activity = closed.get();
        tap(activity.findViewById(R.id.close_icons_menu));
        assertTrue(activity.isFinishing());
        closed.pause().stop().destroy();
        ImageView moreApps = activity.findViewById(R.id.more_apps_opener);
        Drawable icon = moreApps.getDrawable();
        // Moving the clock 3000 ms past destroy covers two 1500 ms steps of the icon cycle;
        // getting the same drawable back afterwards shows the timer stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertSame(icon, moreApps.getDrawable());

        activity = start();
        // A tap on the screen's root layout, outside the icons, also finishes the screen.
        tap(activity.findViewById(R.id.menu_icons_main_relative_layout));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsIconCycles() {
        Activity activity = start();
        ImageView moreApps = activity.findViewById(R.id.more_apps_opener);
        int[] expected = {R.drawable.whatsapp, R.drawable.flashlight, R.drawable.whatsapp};
        // The first 100 ms let the first image appear, and each 1500 ms step after that shows the
        // next one. The first icon shows at 100 ms, the second at 1600 ms and the first again at
        // 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int icon : expected) {
            assertEquals(icon, shadowOf(moreApps.getDrawable()).getCreatedFromResId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }
}
