/*
 * Robolectric tests that drive the app's shipment screens against the test server and check what
 * each screen shows and which request parameters reach the server. Most tests start from Home with
 * a logged-in employee, tap a tile, open the first or second row of the list it shows, then follow
 * the screens it starts. They either assert on views or read the parameters of the server's named
 * requests through StubServer.query and StubServer.last. Screens load their data asynchronously,
 * so each step waits with Server.waitUntil on a visible result before asserting. The logged-in
 * employee and CommonMethod.myDialog are set up before every test so that no state carries over
 * between tests.
 */
package com.evvaro.india.Activity;

import static com.evvaro.india.Employee.COMPANY;
import static com.evvaro.india.Employee.EASNO;
import static com.evvaro.india.Employee.EMAIL;
import static com.evvaro.india.Employee.MOBILE;
import static com.evvaro.india.Employee.NAME;
import static com.evvaro.india.Employee.SERIAL;
import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.open;
import static com.evvaro.india.Views.shows;
import static com.evvaro.india.Views.started;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.india.Employee;
import com.evvaro.india.Home;
import com.evvaro.india.R;
import com.evvaro.india.Rows;
import com.evvaro.india.Server;
import com.evvaro.india.Utility.CommonMethod;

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

import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

/** Live shipments, their milestones, instructions, call log and feedback; trucking; transport dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentsTest {
    /**
     * The rule gives each test its own server; StubServer reads the requests that this server
     * logs.
     */
    @Rule
    public final Server server = new Server();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The employee of the stand-in's data, logged in on this device. */
    @Before
    public void loggedIn() {
        Employee.loggedIn(SERIAL, EASNO, NAME, EMAIL, MOBILE, COMPANY);
        // myDialog is a static field on CommonMethod, so it is cleared here so that a dialog kept
        // by an earlier test cannot affect the next one.
        CommonMethod.myDialog = null;
    }

    /** Opens Home and waits for its tiles and the party and port rights it saves. */
    private HomeActivity home() throws Exception {
        // Home fetches the party code and port rights after it starts, and the tile screens need
        // both, so the wait only ends once both are saved and non-empty.
        return Home.start(() -> !CommonMethod.getPartyCode(app).isEmpty() && !CommonMethod.getPortRight(app).isEmpty());
    }

    private HomeActivity tapTile(String tile) throws Exception {
        // Each call starts a new Home, so tests that use this helper never share a Home activity.
        return Home.tap(home(), tile);
    }

    private static RecyclerView listShown(final View root) throws Exception {
        // Both the Live Shipment and Trucking screens and the call log use the same list id, so
        // this one lookup serves all of them.
        return Rows.shown(root, R.id.deposit_request_list);
    }

    /** Live Shipment tile, first row: the shipment detail screen as the list starts it, with its replies shown. */
    private Live_Shipment_DetailActivity openShipment() throws Exception {
        HomeActivity home = tapTile("Live Shipment");
        // The detail needs the Job_StepUpdate reply and a filled booking status before its
        // milestone fields can be read, so the helper waits for both.
        Rows.tap(listShown(home.findViewById(R.id.flContent)), 0);
        final Live_Shipment_DetailActivity detail =
                open(home, Live_Shipment_DetailActivity.class);
        Server.waitUntil(() -> StubServer.last("Job_StepUpdate") != null && !text(detail, R.id.bookingStatus).isEmpty());
        return detail;
    }

    @Test
    public void liveShipmentTileListsThePartysShipments() throws Exception {
        HomeActivity home = tapTile("Live Shipment");
        View screen = home.findViewById(R.id.flContent);
        RecyclerView list = listShown(screen);
        // The party's data holds two shipments; the first row shows its reference number and the
        // second shows its item.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("240042", text(list.getChildAt(0), R.id.ur_ref));
        assertEquals("Cotton textiles", text(list.getChildAt(1), R.id.item));
        // The list request is made with the logged-in employee's party code "1001" as eid.
        assertEquals("1001", StubServer.query("sp21FA3").get("eid"));
        // The party name and job counts fill in after the list does, so the counters are read only
        // once the name shows.
        Server.waitUntil(() -> text(screen, R.id.partyname).length() > 0);
        assertEquals("Total Jobs 2", text(screen, R.id.mTotalJobs));
        assertEquals("Import 1", text(screen, R.id.mImport));
        assertEquals("Export 0", text(screen, R.id.mExport));

        // Tapping the second row passes that shipment's ref code, the total job count and the
        // party name to the detail screen as string extras.
        Rows.tap(list, 1);
        Intent detail = started(home);
        assertEquals(Live_Shipment_DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5522", detail.getStringExtra("mRefCode"));
        assertEquals("2", detail.getStringExtra("mTotalNumber"));
        assertEquals("Acme Imports Pvt Ltd", detail.getStringExtra("mPartyName"));
    }

    @Test
    public void partyWithoutShipmentsIsToldSo() throws Exception {
        HomeActivity home = home();
        // The party code is replaced after Home has saved its own, so the tile loads for a party
        // that has no shipments.
        CommonMethod.savePartyCode(app, "1009");
        Home.tap(home, "Live Shipment");
        final View screen = home.findViewById(R.id.flContent);
        Server.waitUntil(() -> screen.findViewById(R.id.lay_parent).getVisibility() == View.VISIBLE);
        // The empty state shows its message with no reload button, and the sp21FA1 request is
        // never sent.
        assertEquals("You don't have any shipment right now", text(screen, R.id.error));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_reload).getVisibility());
        assertNull(StubServer.last("sp21FA1"));
    }

    @Test
    public void shipmentDetailShowsMilestonesAndMarksTheNewOnes() throws Exception {
        Live_Shipment_DetailActivity detail = openShipment();
        assertEquals("CNSHA", text(detail, R.id.pol));
        assertEquals("240042", text(detail, R.id.docket));
        assertEquals("Completed", text(detail, R.id.bookingStatus));
        assertEquals("02 Mar 2024", text(detail, R.id.bookingDate));
        assertEquals("Scheduled", text(detail, R.id.etdDiscStatus));
        assertEquals("Not Appl", text(detail, R.id.DoIssuedStatus));
        assertEquals("", text(detail, R.id.DoIssuedDate));
        // A left compound drawable marks a milestone as new: the ETD milestones carry one and the
        // completed booking milestone does not.
        assertNotNull(((TextView) detail.findViewById(R.id.etdDiscStatus)).getCompoundDrawables()[0]);
        assertNotNull(((TextView) detail.findViewById(R.id.etdPolStatus)).getCompoundDrawables()[0]);
        assertNull(((TextView) detail.findViewById(R.id.bookingStatus)).getCompoundDrawables()[0]);
        // The job code goes out in a decimal form such as "5521.0" in both the new-step and
        // step-update requests, while the screens show the plain number.
        assertEquals("5521.0", StubServer.query("Job_StepNew").get("JobCode"));
        Map<String, String> seen = StubServer.query("Job_StepUpdate");
        // Step updates are sent together with the device ICCID.
        assertEquals("89914000000000000057", seen.get("ICCID"));
        assertEquals("5521.0", seen.get("JobCode"));
    }

    @Test
    public void instructionOnAShipmentReachesTheServer() throws Exception {
        Live_Shipment_DetailActivity detail = openShipment();
        detail.findViewById(R.id.btn_addIns).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With an empty instruction, the positive button sets an error on the input layout and
        // sends nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please write your instruction", ((TextInputLayout) dialog.findViewById(R.id.inputLayoutIns)).getError());
        assertNull(StubServer.last("FeedBackJob"));

        ((EditText) dialog.findViewById(R.id.customFeedback)).setText("Deliver after 6 pm");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After a valid instruction the first dialog is replaced by the confirmation dialog; the
        // test waits for that swap before it reads the sent parameters.
        Server.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Map<String, String> sent = StubServer.query("FeedBackJob");
        assertEquals("5521.0", sent.get("jobcode"));
        assertEquals("Deliver after 6 pm", sent.get("comments"));
        assertEquals("Asha Rao", sent.get("UserName"));
        assertTrue(dialogText().startsWith("Your feedback/suggestion/instruction is successfully updated."));
    }

    @Test
    public void callLogOfTheShipmentsJob() throws Exception {
        Live_Shipment_DetailActivity detail = openShipment();
        // The dispatch button does not open a dispatch screen. It starts CallLogView for the
        // shipment's job number.
        detail.findViewById(R.id.btn_dispatch).performClick();
        Intent start = started(detail);
        assertEquals("240042", start.getStringExtra("mJobNumber"));
        // started only returns the recorded intent, so the call log activity is built from that
        // intent to run it.
        CallLogView log = Robolectric.buildActivity(CallLogView.class, start).setup().get();
        RecyclerView rows = listShown(log.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sender : Ops desk", text(rows.getChildAt(0), R.id.tvSender));
        assertEquals("BE to be filed on arrival", text(rows.getChildAt(1), R.id.tvDescription));
        assertEquals("240042.0", StubServer.query("CallLog").get("JobCode"));

        // The log is cleared first so that a null last CallLog shows that the empty job number
        // stopped the request.
        StubServer.clearLog();
        type(log, R.id.input_jobno, "");
        log.findViewById(R.id.btn_show).performClick();
        assertEquals("Please enter job number", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("CallLog"));
    }

    @Test
    public void feedbackOnAShipmentSendsRatingAndTypeThenGoesHome() throws Exception {
        Live_Shipment_DetailActivity detail = openShipment();
        detail.findViewById(R.id.btn_feedback).performClick();
        final FeedBackActivity feedback = open(detail, FeedBackActivity.class);
        assertEquals("Acme Services Ltd", text(feedback, R.id.company_name));
        assertEquals("5521", text(feedback, R.id.location));
        View done = feedback.findViewById(R.id.submitt_done);
        // Submit stays disabled until a rating is picked.
        assertFalse(done.isEnabled());

        feedback.findViewById(R.id.excellent).performClick();
        assertTrue(done.isEnabled());
        // Both the suggestion and complaint boxes are ticked, and the request carries FeedbackType
        // "Complaint".
        feedback.findViewById(R.id.chek_suggestion).performClick();
        feedback.findViewById(R.id.chek_complaint).performClick();
        done.performClick();
        // With a rating but no remark, the remark's layout shows the error and no FeedBack request
        // is made.
        assertEquals("Please write your feedback",
                error(feedback, R.id.input_layout_remark));
        assertNull(StubServer.last("FeedBack"));

        type(feedback, R.id.remark, "Late delivery");
        done.performClick();
        // Home is started right away, while the FeedBack and FeedBackJob requests and the
        // thank-you toast finish afterwards, which is why the waits come after this check.
        assertEquals(HomeActivity.class.getName(), started(feedback).getComponent().getClassName());
        Server.waitUntil(() -> StubServer.last("FeedBack") != null && StubServer.last("FeedBackJob") != null);
        Map<String, String> sent = StubServer.query("FeedBack");
        assertEquals("5521", sent.get("DocketNo"));
        // The "excellent" rating is sent as "4"; the next test shows that "outstanding" is sent as
        // "5".
        assertEquals("4", sent.get("Feedback"));
        assertEquals("Complaint", sent.get("FeedbackType"));
        assertEquals("Late delivery", sent.get("FeedbackDesc"));
        assertEquals("asha@acme.example", sent.get("emailID"));
        assertEquals("5521.0", StubServer.query("FeedBackJob").get("jobcode"));
        Server.waitUntil(() -> ShadowToast.showedToast("Your feedback/suggestion/instruction is successfully updated.\nthanks for the same"));
    }

    @Test
    public void feedbackNeedsARatingAndStaysWhenOffline() throws Exception {
        Live_Shipment_DetailActivity detail = openShipment();
        detail.findViewById(R.id.btn_feedback).performClick();
        FeedBackActivity first = open(detail, FeedBackActivity.class);
        first.findViewById(R.id.chek_suggestion).performClick();
        type(first, R.id.remark, "Call before delivery");
        // No rating is picked, so the click reaches the rating check and the screen stays open.
        first.findViewById(R.id.submitt_done).performClick();
        assertEquals("Please select your feedback rating", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        first.findViewById(R.id.btn_cancel).performClick();

        detail.findViewById(R.id.btn_feedback).performClick();
        FeedBackActivity again = open(detail, FeedBackActivity.class);
        again.findViewById(R.id.outstanding).performClick();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes the connectivity check fail, so submit shows the
        // no-connection dialog and keeps the screen open; the saved info is put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        again.findViewById(R.id.submitt_done).performClick();
        assertEquals(again.getString(R.string.err_no_connection), dialogText());
        assertFalse(again.isFinishing());
        shadowOf(network).setActiveNetworkInfo(online);
        again.findViewById(R.id.submitt_done).performClick();
        Server.waitUntil(() -> StubServer.last("FeedBack") != null);
        assertEquals("5", StubServer.query("FeedBack").get("Feedback"));
    }

    /** Trucking tile, first row: the trucking form as the list starts it, its replies shown. */
    private Trucking_DetailActivity openTrucking() throws Exception {
        HomeActivity home = tapTile("Trucking");
        View screen = home.findViewById(R.id.flContent);
        RecyclerView list = listShown(screen);
        // The pending counter and the SP5 request's eid, which is the saved port right, are
        // checked before the first row is opened.
        assertEquals("Pending : 2", text(screen, R.id.pending_no));
        assertEquals("INNSA1", StubServer.query("SP5").get("eid"));
        Rows.tap(list, 0);
        final Trucking_DetailActivity form = open(home, Trucking_DetailActivity.class);
        final MaterialSpinner transporters = form.findViewById(R.id.input_drop_down);
        // The transporter spinner's adapter and the BE number come from separate replies, so the
        // form is returned only when both are in.
        Server.waitUntil(() -> transporters.getAdapter() != null && !text(form, R.id.be_no).isEmpty());
        return form;
    }

    private static void pick(Activity a, int id, int position) {
        ((MaterialSpinner) a.findViewById(id)).setSelection(position + 1); // 0 is the hint
        // Idling the main looper lets the spinner's selection listener run before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void truckingAssignsTransportToAContainer() throws Exception {
        final Trucking_DetailActivity form = openTrucking();
        assertEquals("MSCU1234567", text(form, R.id.container_number));
        assertEquals("Acme Imports Pvt Ltd", text(form, R.id.importer_name));
        type(form, R.id.input_vehicle_no, "MH04 AB 1234");
        type(form, R.id.input_vehicle_no_type, "Trailer");
        type(form, R.id.input_seal_no, "SL-88231");
        type(form, R.id.input_driver_name, "Ramesh Patil");
        type(form, R.id.input_driver_mobile_no, "9820012345");
        type(form, R.id.input_remark, "Gate out by noon");
        pick(form, R.id.input_drop_down, 1);
        pick(form, R.id.input_drop_vechile_no, 1);
        form.findViewById(R.id.btn_done).performClick();
        // On a valid submit the form finishes and shows "Thank you"; the test waits for finishing
        // and only then reads TransportInsert.
        Server.waitUntil(form::isFinishing);
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = StubServer.query("TransportInsert");
        assertEquals("9001.0", sent.get("jobcode"));
        assertEquals("240050", sent.get("jobNo"));
        assertEquals("MSCU1234567", sent.get("contno"));
        // With the second entry picked in both spinners, the request carries that transporter's
        // code and name and "2.0" as noofvehicle.
        assertEquals("2.0", sent.get("noofvehicle"));
        assertEquals("32.0", sent.get("Transportcode"));
        assertEquals("Western Carriers", sent.get("Transportname"));
        assertEquals("MH04 AB 1234", sent.get("CarrierNo"));
        assertEquals("Trailer", sent.get("ttmode"));
        assertEquals("SL-88231", sent.get("SealNo"));
        assertEquals("Ramesh Patil", sent.get("Drivername"));
        assertEquals("9820012345", sent.get("MobNo"));
        assertEquals("1001.0", sent.get("Partycode"));
        assertEquals("asha@acme.example", sent.get("UserName"));
    }

    @Test
    public void truckingFormChecksEachInputInTurn() throws Exception {
        Trucking_DetailActivity form = openTrucking();
        // Each step gives the error expected on the next submit, the layout id name that shows it,
        // the field id name, and the value typed after the check. A repeated error means the value
        // typed just before it was rejected: "SL#1" for the seal, the five-digit "98200" for the
        // mobile, and "Urgent!" for the remark.
        String[][] steps = {
                {"Enter the Vechile Number", "input_layout_vehicle_no", "input_vehicle_no", "MH04 AB 1234"},
                {"Enter the Vechile Type", "input_layout_vehicle_type", "input_vehicle_no_type", "Trailer"},
                {"Enter the Seal Number", "input_layout_Seal_no", "input_seal_no", "SL#1"},
                {"Enter the Seal Number", "input_layout_Seal_no", "input_seal_no", "SL-1"},
                {"Enter the Driver Name", "input_layout_driver_name", "input_driver_name", "Ramesh"},
                {"Enter Driver Mobile Number", "input_layout_driver_mobile_no", "input_driver_mobile_no", "98200"},
                {"Enter Driver Mobile Number", "input_layout_driver_mobile_no", "input_driver_mobile_no", "9820012345"},
                {"Enter the Remark", "input_layout_remark", "input_remark", "Urgent!"},
                {"Enter the Remark", "input_layout_remark", "input_remark", "Urgent"},
        };
        for (String[] step : steps) {
            form.findViewById(R.id.btn_done).performClick();
            // Ids are resolved by name at run time, so the steps can be kept as plain strings.
            int layout = form.getResources().getIdentifier(step[1], "id", form.getPackageName());
            assertEquals(step[0], String.valueOf(error(form, layout)));
            type(form, form.getResources().getIdentifier(step[2], "id", form.getPackageName()), step[3]);
        }
        MaterialSpinner transporter = form.findViewById(R.id.input_drop_down);
        MaterialSpinner vehicles = form.findViewById(R.id.input_drop_vechile_no);
        form.findViewById(R.id.btn_done).performClick();
        // Once all text fields pass, the transporter spinner is checked before the vehicle
        // spinner, and nothing is sent while either is unpicked.
        assertEquals("Please select the Transport Name", String.valueOf(transporter.getError()));
        pick(form, R.id.input_drop_down, 0);
        form.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select the Vechile Number", String.valueOf(vehicles.getError()));
        assertNull(StubServer.last("TransportInsert"));
    }

    @Test
    public void transportTileShowsTheDispatchAndItsPlaceOnTheMap() throws Exception {
        // personLocationList is static, so it is cleared to keep a list from another test off the
        // map.
        TrackingPersonDetailActivity.personLocationList = null; // no person tracked in this run
        HomeActivity home = tapTile("Transport List");
        View screen = home.findViewById(R.id.flContent);
        Rows.tap(listShown(screen), 0);
        assertEquals("Pending : 1", text(screen, R.id.pending_no));
        assertEquals("1001", StubServer.query("usp_GridForTransport").get("eid"));
        final TransportList_DetailActivity detail =
                open(home, TransportList_DetailActivity.class);
        // The vehicle number and POD are filled by the DisDetail reply, which is sent with the
        // row's ref number "9001".
        Server.waitUntil(() -> !text(detail, R.id.vechile_no).isEmpty() && !text(detail, R.id.pod).isEmpty());
        // The dispatch date and time are shown together as "date / time".
        assertEquals("16/03/2024 / 14:20", text(detail, R.id.date_of_dispatch));
        assertEquals("Ramesh Patil", text(detail, R.id.input_driver_name));
        assertEquals("240050", text(detail, R.id.docket));
        assertEquals("9001", StubServer.query("DisDetail").get("Refno"));

        detail.findViewById(R.id.show).performClick();
        MapsActivity maps = open(detail, MapsActivity.class);
        // The map fills its markers after the activity starts, so the looper is idled before the
        // window is searched for the vehicle number.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(maps.getWindow().getDecorView(), "MH04 AB 1234"));
    }
}
