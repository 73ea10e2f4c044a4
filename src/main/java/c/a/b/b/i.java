package c.a.b.b;

import com.norvozo.wallpaper.ultrahd.R;

/**
 * The attributes of the c.a.b.b.k.a_2 button: the array it obtains and the index of each
 * attribute that c.a.b.b.k.c_2 reads.
 */
public final class i {
    public static final int[] ButtonBackground = R.styleable.ButtonBackground;
    public static final int p = R.styleable.ButtonBackground_android_insetLeft;
    public static final int q = R.styleable.ButtonBackground_android_insetRight;
    public static final int r = R.styleable.ButtonBackground_android_insetTop;
    public static final int s = R.styleable.ButtonBackground_android_insetBottom;
    public static final int t = R.styleable.ButtonBackground_buttonBackgroundTint;
    public static final int u = R.styleable.ButtonBackground_buttonBackgroundTintMode;
    public static final int v = R.styleable.ButtonBackground_cornerRadius;
    public static final int C = R.styleable.ButtonBackground_rippleColor;
    public static final int D = R.styleable.ButtonBackground_strokeColor;
    public static final int E = R.styleable.ButtonBackground_strokeWidth;
}
