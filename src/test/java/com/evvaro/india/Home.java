package com.evvaro.india;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.evvaro.india.Activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** Test helper: Home as the launcher starts it, its tiles (HomeAdapter, from TabRights) and the screen a tile shows. */
public final class Home {

    private Home() {
    }

    /** Starts Home and waits for its tiles and for whatever else the test needs of its replies. */
    public static HomeActivity start(Callable<Boolean> ready) throws Exception {
        return ready(Robolectric.buildActivity(HomeActivity.class).setup(), ready).get();
    }

    /** Home, once it has its tiles and its request of this name (e.g. BranchComp) has reached the stand-in. */
    public static HomeActivity startAsked(String request) throws Exception {
        return start(() -> StubServer.last(request) != null);
    }

    public static HomeActivity start() throws Exception {
        return start(() -> true);
    }

    /** Waits until the started Home shows its tiles and the condition holds. */
    public static ActivityController<HomeActivity> ready(ActivityController<HomeActivity> home, Callable<Boolean> ready)
            throws Exception {
        RecyclerView grid = home.get().findViewById(R.id.home_list);
        Server.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && ready.call());
        return home;
    }

    /** The tile with this name (HomeAdapter shows it in R.id.name), scrolled to and laid out as on a phone screen. */
    public static View tile(HomeActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.home_list);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            View tile = Rows.row(grid, i);
            if (name.equals(Views.text(tile, R.id.name))) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps the tile with this name. */
    public static HomeActivity tap(HomeActivity home, String name) {
        return tap(home, tile(home, name));
    }

    public static HomeActivity tap(HomeActivity home, View tile) {
        RecyclerView grid = home.findViewById(R.id.home_list);
        Rows.tap(grid, grid.getChildAdapterPosition(tile));
        return home;
    }

    /** The form of this tile, once Home has asked BranchComp and the form's pickers have their adapters, laid out. */
    public static View form(String tile, int... pickers) throws Exception {
        View form = screen(tap(startAsked("BranchComp"), tile));
        Server.waitUntil(() -> Arrays.stream(pickers).allMatch(id -> ((Spinner) form.findViewById(id)).getAdapter() != null));
        Views.layOut(form.getRootView());
        return form;
    }

    /** The view of the screen a tile put in R.id.flContent, or null when none shows. */
    public static View screen(HomeActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        return shown == null ? null : shown.getView();
    }
}
