/*
 * Drives the leave, OD and attendance screens of HomeActivity under Robolectric. The tests fill
 * forms and tap list rows and dialogs, then check both what the screens show and the query
 * parameters that StubServer recorded for each web-service call. Each test opens a home tile for
 * an employee number and waits with Server.waitUntil for background loads. It then calls idle so
 * the main looper catches up before asserting. A @Before hook delays every paused AsyncTask by 100
 * ms on its own thread; one test swaps that executor to hold tasks back, and the at helper shifts
 * the default time zone to test time-of-day rules.
 */
package com.evvaro.india.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.Leave_OD_Detail_Activity;
import com.evvaro.india.Rows;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.R;
import com.evvaro.india.Server;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

import static com.evvaro.india.Fragment.Screens.*;
import static com.evvaro.india.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * JUnit applies this rule around each test; the tests poll it through Server.waitUntil and
     * read requests back through StubServer.
     */
    @Rule
    public final Server server = new Server();

    /**
     * As on a phone, a save (an AsyncTask) takes a moment to come back: the list updates its row first. Without this
     * delay a warm test JVM can get the stand-in's reply in before the row's own update runs.
     */
    @Before
    public void networkTakesAMoment() {
        // Each task gets its own new thread, so several saves can run at once and finish in any
        // order; within a test this executor stays in force until another overrideExecutor call
        // replaces it.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt during the delay drops the task, so it never runs.
                return;
            }
            task.run();
        }).start());
    }

    @Test
    public void applyLeave() throws Exception {
        // The first argument is the employee number; it reappears as Asno in the LeaveApp request
        // asserted below.
        HomeActivity home = openTile("57", "Leave");
        MaterialSpinner charge = home.findViewById(R.id.input_drop_down_charge);
        // The spinner adapter and the Reportingto request both load in the background and must be
        // present before the form is filled.
        Server.waitUntil(() -> charge.getAdapter() != null && StubServer.last("Reportingto") != null);
        idle();
        type(home, R.id.no_of_days, "2");
        date(home, R.id.StartDate, inDays(1));
        date(home, R.id.EndDate, inDays(2));
        // A start date later than the chosen end date (day 3 against day 2) clears EndDate, which
        // the next assert checks; the dates are then picked again in order.
        date(home, R.id.StartDate, inDays(3));
        assertEquals("", text(home, R.id.EndDate));
        // The returned Calendars feed mdy, so the expected SDate and EDate follow the same date
        // format the request uses.
        Calendar start = date(home, R.id.StartDate, inDays(1));
        Calendar end = date(home, R.id.EndDate, inDays(2));
        type(home, R.id.Reason, "Family function");
        type(home, R.id.addStay, "Pune");
        // Spinner position 2 is the entry whose name is sent as ChG.
        charge.setSelection(2);
        idle();
        // Choosing this radio button makes the access parameter No.
        home.findViewById(R.id.RBtn_NotAccess).performClick();
        type(home, R.id.emergency_name, "Kiran Rao");
        type(home, R.id.ConPhoneNumber, "9876512345");
        home.findViewById(R.id.btn_done).performClick();
        // dialogText stays null until the success dialog appears after the LeaveApp reply.
        Server.waitUntil(() -> dialogText() != null);

        assertEquals("Successfully applied for your leave ", dialogText());
        Map<String, String> q = StubServer.query("LeaveApp");
        assertEquals("57", q.get("Asno"));
        assertEquals("12", q.get("HAsno"));
        assertEquals("2", q.get("Nos"));
        assertEquals(mdy(start), q.get("SDate"));
        assertEquals(mdy(end), q.get("EDate"));
        assertEquals("Family function", q.get("Reason"));
        assertEquals("No", q.get("access"));
        assertEquals("Pune", q.get("Address"));
        assertEquals("Kiran Rao", q.get("ECPerson"));
        assertEquals("9876512345", q.get("EContact"));
        assertEquals("Meera Nair", q.get("ChG"));
        // Confirming the success dialog resets the form, which shows as an empty Reason field.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((EditText) home.findViewById(R.id.Reason)).getText().toString());
    }

    @Test
    public void leaveFormChecksInOrder() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        MaterialSpinner charge = home.findViewById(R.id.input_drop_down_charge);
        Server.waitUntil(() -> charge.getAdapter() != null);
        idle();
        // Tapping EndDate before any start date only shows a toast; no date picker result is
        // needed.
        home.findViewById(R.id.EndDate).performClick();
        assertEquals("Select Start Date First", ShadowToast.getTextOfLatestToast());
        // errors, layouts and fill are parallel arrays in validation order: each click on done
        // shows only the first unmet field's error, then that field is filled so the next click
        // reaches the next check.
        String[] errors = {"Enter number of days", "Select start date", "Select End date", "Enter Reason",
                "Enter address of stay", "Please select charge given to", "Enter emergency contact person name",
                "Enter emergency contact person Number"};
        // A 0 marks the charge spinner, whose error is read from the MaterialSpinner itself
        // instead of a TextInputLayout.
        int[] layouts = {R.id.input_layout_no_of_days, R.id.input_layout_StartDate, R.id.input_layout_EndDate,
                R.id.input_layout_reason, R.id.input_layout_addStay, 0, R.id.input_layout_emergency_name,
                R.id.input_layout_ConPhoneNumber};
        // A start seven days back and an end of today are accepted; the phone number filled last
        // has only five digits, so the final check still fails.
        Runnable[] fill = {() -> type(home, R.id.no_of_days, "1"), () -> date(home, R.id.StartDate, inDays(-7)),
                () -> date(home, R.id.EndDate, inDays(0)), () -> type(home, R.id.Reason, "Sick"),
                () -> type(home, R.id.addStay, "Home"), () -> charge.setSelection(1),
                () -> type(home, R.id.emergency_name, "Kiran Rao"), () -> type(home, R.id.ConPhoneNumber, "98765")};
        for (int i = 0; i < errors.length; i++) {
            home.findViewById(R.id.btn_done).performClick();
            CharSequence error = layouts[i] == 0 ? charge.getError()
                    : error(home, layouts[i]);
            assertEquals(errors[i], String.valueOf(error));
            fill[i].run();
            idle();
        }
        // With every field filled but a five-digit phone number, the phone error remains and no
        // LeaveApp request is sent.
        home.findViewById(R.id.btn_done).performClick();
        assertEquals("Enter emergency contact person Number",
                String.valueOf(error(home, R.id.input_layout_ConPhoneNumber)));
        assertEquals(null, StubServer.last("LeaveApp"));
    }

    @Test
    public void myLeavesTallyAndDetail() throws Exception {
        // The stored leave count shows as the tile badge; opening the applied-leave list resets it
        // to 0.
        CommonMethod.saveLeaveNumber(RuntimeEnvironment.getApplication(), 3);
        HomeActivity home = openTile("57", "Leave");
        assertEquals("3", Screens.badge);
        home.findViewById(R.id.btn_leave_detail).performClick();
        RecyclerView tally = list(home, R.id.no_of_leave_recycler_view);
        assertEquals("Leave Detail : 2/15", text(home, R.id.no_of_leave));
        assertEquals("10 Jan 2024", text(Rows.row(tally, 0), R.id.date));
        assertEquals("Sick", text(Rows.row(tally, 0), R.id.reason));

        home.findViewById(R.id.btn_applied_leave).performClick();
        RecyclerView mine = list(home, R.id.recyler_view_leave_apply);
        // Viewing the applied list is what clears the saved leave number.
        assertEquals(0, CommonMethod.getLeaveNumber(home));
        assertEquals(2, mine.getAdapter().getItemCount());
        View row = Rows.row(mine, 1);
        assertEquals("Status \u2013 Decline", text(row, R.id.tvStatus));
        assertEquals("Decline Reason - Quarter-end closing", text(row, R.id.tvDeclineReason));
        assertEquals("Start Date - 28/02/2024 | End Date - 28/02/2024", text(row, R.id.tvDate));
        // Robolectric records the started intent instead of launching the activity, so the detail
        // screen is built from that intent.
        Rows.tap(mine, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Leave_OD_Detail_Activity detail = Robolectric.buildActivity(Leave_OD_Detail_Activity.class, intent).setup().get();
        assertEquals("Status - Pending", text(detail, R.id.tvStatus));
        assertEquals("No of Days - 2", text(detail, R.id.tv_name));
        // A pending leave viewed by its applicant shows neither action area.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_parent).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.leave_parent).getVisibility());
    }

    @Test
    public void approveLeaveFromTheList() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        // The permission button is enabled only after background loading, so the test waits for it
        // before counting on the list.
        Server.waitUntil(() -> home.findViewById(R.id.btn_leave_permission).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.floatAcceptLeave).getVisibility());
        home.findViewById(R.id.btn_leave_permission).performClick();
        RecyclerView pending = list(home, R.id.recyler_view_leave_permission);
        assertEquals("Ravi Kumar", text(Rows.row(pending, 0), R.id.tv_name));
        // Swiping row 0 reveals its Accept button; accepting sends LeaveApprove with an empty
        // remark and removes the row from the list.
        Rows.swipe(pending, 0).findViewById(R.id.btn_Accept).performClick();
        Server.waitUntil(() -> "Accept".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> q = StubServer.query("LeaveApprove");
        assertEquals("1045", q.get("Refno"));
        assertEquals("Accept", q.get("Status"));
        assertEquals("", q.get("Remark"));
        // The request line starts with the method and host, which shows which server the list
        // action uses; the decline from the detail screen below goes to a different host.
        assertTrue(StubServer.last("LeaveApprove").startsWith("GET service.example "));
        assertEquals(0, pending.getAdapter().getItemCount());

        // The filter panel's Accept choice and btn_applied_leave reload the permission list
        // through LeaveGridHODAcc, which returns one accepted row.
        home.findViewById(R.id.btn_down_leave_permmission).performClick();
        idle();
        home.findViewById(R.id.RBtn_Accept).performClick();
        home.findViewById(R.id.btn_applied_leave).performClick();
        Server.waitUntil(() -> StubServer.last("LeaveGridHODAcc") != null && pending.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("Status \u2013 Accept", text(Rows.row(pending, 0), R.id.tvStatus));
    }

    @Test
    public void declineLeaveInItsDetail() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        Server.waitUntil(() -> home.findViewById(R.id.btn_leave_permission).isEnabled());
        // The floating button opens the pending list without the permission button.
        home.findViewById(R.id.floatAcceptLeave).performClick();
        Rows.tap(list(home, R.id.recyler_view_leave_permission), 0);
        Leave_OD_Detail_Activity detail = open(home, Leave_OD_Detail_Activity.class);
        TextView history = detail.findViewById(R.id.no_of_leave);
        // The history line fills in only after a Leave request, which carries the applicant's
        // SerialNo 61 rather than the approver's 57.
        Server.waitUntil(() -> history.getText().length() > 0);
        assertEquals("Leave History : 1/15", history.getText().toString());
        assertEquals("61", StubServer.query("Leave").get("SerialNo"));

        detail.findViewById(R.id.btn_comment).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Pressing OK with an empty remark keeps the dialog open and sets an error on its input
        // layout.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please write your reason",
                String.valueOf(((TextInputLayout) reason.findViewById(R.id.inputLayoutIns)).getError()));
        remark("Audit week");
        assertFalse(reason.isShowing());
        Server.waitUntil(() -> StubServer.last("LeaveApprove") != null);
        // Declining from the detail screen sends to a different host than accepting from the list.
        assertTrue(StubServer.last("LeaveApprove").startsWith("GET hr-portal.example "));
        assertEquals("1045", StubServer.query("LeaveApprove").get("Refno"));
        assertEquals("Decline", StubServer.query("LeaveApprove").get("Status"));
        assertEquals("Audit week", StubServer.query("LeaveApprove").get("Remark"));
        assertEquals("Status \u2013 Decline", text(detail, R.id.tvStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_parent).getVisibility());

        // Going back sets two static fields on Leave_OD_Detail_Activity, and they stay set after
        // the activity is gone.
        detail.onBackPressed();
        assertTrue(Leave_OD_Detail_Activity.flag_check_LeaveODDetal);
        assertEquals("Leave_detail", Leave_OD_Detail_Activity.OD_Check);
    }

    /** Runs body with the phone's clock zone set so that it is now hour:30 there. */
    private static void at(int hour, Callable<Void> body) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Minutes since UTC midnight right now, 0 to 1439.
        long now = System.currentTimeMillis() % 86400000L / 60000L;
        // Offset in minutes wrapped into -720..719 so the GMT id stays in range. At 02:00 UTC
        // (120) and hour 8: 510-120=390, giving GMT+06:30 and local 08:30. At 20:00 UTC (1200):
        // 510-1200=-690, giving GMT-11:30 and again 08:30.
        long offset = ((hour * 60 + 30 - now) % 1440 + 1440 + 720) % 1440 - 720;
        // %+03d writes a sign and two digits such as +06 or -11; the minutes take the absolute
        // remainder because offset % 60 is negative for negative offsets.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:%02d", offset / 60, Math.abs(offset % 60))));
        try {
            body.call();
        } finally {
            // Restoring in finally keeps the shifted zone from leaking into later tests even when
            // body throws.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void applyOdBetweenSevenAndEleven() throws Exception {
        // At 08:30 local time the OD form is open and its start date is preset to today.
        at(8, () -> {
            HomeActivity home = openTile("57", "OD");
            Server.waitUntil(() -> StubServer.last("Reportingto") != null);
            idle();
            Calendar today = Calendar.getInstance();
            // The start date reads day/month/year with no zero padding, built the same way here.
            assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                    + today.get(Calendar.YEAR), ((EditText) home.findViewById(R.id.startDate)).getText().toString());
            type(home, R.id.tour_des, "Port survey");
            Calendar end = date(home, R.id.endDate, inDays(1));
            type(home, R.id.agenda, "Berth inspection");
            type(home, R.id.Place, "Kandla port");
            type(home, R.id.addStay, "Hotel Sagar");
            type(home, R.id.emergency_name, "Kiran Rao");
            // Submitting without a phone number stops at that field's error, so no ODApp request
            // goes out yet.
            home.findViewById(R.id.btn_done).performClick();
            assertEquals("Enter emergency contact person Number",
                    String.valueOf(error(home, R.id.input_layout_ConPhoneNumber)));
            type(home, R.id.ConPhoneNumber, "9876512345");
            home.findViewById(R.id.btn_done).performClick();
            Server.waitUntil(() -> dialogText() != null);
            assertEquals("Successfully applied your OD ", dialogText());
            Map<String, String> q = StubServer.query("ODApp");
            assertEquals("57", q.get("Asno"));
            assertEquals("12", q.get("HAsno"));
            assertEquals("Port survey", q.get("TDesc"));
            assertEquals(mdy(today), q.get("SDate"));
            assertEquals(mdy(end), q.get("EDate"));
            assertEquals("Berth inspection", q.get("Agenda"));
            assertEquals("Kandla port", q.get("Places"));
            // No access choice is touched here, so access is sent as Yes.
            assertEquals("Yes", q.get("access"));
            assertEquals("Hotel Sagar", q.get("Address"));
            assertEquals("9876512345", q.get("EContact"));
            return null;
        });
        // At 11:30 local time the done button is disabled and its text names the allowed window.
        at(11, () -> {
            HomeActivity home = openTile("57", "OD");
            Button done = home.findViewById(R.id.btn_done);
            assertEquals("Available b/w 7-11 AM", done.getText().toString());
            assertFalse(done.isEnabled());
            return null;
        });
    }

    @Test
    public void odApprovalOnlyOnItsStartDayExceptForTwoApprovers() throws Exception {
        // Same badge-and-reset flow as leave, using the OD counter.
        CommonMethod.saveODNumber(RuntimeEnvironment.getApplication(), 2);
        HomeActivity home = openTile("57", "OD");
        assertEquals("2", Screens.badge);
        home.findViewById(R.id.btn_applied_od).performClick();
        View mine = Rows.row(list(home, R.id.recyler_view_OD_apply), 0);
        assertEquals(0, CommonMethod.getODNumber(home));
        assertEquals("Place - Kandla port", text(mine, R.id.tvPlace));
        assertEquals("Description - Port survey", text(mine, R.id.tvDescription));

        home.findViewById(R.id.btn_down_od_apply).performClick();
        Server.waitUntil(() -> home.findViewById(R.id.btn_od_permission).isEnabled());
        home.findViewById(R.id.btn_od_permission).performClick();
        // Employee 57 cannot accept an OD whose start day is not today: a dialog explains, and no
        // ODApprove request is sent.
        Rows.swipe(list(home, R.id.recyler_view_OD_permission), 0).findViewById(R.id.btn_Accept).performClick();
        assertEquals("Only current day OD is allowed to accept/decline", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        Rows.tap(home.findViewById(R.id.recyler_view_OD_permission), 0);
        Leave_OD_Detail_Activity detail = open(home, Leave_OD_Detail_Activity.class);
        assertEquals("Kandla port", text(detail, R.id.tvPlace));
        // The detail screen's complete button gives the same refusal.
        detail.findViewById(R.id.btn_complete).performClick();
        assertEquals("Only current day OD is allowed to accept/decline", dialogText());
        assertEquals(null, StubServer.last("ODApprove"));

        // Opened as employee 15, the same kind of row can be declined; the decline asks for a
        // remark and then sends ODApprove.
        HomeActivity approver = openTile("15", "OD");
        approver.findViewById(R.id.floatAcceptOD).performClick();
        RecyclerView pending = list(approver, R.id.recyler_view_OD_permission);
        assertEquals("Meera Nair", text(Rows.row(pending, 0), R.id.tv_name));
        Rows.swipe(pending, 0).findViewById(R.id.btn_Decline).performClick();
        remark("Send a junior");
        Server.waitUntil(() -> StubServer.last("ODApprove") != null);
        Map<String, String> q = StubServer.query("ODApprove");
        assertEquals("2211", q.get("Refno"));
        assertEquals("Decline", q.get("Status"));
        assertEquals("Send a junior", q.get("Remark"));
    }

    @Test
    public void twoOdsAcceptedBeforeEitherIsSentAreEachApproved() throws Exception {
        HomeActivity approver = openTile("15", "OD");
        approver.findViewById(R.id.floatAcceptOD).performClick();
        RecyclerView pending = list(approver, R.id.recyler_view_OD_permission);
        assertEquals(2, pending.getAdapter().getItemCount());
        List<Runnable> waiting = new ArrayList<>();
        // Tasks are only collected here, so neither approval request runs until both rows have
        // been accepted; this checks that each keeps its own reference number.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        Rows.swipe(pending, 0).findViewById(R.id.btn_Accept).performClick();
        // Accepting removes row 0 at once, so the second entry moves up to index 0.
        idle(1000);
        assertEquals("Kiran Rao", text(Rows.row(pending, 0), R.id.tv_name));
        Rows.swipe(pending, 0).findViewById(R.id.btn_Accept).performClick();
        idle(1000);
        assertEquals(0, pending.getAdapter().getItemCount());
        // Both tasks are released together and race; the requests are sorted before comparing
        // because they can arrive in either order.
        waiting.forEach(task -> new Thread(task).start());
        Server.waitUntil(() -> StubServer.requests().stream().filter(r -> r.contains("/ODApprove?")).count() == 2);
        assertEquals(Arrays.asList("GET service.example /Service.asmx/ODApprove?Refno=2211&Remark=&Status=Accept",
                "GET service.example /Service.asmx/ODApprove?Refno=2214&Remark=&Status=Accept"),
                StubServer.requests().stream().filter(r -> r.contains("/ODApprove?")).sorted().collect(Collectors.toList()));
    }

    @Test
    public void monthlyAttendance() throws Exception {
        HomeActivity home = openTile("57", "Attendance");
        RecyclerView days = list(home, R.id.deposit_request_list);
        Calendar today = Calendar.getInstance();
        // The screen opens on the current month with one row per day so far, so the count equals
        // today's day of month.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), days.getAdapter().getItemCount());
        Map<String, String> q = StubServer.query("Attendance");
        assertEquals("57", q.get("SerialNo"));
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), q.get("Months"));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), q.get("Years"));
        assertEquals("Employee : Asha Rao", text(home, R.id.Emp_name));

        MaterialSpinner year = home.findViewById(R.id.input_drop_down_year);
        // The last year entry and month position 3 give a request with Months=3 and last year's
        // Years, as asserted below.
        year.setSelection(year.getAdapter().getCount() - 1);
        idle();
        MaterialSpinner month = home.findViewById(R.id.input_drop_down_month);
        month.setSelection(3);
        idle();
        home.findViewById(R.id.btn_show).performClick();
        // Waits for both the new request and the 31-row list, because the old list stays on screen
        // until the reply arrives.
        Server.waitUntil(() -> "3".equals(StubServer.query("Attendance").get("Months")) && days.getAdapter().getItemCount() == 31);
        assertEquals(String.valueOf(today.get(Calendar.YEAR) - 1), StubServer.query("Attendance").get("Years"));
        View first = Rows.row(days, 0);
        assertEquals("01 Mar " + (today.get(Calendar.YEAR) - 1), text(first, R.id.Sn_no));
        assertEquals("09:12:00 ", text(first, R.id.inTime));
        assertEquals("06:16:00 ", text(first, R.id.OutTime));
        assertEquals("P", text(first, R.id.Att_status));
        // Row 5 is an absent day: the in time shows a placeholder character and the status is A.
        View absent = Rows.row(days, 5);
        assertEquals("\u23af", text(absent, R.id.inTime));
        assertEquals("A", text(absent, R.id.Att_status));
        View ninth = Rows.row(days, 8);
        // A missing out time shows Not Updated.
        assertEquals("Not Updated", text(ninth, R.id.OutTime));

        home.findViewById(R.id.btn_leave_detail).performClick();
        Server.waitUntil(() -> ((TextView) home.findViewById(R.id.no_of_leave)).getText().length() > 0);
        assertEquals("Leave Detail : 2/15", text(home, R.id.no_of_leave));
    }
}
