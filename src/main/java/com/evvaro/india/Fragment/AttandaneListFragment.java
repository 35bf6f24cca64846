/*
 * Shows one employee's daily attendance for a chosen month and year, plus a yearly leave tally in
 * a bottom sheet, both fetched asynchronously through RestClient with Retrofit callbacks. Once the
 * layout is inflated, Init binds the views, reads the user name and today's year and month, builds
 * the year and month spinners, and sends the first attendance request for the current month. The
 * spinner listeners write mYearName and mMonthName, with the month turned into its number, and
 * getAttendanceList reads those fields later when Show is pressed; choosing a year also rebuilds
 * the month list. Each attendance response is unpacked day by day into rows for one RecyclerView,
 * while each leave response marks up to fifteen slots and fills a second list.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Adapter.Attendance_Leave_Adapter;
import com.evvaro.india.Adapter.Attendance_List_Adapter;
import com.evvaro.india.Pozo.AttandanceModel;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields hold both view references and the selection state that the spinner listeners, the
 * buttons and the Retrofit callbacks share. Retrofit on Android delivers enqueued callbacks on the
 * main thread, so all of these fields are read and written from that one thread.
 */
public class AttandaneListFragment extends Fragment {


    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Lists the attendance rows; each successful response gives it a fresh adapter built over a
     * new list.
     */
    private RecyclerView mRecyclerView;
    private Attendance_List_Adapter attendance_list_adapter;
    private RecyclerView.OnItemTouchListener attendanceTouchListener;
    /**
     * Rebuilt from list_leave on each leave response, but only when that list is non-empty.
     */
    Attendance_Leave_Adapter attendance_leave_adapter;
    /**
     * Shows the leave count against a fixed 15, for example "Leave Detail : 4/15".
     */
    TextView no_of_leave;
    /**
     * Toggles the bottom sheet and, when it opens, triggers a fresh leave request.
     */
    Button btnShow_leave;


    /**
     * Fifteen leave slots bound to l1 to l15; a leave response gives the first min(count, 15) of
     * them the leave background.
     */
    TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_10, txt_11, txt_12, txt_13, txt_14, txt_15;

    Context context;
    /**
     * Root of the inflated layout. It must be assigned before findId runs, because every lookup
     * there goes through it.
     */
    View view;
    TextView  txt_UserName, txt_error;
    ImageView btn_leave_detail_down;
    RelativeLayout list_empty_leave_detail;
    /**
     * btn_Show re-sends the attendance request for the current selection; btn_reload is hidden in
     * setData.
     */
    Button btn_reload, btn_Show;
    /**
     * Set once in setData from calendar, with the month 1-based (May is 5). They stay fixed even
     * after a response moves calendar to another month, so they always mean the date the screen
     * was opened.
     */
    int Current_year, Current_month;
    MaterialSpinner spinner_Month, spinner_Year;
    /**
     * Loading indicator, shown while an attendance request is in flight and hidden again on every
     * outcome path of its callback.
     */
    private GifTextView gifImageView;
    /**
     * Error layout, hidden at start and shown when the attendance request fails or returns no
     * body.
     */
    RelativeLayout lay_net;
    /**
     * Container of the bottom sheet; bottomSheetBehavior is taken from it in findId.
     */
    RelativeLayout bottom_parent;
    RecyclerView recycler_view_leave;


    /**
     * Raw positions last reported by the spinner listeners, used to index arr_Month and arr_Year.
     */
    int spinner_select_position_Month, spinner_select_position_Year;
    /**
     * Created in findId with the current date. setData reads today from it, but each attendance
     * response then overwrites it with the first day of the requested month, so after a response
     * it no longer holds today.
     */
    Calendar calendar;
    /**
     * Briefly holds the month name from the spinner, after which getMonth replaces it with its
     * number, "1" to "12". Empty means nothing was chosen, and getAttendanceList then writes the
     * current month into it, so after the first request it is never empty.
     */
    String mMonthName = "";
    /**
     * Four-digit year string. It is empty before any choice and set to "-1" by getSpinnerMonth
     * when no year is chosen; getAttendanceList treats both as the current year and writes that
     * year back into the field.
     */
    String mYearName = "";
    /**
     * The month and year adapters are rebuilt from new lists each time their spinner is filled.
     */
    private ArrayAdapter<String> adapter_Month;
    ArrayList<String> arr_Month;
    private ArrayAdapter<String> adapter_Year;
    ArrayList<String> arr_Year;
    /**
     * Printed in the header by setData, read from CommonMethod in getData.
     */
    String mUserName;
    /**
     * Controls whether the leave sheet is expanded or collapsed; the toggle button and the down
     * arrow both drive it.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Public and static, so every instance and any other class see the same list. Each successful
     * attendance response replaces it with that month's rows.
     */
    public static List<AttandanceModel.AttendanceValue> list_attandance_value;
    /**
     * Cargo list from the latest leave response; its size is the leave count shown in the sheet.
     */
    public static List<LeaveModel.CargoBean> list_leave;


