/*
 * Shows a month calendar of a branch's leave days and events for the current year, and lists the
 * events of a tapped day in a bottom sheet. On creation it reads the branch and company codes from
 * the launching intent and requests the year's leave list. Each start/end pair becomes one
 * "M-d-yyyy" string per day, kept in index-aligned static lists, and those days are marked on the
 * calendar. A second request fetches the events of one "M/d/yyyy" date, first today and later any
 * marked day the user taps, and fills the sheet's list. The static check_Access flag, set around
 * each fetch, decides whether the result opens the sheet half way or fully. Both requests are
 * asynchronous, so marks and sheet contents appear only when their responses arrive.
 */
package com.evvaro.india.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.google.gson.Gson;
import com.evvaro.india.Activity.TaskHistoryActivity;
import com.evvaro.india.Adapter.Event_List_Adapter;
import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;
import com.evvaro.india.utils.DrawableUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the calendar, bottom sheet and floating button; it implements the adapter's
 * refresh callback so the list adapter can ask for a reload.
 */
public class CalenderFragment extends AppCompatActivity implements Event_List_Adapter.OnRefreshViewListner {

    /**
     * Per-day date strings in unpadded "M-d-yyyy" form, rebuilt from date_leaveOfTheYear on every
     * leave response; index i lines up with TypeHoli[i] and event_Type.get(i).
     */
    public static String[] DateHoli;
    /**
     * Type text for each entry of DateHoli; used as the calendar label for holidays and logged
     * when a tapped day matches.
     */
    public static String[] TypeHoli;
    public static String[] DateEndHoli;
    /**
     * Lists filled during one leave response; each start day and each extra day of a range adds
     * exactly one entry to the date list, the type list and event_Type, which keeps them
     * index-aligned.
     */
    public static ArrayList<String> date_leaveOfTheYear;
    public static ArrayList<String> type_leaveOfTheYear;
    public static ArrayList<String> end_date_leaveOfTheYear;
    public static boolean flag = true;
    public static ArrayList<String> event_Type;
    /**
     * Events of the last fetched date, as handed to the list adapter.
     */
    public static List<CalendarModel.CargoBean> list_eventOnDate;
    /**
     * True for the initial fetch of today's events, so that result opens the sheet half way with a
     * visible peek; a day tap clears it so its result opens the sheet fully.
     */
    public static boolean check_Access = false;
    public static boolean calender_task = false;

    Toolbar toolbar;
    Button toolbar_logo_add;
    CalendarView c;
    CoordinatorLayout calParent;
    /**
     * Set to 1 during a day tap when the day matches any marked date, otherwise left at 0 so the
     * "No Event" snackbar shows.
     */
    int count = 0;
    String mCompanyCode;
    String mBranchcode;
    /**
     * Date sent to the per-day event request, in "M/d/yyyy" form without leading zeros, e.g.
     * "3/5/2019".
     */
    String mCLickDate;
    /**
     * Raw server records of the current year's leave list, kept from the last response.
     */
    public static List<CalendarModel.CargoBean> list_leaveOfYear;
    com.applandeo.materialcalendarview.CalendarView calendarView;
    FloatingActionButton fab;
    RecyclerView mRecyclerView;
    Event_List_Adapter event_list_adapter;
    /**
     * The item listener currently attached to the list; kept so each new result can remove it
     * before adding a fresh one.
     */
    RecyclerView.OnItemTouchListener itemTouchListener;

