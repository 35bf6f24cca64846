/*
 * Shows a RecyclerView list of shipping-container descriptions and dimensions, picked by an
 * integer position passed in through the fragment arguments. newInstance packs the position and a
 * title into the arguments bundle. onCreateView inflates the layout, reads the arguments back,
 * empties containerList and appends a fixed, hard-coded run of DimensionPozo entries for that
 * position. onViewCreated then sets up the RecyclerView and gives it a ContainerAdapter built over
 * that same list, which is already filled because the framework calls onViewCreated only after
 * onCreateView returns. Positions 0 through 6 each have their own block, and any other position
 * leaves the list empty.
 */
package com.evvaro.india.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;
import com.evvaro.india.Adapter.ContainerAdapter;
import com.evvaro.india.Pozo.DimensionPozo;
import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fragment subclass, so it must keep a public no-argument constructor, and the caller's input
 * reaches it only through the arguments bundle.
 */
public class DryContainersFragment extends Fragment {
    /**
     * Assigned in onCreateView from the inflated layout and configured in onViewCreated, so it
     * always refers to the view built by the most recent onCreateView call.
     */
    RecyclerView mRecyclerView;
    private static final int ITEM_COUNT = 100;
    /**
     * Created once per fragment object, so it outlives each view; onCreateView refills it for the
     * current Position, and onViewCreated passes this same list object to the adapter.
     */
    private List<DimensionPozo> containerList = new ArrayList<DimensionPozo>();
    private static final boolean GRID_LAYOUT = false;
    /**
     * Holds the view inflated in onCreateView; in onViewCreated the parameter of the same name
     * shadows this field.
     */
    View view;
    /**
     * Scratch reference reused for every entry; each assignment points it at a newly constructed
     * object, so reassigning it leaves entries already added to containerList unchanged.
     */
    DimensionPozo dimensionPozo;
    /**
     * Static, so every instance of this class shares one value; onCreateView overwrites it from
     * its own arguments and tests it within the same call, so the block chosen matches the
     * instance being built.
     */
    static  int Position;
    /**
     * Static like Position and likewise overwritten on each onCreateView from the "t" argument;
     * Bundle.getString yields null when that key is absent.
     */
    static String Title;

