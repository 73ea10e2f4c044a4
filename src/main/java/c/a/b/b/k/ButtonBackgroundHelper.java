/*
 * Builds and keeps updating the rounded, inset background behind a StyledButton, with one drawable
 * tree per platform level. loadFromAttributes reads insets, corner radius, stroke, tint and ripple
 * values, builds the tree and hands it to the button. From API 21 the tree is a RippleDrawable
 * over an inset pair of rounded gradients (fill and stroke outline) with a rounded mask. Below API
 * 21 it is an inset pair of white gradients tinted by the background tint and the ripple colour.
 * The setters keep stored values and live drawables in step, and drawStroke paints an outline
 * separately with strokePaint.
 */
package c.a.b.b.k;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;
import com.norvozo.wallpaper.ultrahd.R;

class ButtonBackgroundHelper {
    /**
     * True from API 21 (Lollipop) up. Every branch picks the ripple tree when this is true and the
     * compat tree otherwise, so each group of drawable fields is filled on one kind of platform
     * only.
     */
    private static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** Anti-aliased, so the stroke drawn by drawStroke has smooth curved corners. */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangles overwritten by each drawStroke call, so drawing allocates nothing; they
     * carry no state between calls.
     */
    private final Rect strokeBounds = new Rect();
    private final RectF strokeRectF = new RectF();
    private ColorStateList backgroundTint;
    private PorterDuff.Mode backgroundTintMode;
    /**
     * Pixels. Each gradient gets this value plus 1.0E-5F, so 8 becomes 8.00001; drawStroke uses it
     * minus half the stroke width.
     */
    private int cornerRadius;
    /**
     * Pixel insets used for the InsetDrawable, the ripple mask, the stroke rectangle and the extra
     * button padding. They are assigned only in loadFromAttributes, so later rebuilds reuse the
     * same values.
     */
    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int insetBottom;
    private int strokeWidth;
    private ColorStateList rippleColor;
    private ColorStateList strokeColor;
    /**
     * Set by applySupportBackgroundTint; nothing in this class clears it.
     */
    private boolean isBackgroundTintApplied = false;
    /**
     * Filled only by createCompatBackground, below API 21; the two wrappers carry the tint lists
     * that later setters replace.
     */
    private GradientDrawable compatGradient;
    private Drawable compatLayer;
    private GradientDrawable compatStrokeGradient;
    private Drawable compatRippleLayer;
    /**
     * Filled only by createRippleBackground, API 21 and up, and replaced by new objects on each
     * rebuild; setters mutate whatever these fields hold at the time.
     */
    private GradientDrawable rippleGradient;
    private GradientDrawable strokeGradient;
    private GradientDrawable rippleMask;
    private final StyledButton button;

    public ButtonBackgroundHelper(StyledButton button) {
        this.button = button;
    }

    /**
     * Below API 21 this builds a white rounded fill tinted with backgroundTint, under a second
     * white rounded layer tinted with rippleColor, both inside the insets. This tree has no stroke
     * layer, so any outline comes from strokePaint.
     */
    private Drawable createCompatBackground() {
        compatGradient = new GradientDrawable();
        compatGradient.setCornerRadius(cornerRadius + 1.0E-5F);
        // The tint list supplies the visible colour.
        compatGradient.setColor(Color.WHITE);
        compatLayer = DrawableCompat.wrap(compatGradient);
        DrawableCompat.setTintList(compatLayer, backgroundTint);

        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(compatLayer, backgroundTintMode);
        }

        compatStrokeGradient = new GradientDrawable();
        compatStrokeGradient.setCornerRadius(cornerRadius + 1.0E-5F);
        compatStrokeGradient.setColor(Color.WHITE);
        compatRippleLayer = DrawableCompat.wrap(compatStrokeGradient);
        DrawableCompat.setTintList(compatRippleLayer, rippleColor);

