/*
 * Drives the app's field-work screens (call log, assignment log and tracking, assignments, their
 * histories, person tracking) under Robolectric, opening each screen as a tile on the home
 * activity and checking both what it shows and the parameters of the requests recorded by the stub
 * server. Two shadows stand in for the geocoder and the fused location client, so the test decides
 * which place name any coordinates resolve to and holds the PendingIntent through which location
 * batches reach the app. Both shadows keep static fields, so that state lasts from one test to the
 * next; at() sets the place name, requestLocationUpdates stores the intent, and deliver() fires
 * it. Before each test the employee is logged in, the shared dialog is cleared, location
 * permissions are granted and the device is put at a default place with GPS on. The helpers click
 * and wait, gather visible text, pick autocomplete places and wait for named requests.
 */
package com.evvaro.india.Fragment;

import static com.evvaro.india.Employee.REF_NO;
import static com.evvaro.india.Employee.SERIAL;
import static com.evvaro.india.Fragment.Screens.openTile;
import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.idle;
import static com.evvaro.india.Views.open;
import static com.evvaro.india.Views.press;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvaro.india.Activity.Assignment_Log_DetailActivity;
import com.evvaro.india.Activity.Assignment_Log_HistoryActivity;
import com.evvaro.india.Activity.Assignment_Log_HistoryActivityOld;
import com.evvaro.india.Activity.Call_Log_HistoryActivity;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.MapsActivity;
import com.evvaro.india.Activity.TrackingPersonDetailActivity;
import com.evvaro.india.Employee;
import com.evvaro.india.Home;
import com.evvaro.india.R;
import com.evvaro.india.Rows;
import com.evvaro.india.Server;
import com.evvaro.india.Utility.CommonMethod;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