    /**
     * Factory that puts the position and title in a fresh arguments Bundle. onCreateView calls
     * getArguments() without a null check, so the fragment must get its arguments this way (or
     * through setArguments) before it is shown; for example, newInstance(2, title) yields the
     * reefer list of 37 entries.
     */
    public static DryContainersFragment newInstance(int position, String title) {
        DryContainersFragment pane = new DryContainersFragment();
        Bundle args = new Bundle();
        // The keys "p" and "t" must match the reads in onCreateView; with a mismatched position
        // key, getInt falls back to 0 and the dry-container block is shown.
        args.putInt("p", position);
        args.putString("t",title);
        // The framework keeps this bundle and restores it when it recreates the fragment, which is
        // why the values travel here rather than through constructor parameters.
        pane.setArguments(args);
        return pane;
    }
    /**
     * Kept empty because the framework re-instantiates fragments through this constructor on
     * recreation and then restores the arguments bundle that onCreateView reads.
     */
    public DryContainersFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the view and the data together: inflates the layout, captures the RecyclerView, reads
     * the arguments and rebuilds containerList for the chosen position. The adapter is not
     * attached here; onViewCreated does that once this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the root layout parameters resolve.
        view = inflater.inflate(R.layout.fragment_dry_containers, container, false);
        // The cast requires R.id.recyclerView in this layout to be a RecyclerView; if the id is
        // missing, mRecyclerView stays null and the first call on it in onViewCreated throws.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Defaults to 0 when the "p" key is missing, so such a fragment shows the dry-container
        // block; if no bundle was set at all, getArguments() returns null and this line throws.
        Position = getArguments().getInt("p", 0);
        Title=getArguments().getString("t");
        containerList.clear();
        // The seven position blocks are separate if statements rather than an else-if chain, but
        // Position holds one value, so at most one of them runs. Position 0 appends 19 entries:
        // one description, then for each of two sizes a heading plus 8 label/value rows (1 + 2 × 9
        // = 19).
        if (Position==0){
            // Entries whose first argument is "1" carry free text with an empty third argument;
            // this one is the introductory description, with \n\n separating paragraphs inside a
            // single entry.
            dimensionPozo=new DimensionPozo("1","Dry containers 20' and 40' (general purpose) are " +
                    "manufactured from either aluminium or steel. " +
                    "They are suitable for most types of cargo. " +
                    "Aluminium dry containers have a slightly larger payload than steel, " +
                    "and steel dry containers have a slightly larger internal cube.\n\nDry container dimensions\n" +
                    "Specific dimensions and capacity of dry containers may vary depending on the container manufacturer, " +
                    "the age of the container and the container owner. The specifications listed below are, however, representative.","");
            // The fragment keeps containerList across view recreation, so onCreateView clears it
            // before the whole block is appended again.
            containerList.add(dimensionPozo);

            // A size heading, also a "1" entry with an empty value; the "2" entries that follow,
            // up to the next "1" entry, are the figures for this size.
            dimensionPozo=new DimensionPozo("1","20´ dry container","");
            containerList.add(dimensionPozo);
            // A "2" entry pairs a label with its value string. The values are preformatted text
            // giving both metric and imperial units, so nothing is computed or converted here.
            dimensionPozo=new DimensionPozo("2","Tare weight ","2,300 kg or 5,071.5 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","25,000 kg or 55,126.9 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","33.2 m3 or 1,172 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","5.9 m or 19.4 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
            containerList.add(dimensionPozo);


            // Second size heading; its eight rows repeat the 20' group's labels in the same order,
            // so a label change has to be made in both groups.
            dimensionPozo=new DimensionPozo("1","40´ dry container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","3,750 kg or 8,268.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","27,600 kg or 61,200 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","67.7 m3 or 2,389 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.28 m or  7.5 ft");
            containerList.add(dimensionPozo);

        }
        // Position 1 has a description plus two high-cube sizes with 8 rows each, giving 1 + 2 × 9
        // = 19 entries.
        if (Position==1){
            dimensionPozo=new DimensionPozo("1","High cube dry containers ensure that you gain an extra foot in height compared with dry containers. " +
                    "The high cube dry containers are ideal for light, voluminous or bulky cargo. " +
                    "These extra volume containers are made in 40' and 45' sizes in steel and aluminium.\n\nHigh cube dry container dimensions\nSpecific dimensions and capacity of high cube dry containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.","");
            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","40´ high cube dry container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","3,940 kg or 8,687.7 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","28,560 kg or 62,974.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","76.4 m3 or 2,696.9 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.70 m or 8.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.58 m or 8.5 ft");
            containerList.add(dimensionPozo);


            dimensionPozo=new DimensionPozo("1","45´ high cube dry container\n","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","4,820 kg or 10,628.1 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","27,600 kg or 61,431.3 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","86 m3 or 3,035.8 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","13.56 m or 44.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.70 m or 8.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.58 m or 8.5 ft");
            containerList.add(dimensionPozo);

        }

        // Position 2 has four sizes instead of two (20', 40', 40' high cube and 45'), each a
        // heading plus 8 rows, giving 1 + 4 × 9 = 37 entries, the longest of the seven lists.
        if (Position==2){
            dimensionPozo=new DimensionPozo("1","Reefer containers or refrigerated containers are used to transport goods requiring temperature-controlled conditions in transit, such as fruit, vegetables, dairy products and meat. It is fitted with a refrigeration unit which is connected to the carrying ship's electrical power supply.\n" +
                    "\n" +
                    "Reefer container dimensions\n" +
                    "Specific dimensions and capacity of reefer containers (refrigerated containers) may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.","");
            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","20´ reefer container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","3,080 kg or 6,791.4 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","27,400 kg or 60,417 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","28.3 m3 or 999 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","5.44 m or 17.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.27 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.23 m or 7.3 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.10 m or 6.9 ft");
            containerList.add(dimensionPozo);


            dimensionPozo=new DimensionPozo("1","40´ reefer container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","4,800 kg or 10,584 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","27,700 kg or 61,078.5 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","59.3 m3 or 2,093.3 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","11.56 m or 37.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.28 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.25 m or 7.4 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.26 m or 7.4 ft");
            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","40´high cube reefer container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","4,400 kg or 9,880 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","29,520 kg or 65,080 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","67.3 m3 or 2,380 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","11.58 m or 38.0 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.40 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.57 m or 8.4 ft");
            containerList.add(dimensionPozo);
            // Starts the fourth group directly after the previous row; groups are marked only by
            // the "1" entry, not by blank lines in the source.
            dimensionPozo=new DimensionPozo("1","45´ reefer container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","4,850 kg or 10,694.3 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","29,150 kg or 64,275.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","67 m3 or 2,365.1 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","11.57 m or 38 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.27 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.55 m or 8.4 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.26 m or 7.4 ft");
            containerList.add(dimensionPozo);

        }


        // Position 3 adds two roof-opening rows per size, so each group has 10 rows, giving 1 + 2
        // × 11 = 23 entries.
        if (Position==3){
            dimensionPozo=new DimensionPozo("1",
                    "Open top containers have an open top covered by a tarpaulin instead of a solid roof." +
                            " This enables oversized cargo such as " +
                            "timber and scrap metal to be loaded from the top. " +
                            "Open top containers normally have end doors to give flexibility to loading and discharging operations.\n" +
                            "\n" +
                            "Open top container dimensions\n" +
                            "Specific dimensions and capacity of open top containers may vary depending on the container manufacturer, the age of the container and the container owner. The specifications listed below are, however, representative.","");
            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","20´open top container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","2,350 kg or 5,181.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","28,130 kg or 62,026.7 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","32.5 m3 or 1,147.3 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","5.9 m or 19.3 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.38 m or 7.8 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.28 m or 7.4 ft");
            containerList.add(dimensionPozo);
            // The roof rows come after the door rows, and the 40' group below keeps the same
            // order.
            dimensionPozo=new DimensionPozo("2","Roof opening width ","2.23 m or 7.3 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Roof opening height ","5.44 m or 17.8 ft");
            containerList.add(dimensionPozo);


            dimensionPozo=new DimensionPozo("1","40´open top container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","3,850 kg or 8,489.3 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","26,630 kg or 58,719.2 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","66.4 m3 or 2,343.9 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.38 m or 7.8 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.29 m or 7.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Roof opening width ","2.21 m or 7.3 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Roof opening height ","11.57 m or 38 ft");
            containerList.add(dimensionPozo);
        }

        // Position 4 has six rows per size and no door rows, giving 1 + 2 × 7 = 15 entries.
        if (Position==4){
            dimensionPozo=new DimensionPozo("1",
                    "Flat rack containers are especially suitable " +
                            "for heavy loads and cargo that needs loading from the top or sides, " +
                            "such as pipes and machinery. You will find collapsible containers " +
                            "and non-collapsible containers with or without walls. Flat rack containers are manufactured from steel and come in 20' and 40' sizes.\n" +
                            "\n" +
                            "Flat rack container dimensions\n" +
                            "Specific dimensions and capacity of flat rack containers may vary depending on the container manufacturer, the age of the container and the container owner." +
                            " The specifications listed below are, however, representative.","");
            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","20´ flat rack container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","2,360 kg or 5,203.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","30,140 kg or 66,458.7 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","32.7 m3 or 1,154.3 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","5.94 m or 19.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);



            dimensionPozo=new DimensionPozo("1","40´ flat rack container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","5,000 kg or 11,025 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","40,000 kg or 88,200 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","62.2 m3 or 2,195.7 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.13 m or 39.8 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.40 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.14 m or 7 ft");
            containerList.add(dimensionPozo);

        }

