/*
 * Builds label Drawables by stacking a resource background under a text layer in a LayerDrawable,
 * and also returns an inset circle drawable. getDrawableText draws centered text into a fixed
 * 96x48 bitmap. getRecDrawableWithText uses that method, while getCircleDrawableWithText calls
 * CalendarUtils.getDrawableText with the same arguments.
 */
package com.evvaro.india.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.evvaro.india.R;

public final class DrawableUtils {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private DrawableUtils() {
    }

    public static Drawable getCircleDrawableWithText(Context context, String text) {

        // Index 0 is drawn first, so the text layer at index 1 sits on top of the background.
        Drawable[] layers = new Drawable[2];

        layers[0] = ContextCompat.getDrawable(context, R.drawable.sample_circle);

        layers[1] =
                CalendarUtils.getDrawableText(
                        context, text, null, android.R.color.white, 12
                );

        return new LayerDrawable(layers);
    }

    public static Drawable getRecDrawableWithText(Context context, String text) {
        Drawable[] layers = new Drawable[2];

        layers[0] = ContextCompat.getDrawable(context, R.drawable.calender_bg);

        // Passes a null typeface, which falls back to bold, and a color resource id rather than an
        // ARGB value.
        layers[1] =
                getDrawableText(
                        context, text, null, android.R.color.white, 12
                );

        return new LayerDrawable(layers);
    }

    public static Drawable generateCircleDrawable(Context context) {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        int colorId = ContextCompat.getColor(context, R.color.Primary_text);
        oval.getPaint().setColor(colorId);

        // The returned drawable is the sample_circle resource wrapped with zero inset on every
        // side.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.sample_circle);
        return new InsetDrawable(drawable, 0);
    }


    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int color,
                                           int textSize) {
        Resources resources = context.getResources();
        // Scales by display density only, not the user's font scale; for example, 12 at density
        // 2.0 gives 24 px, and the cast truncates any fraction.
        int spToPx = (int) (textSize * resources.getDisplayMetrics().density);
        // The canvas size is fixed, so text wider than 96 px is clipped at both edges.
        Bitmap bitmap = Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        }
        paint.setTypeface(typeface);
        // color is resolved as a color resource id.
        paint.setColor(ContextCompat.getColor(context, color));
        paint.setTextSize(spToPx);
        Rect textBounds = new Rect();
        // text must be non-null, because text.length() is called on it.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Centers the text horizontally; for example, text 20 px wide gives x = (96 - 20) / 2 =
        // 38.
        int xPos = (canvas.getWidth() - textBounds.width()) / 2;
        // Places the baseline half the text height below the middle; for example, a height of 14
        // gives y = (48 + 14) / 2 = 31.
        int yPos = (int) ((canvas.getHeight() + textBounds.height()) / 2);
        canvas.drawText(text, xPos, yPos, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
