package com.evvaro.india.Fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Employee;
import com.evvaro.india.Home;
import com.evvaro.india.R;
import com.evvaro.india.Server;
import com.evvaro.india.Utility.CommonMethod;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evvaro.india.Views.idle;
import static com.evvaro.india.Views.press;

/** Test helper for the leave, ticket and field screens: logs an employee in, opens a home tile, its lists, reasons. */
final class Screens {
    private Screens() {
    }

    /** The badge the last tapped tile showed ("" when hidden). */
    static String badge;

    /** Home screen of employee easno, with its tile tabName tapped. */
    static HomeActivity openTile(String easno, String tabName) throws Exception {
        CommonMethod.saveEasno(RuntimeEnvironment.getApplication(), easno);
        Employee.loggedIn(Employee.NAME);
        HomeActivity home = Home.start();
        View tile = Home.tile(home, tabName);
        TextView label = tile.findViewById(R.id.smallLabel);
        badge = label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
        Home.tap(home, tile);
        idle();
        return home;
    }

    /** The list with this id, once its adapter is set. */
    static RecyclerView list(HomeActivity home, int id) throws Exception {
        RecyclerView list = home.findViewById(id);
        Server.waitUntil(() -> list.getAdapter() != null);
        idle();
        return list;
    }

    /** Types a remark into the reason dialog on screen and saves it. */
    static void remark(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.customFeedback)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
