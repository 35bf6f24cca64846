/*
 * Drives the freight-enquiry screens under Robolectric and checks both what they show and the
 * requests StubServer records from them. Before each test only the EASNO detail is saved, and any
 * leftover CommonMethod.myDialog is dismissed. The form tests fill fields with the Views helpers
 * and pick countries through country(), which waits for the PortMaster reply to fill the port
 * picker before a port is chosen. The list tests tap a home tile, open a row's detail dialog with
 * detail(), and go from that dialog to the log screen with log(). Server.waitUntil polls for each
 * asynchronous reply before anything is asserted.
 */
package com.evvaro.india;

import static com.evvaro.india.Views.dialogText;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.layOut;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.evvaro.india.Activity.EnquiryDetailActivity;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Utility.CommonMethod;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Create a freight enquiry, the live enquiries and their detail, finalise a cancellation. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {
    /**
     * Declared as a JUnit rule, so it runs around every test in this class.
     */
    @Rule
    public final Server server = new Server();

    @Before
    public void logIn() {
        // Only the employee number goes into prefs here; the other Employee details are left
        // unsaved.
        Employee.loggedIn(Employee.EASNO);
        // myDialog is a static field, so a dialog from an earlier test in the same run can still
        // be set and showing when this one starts.
        if (CommonMethod.myDialog != null) {
            CommonMethod.myDialog.dismiss();
        }
    }

    /**
     * Home.form gets the tile name and the ids of the two country pickers.
     */
    private static View form() throws Exception {
        return Home.form("Enquiry", R.id.input_drop_down_countryFrom, R.id.input_drop_down_countryTo);
    }

    /**
     * setSelection alone does not deliver the selection; AdapterView reports a changed selection
     * during layout, so layOut is what makes the screen's listener see the pick.
     */
    private static void pick(View form, int id, int position) {
        Spinner spinner = form.findViewById(id);
        spinner.setSelection(position);
        layOut(spinner);
    }

    /** Picks a country and waits for its ports (PortMaster) to fill the port picker below it. */
    private static void country(View form, int country, int position, String code, int port, final int ports) throws Exception {
        // Picking a country starts the PortMaster request whose reply refills the port picker
        // below it.
        pick(form, country, position);
        final Spinner portPicker = form.findViewById(port);
        // The picker holds one entry more than the country's ports because position 0 is not a
        // port: picking nothing leaves it there and Done then toasts "Please select the Port
        // from". For example, a country with 2 ports is ready at count 3, and positions 1 and 2
        // are its ports.
        Server.waitUntil(() -> StubServer.query("PortMaster") != null && code.equals(StubServer.query("PortMaster").get("CCode"))
                && portPicker.getAdapter() != null && portPicker.getAdapter().getCount() == ports + 1);
        // the pick's layout passes may ask twice; let the second reply land before picking a port
        Thread.sleep(300);
        // Runs the main-thread work posted by the late reply, so the adapter is final before the
        // caller picks a port.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void freightEnquiryIsSavedThenTextedThenConfirmed() throws Exception {
        View form = form();
        type(form, R.id.input_company_name, "Patel Exports");
        type(form, R.id.input_contact_person, "Kiran Patel");
        type(form, R.id.input_mobile_no, "9822000011");
        type(form, R.id.input_email, "kiran@patel.example");
        // Position 1 is country code IN with two ports and position 2 is AE with one; the port at
        // position 1 of each gives the FromPort and ToPort values asserted below.
        country(form, R.id.input_drop_down_countryFrom, 1, "IN", R.id.input_drop_down_PortFrom, 2);
        pick(form, R.id.input_drop_down_PortFrom, 1);
        country(form, R.id.input_drop_down_countryTo, 2, "AE", R.id.input_drop_down_PortTo, 1);
        pick(form, R.id.input_drop_down_PortTo, 1);
        type(form, R.id.input_commodity, "Cotton yarn");
        type(form, R.id.input_gra, "1200");
        type(form, R.id.input_package, "40");
        type(form, R.id.input_cbm, "28");
        // Each click sets one choice; the saved record shows them as Sea, Export and YESCC Y,
        // while the unclicked WHNO and fr stay N.
        form.findViewById(R.id.input_sea_air).performClick();
        form.findViewById(R.id.input_imp_exp).performClick();
        form.findViewById(R.id.input_custom_cle).performClick();
        type(form, R.id.input_other, "Customs brokerage");
        type(form, R.id.input_remark, "Needs sailing this month");
        // Clearing the log leaves requests() with only what the Done click sends, so index 0 can
        // be checked as the TBL_Enquiry save.
        StubServer.clearLog();
        form.findViewById(R.id.btn_done).performClick();

        // Only an AlertDialog counts here; any other kind of dialog that is latest at that moment
        // does not end the wait.
        Server.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Successfully saved youe enquiry ", dialogText());
        Map<String, String> enquiry = StubServer.query("TBL_Enquiry");
        assertEquals("Patel Exports", enquiry.get("Companyname"));
        assertEquals("Kiran Patel", enquiry.get("ContactPerson"));
        assertEquals("9822000011", enquiry.get("Mobileno"));
        assertEquals("kiran@patel.example", enquiry.get("emailid"));
        assertEquals("Nhava Sheva", enquiry.get("FromPort"));
        assertEquals("Jebel Ali", enquiry.get("ToPort"));
        assertEquals("Cotton yarn", enquiry.get("Commodity"));
        assertEquals("1200", enquiry.get("GrWtKg"));
        assertEquals("40", enquiry.get("Pkgs"));
        assertEquals("28", enquiry.get("CBM"));
        assertEquals("Sea", enquiry.get("SEAAIR"));
        assertEquals("Export", enquiry.get("EXIMP"));
        assertEquals("Y", enquiry.get("YESCC"));
        assertEquals("N", enquiry.get("WHNO"));
        assertEquals("N", enquiry.get("fr"));
        assertEquals("Customs brokerage", enquiry.get("oth"));
        assertEquals("Needs sailing this month", enquiry.get("Remarks"));

        // The save is followed by exactly two SendSingleApi requests, to the numbers ending 1 and
        // then 2, and the first carries the company name in its text.
        List<String> sms = new ArrayList<>();
        for (String request : StubServer.requests()) {
            if (request.contains("/SendSingleApi?")) {
                sms.add(request);
            }
        }
        assertEquals(2, sms.size());
        assertTrue(StubServer.requests().get(0).contains("/TBL_Enquiry?"));
        assertTrue(sms.get(0).contains("Phno=0000000001"));
        assertTrue(sms.get(1).contains("Phno=0000000002"));
        // The request itself is the assertion message, so a failure prints the whole SMS URL.
        assertTrue(sms.get(0), sms.get(0).contains("Company Name: Patel Exports"));
    }

    @Test
    public void enquiryFormChecksEachFieldInTheCodesOrder() throws Exception {
        View form = form();
        // Views.Done is built over the form and reused for every click below.
        Views.Done done = new Views.Done(form);
        // Each Done click stops at the first check that fails, so filling one field at a time
        // walks through them in order: company, contact, mobile and email as field errors, the
        // four pickers as toasts, then commodity, weight, packages, CBM and the other-type field.
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_company_name), error(form, R.id.input_layout_company_name));
        type(form, R.id.input_company_name, "Gulf Foods");
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_contact_person), error(form, R.id.input_layout_contact_person));
        type(form, R.id.input_contact_person, "Farah Khan");
        // Five digits fail the mobile check with its literal message rather than a string
        // resource.
        type(form, R.id.input_mobile_no, "98220");
        done.click();
        assertEquals("Enter Mobile Number", error(form, R.id.input_layout_mobile_no));
        type(form, R.id.input_mobile_no, "9822000022");
        // An address with nothing after the @ fails the email check.
        type(form, R.id.input_email, "farah@");
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_email), error(form, R.id.input_layout_email));
        type(form, R.id.input_email, "farah@gulffoods.example");
        done.click();
        assertEquals("Please select the Country from", ShadowToast.getTextOfLatestToast());
        // Only the from country is picked, so its port picker is still at position 0 when Done is
        // clicked.
        country(form, R.id.input_drop_down_countryFrom, 2, "AE", R.id.input_drop_down_PortFrom, 1);
        done.click();
        assertEquals("Please select the Port from", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.input_drop_down_PortFrom, 1);
        done.click();
        assertEquals("Please select the country to", ShadowToast.getTextOfLatestToast());
        country(form, R.id.input_drop_down_countryTo, 1, "IN", R.id.input_drop_down_PortTo, 2);
        done.click();
        assertEquals("Please select the Port to", ShadowToast.getTextOfLatestToast());
        // Position 2 of IN's two ports is the second port, which the saved ToPort shows as
        // Chennai.
        pick(form, R.id.input_drop_down_PortTo, 2);
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_commodity), error(form, R.id.input_layout_commodity));
        type(form, R.id.input_commodity, "Dates");
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_weight), error(form, R.id.input_layout_gra));
        type(form, R.id.input_gra, "300");
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_packages), error(form, R.id.input_layout_package));
        type(form, R.id.input_package, "12");
        done.click();
        assertEquals(form.getContext().getString(R.string.err_msg_cbm), error(form, R.id.input_layout_cbm));
        type(form, R.id.input_cbm, "2");
        done.click();
        // With no service choice clicked, the other-type field is still shown and its check is the
        // last to fail.
        assertEquals("Enter your other type", error(form, R.id.input_layout_other));
        // While any check fails, no TBL_Enquiry request is sent.
        assertNull(StubServer.last("TBL_Enquiry"));

        // Choosing freight hides the other-type field, so its check no longer blocks Done, and the
        // saved record has fr Y.
        form.findViewById(R.id.input_freight).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.input_layout_other).getVisibility());
        done.click();
        Server.waitUntil(() -> StubServer.last("TBL_Enquiry") != null);
        assertEquals("Y", StubServer.query("TBL_Enquiry").get("fr"));
        assertEquals("Chennai", StubServer.query("TBL_Enquiry").get("ToPort"));
    }

    /** Opens an enquiry list from its home tile and waits for its rows. */
    private static RecyclerView list(HomeActivity home, String tile) throws Exception {
        // The tile's list is found by the deposit_request_list id; waiting for an adapter means
        // the rows' reply has arrived, and layOut binds the row views that getChildAt reads.
        final RecyclerView list = Home.screen(Home.tap(home, tile)).findViewById(R.id.deposit_request_list);
        Server.waitUntil(() -> list.getAdapter() != null);
        layOut(list);
        return list;
    }

    /**
     * The dialog showing before the tap is kept so the wait can tell the new detail dialog apart,
     * which matters when the same row is opened a second time.
     */
    private static Dialog detail(RecyclerView list, int row) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        Rows.tap(list, row);
        Server.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The Show Log button starts EnquiryDetailActivity, which Views.open returns; the call log and
     * finance lists fill from separate requests (ShowEnqCallLog and ShowEnqFin), so both adapters
     * are awaited before layout.
     */
    private static EnquiryDetailActivity log(Dialog dialog, HomeActivity home) throws Exception {
        dialog.findViewById(R.id.btnShowLog).performClick();
        final EnquiryDetailActivity log = Views.open(home, EnquiryDetailActivity.class);
        Server.waitUntil(() -> ((RecyclerView) log.findViewById(R.id.call_log_list)).getAdapter() != null
                && ((RecyclerView) log.findViewById(R.id.finance_list)).getAdapter() != null);
        layOut(log.getWindow().getDecorView());
        return log;
    }

    @Test
    public void liveEnquiryOpensItsDetailAndItsLogWithTheAddPart() throws Exception {
        HomeActivity home = Home.startAsked("BranchComp");
        RecyclerView list = list(home, "Live Enquiry");
        // The total count is shown with a leading space.
        assertEquals(" 2", text(Home.screen(home), R.id.total_no));
        assertEquals("Contact Person: Farah Khan", text(list.getChildAt(1), R.id.companyName));

        Dialog dialog = detail(list, 0);
        // Tapping row 0 asks ShowEnquiryDetail for that enquiry by Refno 5001.
        assertEquals("5001", StubServer.query("ShowEnquiryDetail").get("Refno"));
        assertEquals("Cotton yarn", text(dialog.getWindow().getDecorView(), R.id.detailItems));
        assertEquals("Remarks: Needs sailing this month", text(dialog.getWindow().getDecorView(), R.id.detailRemarks));

        EnquiryDetailActivity log = log(dialog, home);
        // A live enquiry opens its log with showAdd Y, which shows the addParent section; the
        // cancel test below opens it with N and the section is gone.
        assertEquals("Y", log.getIntent().getStringExtra("showAdd"));
        assertEquals("5001", StubServer.query("ShowEnqCallLog").get("enquirycode"));
        assertEquals("5001", StubServer.query("ShowEnqFin").get("enquirycode"));
        assertEquals(" 2", text(log.getWindow().getDecorView(), R.id.total_no));
        assertEquals(View.VISIBLE, log.findViewById(R.id.addParent).getVisibility());
        RecyclerView calls = log.findViewById(R.id.call_log_list);
        assertEquals(1, calls.getAdapter().getItemCount());
        assertEquals("Interaction Name: Kiran Patel", text(calls.getChildAt(0), R.id.callto));
        assertEquals("Comment: USD 850 per 20ft, Nhava Sheva to Jebel Ali",
                text(((RecyclerView) log.findViewById(R.id.finance_list)).getChildAt(0), R.id.Enquiryremarks));
    }

    @Test
    public void cancelNeedsAReasonReachesTheServerAndRefreshesTheList() throws Exception {
        HomeActivity home = Home.startAsked("BranchComp");
        RecyclerView list = list(home, "Cancel Enquiry");
        Dialog dialog = detail(list, 0);
        // The cancel request reason is fetched by a second request after the dialog opens, so its
        // text is awaited separately.
        Server.waitUntil(() -> StubServer.last("ShowEnqCanReq") != null);
        View content = dialog.getWindow().getDecorView();
        Server.waitUntil(() -> "Buyer cancelled the order".contentEquals(((android.widget.TextView) content.findViewById(R.id.detailCancel)).getText()));
        assertEquals("5003", StubServer.query("ShowEnqCanReq").get("enquirycode"));
        assertEquals("Contact Person: Vikram Rao", text(content, R.id.detailContactPersonName));

        // With the remark empty, the click only sets the field error and sends no CanEnquiryFin
        // request.
        content.findViewById(R.id.btnCancelEnquiry).performClick();
        assertEquals("Enter Reason for cancel", error(content, R.id.input_layout_remark));
        assertNull(StubServer.last("CanEnquiryFin"));

        type(content, R.id.input_remark, "Buyer cancelled the order");
        // Cleared so that the ShowEnquiryCancel wait below can only be met by the list reload that
        // follows the cancel.
        StubServer.clearLog();
        content.findViewById(R.id.btnCancelEnquiry).performClick();
        Server.waitUntil(() -> StubServer.last("ShowEnquiryCancel") != null);
        Map<String, String> cancel = StubServer.query("CanEnquiryFin");
        assertEquals("Buyer cancelled the order", cancel.get("CanReqRem"));
        // The cancel sends Refno as 5003.0, while the cancel request reason was fetched with
        // enquirycode 5003.
        assertEquals("5003.0", cancel.get("Refno"));
        assertEquals("Enquiry is decline", dialogText());
        // The result dialog is dismissed before the row is opened again, so detail() waits for a
        // fresh dialog.
        CommonMethod.myDialog.dismiss();

        EnquiryDetailActivity log = log(detail(list, 0), home);
        // After the cancel, the enquiry's log opens with showAdd N and its add section hidden.
        assertEquals("N", log.getIntent().getStringExtra("showAdd"));
        assertEquals(View.GONE, log.findViewById(R.id.addParent).getVisibility());
        assertEquals("Interaction Name: Vikram Rao", text(((RecyclerView) log.findViewById(R.id.call_log_list)).getChildAt(0), R.id.callto));
    }
}
