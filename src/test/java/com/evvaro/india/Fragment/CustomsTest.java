/*
 * Drives the customs assessment, shed examination and expense approval tiles of HomeActivity under
 * Robolectric and checks the requests StubServer records. Before each test the serial, EASNO,
 * name, email and reference number are saved, and two static fields are reset, because statics
 * keep their values from one test to the next in the same run. tapTile builds home, waits until it
 * has saved a port right, and taps a tile; openTile then waits for the list rows, and openRow taps
 * a row and returns the detail activity once a chosen text view is filled. The detail tests toggle
 * switches, check which ones lock or unlock, trip required-field checks that send nothing, and
 * finally assert the update request's parameters.
 */
package com.evvaro.india.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.evvaro.india.Activity.Assessment_E_DetailActivity;
import com.evvaro.india.Activity.Assessment_I_DetailActivity;
import com.evvaro.india.Activity.Examination_E_DetailActivity;
import com.evvaro.india.Activity.Examination_I_DetailActivity;
import com.evvaro.india.Activity.HomeActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

import static com.evvaro.india.Employee.EASNO;
import static com.evvaro.india.Employee.EMAIL;
import static com.evvaro.india.Employee.NAME;
import static com.evvaro.india.Employee.REF_NO;
import static com.evvaro.india.Employee.SERIAL;
import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.open;
import static com.evvaro.india.Views.press;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customs assessment and shed examination (import and export), expense approval. */
@RunWith(RobolectricTestRunner.class)
public class CustomsTest {
    @Rule
    public final Server server = new Server();

    /**
     * The application context, used to read and write prefs through CommonMethod.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so tests can pause and resume home and read the activities it starts.
     */
    private ActivityController<HomeActivity> home;

    /** The employee of the stand-in's data, logged in on this device. */
    @Before
    public void loggedIn() {
        // The list requests below carry the saved serial as eid, and the update requests carry the
        // saved name, email and reference number.
        Employee.loggedIn(SERIAL, EASNO, NAME, EMAIL, REF_NO);
        // myDialog and check_reload_assessment_i are both static, so each test sets them back
        // before it runs.
        CommonMethod.myDialog = null;
        Assessment_I_Fragment.check_reload_assessment_i = false;
    }

    /** Home, once it has its tiles and has saved the port right, with the tile tabName tapped. */
    private View tapTile(String tabName) throws Exception {
        // Taps are held back until getPortRight returns a non-empty value, so no tile is tapped
        // before home has saved its port right.
        home = Home.ready(Robolectric.buildActivity(HomeActivity.class).setup(), () -> !CommonMethod.getPortRight(app).isEmpty());
        // flContent is the container the tapped tile's screen is shown in.
        return Home.tap(home.get(), tabName).findViewById(R.id.flContent);
    }

    /** The list of the tile tabName, once it shows its rows. */
    private RecyclerView openTile(String tabName) throws Exception {
        return Rows.shown(tapTile(tabName), R.id.deposit_request_list);
    }