/** Call log, call and assignment log histories, assignment log (manual and tracked), assignments, person tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FieldTest.Geocoding.class, FieldTest.PlayServices.class})
public class FieldTest {
    // Public JUnit rule field; its class also supplies the static waitUntil used throughout to
    // wait on conditions that finish asynchronously.
    @Rule
    public final Server server = new Server();

    // The single Robolectric application, used for system services, shadows and the CommonMethod
    // preferences that the tests read and seed.
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's geocoder: it names the place the test has put the device at. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Static and written only by at(), so every geocoder lookup resolves to the last place
         * set, whatever coordinates the app passes.
         */
        static String here;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.ENGLISH);
            // Only the address line and sub-locality change with the place; every other field
            // below is fixed, and the latitude, longitude and max arguments are ignored.
            address.setAddressLine(0, here);
            address.setSubLocality(here);
            address.setLocality("Mumbai");
            address.setAdminArea("Maharashtra");
            address.setCountryName("India");
            address.setPostalCode("400001");
            // Always a one-element list, so the app finds exactly one address for any coordinates.
            return Collections.singletonList(address);
        }
    }

    /** The device's location service (Play services): it keeps the PendingIntent the app asks updates for. */
    @Implements(FusedLocationProviderClient.class)
    public static class PlayServices {
        /**
         * Static so that deliver() and the final null check in trackAssignmentTrip can reach the
         * intent the app registered.
         */
        static PendingIntent updates;

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callback) {
            // Keeping the callback is what lets deliver() later fire it as if Play services had a
            // fix.
            updates = callback;
            // An already-completed task, so any listener the app attaches runs at once and doesn't
            // wait on a real service.
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(PendingIntent callback) {
            // Cleared whichever intent is passed; trackAssignmentTrip relies on this null to prove
            // tracking was stopped.
            updates = null;
            return Tasks.forResult(null);
        }
    }

    @Before
    public void loggedIn() {
        // Each test starts logged in with the same two constants.
        Employee.loggedIn(SERIAL, REF_NO);
        // The field is static and so outlives a test; nulling it keeps a dialog left by one test
        // from being seen by the next.
        CommonMethod.myDialog = null;
        // Grants foreground and background location up front; callLogChecks reaches the
        // no-location path by switching providers off rather than by revoking these.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The default place; tests that need the device elsewhere call at() again.
        at(19.1136, 72.8697, "Andheri East, Mumbai");
    }

    /** Puts the device (GPS on) at a place. */
    private void at(double latitude, double longitude, String place) {
        Geocoding.here = place;
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS has to be enabled here because callLogChecks disables it to reach its error path,
        // and a later at() turns it back on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known fix is what the screens read when they open;
        // callLogStartTakesTheFixTheGpsReportsOnceAsked replaces it with null to force a fresh
        // request.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamps the fix with the current time instead of leaving its time at zero.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Every helper click is followed by idle(), so the assertions that come after see what the
        // click caused.
        idle();
    }

    /** Every text shown in a view and its children. */
    private static String shown(View view) {
        // Walks the tree depth-first in child order and appends each TextView's text plus a
        // newline; views that are neither add nothing. For a group holding two TextViews with
        // texts A and B the result is "A\nB\n", which is why the tests search for fragments joined
        // by \n.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Taps a location field and picks the first place the autocomplete offers for query. */
    private static void place(HomeActivity home, int field, String query) {
        // Tapping the field starts the place search for a result instead of letting the user type.
        click(Home.screen(home), field);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        // Builds the real autocomplete activity from the intent the home activity asked for, so
        // the search runs much as it would on a device.
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, asked.intent).setup().get();
        // Relies on the search screen's layout order: the query box is the content's first child
        // and the result list the second.
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(query);
        ListView found = (ListView) root.getChildAt(1);
        // Chooses the result at position 0, the first one offered for the query.
        found.performItemClick(null, 0, 0);
        // Hands the search's result code and intent back to the home activity the way the system
        // would when the search finishes; the idle() that follows lets the form fill in the place.
        shadowOf(home).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    private static View dialogView() {
        // The histories reached through the distance-history button appear in a dialog, so the
        // tests look inside the latest dialog's window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static Map<String, String> sent(String name) throws Exception {
        // Waits until a request under that name has been recorded and then returns its parameters;
        // tests that clear the log first get the newer request.
        Server.waitUntil(() -> StubServer.last(name) != null);
        return StubServer.query(name);
    }

    private static String month() {
        // Calendar.MONTH counts from zero, so one is added, and ".0" is appended to match the Mon
        // parameter the history request carries; in March MONTH is 2, giving "3.0".
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + ".0";
    }

    /** Start a call log at the client's door, then, later and elsewhere, log the visit with a colleague. */
    @Test
    public void logCallWithColleague() throws Exception {
        // With no start place saved, the first opening offers to start a call log at the current
        // place.
        HomeActivity start = openTile("57", "Call Log");
        View form = Home.screen(start);
        assertEquals("Andheri East, Mumbai", text(form, R.id.startLocation));
        click(form, R.id.btnGetStartLocation);
        assertEquals("Call log started", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        // Once the start dialog is confirmed the screen closes, so the visit form only appears
        // when the tile is opened a second time.
        assertNull(Home.screen(start));

        // Moving changes only the geocoder name and the last fix; the second opening reads the
        // saved start and takes the current place as the end.
        at(19.0771, 72.9986, "Vashi, Navi Mumbai");
        HomeActivity home = openTile("57", "Call Log");
        View visit = Home.screen(home);
        assertEquals("Andheri East, Mumbai", text(visit, R.id.StartLocation));
        assertEquals("Vashi, Navi Mumbai", text(visit, R.id.EndLocation));
        // The distance fills in asynchronously, so the test waits for the " km" suffix before
        // checking the exact value.
        Server.waitUntil(() -> text(visit, R.id.distance).endsWith(" km"));
        assertEquals("14.1 km", text(visit, R.id.distance));
        type(visit, R.id.company_name, "Acme Imports");
        type(visit, R.id.contact_person, "Sunil Shah");
        type(visit, R.id.mobile_no, "9820011223");
        type(visit, R.id.email_id, "sunil@acme.example");
        type(visit, R.id.remark, "Discussed rates");
        // Switching the meeting toggle on is what loads the colleague spinner; its adapter only
        // appears after the list arrives, hence the wait.
        click(visit, R.id.togglepersonalmeeting);
        MaterialSpinner colleague = visit.findViewById(R.id.input_drop_down_department);
        Server.waitUntil(() -> colleague.getAdapter() != null);
        colleague.setSelection(1);
        idle();
        click(visit, R.id.submitt_done);

        // Saving sends two requests: this one carries the logged-in employee's visit, and the
        // TblCallLog1 request below is checked only for a serial number that differs from the
        // logged-in one.
        Map<String, String> mine = sent("TblCallLog2");
        assertEquals("Acme Imports", mine.get("Companyname"));
        assertEquals("9820011223", mine.get("Mobileno"));
        assertEquals("Y", mine.get("PersonalMetting"));
        assertEquals("Andheri East, Mumbai", mine.get("DFAdd"));
        assertEquals("Vashi, Navi Mumbai", mine.get("DTAdd"));
        assertEquals("89914000000000000057", mine.get("Serialno"));
        assertEquals("57", mine.get("Asno"));
        assertEquals("89914000000000000061", sent("TblCallLog1").get("Serialno"));
        // The form closes once saving is done, and the thank-you dialog names both people.
        Server.waitUntil(() -> Home.screen(home) == null);
        assertEquals("Thank you. Your and Ravi Kumar call log is saved.", dialogText());
        // After a save the stored start place is reset to empty, so the next opening begins a new
        // call log.
        assertEquals("", CommonMethod.getCallLogStartLocation(app));
    }

    /** Checks: GPS off at the start; every field of the form, and the colleague once the meeting is switched on. */
    @Test
    public void callLogChecks() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network are turned off, which is the case the opening dialog reports.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity home = openTile("57", "Call Log");
        assertEquals("Network or GPS is not available. Please try again ", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        click(Home.screen(home), R.id.btnGetStartLocation);
        // String.valueOf turns a missing error into "null", so a field with no error fails the
        // comparison plainly.
        assertEquals("Enable your gps", String.valueOf(((TextView) Home.screen(home).findViewById(R.id.startLocation)).getError()));
        // The failed start leaves no start place stored.
        assertEquals("", CommonMethod.getCallLogStartLocation(app));

        // Seeds a saved start directly, so the next opening goes straight to the visit form; at()
        // then switches GPS back on.
        CommonMethod.saveCallLogStartLocation(app, "Andheri East, Mumbai");
        CommonMethod.saveCLStartLatitide(app, "19.1136");
        CommonMethod.saveCLStartLongitude(app, "72.8697");
        at(19.1136, 72.8697, "Andheri East, Mumbai");
        home = openTile("57", "Call Log");
        View form = Home.screen(home);
        // Each submit shows only the first failing field, so the fields are filled one by one in
        // the order the form checks them: company, contact, mobile number, email and then
        // colleague.
        click(form, R.id.submitt_done);
        assertEquals("Enter the company name", error(form, R.id.input_layout_company_name));
        type(form, R.id.company_name, "Acme Imports");
        click(form, R.id.submitt_done);
        assertEquals("Contact person", error(form, R.id.input_layout_contact_person));
        type(form, R.id.contact_person, "Sunil Shah");
        // A five-digit number is rejected as a mobile number, while the ten-digit one typed next
        // passes.
        type(form, R.id.mobile_no, "98200");
        click(form, R.id.submitt_done);
        assertEquals("Mobile number", error(form, R.id.input_layout_mobile_no));
        type(form, R.id.mobile_no, "9820011223");
        click(form, R.id.submitt_done);
        assertEquals("Enter a valid email address", error(form, R.id.input_layout_email));
        type(form, R.id.email_id, "sunil@acme.example");
        click(form, R.id.togglepersonalmeeting);
        MaterialSpinner colleague = form.findViewById(R.id.input_drop_down_department);
        Server.waitUntil(() -> colleague.getAdapter() != null);
        idle();
        click(form, R.id.submitt_done);
        // With the meeting switched on, submitting without picking a colleague fails on the
        // spinner.
        assertEquals("Please select Employee Name", String.valueOf(colleague.getError()));
        // None of the failed submits sent the call log.
        assertNull(StubServer.last("TblCallLog2"));
    }

    /** A GPS with no fix yet is asked for one; the fix it then reports is what the next try saves. */
    @Test
    public void callLogStartTakesTheFixTheGpsReportsOnceAsked() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Removes the last known fix, so opening the screen finds no location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        HomeActivity home = openTile("57", "Call Log");
        // Until a fix arrives the stored latitude reads "0.0".
        assertEquals("0.0", CommonMethod.getLatitude(app));
        // Opening without a fix makes the app register a GPS update request, which
        // simulateLocation then answers.
        assertFalse(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(manager).simulateLocation(location(19.0771, 72.9986));
        // The relocate button takes the fix the GPS reported after being asked, and stores it as
        // the start coordinates.
        click(Home.screen(home), R.id.btn_relocationStart);
        assertEquals("19.0771", CommonMethod.getLatitude(app));
        assertEquals("72.9986", CommonMethod.getLongitude(app));
    }

    /** My call log of this month by day, and one day's calls. */
    @Test
    public void myCallLogHistory() throws Exception {
        HomeActivity home = openTile("57", "Call Log");
        click(Home.screen(home), R.id.getDistanceHistory_button);
        View dialog = dialogView();
        // Waits for the day list in the history dialog and returns it.
        RecyclerView days = Rows.shown(dialog, R.id.assignmentRecycler);
        Map<String, String> asked = StubServer.query("showDisCall");
        // The employee number and the month are sent as decimal strings, so "57" goes out as
        // "57.0".
        assertEquals("57.0", asked.get("Asno"));
        assertEquals(month(), asked.get("Mon"));
        assertTrue(shown(days).contains("15/03/2024\n18 Km"));
        // Tapping a day row's details area opens that day's calls in their own activity.
        days.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_details).performClick();
        Call_Log_HistoryActivity day = open(home, Call_Log_HistoryActivity.class);
        RecyclerView calls = Rows.shown(day.getWindow().getDecorView(), R.id.deposit_request_list);
        // The day picked in the list is requested as the Days parameter.
        assertEquals("15.0", StubServer.query("showDisDetailCall").get("Days"));
        String seen = shown(calls);
        assertTrue(seen, seen.contains("Company: Acme Imports\nAndheri, Mumbai\nVashi, Navi Mumbai\nRemarks: Discussed rates"));
        // That day has exactly one call.
        assertEquals(1, calls.getAdapter().getItemCount());
    }

    /** A manager picks an employee and opens one day of that employee's call log. */
    @Test
    public void employeeCallLogHistory() throws Exception {
        HomeActivity home = openTile("57", "Call Log History");
        Spinner employee = Home.screen(home).findViewById(R.id.spinnerPart);
        Server.waitUntil(() -> employee.getAdapter() != null);
        // Position 0 is a placeholder, so real employees start at position 1.
        assertEquals("Select Employee", employee.getAdapter().getItem(0));
        employee.setSelection(2);
        // Waits until the history request names the picked employee; the null check stops query()
        // being read before any showDisCall request exists, and String.valueOf turns a missing
        // value into "null", which never matches.
        Server.waitUntil(() -> "61.0".equals(String.valueOf(StubServer.query("showDisCall") == null ? null
                : StubServer.query("showDisCall").get("Asno"))));
        RecyclerView days = Rows.shown(Home.screen(home), R.id.assignmentRecycler);
        assertEquals(1, days.getAdapter().getItemCount());
        days.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_details).performClick();
        Call_Log_HistoryActivity day = open(home, Call_Log_HistoryActivity.class);
        assertTrue(shown(Rows.shown(day.getWindow().getDecorView(), R.id.deposit_request_list)).contains("Company: Sun Pharma"));
        assertEquals("61.0", StubServer.query("showDisDetailCall").get("Asno"));
    }

    /** Start an assignment trip, then pick both ends in the place search and log it with the distance. */
    @Test
    public void logAssignmentTrip() throws Exception {
        HomeActivity start = openTile("57", "Assignment Log");
        click(Home.screen(start), R.id.btnGetStartLocation);
        assertEquals("Assignment log started", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        // Starting the trip stores today's date as the assignment log start date, which the saved
        // trip later sends back.
        assertEquals(CommonMethod.findDateMMddyyyy(), CommonMethod.getALStartDate(app));

        HomeActivity home = openTile("57", "Assignment Log");
        View form = Home.screen(home);
        MaterialSpinner visit = form.findViewById(R.id.input_drop_down_tovisit);
        MaterialSpinner purpose = form.findViewById(R.id.input_drop_down_purpose);
        // Both spinners fill from the server, so they are waited on before any selection is made.
        Server.waitUntil(() -> visit.getAdapter() != null && purpose.getAdapter() != null);
        // By the assertions below, positions 2 and 1 send "Port" and "Delivery".
        visit.setSelection(2);
        purpose.setSelection(1);
        idle();
        // Both ends come from the place search; the chosen place is written as its name followed
        // by comma-joined parts of its address.
        place(home, R.id.StartLocation, "Nhava");
        assertEquals("Nhava Sheva,Navi Mumbai, Maharashtra, India", text(form, R.id.StartLocation));
        place(home, R.id.EndLocation, "Mumbai Port");
        assertEquals("Mumbai Port,Mumbai, Maharashtra, India", text(form, R.id.EndLocation));
        // The distance is worked out once both ends are set, so the test waits for its final value
        // before submitting.
        Server.waitUntil(() -> text(form, R.id.distance).equals("12.2 km"));
        type(form, R.id.remark, "Gate pass collected");
        click(form, R.id.submitt_done);

        // The trip request carries the employee number, both places, the picked visit and purpose,
        // the distance without its unit, the remarks and the stored start date.
        Map<String, String> trip = sent("fdis");
        assertEquals("57", trip.get("ASno"));
        assertEquals("Nhava Sheva,Navi Mumbai, Maharashtra, India", trip.get("SLocation"));
        assertEquals("Mumbai Port,Mumbai, Maharashtra, India", trip.get("ELocatrion"));
        assertEquals("Port", trip.get("Fto"));
        assertEquals("Delivery", trip.get("FFor"));
        assertEquals("12.2", trip.get("TotKM"));
        assertEquals("Gate pass collected", trip.get("Remarks"));
        assertEquals(CommonMethod.getALStartDate(app), trip.get("DatedS"));
        Server.waitUntil(() -> Home.screen(home) == null);
        assertEquals("Thank you. Your Assignment log is saved.", dialogText());
        // A successful save clears the stored start place.
        assertEquals("", CommonMethod.getAssignLogStartLocation(app));
    }

    /** Checks: the visit and the purpose must be picked; the end place needs a start place first. */
    @Test
    public void assignmentLogChecks() throws Exception {
        // Seeds a saved start so the form opens directly, without the start step.
        CommonMethod.saveAssignLogStartLocation(app, "Andheri East, Mumbai");
        CommonMethod.saveALStartLatitide(app, "19.1136");
        CommonMethod.saveALStartLongitude(app, "72.8697");
        HomeActivity home = openTile("57", "Assignment Log");
        View form = Home.screen(home);
        MaterialSpinner visit = form.findViewById(R.id.input_drop_down_tovisit);
        MaterialSpinner purpose = form.findViewById(R.id.input_drop_down_purpose);
        Server.waitUntil(() -> visit.getAdapter() != null && purpose.getAdapter() != null);
        idle();
        // The visit is checked before the purpose, so each submit shows one error at a time.
        click(form, R.id.submitt_done);
        assertEquals("Please select the visit", String.valueOf(visit.getError()));
        visit.setSelection(1);
        idle();
        click(form, R.id.submitt_done);
        assertEquals("Please select the purpose", String.valueOf(purpose.getError()));
        // With the start place emptied, tapping the end place shows a dialog instead of opening
        // the search.
        type(form, R.id.StartLocation, "");
        click(form, R.id.EndLocation);
        assertEquals("Select source destination first", dialogText());
        // None of the failed attempts sent a trip.
        assertNull(StubServer.last("fdis"));
    }

    /** Start tracking, two location batches reach the app as the location service delivers them, stop. */
    @Test
    public void trackAssignmentTrip() throws Exception {
        HomeActivity home = openTile("57", "Assignment Tracking");
        View screen = Home.screen(home);
        // Refreshes the current location before tracking starts.
        click(screen, R.id.btn_relocation);
        // Starting tracking calls requestLocationUpdates on the shadow, which keeps the intent
        // that deliver() uses.
        click(screen, R.id.request_updates_button);
        assertEquals("Assignment log started", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        // The start button stays disabled while tracking runs and is enabled again after it stops.
        assertFalse(screen.findViewById(R.id.request_updates_button).isEnabled());
        assertEquals("Andheri East, Mumbai", CommonMethod.getAssignLogStartLocationNew(app));

        // The first batch is at the start point, so the distance it reports is zero.
        deliver(19.1136, 72.8697);
        assertEquals("0.0", sent("FCurrentLocation").get("km"));
        // Clears the log so the next sent() waits for the second batch instead of returning the
        // first.
        StubServer.clearLog();
        deliver(19.0771, 72.9986);
        Map<String, String> second = sent("FCurrentLocation");
        assertEquals("19.0771", second.get("Latitude"));
        // The second batch reports the distance covered since the first.
        assertEquals("14.139", second.get("km"));
        assertTrue(String.valueOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).extras.get("android.title")).startsWith("1 location(s) reported"));

        // Moves the device before stopping, so the end place stored for the trip is the second
        // one.
        at(19.0771, 72.9986, "Vashi, Navi Mumbai");
        click(screen, R.id.btn_relocation);
        // Stopping sends the trip total with both places and calls removeLocationUpdates, checked
        // by the null at the end.
        click(screen, R.id.remove_updates_button);
        Map<String, String> end = sent("EnterStartTimeNew");
        assertEquals("14.139", end.get("TotKM"));
        assertEquals("Andheri East, Mumbai", end.get("Slocation"));
        assertEquals("Vashi, Navi Mumbai", end.get("Elocation"));
        // The end toast comes after the request finishes, so the test waits for it before checking
        // the whole text.
        Server.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Your journey"));
        assertEquals("Your journey with 14.139 KM is ended. Data send to server successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.request_updates_button).isEnabled());
        assertNull(PlayServices.updates);
    }

    /** A location batch, handed to the app through the PendingIntent it gave the location service. */
    private void deliver(double latitude, double longitude) throws Exception {
        // Puts a one-location batch under the extra key Play services uses for location results,
        // then fires the stored intent as Play services would.
        PlayServices.updates.send(app, 0, new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Collections.singletonList(location(latitude, longitude)))));
        // Lets the app handle the batch and send its request before the caller looks for it.
        idle();
    }

    /** Checks: tracking does not start offline. */
    @Test
    public void trackingNeedsInternet() throws Exception {
        HomeActivity home = openTile("57", "Assignment Tracking");
        // With no active network the app treats the device as offline.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(Home.screen(home), R.id.request_updates_button);
        assertEquals("Internet connection is not stable", ShadowToast.getTextOfLatestToast());
        // Tracking did not start, so the start button stays enabled.
        assertTrue(Home.screen(home).findViewById(R.id.request_updates_button).isEnabled());
    }

    /** My assignments; one opened, accepted, and the list reloads. */
    @Test
    public void acceptAssignment() throws Exception {
        HomeActivity home = openTile("57", "Assignment Log");
        RecyclerView assignments = Rows.shown(Home.screen(home), R.id.deposit_request_list);
        // Opening the list requests the assignments with the employee id as eid.
        assertEquals("1203", StubServer.query("SP6").get("eid"));
        assertEquals(2, assignments.getAdapter().getItemCount());
        assertTrue(shown(assignments).contains("Visit Acme warehouse\nBhiwandi\nHigh"));
        // Tapping the first row opens its detail screen with that assignment's reference and
        // serial numbers.
        Rows.tap(assignments, 0);
        Assignment_Log_DetailActivity detail = open(home, Assignment_Log_DetailActivity.class);
        // The detail text loads asynchronously; waiting for its "Job No" start makes the following
        // check meaningful.
        Server.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.detail).startsWith("Job No"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.detail).contains("Party: Acme Imports\nContact: Sunil Shah 9820011223"));
        // Clears the log so that the request found next is the one sent by accepting.
        StubServer.clearLog();
        click(detail.getWindow().getDecorView(), R.id.btn_accept);
        Map<String, String> accepted = sent("SP62");
        assertEquals("77", accepted.get("Refno"));
        assertEquals("1", accepted.get("Sno"));
        // The detail screen finishes once the accept succeeds.
        Server.waitUntil(detail::isFinishing);
        assertEquals("Assignment accepted", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the home activity is what triggers the reload, shown by a fresh SP6
        // request and by the static reload flag being back to false.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        idle();
        sent("SP6");
        assertFalse(Assignment_Log_DetailActivity.check_accept_RELOAD);
    }

    /** Transfer and complete need remarks (transfer also an employee); decline; an empty list. */
    @Test
    public void assignmentActions() throws Exception {
        // Opens the detail screen directly with a reference number and serial number as extras,
        // without going through the list.
        Intent open = new Intent(app, Assignment_Log_DetailActivity.class).putExtra("mRefNo", "78").putExtra("mS_No", "1");
        Assignment_Log_DetailActivity detail = Robolectric.buildActivity(Assignment_Log_DetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        MaterialSpinner to = screen.findViewById(R.id.input_drop_down_employee);
        // Waits until both the employee list and the detail have loaded.
        Server.waitUntil(() -> to.getAdapter() != null && text(screen, R.id.detail).contains("Status: Accept"));
        // Transfer checks the remarks first and the employee second, so each click reveals one
        // missing input.
        click(screen, R.id.btn_transfer);
        assertEquals("Enter remarks", error(screen, R.id.input_layout_remark));
        type(screen, R.id.remark, "On leave tomorrow");
        click(screen, R.id.btn_transfer);
        assertEquals("Please select Employee Name", String.valueOf(to.getError()));
        to.setSelection(1);
        idle();
        click(screen, R.id.btn_transfer);
        // The transfer sends the picked employee's code together with the remarks.
        assertEquals("1204", sent("SP64").get("Empcode"));
        assertEquals("On leave tomorrow", StubServer.query("SP64").get("Remarks"));

        // Each remaining action is tried on a newly built detail screen with the same extras.
        detail = Robolectric.buildActivity(Assignment_Log_DetailActivity.class, open).setup().get();
        type(detail.getWindow().getDecorView(), R.id.remark, "BL copies handed over");
        click(detail.getWindow().getDecorView(), R.id.btn_complete);
        // Completing sends the current place as Taddress.
        assertEquals("Andheri East, Mumbai", sent("SP65").get("Taddress"));
        detail = Robolectric.buildActivity(Assignment_Log_DetailActivity.class, open).setup().get();
        click(detail.getWindow().getDecorView(), R.id.btn_decline);
        assertEquals("78", sent("SP63").get("Refno"));

        // Another reference number gives an assignment list with no entries, and the tracking
        // screen shows its empty message.
        CommonMethod.saveRef_No(app, "1300");
        HomeActivity home = openTile("57", "Assignment Tracking");
        Server.waitUntil(() -> "No Assignment is assigned yet.".equals(text(Home.screen(home), R.id.error)));
    }

    /** Assignment log histories: a manager opens a day of an employee's assignment log; my own log's day. */
    @Test
    public void assignmentLogHistories() throws Exception {
        HomeActivity home = openTile("57", "Assignment Log History");
        Spinner employee = Home.screen(home).findViewById(R.id.spinnerPart);
        Server.waitUntil(() -> employee.getAdapter() != null);
        employee.setSelection(2);
        // Waits until the history request names the picked employee before reading the day list.
        Server.waitUntil(() -> StubServer.query("showDis1") != null && "61.0".equals(StubServer.query("showDis1").get("Asno")));
        RecyclerView days = Rows.shown(Home.screen(home), R.id.assignmentRecycler);
        days.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_details).performClick();
        // Days opened from the manager's history use the older history activity.
        Assignment_Log_HistoryActivityOld old = open(home, Assignment_Log_HistoryActivityOld.class);
        String seen = shown(Rows.shown(old.getWindow().getDecorView(), R.id.deposit_request_list));
        assertTrue(seen, seen.contains("Total Km: 27\n\n\n11:00:00 AM\n02:30:00 PM\nNoida Sector 62\nTughlakabad ICD"));
        // The tapped day goes out as Days.
        assertEquals("12.0", StubServer.query("showDisDetail1").get("Days"));

        // Back closes the manager's history before the employee's own log is opened.
        home.onBackPressed();
        home = openTile("57", "Assignment Log");
        click(Home.screen(home), R.id.getDistanceHistory_button);
        days = Rows.shown(dialogView(), R.id.assignmentRecycler);
        // The employee's own history is requested with their number as a decimal string.
        assertEquals("57.0", StubServer.query("showDis").get("Asno"));
        days.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_details).performClick();
        // Days opened from the employee's own history use the newer history activity, which also
        // shows the purpose, the visit and the remarks.
        Assignment_Log_HistoryActivity day = open(home, Assignment_Log_HistoryActivity.class);
        seen = shown(Rows.shown(day.getWindow().getDecorView(), R.id.deposit_request_list));
        assertTrue(seen, seen.contains("Total Km: 42.5\nDelivery\nClient\n10:30:00 AM\n01:15:00 PM\nAndheri, Mumbai\nBhiwandi\nRemarks: Not Found"));
    }

    /** Pick a field person, see the last place on the map, then the big map. */
    @Test
    public void trackPerson() throws Exception {
        HomeActivity home = openTile("57", "Track Person");
        RecyclerView people = Rows.shown(Home.screen(home), R.id.recyclerView);
        // The people count is shown with a leading space.
        assertEquals(" 2", text(Home.screen(home), R.id.total_no));
        Rows.tap(people, 0);
        TrackingPersonDetailActivity detail = open(home, TrackingPersonDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        Server.waitUntil(() -> !text(screen, R.id.Address).isEmpty());
        // The detail screen asks for the last location of the person tapped in the list.
        assertEquals("61", StubServer.query("FCurrentLocationShow").get("Asno"));
        assertEquals("Ravi Kumar Location", detail.getSupportActionBar().getTitle());
        assertEquals("15/03/2024 10:05", text(screen, R.id.when));
        assertEquals("Andheri East, Mumbai", text(screen, R.id.Address));
        // The person's name appears among the texts of the map fragment's views.
        assertTrue(shown(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_map).getView()).contains("Ravi Kumar"));
        // The show button opens the full-screen map, which shows the same name.
        click(screen, R.id.show);
        MapsActivity map = open(detail, MapsActivity.class);
        idle();
        assertTrue(shown(map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).contains("Ravi Kumar"));
    }
}
