package com.evvaro.india.Fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.R;
import com.evvaro.india.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

import static com.evvaro.india.Fragment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
