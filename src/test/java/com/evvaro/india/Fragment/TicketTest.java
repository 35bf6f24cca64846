/*
 * Robolectric tests for the two ticket tiles on Home, "IT Ticket" and "Individual Ticketing", run
 * as employee 57. They cover raising a ticket from the form (two spinners, a remark and an
 * optional camera photo), the form's checks, and completing or declining tickets from the assigned
 * and raised lists and from the detail activities. Every test reaches its screen through
 * Screens.openTile and waits with Server.waitUntil for each asynchronous reply before it asserts.
 * It then checks both what the screen shows and what StubServer recorded: last gives the whole
 * request line and query gives its parameters.
 */
package com.evvaro.india.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Activity.ImagePreviewActivity;
import com.evvaro.india.Activity.TicketDetailActivity;
import com.evvaro.india.Activity.TicketEmployeeDetailActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

import static com.evvaro.india.Fragment.Screens.*;
import static com.evvaro.india.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    /**
     * JUnit builds a new TicketTest, and with it a new Server rule, for each test method, so no
     * rule state is shared between tests.
     */
    @Rule
    public final Server server = new Server();

    /** The form of tile tabName with its two spinners filled from the stand-in. */
    private static HomeActivity form(String tabName) throws Exception {
        // Saves 57 as the employee number and records the tile's badge in Screens.badge before the
        // tile is tapped.
        HomeActivity home = openTile("57", tabName);
        MaterialSpinner first = home.findViewById(R.id.input_drop_down_department);
        MaterialSpinner category = home.findViewById(R.id.input_drop_down_category);
        // Both spinners get their adapters only after replies arrive; choosing a position before
        // then would have no entries to select.
        Server.waitUntil(() -> first.getAdapter() != null && category.getAdapter() != null);
        idle();
        return home;
    }

    /**
     * Spinner selection listeners can run from a posted message, so idle() lets the form react to
     * the choice before the next step reads or clicks anything.
     */
    private static void choose(HomeActivity home, int spinner, int position) {
        ((MaterialSpinner) home.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * Clicks the tab button that swaps in the list, then reuses Screens.list to wait until that
     * list has its adapter.
     */
    private static RecyclerView list(HomeActivity home, int button, int id) throws Exception {
        home.findViewById(button).performClick();
        return Screens.list(home, id);
    }

    /**
     * A phone with a camera whose app the user lets this one use. As on a device, the public Pictures folder lies in
     * external storage (Robolectric keeps them apart), and FileProvider forgets the storage of earlier tests.
     */
    private static void camera() throws Exception {
        // Grants both permissions up front so the camera button leads straight to the capture
        // intent instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without this feature flag the package manager reports no camera to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Makes external storage the parent of Pictures, so a file under Pictures/Helpdesk Image
        // also lies inside external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // sCache is a private static map, hence setAccessible and get(null); clearing it drops
        // path mappings built against an earlier test's storage root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void raiseDepartmentTicketWithPhoto() throws Exception {
        // The camera setup must be in place before the camera button is clicked.
        camera();
        HomeActivity home = form("IT Ticket");
        // Position 1 of each spinner; the request checks below show these resolve to department IT
        // and category Hardware.
        choose(home, R.id.input_drop_down_department, 1);
        choose(home, R.id.input_drop_down_category, 1);
        type(home, R.id.remark, "Printer jams");

        // The click should start an image-capture activity for a result, which the shadow records
        // instead of launching.
        home.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app chose the output file; its last path segment is the file name the test must
        // write to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera app's part by writing a photo at the path the app asked for.
        File photo = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Helpdesk Image"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 16 by 16 bitmap compressed to JPEG at quality 90 is enough to give the app a
            // non-empty image to read and encode.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Result data is null, as many camera apps return with EXTRA_OUTPUT, so the app has to
        // find the photo from the path it supplied.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);

        home.findViewById(R.id.btn_done).performClick();
        // The confirmation dialog appears only after the insert reply, so the test waits for its
        // text before reading it.
        Server.waitUntil(() -> dialogText() != null);
        assertEquals("Successfully raised your ticket. Ticket no is : 311", dialogText());
        // The department lookup runs before the insert and carries the chosen department's name.
        assertEquals("IT", StubServer.query("DepartmentHOD").get("Department"));
        String soap = StubServer.last("InsertTicket");
        // InsertTicket goes out as a SOAP POST, so the test checks for elements in the body rather
        // than query parameters.
        assertTrue(soap, soap.startsWith("POST tickets.example /Service.asmx?op=InsertTicket BODY "));
        for (String element : new String[]{"<Department>IT</Department>", "<Cat>Hardware</Cat>",
                "<Remarks>Printer jams</Remarks>", "<ASno>57</ASno>", "<AASno>12</AASno>", "<imgname>311</imgname>",
                "<imgUrl>http://tickets.example/ImageStorage/311.jpg</imgUrl>"}) {
            assertTrue(element, soap.contains(element));
        }
        // A non-empty imgString shows that the captured photo was encoded into the request.
        assertFalse(soap.contains("<imgString></imgString>"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog resets the form, so the remark box ends up empty.
        assertEquals("", ((EditText) home.findViewById(R.id.remark)).getText().toString());
    }

    @Test
    public void ticketFormChecksAndCancelledPhoto() throws Exception {
        // Checks run in order: the department first, and the category only once a department is
        // chosen.
        HomeActivity home = form("IT Ticket");
        home.findViewById(R.id.btn_done).performClick();
        MaterialSpinner department = home.findViewById(R.id.input_drop_down_department);
        assertEquals("Please select Department Name", String.valueOf(department.getError()));
        choose(home, R.id.input_drop_down_department, 2);
        home.findViewById(R.id.btn_done).performClick();
        MaterialSpinner category = home.findViewById(R.id.input_drop_down_category);
        assertEquals("Please select Category", String.valueOf(category.getError()));
        // A null here means no department lookup was sent while the form was incomplete.
        assertEquals(null, StubServer.last("DepartmentHOD"));

        // The camera setup is needed only from here, just before the camera button is used.
        camera();
        home.findViewById(R.id.camera).performClick();
        // A cancelled capture must produce the toast and no photo.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.btn_cancel).performClick();
        // Cancel restarts Home and finishes the current instance, which is why both are asserted.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void completeAndDeclineAssignedTickets() throws Exception {
        HomeActivity home = openTile("57", "IT Ticket");
        // The assigned-tickets button becomes enabled only after the reply arrives; clicking
        // earlier would do nothing.
        Server.waitUntil(() -> home.findViewById(R.id.btn_assignTicket).isEnabled());
        RecyclerView assigned = list(home, R.id.btn_assignTicket, R.id.ticket_assign_recycleview);
        assertEquals(2, assigned.getAdapter().getItemCount());
        // The pending filter narrows the two assigned tickets to one; the count changes only after
        // the filtered reply.
        home.findViewById(R.id.noti_pending).performClick();
        Server.waitUntil(() -> assigned.getAdapter().getItemCount() == 1);
        View row = Rows.row(assigned, 0);
        assertEquals("Ravi Kumar", text(row, R.id.tv_PersonName));
        // The status text uses an en dash and the platform line separator between its two lines,
        // so the assertion builds it the same way.
        assertEquals("Status \u2013 Pending" + System.getProperty("line.separator") + "Ticket no \u2013 311",
                text(row, R.id.tvStatus));
        // Matched exactly, including the separator bar and the trailing space after Pending.
        assertEquals("Start Date - 15/03/2024 10:05:00| Complete Date - Pending ", text(row, R.id.tvDate));

        // Swiping the row reveals its hidden action buttons, so Complete can only be clicked after
        // the swipe.
        Rows.swipe(assigned, 0).findViewById(R.id.btn_Complete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with an empty remark sets an error on the dialog's input layout and sends
        // nothing; the same dialog is then used for the real remark.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please mention your reason/remark",
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.inputLayoutIns)).getError()));
        remark("Chair replaced");
        Server.waitUntil(() -> "Ticket is completed".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> q = StubServer.query("UpdateTicketEmp");
        assertEquals("311", q.get("Refno"));
        assertEquals("Complete", q.get("Status"));
        assertEquals("Chair replaced", q.get("CStatus"));
        // CDate is compared with the same date helper the app uses, so the test holds on any day;
        // ETime can only be checked for its HH:mm:ss shape.
        assertEquals(CommonMethod.findDateMMddyyyy(), q.get("CDate"));
        assertTrue(q.get("ETime").matches("\\d\\d:\\d\\d:\\d\\d"));

        RecyclerView mine = list(home, R.id.btn_ticketList, R.id.no_of_leave_recycler_view);
        assertEquals("Assign Department - IT", text(Rows.row(mine, 0), R.id.tv_Department));
        Rows.swipe(mine, 0).findViewById(R.id.btn_AddComment).performClick();
        // Rebinding row 1 while the reason dialog is open checks that the decline still goes to
        // the swiped row, ticket 305, and not to a recycled one.
        mine.getAdapter().notifyItemChanged(1); // the list rebinds another row while the reason is typed
        Rows.laidOut(mine);
        remark("Raised twice");
        Server.waitUntil(() -> "Ticket Declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("305", StubServer.query("UpdateTicketEmp").get("Refno"));
        assertEquals("Decline", StubServer.query("UpdateTicketEmp").get("Status"));
    }

    @Test
    public void ticketDetailDeclineReopensTicketsAndZoomsPhoto() throws Exception {
        HomeActivity home = openTile("57", "IT Ticket");
        // Row 1 of the raised list is a completed ticket, with reference 298.
        Rows.tap(list(home, R.id.btn_ticketList, R.id.no_of_leave_recycler_view), 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("298", intent.getStringExtra("mRefNumber"));
        // Robolectric records started activities without launching them, so each detail screen is
        // built from the recorded intent.
        TicketDetailActivity done = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        assertEquals("12/03/2024 11:20:00", text(done.getWindow().getDecorView(), R.id.tvDateComplete));
        assertEquals("Router replaced", text(done.getWindow().getDecorView(), R.id.tvAdditionalInfo));
        // For a completed ticket the action buttons and the photo area are hidden.
        assertEquals(View.GONE, done.findViewById(R.id.btn_parent).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.imageParent).getVisibility());

        // Opens a new Home for the assigned list, since the first one has already launched another
        // screen.
        HomeActivity head = openTile("57", "IT Ticket");
        Server.waitUntil(() -> head.findViewById(R.id.btn_assignTicket).isEnabled());
        Rows.tap(list(head, R.id.btn_assignTicket, R.id.ticket_assign_recycleview), 0);
        TicketDetailActivity detail = open(head, TicketDetailActivity.class);
        assertEquals("Ravi Kumar", text(detail.getWindow().getDecorView(), R.id.tv_PersonName));
        // Tapping the photo opens ImagePreviewActivity, which loads the image URL into its
        // WebView.
        detail.findViewById(R.id.imageViewFull).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, zoom).setup().get();
        assertEquals("http://tickets.example/ImageStorage/311.jpg",
                shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl());

        detail.findViewById(R.id.btn_comment).performClick();
        remark("Not our department");
        Server.waitUntil(() -> "Ticket is declined".equals(ShadowToast.getTextOfLatestToast()));
        // This decline goes out as a GET with query parameters, unlike the SOAP insert.
        assertTrue(StubServer.last("UpdateTicketEmp").startsWith("GET api.example "));
        assertEquals("311", StubServer.query("UpdateTicketEmp").get("Refno"));
        assertEquals("Decline", StubServer.query("UpdateTicketEmp").get("Status"));
        assertEquals("Not our department", StubServer.query("UpdateTicketEmp").get("CStatus"));
        // After the decline the detail screen hides its action buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_parent).getVisibility());

        // Going back must reopen Home on the IT_Ticket screen and clear the static detail flag.
        detail.onBackPressed();
        HomeActivity again = open(detail, HomeActivity.class);
        idle();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof IT_Ticket);
        assertFalse(TicketDetailActivity.flag_check_ticketDetail);
    }

    @Test
    public void raiseIndividualTicket() throws Exception {
        // On this tile the first spinner holds employees rather than departments, so its error
        // text asks for an employee name.
        HomeActivity home = form("Individual Ticketing");
        home.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select Employee Name",
                String.valueOf(((MaterialSpinner) home.findViewById(R.id.input_drop_down_department)).getError()));
        choose(home, R.id.input_drop_down_department, 1);
        choose(home, R.id.input_drop_down_category, 2);
        type(home, R.id.remark, "Rate sheet for March");
        home.findViewById(R.id.btn_done).performClick();
        Server.waitUntil(() -> dialogText() != null);
        assertEquals("Successfully raised your ticket. Ticket no is : 46", dialogText());
        // The chosen employee, 61, is sent both as Department in the lookup and as AASno in the
        // insert.
        assertEquals("61", StubServer.query("HODEmployee").get("Department"));
        String soap = StubServer.last("InsertTicketind");
        assertTrue(soap, soap.startsWith("POST ticketing.example /Service.asmx?op=InsertTicketind BODY "));
        for (String element : new String[]{"<Department>61</Department>", "<Cat>Software</Cat>",
                "<Remarks>Rate sheet for March</Remarks>", "<ASno>57</ASno>", "<AASno>61</AASno>",
                "<imgname></imgname>", "<imgString></imgString>", "<imgUrl></imgUrl>"}) {
            assertTrue(element, soap.contains(element));
        }
    }

    @Test
    public void individualTicketsAssignedAndRaised() throws Exception {
        HomeActivity home = openTile("57", "Individual Ticketing");
        Server.waitUntil(() -> home.findViewById(R.id.btn_assignTicket).isEnabled());
        Rows.tap(list(home, R.id.btn_assignTicket, R.id.ticket_assign_recycleview), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Tickets assigned to this employee carry mEmpHOD "HOD" into the employee detail screen.
        assertEquals("HOD", intent.getStringExtra("mEmpHOD"));
        TicketEmployeeDetailActivity detail = Robolectric.buildActivity(TicketEmployeeDetailActivity.class, intent)
                .setup().get();
        assertEquals("Ravi Kumar", text(detail.getWindow().getDecorView(), R.id.tv_PersonName));
        // Assigned tickets show the person's name and hide the department line; tickets this
        // employee raised show the reverse, as the checks below show.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_Department).getVisibility());
        detail.findViewById(R.id.btn_complete).performClick();
        remark("Charger issued");
        Server.waitUntil(() -> "Ticket is completed".equals(ShadowToast.getTextOfLatestToast()));
        // Individual tickets use UpdateTicketEmpIND, sent as a GET.
        assertTrue(StubServer.last("UpdateTicketEmpIND").startsWith("GET ticket-service.example "));
        Map<String, String> q = StubServer.query("UpdateTicketEmpIND");
        assertEquals("43", q.get("Refno"));
        assertEquals("Complete", q.get("Status"));
        assertEquals("Charger issued", q.get("CStatus"));
        detail.onBackPressed();
        // Going back reopens Home on the Individual_Ticketing screen.
        HomeActivity again = open(detail, HomeActivity.class);
        idle();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof Individual_Ticketing);

        RecyclerView raised = list(again, R.id.btn_ticketList, R.id.no_of_leave_recycler_view);
        View row = Rows.row(raised, 0);
        assertEquals("Assign to - Ravi Kumar", text(row, R.id.tv_Department));
        Rows.tap(raised, 0);
        TicketEmployeeDetailActivity mine = open(again, TicketEmployeeDetailActivity.class);
        assertEquals("Ravi Kumar", text(mine.getWindow().getDecorView(), R.id.tv_Department));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_PersonName).getVisibility());
        // The decline is started from the swiped list row, not from the detail screen opened just
        // before.
        Rows.swipe(raised, 0).findViewById(R.id.btn_AddComment).performClick();
        remark("Found it");
        Server.waitUntil(() -> "Ticket Declined".equals(ShadowToast.getTextOfLatestToast()));
        // Ticket 41 is the raised one, distinct from ticket 43 completed above.
        assertEquals("41", StubServer.query("UpdateTicketEmpIND").get("Refno"));
        assertEquals("Decline", StubServer.query("UpdateTicketEmpIND").get("Status"));
    }
}
