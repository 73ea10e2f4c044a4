/*
 * StyledButton hands all background work to one ButtonBackgroundHelper. The three-argument
 * constructor passes its styled attributes to loadFromAttributes, which calls back into
 * setInternalBackground and adds the insets to the padding. After that, onLayout sizes the ripple
 * mask, onDraw adds the stroke before API 21, and the public setters forward to the helper.
 */
package c.a.b.b.k;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.norvozo.wallpaper.ultrahd.R;

/**
 * A button whose inset, rounded, stroked ripple background is built by ButtonBackgroundHelper from
 * its XML attributes (see R.styleable.ButtonBackground).
 */
public class StyledButton extends AppCompatButton {
    private final ButtonBackgroundHelper helper;

    public StyledButton(Context context) {
        this(context, null);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        // The default style attribute is AppCompat's buttonStyle, so the theme's button defaults
        // apply beneath the XML values.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created only after super returns, so any call made from the superclass
        // constructor sees a null helper.
        helper = new ButtonBackgroundHelper(this);
        // Without an attribute set nothing is loaded and the helper builds none of its own
        // drawables.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonBackground, defStyleAttr, 0);
            helper.loadFromAttributes(attributes);
            attributes.recycle();
        }
    }

    /** Sets the background that ButtonBackgroundHelper built. */
    void setInternalBackground(Drawable background) {
        // Called by the helper from loadFromAttributes and, on API 21+, each time a stroke setter
        // rebuilds the background.
        super.setBackgroundDrawable(background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From API 21 the stroke is a layer of the background itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Drawn after the text, so the stroke lies on top of it.
            helper.drawStroke(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Height comes first, as updateMaskBounds expects: left 10, right 210, top 0 and bottom 80
        // pass height 80 and width 200.
        helper.updateMaskBounds(bottom - top, right - left);
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        // AppCompatButton's constructor runs before the helper exists.
        if (helper != null) {
            helper.setBackgroundTint(tint);
        } else {
            // While the superclass constructor runs, AppCompat's own tint handling takes the call.
            super.setSupportBackgroundTintList(tint);
        }
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (helper != null) {
            helper.setBackgroundTintMode(tintMode);
        } else {
            super.setSupportBackgroundTintMode(tintMode);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        helper.setCornerRadius(cornerRadius);
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        helper.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        helper.setStrokeWidth(strokeWidth);
    }

    public void setRippleColor(ColorStateList rippleColor) {
        helper.setRippleColor(rippleColor);
    }
}
