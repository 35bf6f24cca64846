// Stand-in for AnalogClockView (com.imankur.analogclockview), which no repository reachable here serves. Draws a
// clock face with hour and minute hands showing the current time in the zone given by setTimeZone, and redraws
// at the next minute.
package com.imankur.analogclockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

public class AnalogClock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeZone timeZone = TimeZone.getDefault();

    public AnalogClock(Context context) {
        this(context, null);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTimeZone(String id) {
        timeZone = TimeZone.getTimeZone(id);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (radius <= 0) {
            return;
        }
        paint.setStrokeWidth(radius / 20);
        canvas.drawCircle(cx, cy, radius, paint);

        Calendar now = Calendar.getInstance(timeZone);
        float minutes = now.get(Calendar.MINUTE);
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, radius * 0.5f, hours * 30f, radius / 12);
        drawHand(canvas, cx, cy, radius * 0.8f, minutes * 6f, radius / 20);

        long millisToNextMinute = 60000 - now.getTimeInMillis() % 60000;
        postInvalidateDelayed(millisToNextMinute);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float length, float degrees, float width) {
        double angle = Math.toRadians(degrees - 90);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * length), cy + (float) (Math.sin(angle) * length), paint);
    }
}
