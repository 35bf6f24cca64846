// Stand-in for Applandeo Material-Calendar-View's CalendarView (com.applandeo.materialcalendarview). The only
// served build (1.9.2) is AndroidX + Kotlin and does not resolve beside support library 28. This one shows one
// month at a time (arrows to page, none before the minimum date's month), each day a TextView with the first
// EventDay image of that day under its number; disabled days and days before the minimum date are greyed. A tap
// on a day calls the OnDayClickListener with that day's EventDay, or an EventDay of the day when it has none.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final Button previous, next;
    private final LinearLayout grid;
    private final List<EventDay> events = new ArrayList<>();
    private final Set<Integer> disabled = new HashSet<>();
    private Calendar minimumDate;
    private OnDayClickListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Calendar attributes set in XML are not read here, since attrs only reach LinearLayout,
        // whereas the library's view reads its own attributes such as its colours.
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        previous = new Button(context);
        previous.setText("<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        next = new Button(context);
        next.setText(">");
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        // Months change only through these arrow buttons, whereas the library also pages by
        // swiping.
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                render();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stub has no maximum date, so paging forward never stops, unlike the
                // library, which can bound it with setMaximumDate.
                month.add(Calendar.MONTH, 1);
                render();
            }
        });

        LinearLayout weekDays = new LinearLayout(context);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        SimpleDateFormat shortName = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            weekDays.addView(cell(shortName.format(day.getTime())), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        addView(weekDays);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int monthKey(Calendar c) {
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        previous.setEnabled(minimumDate == null || monthKey(month) > monthKey(minimumDate));
        grid.removeAllViews();
        int lead = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            int dayOfMonth = i - lead + 1;
            // Cells before and after the month stay blank here, whereas the library fills them
            // with the neighbouring months' days in a lighter colour.
            TextView view = cell(dayOfMonth >= 1 && dayOfMonth <= days ? String.valueOf(dayOfMonth) : "");
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (dayOfMonth < 1 || dayOfMonth > days) {
                continue;
            }
            final Calendar day = new GregorianCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH), dayOfMonth);
            boolean grey = disabled.contains(key(day)) || (minimumDate != null && key(day) < key(minimumDate));
            // Days are only grey or black here, so today is not marked, unlike the library, which
            // gives the current day its own label colour.
            view.setTextColor(grey ? Color.LTGRAY : Color.BLACK);
            final EventDay event = eventOn(day);
            Drawable image = event == null ? null : imageOf(event);
            if (image != null) {
                int width = Math.min(Math.max(image.getIntrinsicWidth(), 1), (int) (32 * density));
                int height = image.getIntrinsicHeight() <= 0 ? width
                        : width * image.getIntrinsicHeight() / Math.max(image.getIntrinsicWidth(), 1);
                image.setBounds(0, 0, width, height);
                view.setCompoundDrawables(null, null, null, image);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDayClick(event != null ? event : new EventDay(day));
                    }
                }
            });
        }
    }

    private EventDay eventOn(Calendar day) {
        for (EventDay event : events) {
            if (event.getCalendar() != null && key(event.getCalendar()) == key(day)) {
                return event;
            }
        }
        return null;
    }

    private Drawable imageOf(EventDay event) {
        Object image = event.getImageDrawable();
        if (image instanceof Integer) {
            return ContextCompat.getDrawable(getContext(), (Integer) image);
        }
        return (Drawable) image;
    }

    public void setMinimumDate(Calendar calendar) {
        minimumDate = calendar;
        if (monthKey(month) < monthKey(calendar)) {
            month.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        }
        render();
    }

    public void setEvents(List<EventDay> eventDays) {
        events.clear();
        events.addAll(eventDays);
        render();
    }

    public void setDisabledDays(List<Calendar> days) {
        disabled.clear();
        for (Calendar day : days) {
            disabled.add(key(day));
        }
        render();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        listener = onDayClickListener;
    }
}
