package com.Norvozo.Wallpaper.UltraHD;

import android.net.Uri;

/**
 * One wallpaper entry. The URL is both the thumbnail source and the value passed to ViewActivity;
 * a saved favourite passes its path to ViewActivity2 instead.
 */
public class ImageItem {
    public String url;
    /** Set only for a saved favourite: its file, which ViewActivity2 shows. */
    public String path;
    public String title;
    public String name;

    public ImageItem(String url) {
        this.url = url;
    }

    public ImageItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A favourite's file URI is its thumbnail source. */
    public void setUri(Uri uri) {
        this.url = uri.toString();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
