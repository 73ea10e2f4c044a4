/*
 * Robolectric tests of the favourites grid and ViewActivity2, using files written under
 * Wallpaper/Favorite in external storage. Native graphics mode lets the test images decode into
 * real bitmaps. The Wallpapers shadow installed by @Config records the wallpaper set for each flag
 * and can be told to fail. Image loads finish later, so the tests poll with waitFor before
 * asserting on a view.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.pickFromPopup;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.waitFor;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvozo.wallpaper.ultrahd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The favourites grid and ViewActivity2, which shows one favourite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Wallpapers.class)
public class FavoriteActivityTest {
    private File folder;

    @Before
    public void setUp() {
        // Reset before each test, since one test sets Wallpapers.fail to true.
        Wallpapers.reset();
        folder = new File(Environment.getExternalStorageDirectory(), "Wallpaper/Favorite");
    }

    @After
    public void tearDownGlide() {
        // Glide.tearDown clears Glide's shared instance, so each test starts with a fresh one.
        Glide.tearDown();
    }

    @Test
    public void gridListsSavedFilesNewestFirstAndOpensTheTappedOne() throws Exception {
        File older = writeImage(new File(folder, "a.jpg"));
        File newer = writeImage(new File(folder, "b.jpg"));
        writeImage(new File(folder, "c.png"));
        // Modification times of 1,000,000 and 2,000,000 ms put b.jpg before a.jpg when sorted
        // newest first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        Activity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_1);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        // Three files are written but only two are listed: c.png is left out.
        assertEquals(2, adapter.getItemCount());
        assertEquals(newer.getAbsolutePath(), adapter.items.get(0).path);
        assertEquals(older.getAbsolutePath(), adapter.items.get(1).path);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        ImageView cell = first.itemView.findViewById(R.id.imageview);
        // Waits for the cell's image to load before tapping it.
        waitFor(() -> cell.getDrawable() != null);

        tap(first.itemView);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity2.class.getName(), opened.getComponent().getClassName());
        // The tapped file's absolute path travels in the extra images1, the same extra
        // showFavourite uses.
        assertEquals(newer.getAbsolutePath(), opened.getStringExtra("images1"));
    }

    /**
     * Opens ViewActivity2 on one file and returns once the decoded bitmap is on screen.
     */
    private Activity showFavourite(File file) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity2.class)
                .putExtra("images1", file.getAbsolutePath());
        Activity activity = Robolectric.buildActivity(ViewActivity2.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.viewImage12);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    @Test
    public void viewRemovesTheFavouriteAndGoesBack() throws Exception {
        File favourite = writeImage(new File(folder, "sea.jpeg.jpg"));
        Activity activity = showFavourite(favourite);
        ImageView heart = activity.findViewById(R.id.setFavorite1);
        // A file from the favourites folder opens with the red heart shown.
        assertEquals(R.drawable.heart_red, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tap(heart);
        assertFalse(favourite.exists());
        // Tapping the heart deletes the file and closes the viewer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewSetsTheFavouriteAsWallpaperOrSaysErrorLoading() throws Exception {
        Activity activity = showFavourite(writeImage(new File(folder, "sea.jpeg.jpg")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.viewImage12)).getDrawable()).getBitmap();
        // Menu item three sets the lock-screen wallpaper, as the check on FLAG_LOCK shows.
        pickFromPopup(activity.findViewById(R.id.setBackground1), R.id.three);
        waitFor(() -> "Wallpaper updated".equals(ShadowToast.getTextOfLatestToast()));
        // assertSame shows the bitmap already on screen is the one passed on, not a fresh decode.
        assertSame(shown, Wallpapers.set.get(WallpaperManager.FLAG_LOCK));

        Wallpapers.fail = true;
        pickFromPopup(activity.findViewById(R.id.setBackground1), R.id.one);
        waitFor(() -> "Error loading".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the earlier Error loading toast, so the last check cannot match it.
        ShadowToast.reset();
        File unreadable = new File(folder, "empty.jpg");
        // A zero-byte file never decodes, so no waitFor is used and the error toast must appear
        // straight after the pick.
        assertTrue(unreadable.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity2.class)
                .putExtra("images1", unreadable.getAbsolutePath());
        activity = Robolectric.buildActivity(ViewActivity2.class, intent).setup().get();
        pickFromPopup(activity.findViewById(R.id.setBackground1), R.id.one);
        assertEquals("Error loading", ShadowToast.getTextOfLatestToast());
    }
}