    private int progressStatus = 0;
    private Handler handler = new Handler();
    ProgressBar determinateBar;
    RelativeLayout bottomSheetLayoutEvent;
    private BottomSheetBehavior bottomSheetBehavior;
    ImageView btn_event_detail_down;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_fragment);
        // init runs after setContentView because every step looks up views from that layout.
        init();
    }

    /**
     * Order matters: findView binds the views and the sheet behavior that later steps and both
     * network callbacks use, getView reads the intent codes before the leave request is sent,
     * setView sends the first per-day request, and setListner wires the buttons.
     */
    private void init(){
        findView();
        getView();
        setView();
        setListner();
    }

    private void findView(){
        determinateBar = (ProgressBar) findViewById(R.id.determinateBar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button starts hidden; the sheet callback and later sheet state changes show or hide
        // it.
        fab.hide();
        calParent = (CoordinatorLayout) findViewById(R.id.htab_maincontent);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("EvvaRo Calender");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        calendarView = (com.applandeo.materialcalendarview.CalendarView) findViewById(R.id.calendarView);
        toolbar_logo_add = (Button) findViewById(R.id.toolbar_logo_add);
        bottomSheetLayoutEvent = (RelativeLayout) findViewById(R.id.bottomSheetLayoutEvent);
        mRecyclerView = (RecyclerView) findViewById(R.id.event_recycler);
        // The behavior is taken from the sheet layout, so that layout must be a child of a
        // CoordinatorLayout for from() to succeed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayoutEvent);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging the sheet brings the floating button back; other states leave it as the
                // last code set it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    fab.show();
                }
            }
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        btn_event_detail_down = (ImageView) findViewById(R.id.btn_down_event);
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns every day from the first date to the second as zero-padded "MM-dd-yyyy" strings,
     * e.g. "3-5-2019" to "3-7-2019" gives "03-05-2019", "03-06-2019", "03-07-2019". If the first
     * date is after the second the list is empty. The unpadded input parses because
     * SimpleDateFormat reads numeric fields of any width.
     */
    private static ArrayList<String> getDates(String dateString1, String dateString2)
    {
        ArrayList<String> dates = new ArrayList<String>();
        DateFormat df1 = new SimpleDateFormat("MM-dd-yyyy");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // after() is false for an equal date, so the end day is included before the loop stops.
        while (!cal1.after(cal2)) {
            String newString = new SimpleDateFormat("MM-dd-yyyy").format(cal1.getTime());
            dates.add(newString);
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Builds one or two calendar markers per entry of DateHoli, then installs the minimum date,
     * disabled Sundays and the day-tap handler. The arrays are read with the same index as
     * event_Type and type_leaveOfTheYear, so all four must have the same length.
     */
    private void setEvent(final String[] DateHoli, final String[] TypeHoli) {
        List<EventDay> events = new ArrayList<>();
        String dt = null;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DateHoli.length; i++) {
            dt = DateHoli[i];
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            Calendar calendar1 = Calendar.getInstance();
            try {
                calendar1.setTime(sdf.parse(dt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar1.add(Calendar.DAY_OF_MONTH, 0);
            // Holiday entries get a text badge from their type. "SECOND SATURDAY" becomes "2nd
            // Sat", and a label over five characters is cut to six plus "..", e.g. "Republic Day"
            // becomes "Republ..". Every entry, holiday or not, also gets the arrow marker below.
            if (event_Type.get(i).equals("Holiday")) {
                String sdf_holiday = TypeHoli[i];
                if (type_leaveOfTheYear.get(i).equals("SECOND SATURDAY")) {
                    sdf_holiday = "2nd Sat";
                }

                if (sdf_holiday.length() > 5) {
                    sdf_holiday = sdf_holiday.substring(0, Math.min(sdf_holiday.length(), 6)) + "..";
                }
                events.add(new EventDay(calendar1, DrawableUtils.getRecDrawableWithText(this, sdf_holiday)));
            }

            events.add(new EventDay(calendar1, R.drawable.arrow_bg));
        }
        //Minimum date to be displayed on calender
        Calendar calendar1 = Calendar.getInstance();

        // Month 0 is January, so nothing before 1 January 2010 can be shown.
        GregorianCalendar gc = new GregorianCalendar(2010, 0, 1);
        calendarView.setMinimumDate(gc);

        calendarView.setEvents(events);

        determinateBar.setVisibility(View.GONE);

        // Context.getColor(int) exists only from API 23, so older devices keep the default
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calendarView.setBackgroundColor(getColor(R.color.error_color));
        }
        // The disabled list is rebuilt on every call to this method.
        calendarView.setDisabledDays(getDisabledDays());

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                String dt = String.valueOf(eventDay.getCalendar().getTime());
                // This parses Date.toString(), whose layout is "EEE MMM dd HH:mm:ss zzz yyyy", for
                // example "Tue Mar 05 10:20:30 GMT+05:30 2019". The year is read from the
                // calendar itself, since the zone text varies in length.
                String s_year = String.valueOf(eventDay.getCalendar().get(Calendar.YEAR));
                // Characters 4 to 7 hold the month abbreviation and a trailing space, e.g. "Mar "
                // trims to "Mar" and is then mapped to "3" by the checks below.
                String s_month = dt.substring(4, 8).replace(" ","");
                if (s_month.equals("Jan")) {
                    s_month = "1";
                }
                if (s_month.equals("Feb")) {
                    s_month = "2";
                }
                if (s_month.equals("Mar")) {
                    s_month = "3";
                }
                if (s_month.equals("Apr")) {
                    s_month = "4";
                }
                if (s_month.equals("May")) {
                    s_month = "5";
                }
                if (s_month.equals("Jun")) {
                    s_month = "6";
                }
                if (s_month.equals("Jul")) {
                    s_month = "7";
                }
                if (s_month.equals("Aug")) {
                    s_month = "8";
                }
                if (s_month.equals("Sep")) {
                    s_month = "9";
                }
                if (s_month.equals("Oct")) {
                    s_month = "10";
                }
                if (s_month.equals("Nov")) {
                    s_month = "11";
                }
                if (s_month.equals("Dec")) {
                    s_month = "12";
                }
                // Characters 8 to 10 hold the two-digit day and a space. A leading zero is
                // dropped, e.g. "05" becomes "5", so the result matches the unpadded DateHoli
                // form; days such as 10, 20 and 30 start with a non-zero digit and stay as they
                // are.
                String s_day = dt.substring(8, 11).replace(" ","");
                if(s_day.charAt(0)=='0')
                {
                    s_day = s_day.replace("0","");
                }
                String s_hours = dt.substring(12, 14);
                String s_min = dt.substring(15, 17);
                String s_sec = dt.substring(18, 20);
                // Built as "M-d-yyyy" to compare against DateHoli, while mCLickDate below uses
                // slashes for the request, e.g. "3-5-2019" and "3/5/2019".
                String s = s_month + "-" + s_day + "-" + s_year;
                Log.d("@@@@dt", dt);
                Log.d("@@@@dt", s);
                mCLickDate = s_month + "/" + s_day + "/" + s_year;
                Log.d("@@@@dt", mCLickDate);
                count = 0;
                // Each matching entry triggers its own request, so a day with several entries
                // fetches its events that many times.
                for (int i = 0; i < DateHoli.length; i++) {
                    if(DateHoli[i].equals(s)) {
                        Log.d("@@@@dt", TypeHoli[i].toString());
                        count = 1;
                        // A peek height of 0 means a hidden or collapsed sheet leaves nothing on
                        // screen while the new result loads.
                        bottomSheetBehavior.setPeekHeight(0);

                        // Either branch ends with the sheet hidden and a fetch in flight; the
                        // response arrives after check_Access has been cleared, so it opens the
                        // sheet fully.
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                            getEventOnDate();
                            fab.show();
                            check_Access = false;
                        } else {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            fab.hide();
                            getEventOnDate();
                            check_Access = false;
                        }
                    }
                }
                // An unmarked day closes the sheet and shows a one-second notice instead of
                // fetching.
                if(count == 0) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    fab.show();
                    Snackbar.make(calParent, "No Event", Snackbar.LENGTH_SHORT).setDuration(1000).show();
                }
            }
        });
    }

    // Every Sunday from 2010 to 2030 is disabled on the calender
    private List<Calendar> getDisabledDays() {
        // Loops over year, month and day and keeps only Sundays. Each is turned into a midnight
        // Calendar by formatting "M-d-yyyy" and parsing it back, giving about 1,100 entries over
        // the 21 years.
        List<Calendar> calendars = new ArrayList<>();
        for (int i = 2010; i <= 2030 ; i++) {
            for (int j = 1; j <=12 ; j++) {
                final Calendar calendar = Calendar.getInstance();
                // Setting day 1 first lets getActualMaximum give that month's length, e.g. 29 for
                // February 2012.
                calendar.set(i, j-1, 1);
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int k = 1; k <= max; k++) {
                    calendar.set(i, j-1, k);
                    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        String dt = String.valueOf(j) + "-" + String.valueOf(k) + "-" + String.valueOf(i);
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                        Calendar calendar1 = Calendar.getInstance();
                        try {
                            calendar1.setTime(sdf.parse(dt));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.i("@@@CODE", String.valueOf(dt));
                        calendar1.add(Calendar.DAY_OF_MONTH, 0);
                        calendars.add(calendar1);
                    }
                }
            }
        }

        return calendars;
    }

    /**
     * The codes come from the launching intent and are read before the leave request, which sends
     * them unchanged.
     */
    private void getView() {
        Intent intent = getIntent();
        mBranchcode = intent.getStringExtra("mBranchcode");
        mCompanyCode = intent.getStringExtra("mCompanyCode");
        getLeaveOftheYear();
    }

    private void setView() {

        // Today's date is formatted zero-padded and then stripped to the server's form.
        // "03/05/2019" loses index 0 to become "3/05/2019", then index 2 to become "3/5/2019";
        // "12/05/2019" only loses index 3 to become "12/5/2019".
        mCLickDate=new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        if(mCLickDate.charAt(0)=='0')
        {
            mCLickDate = new StringBuilder(mCLickDate).deleteCharAt(0).toString();
            if(mCLickDate.charAt(2)=='0')
            {
                mCLickDate = new StringBuilder(mCLickDate).deleteCharAt(2).toString();
            }
        }
        else if(mCLickDate.charAt(3)=='0')
        {
            mCLickDate = new StringBuilder(mCLickDate).deleteCharAt(3).toString();
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fab.show();
        bottomSheetBehavior.setPeekHeight(80);
        // Marks this as the initial fetch, so its result opens the sheet half way with an 80-pixel
        // peek.
        check_Access = true;
        getEventOnDate();
    }

    private void setListner() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalenderFragment.this, TaskHistoryActivity.class);
                // REORDER_TO_FRONT brings an existing TaskHistoryActivity instance forward instead
                // of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        btn_event_detail_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the sheet and zeroes the peek height so none of it stays on screen;
                // refreshView reuses this by simulating a click.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                fab.show();
                bottomSheetBehavior.setPeekHeight(0);

            }
        });
        toolbar_logo_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the close, so the flag assignment after it still runs.
                finish();
                calender_task = true;
            }
        });


    }

    @Override
    public void refreshView() {

            getLeaveOftheYear();
            btn_event_detail_down.performClick();
    }


    private void getLeaveOftheYear() {

        // Always asks for the current calendar year.
        final Calendar calendar = Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        String s_branch = mBranchcode;
        String s_company = mCompanyCode;

        RestClient restClient = new RestClient("https://api.calendar-service.example");
        Call<CalendarModel> getLeaveOfTheYear = restClient.getApiService().GetLeaveOftheYear(CommonMethod.getEasno(CalenderFragment.this),s_branch, s_company,String.valueOf(year));
        // enqueue runs the request off the main thread; with Retrofit on Android the callbacks run
        // on the main thread, which lets them update views.
        getLeaveOfTheYear.enqueue(new Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                try {
                if (response.body() != null) {
                    String dt = null;
                    list_leaveOfYear = response.body().getCargo();
                    date_leaveOfTheYear = new ArrayList<>();
                    type_leaveOfTheYear = new ArrayList<>();
                    event_Type = new ArrayList<>();
                    end_date_leaveOfTheYear = new ArrayList<>();
                    for (int i = 0; i < list_leaveOfYear.size(); i++) {
                        String date = list_leaveOfYear.get(i).getStartdate();
                        // Drops the last 12 characters, a time part, and turns slashes into
                        // dashes, e.g. a start of "3/5/2019 12:00:00 AM" becomes "3-5-2019".
                        date = date.substring(0, date.length() - 12);
                        dt = date.replace("/", "-");
                        event_Type.add(list_leaveOfYear.get(i).getEventtype());
                        date_leaveOfTheYear.add(dt);

                        String end_date = list_leaveOfYear.get(i).getEnddate();
                        end_date = end_date.substring(0, end_date.length() - 12);
                        String end_date_dt = end_date.replace("/", "-");
                        // An end date of "1-1-1900" is treated as no end, so the entry covers only
                        // its start day.
                        if(end_date_dt.equals("1-1-1900")){
                            end_date_dt = dt;
                        }
                        type_leaveOfTheYear.add(list_leaveOfYear.get(i).getType());


                        // A range is expanded by getDates. k = 0 is skipped because the start day
                        // was already added above, and each later day gets the same type and event
                        // type so the three lists stay aligned.
                        if(!dt.equals(end_date_dt))
                        {
                            String c_type = list_leaveOfYear.get(i).getType();
                            String c_eventType = list_leaveOfYear.get(i).getEventtype();
                            Log.d("@@@@@@CommonDateValue","true "+dt + " "+end_date_dt);
                            ArrayList<String> dates = getDates(dt, end_date_dt);
                            for (int k = 0; k < dates.size(); k++) {
                                if(k!=0) {
                                    String t_dt = dates.get(k);

                                    // Same zero stripping as for today's date: "03-06-2019"
                                    // becomes "3-6-2019", matching the single-day entries and the
                                    // tap string.
                                    if(t_dt.charAt(0)=='0')
                                    {
                                        t_dt = new StringBuilder(t_dt).deleteCharAt(0).toString();
                                        if(t_dt.charAt(2)=='0')
                                        {
                                            t_dt = new StringBuilder(t_dt).deleteCharAt(2).toString();
                                        }
                                    }
                                    else if(t_dt.charAt(3)=='0')
                                    {
                                        t_dt = new StringBuilder(t_dt).deleteCharAt(3).toString();
                                    }

                                    date_leaveOfTheYear.add(t_dt);
                                    type_leaveOfTheYear.add(c_type);
                                    event_Type.add(c_eventType);
                                    Log.d("@@@@@@CommonDateLeave",String.valueOf(date_leaveOfTheYear.size()));
                                    Log.d("@@@@@@CommonDateType",String.valueOf(type_leaveOfTheYear.size()));
                                    Log.d("@@@@@@CommonDateVal",t_dt);
                                    Log.d("@@@@@@CommonDateValue",String.valueOf(dates.get(k)));
                                }
                            }

                        }
                    }

                    // The arrays are sized from the lists and filled by toArray, replacing any
                    // arrays from an earlier response.
                    DateHoli = new String[date_leaveOfTheYear.size()];
                    DateHoli = date_leaveOfTheYear.toArray(DateHoli);
                    TypeHoli = new String[type_leaveOfTheYear.size()];
                    TypeHoli = type_leaveOfTheYear.toArray(TypeHoli);

                    for (int i = 0; i < date_leaveOfTheYear.size(); i++) {
                    }
                    Log.i("@@@CODE", mBranchcode + " " + mCompanyCode);
                    // Markers are set only here, after all ranges are expanded; an exception
                    // anywhere in this handler is only printed.
                    setEvent(DateHoli, TypeHoli);
                } else {
                    Toast.makeText(CalenderFragment.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                try {
                    Toast.makeText(CalenderFragment.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the events of mCLickDate and, when any come back, shows them in the sheet; an empty
     * list leaves the sheet and list unchanged.
     */
    private void getEventOnDate() {
        String s_branch = mBranchcode;
        String s_company = mCompanyCode;
        String s_date = mCLickDate;

        RestClient restClient = new RestClient("https://api.calendar-service.example");
        Call<CalendarModel> getEventOnDate = restClient.getApiService().GetEventOnDate(CommonMethod.getEasno(CalenderFragment.this),s_branch, s_company,s_date);
        getEventOnDate.enqueue(new Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        list_eventOnDate = response.body().getCargo();

                        if (list_eventOnDate.size() > 0) {
                            // A fresh layout manager and adapter are set on each result instead of
                            // updating the old adapter's data.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(CalenderFragment.this));
                            event_list_adapter = new Event_List_Adapter(CalenderFragment.this, list_eventOnDate);
                            mRecyclerView.setAdapter(event_list_adapter);
                            event_list_adapter.notifyDataSetChanged();
                            // check_Access picks the sheet size: true for the initial fetch of
                            // today opens it half way with an 80-pixel peek, and false for a tap
                            // opens it fully. Both hide the floating button.
                            if (check_Access) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                                bottomSheetBehavior.setPeekHeight(80);
                                fab.hide();
                            } else {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                fab.hide();
                                check_Access = false;
                            }

                            // Removing the previous listener first keeps exactly one item listener
                            // on the list, however many results arrive.
                            if (itemTouchListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemTouchListener);
                            }
                            itemTouchListener = new RecyclerItemClickListener(CalenderFragment.this,
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override public void onItemClick(View view, int position) {
                                        }

                                    });
                            mRecyclerView.addOnItemTouchListener(itemTouchListener);
                        }
                    } else {
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        Toast.makeText(CalenderFragment.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                try {
                    Toast.makeText(CalenderFragment.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
