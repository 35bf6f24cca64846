/*
 * Shows three tabbed lists of task records fetched from a remote service, under the tab titles
 * Pending, Complete and Decline. onCreate sets up a toolbar with a back arrow, fills a
 * FragmentPagerAdapter with one fragment per tab and binds the tabs to the pager. When its view is
 * created, each fragment enqueues its own Retrofit call keyed by CommonMethod.getEasno, and does
 * so again on a swipe or a reload tap. A non-empty result goes to a fresh Task_Common_Adapter,
 * which renders one numbered card per record. An empty or missing result shows an error panel
 * without a reload button, and a failed call shows the panel with one.
 */
package com.evvaro.india.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host screen that keeps no list data of its own; each tab's fragment owns its request, its result
 * list and its views.
 */
public class TaskHistoryActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    public static ViewPager viewPager;
    public static int mPagerPosition = 0;
    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, since every findViewById below reads from the layout it inflates.
        setContentView(R.layout.activity_task_history);

        //setup toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle("Task History");
        // The navigation arrow behaves like the system back key, which by default finishes this
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //viewpager
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Tabs appear in the order they are added, and each fragment is paired with the title from
        // the same call. Index 0 is AllTaskFragment under Pending, 1 is ActiveTaskFragment under
        // Complete and 2 is DeclineTaskFragment under Decline.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new AllTaskFragment(),
                "Pending");
        adapter.addFragment(new ActiveTaskFragment(),
                "Complete");
        adapter.addFragment(new DeclineTaskFragment(),
                "Decline");

        // All three fragments are added before the adapter is set, because the pager reads
        // getCount and requests pages as soon as it has an adapter.
        viewPager.setAdapter(adapter);

        //tabs
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // Builds one tab per page from the adapter's getPageTitle and keeps tab selection and
        // swiping in step, so the three titles come straight from the adapter.
        tabs.setupWithViewPager(viewPager);


    }

    /**
     * Tab for declined tasks, requesting GetTaskDeclineList. It is a static nested class so the
     * fragment manager can recreate it without an enclosing activity instance.
     */
    public static class DeclineTaskFragment extends Fragment {
        private RecyclerView mRecyclerViewTaskHis;
        Context context;
        View view;
        String name;
        private Button mBackButton;
        private SwipeRefreshLayout mSwipeRefreshLayout;
        private Task_Common_Adapter task_common_adapter;
        /**
         * The last list received. Each successful response replaces it, and the same reference is
         * passed to the adapter, whose constructor stores it as is.
         */
        public List<CalendarModel.CargoBean> list_task_decline;
        Button btn_reload;
        TextView error;
        /**
         * Error panel that holds the error text and btn_reload; the response callbacks show or
         * hide the three together.
         */
        RelativeLayout lay_net;
        /**
         * Loading indicator, shown by getTaskDecline and hidden by each callback branch that runs
         * to its end.
         */
        private GifTextView gifImageView;
        int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The root is kept in a field because findId looks up children through it rather than
            // through getView.
            view = inflater.inflate(R.layout.fragment_common_task, container, false);
            // This changes the soft-input mode of the host activity's whole window, not only this
            // tab.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            context = getActivity();

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Setup runs each time the view is created. If the pager destroys this tab's view, for
            // example when the user moves two tabs away, the request is sent again when the view
            // comes back.
            Init();
        }

        /**
         * Order matters: findId must fill the view fields before setData touches the gif and swipe
         * layout and starts the request, and before setListner uses btn_reload. getData does
         * nothing.
         */
        private void Init() {

            findId();
            getData();
            setData();
            setListner();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


        }

        @Override
        public void onResume() {
            super.onResume();
        }

        private void findId() {


            mRecyclerViewTaskHis = (RecyclerView) view.findViewById(R.id.deposit_request_list);
            error = (TextView) view.findViewById(R.id.error);
            lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
            // The error panel starts hidden, so the list area shows until a response or failure
            // says otherwise.
            lay_net.setVisibility(View.GONE);
            gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
            btn_reload = (Button) view.findViewById(R.id.btn_reload);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        }


        /**
         * The gif is hidden and then shown again at once by getTaskDecline, which enqueues the
         * first request. The swipe listener and spinner colours are set afterwards, since the
         * enqueued callback runs only later.
         */
        private void setData() {
            gifImageView.setVisibility(View.GONE);
            getTaskDecline();
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshItems();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        }


        /**
         * Shared by the swipe gesture and the reload button. It hides the error panel so a retry
         * starts from the list view, then sends a new request.
         */
        private void refreshItems() {
            lay_net.setVisibility(View.GONE);
            getTaskDecline();
            // The swipe spinner stops right after the request is enqueued, not when the request
            // answers; until the callback runs, the gif is what shows that loading is in progress.
            onItemsLoadComplete();

        }


        private void onItemsLoadComplete() {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * The button sits inside the error panel, and only onFailure leaves it visible, so this
         * handler runs as a retry after a failed call.
         */
        private void setListner() {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshItems();
                }
            });

        }


        /**
         * Sends one asynchronous request for the declined list and builds a new RestClient on
         * every call. Retrofit delivers the callback on the main thread, where it updates the
         * views directly.
         */
        private void getTaskDecline() {
            gifImageView.setVisibility(View.VISIBLE);
            new RestClient("https://tasks.example").getApiService().GetTaskDeclineList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<CalendarModel>() {
                @Override
                public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                    // Any exception thrown while the views are updated is printed, and the rest of
                    // the block is skipped; in that case the gif may stay visible.
                    try {
                        if (response.body() != null) {
                            list_task_decline = response.body().getCargo();
                            Log.e("@@@TaskDecline", String.valueOf(list_task_decline == null ? 0 : list_task_decline.size()));

                            // A null list and an empty list are handled the same way. For example,
                            // a body whose cargo has size 0 falls through to the else branch and
                            // shows No data found.
                            if (list_task_decline != null && list_task_decline.size() > 0) {
                                task_common_adapter = new Task_Common_Adapter(getActivity(), list_task_decline);
                                // A new layout manager and adapter are built on each successful
                                // load, so a refresh rebuilds the list starting from its first row
                                // instead of updating items in place.
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mRecyclerViewTaskHis.getContext());
                                mRecyclerViewTaskHis.setLayoutManager(mLayoutManager);
                                mRecyclerViewTaskHis.setHasFixedSize(true);
                                // Both calls install the same adapter instance, and
                                // notifyDataSetChanged then asks for every row to be bound from
                                // the new list.
                                mRecyclerViewTaskHis.swapAdapter(task_common_adapter, false);
                                mRecyclerViewTaskHis.setAdapter(task_common_adapter);
                                task_common_adapter.notifyDataSetChanged();
                                gifImageView.setVisibility(View.GONE);
                            } else {
                                lay_net.setVisibility(View.VISIBLE);
                                btn_reload.setVisibility(View.GONE);
                                error.setText("No data found");
                                gifImageView.setVisibility(View.GONE);
                            }
                        } else {
                            // A response with no body, such as one that could not be parsed or
                            // returned an error status, is shown the same way as an empty list.
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CalendarModel> call, Throwable t) {
                    try {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }

        private void getData() {
        }

    }

    /**
     * Tab for completed tasks. The flow matches the decline tab, except that it calls
     * GetTaskCompleteList and keeps its results in list_task_complete.
     */
    public static class ActiveTaskFragment extends Fragment {
        private RecyclerView mRecyclerViewTaskHis;
        Context context;
        View view;
        String name;
        private SwipeRefreshLayout mSwipeRefreshLayout;
        private Task_Common_Adapter task_common_adapter;
        /**
         * The last completed-task list received, shared by reference with the adapter built from
         * it.
         */
        public List<CalendarModel.CargoBean> list_task_complete;
        public List<CalendarModel.CargoBean> list_task_decline;
        Button btn_reload;
        TextView error;
        RelativeLayout lay_net;
        private Button mBackButton;
        private GifTextView gifImageView;
        int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_common_task, container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            context = getActivity();

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Init();
        }

        /**
         * Views are looked up first, then the request is sent, then the reload listener is
         * attached, because setData and setListner read the fields that findId fills.
         */
        private void Init() {

            findId();
            getData();
            setData();
            setListner();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


        }

        private void findId() {


            mRecyclerViewTaskHis = (RecyclerView) view.findViewById(R.id.deposit_request_list);
            error = (TextView) view.findViewById(R.id.error);
            lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
            // Starts with the error panel hidden, so only a callback can reveal it.
            lay_net.setVisibility(View.GONE);
            gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
            btn_reload = (Button) view.findViewById(R.id.btn_reload);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        }


        private void setData() {
            gifImageView.setVisibility(View.GONE);
            getTaskComplete();
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshItems();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        }


        /**
         * Hides the error panel and sends a fresh request; the spinner stops straight away, while
         * the gif tracks the request.
         */
        private void refreshItems() {
            lay_net.setVisibility(View.GONE);
            getTaskComplete();
            onItemsLoadComplete();

        }

        @Override
        public void onResume() {
            super.onResume();

        }

        private void onItemsLoadComplete() {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * The reload button appears only after a failed call, so this listener acts as a retry.
         */
        private void setListner() {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshItems();
                }
            });

        }


        /**
         * Enqueues GetTaskCompleteList for the value returned by CommonMethod.getEasno. The
         * callback on the main thread either fills the list or shows the panel.
         */
        private void getTaskComplete() {
            gifImageView.setVisibility(View.VISIBLE);
            new RestClient("https://tasks.example").getApiService().GetTaskCompleteList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<CalendarModel>() {
                @Override
                public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                    try {
                        if (response.body() != null) {
                            list_task_complete = response.body().getCargo();
                            Log.e("@@@TaskComplete", String.valueOf(list_task_complete == null ? 0 : list_task_complete.size()));

                            // Only a non-null list with at least one item replaces the adapter.
                            // Otherwise the old rows stay attached behind the panel.
                            if (list_task_complete != null && list_task_complete.size() > 0) {
                                task_common_adapter = new Task_Common_Adapter(getActivity(), list_task_complete);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mRecyclerViewTaskHis.getContext());
                                mRecyclerViewTaskHis.setLayoutManager(mLayoutManager);
                                mRecyclerViewTaskHis.setHasFixedSize(true);
                                mRecyclerViewTaskHis.swapAdapter(task_common_adapter, false);
                                mRecyclerViewTaskHis.setAdapter(task_common_adapter);
                                task_common_adapter.notifyDataSetChanged();
                                gifImageView.setVisibility(View.GONE);
                            } else {
                                lay_net.setVisibility(View.VISIBLE);
                                btn_reload.setVisibility(View.GONE);
                                error.setText("No data found");
                                gifImageView.setVisibility(View.GONE);
                            }
                        } else {
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CalendarModel> call, Throwable t) {
                    try {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }


        private void getData() {
        }

    }

    /**
     * Listed first in the pager, under the Pending title, and it requests GetTaskAllList.
     * Otherwise it follows the same steps as the other two tabs.
     */
    public static class AllTaskFragment extends Fragment {

        private RecyclerView mRecyclerViewTaskHis;
        Context context;
        View view;
        String name;
        private SwipeRefreshLayout mSwipeRefreshLayout;
        private Task_Common_Adapter task_common_adapter;
        /**
         * The last list from GetTaskAllList, shared by reference with the adapter built from it.
         */
        public List<CalendarModel.CargoBean> list_task_all;
        Button btn_reload;
        TextView error;
        RelativeLayout lay_net;
        private GifTextView gifImageView;
        int position;
        private Button mBackButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_common_task, container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            context = getActivity();

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Init();
        }

        /**
         * Same order as the other tabs: views first, then the request and swipe listener, then the
         * reload listener.
         */
        private void Init() {
            findId();
            getData();
            setData();
            setListner();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        private void findId() {
            mRecyclerViewTaskHis = (RecyclerView) view.findViewById(R.id.deposit_request_list);
            error = (TextView) view.findViewById(R.id.error);
            lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
            lay_net.setVisibility(View.GONE);
            gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
            btn_reload = (Button) view.findViewById(R.id.btn_reload);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        }


        /**
         * Sends the first request as soon as the view exists, then attaches the swipe listener and
         * sets the spinner colours.
         */
        private void setData() {
            gifImageView.setVisibility(View.GONE);
            getTaskAll();
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshItems();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        }


        /**
         * Hides the error panel and sends a new request. The swipe spinner stops at once, before
         * the request answers.
         */
        private void refreshItems() {
            lay_net.setVisibility(View.GONE);
            getTaskAll();
            onItemsLoadComplete();

        }


        private void onItemsLoadComplete() {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        private void setListner() {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshItems();
                }
            });

        }


        /**
         * Enqueues GetTaskAllList with a newly built RestClient and shows the gif until a callback
         * hides it.
         */
        private void getTaskAll() {
            gifImageView.setVisibility(View.VISIBLE);
            new RestClient("https://tasks.example").getApiService().GetTaskAllList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<CalendarModel>() {
                @Override
                public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                    try {
                        // A null body, or an empty cargo list, both show the "No data found" panel
                        // with the reload button hidden. A network failure shows the reload button.
                        if (response.body() != null) {
                            list_task_all = response.body().getCargo();
                            // Logs the count received, or 0 for a null list, under the same tag
                            // that the decline tab uses.
                            Log.e("@@@TaskDecline", String.valueOf(list_task_all == null ? 0 : list_task_all.size()));

                            if (list_task_all != null && list_task_all.size() > 0) {
                                // Each successful load gets a fresh adapter over the newly
                                // received list, so the rows shown always match the latest
                                // response.
                                task_common_adapter = new Task_Common_Adapter(getActivity(), list_task_all);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mRecyclerViewTaskHis.getContext());
                                mRecyclerViewTaskHis.setLayoutManager(mLayoutManager);
                                mRecyclerViewTaskHis.setHasFixedSize(true);
                                mRecyclerViewTaskHis.swapAdapter(task_common_adapter, false);
                                mRecyclerViewTaskHis.setAdapter(task_common_adapter);
                                task_common_adapter.notifyDataSetChanged();
                                gifImageView.setVisibility(View.GONE);
                            } else {
                                lay_net.setVisibility(View.VISIBLE);
                                btn_reload.setVisibility(View.GONE);
                                error.setText("No data found");
                                gifImageView.setVisibility(View.GONE);
                            }
                        } else {
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CalendarModel> call, Throwable t) {
                    // On failure the error panel is shown together with the reload button, with
                    // whatever message it already had.
                    try {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }

        private void getData() {
        }


    }

    /**
     * Pager adapter backed by two parallel lists, where index i holds the fragment and the title
     * from the i-th addFragment call. FragmentPagerAdapter calls getItem only when the manager has
     * no fragment for that position yet. After state restore, the manager's copy is used instead
     * of the instance stored here.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException for a position at or beyond the number of fragments
            // added; the pager asks only for positions below getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, which keeps fragment and title indexes in step. Any call
         * made after the pager already has this adapter also needs notifyDataSetChanged, as the
         * pager requires whenever the count changes.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager reads this to label each tab.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * RecyclerView adapter shared by all three tabs. It renders each CargoBean as an item_event
     * card whose fields carry fixed text labels.
     */
    static class Task_Common_Adapter extends
            RecyclerView.Adapter<Task_Common_Adapter.VersionViewHolder> {


        /**
         * Held by reference, so the fragment's list field and this adapter see the same list
         * object.
         */
        private List<CalendarModel.CargoBean> cargoBeanList;
        String refNo;
        String mRemarks;
        String mClicked;
        AlertDialog alertDialog;
        Activity activity;


        /**
         * Takes the list as given; a null list yields zero rows through getItemCount.
         */
        public Task_Common_Adapter(Activity activity, List<CalendarModel.CargoBean> cargoBeans) {
            this.activity = activity;
            this.cargoBeanList = cargoBeans;

        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false, so RecyclerView adds the row itself while the
            // parent still supplies the layout params.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_event, viewGroup, false);

            return new VersionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(VersionViewHolder versionViewHolder, final int position) {

            // Logs the whole list and two fields of the row on every bind.
            Log.d("@@@Leave_AttendanceList", "" + cargoBeanList);
            Log.d("@@@Leave_AttendanceList", "" + cargoBeanList.get(position).getstartdate());
            Log.d("@@@Leave_AttendanceList", "" + cargoBeanList.get(position).getType());
            // Each label is joined to a getter's value by string concatenation, so a null field
            // shows as the word null after its label.
            versionViewHolder.mTextViewTime.setText("Start Time - " + cargoBeanList.get(position).getDueTime());
            versionViewHolder.mTextViewDate.setText("Start Date - " + cargoBeanList.get(position).getDueDate());
            versionViewHolder.mTextViewVenue.setText("Remark - " + cargoBeanList.get(position).getRemarks());
            versionViewHolder.mTextViewSubject.setText("Subject - " + cargoBeanList.get(position).getsubject());
            versionViewHolder.mTextViewType.setText("Type - " + cargoBeanList.get(position).getType());
            // The status row, note and status text are hidden on every bind, so these cards never
            // show them, whatever the record holds.
            versionViewHolder.statusparent.setVisibility(View.GONE);
            versionViewHolder.mTextViewNote.setVisibility(View.GONE);
            versionViewHolder.mTextViewStatus.setVisibility(View.GONE);
            // Shows a 1-based row number: position 0 displays 1, and position 4 displays 5.
            versionViewHolder.mTextViewIndex.setText(String.valueOf(position + 1));

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never called in that case.
            return cargoBeanList == null ? 0 : cargoBeanList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // This get call does not affect the result but throws if the position is outside the
            // list. The position itself is returned as the view type, so every row has its own
            // type and a recycled holder goes back only to the same position.
            cargoBeanList.get(position);
            return position;
        }

        /**
         * Holds the child views of one card, so binding does no view lookups.
         */
        class VersionViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            TextView mTextViewTime, mTextViewDate, mTextViewIndex;
            TextView mTextViewVenue, mTextViewEvent, mTextViewNote, mTextViewStatus, mTextViewSubject, mTextViewType;
            LinearLayout statusparent, swipe_layout;

            public VersionViewHolder(View itemView) {
                super(itemView);
                this.mView = itemView;
                mTextViewTime = (TextView) mView.findViewById(R.id.tvTime);
                mTextViewDate = (TextView) mView.findViewById(R.id.tvDate);
                mTextViewIndex = (TextView) mView.findViewById(R.id.tvIndex);
                mTextViewVenue = (TextView) mView.findViewById(R.id.tv_Venue);
                mTextViewSubject = (TextView) mView.findViewById(R.id.tv_Subject);
                mTextViewType = (TextView) mView.findViewById(R.id.tvType);
                mTextViewEvent = (TextView) mView.findViewById(R.id.tv_Event);
                // The event text is hidden once, when the holder is built; onBindViewHolder never
                // touches it, so it stays hidden.
                mTextViewEvent.setVisibility(View.GONE);
                swipe_layout = (LinearLayout) mView.findViewById(R.id.swipe_layout);
                mTextViewNote = (TextView) mView.findViewById(R.id.tv_Note);
                mTextViewStatus = (TextView) mView.findViewById(R.id.tv_status);
                statusparent = (LinearLayout) mView.findViewById(R.id.statusparent);

            }

        }
    }

}
