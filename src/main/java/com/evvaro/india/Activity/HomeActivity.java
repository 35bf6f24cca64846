/*
 * Builds the home grid from the server's tab list and opens each tab's screen by looking up the
 * tab name in SCREENS. onCreate starts three more requests whose results other screens use: port
 * rights and party code are stored through CommonMethod, and the branch and company codes are kept
 * in fields and passed to any activity that gets started. Every resume reloads the grid and its
 * counters, and so does a "pushNotification" local broadcast received while the activity is in the
 * foreground. Fragment screens replace flContent on the back stack, and the grid is hidden while
 * any back-stack entry exists. Activity results are forwarded to every fragment the manager holds.
 */
package com.evvaro.india.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvaro.india.Adapter.HomeAdapter;
import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.Pozo.DashboardModel;
import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Main screen after login: a grid of the tabs the server grants the employee (TabRights), each opening its
 * module's screen; fragments are shown in R.id.flContent, activities are started.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * TabName (as TabRights sends it) → the screen its tile opens: a Fragment class (shown in R.id.flContent)
     * or an Activity class (started). One line per screen, below its module's marker.
     */
    static final Map<String, Class<?>> SCREENS = new LinkedHashMap<>();

    static {
        // module: notifications
        SCREENS.put("Notification", com.evvaro.india.Fragment.NotiFragment.class);

        // module: leave
        SCREENS.put("Leave", com.evvaro.india.Fragment.LeaveApplyFragment.class);
        // Keys must match TabName exactly, including case and spaces. A tab the server sends with
        // no key here still gets a tile, but tapping it does nothing because open returns when the
        // entry is missing.
        SCREENS.put("OD", com.evvaro.india.Fragment.OutOfDutyFragment.class);
        SCREENS.put("Attendance", com.evvaro.india.Fragment.AttandaneListFragment.class);

        // module: tickets
        SCREENS.put("IT Ticket", com.evvaro.india.Fragment.IT_Ticket.class);
        SCREENS.put("Individual Ticketing", com.evvaro.india.Fragment.Individual_Ticketing.class);

        // module: tasks
        SCREENS.put("Task", com.evvaro.india.Fragment.TaskAssignFragment.class);
        SCREENS.put("Calender", com.evvaro.india.Fragment.CalenderFragment.class);

        // module: shipments
        SCREENS.put("Live Shipment", com.evvaro.india.Fragment.LiveShipmentFragment.class);
        SCREENS.put("Trucking", com.evvaro.india.Fragment.TruckingFragment.class);
        SCREENS.put("Transport List", com.evvaro.india.Fragment.TransportListFragment.class);

        // module: customs
        SCREENS.put("Assessment(I)", com.evvaro.india.Fragment.Assessment_I_Fragment.class);
        SCREENS.put("Assessment(E)", com.evvaro.india.Fragment.Assessment_E_Fragment.class);
        SCREENS.put("Examination(I)", com.evvaro.india.Fragment.Examination_I_Fragment.class);
        SCREENS.put("Examination(E)", com.evvaro.india.Fragment.Examination_E_Fragment.class);
        SCREENS.put("Approve Expense", com.evvaro.india.Fragment.ApproveExpBookFragment.class);

        // module: enquiry
        SCREENS.put("Enquiry", com.evvaro.india.Fragment.EnquiryFragment.class);
        SCREENS.put("Live Enquiry", com.evvaro.india.Fragment.LiveEnquiryFragment.class);
        SCREENS.put("Cancel Enquiry", com.evvaro.india.Fragment.EnquiryCancelFragment.class);

        // module: field
        SCREENS.put("Call Log", com.evvaro.india.Fragment.CallLogFragment.class);
        SCREENS.put("Call Log History", com.evvaro.india.Fragment.CallLogHistoryFragment.class);
        SCREENS.put("Assignment Log", com.evvaro.india.Fragment.AssignmentLogNewFragment.class);
        SCREENS.put("Assignment Tracking", com.evvaro.india.Fragment.AssignmentLogFragment.class);
        SCREENS.put("Assignment Log History", com.evvaro.india.Fragment.AssLogHistoryFragment.class);
        SCREENS.put("Track Person", com.evvaro.india.Fragment.TrackPersonFragment.class);

        // module: other
        SCREENS.put("QR Code/Temperature", com.evvaro.india.Fragment.QRCodeFragment.class);
        SCREENS.put("Feedback", com.evvaro.india.Fragment.General_FeedbackFragment.class);
        SCREENS.put("Contact Us", com.evvaro.india.Fragment.ContactUSFragment.class);

        // module: utilities
        SCREENS.put("Utility", UtilityHomeActivity.class);

    }

    private RecyclerView recyclerView;
    /**
     * Indexed by grid position and replaced together with the adapter in getMenu, so a tap's
     * position always maps to the tile shown.
     */
    private ArrayList<String> mTabName = new ArrayList<>();
    /**
     * Both stay null until getBranchAndCompanyCode's response arrives; an activity opened before
     * that receives null extras.
     */
    private String mBranchcode, mCompanyCode;

    /** A push while Home is shown (MyFirebaseMessagingService's "pushNotification"): the counters change. */
    private final BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the whole grid so that notiNumber reads fresh counters for every tile.
            getMenu();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerView = findViewById(R.id.home_list);
        // The number of columns follows from the screen width divided by column_width.
        recyclerView.setLayoutManager(new GridAutofitLayoutManager(this, getResources().getDimensionPixelSize(R.dimen.column_width)));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mTabName, which is filled in the same order as the
                // adapter's tiles.
                open(mTabName.get(position));
            }
        }));
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // For example, opening one fragment makes the count 1 and hides the grid; pressing
                // back brings it to 0 and shows the grid again.
                recyclerView.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        getPortRight();
        getPartyCode();
        getBranchAndCompanyCode();
        // Only on a fresh start: after recreation the system restores the fragment back stack, and
        // opening again would stack a duplicate fragment.
        if (savedInstanceState == null) {
            openFromIntent(getIntent());
        }
        // tickets module: back from a ticket detail after an action, reopen its ticket screen
        if (TicketDetailActivity.flag_check_ticketDetail) {
            // The flag is cleared before open, so the reopen happens only once.
            TicketDetailActivity.flag_check_ticketDetail = false;
            // Individual Ticketing is chosen when the employee-detail flag is also set; otherwise
            // IT Ticket is opened.
            open(TicketEmployeeDetailActivity.flag_check_ticketEmpDetail ? "Individual Ticketing" : "IT Ticket");
            TicketEmployeeDetailActivity.flag_check_ticketEmpDetail = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        openFromIntent(intent);
    }

    /** A tap on a notification (extras F="F", mTitle) opens the notification list. */
    private void openFromIntent(Intent intent) {
        // "F".equals(...) is null-safe, so intents without the extra open nothing.
        if ("F".equals(intent.getStringExtra("F"))) {
            open("Notification");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so counters are refreshed after returning from another screen.
        getMenu();
        // The receiver is registered only from resume to pause; a push that arrives while paused
        // is missed, but the next resume reloads anyway.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushReceiver);
        super.onPause();
    }

    /** Camera, places and scanner results are started on this activity by its fragments: hand them on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment receives every result and must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void open(String tabName) {
        Class<?> screen = SCREENS.get(tabName);
        // An unknown tab name is ignored.
        if (screen == null) {
            return;
        }
        // Any subclass of the support Fragment goes into flContent; every other class is started
        // as an Activity.
        if (Fragment.class.isAssignableFrom(screen)) {
            // Fragment.instantiate needs a public no-argument constructor, and addToBackStack lets
            // back return to the grid.
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.flContent, Fragment.instantiate(this, screen.getName())).commit();
        } else {
            Intent intent = new Intent(this, screen);
            // read by CalenderFragment
            intent.putExtra("mBranchcode", mBranchcode);
            intent.putExtra("mCompanyCode", mCompanyCode);
            startActivity(intent);
        }
    }

    private int notiNumber(String tabName) {
        // Only three tabs carry a counter; for example "Leave" shows getLeaveNumber, while "Task"
        // always shows 0.
        switch (tabName) {
            case "Leave":
                return CommonMethod.getLeaveNumber(this);
            case "OD":
                return CommonMethod.getODNumber(this);
            case "Notification":
                return CommonMethod.getBGNumber(this);
            default:
                return 0;
        }
    }

    private void getMenu() {
        // A new client is built on every call, and that includes each resume and each push.
        RestClient api = new RestClient("http://api.service.example");
        final Call<DashboardModel> call = api.getApiService().GetMENU(CommonMethod.getEasno(this));
        call.enqueue(new retrofit2.Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    if (response.body() != null) {
                        ArrayList<String> names = new ArrayList<>();
                        ArrayList<Integer> icons = new ArrayList<>();
                        ArrayList<Integer> numbers = new ArrayList<>();
                        for (DashboardModel.CargoBean tab : response.body().getCargo()) {
                            names.add(tab.getTabName());
                            // Every tile gets the same drawable; only the name and the counter
                            // differ.
                            icons.add(R.drawable.home_tile);
                            numbers.add(notiNumber(tab.getTabName()));
                        }
                        // mTabName and the adapter are swapped together, so tap positions match
                        // the new tiles.
                        mTabName = names;
                        recyclerView.setAdapter(new HomeAdapter(HomeActivity.this, names, icons, numbers));
                    }
                } catch (Exception e) {
                    // Any exception, such as one thrown when cargo is null, is printed and the
                    // previous grid stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
            }
        });
    }

    /** Port rights of the employee, read by the trucking, assessment and examination screens. */
    private void getPortRight() {
        RestClient api = new RestClient("http://api.service.example");
        final Call<TruckingModel> call = api.getApiService().GetPortRights(CommonMethod.getEasno(this));
        call.enqueue(new retrofit2.Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, Response<TruckingModel> response) {
                try {
                    // Only the first cargo row is used; a null cargo list throws, and the catch
                    // below absorbs it without saving anything.
                    if (response.body() != null && response.body().getCargo().size() > 0) {
                        CommonMethod.savePortRight(HomeActivity.this, response.body().getCargo().get(0).getPort());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TruckingModel> call, Throwable t) {
            }
        });
    }

    /** Party code of the employee, read by the live shipment and transport list screens. */
    private void getPartyCode() {
        RestClient api = new RestClient("http://api.service.example");
        final Call<LiveShipmentModel> call = api.getApiService().GetPartyCode(CommonMethod.getEasno(this));
        call.enqueue(new retrofit2.Callback<LiveShipmentModel>() {
            @Override
            public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {
                try {
                    if (response.body() != null && response.body().getCargo().size() > 0) {
                        CommonMethod.savePartyCode(HomeActivity.this, response.body().getCargo().get(0).getParty());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveShipmentModel> call, Throwable t) {
            }
        });
    }

    /** Branch and company codes of the employee, handed to the calendar. */
    private void getBranchAndCompanyCode() {
        RestClient api = new RestClient("http://api.service.example");
        final Call<CalendarModel> call = api.getApiService().GetCOMandBranchCode(CommonMethod.getEasno(this));
        call.enqueue(new retrofit2.Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                try {
                    if (response.body() != null && response.body().getCargo().size() > 0) {
                        // These values are kept only in fields, so they are lost if the activity
                        // is recreated, until the next onCreate asks again.
                        mBranchcode = response.body().getCargo().get(0).getBranchcode();
                        mCompanyCode = response.body().getCargo().get(0).getCompcode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalendarModel> call, Throwable t) {
            }
        });
    }
}
