package com.evvaro.india.Activity;

import android.os.Bundle;
import android.view.View;

import com.evvaro.india.R;

/**
 * Detail of an individual ticket (one raised to a named employee), opened from Ticket_EmpList_Adapter with the
 * extras of TicketDetailActivity plus mEmpHOD. The screen, its image preview and its Complete/Decline are those of
 * TicketDetailActivity; the update goes to UpdateTicketEmpIND. As in the list rows, "HOD" (a ticket assigned to
 * me) shows who raised it, "Employee" (a ticket I raised) shows whom it is assigned to.
 */
public class TicketEmployeeDetailActivity extends TicketDetailActivity {

    /** Set with flag_check_ticketDetail after an action, so that the home screen reopens the individual tickets. */
    public static boolean flag_check_ticketEmpDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("HOD".equals(getIntent().getStringExtra("mEmpHOD"))) {
            findViewById(R.id.tv_Department).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_PersonName).setVisibility(View.GONE);
        }
    }

    @Override
    String updateUrl() {
        return "http://ticket-service.example/Service.asmx/UpdateTicketEmpIND?";
    }

    @Override
    public void onBackPressed() {
        flag_check_ticketEmpDetail = click;
        super.onBackPressed();
    }
}
