package c.a.b.b.k;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/**
 * The ripple background of the a_2 button: the content drawn under a ripple clipped to the mask.
 */
@TargetApi(21)
class b_2 extends RippleDrawable {
    b_2(ColorStateList color, Drawable content, Drawable mask) {
        super(color, content, mask);
    }
}
