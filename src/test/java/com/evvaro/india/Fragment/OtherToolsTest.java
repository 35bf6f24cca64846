/*
 * Covers the QR-code temperature, feedback and contact-us screens that HomeActivity shows in
 * R.id.flContent. Before each test an employee is logged in through Employee.loggedIn. The test
 * opens one tile with the open helper, drives the fragment's views and reads back the requests
 * StubServer recorded. The scan helper hands back the capture activity's result itself, so no
 * camera is involved. screen() re-reads the current fragment to check whether a screen was
 * replaced or closed after submitting.
 */
package com.evvaro.india.Fragment;

import static com.evvaro.india.Employee.COMPANY;
import static com.evvaro.india.Employee.EASNO;
import static com.evvaro.india.Employee.EMAIL;
import static com.evvaro.india.Employee.MOBILE;
import static com.evvaro.india.Employee.NAME;
import static com.evvaro.india.Employee.SERIAL;
import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.press;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvaro.india.Activity.CaptureActivityPortrait;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Employee;
import com.evvaro.india.Home;
import com.evvaro.india.R;
import com.evvaro.india.Server;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

/** Temperature by QR scan, general feedback and contact us, each opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class OtherToolsTest {
    /**
     * JUnit applies this rule around each test; tests poll it through Server.waitUntil.
     */
    @Rule
    public final Server server = new Server();
    /**
     * Set by open and read by scan and screen, so open must run first in each test.
     */
    private HomeActivity home;

    @Before
    public void employee() {
        Employee.loggedIn(EASNO, SERIAL, NAME, MOBILE, EMAIL, COMPANY);
    }

    /** Opens the home tile with this name and returns the screen it shows in R.id.flContent. */
    private View open(String name) throws Exception {
        home = Home.tap(Home.start(), name);
        return Home.screen(home);
    }

    private Fragment screen() {
        // Returns null once a screen has closed itself, which the feedback and contact tests
        // assert.
        return home.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Answers the scanner started by the Scan button as the capture screen would. */
    private void scan(View screen, String contents) {
        screen.findViewById(R.id.btnScan).performClick();
        // Robolectric records the startActivityForResult call instead of starting the scanner, so
        // the test reads it back and checks that it targets CaptureActivityPortrait.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivityPortrait.class.getName(), started.intent.getComponent().getClassName());
        // A null contents sends RESULT_CANCELED with no data, which the screen reports with a
        // Cancelled toast.
        Intent result = contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents);
        shadowOf(home).receiveResult(started.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    @Test
    public void temperatureIsRecordedForTheScannedEmployee() throws Exception {
        View screen = open("QR Code/Temperature");
        Fragment first = screen();
        // The scanned text is a name, a colon and a serial; serial 61 becomes ASno in the Temp
        // request.
        scan(screen, "Ravi Kumar:61");
        assertTrue(text(screen, R.id.resultText).endsWith("Employee Name: Ravi Kumar"));
        type(screen, R.id.inputTemp, "98.6");
        // One click on the switch makes the request carry aSetu=N.
        screen.findViewById(R.id.switch_arogya).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        Server.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("GET service.example /Service.asmx/Temp?ASno=61&Temp=98.6&aSetu=N", StubServer.last("Temp"));
        assertEquals("Successfully record is saved ", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        // After OK the screen is replaced by a new QRCodeFragment, so the form starts over empty.
        assertTrue(screen() instanceof QRCodeFragment);
        assertNotSame(first, screen());
    }

    @Test
    public void temperatureNeedsAScanAndAValue() throws Exception {
        View screen = open("QR Code/Temperature");
        // Saving before any scan only shows a toast; later, scanned text without a colon is
        // rejected as invalid.
        type(screen, R.id.inputTemp, "98.6");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Scan Employee QR Code", ShadowToast.getTextOfLatestToast());
        scan(screen, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        scan(screen, "Ravi Kumar");
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        scan(screen, "Ravi Kumar:61");
        // A value of only blanks counts as no temperature.
        type(screen, R.id.inputTemp, "  ");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Temperature", error(screen, R.id.input_layout_temp));
        // Pending main-thread work runs first, so the null check below also covers any posted
        // save.
        ShadowLooper.idleMainLooper();
        assertNull(StubServer.last("Temp"));
    }

    @Test
    public void feedbackGetsTheNextReferenceAndAnSms() throws Exception {
        View screen = open("Feedback");
        // Submit stays disabled until a type is chosen and the text is filled.
        View done = screen.findViewById(R.id.submitt_done);
        assertFalse(done.isEnabled());
        // Checking others and then complaint leaves complaint as the type and shows the remark
        // field.
        screen.findViewById(R.id.chek_others).performClick();
        screen.findViewById(R.id.chek_complaint).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_layout_remark).getVisibility());
        type(screen, R.id.remark, "Canteen closes too early");
        assertTrue(done.isEnabled());
        done.performClick();
        Server.waitUntil(() -> "Thank you".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StubServer.query("FeedBackGen");
        // ID and DocketNo share the server's next reference; the SMS text shows the same number
        // with a space before it.
        assertEquals("121", sent.get("ID"));
        assertEquals("InSye121", sent.get("DocketNo"));
        assertEquals("Complaint", sent.get("FeedbackType"));
        assertEquals("Canteen closes too early", sent.get("FeedbackDesc"));
        assertEquals("Asha Rao", sent.get("PName"));
        Map<String, String> sms = StubServer.query("SendSingleApi");
        assertEquals("9876543210", sms.get("Phno"));
        assertTrue(sms.get("Msg"), sms.get("Msg").contains("reference number is InSye 121"));
        // A successful submit closes the screen, leaving no fragment in flContent.
        assertNull(screen());
    }

    @Test
    public void otherFeedbackNeedsATopic() throws Exception {
        View screen = open("Feedback");
        screen.findViewById(R.id.chek_others).performClick();
        // The topic error appears once typed text is cleared, and the remark field stays hidden
        // while the topic is empty.
        type(screen, R.id.others, "x");
        type(screen, R.id.others, "");
        assertEquals("Please mention your topic", error(screen, R.id.input_layout_others));
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout_remark).getVisibility());
        type(screen, R.id.others, "Transport");
        // Checking complaint and then others again keeps the typed topic, which is sent as
        // FeedbackType.
        screen.findViewById(R.id.chek_complaint).performClick();
        screen.findViewById(R.id.chek_others).performClick();
        type(screen, R.id.remark, "More buses");
        type(screen, R.id.remark, " ");
        assertEquals("Please write your feedback", error(screen, R.id.input_layout_remark));
        type(screen, R.id.remark, "More buses");
        screen.findViewById(R.id.submitt_done).performClick();
        Server.waitUntil(() -> StubServer.last("FeedBackGen") != null);
        assertEquals("Transport", StubServer.query("FeedBackGen").get("FeedbackType"));
    }

    @Test
    public void contactRequestNeedsALocationAndReachesTheServer() throws Exception {
        View screen = open("Contact Us");
        assertEquals("Asha Rao", text(screen, R.id.contact_person));
        type(screen, R.id.email_id, "asha.rao@acme.example");
        screen.findViewById(R.id.submitt_done).performClick();
        // Without a location the form shows an error and sends no TblCallLog request.
        assertEquals(home.getString(R.string.err_location), error(screen, R.id.input_layout_location));
        assertNull(StubServer.last("TblCallLog"));
        type(screen, R.id.location, "Andheri, Mumbai");
        type(screen, R.id.remark, "Please call after 5 PM");
        // Toggling personal meeting sends PersonalMetting=Y.
        screen.findViewById(R.id.togglepersonalmeeting).performClick();
        screen.findViewById(R.id.submitt_done).performClick();
        Server.waitUntil(() -> "Thank you".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StubServer.query("TblCallLog");
        assertEquals("Acme Services Ltd", sent.get("Companyname"));
        assertEquals("asha.rao@acme.example", sent.get("emailid"));
        assertEquals("Andheri, Mumbai", sent.get("Location"));
        assertEquals("Please call after 5 PM", sent.get("Remarks"));
        assertEquals("Y", sent.get("PersonalMetting"));
        // Serialno comes from the logged-in employee, not from the form.
        assertEquals("89914000000000000057", sent.get("Serialno"));
        assertNull(screen());
    }

    @Test
    public void contactRequestLeftBeforeItsReplyIsDroppedQuietly() throws Exception {
        View screen = open("Contact Us");
        type(screen, R.id.location, "Andheri, Mumbai");
        screen.findViewById(R.id.submitt_done).performClick();
        // Backing out closes the screen while the request is still pending; the reply still
        // arrives and the progress view ends hidden.
        home.onBackPressed();
        assertNull(screen());
        Server.waitUntil(() -> screen.findViewById(R.id.progress_parent).getVisibility() == View.GONE);
        assertEquals("Andheri, Mumbai", StubServer.query("TblCallLog").get("Location"));
    }
}