        // Position 5 lists only tare weight, payload, length and width, four rows per size, giving
        // 1 + 2 × 5 = 11 entries, the shortest list.
        if (Position==5){
            dimensionPozo=new DimensionPozo("1","Platform containers are without sides, ends and " +
                    "roof. They are used for odd-sized cargo which does " +
                    "not fit on or in any other type of container.\n" +
                    "\n" +
                    "Platform container dimensions\n" +
                    "Specific dimensions and capacity of platform containers may vary depending on the container manufacturer, the age of the container and the container owner." +
                    " The specifications listed below are, however, representative.","");

            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","20´ platform container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","2,740 kg or 6,041.7 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","31,260 kg or 68,928.3 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","6.06 m or 19.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.44 m or 8 ft");
            containerList.add(dimensionPozo);



            dimensionPozo=new DimensionPozo("1","40´ platform container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","5,700 kg or 12,568.5 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","39,300 kg or 86,656.5 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.19 m or 40 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.44 m or 8 ft");
            containerList.add(dimensionPozo);

        }
        // Position 6 has the same shape as Position 0, 19 entries. Its 40' strings match Position
        // 0's 40' group, while the 20' payload differs (28,180 kg against 25,000 kg); the data is
        // copied rather than shared, so an edit to one block does not reach the other.
        if (Position==6){
            dimensionPozo=new DimensionPozo("1",
                    "Garments on hangers (GOH) containers give " +
                            "customers the option of using a string or bar system, or a combination of both. " +
                            "The GOH containers offer increased flexibility, greater internal load capacity and savings on transportation and handling costs. " +
                            "GOH containers are available in 20' and 40' sizes.\n" +
                            "\n" +
                            "GOH container dimensions\n" +
                            "Specific dimensions and capacity of garments on hangers containers may vary depending on the container manufacturer, the age of the container and the container owner." +
                            " The specifications listed below are, however, representative.","");

            containerList.add(dimensionPozo);

            dimensionPozo=new DimensionPozo("1","20´ GOH container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","2,300 kg or 5,071.5 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","28,180 kg or  62,136.9 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","33.2 m3 or  1,172 cu ft ");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","5.9 m or 19.4 ft ");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
            containerList.add(dimensionPozo);



            dimensionPozo=new DimensionPozo("1","40´ GOH container","");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Tare weight ","3,750 kg or 8,268.8 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Payload capacity ","27,600 kg or 61,200 lbs");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Cubic capacity ","67.7 m3 or 2,389 cu ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal length","12.03 m or 39.5 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2"," Internal width","2.35 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Internal height ","2.39 m or 7.9 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening width ","2.34 m or 7.7 ft");
            containerList.add(dimensionPozo);
            dimensionPozo=new DimensionPozo("2","Door opening height ","2.28 m or 7.5 ft");
            containerList.add(dimensionPozo);

        }



        // Every position reaches this line; for a position outside 0–6 no block runs, and
        // containerList stays empty after the clear, so the adapter later receives an empty list
        // instead of anything failing here.
        return  view;
    }
    /**
     * Runs right after onCreateView returns, so mRecyclerView is already assigned and
     * containerList already holds this position's entries when the adapter is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical LinearLayoutManager places the entries one per row in list order. It has to
        // be set before the auto-measure call below, which reads it back through
        // getLayoutManager() and would throw on null.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adds the materialviewpager library's header decoration, which reserves space above the
        // list for the pager header so the first entries are not covered.
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());

        // Auto-measure lets the layout manager size the RecyclerView from its children when the
        // layout does not fix a dimension.
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        // Turns off nested scrolling for this RecyclerView, so it does not hand its scroll deltas
        // to a nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Declares that the RecyclerView's own size may change with its content, so item changes
        // lead to a fresh measure; this goes with the auto-measure setting above.
        mRecyclerView.setHasFixedSize(false);
        // A new adapter is built each time the view is created, over the same containerList object
        // that onCreateView has just refilled.
        mRecyclerView.setAdapter(new ContainerAdapter(containerList));
    }

}
