/*
 * Robolectric tests for the Utility tile: a menu of nine tools, each opened through Home, and the
 * result and input checks of each tool. Every tool is reached the way a user would reach it: Home
 * is started, Utility is tapped, and the menu row at a fixed position is clicked. Several tools
 * fill in asynchronously, from server replies or from RecyclerView layout, so steps are followed
 * by an idle or a Server.waitUntil. Some tools call the test server, and those tests also check
 * request parameters through StubServer; others only compute or filter locally, and their tests
 * check the displayed text.
 */
package com.evvaro.india.Activity;

import static com.evvaro.india.Employee.EASNO;
import static com.evvaro.india.Employee.NAME;
import static com.evvaro.india.Employee.SERIAL;
import static com.evvaro.india.Views.error;
import static com.evvaro.india.Views.open;
import static com.evvaro.india.Views.started;
import static com.evvaro.india.Views.text;
import static com.evvaro.india.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.evvaro.india.Employee;
import com.evvaro.india.Home;
import com.evvaro.india.R;
import com.evvaro.india.Rows;
import com.evvaro.india.Server;
import com.evvaro.india.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import fr.ganfra.materialspinner.MaterialSpinner;
import stubs.server.StubServer;

/** The Utility tile of Home, its nine tools, their input checks. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Rule
    public final Server server = new Server();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // Only serial, EASNO and name are set, which is enough to start Home and reach the utility
        // tools.
        Employee.loggedIn(SERIAL, EASNO, NAME);
    }

    private static void idle() {
        // All waits for filtering, layout and drop-downs in this class go through this one fixed
        // idle.
        Views.idle(300);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only lays out rows near the visible area, so the row is scrolled to
        // before it is read or clicked.
        list.scrollToPosition(position);
        return Rows.row(list, position);
    }

    /** Home's Utility tile tapped: the utility menu it starts. */
    private UtilityHomeActivity utilityMenu() throws Exception {
        return open(Home.tap(Home.start(), "Utility"), UtilityHomeActivity.class);
    }

    /** The utility menu's tile at position tapped: the screen it starts. */
    private <T extends Activity> T tool(int position, Class<T> screen) throws Exception {
        // A new menu is opened through Home on every call, so each tool starts from a fresh
        // screen.
        UtilityHomeActivity menu = utilityMenu();
        row(menu.findViewById(R.id.deposit_request_list), position).findViewById(R.id.lyt_container).performClick();
        T activity = open(menu, screen);
        idle();
        return activity;
    }

    @Test
    public void utilityMenuListsNineToolsEachOpeningItsScreen() throws Exception {
        UtilityHomeActivity menu = utilityMenu();
        RecyclerView list = menu.findViewById(R.id.deposit_request_list);
        // The menu's position order is relied on by tool: 0 clock, 1 ship port, 2 enquiry, 3
        // airports, 4 airlines, 5 containers, 6 weight and volume, 7 AWB tracking, 8 unit
        // converter.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("World Clock", text(row(list, 0), R.id.utilityTitle));
        assertEquals("Unit Converter", text(row(list, 8), R.id.utilityTitle));
        Class<?>[] screens = {ClockActivity.class, ShipPortActivity.class, ClientEnquiryActivity.class,
                AirportActivity.class, AirlineActivity.class, ContainerDimensionDetailActivity.class,
                WeightVolumeCalculatorActivity.class, AWB_TrackingActivity.class, UnitConverter.class};
        for (int i = 0; i < screens.length; i++) {
            row(list, i).findViewById(R.id.lyt_container).performClick();
            // The latest recorded start is read after each click, so each row's target is checked
            // on its own.
            assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
        }
    }

    @Test
    public void worldClockShowsEachCityZoneAndThePickedOne() throws Exception {
        ClockActivity clock = tool(0, ClockActivity.class);
        RecyclerView grid = Rows.laidOut(clock.findViewById(R.id.recyclerView));
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Asia/Tokyo", text(row(grid, 0), R.id.location));
        // The zone label puts the offset after "GMT" as hours and minutes joined by a dot: Tokyo
        // gives "9.0", the half-hour offset gives "5.30", and a zone behind GMT gives "-8.0".
        assertTrue(text(row(grid, 0), R.id.zone).endsWith("GMT 9.0"));
        assertTrue(text(row(grid, 1), R.id.zone).endsWith("GMT 5.30"));
        assertTrue(text(row(grid, 5), R.id.zone).endsWith("GMT -8.0"));

        Spinner zones = clock.findViewById(R.id.spinner);
        // The spinner position is found by index in TimeZone.getAvailableIDs, so the test expects
        // the spinner to list the zones in that order.
        zones.setSelection(Arrays.asList(java.util.TimeZone.getAvailableIDs()).indexOf("Asia/Dubai"));
        idle();
        assertEquals("Asia/Dubai", text(clock, R.id.location));
        assertTrue(text(clock, R.id.zone).endsWith("GMT 4.0"));
        // The picked zone is saved under "defaultTimeZone" in the default shared preferences.
        assertEquals("Asia/Dubai", PreferenceManager.getDefaultSharedPreferences(app).getString("defaultTimeZone", null));
    }

    /** Types into an auto-complete field and picks the first suggestion, as from the drop-down. */
    private static void pick(AutoCompleteTextView field, String typed) throws Exception {
        // Focus is taken first, then the text is set; the wait needs the typed prefix to match
        // exactly one suggestion, and that suggestion is completed as a drop-down pick would be.
        field.requestFocus();
        field.setText(typed);
        Server.waitUntil(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        idle();
        field.setListSelection(0);
        field.performCompletion();
        idle();
    }

    @Test
    public void shipPortShowsThePickedPortsUnLocode() throws Exception {
        ShipPortActivity ports = tool(1, ShipPortActivity.class);
        AutoCompleteTextView country = ports.findViewById(R.id.autoCompleteTextView1);
        AutoCompleteTextView port = ports.findViewById(R.id.autoCompleteTextView2);
        Server.waitUntil(() -> country.getAdapter() != null && port.getAdapter() != null);

        pick(country, "Ind");
        assertEquals("India", country.getText().toString());
        // Picking the country sends PortMaster with its country code "IN", and the port list fills
        // with that country's two ports.
        Server.waitUntil(() -> "IN".equals(StubServer.query("PortMaster").get("CCode")) && port.getAdapter().getCount() == 2);
        pick(port, "Nh");
        assertEquals("Nhava Sheva", port.getText().toString());
        ports.findViewById(R.id.btn_convert).performClick();
        Server.waitUntil(() -> ports.findViewById(R.id.parentLin).getVisibility() == View.VISIBLE);
        // The screen shows a five-letter code while the Portcode request sends a six-character
        // PCode.
        assertEquals("INNSA", text(ports, R.id.result));
        assertEquals("INNSA1", StubServer.query("Portcode").get("PCode"));

        StubServer.clearLog();
        // The log is cleared and convert is clicked again to show that each convert sends a new
        // Portcode request instead of reusing the last result.
        ports.findViewById(R.id.btn_convert).performClick();
        Server.waitUntil(() -> StubServer.last("Portcode") != null);
        assertEquals("INNSA1", StubServer.query("Portcode").get("PCode"));
    }

    @Test
    public void shipPortAsksForTheCountryFirst() throws Exception {
        ShipPortActivity ports = tool(1, ShipPortActivity.class);
        AutoCompleteTextView country = ports.findViewById(R.id.autoCompleteTextView1);
        AutoCompleteTextView port = ports.findViewById(R.id.autoCompleteTextView2);
        Server.waitUntil(() -> country.getAdapter() != null && port.getAdapter() != null);
        // Tapping the port field before a country is picked shows a toast, and convert then puts
        // the error on the country field first.
        port.performClick();
        assertEquals("Select country first", ShadowToast.getTextOfLatestToast());
        ports.findViewById(R.id.btn_convert).performClick();
        assertEquals("Select country", country.getError().toString());

        pick(country, "Uni");
        Server.waitUntil(() -> "AE".equals(StubServer.query("PortMaster").get("CCode")));
        ports.findViewById(R.id.btn_convert).performClick();
        // Once a country is chosen, a missing port is the next error, and no Portcode request is
        // made.
        assertEquals("Select Port", port.getError().toString());
        assertEquals(null, StubServer.last("Portcode"));
    }

    @Test
    public void airportCodesSearchByCodeIcaoNameAndAddress() throws Exception {
        AirportActivity airports = tool(3, AirportActivity.class);
        RecyclerView list = airports.findViewById(R.id.recyclerView);
        assertEquals(9, list.getAdapter().getItemCount());
        assertNotNull(airports.searchView);

        // With no radio button chosen, "bom" matches by code and the row shows the ICAO code and
        // the address.
        airports.searchView.setQuery("bom", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chhatrapati Shivaji Maharaj International Airport", text(row(list, 0), R.id.tvName));
        assertEquals("ICAO: VABB", text(row(list, 0), R.id.tvIcao));
        assertEquals("Address: Mumbai, Maharashtra, India", text(row(list, 0), R.id.tvAddress));

        // Each radio button switches the field that the query is matched against: ICAO, then
        // airport name, then address, where "india" matches five airports.
        airports.findViewById(R.id.RBtn_ICAO).performClick();
        airports.searchView.setQuery("egll", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Code: LHR", text(row(list, 0), R.id.tvcode));

        airports.findViewById(R.id.RBtn_AirportName).performClick();
        airports.searchView.setQuery("changi", false);
        idle();
        assertEquals("Time Zone: Asia/Singapore", text(row(list, 0), R.id.tvTimeZone));

        airports.findViewById(R.id.RBtn_Address).performClick();
        airports.searchView.setQuery("india", false);
        idle();
        assertEquals(5, list.getAdapter().getItemCount());

        // A newly opened screen filters again from the default search mode.
        AirportActivity again = tool(3, AirportActivity.class);
        again.searchView.setQuery("ccu", false);
        idle();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void airlineListFiltersByNameOrCode() throws Exception {
        AirlineActivity airlines = tool(4, AirlineActivity.class);
        RecyclerView list = airlines.findViewById(R.id.recyclerView);
        assertEquals(7, list.getAdapter().getItemCount());
        // The search view is the action view of the toolbar's search menu item, not a view found
        // by id in the layout.
        android.support.v7.widget.SearchView search = (android.support.v7.widget.SearchView)
                ((android.support.v7.widget.Toolbar) airlines.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // "emir" matches by airline name and "6E" matches by code, so the search covers both
        // fields.
        search.setQuery("emir", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("176", text(row(list, 0), R.id.tvCodeNum));
        search.setQuery("6E", false);
        idle();
        assertEquals("IndiGo", text(row(list, 0), R.id.tvName));
    }

    @Test
    public void enquiryTemplateIsSharedAsText() throws Exception {
        ClientEnquiryActivity enquiry = tool(2, ClientEnquiryActivity.class);
        ((EditText) enquiry.findViewById(R.id.enquiryTemplate)).append("\nFrom Asha Rao");
        enquiry.findViewById(R.id.btn_Send).performClick();
        Intent chooser = started(enquiry);
        // Send wraps an ACTION_SEND text/plain intent in a chooser, and the template text,
        // including the appended line, is its EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("Enquiry\nCompany name: "));
        assertTrue(body.endsWith("From Asha Rao"));
    }

    private static void prefix(AWB_TrackingActivity awb, String code) {
        int[] fields = {R.id.tvAirlineCodeOne, R.id.tvAirlineCodeTwo, R.id.tvAirlineCodeThree};
        // The airline prefix has one field per digit, so a three-digit code is typed one character
        // at a time.
        for (int i = 0; i < 3; i++) {
            type(awb, fields[i], code.substring(i, i + 1));
        }
        awb.findViewById(R.id.btn_Check).performClick();
    }

    @Test
    public void awbTrackingOpensTheAirlinesPageOrSaysWhy() throws Exception {
        AWB_TrackingActivity awb = tool(7, AWB_TrackingActivity.class);
        WebView web = awb.findViewById(R.id.webView);
        prefix(awb, "176");
        // A known prefix loads that airline's tracking page into the WebView and shows its name
        // and IATA code.
        assertEquals("https://skycargo.emirates.example/track", shadowOf(web).getLastLoadedUrl());
        assertEquals("Emirates\nIATA Code: EK", text(awb, R.id.AirlineName));

        prefix(awb, "999");
        assertEquals("Invalid Airline Code", ShadowToast.getTextOfLatestToast());
        prefix(awb, "312");
        // A known prefix without a page gives a toast, hides the waiting layout and leaves the
        // last loaded URL unchanged; an unknown prefix and an empty third digit both give "Invalid
        // Airline Code".
        assertEquals("Sorry currently not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, awb.findViewById(R.id.relWaiting).getVisibility());
        assertEquals("https://skycargo.emirates.example/track", shadowOf(web).getLastLoadedUrl());

        type(awb, R.id.tvAirlineCodeThree, "");
        awb.findViewById(R.id.btn_Check).performClick();
        assertEquals("Invalid Airline Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void containerDimensionsExpandOneFamilyAtATime() throws Exception {
        ContainerDimensionDetailActivity containers = tool(5, ContainerDimensionDetailActivity.class);
        ExpandableListView list = containers.findViewById(R.id.lvExp);
        assertEquals(7, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Garments on hangers containers", list.getExpandableListAdapter().getGroup(6));

        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        View tare = list.getExpandableListAdapter().getChildView(0, 2, false, null, list);
        // Weights are shown in kg and lbs; 2,300 kg × 2.205 gives 5,071.5 lbs, and 12.03 m gives
        // 39.5 ft.
        assertEquals("Tare weight: 2,300 kg or 5,071.5 lbs", text(tare, R.id.lblListItem));
        View highCubeLength = list.getExpandableListAdapter().getChildView(1, 5, false, null, list);
        assertEquals("Internal length: 12.03 m or 39.5 ft", text(highCubeLength, R.id.lblListItem));

        // The flat list position is looked up because the expanded group 0 shifts the flat
        // positions of later groups; expanding group 2 collapses group 0.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
        assertTrue(list.isGroupExpanded(2));
        assertFalse(list.isGroupExpanded(0));
    }

    private static void entry(WeightVolumeCalculatorActivity calc, int unit, String... values) {
        // A unit id of 0 means no unit button is clicked, which lets the no-dimension check run.
        if (unit != 0) {
            calc.findViewById(unit).performClick();
        }
        int[] fields = {R.id.Pkg, R.id.Length, R.id.Width, R.id.Height, R.id.Wt};
        for (int i = 0; i < values.length; i++) {
            // Fields are filled in the order packages, length, width, height, weight, so fewer
            // values leave the later fields unchanged.
            type(calc, fields[i], values[i]);
        }
    }

    private static String cells(View row) {
        return text(row, R.id.tvPackage) + " " + text(row, R.id.tvWeight) + " " + text(row, R.id.tvVol_cbm) + " "
                + text(row, R.id.tvVol_kgs);
    }

    @Test
    public void weightVolumeGivesCbmAndVolumetricKgPerRow() throws Exception {
        WeightVolumeCalculatorActivity calc = tool(6, WeightVolumeCalculatorActivity.class);
        RecyclerView rows = calc.findViewById(R.id.recyclerViewWeight);
        entry(calc, R.id.Centimeter, "2", "100", "50", "40", "25");
        calc.findViewById(R.id.submitt_done).performClick();
        assertEquals(View.VISIBLE, calc.findViewById(R.id.parentLin).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        // Two packages of 100 × 50 × 40 cm give 0.2 m³ each, so 0.4 cbm and a weight of 2 × 25 =
        // 50.0. The volumetric figure matches 400,000 cm³ divided by 6000, which is 66.67.
        assertEquals("2 50.0 0.4 66.67", cells(row(rows, 0)));
        // After a submit the input fields are cleared for the next entry.
        assertEquals("", text(calc, R.id.Pkg));

        entry(calc, R.id.Meter, "1", "1", "1", "1", "10");
        calc.findViewById(R.id.btn_AddMoreItem).performClick();
        entry(calc, R.id.Inches, "1", "10", "10", "10", "3");
        calc.findViewById(R.id.submitt_done).performClick();
        // Only the rows of the current batch are listed, and the newest entry comes first. One
        // 10-inch cube is 1,000 in³, about 16,387 cm³, giving 0.02 cbm and 2.73 kg. A 1 m cube
        // gives 1.0 cbm and 166.67 kg.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1 3.0 0.02 2.73", cells(row(rows, 0)));
        assertEquals("1 10.0 1.0 166.67", cells(row(rows, 1)));

        entry(calc, R.id.Meter, "1", "1", "1", "1", "10");
        calc.findViewById(R.id.btn_AddMoreItem).performClick();
        entry(calc, R.id.Inches, "1", "10", "10", "10", "3");
        calc.findViewById(R.id.btn_AddMoreItem).performClick();
        entry(calc, R.id.Foot, "3", "2", "2", "2", "5");
        calc.findViewById(R.id.submitt_done).performClick();
        // Three 2-foot cubes are 24 ft³, about 0.68 m³, with a weight of 3 × 5 = 15.0 and a
        // volumetric figure of 113.27.
        assertEquals("3 15.0 0.68 113.27", cells(row(rows, 0)));
        assertEquals("1 3.0 0.02 2.73", cells(row(rows, 1)));
        assertEquals("1 10.0 1.0 166.67", cells(row(rows, 2)));
    }

    @Test
    public void weightVolumeChecksTheUnitThenEachField() throws Exception {
        WeightVolumeCalculatorActivity calc = tool(6, WeightVolumeCalculatorActivity.class);
        // A full entry with no unit picked is rejected by a toast before any field is checked.
        entry(calc, 0, "2", "100", "50", "40", "25");
        calc.findViewById(R.id.submitt_done).performClick();
        assertEquals("Please Select Dimension", ShadowToast.getTextOfLatestToast());

        int[] layouts = {R.id.input_layout_Pkg, R.id.input_layout_Length, R.id.input_layout_Width,
                R.id.input_layout_Height, R.id.input_layout_Wt};
        String[] errors = {"Enter the Pkg", "Enter the length", "Enter the Width", "Enter the height", "Enter the Weight"};
        String[] full = {"2", "100", "50", "40", "25"};
        for (int i = 0; i < layouts.length; i++) {
            String[] values = full.clone();
            // A single space counts as empty, and each field's error appears on its own layout in
            // turn.
            values[i] = " ";
            entry(calc, R.id.Centimeter, values);
            calc.findViewById(R.id.btn_AddMoreItem).performClick();
            assertEquals(errors[i], error(calc, layouts[i]).toString());
        }
        // No row is added while any check fails, so the result panel stays hidden.
        assertEquals(View.GONE, calc.findViewById(R.id.parentLin).getVisibility());
    }

    private static void choose(MaterialSpinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                // Position 0 of a MaterialSpinner is its hint, so adapter item i is selected at i
                // + 1.
                spinner.setSelection(i + 1);
                idle();
                return;
            }
        }
        // An item that is missing fails the test at once instead of leaving the spinner on its
        // hint.
        throw new AssertionError("no " + item);
    }

    @Test
    public void unitConverterConvertsInThePickedCategory() throws Exception {
        UnitConverter converter = tool(8, UnitConverter.class);
        MaterialSpinner category = converter.findViewById(R.id.input_drop_down_category);
        MaterialSpinner input = converter.findViewById(R.id.input_drop_down_inputUnit);
        MaterialSpinner output = converter.findViewById(R.id.input_drop_down_outPutUnit);
        choose(category, "Length Converter");
        type(converter, R.id.inputValue, "100");
        choose(input, "Centimeters");
        choose(output, "Inches");
        converter.findViewById(R.id.btn_convert).performClick();
        // 100 cm divided by 2.54 gives 39.37 inches, shown to two decimals with the output unit's
        // name.
        assertEquals("39.37 Inches", text(converter, R.id.result));

        choose(category, "Temp Converter");
        // Changing the category clears the input value. Then 100 °C × 9/5 + 32 gives 212.0 °F.
        assertEquals("", text(converter, R.id.inputValue));
        type(converter, R.id.inputValue, "100");
        choose(input, "Celsius");
        choose(output, "Fahrenheit");
        converter.findViewById(R.id.btn_convert).performClick();
        assertEquals("212.0 Fahrenheit", text(converter, R.id.result));
    }

    @Test
    public void unitConverterChecksCategoryValueAndUnits() throws Exception {
        UnitConverter converter = tool(8, UnitConverter.class);
        MaterialSpinner category = converter.findViewById(R.id.input_drop_down_category);
        MaterialSpinner input = converter.findViewById(R.id.input_drop_down_inputUnit);
        MaterialSpinner output = converter.findViewById(R.id.input_drop_down_outPutUnit);
        View convert = converter.findViewById(R.id.btn_convert);
        // The checks run in order, category, input value, input unit, output unit; each click
        // shows only the first missing one, and the result panel stays hidden.
        convert.performClick();
        assertEquals("Please select the Category", category.getError().toString());
        choose(category, "Mass Converter");
        convert.performClick();
        assertEquals("Enter the input value",
                error(converter, R.id.input_layout_inputValue).toString());
        type(converter, R.id.inputValue, "2");
        convert.performClick();
        assertEquals("Please select the input unit", input.getError().toString());
        choose(input, "Kilograms");
        convert.performClick();
        assertEquals("Please select the output unit", output.getError().toString());
        assertEquals(View.GONE, converter.findViewById(R.id.parentLin).getVisibility());
    }
}
