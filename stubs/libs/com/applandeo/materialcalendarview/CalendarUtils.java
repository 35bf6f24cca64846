// Stand-in for Applandeo Material-Calendar-View's CalendarUtils (see CalendarView for why).
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** The text drawn in the given colour resource and size (sp), centred on a bitmap just large enough. */
    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int color, int size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT_BOLD);
        paint.setColor(ContextCompat.getColor(context, color));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = Math.max(1, bounds.width() + 8), height = Math.max(1, bounds.height() + 8);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, width / 2f, height / 2f - (bounds.top + bounds.bottom) / 2f, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
