package com.Norvozo.Wallpaper.UltraHD;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's wallpaper service: records each bitmap by the screens it is set on,
 * or fails when a test says so. Robolectric 4.18.1's own shadow of WallpaperManager names
 * android.app.wallpaper.WallpaperDescription, which SDK 35 lacks, so it can't load there.
 */
@Implements(WallpaperManager.class)
public class Wallpapers {
    static final Map<Integer, Bitmap> set = new HashMap<>();
    static boolean fail;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) throws IOException {
        if (fail) {
            throw new IOException("wallpaper not set");
        }
        set.put(which, bitmap);
        return 1;
    }

    static void reset() {
        set.clear();
        fail = false;
    }
}
