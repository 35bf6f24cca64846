// Stand-in for Applandeo Material-Calendar-View's EventDay (see CalendarView for why): a day and the image that
// marks it, given as a Drawable or a drawable resource id.
package com.applandeo.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class EventDay {
    private final Calendar day;
    private final Object image;

    public EventDay(Calendar day) {
        this(day, null);
    }

    public EventDay(Calendar day, int drawableRes) {
        this(day, (Object) drawableRes);
    }

    public EventDay(Calendar day, Drawable drawable) {
        this(day, (Object) drawable);
    }

    private EventDay(Calendar day, Object image) {
        this.day = day;
        this.image = image;
    }

    public Calendar getCalendar() {
        return day;
    }

    /** A Drawable, an Integer resource id, or null. */
    public Object getImageDrawable() {
        return image;
    }
}