    public AttandaneListFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, keeps the soft keyboard hidden when the fragment appears, and runs Init
     * only after view is set, because every later step looks its views up through view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_attandane_list, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }


    /**
     * The order matters. findId creates the views, calendar and bottomSheetBehavior that every
     * later step uses. getData must come before setData, which prints mUserName. setData fixes
     * Current_year and Current_month before the spinners that depend on them are built. setListner
     * comes last, because it sends the first request and wires bottomSheetBehavior.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void setListner() {

        // At this point mYearName is normally "-1", set by getSpinnerMonth during setData, and
        // mMonthName is empty, so the first request is for the current month of the current year.
        getAttendanceList();

        btn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard passes for "-1" as a year, which getAttendanceList maps to the current
                // year. Because that method writes its defaults back into the fields, after the
                // first load this check fails only if something clears them.
                if (!mMonthName.equals("") && !mYearName.equals("")) {
                    getAttendanceList();
                } else
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
            }
        });

        btnShow_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a collapsed sheet is refreshed and opened. Any other state (expanded,
                // dragging, settling, hidden) collapses it, so the leave count is re-requested on
                // every open.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    getLeaveLeftNumber();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });


        // The down arrow always collapses the sheet, whatever its state.
        btn_leave_detail_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // The callback only logs state changes and slide offsets; it keeps no state and changes
        // nothing.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);
            }
        });

    }

    /**
     * Fills the header and the spinners. It runs after findId and getData, because it uses the
     * calendar, views and user name they set up.
     */
    private void setData() {
        txt_UserName.setText("Employee : " + mUserName);
        txt_error.setText("");
        btn_reload.setVisibility(View.GONE);

        Current_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the month in the 1 to 12 range that
        // getSpinnerMonth and getAttendanceList compare against: a May date gives 4 + 1 = 5.
        Current_month = calendar.get(Calendar.MONTH) + 1;

        // The year spinner is built first. getSpinnerMonth then finds mYearName still empty, takes
        // its "-1" branch and leaves the month list empty until a year is chosen.
        getSpinnerYear();
        getSpinnerMonth();
    }

    private void getData() {
        mUserName = CommonMethod.getUsername(getActivity());
    }


    /**
     * Binds every view used elsewhere and creates calendar. It must run first in Init, because no
     * other method here looks views up.
     */
    private void findId() {
        spinner_Month = (MaterialSpinner) view.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5, 0, 0, 0);
        spinner_Month.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = (MaterialSpinner) view.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5, 0, 0, 0);
        spinner_Year.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        txt_UserName = (TextView) view.findViewById(R.id.Emp_name);

        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The error layout starts hidden; only the attendance callbacks show it.
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        btn_Show = (Button) view.findViewById(R.id.btn_show);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);

        txt_error = (TextView) view.findViewById(R.id.error);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);

        // Taken here with the current date and time, before setData reads the year and month from
        // it.
        calendar = Calendar.getInstance();

        recycler_view_leave = (RecyclerView) view.findViewById(R.id.no_of_leave_recycler_view);
        bottom_parent = (RelativeLayout) view.findViewById(R.id.bottomSheetLayout);
        // BottomSheetBehavior.from requires bottom_parent to be a CoordinatorLayout child that has
        // the bottom sheet behavior, and throws IllegalArgumentException otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_parent);
        // The sheet is expanded and then collapsed, so it ends collapsed. The toggle in setListner
        // tests for the collapsed state, so the first tap opens the sheet and fetches the leave
        // data.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        btnShow_leave = (Button) view.findViewById(R.id.btn_leave_detail);

        // The fifteen leave slots, in order; getLeaveLeftNumber marks them from txt_1 upward.
        txt_1 = (TextView) view.findViewById(R.id.l1);
        txt_2 = (TextView) view.findViewById(R.id.l2);
        txt_3 = (TextView) view.findViewById(R.id.l3);
        txt_4 = (TextView) view.findViewById(R.id.l4);
        txt_5 = (TextView) view.findViewById(R.id.l5);
        txt_6 = (TextView) view.findViewById(R.id.l6);
        txt_7 = (TextView) view.findViewById(R.id.l7);
        txt_8 = (TextView) view.findViewById(R.id.l8);
        txt_9 = (TextView) view.findViewById(R.id.l9);
        txt_10 = (TextView) view.findViewById(R.id.l10);
        txt_11 = (TextView) view.findViewById(R.id.l11);
        txt_12 = (TextView) view.findViewById(R.id.l12);
        txt_13 = (TextView) view.findViewById(R.id.l13);
        txt_14 = (TextView) view.findViewById(R.id.l14);
        txt_15 = (TextView) view.findViewById(R.id.l15);
        no_of_leave = (TextView) view.findViewById(R.id.no_of_leave);
        btn_leave_detail_down = (ImageView) view.findViewById(R.id.btn_down_leave_detail);
        list_empty_leave_detail = (RelativeLayout) view.findViewById(R.id.list_empty_leave_detail);


    }

    /**
     * Fills the year spinner with every year from 2017 to Current_year inclusive. For example, a
     * Current_year of 2020 gives "2017", "2018", "2019", "2020". If Current_year were before 2017,
     * the list would be empty.
     */
    private void getSpinnerYear() {
        arr_Year = new ArrayList<>();
        int startyear = 0;
        int endyear = 0;

        startyear = 2017;
        endyear = Current_year;
        for (int i = startyear; i <= endyear; i++) {
            arr_Year.add(String.valueOf(i));
        }

        adapter_Year = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        // Choosing a year updates mYearName and rebuilds the month list for that year, which also
        // sends a new leave request.
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int spnposi, long id) {
                // The position indexes arr_Year directly. If it is outside the list, get throws,
                // the empty catch swallows the exception, and mYearName keeps its previous value.
                spinner_select_position_Year = spnposi;
                try {
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    // The "\\s+" pattern removes all whitespace, so mYearName stays a bare digit
                    // string for Integer.parseInt in getSpinnerMonth and getAttendanceList.
                    mYearName = mYearName.replaceAll("\\s+", "");
                    mYearName = mYearName.replaceAll("\\s+", "");
                    getSpinnerMonth();
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Rebuilds the month spinner with the months that can be chosen for mYearName, then requests
     * the leave tally. The local error variable is really the number of months to list: -1 when no
     * year is set, Current_month for the current year, and 12 for any other year.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<>();
        int error = 0;
        // With no year chosen, mYearName is set to "-1" and the loop below runs zero times, so the
        // month spinner is empty. getAttendanceList later reads "-1" as the current year.
        if (mYearName.equals("")) {
            mYearName = "-1";
            error = -1;
        } else if (Integer.parseInt(mYearName) == Current_year) {
            error = Current_month;
        } else {
            error = 12;
        }
        // Index i adds the name of month i + 1. For example, for the current year in May the count
        // is 5, giving January to May; for 2019 the count is 12, giving all twelve months.
        for (int i = 0; i < error; i++) {
            if (i == 0)
                arr_Month.add("January");
            if (i == 1)
                arr_Month.add("February");
            if (i == 2)
                arr_Month.add("March");
            if (i == 3)
                arr_Month.add("April");
            if (i == 4)
                arr_Month.add("May");
            if (i == 5)
                arr_Month.add("June");
            if (i == 6)
                arr_Month.add("July");
            if (i == 7)
                arr_Month.add("August");
            if (i == 8)
                arr_Month.add("September");
            if (i == 9)
                arr_Month.add("October");
            if (i == 10)
                arr_Month.add("November");
            if (i == 11)
                arr_Month.add("December");
        }

        // A new adapter drops the spinner's previous list. mMonthName keeps its earlier value
        // until the month listener fires again.
        adapter_Month = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        // Called on every rebuild, so each year change also sends a leave request. That request
        // always uses Current_year, not the selected year.
        getLeaveLeftNumber();
        // Choosing a month stores its number in mMonthName. It does not send a request; the user
        // has to press Show.
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int spnposi, long id) {
                spinner_select_position_Month = spnposi;
                try {
                    // Indexes arr_Month with the reported position. Whitespace is stripped before
                    // getMonth compares the name. If anything throws, the empty catch leaves
                    // mMonthName unchanged.
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+", "");
                    getMonth();
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Requests the attendance for mMonthName and mYearName and turns the response into one row per
     * day. The rows cover the whole month, or only up to today for the current month.
     */
    private void getAttendanceList() {
        // The defaults are written back into the fields, not into locals, so later Show taps and
        // the day-count check below see numeric values.
        if (mMonthName.equals("")) {
            mMonthName = String.valueOf(Current_month);
        }
        if (mYearName.equals("") || mYearName.equals("-1")) {
            mYearName = String.valueOf(Current_year);
        }

        gifImageView.setVisibility(View.VISIBLE);

        final RestClient adapter = new RestClient("http://attendance.example");
        Log.d("@@AttendanceList_value", CommonMethod.getEasno(getActivity())+" "+mMonthName+" "+mYearName);
        // The request sends the value from CommonMethod.getEasno, the month number string and the
        // year string. enqueue returns at once, and the result arrives in onResponse or onFailure
        // on the main thread.
        adapter.getApiService().GetAttendanceList(CommonMethod.getEasno(getActivity()), mMonthName, mYearName).enqueue(new Callback<AttandanceModel>() {
            @Override
            public void onResponse(Call<AttandanceModel> call, Response<AttandanceModel> response) {
                try {
                    // A null body leads to the else branch, which shows the error layout. A body
                    // is present only when the response was successful and converted.
                    if (response.body() != null) {
                        gifImageView.setVisibility(View.VISIBLE);
                        // Moves the shared calendar to day 1 of the requested month, taking 1 from
                        // the month because Calendar months are 0-based. For year "2020" and month
                        // "2", set(2020, 1, 1) gives getActualMaximum(DAY_OF_MONTH) = 29.
                        calendar.set(Integer.parseInt(mYearName), Integer.parseInt(mMonthName) - 1, 1);
                        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                        // Today's day of the month as two digits, for example "07"; parseInt below
                        // turns it into 7.
                        DateFormat df = new SimpleDateFormat("dd");
                        String format = df.format(new Date());
                        Log.d("@@AttendanceDate", "" + format);

                        Log.d("@@AttendanceList", "" + daysInMonth);
                        Log.d("@@AttendanceList", "" + response.raw().request().url());
                        Log.d("@@@AttendanceList", "" + new Gson().toJson(response.body()));
                        // for the current month only the days up to today are listed
                        if (mYearName.equals(String.valueOf(Current_year)) && mMonthName.equalsIgnoreCase(String.valueOf(Current_month))) {
                            // For example, on the 7th of the current month daysInMonth becomes 7,
                            // so only seven rows are built. The check compares against
                            // Current_month as a string, so it matches only when mMonthName
                            // already holds the number and not the name.
                            daysInMonth = Integer.parseInt(format);
                        }

                        if (new Gson().toJson(response.body()).equals("{}")) {
                            lay_net.setVisibility(View.VISIBLE);
                            txt_error.setText("Data is not found");
                            gifImageView.setVisibility(View.GONE);
                        } else {
                            // The rows are collected in a new list that replaces the static one
                            // only after every day is parsed. If an exception stops the loop, the
                            // static list and the RecyclerView keep their earlier content.
                            List<AttandanceModel.AttendanceValue> rows = new ArrayList<>();
                            lay_net.setVisibility(View.GONE);
                            // Index i reads the D(i+1) fields of the response: i = 0 uses getD1in,
                            // getD1Out and getD1. daysInMonth is at most 31, so the chain below
                            // covers every index reached.
                            for (int i = 0; i < daysInMonth; i++) {
                                {

                                    String mD1_In = "", mD1_Out = "", mD_1 = "";
                                    if (i == 0) {
                                        mD1_In = response.body().getD1in();
                                        mD1_Out = response.body().getD1Out();
                                        mD_1 = response.body().getD1();
                                    } else if (i == 1) {
                                        mD1_In = response.body().getD2in();
                                        mD1_Out = response.body().getD2Out();
                                        mD_1 = response.body().getD2();
                                    } else if (i == 2) {
                                        mD1_In = response.body().getD3in();
                                        mD1_Out = response.body().getD3Out();
                                        mD_1 = response.body().getD3();
                                    } else if (i == 3) {
                                        mD1_In = response.body().getD4in();
                                        mD1_Out = response.body().getD4Out();
                                        mD_1 = response.body().getD4();
                                    } else if (i == 4) {
                                        mD1_In = response.body().getD5in();
                                        mD1_Out = response.body().getD5Out();
                                        mD_1 = response.body().getD5();
                                    } else if (i == 5) {
                                        mD1_In = response.body().getD6in();
                                        mD1_Out = response.body().getD6Out();
                                        mD_1 = response.body().getD6();
                                    } else if (i == 6) {
                                        mD1_In = response.body().getD7in();
                                        mD1_Out = response.body().getD7Out();
                                        mD_1 = response.body().getD7();
                                    } else if (i == 7) {
                                        mD1_In = response.body().getD8in();
                                        mD1_Out = response.body().getD8Out();
                                        mD_1 = response.body().getD8();
                                    } else if (i == 8) {
                                        mD1_In = response.body().getD9in();
                                        mD1_Out = response.body().getD9Out();
                                        mD_1 = response.body().getD9();
                                    } else if (i == 9) {
                                        mD1_In = response.body().getD10in();
                                        mD1_Out = response.body().getD10Out();
                                        mD_1 = response.body().getD10();
                                    } else if (i == 10) {
                                        mD1_In = response.body().getD11in();
                                        mD1_Out = response.body().getD11Out();
                                        mD_1 = response.body().getD11();
                                    } else if (i == 11) {
                                        mD1_In = response.body().getD12in();
                                        mD1_Out = response.body().getD12Out();
                                        mD_1 = response.body().getD12();
                                    } else if (i == 12) {
                                        mD1_In = response.body().getD13in();
                                        mD1_Out = response.body().getD13Out();
                                        mD_1 = response.body().getD13();
                                    } else if (i == 13) {
                                        mD1_In = response.body().getD14in();
                                        mD1_Out = response.body().getD14Out();
                                        mD_1 = response.body().getD14();
                                    } else if (i == 14) {
                                        mD1_In = response.body().getD15in();
                                        mD1_Out = response.body().getD15Out();
                                        mD_1 = response.body().getD15();
                                    } else if (i == 15) {
                                        mD1_In = response.body().getD16in();
                                        mD1_Out = response.body().getD16Out();
                                        mD_1 = response.body().getD16();
                                    } else if (i == 16) {
                                        mD1_In = response.body().getD17in();
                                        mD1_Out = response.body().getD17Out();
                                        mD_1 = response.body().getD17();
                                    } else if (i == 17) {
                                        mD1_In = response.body().getD18in();
                                        mD1_Out = response.body().getD18Out();
                                        mD_1 = response.body().getD18();
                                    } else if (i == 18) {
                                        mD1_In = response.body().getD19in();
                                        mD1_Out = response.body().getD19Out();
                                        mD_1 = response.body().getD19();
                                    } else if (i == 19) {
                                        mD1_In = response.body().getD20in();
                                        mD1_Out = response.body().getD20Out();
                                        mD_1 = response.body().getD20();
                                    } else if (i == 20) {
                                        mD1_In = response.body().getD21in();
                                        mD1_Out = response.body().getD21Out();
                                        mD_1 = response.body().getD21();
                                    } else if (i == 21) {
                                        mD1_In = response.body().getD22in();
                                        mD1_Out = response.body().getD22Out();
                                        mD_1 = response.body().getD22();
                                    }

                                    else if (i == 22) {
                                        mD1_In = response.body().getD23in();
                                        mD1_Out = response.body().getD23Out();
                                        mD_1 = response.body().getD23();
                                    } else if (i == 23) {
                                        mD1_In = response.body().getD24in();
                                        mD1_Out = response.body().getD24Out();
                                        mD_1 = response.body().getD24();
                                    } else if (i == 24) {
                                        mD1_In = response.body().getD25in();
                                        mD1_Out = response.body().getD25Out();
                                        mD_1 = response.body().getD25();
                                    } else if (i == 25) {
                                        mD1_In = response.body().getD26in();
                                        mD1_Out = response.body().getD26Out();
                                        mD_1 = response.body().getD26();
                                    } else if (i == 26) {
                                        mD1_In = response.body().getD27in();
                                        mD1_Out = response.body().getD27Out();
                                        mD_1 = response.body().getD27();
                                    } else if (i == 27) {
                                        mD1_In = response.body().getD28in();
                                        mD1_Out = response.body().getD28Out();
                                        mD_1 = response.body().getD28();
                                    } else if (i == 28) {
                                        mD1_In = response.body().getD29in();
                                        mD1_Out = response.body().getD29Out();
                                        mD_1 = response.body().getD29();
                                    } else if (i == 29) {
                                        mD1_In = response.body().getD30in();
                                        mD1_Out = response.body().getD30Out();
                                        mD_1 = response.body().getD30();
                                    } else if (i == 30) {
                                        mD1_In = response.body().getD31in();
                                        mD1_Out = response.body().getD31Out();
                                        mD_1 = response.body().getD31();
                                    }

                                    String mIn = "", mOut = "";
                                    // A blank value becomes "Not Updated". Otherwise the time is
                                    // cut from index 9 up to two characters before the end: a
                                    // 20-character value keeps characters 9 to 17. A value shorter
                                    // than 11 characters, or a null value, throws, and the outer
                                    // catch ends the whole response handling.
                                    if (mD1_In.equals("") || mD1_In.equals(" "))
                                        mIn = "Not Updated";
                                    else {
                                        String mIn_time = mD1_In.substring(9);
                                        mIn = mIn_time.substring(0, mIn_time.length() - 2);
                                    }
                                    if (mD1_Out.equals("") || mD1_Out.equals(" "))
                                        mOut = "Not Updated";
                                    else {
                                        String mOut_time = mD1_Out.substring(9);
                                        mOut = mOut_time.substring(0, mOut_time.length() - 2);
                                    }
                                    // An empty status becomes "Not Updated". Status "P" or "P "
                                    // keeps the parsed times. Any other status replaces both times
                                    // with the fixed escaped character.
                                    if (mD_1.equals("") || mD_1.equals(" ")) {
                                        mD_1 = "Not Updated";
                                    } else if (mD_1.equals("P ") || mD_1.equals("P")) {

                                    } else {
                                        mIn = "\u23af";
                                        mOut = "\u23af";
                                    }


                                    // The row date is "day/month/year" built from the numeric
                                    // month, so day 7 of May 2020 is labelled "7/5/2020".
                                    AttandanceModel.AttendanceValue attendanceValue = new AttandanceModel.AttendanceValue((i + 1) + "/" + mMonthName + "/" + mYearName, mIn, mOut, mD_1);
                                    Log.d("@@@AttendanceList", "" + attendanceValue + " " + String.valueOf(i + 1) + " " + mIn + " " + mOut + "  " + mD_1);
                                    rows.add(attendanceValue);
                                }
                            }

                            // A new adapter over the new list replaces the old one, so the view
                            // shows exactly this response's rows.
                            list_attandance_value = rows;
                            attendance_list_adapter = new Attendance_List_Adapter(getActivity(), list_attandance_value);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            // setHasFixedSize tells the RecyclerView that adapter changes do not
                            // alter its own size, which lets it skip re-measuring.
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(attendance_list_adapter, false);
                            mRecyclerView.setAdapter(attendance_list_adapter);
                            attendance_list_adapter.notifyDataSetChanged();
                            // The loader is hidden only after the list is in place; every other
                            // path through this callback hides it too.
                            gifImageView.setVisibility(View.GONE);

                            if (attendanceTouchListener != null) {
                                mRecyclerView.removeOnItemTouchListener(attendanceTouchListener);
                            }
                            attendanceTouchListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRecyclerView.addOnItemTouchListener(attendanceTouchListener);


                        }

                    } else {
                        // When the body is null, a toast and the error layout are shown. The
                        // previous list stays on screen.
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        lay_net.setVisibility(View.VISIBLE);
                        gifImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception during parsing or display ends here. The loader is hidden
                    // and the error layout is shown; the RecyclerView keeps its earlier state.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    lay_net.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AttandanceModel> call, Throwable t) {
                // Covers network and conversion failures. The toast and the error layout tell the
                // user, and the loader is hidden so it does not keep spinning.
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces a month name with its number as a string, "January" giving "1" up to "December"
     * giving "12". Any other value, such as a number already stored, is left unchanged.
     */
    private void getMonth() {
        if (mMonthName.equals("January"))
            mMonthName = "1";
        else if (mMonthName.equals("February"))
            mMonthName = "2";
        else if (mMonthName.equals("March"))
            mMonthName = "3";
        else if (mMonthName.equals("April"))
            mMonthName = "4";
        else if (mMonthName.equals("May"))
            mMonthName = "5";
        else if (mMonthName.equals("June"))
            mMonthName = "6";
        else if (mMonthName.equals("July"))
            mMonthName = "7";
        else if (mMonthName.equals("August"))
            mMonthName = "8";
        else if (mMonthName.equals("September"))
            mMonthName = "9";
        else if (mMonthName.equals("October"))
            mMonthName = "10";
        else if (mMonthName.equals("November"))
            mMonthName = "11";
        else if (mMonthName.equals("December"))
            mMonthName = "12";
    }

    /**
     * Requests the leave records for Current_year, whatever year is selected. Each record counts
     * as one leave, shown against a fixed 15 in no_of_leave and in the slots.
     */
    private void getLeaveLeftNumber() {
        final RestClient adapter = new RestClient("http://attendance.example");
        adapter.getApiService().GetLeaveLeftNumber(CommonMethod.getEasno(getActivity()), String.valueOf(Current_year)).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", "" + response.raw().request().url());
                        Log.d("@@@AttendanceListt", "" + new Gson().toJson(response.body()));
                        // getCargo supplies both the count and the rows of the leave list; a null
                        // list throws on size, and the catch below swallows that exception.
                        list_leave = response.body().getCargo();
                        int count = list_leave.size();
                        no_of_leave.setText("Leave Detail : "+count+"/15");
                        // Each branch marks slots txt_1 up to txt_count. A count of 0 matches no
                        // branch and changes no slot. The last branch caps the marks at fifteen
                        // for any larger count.
                        if(count == 1){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==2){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==3){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==4){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==5){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==6){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==7){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==8){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==9){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==10){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==11){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==12){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==13){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count ==14){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_14.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if(count >=15){
                            // Any count of 15 or more marks all fifteen slots, while no_of_leave
                            // still shows the real count, for example "17/15".
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_14.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_15.setBackgroundResource(R.drawable.leave_icon_left);
                        }

                        // With an empty list, the placeholder is shown and no adapter is built, so
                        // the leave RecyclerView keeps its previous rows.
                        if(list_leave.size()>0) {
                            list_empty_leave_detail.setVisibility(View.GONE);
                            attendance_leave_adapter = new Attendance_Leave_Adapter(getActivity(), list_leave);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            recycler_view_leave.setLayoutManager(mLayoutManager);
                            recycler_view_leave.setHasFixedSize(true);
                            recycler_view_leave.swapAdapter(attendance_leave_adapter, false);
                            recycler_view_leave.setAdapter(attendance_leave_adapter);
                            attendance_leave_adapter.notifyDataSetChanged();
                        }else
                            list_empty_leave_detail.setVisibility(View.VISIBLE);

                        Log.d("@@@Leave_AttendanceList", String.valueOf(count));
                    } else {
                        // When the body is null, only a toast is shown; the slots, the count text
                        // and the leave list stay as they were.
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {
                try {
                    // On failure only a toast is shown; nothing in the sheet changes.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
