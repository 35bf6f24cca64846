/*
 * Robolectric tests fill in the task form, page the calendar screen and open the task history, all
 * against StubServer. Each test then checks both what the user sees and the query parameters each
 * request carried. The Server rule starts StubServer and clears its log before every test. Each
 * test runs with the default time zone set to GMT+05:30 and with Employee.EASNO logged in, and the
 * old zone is put back afterwards. Replies arrive on background threads, so a test calls
 * Server.waitUntil before reading a result; that call keeps running the main looper until the
 * condition holds.
 */
package com.evvaro.india;

import static com.evvaro.india.Views.date;
import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.find;
import static com.evvaro.india.Views.inDays;
import static com.evvaro.india.Views.layOut;
import static com.evvaro.india.Views.mdy;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.TaskHistoryActivity;
import com.evvaro.india.Fragment.CalenderFragment;
import com.evvaro.india.Views.Done;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

/** Assign a task, the calendar of holidays, leaves and events, the task history. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    @Rule
    public final Server server = new Server();
    /**
     * Captured when the instance is built, before logIn changes it, so that restoreZone can put
     * the JVM's zone back; otherwise later test classes in the same JVM would run in GMT+05:30.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void logIn() {
        // a device in India ("GMT+05:30"), where the company's task times are kept
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        Employee.loggedIn(Employee.EASNO);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static View taskForm() throws Exception {
        // Home.form is given the type and assign-to spinner ids; the form returned is what every
        // helper below reads and types into.
        return Home.form("Task", R.id.input_drop_down_type, R.id.input_drop_down_other);
    }

    /** Picks the item at this position of a spinner whose first row is its hint. */
    private static void pick(View form, int id, int position) {
        // MaterialSpinner keeps its hint as adapter row 0, so position 0 selects adapter row 1,
        // the first real item.
        MaterialSpinner spinner = form.findViewById(id);
        spinner.setSelection(position + 1);
        // Laying out and idling lets the spinner's posted selection callback run, so the form sees
        // the new choice before the next step.
        layOut(spinner);
    }

    private static void time(View form, int id, int hour, int minute) {
        // The click opens a TimePickerDialog, which the latest-dialog lookup then casts to; a
        // field that opens any other dialog would fail the cast.
        form.findViewById(id).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the time-set listener posted by the positive button, so the field holds the time
        // before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void assignATaskToMyself() throws Exception {
        View form = taskForm();
        // Type position 0 is sent as "Follow-up" and priority position 2 as "High", as the
        // assertions below check.
        pick(form, R.id.input_drop_down_type, 0);
        Calendar due = inDays(7);
        date(form, R.id.StartDate, due);
        time(form, R.id.EndTime, 17, 30);
        type(form, R.id.Remark, "MIS report");
        type(form, R.id.Description, "Send the December MIS");
        pick(form, R.id.input_drop_down_priority, 2);
        form.findViewById(R.id.btn_done).performClick();

        // The success message comes in an AlertDialog shown after the server replies, so the test
        // polls until that dialog is the latest one.
        Server.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Successfully assign your task ", dialogText());
        Map<String, String> task = StubServer.query("TaskApp");
        assertEquals("57", task.get("Asno"));
        assertEquals("Follow-up", task.get("Type"));
        // mdy writes month and day without leading zeros, so a due date of 3 January 2026 is
        // expected as "1/3/2026".
        assertEquals(mdy(due), task.get("DueDate"));
        assertEquals("17:30:00", task.get("DueTime"));
        assertEquals("High", task.get("Priority"));
        assertEquals("MIS report", task.get("Subject"));
        assertEquals("Send the December MIS", task.get("Task"));
        // Without the Others radio the task is assigned to the user, sent as "M"; with no reminder
        // ticked, Reminder is "N" and the two reminder fields carry the fixed values asserted
        // below.
        assertEquals("M", task.get("Assign"));
        assertEquals("N", task.get("Reminder"));
        assertEquals("10/10/2000", task.get("ReminderDate"));
        assertEquals("00:00:00", task.get("ReminderTemp"));
        assertEquals("0.0", task.get("Empcode"));
    }

    /**
     * Each press of done shows only the first missing field's error. The order is type, due date,
     * due time, subject, description and priority. Assign-to is next only when Others is chosen,
     * then reminder date and reminder time only when the reminder box is ticked.
     */
    @Test
    public void taskFormChecksEachFieldInTurnThenSendsTheReminderForAnother() throws Exception {
        View form = taskForm();
        Done done = new Done(form);
        done.click();
        assertEquals("Please select type of task", ((MaterialSpinner) form.findViewById(R.id.input_drop_down_type)).getError());
        pick(form, R.id.input_drop_down_type, 1);
        done.click();
        assertEquals("Select due date", error(form, R.id.input_layout_StartDate));
        // The reminder date refuses to open before a due date exists and toasts instead.
        form.findViewById(R.id.RemDate).performClick();
        assertEquals("Select Due Date First", ShadowToast.getTextOfLatestToast());
        Calendar due = inDays(10);
        date(form, R.id.StartDate, due);
        done.click();
        assertEquals("Select due time", error(form, R.id.input_layout_EndDate));
        time(form, R.id.EndTime, 9, 5);
        done.click();
        assertEquals("Enter Subject", error(form, R.id.input_layout_remark));
        type(form, R.id.Remark, "Customs papers");
        done.click();
        assertEquals("Enter Description", error(form, R.id.input_layout_Description));
        type(form, R.id.Description, "File the bill of entry");
        done.click();
        assertEquals("Please select periority of task", ((MaterialSpinner) form.findViewById(R.id.input_drop_down_priority)).getError());
        pick(form, R.id.input_drop_down_priority, 0);

        form.findViewById(R.id.RBtn_Others).performClick();
        // The assign-to spinner becomes visible only after the radio click, and laying out the
        // whole window lets that change settle.
        layOut(form.getRootView());
        assertEquals(View.VISIBLE, form.findViewById(R.id.input_drop_down_other).getVisibility());
        done.click();
        assertEquals("Please select assign to", ((MaterialSpinner) form.findViewById(R.id.input_drop_down_other)).getError());
        pick(form, R.id.input_drop_down_other, 0);

        form.findViewById(R.id.chek_appriciation).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.RemParent).getVisibility());
        done.click();
        assertEquals("Enter Date for ramainder", error(form, R.id.input_layout_RemDate));
        Calendar reminder = inDays(9);
        date(form, R.id.RemDate, reminder);
        done.click();
        assertEquals("Enter Time for ramainder", error(form, R.id.input_layout_RemTime));
        // No TaskApp request has gone out while any check still fails.
        assertNull(StubServer.last("TaskApp"));

        time(form, R.id.RemTime, 8, 0);
        done.click();
        // Only after the last field passes does the request go out; the test waits for the request
        // itself, not for a dialog.
        Server.waitUntil(() -> StubServer.last("TaskApp") != null);
        Map<String, String> task = StubServer.query("TaskApp");
        assertEquals("Documentation", task.get("Type"));
        // Hours and minutes are not zero-padded: 9:05 is sent as "9:5:00" and 8:00 as "8:0:00",
        // while 17:30 in the first test has two digits anyway.
        assertEquals("9:5:00", task.get("DueTime"));
        assertEquals("O", task.get("Assign"));
        // The first entry of the assign-to spinner is sent as Empcode "61.0"; the first test sends
        // "0.0" when assigning to oneself.
        assertEquals("61.0", task.get("Empcode"));
        assertEquals("Y", task.get("Reminder"));
        assertEquals(mdy(reminder), task.get("ReminderDate"));
        assertEquals("8:0:00", task.get("ReminderTemp"));
    }

    private static CalenderFragment calendar() throws Exception {
        // The home screen is started after the BranchComp request, and its "Calender" tile starts
        // CalenderFragment with branch "01" and company "1"; that Intent is then used to build the
        // screen itself.
        HomeActivity home = Home.tap(Home.startAsked("BranchComp"), "Calender");
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(CalenderFragment.class.getName(), start.getComponent().getClassName());
        assertEquals("01", start.getStringExtra("mBranchcode"));
        assertEquals("1", start.getStringExtra("mCompanyCode"));
        final CalenderFragment calendar = Robolectric.buildActivity(CalenderFragment.class, start).setup().get();
        // The screen hides determinateBar when its year request is answered, so its marks are in
        // place once this returns.
        Server.waitUntil(() -> calendar.findViewById(R.id.determinateBar).getVisibility() == View.GONE);
        return calendar;
    }

    /** The day cell of December 2026 in the calendar, after paging to that month. */
    private static TextView december2026(CalendarView view, int day) {
        ViewGroup header = (ViewGroup) view.getChildAt(0);
        Calendar now = Calendar.getInstance();
        // Compares months counted from year zero with a zero-based month. For example, March 2025
        // gives 2025*12+2 = 24302, less than 2026*12+11 = 24323, so later is true and the forward
        // arrow is clicked. A date after December 2026 clicks the back arrow, and December 2026
        // itself skips the loop.
        boolean later = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) < 2026 * 12 + 11;
        // Header child 1 holds the month title; children 0 and 2 are the back and forward arrows.
        while (!"December 2026".contentEquals(((TextView) header.getChildAt(1)).getText())) {
            header.getChildAt(later ? 2 : 0).performClick();
        }
        // The day grid is the calendar view's third child; its rows are scanned for the first cell
        // whose text is the day number.
        ViewGroup grid = (ViewGroup) view.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (String.valueOf(day).contentEquals(cell.getText())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void calendarMarksTheYearAndListsADaysEvents() throws Exception {
        CalenderFragment calendar = calendar();
        Map<String, String> year = StubServer.query("Task");
        assertEquals("57", year.get("ASno"));
        assertEquals("01", year.get("branchcode"));
        assertEquals("1", year.get("compcode"));
        // The year sent is today's year, while the marks are checked in December 2026 by paging
        // there.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), year.get("Years"));

        CalendarView view = calendar.findViewById(R.id.calendarView);
        for (int day : new int[]{12, 21, 22, 23, 25}) {
            // Index 3 of getCompoundDrawables is the bottom drawable, where a marked day shows its
            // mark.
            assertNotNull("mark on " + day, december2026(view, day).getCompoundDrawables()[3]);
        }
        assertNull(december2026(view, 24).getCompoundDrawables()[3]);

        december2026(view, 25).performClick();
        final RecyclerView events = calendar.findViewById(R.id.event_recycler);
        Server.waitUntil(() -> events.getAdapter() != null);
        // The day's request writes month and day zero-padded, unlike mdy.
        assertEquals("12/25/2026", StubServer.query("TaskTime").get("SDate"));
        assertEquals(1, events.getAdapter().getItemCount());
        layOut(events);
        View row = events.getChildAt(0);
        assertEquals("Subject - Year-end review", text(row, R.id.tv_Subject));
        assertEquals("Pending", text(row, R.id.tv_status));

        calendar.findViewById(R.id.fab).performClick();
        assertEquals(TaskHistoryActivity.class.getName(),
                shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
        calendar.findViewById(R.id.toolbar_logo_add).performClick();
        // The toolbar button finishes the screen and sets the static calender_task flag.
        assertTrue(calendar.isFinishing());
        assertTrue(CalenderFragment.calender_task);
    }

    @Test
    public void dayWithoutEventsSaysSo() throws Exception {
        CalenderFragment calendar = calendar();
        // Clearing the log makes the assertNull below see only requests caused by tapping day 24.
        StubServer.clearLog();
        december2026((CalendarView) calendar.findViewById(R.id.calendarView), 24).performClick();
        ShadowLooper.idleMainLooper();
        // An unmarked day shows a "No Event" snackbar without asking the server.
        assertEquals("No Event", text(calendar.findViewById(R.id.htab_maincontent), android.support.design.R.id.snackbar_text));
        assertNull(StubServer.last("TaskTime"));
    }

    @Test
    public void pendingMeetingIsAcceptedOrDeclinedWithAReasonFromTheDaysList() throws Exception {
        CalenderFragment calendar = calendar();
        CalendarView view = calendar.findViewById(R.id.calendarView);
        december2026(view, 25).performClick();
        final RecyclerView events = calendar.findViewById(R.id.event_recycler);
        Server.waitUntil(() -> events.getAdapter() != null);
        layOut(events);
        // The log is cleared so the decline and accept checks see only requests made from here on.
        StubServer.clearLog();

        events.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining with an empty reason keeps the dialog open and sends nothing.
        assertTrue(dialog.isShowing());
        assertNull(StubServer.last("DeclineMeeting"));
        EditText reason = find(dialog.getWindow().getDecorView(), EditText.class);
        reason.setText("On leave that day");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The test waits for the Task request that follows a decline, which shows the decline
        // round trip has finished before the toast is read.
        Server.waitUntil(() -> StubServer.last("Task") != null);
        assertEquals("Thanks, Your meeting is declined", ShadowToast.getTextOfLatestToast());
        Map<String, String> decline = StubServer.query("DeclineMeeting");
        assertEquals("301", decline.get("RefNo"));
        assertEquals("57", decline.get("asno"));
        assertEquals("On leave that day", decline.get("Remarks"));

        // Tapping the day again refetches the list, so the row clicked next is a fresh one for the
        // accept path.
        december2026(view, 25).performClick();
        Server.waitUntil(() -> StubServer.last("TaskTime") != null);
        layOut(events);
        events.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.waitUntil(() -> StubServer.last("AcceptMeeting") != null);
        // Accepting sends the same RefNo, "301", that the decline used for this row.
        assertEquals("301", StubServer.query("AcceptMeeting").get("RefNo"));
    }

    @Test
    public void taskHistoryShowsPendingCompleteAndDeclinedTasks() throws Exception {
        final TaskHistoryActivity history = Robolectric.buildActivity(TaskHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class)).setup().get();
        // Opening history requests TaskAll and TaskHistory at once; TaskCancel is requested only
        // when the third tab is selected.
        Server.waitUntil(() -> StubServer.last("TaskAll") != null && StubServer.last("TaskHistory") != null);
        android.support.design.widget.TabLayout tabs = history.findViewById(R.id.tabs);
        assertEquals("Pending", tabs.getTabAt(0).getText());
        tabs.getTabAt(2).select();
        Server.waitUntil(() -> StubServer.last("TaskCancel") != null);
        // StubServer logs each request as method, host, path and query on one line.
        assertEquals("GET tasks.example /Service.asmx/TaskCancel?ASno=57", StubServer.last("TaskCancel"));

        String[] expected = {"Subject - MIS report", "Subject - Rate sheet", "Subject - Site visit"};
        // Fragments are taken in tab order, and the first row of each list names one known task.
        for (int page = 0; page < 3; page++) {
            final Fragment tab = history.getSupportFragmentManager().getFragments().get(page);
            final RecyclerView list = tab.getView().findViewById(R.id.deposit_request_list);
            Server.waitUntil(() -> list.getAdapter() != null);
            layOut(list);
            assertEquals(expected[page], text(list.getChildAt(0), R.id.tv_Subject));
        }
    }
}
