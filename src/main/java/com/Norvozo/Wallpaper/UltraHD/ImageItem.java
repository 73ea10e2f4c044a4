package com.Norvozo.Wallpaper.UltraHD;

/**
 * One wallpaper entry. The URL is both the thumbnail source and the value passed to ViewActivity.
 */
public class ImageItem {
    public String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
