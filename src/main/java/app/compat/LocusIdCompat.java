/*
 * Reads the string id of a LocusId, and records on a view the attribute set and typed values it
 * was built with for a styleable and default style.
 */
package app.compat;

import android.content.Context;
import android.content.LocusId;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class LocusIdCompat {
    public static String getLocusIdString(final LocusId locusId) {
        return locusId.getId();
    }

    public static void saveStyleableAttributeData(final View view, final Context context, final int[] styleable, final AttributeSet attrs, final TypedArray typedArray, final int defStyleAttr, final int defStyleRes) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
    }
}
