package io.zalsabex.cfv;

import com.norvozo.wallpaper.ultrahd.R;

/**
 * The attributes FontLoader reads from a view's XML: FONT_FAMILY names a font file under
 * assets/fonts, e.g. app:fontFile="Roboto.ttf".
 */
public class FontAttributes {
    public static final int[] STYLEABLE = R.styleable.FontAttributes;
    public static final int FONT_FAMILY = R.styleable.FontAttributes_fontFile;
}
