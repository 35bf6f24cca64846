/*
 * Robolectric tests for push messages and the notification inbox. Pushes are delivered by starting
 * MyFirebaseMessagingService with an intent shaped like the push host's. The tests then check what
 * NotificationManager holds, and what the Dismiss, Snooze, Accept and Decline actions do to
 * sounds, alarms and server calls. They also cover the badge counters in CommonMethod, the
 * NotiFragment inbox with its filter, settings and multiple-read mode, and
 * NotificationDetailActivity. An employee is logged in before each test, and replies are awaited
 * with Server.waitUntil before StubServer's recorded requests are checked.
 */
package com.evvaro.india;

import static com.evvaro.india.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.NotificationDetailActivity;
import com.evvaro.india.Fragment.NotiFragment;
import com.evvaro.india.Utility.CommonMethod;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StubServer;

/** Pushes as the push host hands them over, their actions, the counters and the inbox with its detail. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * JUnit creates a new instance, and so a new rule, for each test method.
     */
    @Rule
    public final Server server = new Server();
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;

    /**
     * Runs before every test, so each test starts logged in with a NotificationManager from the
     * current application.
     */
    @Before
    public void employee() {
        Employee.loggedIn(Employee.EASNO);
        manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push with a data payload and a notification block, as the push host starts the service. */
    private void push(String title, String body, String refNo) {
        // title, body, mAdditional and RefNo form the data payload; gcm.notification.title adds
        // the notification block the service also reads.
        Intent intent = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("title", title).putExtra("body", body).putExtra("mAdditional", "Room 4")
                .putExtra("RefNo", refNo).putExtra("gcm.notification.title", title).putExtra("from", "evvaro");
        // create() then startCommand(0, 1) runs the service once, as a single start by the system
        // would.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Lets posted work finish, so notifications and started services are in place before the
        // test looks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails unless exactly one notification is posted, then returns it.
     */
    private Notification only() {
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * String.valueOf turns a missing title into "null", so a bad notification fails the comparison
     * instead of throwing.
     */
    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Each call removes the next recorded service start, so calling it twice checks two separate
     * starts.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void reminderRingsAndDismissStopsIt() throws Exception {
        push("Reminder", "Call the customs broker", "");
        // The reminder is posted with id 1; the meeting push below uses id 2.
        Notification alarm = shadowOf(manager).getNotification(1);
        assertEquals("Reminder", title(alarm));
        // The text is the body and mAdditional joined with " | ".
        assertEquals("Call the customs broker | Room 4", String.valueOf(alarm.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // FLAG_INSISTENT makes the sound repeat until the user acts.
        assertTrue((alarm.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals("Dismiss", alarm.actions[0].title);
        assertEquals("Snooze", alarm.actions[1].title);
        assertEquals(AlarmSoundService.class.getName(), nextService().getComponent().getClassName());
        // A second push adds its own notification and leaves the reminder's actions unchanged.
        push("Meeting", "Branch review at 4 PM", "903");
        assertEquals(2, shadowOf(manager).size());
        assertEquals("Dismiss", shadowOf(manager).getNotification(1).actions[0].title);

        // Dismiss shows a toast, stops the alarm sound service and leaves no notification posted,
        // the meeting one included.
        alarm.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("ALARM!! ALARM!!", ShadowToast.getTextOfLatestToast());
        assertEquals(AlarmSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void snoozeSilencesTheAlarmForTenMinutes() throws Exception {
        // Makes alarms set through AlarmManager fire as the looper's clock advances, which the
        // timed idles below depend on.
        ShadowAlarmManager.setAutoSchedule(true);
        push("Reminder", "Call the customs broker", "");
        // Discards the alarm service start from the push, so the check at the end sees only the
        // restart.
        nextService();
        shadowOf(manager).getNotification(1).actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("Snooz for 10 minutes", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).size());
        assertEquals(AlarmSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // After 9 minutes nothing is posted again; one more minute, 10 in all, brings back the
        // reminder with its actions and sound.
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(0, shadowOf(manager).size());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
        Notification again = only();
        assertEquals("Reminder", title(again));
        assertEquals("Snooze", again.actions[1].title);
        assertEquals(AlarmSoundService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void meetingIsAcceptedFromTheNotification() throws Exception {
        push("Meeting", "Branch review at 4 PM", "903");
        // Meeting pushes are posted with id 2, with Accept and Decline actions.
        Notification meeting = shadowOf(manager).getNotification(2);
        assertEquals("Accept", meeting.actions[0].title);
        meeting.actions[0].actionIntent.send();
        // The action only records a start of NotificationIntentService, so the test builds and
        // runs that service from the recorded intent.
        Robolectric.buildService(NotificationIntentService.class, nextService()).create().startCommand(0, 1);
        Server.waitUntil(() -> "Thanks, Your meeting is accepted".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries the push's RefNo, 903, and the logged-in employee, 57.
        assertEquals("GET web.acme.example /Service.asmx/AcceptMeeting?RefNo=903&asno=57", StubServer.last("AcceptMeeting"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void meetingIsDeclinedWithTheTypedReason() throws Exception {
        push("Meeting", "Branch review at 4 PM", "903");
        Notification.Action decline = shadowOf(manager).getNotification(2).actions[1];
        assertEquals("Decline", decline.title);
        // Fills in the reply as the system would: the typed text goes under the remote input's
        // result key and is attached to a fill-in intent.
        Intent reply = new Intent();
        Bundle typed = new Bundle();
        typed.putCharSequence(decline.getRemoteInputs()[0].getResultKey(), "On leave that day");
        RemoteInput.addResultsToIntent(decline.getRemoteInputs(), reply, typed);
        // Sending with the fill-in intent merges the reply into the action's intent, which is how
        // the service receives the remark.
        decline.actionIntent.send(app, 0, reply);
        Robolectric.buildService(NotificationIntentService.class, nextService()).create().startCommand(0, 1);
        Server.waitUntil(() -> "Thanks, Your meeting is declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GET web.acme.example /Service.asmx/DeclineMeeting?RefNo=903&asno=57&Remarks=On leave that day",
                StubServer.last("DeclineMeeting"));
    }

    @Test
    public void otherPushesFollowTheirSwitchesAndOpenTheInbox() throws Exception {
        push("OD", "Your OD to Pune is approved", "");
        Notification od = only();
        assertEquals("OD", title(od));
        // Turning off leave alerts drops the Leave push; the Holiday push adds nothing either, so
        // only the OD notification remains.
        CommonMethod.saveLeaveAlert(app, false);
        push("Leave", "Your leave is approved", "");
        push("Holiday", "Office closed", "");
        assertEquals(1, shadowOf(manager).size());

        // Tapping the notification opens Home with extras F and mTitle, and Home built with that
        // intent shows NotiFragment.
        od.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals("F", tap.getStringExtra("F"));
        assertEquals("OD", tap.getStringExtra("mTitle"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NotiFragment);
    }

    @Test
    public void aPushWithoutANotificationBlockIsShown() throws Exception {
        // Only data fields are present, with no gcm.notification entries, and the push must still
        // be shown.
        Intent intent = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("title", "OD").putExtra("body", "Your OD to Pune is approved").putExtra("mAdditional", "");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("OD", title(only()));
    }

    @Test
    public void pushesCountForTheBadgesUntilTheInboxIsOpened() throws Exception {
        // These broadcasts go to the receive receiver, which counts by title: all three count
        // toward the total, OD and Leave each toward their own counter.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "OD"));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Leave"));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Meeting"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, CommonMethod.getBGNumber(app));
        assertEquals(1, CommonMethod.getODNumber(app));
        assertEquals(1, CommonMethod.getLeaveNumber(app));

        HomeActivity home = Home.tap(Home.start(), "Notification");
        // Opening the inbox resets the total counter to zero.
        assertEquals(0, CommonMethod.getBGNumber(app));
        // the inbox's reply is let in here, not in whichever test runs next
        RecyclerView inbox = home.findViewById(R.id.recycler_view);
        Server.waitUntil(() -> inbox.getAdapter() != null);
    }

    @Test
    public void aPushWhileHomeIsShownUpdatesItsCounters() throws Exception {
        // Home is already showing when the broadcast and push arrive, so its Leave tile must
        // update its badge to 1 while open.
        HomeActivity home = Home.start();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Leave"));
        push("Leave", "Your leave is approved", "");
        Server.waitUntil(() -> "1".equals(text(Home.tile(home, "Leave"), R.id.smallLabel)));
    }

    /**
     * Opens the inbox as employee 57 and waits until all four notifications are listed.
     */
    private NotiFragment openInbox() throws Exception {
        HomeActivity home = Home.tap(Home.start(), "Notification");
        NotiFragment inbox = (NotiFragment) home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        RecyclerView list = inbox.getView().findViewById(R.id.recycler_view);
        Server.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return inbox;
    }

    /**
     * Lays the list out so getChildAt returns the visible rows in adapter order.
     */
    private static RecyclerView list(NotiFragment inbox) {
        return Rows.laidOut(inbox.getView().findViewById(R.id.recycler_view));
    }

    @Test
    public void inboxListsMyNotificationsAndFiltersThem() throws Exception {
        NotiFragment inbox = openInbox();
        // The inbox request is made for the logged-in employee, 57.
        assertEquals("57", StubServer.query("showNot").get("AsNo"));
        RecyclerView list = list(inbox);
        assertEquals("Leave", text(list.getChildAt(0), R.id.tv));
        assertEquals("Pricing Desk", text(list.getChildAt(1), R.id.tv));
        assertEquals("New", text(list.getChildAt(0), R.id.tvStatus));

        inbox.getView().findViewById(R.id.tvFilter).performClick();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        // The filter dialog labels each option with its count; two notifications are new.
        assertEquals("New 2", ((TextView) filter.findViewById(R.id.noti_new)).getText().toString());
        filter.findViewById(R.id.noti_OD).performClick();
        // Choosing a type with no notifications shows a toast; the new filter is then chosen and
        // applied, leaving two rows.
        assertEquals("No, OD Notification message you have", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.noti_new).performClick();
        ((android.support.v7.app.AlertDialog) filter).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        Server.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        inbox.getView().findViewById(R.id.tvFilter).performClick();
        filter = ShadowDialog.getLatestDialog();
        // The second filter leaves one row, the fun-fact alert.
        filter.findViewById(R.id.noti_funfactsAlert).performClick();
        ((android.support.v7.app.AlertDialog) filter).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        Server.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("FunFact Alert", text(list(inbox).getChildAt(0), R.id.tv));
    }

    @Test
    public void anEmptyInboxLeavesMultipleReadAndFilterAlone() throws Exception {
        // Switching to employee 15 gives an inbox with nothing to select or filter.
        CommonMethod.saveEasno(app, "15");
        HomeActivity home = Home.tap(Home.start(), "Notification");
        Button multiple = home.findViewById(R.id.multipleSelection);
        multiple.performClick();
        // With nothing listed, the button stays in its MULTIPLE READ state, even after the filter
        // is confirmed.
        assertEquals("MULTIPLE READ", multiple.getText().toString());
        home.findViewById(R.id.tvFilter).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("MULTIPLE READ", multiple.getText().toString());
    }

    @Test
    public void settingsKeepTheReminderSwitchAndShowWhatIsStored() throws Exception {
        NotiFragment inbox = openInbox();
        inbox.getView().findViewById(R.id.notification).performClick();
        android.app.Dialog setting = ShadowDialog.getLatestDialog();
        // Unticking ck6 and toggling im4 turn reminders off; a later Reminder push posts nothing.
        setting.findViewById(R.id.ck6).performClick();
        setting.findViewById(R.id.im4).performClick();
        ((android.support.v7.app.AlertDialog) setting).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        push("Reminder", "Call the customs broker", "");
        assertEquals(0, shadowOf(manager).size());

        inbox.getView().findViewById(R.id.notification).performClick();
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        // Reopening settings must show the stored state: ck6 unticked and the notifications-off
        // icon.
        assertFalse(((CheckBox) again.findViewById(R.id.ck6)).isChecked());
        assertEquals(R.drawable.ic_notifications_off_black_24dp,
                shadowOf(((ImageView) again.findViewById(R.id.im4)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void severalNewNotificationsAreMarkedReadAtOnce() throws Exception {
        NotiFragment inbox = openInbox();
        Button multiple = inbox.getView().findViewById(R.id.multipleSelection);
        multiple.performClick();
        // The first click switches to selection mode, labelled DONE; the second click submits the
        // ticked rows.
        assertEquals("DONE", multiple.getText().toString());
        RecyclerView list = list(inbox);
        CheckBox first = list.getChildAt(0).findViewById(R.id.chbContent);
        CheckBox third = list.getChildAt(2).findViewById(R.id.chbContent);
        first.performClick();
        third.performClick();
        multiple.performClick();
        Server.waitUntil(() -> StubServer.last("UpdateNotMul") != null);
        // The ticked rows 0 and 2 are sent together as one comma-separated Sno list.
        assertEquals("GET notifications.example /Service.asmx/UpdateNotMul?Sno=901,903", StubServer.last("UpdateNotMul"));
    }

    @Test
    public void tappingANewNotificationMarksItReadAndOpensIt() throws Exception {
        NotiFragment inbox = openInbox();
        list(inbox).getChildAt(0).findViewById(R.id.view_foreground).performClick();
        // Marking as read happens before the detail screen starts, so the request has already been
        // recorded once the start appears.
        Server.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("GET notifications.example /Service.asmx/UpdateNot?Sno=901", StubServer.last("UpdateNot"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        NotificationDetailActivity screen = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        assertEquals("Brief Description: Your leave of 15/03/2024 is approved",
                text(screen, R.id.tvDescription));
        // A notification without an attachment shows a message instead of opening a viewer.
        screen.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Views.shows(screen.findViewById(R.id.parent), "No attachment found"));
    }

    @Test
    public void attachmentIsFetchedByFtpAndOpenedInAViewer() throws Exception {
        NotiFragment inbox = openInbox();
        list(inbox).getChildAt(1).findViewById(R.id.view_foreground).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // Row 1 is already read, so opening it sends no read update.
        assertNull(StubServer.last("UpdateNot"));
        NotificationDetailActivity screen = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        assertEquals("Effective 1 Apr", text(screen, R.id.textView2));
        screen.findViewById(R.id.fab).performClick();
        Server.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The attachment opens through a chooser that wraps an ACTION_VIEW intent for a PDF,
        // served through the app's FileProvider authority.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.evvaro.india.provider", view.getData().getAuthority());
        // The downloaded file must exist under the document folder in external storage and be
        // non-empty.
        File saved = new File(Environment.getExternalStorageDirectory(), "EvvaRo Document/circular.pdf");
        assertTrue(Files.readAllBytes(saved.toPath()).length > 0);
    }
}