        LayerDrawable layer = new LayerDrawable(new Drawable[] {compatLayer, compatRippleLayer});
        return wrapWithInset(layer);
    }

    /**
     * rippleGradient must be assigned before applyBackgroundTint is called, because that method
     * skips a null field. The ripple content is an InsetDrawable over [fill, stroke outline], and
     * the rounded mask bounds the ripple. getRippleGradient and getStrokeGradient depend on this
     * exact nesting and layer order.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable createRippleBackground() {
        rippleGradient = new GradientDrawable();
        rippleGradient.setCornerRadius(cornerRadius + 1.0E-5F);
        rippleGradient.setColor(Color.WHITE);
        applyBackgroundTint();

        strokeGradient = new GradientDrawable();
        strokeGradient.setCornerRadius(cornerRadius + 1.0E-5F);
        // A transparent fill, so this layer paints only its stroke outline.
        strokeGradient.setColor(Color.TRANSPARENT);
        strokeGradient.setStroke(strokeWidth, strokeColor);

        final InsetDrawable wrappedLayer =
                wrapWithInset(new LayerDrawable(new Drawable[] {rippleGradient, strokeGradient}));

        rippleMask = new GradientDrawable();
        rippleMask.setCornerRadius(cornerRadius + 1.0E-5F);
        rippleMask.setColor(Color.WHITE);

        return new RippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), wrappedLayer, rippleMask);
    }

    // Layer 0 of the LayerDrawable inside the InsetDrawable of the current ripple background
    private GradientDrawable getRippleGradient() {
        // The casts follow the nesting built by createRippleBackground, so any other background
        // type throws ClassCastException. Returns null below API 21 or when there is no
        // background; getStrokeGradient differs only in taking layer 1.
        return isLollipop && button.getBackground() != null
                ? (GradientDrawable)
                        ((LayerDrawable)
                                        ((InsetDrawable)
                                                        ((RippleDrawable) button.getBackground())
                                                                .getDrawable(0))
                                                .getDrawable())
                                .getDrawable(0)
                : null;
    }

    // Layer 1 of the LayerDrawable inside the InsetDrawable of the current ripple background
    private GradientDrawable getStrokeGradient() {
        return isLollipop && button.getBackground() != null
                ? (GradientDrawable)
                        ((LayerDrawable)
                                        ((InsetDrawable)
                                                        ((RippleDrawable) button.getBackground())
                                                                .getDrawable(0))
                                                .getDrawable())
                                .getDrawable(1)
                : null;
    }

    /**
     * From API 21 the stroke is part of strokeGradient, so the whole tree is rebuilt, but only
     * once a tree exists. Below API 21 the tree has no stroke: the new value lives in strokePaint,
     * which drawStroke uses, and the button is only invalidated.
     */
    private void updateInternalBackground() {
        if (isLollipop && strokeGradient != null) {
            button.setInternalBackground(createRippleBackground());
        } else if (!isLollipop) {
            button.invalidate();
        }
    }

    /**
     * Does nothing before the ripple tree exists. A null mode leaves the drawable's previous mode
     * in place.
     */
    private void applyBackgroundTint() {
        if (rippleGradient != null) {
            DrawableCompat.setTintList(rippleGradient, backgroundTint);

            if (backgroundTintMode != null) {
                DrawableCompat.setTintMode(rippleGradient, backgroundTintMode);
            }
        }
    }

    private InsetDrawable wrapWithInset(Drawable layer) {
        return new InsetDrawable(layer, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Skips drawing when the canvas or the stroke colour is null, or when the width is not
     * positive. Bounds come from the button's background, which must therefore be set.
     */
    void drawStroke(Canvas canvas) {
        if (canvas != null && strokeColor != null && strokeWidth > 0) {
            strokeBounds.set(button.getBackground().getBounds());
            // A stroke is centred on its path, so each edge moves in by half the width plus its
            // inset. Example: bounds 0,0,100,40, width 4 and every inset 2 give 4,4,96,36.
            strokeRectF.set(
                    strokeBounds.left + strokeWidth / 2.0F + insetLeft,
                    strokeBounds.top + strokeWidth / 2.0F + insetTop,
                    strokeBounds.right - strokeWidth / 2.0F - insetRight,
                    strokeBounds.bottom - strokeWidth / 2.0F - insetBottom);
            // The path lies half a stroke inside the outer edge, so the radius shrinks by the same
            // amount: a radius of 8 with width 4 gives 6.
            float cornerRadius = this.cornerRadius - strokeWidth / 2.0F;
            canvas.drawRoundRect(strokeRectF, cornerRadius, cornerRadius, strokePaint);
        }
    }

    int getCornerRadius() {
        return cornerRadius;
    }

    ColorStateList getRippleColor() {
        return rippleColor;
    }

    ColorStateList getStrokeColor() {
        return strokeColor;
    }

    int getStrokeWidth() {
        return strokeWidth;
    }

    ColorStateList getBackgroundTint() {
        return backgroundTint;
    }

    PorterDuff.Mode getBackgroundTintMode() {
        return backgroundTintMode;
    }

    boolean isBackgroundTintSet() {
        return isBackgroundTintApplied;
    }

    /**
     * Builds the tree that the setters mutate, so until this runs most setters only store values.
     * Missing dimensions read as 0, and a missing tint mode (-1) becomes SRC_IN.
     */
    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(R.styleable.ButtonBackground_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(R.styleable.ButtonBackground_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(R.styleable.ButtonBackground_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(R.styleable.ButtonBackground_android_insetBottom, 0);
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.ButtonBackground_cornerRadius, 0);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.ButtonBackground_strokeWidth, 0);
        backgroundTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.ButtonBackground_buttonBackgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.ButtonBackground_buttonBackgroundTint);
        strokeColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.ButtonBackground_strokeColor);
        rippleColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.ButtonBackground_rippleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Uses the colour for the current drawable state, or transparent when no stroke colour is
        // set.
        strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), Color.TRANSPARENT) : Color.TRANSPARENT);
        // Padding is saved first because setting a background that reports padding can replace the
        // view's padding, and an InsetDrawable reports its insets as padding. The padding is then
        // restored with the insets added, so a start padding of 16 plus insetLeft 6 gives 22.
        int start = ViewCompat.getPaddingStart(button);
        int top = button.getPaddingTop();
        int end = ViewCompat.getPaddingEnd(button);
        int bottom = button.getPaddingBottom();
        if (isLollipop) {
            button.setInternalBackground(createRippleBackground());
        } else {
            button.setInternalBackground(createCompatBackground());
        }

        ViewCompat.setPaddingRelative(button, start + insetLeft, top + insetTop, end + insetRight, bottom + insetBottom);
    }

    /**
     * Has no effect before a tree exists. The colour is not stored, so a rebuild by
     * updateInternalBackground starts again from white.
     */
    void setBackgroundColor(int color) {
        if (isLollipop && rippleGradient != null) {
            rippleGradient.setColor(color);
        } else if (!isLollipop && compatGradient != null) {
            compatGradient.setColor(color);
        }
    }

    /**
     * Routes the stored tint and mode to the button's support tint API rather than to the drawable
     * tree.
     */
    void applySupportBackgroundTint() {
        isBackgroundTintApplied = true;
        button.setSupportBackgroundTintList(backgroundTint);
        button.setSupportBackgroundTintMode(backgroundTintMode);
    }

    /**
     * Equal radii are ignored. Existing gradients are updated in place, and the compat ones are
     * followed by invalidate. With no tree yet only the field changes, and the next build uses it.
     */
    void setCornerRadius(int radius) {
        if (cornerRadius != radius) {
            cornerRadius = radius;

            if (isLollipop && rippleGradient != null && strokeGradient != null && rippleMask != null) {
                // On API 21 exactly, the gradients reached through the button's background are set
                // as well. This expects that background to be the ripple tree.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    GradientDrawable gradient = getRippleGradient();
                    float correctRadius = radius + 1.0E-5F;
                    gradient.setCornerRadius(correctRadius);
                    getStrokeGradient().setCornerRadius(correctRadius);
                }

                float correctRadius = radius + 1.0E-5F;
                rippleGradient.setCornerRadius(correctRadius);
                strokeGradient.setCornerRadius(correctRadius);
                rippleMask.setCornerRadius(correctRadius);
            } else if (!isLollipop && compatGradient != null && compatStrokeGradient != null) {
                float correctRadius = radius + 1.0E-5F;
                compatGradient.setCornerRadius(correctRadius);
                compatStrokeGradient.setCornerRadius(correctRadius);
                button.invalidate();
            }
        }
    }

    /**
     * Compares by reference, as the other ColorStateList setters do: passing the same instance
     * does nothing, while an equal new one still applies. From API 21 the colour goes straight to
     * the button's RippleDrawable; below API 21 the overlay layer is retinted.
     */
    void setRippleColor(ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (isLollipop && button.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) button.getBackground())
                        .setColor(rippleColor);
            } else if (!isLollipop && compatRippleLayer != null) {
                DrawableCompat.setTintList(compatRippleLayer, rippleColor);
            }
        }
    }

    /**
     * The paint colour is resolved once against the current drawable state, falling back to
     * transparent; later state changes do not update it here.
     */
    void setStrokeColor(ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), Color.TRANSPARENT) : Color.TRANSPARENT);
            updateInternalBackground();
        }
    }

    /**
     * Updates the paint used by drawStroke and, through updateInternalBackground, the API 21+
     * stroke layer.
     */
    void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            updateInternalBackground();
        }
    }

    void setBackgroundTint(ColorStateList backgroundTint) {
        if (this.backgroundTint != backgroundTint) {
            this.backgroundTint = backgroundTint;
            if (isLollipop) {
                applyBackgroundTint();
            } else if (compatLayer != null) {
                DrawableCompat.setTintList(compatLayer, backgroundTint);
            }
        }
    }

    /**
     * A null mode is stored, but on either path the drawable keeps its previous mode.
     */
    void setBackgroundTintMode(PorterDuff.Mode backgroundTintMode) {
        if (this.backgroundTintMode != backgroundTintMode) {
            this.backgroundTintMode = backgroundTintMode;
            if (isLollipop) {
                applyBackgroundTint();
            } else if (compatLayer != null && backgroundTintMode != null) {
                DrawableCompat.setTintMode(compatLayer, backgroundTintMode);
            }
        }
    }

    /**
     * Takes height before width. Example: width 200, height 48 and insets left 4, top 6, right 4,
     * bottom 6 give mask bounds 4,6,196,42, matching the inset content. Has no effect before the
     * ripple tree exists.
     */
    void updateMaskBounds(int height, int width) {
        if (rippleMask != null) {
            rippleMask.setBounds(
                    insetLeft,
                    insetTop,
                    width - insetRight,
                    height - insetBottom);
        }
    }
}
