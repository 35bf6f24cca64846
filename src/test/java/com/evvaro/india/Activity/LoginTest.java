/*
 * Robolectric tests of the login flow: the mobile-number launcher, OTP entry, the new-user form,
 * the home grid, and a notification opening the inbox. Each test sets up the device, drives the
 * screens by typing and clicking, and waits for background requests through Server.waitUntil. It
 * then checks the next started Activity, toasts, field errors, saved preferences and the request
 * log that StubServer keeps. These logged requests are matched by method name and query
 * parameters.
 */
package com.evvaro.india.Activity;

import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import com.evvaro.india.Employee;
import com.evvaro.india.R;
import com.evvaro.india.Rows;
import com.evvaro.india.Server;
import com.evvaro.india.Utility.CommonMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import java.util.Map;

import stubs.server.StubServer;

/** The mobile number, the OTP and the new-user form, and the home grid they lead to. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A JUnit rule, applied around every test.
     */
    @Rule
    public final Server server = new Server();

    /** This device: the phone-state permission granted and a SIM with this serial. */
    private static void onDevice(String simSerial) {
        // Grants the phone-state permission so the launcher can read the SIM serial set on the
        // next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimSerialNumber(simSerial);
    }

    /** Types the mobile number on the launcher and returns the screen it opens. */
    private static Intent logIn(String mobile) throws Exception {
        // setup() drives the launcher through create, start and resume before the number is typed.
        return logIn(Robolectric.buildActivity(PhoneNumberActivity.class).setup().get(), mobile);
    }

    private static Intent logIn(final Activity phone, String mobile) throws Exception {
        type(phone, R.id.edit_mobile, mobile);
        phone.findViewById(R.id.sendOtp).performClick();
        // The click starts a background request, so the test waits until an Activity has been
        // queued, then takes it from the queue.
        Server.waitUntil(() -> shadowOf(phone).peekNextStartedActivity() != null);
        return shadowOf(phone).getNextStartedActivity();
    }

    private static String pref(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    @Test
    public void knownNumberOnItsDeviceGoesHome() throws Exception {
        // The SIM serial and number below are data the test server recognises as a registered user
        // on this device.
        onDevice("89914000000000000057");
        Intent home = logIn("9876543210");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The SIM serial is passed on to Home as the Iccid_no extra.
        assertEquals("89914000000000000057", home.getStringExtra("Iccid_no"));
        assertEquals("Asha Rao", pref("username"));
        // A known number on its own device skips the OTP path, so no Random request is made.
        assertNull(StubServer.last("Random"));
    }

    @Test
    public void knownNumberOnNewDeviceGetsAnOtpBySms() throws Exception {
        // a device whose SIM gives no serial: once the permission is answered, the launcher saves its Android id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a41be07d3e8");
        Activity phone = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        // Without a granted permission, the launcher asks for phone state on start.
        String[] asked = shadowOf(phone).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Removes any Activity queued during startup, so logIn's wait sees only the one opened by
        // the send click.
        shadowOf(phone).getNextStartedActivity();
        // Answers the launcher's permission request with a denial; afterwards the launcher must
        // have stored the Android id set above as SerialKey.
        phone.onRequestPermissionsResult(34, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("5f2c9a41be07d3e8", pref("SerialKey"));
        Intent otp = logIn(phone, "9876543210");
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        Map<String, String> sms = StubServer.query("SendSingleApi");
        assertEquals("9876543210", sms.get("Phno"));
        // The SMS text begins with "Use code ", then the same OTP passed to OtpActivity as an
        // extra.
        assertTrue(sms.get("Msg"), sms.get("Msg").startsWith("Use code " + otp.getStringExtra("OTP") + " to verify"));
        // The new-device path also sends a Random request whose eid is the mobile number.
        assertEquals(StubServer.query("Random").get("eid"), "9876543210");
    }

    @Test
    public void unknownNumberOpensTheNewUserForm() throws Exception {
        onDevice("89914000000000000099");
        Intent form = logIn("9000000000");
        assertEquals(NewUserActivity.class.getName(), form.getComponent().getClassName());
        // The unregistered number is passed on to the new-user form.
        assertEquals("9000000000", form.getStringExtra("mobileNumber"));
    }

    @Test
    public void mobileNumberMustBeTenDigits() {
        onDevice("89914000000000000099");
        Activity phone = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        phone.findViewById(R.id.sendOtp).performClick();
        // An empty number and a number shorter than ten digits give different toasts.
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.edit_mobile, "98765");
        phone.findViewById(R.id.sendOtp).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone).peekNextStartedActivity());
        // Neither rejected number reaches the server.
        assertTrue(StubServer.requests().isEmpty());
    }

    @Test
    public void otpScreenChecksResendsAndOnTheRightOtpGoesHome() throws Exception {
        onDevice("89914000000000000099");
        Intent start = logIn("9876543210");
        final Activity otp = Robolectric.buildActivity(OtpActivity.class, start).setup().get();
        // The OTP screen shows the number the code was sent to.
        assertTrue(text(otp, R.id.otpr).contains("9876543210"));

        type(otp, R.id.editTextOtp, "");
        otp.findViewById(R.id.submitOtp).performClick();
        assertEquals("Please Enter Otp", ShadowToast.getTextOfLatestToast());
        // Prefixing "x" guarantees a wrong code; it must show "Error" and must not update the
        // serial number.
        type(otp, R.id.editTextOtp, "x" + start.getStringExtra("OTP"));
        otp.findViewById(R.id.submitOtp).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("UpdateSerialNo"));

        // Runs 181 seconds of main-looper time, after which the resend button is expected to be
        // visible.
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.resendOtp).getVisibility());
        // Clearing the log ensures the SendSingleApi request found next comes from the resend.
        StubServer.clearLog();
        otp.findViewById(R.id.resendOtp).performClick();
        Server.waitUntil(() -> StubServer.last("SendSingleApi") != null);
        // Index 2 after splitting on spaces is the new code: "Use"=0, "code"=1, code=2.
        String code = StubServer.query("SendSingleApi").get("Msg").split(" ")[2];

        type(otp, R.id.editTextOtp, code);
        otp.findViewById(R.id.submitOtp).performClick();
        Server.waitUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // Entering the right code updates the device serial for this number and opens Home.
        assertEquals("GET api.service.example /Service.asmx/UpdateSerialNo?Mobno=9876543210&SerialNo=89914000000000000099",
                StubServer.last("UpdateSerialNo"));
        assertEquals("89914000000000000099", StubServer.query("CheckSerial").get("SerialNo"));
        // Login stores the user's number, reference, e-mail and ODA flag from the server reply.
        assertEquals("57", pref("easno"));
        assertEquals("1203", pref("Ref_No"));
        assertEquals("asha@acme.example", pref("EmailID"));
        assertEquals("N", pref("ODA"));
    }

    @Test
    public void newUserFormSendsTheContactRequestAndGoesHome() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewUserActivity.class).putExtra("mobileNumber", "9000000000");
        final Activity form = Robolectric.buildActivity(NewUserActivity.class, start).setup().get();
        type(form, R.id.input_name, "Meera Shah");
        form.findViewById(R.id.btn_signup).performClick();
        // The form validates firm, then e-mail, then location, and stops at the first invalid
        // field.
        assertEquals(form.getString(R.string.err_msg_firm), error(form, R.id.input_layout_firm));
        type(form, R.id.input_firm, "Shah Traders");
        type(form, R.id.input_email, "meera@");
        form.findViewById(R.id.btn_signup).performClick();
        assertEquals(form.getString(R.string.err_msg_email), error(form, R.id.input_layout_email));
        type(form, R.id.input_email, "meera@shah.example");
        form.findViewById(R.id.btn_signup).performClick();
        assertEquals(form.getString(R.string.err_location), error(form, R.id.input_layout_location));
        // No contact request is sent while any required field is invalid.
        assertNull(StubServer.last("Tbl_Contactme"));

        type(form, R.id.input_location, "Pune");
        ((CheckBox) form.findViewById(R.id.check_warehousing)).setChecked(true);
        form.findViewById(R.id.btn_signup).performClick();
        Server.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Only the ticked Warehousing box is sent as Y; the other three flags are N, and the empty
        // remarks field is sent empty.
        assertEquals("GET service.example /Service.asmx/Tbl_Contactme?CName=Meera Shah&Firm=Shah Traders&CellNo=9000000000"
                + "&EmailID=meera@shah.example&Location=Pune&InternationalFlight=N&CustomClearance=N&Warehousing=Y&Others=N"
                + "&Remarks=", StubServer.last("Tbl_Contactme"));
        // After sign-up, the preferences hold the expected device key and the firm as CompanyName.
        assertEquals("89918000217598700117", pref("SerialKey"));
        assertEquals("Shah Traders", pref("CompanyName"));
    }

    @Test
    public void homeShowsTheGrantedTilesAndOpensOne() throws Exception {
        // Sets up a logged-in employee and a stored leave count of 2, which should appear as the
        // Leave tile's badge.
        Employee.loggedIn(Employee.EASNO);
        CommonMethod.saveLeaveNumber(RuntimeEnvironment.getApplication(), 2);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView grid = home.findViewById(R.id.home_list);
        // Waits until the grid has its adapter, the party code has been saved and the branch
        // request has been made.
        Server.waitUntil(() -> grid.getAdapter() != null && "1001".equals(pref("PartyCode")) && StubServer.last("BranchComp") != null);
        // Tab rights are requested for the logged-in employee's number.
        assertEquals("57", StubServer.query("TabRights").get("eid"));
        assertEquals("INNSA1", pref("PortRight"));
        // Measuring and laying out the grid at phone size creates the tile views that
        // findViewByPosition returns.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int leave = 1;
        View tile = grid.getLayoutManager().findViewByPosition(leave);
        assertEquals("Leave", text(tile, R.id.name));
        assertEquals("2", text(tile, R.id.smallLabel));
        // The first tile has no count, so its badge is hidden.
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.smallLabel).getVisibility());

        // Tapping the tile at position 7 opens the calendar with the branch and company codes
        // loaded earlier.
        Rows.tap(grid, 7);
        Intent calendar = shadowOf(home).getNextStartedActivity();
        assertEquals(com.evvaro.india.Fragment.CalenderFragment.class.getName(), calendar.getComponent().getClassName());
        assertEquals("01", calendar.getStringExtra("mBranchcode"));
        assertEquals("1", calendar.getStringExtra("mCompanyCode"));
    }

    @Test
    public void notificationTapOpensTheInboxOverTheGrid() {
        // The F and mTitle extras mark the start as a notification tap.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("F", "F").putExtra("mTitle", "Leave");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, tap).setup();
        HomeActivity home = controller.get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof com.evvaro.india.Fragment.NotiFragment);
        // With the inbox fragment shown, the grid is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_list).getVisibility());

        // Recreating the Activity, as a rotation would, must still leave exactly one back-stack
        // entry.
        HomeActivity turned = controller.recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
    }
}
