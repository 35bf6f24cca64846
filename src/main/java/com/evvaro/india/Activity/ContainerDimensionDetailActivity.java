/*
 * Builds a fixed reference screen of shipping container types and their measurements, shown as an
 * expandable list with one group per container type. onCreate sets up the toolbar and the list
 * view, then calls prepareListData, which fills a header list and a header-to-rows map. Those two
 * collections are handed together to ContainerDimensionAdapter. Every row is a DimensionPozo built
 * from three hard-coded strings: the shown code uses a first argument of "1" for a group's
 * description and each size's title, always with an empty third string, and "2" for a label paired
 * with its measured value. The data must be built before the adapter is constructed, because both
 * collections stay null until prepareListData assigns them.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import com.evvaro.india.Adapter.ContainerDimensionAdapter;
import com.evvaro.india.Pozo.DimensionPozo;
import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Nothing is loaded from outside: every figure is written out in prepareListData. Changing a
 * measurement means editing a string there. Adding a container type means adding a header, a row
 * list and a map entry together.
 */
public class ContainerDimensionDetailActivity extends AppCompatActivity {
    /**
     * Looked up once in onCreate and also read inside the expand listener to collapse the earlier
     * group, so it must be assigned before any group can expand.
     */
    ExpandableListView expListView;
    ContainerDimensionAdapter listAdapter;
    /**
     * Group titles in display order. Each string also serves as the key into listDataChild, so a
     * header and its map key must stay textually identical. A new list is created on every call to
     * prepareListData.
     */
    List<String> listDataHeader;
    /**
     * Scratch references reused for each row as it is built. Reassigning one does not change rows
     * already added to a list. After prepareListData, each field only points to the last row added
     * for its type.
     */
    DimensionPozo dryPozo, highCubePozo, reeferPozo,openTopPozo,flatRackPozo,platformPozo,gohPozo;

