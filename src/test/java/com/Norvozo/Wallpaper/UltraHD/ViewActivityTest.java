/*
 * Tests the single-image viewer on a small blue JPEG that is written to the cache directory and
 * loaded through Glide. It covers saving to the gallery, toggling a favourite copy, the permission
 * dialog, a blocked storage folder, a missing image, and setting home and lock wallpapers. Setup
 * grants every permission, clears the recording wallpaper shadow, opens the viewer with the file
 * path and waits for the bitmap to arrive. Saved files land under the external storage Wallpaper
 * folder, named after the source file with .jpg appended.
 */
package com.Norvozo.Wallpaper.UltraHD;

import static com.Norvozo.Wallpaper.UltraHD.TestSupport.grantAllPermissions;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.tap;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.waitFor;
import static com.Norvozo.Wallpaper.UltraHD.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics give real pixel data, so saved images can be decoded and their colours compared.
 * The Wallpapers shadow records wallpaper bitmaps in place of the framework's WallpaperManager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Wallpapers.class)
public class ViewActivityTest {
    private File storage;
    private Activity activity;
    private ImageView image;

    @Before
    public void showImage() throws Exception {
        grantAllPermissions();
        // The shadow keeps its map and its failure flag in static fields, so both are cleared
        // before each test.
        Wallpapers.reset();
        storage = Environment.getExternalStorageDirectory();
        // The %20 stays literally in the file name, so the saved copies are expected as
        // sea%20view.jpeg.jpg with no decoding of the name.
        File source = writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos/sea%20view.jpeg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("images", source.getAbsolutePath());
        activity = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        image = activity.findViewById(R.id.viewImage);
        // Glide decodes on its own threads. waitFor idles the main looper every 20 ms, for up to
        // 250 rounds or about five seconds, until the drawable is a bitmap.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    private int heart() {
        // The resource the favourite icon was created from tells whether the heart is white or
        // red.
        return shadowOf(((ImageView) activity.findViewById(R.id.setFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saveWritesTheShownWallpaper() {
        tap(activity.findViewById(R.id.setGallery));
        File saved = new File(storage, "Wallpaper/sea%20view.jpeg.jpg");
        assertTrue(saved.isFile());
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5);
        // JPEG is lossy, so the pixel is tested against ranges rather than for the exact blue.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 40);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteToggleSavesAndRemovesTheFile() {
        File favourite = new File(storage, "Wallpaper/Favorite/sea%20view.jpeg.jpg");
        assertEquals(R.drawable.heart_white, heart());
        // the first favourite ever makes the folders
        tap(activity.findViewById(R.id.setFavorite));
        // The first tap creates the favourite file.
        assertTrue(favourite.isFile());

        tap(activity.findViewById(R.id.setFavorite));
        assertFalse(favourite.exists());
        // The second tap deletes the file and turns the heart back to white; the third creates it
        // again and turns it red.
        assertEquals(R.drawable.heart_white, heart());

        tap(activity.findViewById(R.id.setFavorite));
        assertTrue(favourite.isFile());
        assertEquals(R.drawable.heart_red, heart());
    }

    @Test
    public void withoutPermissionsTheDialogAsksThenTheActionRuns() throws Exception {
        int[] buttons = {R.id.setGallery, R.id.setFavorite};
        File[] files = {new File(storage, "Wallpaper/sea%20view.jpeg.jpg"),
                new File(storage, "Wallpaper/Favorite/sea%20view.jpeg.jpg")};
        for (int i = 0; i < buttons.length; i++) {
            // The permission is denied again on each pass, because the grant at the end of the
            // previous pass would otherwise let the action run at once.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            tap(activity.findViewById(buttons[i]));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
            // Accepting the dialog only requests the permission, and nothing is written until the
            // result comes back.
            assertFalse(files[i].exists());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(1234, request.requestCode);
            grantAllPermissions();
            // A zeroed int array marks each permission as PERMISSION_GRANTED, which is 0, so the
            // activity sees every request granted and runs the pending action.
            activity.onRequestPermissionsResult(1234, request.requestedPermissions, new int[request.requestedPermissions.length]);
            assertTrue(files[i].isFile());
        }
    }

    @Test
    public void unwritableStorageSavesNothing() throws Exception {
        // a file where the Wallpaper folder should be
        assertTrue(new File(storage, "Wallpaper").createNewFile());
        // With a plain file named Wallpaper the folder can't be made, so saving shows no toast and
        // the heart stays white.
        tap(activity.findViewById(R.id.setGallery));
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.setFavorite));
        assertEquals(R.drawable.heart_white, heart());
    }

    @Test
    public void actionsBeforeTheImageHasLoadedSayErrorLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("images", new File(storage, "missing.jpeg").getPath());
        activity = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        // The wallpaper menu and the save button each toast an error while no image is shown; the
        // reset between them makes the second check see only the save tap's toast.
        pickFromPopup(R.id.one);
        assertEquals("Error loading", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(activity.findViewById(R.id.setGallery));
        assertEquals("Error loading", ShadowToast.getTextOfLatestToast());
        // No wallpaper call reached the shadow.
        assertTrue(Wallpapers.set.isEmpty());
    }

    private void pickFromPopup(int item) {
        // The wallpaper menu hangs off the set-background button.
        TestSupport.pickFromPopup(activity.findViewById(R.id.setBackground), item);
    }

    @Test
    public void popupSetsHomeAndLockScreenWallpaper() throws Exception {
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        pickFromPopup(R.id.one);
        waitFor(() -> "Wallpaper updated".equals(ShadowToast.getTextOfLatestToast()));
        // Item one sets both screens, recorded under the combined FLAG_SYSTEM | FLAG_LOCK key, and
        // passes the very bitmap on display; item three sets only the lock screen.
        assertSame(shown, Wallpapers.set.get(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK));

        ShadowToast.reset();
        pickFromPopup(R.id.three);
        waitFor(() -> "Wallpaper updated".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(shown, Wallpapers.set.get(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void failedWallpaperShowsErrorLoading() throws Exception {
        // With the flag set, setBitmap throws IOException, and the viewer shows the same Error
        // loading toast for both menu items.
        Wallpapers.fail = true;
        pickFromPopup(R.id.one);
        waitFor(() -> "Error loading".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        pickFromPopup(R.id.three);
        waitFor(() -> "Error loading".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was recorded, because each call threw before storing its bitmap.
        assertTrue(Wallpapers.set.isEmpty());
    }
}
