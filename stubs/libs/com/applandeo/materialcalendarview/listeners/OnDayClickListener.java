// Stand-in for Applandeo Material-Calendar-View's OnDayClickListener (see CalendarView for why).
package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
