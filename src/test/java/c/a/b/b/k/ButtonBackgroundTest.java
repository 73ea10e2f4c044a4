/*
 * One Robolectric test builds a StyledButton from a hand-made attribute set and checks the ripple,
 * inset, fill and stroke drawables the helper produced. It then calls each setter and checks
 * whether that setter changed the existing drawables or replaced them. It passes only when the
 * helper's API 21+ branch ran.
 */
package c.a.b.b.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A StyledButton with the background its helper ButtonBackgroundHelper builds. */
@RunWith(RobolectricTestRunner.class)
public class ButtonBackgroundTest {

    /**
     * Walks the background the same way the helper's getters do, and reads it afresh on each call,
     * so after a rebuild it returns the new layers.
     */
    private static LayerDrawable layers(StyledButton button) {
        return (LayerDrawable) ((InsetDrawable) ((RippleDrawable) button.getBackground()).getDrawable(0)).getDrawable();
    }

    private static ColorStateList rippleColor(StyledButton button) {
        // Reads the colour from the RippleDrawable's internal state by reflection, through the
        // fields mState and then mColor.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(button.getBackground(), "mState"), "mColor");
    }

    @Test
    public void xmlAttributesGiveAnInsetRoundedStrokedRipple() {
        Context context = RuntimeEnvironment.getApplication();
        // Values are given in px so they reach the helper unscaled by screen density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.insetLeft, "3px")
                .addAttribute(android.R.attr.insetRight, "5px")
                .addAttribute(android.R.attr.insetTop, "6px")
                .addAttribute(android.R.attr.insetBottom, "7px")
                .addAttribute(R.attr.cornerRadius, "8px")
                .addAttribute(R.attr.strokeWidth, "2px")
                .addAttribute(R.attr.strokeColor, "#FF0000")
                .addAttribute(R.attr.rippleColor, "#00FF00")
                .addAttribute(R.attr.buttonBackgroundTint, "#0000FF")
                .build();
        StyledButton button = new StyledButton(context, attrs);
        // Gives the padding the same theme style yields without insets, as the base for the
        // padding checks below.
        AppCompatButton plain = new AppCompatButton(context);

        assertSame(RippleDrawable.class, button.getBackground().getClass());
        Rect insets = new Rect();
        ((RippleDrawable) button.getBackground()).getDrawable(0).getPadding(insets);
        // An InsetDrawable reports its insets as padding, and Rect takes left, top, right, bottom,
        // so left 3, right 5, top 6 and bottom 7 read as (3,6,5,7).
        assertEquals(new Rect(3, 6, 5, 7), insets);
        assertEquals(plain.getPaddingLeft() + 3, button.getPaddingLeft());
        assertEquals(plain.getPaddingTop() + 6, button.getPaddingTop());
        assertEquals(plain.getPaddingRight() + 5, button.getPaddingRight());
        assertEquals(plain.getPaddingBottom() + 7, button.getPaddingBottom());
        GradientDrawable fill = (GradientDrawable) layers(button).getDrawable(0);
        GradientDrawable stroke = (GradientDrawable) layers(button).getDrawable(1);
        // The tolerance covers the helper's 1e-5 radius offset: 8.00001 passes as 8.
        assertEquals(8f, fill.getCornerRadius(), 0.001f);
        assertEquals(8f, stroke.getCornerRadius(), 0.001f);
        assertEquals(2, shadowOf(stroke).getStrokeWidth());
        assertEquals(Color.RED, shadowOf(stroke).getStrokeColorStateList().getDefaultColor());
        assertEquals(Color.GREEN, rippleColor(button).getDefaultColor());

        // The radius is changed in place, so the fill and stroke fetched earlier now report 12.
        button.setCornerRadius(12);
        assertEquals(12f, fill.getCornerRadius(), 0.001f);
        assertEquals(12f, stroke.getCornerRadius(), 0.001f);

        button.setStrokeColor(ColorStateList.valueOf(Color.BLACK));
        button.setStrokeWidth(4);
        // Both stroke setters rebuild the whole background, so the stroke is fetched again and the
        // fill is a new object, while the stored radius of 12 carries over.
        stroke = (GradientDrawable) layers(button).getDrawable(1);
        assertNotSame(fill, layers(button).getDrawable(0));
        assertEquals(Color.BLACK, shadowOf(stroke).getStrokeColorStateList().getDefaultColor());
        assertEquals(4, shadowOf(stroke).getStrokeWidth());
        assertEquals(12f, stroke.getCornerRadius(), 0.001f);

        button.setRippleColor(ColorStateList.valueOf(Color.YELLOW));
        // The ripple colour is changed on the existing RippleDrawable without a rebuild.
        assertEquals(Color.YELLOW, rippleColor(button).getDefaultColor());
    }
}
