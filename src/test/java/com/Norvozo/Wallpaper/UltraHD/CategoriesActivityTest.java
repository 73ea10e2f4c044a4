/*
 * Robolectric tests for the launcher screen cover its eight category cards and the permission
 * check made before a category opens. They also cover the yes and no buttons of the permission
 * dialog, and the back button that first offers a rating popup. Taps go through TestSupport.tap
 * and granted permissions through TestSupport.grantAllPermissions.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.grantAllPermissions;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Test
    public void launcherStartsCategoriesWithEightCards() {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so this checks that the manifest makes
        // CategoriesActivity the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CategoriesActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are attached
        // and visible.
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class, launch).setup().get();
        int[] cards = {R.id.card_view_nature, R.id.card_view_space, R.id.card_view_flowers,
                R.id.card_view_animals, R.id.card_view_birds, R.id.card_view_ocean,
                R.id.card_view_fog, R.id.card_view_rivers};
        for (int id : cards) {
            View card = activity.findViewById(id);
            assertTrue(card instanceof CardView);
            // isShown is true only when the card and every ancestor are visible and attached to a
            // window.
            assertTrue(card.isShown());
        }
    }

    @Test
    public void grantedPermissionsOpenTheTappedCategory() throws Exception {
        // Granted before the activity is built, so the first tap needs no dialog.
        grantAllPermissions();
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        tap(activity.findViewById(R.id.card_view_ocean));
        assertNull(ShadowDialog.getLatestDialog());
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // favourites intent.
        assertEquals(OceanImagesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(activity.findViewById(R.id.favorite_activity_opener_1));
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ungrantedPermissionsShowTheDialog_yesAsksForThemThenOpensTheCategory() throws Exception {
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        tap(activity.findViewById(R.id.card_view_nature));
        // A null here means the tap started nothing while permissions are missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());

        tap(dialog.findViewById(R.id.btn_yes));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request uses code 12345, the same code passed to onRequestPermissionsResult below.
        assertEquals(12345, request.requestCode);
        // The request must cover every permission the manifest declares. Both arrays are cloned so
        // the sorts leave the originals unchanged, and sorting makes their order irrelevant.
        String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions.clone();
        String[] asked = request.requestedPermissions.clone();
        Arrays.sort(requested);
        Arrays.sort(asked);
        assertArrayEquals(requested, asked);

        grantAllPermissions();
        // The result callback is called directly. A new int array is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(12345, asked, new int[asked.length]);
        // Granting leads on to MainActivity for the nature card tapped before the dialog.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionDialogNoClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        tap(activity.findViewById(R.id.card_view_rivers));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        // Choosing no closes the dialog and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensRatingPopupUntilRated() {
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        categories.onBackPressed();
        // The first back press does not close the screen but starts the rating popup.
        assertFalse(categories.isFinishing());
        Intent popup = shadowOf(categories).getNextStartedActivity();
        assertEquals(RatingsPopupActivity.class.getName(), popup.getComponent().getClassName());

        Activity ratings = Robolectric.buildActivity(RatingsPopupActivity.class, popup).setup().get();
        ((RatingBar) ratings.findViewById(R.id.rating_bar)).setRating(5f);
        // Setting a rating of 5 is enough to start a view intent for the app's store page and to
        // finish the popup.
        Intent store = shadowOf(ratings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.norvozo.wallpaper.ultrahd"), store.getData());
        assertTrue(ratings.isFinishing());

        categories.onBackPressed();
        // After rating, back starts nothing and finishes the screen.
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertTrue(categories.isFinishing());
    }
}
