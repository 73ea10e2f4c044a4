package c.a.b.b.p;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class a_2 {
    /**
     * The colours a ripple draws with. RippleDrawable refuses null, so no ripple colour gives a
     * transparent ripple.
     */
    public static ColorStateList a(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
