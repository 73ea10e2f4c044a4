/*
 * Covers the settings screen. The night-mode switch stores its choice in shared preferences,
 * restarts the settings screen and sets the theme of screens opened afterwards. The email report
 * and privacy links start their intents only when a network or a browser is present, and show a
 * toast otherwise. Before each test the setup clears AppCompat's static record of live screens and
 * resets the default night mode, since both outlive a single test.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void forgetEarlierScreens() {
        // Robolectric never destroys the screens of earlier tests, and AppCompat would recreate
        // them all on a night-mode change.
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // Each test starts from the same follow-system default, whatever an earlier test switched
        // to.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Starts a fresh settings screen, sets the qualifier and then flips the switch, in that order,
     * and returns the screen it flipped.
     */
    private static Activity toggleNightMode(boolean on) {
        Activity settings = start(SettingsActivity.class);
        // AppCompat asks the system for the night configuration and recreates every screen until
        // it has it; Robolectric's recreation never brings it, so the test sets it beforehand.
        RuntimeEnvironment.setQualifiers(on ? "+night" : "+notnight");
        ((Switch) settings.findViewById(R.id.night_mode_switch)).setChecked(on);
        // Flipping the switch finishes this settings screen and starts a new one in its place.
        assertTrue(settings.isFinishing());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        return settings;
    }

    @Test
    public void nightModeSwitchIsStoredAndThemesTheNextScreens() {
        Context context = RuntimeEnvironment.getApplication();
        toggleNightMode(true);
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the check just as a wrong value would; the check further down uses true for the
        // same reason.
        assertTrue(context.getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE).getBoolean("isChecked", false));
        // The screens come from several parts of the app and are each started after the switch, so
        // each reads the stored choice when it is created.
        for (Class<? extends Activity> screen : new Class[] {CategoriesActivity.class, OceanImagesActivity.class,
                FavoriteActivity.class, SettingsActivity.class}) {
            assertEquals(R.style.NightTheme, start(screen).getThemeResId());
        }

        toggleNightMode(false);
        assertFalse(context.getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE).getBoolean("isChecked", true));
        // Turning the mode off returns newly started screens to the day theme.
        assertEquals(R.style.AppTheme, start(CategoriesActivity.class).getThemeResId());
        assertEquals(R.style.AppTheme, start(SettingsActivity.class).getThemeResId());
    }

    @Test
    public void reportByEmailNeedsANetwork() {
        Activity settings = start(SettingsActivity.class);
        tap(settings.findViewById(R.id.report_email));
        // The report opens a chooser around a SENDTO intent whose URI uses the mailto scheme.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tap(settings.findViewById(R.id.report_email));
        // Offline, the tap starts nothing and only shows a toast.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLinkOpensTheBrowserOrSaysThereIsNone() {
        Activity settings = start(SettingsActivity.class);
        tap(settings.findViewById(R.id.privacy_policy_settings));
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());

        // Activity checking is now on and no browser is registered, so the VIEW intent no longer
        // resolves and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(settings.findViewById(R.id.privacy_policy_settings));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("No Web Browser Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsScreenShowsItsLayout() {
        // isShown is true only when the view and all of its ancestors are visible and attached to
        // a window.
        assertTrue(start(RemoveAdsActivity.class).findViewById(R.id.remove_ads_text).isShown());
    }
}
