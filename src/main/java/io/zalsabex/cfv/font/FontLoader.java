/*
 * Sets a TextView's typeface from its XML attributes by reading a font name, prefixing it with the
 * fonts/ folder, and resolving the path through TypefaceCache.
 */
package io.zalsabex.cfv.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;
import io.zalsabex.cfv.FontAttributes;

public class FontLoader {

    // Reads the font name from the view's XML attributes and applies the matching asset typeface
    public static void applyFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray fontAttrs = context.obtainStyledAttributes(attrs, FontAttributes.STYLEABLE);
        // If the attribute is absent, getString returns null and the path becomes fonts/null.
        Typeface typeface = TypefaceCache.getTypeface(
                "fonts/"+fontAttrs.getString(
                        FontAttributes.FONT_FAMILY
                ),
                context
        );
        textView.setTypeface(typeface);
        // Recycled only after the last read, since a recycled TypedArray must not be used again.
        fontAttrs.recycle();
    }
}
