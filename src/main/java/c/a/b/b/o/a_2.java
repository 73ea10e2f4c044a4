package c.a.b.b.o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class a_2 {
    /**
     * The colours an attribute gives: a colour-state-list or colour resource, or a colour value.
     * Null when the attribute is not set.
     */
    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            return AppCompatResources.getColorStateList(context, resourceId);
        }
        return attributes.getColorStateList(index);
    }
}
