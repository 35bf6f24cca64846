package com.evvaro.india.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.Leave_OD_Detail_Activity;
import com.evvaro.india.Rows;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.R;
import com.evvaro.india.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

import static com.evvaro.india.Fragment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    @Rule
    public final Server server = new Server();

    private static void type(HomeActivity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** Taps a date field and sets the day daysFromToday in its picker. */
    private static Calendar pick(HomeActivity home, int id, int daysFromToday) {
        home.findViewById(id).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        press(DialogInterface.BUTTON_POSITIVE);
        return day;
    }

    private static String mdy(Calendar c) {
        return (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR);
    }

    @Test
    public void applyLeave() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        MaterialSpinner charge = home.findViewById(R.id.input_drop_down_charge);
        Server.waitUntil(() -> charge.getAdapter() != null && StubServer.last("Reportingto") != null);
        idle();
        type(home, R.id.no_of_days, "2");
        Calendar start = pick(home, R.id.StartDate, 1);
        Calendar end = pick(home, R.id.EndDate, 2);
        type(home, R.id.Reason, "Family function");
        type(home, R.id.addStay, "Pune");
        charge.setSelection(2);
        idle();
        home.findViewById(R.id.RBtn_NotAccess).performClick();
        type(home, R.id.emergency_name, "Kiran Rao");
        type(home, R.id.ConPhoneNumber, "9876512345");
        home.findViewById(R.id.btn_done).performClick();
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
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((EditText) home.findViewById(R.id.Reason)).getText().toString());
    }

    @Test
    public void leaveFormChecksInOrder() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        MaterialSpinner charge = home.findViewById(R.id.input_drop_down_charge);
        Server.waitUntil(() -> charge.getAdapter() != null);
        idle();
        home.findViewById(R.id.EndDate).performClick();
        assertEquals("Select Start Date First", ShadowToast.getTextOfLatestToast());
        String[] errors = {"Enter number of days", "Select start date", "Select End date", "Enter Reason",
                "Enter address of stay", "Please select charge given to", "Enter emergency contact person name",
                "Enter emergency contact person Number"};
        int[] layouts = {R.id.input_layout_no_of_days, R.id.input_layout_StartDate, R.id.input_layout_EndDate,
                R.id.input_layout_reason, R.id.input_layout_addStay, 0, R.id.input_layout_emergency_name,
                R.id.input_layout_ConPhoneNumber};
        Runnable[] fill = {() -> type(home, R.id.no_of_days, "1"), () -> pick(home, R.id.StartDate, -7),
                () -> pick(home, R.id.EndDate, 0), () -> type(home, R.id.Reason, "Sick"),
                () -> type(home, R.id.addStay, "Home"), () -> charge.setSelection(1),
                () -> type(home, R.id.emergency_name, "Kiran Rao"), () -> type(home, R.id.ConPhoneNumber, "98765")};
        for (int i = 0; i < errors.length; i++) {
            home.findViewById(R.id.btn_done).performClick();
            CharSequence error = layouts[i] == 0 ? charge.getError()
                    : ((TextInputLayout) home.findViewById(layouts[i])).getError();
            assertEquals(errors[i], String.valueOf(error));
            fill[i].run();
            idle();
        }
        home.findViewById(R.id.btn_done).performClick();
        assertEquals("Enter emergency contact person Number",
                String.valueOf(((TextInputLayout) home.findViewById(R.id.input_layout_ConPhoneNumber)).getError()));
        assertEquals(null, StubServer.last("LeaveApp"));
    }

    private static RecyclerView list(HomeActivity home, int id) throws Exception {
        RecyclerView list = home.findViewById(id);
        Server.waitUntil(() -> list.getAdapter() != null);
        idle();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myLeavesTallyAndDetail() throws Exception {
        CommonMethod.saveLeaveNumber(RuntimeEnvironment.getApplication(), 3);
        HomeActivity home = openTile("57", "Leave");
        home.findViewById(R.id.btn_leave_detail).performClick();
        RecyclerView tally = list(home, R.id.no_of_leave_recycler_view);
        assertEquals("Leave Detail : 2/15", ((TextView) home.findViewById(R.id.no_of_leave)).getText().toString());
        assertEquals("10 Jan 2024", text(Screens.row(tally, 0), R.id.date));
        assertEquals("Sick", text(Screens.row(tally, 0), R.id.reason));

        home.findViewById(R.id.btn_applied_leave).performClick();
        RecyclerView mine = list(home, R.id.recyler_view_leave_apply);
        assertEquals(0, CommonMethod.getLeaveNumber(home));
        assertEquals(2, mine.getAdapter().getItemCount());
        View row = Screens.row(mine, 1);
        assertEquals("Status \u2013 Decline", text(row, R.id.tvStatus));
        assertEquals("Decline Reason - Quarter-end closing", text(row, R.id.tvDeclineReason));
        assertEquals("Start Date - 28/02/2024 | End Date - 28/02/2024", text(row, R.id.tvDate));
        Rows.tap(mine, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Leave_OD_Detail_Activity detail = Robolectric.buildActivity(Leave_OD_Detail_Activity.class, intent).setup().get();
        assertEquals("Status - Pending", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("No of Days - 2", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_parent).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.leave_parent).getVisibility());
    }

    @Test
    public void approveLeaveFromTheList() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        Server.waitUntil(() -> home.findViewById(R.id.btn_leave_permission).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.floatAcceptLeave).getVisibility());
        home.findViewById(R.id.btn_leave_permission).performClick();
        RecyclerView pending = list(home, R.id.recyler_view_leave_permission);
        assertEquals("Ravi Kumar", text(Screens.row(pending, 0), R.id.tv_name));
        Screens.swipe(pending, 0).findViewById(R.id.btn_Accept).performClick();
        Server.waitUntil(() -> "Accept".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> q = StubServer.query("LeaveApprove");
        assertEquals("1045", q.get("Refno"));
        assertEquals("Accept", q.get("Status"));
        assertTrue(StubServer.last("LeaveApprove").startsWith("GET service.example "));
        assertEquals(0, pending.getAdapter().getItemCount());

        home.findViewById(R.id.btn_down_leave_permmission).performClick();
        idle();
        home.findViewById(R.id.RBtn_Accept).performClick();
        home.findViewById(R.id.btn_applied_leave).performClick();
        Server.waitUntil(() -> StubServer.last("LeaveGridHODAcc") != null && pending.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("Status \u2013 Accept", text(Screens.row(pending, 0), R.id.tvStatus));
    }

    @Test
    public void declineLeaveInItsDetail() throws Exception {
        HomeActivity home = openTile("57", "Leave");
        Server.waitUntil(() -> home.findViewById(R.id.btn_leave_permission).isEnabled());
        home.findViewById(R.id.floatAcceptLeave).performClick();
        Rows.tap(list(home, R.id.recyler_view_leave_permission), 0);
        Leave_OD_Detail_Activity detail = Robolectric.buildActivity(Leave_OD_Detail_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView history = detail.findViewById(R.id.no_of_leave);
        Server.waitUntil(() -> history.getText().length() > 0);
        assertEquals("Leave History : 1/15", history.getText().toString());
        assertEquals("61", StubServer.query("Leave").get("SerialNo"));

        detail.findViewById(R.id.btn_comment).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please write your reason",
                String.valueOf(((TextInputLayout) reason.findViewById(R.id.inputLayoutIns)).getError()));
        ((EditText) reason.findViewById(R.id.customFeedback)).setText("Audit week");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(reason.isShowing());
        Server.waitUntil(() -> StubServer.last("LeaveApprove") != null);
        assertTrue(StubServer.last("LeaveApprove").startsWith("GET hr-portal.example "));
        assertEquals("1045", StubServer.query("LeaveApprove").get("Refno"));
        assertEquals("Decline", StubServer.query("LeaveApprove").get("Status"));
        assertEquals("Audit week", StubServer.query("LeaveApprove").get("Remark"));
        assertEquals("Status \u2013 Decline", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_parent).getVisibility());

        detail.onBackPressed();
        assertTrue(Leave_OD_Detail_Activity.flag_check_LeaveODDetal);
        assertEquals("Leave_detail", Leave_OD_Detail_Activity.OD_Check);
    }
}