    /** Taps row position of the list and starts the screen it asks for, with the replies it loads shown. */
    private <T extends Activity> T openRow(RecyclerView list, int position, Class<T> screen, final int shownId) throws Exception {
        // A row tap only asks for the detail screen; open builds the activity home started, and
        // the wait lasts until shownId has text, which means the detail reply has been shown.
        Rows.tap(list, position);
        final T detail = open(home.get(), screen);
        Server.waitUntil(() -> text(detail.findViewById(android.R.id.content), shownId).length() > 0);
        return detail;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * The id must belong to a Switch, or the cast fails.
     */
    private static boolean on(Activity screen, int id) {
        return ((Switch) screen.findViewById(id)).isChecked();
    }

    private static boolean enabled(Activity screen, int id) {
        return screen.findViewById(id).isEnabled();
    }

    @Test
    public void assessmentImportListCountersDetailAndUpdate() throws Exception {
        RecyclerView list = openTile("Assessment(I)");
        View screen = home.get().findViewById(R.id.flContent);
        // The import assessment list is requested with the device serial as eid.
        assertEquals("89914000000000000057", StubServer.query("ImportAssess").get("eid"));
        // The list has 3 rows while the total reads 12, so the total and the counters come from
        // the reply's figures rather than from the row count.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Total 12", text(screen, R.id.total_no));
        assertEquals("Today's Filling  : 3", text(screen, R.id.today_filling));
        assertEquals("Files Under FC : 2", text(screen, R.id.files_under_fc));
        assertEquals("Files Under SC : 1", text(screen, R.id.files_under_sc));
        assertEquals("2345671", text(list.getChildAt(0), R.id.be_no));
        assertEquals("YES", text(list.getChildAt(0), R.id.ff));
        assertEquals("NO", text(list.getChildAt(1), R.id.ff));

        // Opening row 0 requests its detail with eid 9001, the same value that is later sent as
        // jobNo.
        Assessment_I_DetailActivity detail = openRow(list, 0, Assessment_I_DetailActivity.class, R.id.txt_goods);
        assertEquals("9001", StubServer.query("AssessImp").get("eid"));
        assertEquals("Acme Imports Pvt Ltd", text(detail.findViewById(android.R.id.content), R.id.txt_name));
        assertEquals("15/03/2024", text(detail.findViewById(android.R.id.content), R.id.txt_be_no));
        assertEquals("Total 12", text(detail.findViewById(android.R.id.content), R.id.total_no));
        // Under FC is on and locked, and the duty amount stays locked while duty-changed is off.
        assertTrue(on(detail, R.id.switch_under_fc));
        assertFalse(enabled(detail, R.id.switch_under_fc));
        assertFalse(enabled(detail, R.id.input_duty_amount));
        // Turning on final assessed is what sends BEAssessed Y; the duty amount already shown is
        // sent as AccessedAmt 184250.00.
        click(detail, R.id.switch_final_accessed);
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> dialogText() != null);
        assertEquals("Your record hasbeen successfully updated)", dialogText());
        Map<String, String> sent = StubServer.query("usp_UpdateDatabaseOnSeaAir");
        assertEquals("9001", sent.get("jobNo"));
        assertEquals("YES", sent.get("firstcheck"));
        assertEquals("Y", sent.get("BEAssessed"));
        assertEquals("N", sent.get("underRMS"));
        assertEquals("N", sent.get("provAccessed"));
        assertEquals("184250.00", sent.get("AccessedAmt"));
        assertEquals("SEA", sent.get("transportmode"));
        assertEquals("Asha Rao", sent.get("UserName"));
        assertEquals("1203", sent.get("partyrefno"));
        // The positive button of the success dialog closes the detail screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());

        // back on the list, it reloads; a tap then opens the job once
        final RecyclerView.Adapter<?> before = list.getAdapter();
        // Pausing and resuming home reloads the list, which the wait detects as a new adapter.
        home.pause().resume();
        Server.waitUntil(() -> list.getAdapter() != before);
        Rows.tap(list, 1);
        // One tap starts exactly one detail screen, for job 9002; the second
        // getNextStartedActivity returns null.
        assertEquals("9002", shadowOf(home.get()).getNextStartedActivity().getStringExtra("mJobCode"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void assessmentImportDetailLocksSwitchesAndNeedsADutyAmount() throws Exception {
        RecyclerView list = openTile("Assessment(I)");
        // under RMS: assessed-in-RMS on, the other assessment switches locked
        Assessment_I_DetailActivity detail = openRow(list, 1, Assessment_I_DetailActivity.class, R.id.txt_goods);
        assertTrue(on(detail, R.id.switch_assessed_in_rms));
        assertFalse(enabled(detail, R.id.switch_final_accessed));
        assertFalse(enabled(detail, R.id.switch_under_fc));
        // Turning RMS off unlocks final assessed, and that off state is what the update later
        // sends as underRMS N.
        click(detail, R.id.switch_assessed_in_rms);
        assertTrue(enabled(detail, R.id.switch_final_accessed));

        // Duty-changed unlocks the amount field, and an empty amount then fails with the duty
        // error and sends no update.
        click(detail, R.id.switch_duty_changed);
        assertTrue(enabled(detail, R.id.input_duty_amount));
        type(detail, R.id.input_duty_amount, "");
        click(detail, R.id.btn_done);
        assertEquals(detail.getString(R.string.err_msg_duty_amount), error(detail, R.id.input_layout_duty_amount));
        assertNull(StubServer.last("usp_UpdateDatabaseOnSeaAir"));

        // The typed amount replaces the shown one in AccessedAmt.
        type(detail, R.id.input_duty_amount, "60100");
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> StubServer.last("usp_UpdateDatabaseOnSeaAir") != null);
        assertEquals("60100", StubServer.query("usp_UpdateDatabaseOnSeaAir").get("AccessedAmt"));
        assertEquals("N", StubServer.query("usp_UpdateDatabaseOnSeaAir").get("underRMS"));
    }

    @Test
    public void assessmentExportListDetailAndUpdate() throws Exception {
        RecyclerView list = openTile("Assessment(E)");
        // The export assessment list is requested with eid INNSA1 rather than the serial, and its
        // ff column shows the job code.
        assertEquals("INNSA1", StubServer.query("USP_Group_Export_sp1").get("eid"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(" 2", text(home.get().findViewById(R.id.flContent), R.id.total_no));
        assertEquals("5123401", text(list.getChildAt(0), R.id.be_no));
        assertEquals("7001", text(list.getChildAt(0), R.id.ff));

        Assessment_E_DetailActivity detail = openRow(list, 0, Assessment_E_DetailActivity.class, R.id.txt_goods);
        View shown = detail.findViewById(android.R.id.content);
        assertEquals("7001", StubServer.query("USP_Group_Export_Assessment_sp2").get("eid"));
        assertEquals("Sahyadri Spices Exports", text(shown, R.id.txt_name));
        assertEquals("18/03/2024", text(shown, R.id.txt_sb_no));
        assertEquals("RoDTEP", text(shown, R.id.txt_insentive_scheme));
        assertEquals("2150000.00", text(shown, R.id.input_fob_amount));
        // Turning RMS on locks both SB-assessed and SB-finalised.
        click(detail, R.id.switch_assessed_in_rms);
        assertFalse(enabled(detail, R.id.switch_sb_assessed));
        assertFalse(enabled(detail, R.id.switch_sb_finalizes));
        // FOB change unlocks the FOB field, which starts out showing the bill's amount.
        click(detail, R.id.switch_fob_change);
        assertTrue(enabled(detail, R.id.input_fob_amount));
        type(detail, R.id.input_fob_amount, "2200000.50");
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> detail.isFinishing());
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        // Done closes the screen with a toast; the request sends jobcode as 7001.0 and FOB as
        // 2200000.5, and the typed 2200000.50 arrives as 2200000.5. Only assessRMS is Y because
        // only RMS was switched on.
        assertEquals("GET services.example /Service.asmx/USP_Group_Export_Assessment_insert_sp21?jobcode=7001.0&FOB=2200000.5"
                + "&assessRMS=Y&assess=N&FAssess=N&PAssess=N", StubServer.last("USP_Group_Export_Assessment_insert_sp21"));
        // The flag being set on the export fragment is the signal for its list to reload.
        assertTrue(Assessment_E_Fragment.check_reload_assessment_e);
    }

    @Test
    public void exportBillWithoutSchemeShowsUnknown() throws Exception {
        Assessment_E_DetailActivity detail = openRow(openTile("Assessment(E)"), 1, Assessment_E_DetailActivity.class, R.id.txt_goods);
        // Row 1 has no incentive scheme, and the detail shows Unknown in that field.
        assertEquals("Unknown", text(detail.findViewById(android.R.id.content), R.id.txt_insentive_scheme));
    }

    @Test
    public void examinationImportNeedsARemarkThenSendsTheUpdate() throws Exception {
        RecyclerView list = openTile("Examination(I)");
        View screen = home.get().findViewById(R.id.flContent);
        // The shed import list sends INNSA1 as eid, while the counters request still sends the
        // serial.
        assertEquals("INNSA1", StubServer.query("usp_ShedPartyDetailAccessCodewiseIMP").get("eid"));
        assertEquals("89914000000000000057", StubServer.query("ImportAssess").get("eid"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Total 2", text(screen, R.id.total_no));
        assertEquals("Today's Filling  : 3", text(screen, R.id.today_filling));

        Examination_I_DetailActivity detail = openRow(list, 0, Examination_I_DetailActivity.class, R.id.txt_goods);
        assertEquals("9001", StubServer.query("usp_jobDetailByMode").get("eid"));
        assertEquals("12500.000", text(detail.findViewById(android.R.id.content), R.id.txt_gross_weight));
        // Before the first check, only FirstCheckDone can be switched; full out-of-charge is
        // locked.
        assertTrue(enabled(detail, R.id.switch_FirstCheckDone));
        assertFalse(enabled(detail, R.id.switch_FullOutOFCharge));
        click(detail, R.id.switch_FirstCheckDone);
        // Done with the remark empty sets the remark error and sends no shed update.
        click(detail, R.id.btn_done);
        assertEquals("Enter Remark", error(detail, R.id.input_layout_remark));
        assertNull(StubServer.last("usp_ShedUpdateDatabaseOnSeaAirIMP"));

        type(detail, R.id.input_remark, "First check done at CFS");
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> dialogText() != null);
        assertEquals("Your record hasbeen successfully updated)", dialogText());
        Map<String, String> sent = StubServer.query("usp_ShedUpdateDatabaseOnSeaAirIMP");
        assertEquals("9001", sent.get("JobCode"));
        assertEquals("Y", sent.get("firstcheckdone"));
        assertEquals("N", sent.get("FulloutCharge"));
        // The parameter name Remakrs is asserted exactly as the request spells it.
        assertEquals("First check done at CFS", sent.get("Remakrs"));
        assertEquals("1203", sent.get("partyrefno"));
        assertEquals("asha@acme.example", sent.get("userEmailID"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        // Saving sets the import examination reload flag.
        assertTrue(Examination_I_Fragment.check_reload_examination_i);
    }

    @Test
    public void examinationImportAfterFirstCheckOffersOneOutOfCharge() throws Exception {
        Examination_I_DetailActivity detail = openRow(openTile("Examination(I)"), 1, Examination_I_DetailActivity.class, R.id.txt_goods);
        // Row 1 arrives with the first check already done, so that switch is on and locked.
        assertTrue(on(detail, R.id.switch_FirstCheckDone));
        assertFalse(enabled(detail, R.id.switch_FirstCheckDone));
        // Part and full out-of-charge exclude each other: turning part on locks full, and after
        // part is turned off again, turning full on locks part.
        click(detail, R.id.switch_PartOutOFCharge);
        assertFalse(enabled(detail, R.id.switch_FullOutOFCharge));
        click(detail, R.id.switch_PartOutOFCharge);
        click(detail, R.id.switch_FullOutOFCharge);
        assertFalse(enabled(detail, R.id.switch_PartOutOFCharge));

        type(detail, R.id.input_remark, "Out of charge");
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> StubServer.last("usp_ShedUpdateDatabaseOnSeaAirIMP") != null);
        // The first check comes from the row's stored state, not from a click here, and it is
        // still sent as Y.
        assertEquals("Y", StubServer.query("usp_ShedUpdateDatabaseOnSeaAirIMP").get("firstcheckdone"));
    }

    @Test
    public void examinationExportNeedsARemarkThenSendsTheUpdate() throws Exception {
        RecyclerView list = openTile("Examination(E)");
        // Both the export shed list and its detail are requested, the detail with the row's job
        // code 7002 as eid.
        assertEquals("INNSA1", StubServer.query("USP_Shed_Export_sp3").get("eid"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Konkan Marine Foods", text(list.getChildAt(1), R.id.importer_name));

        Examination_E_DetailActivity detail = openRow(list, 1, Examination_E_DetailActivity.class, R.id.txt_goods);
        assertEquals("7002", StubServer.query("USP_Shed_Export_sp4").get("eid"));
        assertEquals("Frozen shrimp", text(detail.findViewById(android.R.id.content), R.id.txt_goods));
        assertEquals(" 2", text(detail.findViewById(android.R.id.content), R.id.total_no));
        // Examination and LEO are switched on; the update sends them as Y, and stuffing and
        // handover stay N.
        click(detail, R.id.switch_examination_done);
        click(detail, R.id.switch_leo_allowed);
        click(detail, R.id.btn_done);
        assertEquals("Enter Remark", error(detail, R.id.input_layout_remark));
        assertNull(StubServer.last("USP_Shed_Export_insert_sp41"));

        type(detail, R.id.input_remark, "Examined, LEO given");
        click(detail, R.id.btn_done);
        Server.waitUntil(() -> detail.isFinishing());
        assertEquals("Your record hasbeen successfully updated", ShadowToast.getTextOfLatestToast());
        // The remark goes into the URL as typed, spaces and comma included.
        assertEquals("GET shedservice.example /Service.asmx/USP_Shed_Export_insert_sp41?JobCode=7002&Exam=Y&Stuffing=N"
                + "&Leo=Y&Handover=N&Remarks=Examined, LEO given", StubServer.last("USP_Shed_Export_insert_sp41"));
    }

    @Test
    public void approveExpenseNeedsBothAmountsThenSendsThem() throws Exception {
        RecyclerView list = openTile("Approve Expense");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(" 2", text(home.get().findViewById(R.id.flContent), R.id.total_no));
        View first = list.getChildAt(0);
        assertEquals("Party Name: Acme Imports Pvt Ltd", text(first, R.id.PartyName));
        assertEquals("Job No: 240050", text(first, R.id.JobNo));
        assertEquals("4500.00", text(first, R.id.sAmount));

        // Tapping the row's date area opens the approval dialog for that job.
        first.findViewById(R.id.ll_time_date).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("240050", ((TextView) dialog.findViewById(R.id.JobNo)).getText().toString());
        // The positive button checks AAmount first and SAmount second, and sends nothing while
        // either is empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter AAmount", ((TextInputLayout) dialog.findViewById(R.id.inputLayoutAamount)).getError());
        ((EditText) dialog.findViewById(R.id.Aamount)).setText("4000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter SAmount", ((TextInputLayout) dialog.findViewById(R.id.inputLayoutSamount)).getError());
        assertNull(StubServer.last("ExpApp"));

        ((EditText) dialog.findViewById(R.id.Samount)).setText("4500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.waitUntil(() -> "Amount is added".equals(dialogText()));
        assertFalse(dialog.isShowing());
        // Sno 301 identifies the row, Asno is the saved EASNO, and both typed amounts are sent.
        assertEquals("GET api.example /Service.asmx/ExpApp?Sno=301&Amt=4000&Asno=57&SAmt=4500", StubServer.last("ExpApp"));
        // A second ShowExpApp request means the list is fetched again after the approval.
        Server.waitUntil(() -> StubServer.requests().stream().filter(r -> r.contains("/ShowExpApp")).count() == 2);
    }

    @Test
    public void unknownDeviceHasNoImportAssessments() throws Exception {
        // A serial the server has no assessments for; this test's own saved value replaces the one
        // set in the @Before method.
        CommonMethod.saveSerialNumber(app, "89914000000000000099");
        final View screen = tapTile("Assessment(I)");
        Server.waitUntil(() -> screen.findViewById(R.id.lay_parent).getVisibility() == View.VISIBLE);
        assertEquals("No data found", text(screen, R.id.error));
        // Besides the "No data found" text, the reload button stays hidden, and the request
        // carries the new serial.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_reload).getVisibility());
        assertEquals("89914000000000000099", StubServer.query("ImportAssess").get("eid"));
    }
}
