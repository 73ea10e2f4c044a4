/*
 * Applies a font named in an attribute set to two text views and checks where the typeface comes
 * from. It must be loaded from the fonts folder of the assets, and the second view must receive
 * the very same Typeface object, which shows the second call reuses the first load.
 */
package io.zalsabex.cfv.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvozo.wallpaper.ultrahd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {

    @Test
    public void applyFontGivesTheNamedAssetTypefaceOnceCached() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fontFile, "Roboto.ttf").build();
        TextView first = new TextView(context);
        TextView second = new TextView(context);
        FontLoader.applyFont(first, context, attrs);
        FontLoader.applyFont(second, context, attrs);

        Typeface typeface = first.getTypeface();
        // The attribute value Roboto.ttf resolves to the asset path fonts/Roboto.ttf.
        assertEquals("fonts/Roboto.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
        assertSame(typeface, second.getTypeface());
    }
}