    /**
     * Row lists for each container type, created empty when the activity is constructed. They are
     * only appended to by prepareListData and nothing clears them, so a second call would add
     * every row again after the first set.
     */
    private List<DimensionPozo> dryContainers = new ArrayList<>();
    private List<DimensionPozo> highCubeContainers = new ArrayList<>();
    private List<DimensionPozo> reeferContainers = new ArrayList<>();
    private List<DimensionPozo> openTopContainers = new ArrayList<>();
    private List<DimensionPozo> flatRackContainers = new ArrayList<>();
    private List<DimensionPozo> platformContainers = new ArrayList<>();
    private List<DimensionPozo> gohContainers = new ArrayList<>();
    /**
     * Maps each header string to its row list. A HashMap keeps no order, so group order comes
     * solely from listDataHeader, and this map serves only for lookup by header text.
     */
    HashMap<String, List<DimensionPozo>> listDataChild;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls that follow, or the toolbar and
        // list lookups find nothing.
        setContentView(R.layout.activity_container_dimension_detail);
        Toolbar ttvToolbar = findViewById(R.id.toolbar);
        if (ttvToolbar != null) {
            setSupportActionBar(ttvToolbar);
        }
        // Puts a back arrow in the toolbar. Tapping it runs onBackPressed, so the arrow acts the
        // same as the system back action.
        ttvToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        ttvToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must be assigned before the listener below is attached and before the adapter is set on
        // it.
        expListView =  findViewById(R.id.lvExp);
        // only one group stays expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Index of the group expanded last. It starts at -1 so that no real group position
            // matches it before the first expansion. It lives in this listener instance, so it
            // starts over each time onCreate runs.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expanding group 0 and then group 2 collapses 0 and records 2. If the
                // user closes group 2 and expands it again, the position equals previousGroup, so
                // nothing is collapsed.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        // Must run before the adapter is created, because listDataHeader and listDataChild are
        // null until prepareListData assigns them, and the adapter is given both references on the
        // next line.
        prepareListData();
        // The adapter receives the same header list and map objects that prepareListData just
        // filled.
        listAdapter = new ContainerDimensionAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }

    /*
         * Preparing the list data
         */
    private void prepareListData() {
        // Replaced on every call, unlike the per-type row lists, which are field-initialised only
        // once.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<DimensionPozo>>();

        // Adding header data
        listDataHeader.add("Dry containers");
        // Position in this list is the group position. Indices 0 to 6 are read back in this same
        // order when the map is filled at the end, so inserting or reordering a header means
        // updating those get calls as well.
        listDataHeader.add("High cube dry containers");
        listDataHeader.add("Reefer containers");
        listDataHeader.add("Open top containers");
        listDataHeader.add("Flat rack containers");
        listDataHeader.add("Platform containers");
        listDataHeader.add("Garments on hangers containers");

        // Each group opens with one "1" row whose second string is a multi-paragraph description.
        // The embedded "\n" pairs split it into paragraphs, and the third string is left empty, as
        // on every "1" row in this method.
        dryPozo = new DimensionPozo("1","Dry containers 20' and 40' (general purpose) are manufactured from either aluminium or steel. They are suitable for most types of cargo. Aluminium dry containers have a slightly larger payload than steel, and steel dry containers have a slightly larger internal cube.\n" +
                "\n" +
                "Dry container dimensions\n" +
                "Specific dimensions and capacity of dry containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        dryContainers.add(dryPozo);
        // Each size follows the same pattern: a "1" title row with an empty value, then "2" rows
        // of label and measurement. The dry group ends with 19 rows: 1 description plus 2 sizes
        // times (1 title and 8 measurements).
        dryPozo = new DimensionPozo("1","20´ dry container","");
        dryContainers.add(dryPozo);
        // Measurement values are display text holding both the metric and the imperial figure.
        // Nothing here parses or converts them, so both halves must be edited together. Labels and
        // values are passed verbatim, spaces included, and nothing in this class trims them.
        dryPozo = new DimensionPozo("2","Tare weight ","2,300 kg or 5,071.5 lbs");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Payload capacity ","25,000 kg or 55,126.9 lbs");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Cubic capacity ","33.2 m3 or 1,172 cu ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Internal length","5.9 m or 19.4 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
        dryContainers.add(dryPozo);
        // The list keeps insertion order, so this second title lands directly after the eight 20'
        // measurement rows. The 40' rows must follow it in the same label order.
        dryPozo = new DimensionPozo("1","40´ dry container","");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Tare weight ","3,750 kg or 8,268.8 lbs");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Payload capacity ","27,600 kg or 61,200 lbs");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Cubic capacity ","67.7 m3 or 2,389 cu ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        dryContainers.add(dryPozo);
        dryPozo = new DimensionPozo("2","Door opening height ","2.28 m or  7.5 ft");
        dryContainers.add(dryPozo);
        // The high cube group uses the dry layout exactly: 1 description and two sizes of 8
        // measurements each, 19 rows in all. Its figures differ from the dry ones mainly in the
        // internal and door-opening heights.
        highCubePozo = new DimensionPozo("1","High cube dry containers ensure that you gain an extra foot in height compared with dry containers. The high cube dry containers are ideal for light, voluminous or bulky cargo. These extra volume containers are made in 40' and 45' sizes in steel and aluminium.\n" +
                "\n" +
                "High cube dry container dimensions\n" +
                "Specific dimensions and capacity of high cube dry containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("1","40´ high cube dry container","");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Tare weight ","3,940 kg or 8,687.7 lbs");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Payload capacity ","28,560 kg or 62,974.8 lbs");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Cubic capacity ","76.4 m3 or 2,696.9 cu ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Internal height ","2.70 m or 8.9 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Door opening height ","2.58 m or 8.5 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("1","45´ high cube dry container\n","");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Tare weight ","4,820 kg or 10,628.1 lbs");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Payload capacity ","27,600 kg or 61,431.3 lbs");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Cubic capacity ","86 m3 or 3,035.8 cu ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Internal length","13.56 m or 44.5 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Internal height ","2.70 m or 8.9 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        highCubeContainers.add(highCubePozo);
        highCubePozo = new DimensionPozo("2","Door opening height ","2.58 m or 8.5 ft");
        highCubeContainers.add(highCubePozo);
        // The reefer group has four sizes, each a title plus 8 measurements, giving 1 + 4 × 9 = 37
        // rows, the longest group in this activity.
        reeferPozo = new DimensionPozo("1","Reefer containers or refrigerated containers are used to transport goods requiring temperature-controlled conditions in transit, such as fruit, vegetables, dairy products and meat. It is fitted with a refrigeration unit which is connected to the carrying ship's electrical power supply.\n" +
                "\n" +
                "Reefer container dimensions\n" +
                "Specific dimensions and capacity of reefer containers (refrigerated containers) may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("1","20´ reefer container","");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Tare weight ","3,080 kg or 6,791.4 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Payload capacity ","27,400 kg or 60,417 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Cubic capacity ","28.3 m3 or 999 cu ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal length","5.44 m or 17.9 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2"," Internal width","2.29 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal height ","2.27 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening width ","2.23 m or 7.3 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening height ","2.10 m or 6.9 ft");
        reeferContainers.add(reeferPozo);
        // Second reefer size. Its rows repeat the same eight labels in the same order as the 20'
        // block.
        reeferPozo = new DimensionPozo("1","40´ reefer container","");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Tare weight ","4,800 kg or 10,584 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Payload capacity ","27,700 kg or 61,078.5 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Cubic capacity ","59.3 m3 or 2,093.3 cu ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal length","11.56 m or 37.9 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2"," Internal width","2.28 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal height ","2.25 m or 7.4 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening height ","2.26 m or 7.4 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("1","40´high cube reefer container","");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Tare weight ","4,400 kg or 9,880 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Payload capacity ","29,520 kg or 65,080 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Cubic capacity ","67.3 m3 or 2,380 cu ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal length","11.58 m or 38.0 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2"," Internal width","2.29 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal height ","2.40 m or 7.9 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening height ","2.57 m or 8.4 ft");
        reeferContainers.add(reeferPozo);
        // Fourth and last reefer size. Its rows close out reeferContainers before the open top
        // group begins.
        reeferPozo = new DimensionPozo("1","45´ reefer container","");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Tare weight ","4,850 kg or 10,694.3 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Payload capacity ","29,150 kg or 64,275.8 lbs");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Cubic capacity ","67 m3 or 2,365.1 cu ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal length","11.57 m or 38 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2"," Internal width","2.27 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Internal height ","2.55 m or 8.4 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
        reeferContainers.add(reeferPozo);
        reeferPozo = new DimensionPozo("2","Door opening height ","2.26 m or 7.4 ft");
        reeferContainers.add(reeferPozo);

        // Open top sizes add two roof rows after the door rows, so each size has 10 measurements:
        // 1 + 2 × 11 = 23 rows in all.
        openTopPozo = new DimensionPozo("1","Open top containers have an open top covered by a tarpaulin instead of a solid roof. This enables oversized cargo such as timber and scrap metal to be loaded from the top. Open top containers normally have end doors to give flexibility to loading and discharging operations.\n" +
                "\n" +
                "Open top container dimensions\n" +
                "Specific dimensions and capacity of open top containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("1","20´open top container","");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Tare weight ","2,350 kg or 5,181.8 lbs");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Payload capacity ","28,130 kg or 62,026.7 lbs");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Cubic capacity ","32.5 m3 or 1,147.3 cu ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Internal length","5.9 m or 19.3 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Internal height ","2.38 m or 7.8 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Door opening height ","2.28 m or 7.4 ft");
        openTopContainers.add(openTopPozo);
        // Roof rows appear only in the open top group. Any code that expects a fixed number of
        // rows per size would not hold across groups.
        openTopPozo = new DimensionPozo("2","Roof opening width ","2.23 m or 7.3 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Roof opening height ","5.44 m or 17.8 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("1","40´open top container","");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Tare weight ","3,850 kg or 8,489.3 lbs");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Payload capacity ","26,630 kg or 58,719.2 lbs");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Cubic capacity ","66.4 m3 or 2,343.9 cu ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Internal height ","2.38 m or 7.8 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Door opening height ","2.29 m or 7.5 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Roof opening width ","2.21 m or 7.3 ft");
        openTopContainers.add(openTopPozo);
        openTopPozo = new DimensionPozo("2","Roof opening height ","11.57 m or 38 ft");
        openTopContainers.add(openTopPozo);

        // Flat rack sizes have no door rows, only 6 measurements each: 1 + 2 × 7 = 15 rows.
        flatRackPozo = new DimensionPozo("1","Flat rack containers are especially suitable for heavy loads and cargo that needs loading from the top or sides, such as pipes and machinery. You will find collapsible containers and non-collapsible containers with or without walls. Flat rack containers are manufactured from steel and come in 20' and 40' sizes.\n" +
                "\n" +
                "Flat rack container dimensions\n" +
                "Specific dimensions and capacity of flat rack containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("1","20´ flat rack container","");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Tare weight ","2,360 kg or 5,203.8 lbs");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Payload capacity ","30,140 kg or 66,458.7 lbs");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Cubic capacity ","32.7 m3 or 1,154.3 cu ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Internal length","5.94 m or 19.5 ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Internal height ","2.35 m or 7.7 ft");
        flatRackContainers.add(flatRackPozo);
        // Second flat rack size, with the same six labels as the 20' block.
        flatRackPozo = new DimensionPozo("1","40´ flat rack container","");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Tare weight ","5,000 kg or 11,025 lbs");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Payload capacity ","40,000 kg or 88,200 lbs");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Cubic capacity ","62.2 m3 or 2,195.7 cu ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Internal length","12.13 m or 39.8 ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2"," Internal width","2.40 m or 7.9 ft");
        flatRackContainers.add(flatRackPozo);
        flatRackPozo = new DimensionPozo("2","Internal height ","2.14 m or 7 ft");
        flatRackContainers.add(flatRackPozo);

        // Platform sizes carry only tare weight, payload, length and width, 4 measurements each: 1
        // + 2 × 5 = 11 rows, the shortest group.
        platformPozo = new DimensionPozo("1","Platform containers are without sides, ends and roof. They are used for odd-sized cargo which does not fit on or in any other type of container.\n" +
                "\n" +
                "Platform container dimensions\n" +
                "Specific dimensions and capacity of platform containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("1","20´ platform container","");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Tare weight ","2,740 kg or 6,041.7 lbs");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Payload capacity ","31,260 kg or 68,928.3 lbs");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Internal length","6.06 m or 19.9 ft");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2"," Internal width","2.44 m or 8 ft");
        platformContainers.add(platformPozo);


        // Second platform size. Like the first, it lists no cubic capacity, height or door rows.
        platformPozo = new DimensionPozo("1","40´ platform container","");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Tare weight ","5,700 kg or 12,568.5 lbs");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Payload capacity ","39,300 kg or 86,656.5 lbs");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2","Internal length","12.19 m or 40 ft");
        platformContainers.add(platformPozo);
        platformPozo = new DimensionPozo("2"," Internal width","2.44 m or 8 ft");
        platformContainers.add(platformPozo);

        // The GOH group repeats the dry container figures except for the 20' payload. It has the
        // same 19-row layout: 1 description and two sizes of 8 measurements each.
        gohPozo = new DimensionPozo("1","Garments on hangers (GOH) containers give customers the option of using a string or bar system, or a combination of both. The GOH containers offer increased flexibility, greater internal load capacity and savings on transportation and handling costs. GOH containers are available in 20' and 40' sizes.\n" +
                "\n" +
                "GOH container dimensions\n" +
                "Specific dimensions and capacity of garments on hangers containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.",
                "");

        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("1","20´ GOH container","");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Tare weight ","2,300 kg or 5,071.5 lbs");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Payload capacity ","28,180 kg or  62,136.9 lbs");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Cubic capacity ","33.2 m3 or  1,172 cu ft ");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Internal length","5.9 m or 19.4 ft ");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
        gohContainers.add(gohPozo);
        // Second GOH size. Its values match the 40' dry container block one for one.
        gohPozo = new DimensionPozo("1","40´ GOH container","");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Tare weight ","3,750 kg or 8,268.8 lbs");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Payload capacity ","27,600 kg or 61,200 lbs");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Cubic capacity ","67.7 m3 or 2,389 cu ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
        gohContainers.add(gohPozo);
        gohPozo = new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
        gohContainers.add(gohPozo);

        // Links each header to its rows by the header's own text. The calls to get(0) through
        // get(6) rely on the add order above; a mismatch would attach rows to the wrong title. If
        // two headers had equal strings they would share one key, and the later put would replace
        // the earlier list.
        listDataChild.put(listDataHeader.get(0), dryContainers);// Header, Child data
        listDataChild.put(listDataHeader.get(1), highCubeContainers);
        listDataChild.put(listDataHeader.get(2), reeferContainers);
        listDataChild.put(listDataHeader.get(3), openTopContainers);
        listDataChild.put(listDataHeader.get(4), flatRackContainers);
        listDataChild.put(listDataHeader.get(5), platformContainers);
        // Last of seven entries, matching the seven headers added at the start. Every header then
        // has a row list that can be looked up by its text.
        listDataChild.put(listDataHeader.get(6), gohContainers);
    }
}
