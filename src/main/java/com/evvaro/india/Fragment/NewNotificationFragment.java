/*
 * Shows a notification list fetched from a REST service for the id returned by
 * CommonMethod.getEasno. It also offers a Filter dialog, which counts the notifications per
 * category and picks one, and a Setting dialog, which stores on/off and sound choices per category
 * through CommonMethod. onCreateView binds the views and the two header clicks. onResume, and
 * onDataChange which calls it, start the fetch, and the Retrofit callback passes a non-empty
 * result to setNotification, which binds the adapter and the swipe helper. All of these share
 * notificationfetchList, the noti*Count tallies built from it by notiNumberStatus, and the static
 * check_click filter code.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Adapter.NewNotificationAdapter;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemTouchHelper;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers as the adapter's data-change listener and as the swipe listener for
 * RecyclerItemTouchHelper. A data change re-enters onResume, and swipes arrive in onSwiped.
 */
public class NewNotificationFragment extends Fragment implements NewNotificationAdapter.OnDataChangeListner, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Holds the notifications from the last response whose cargo was non-empty. Each such response
     * replaces the list as a whole and never appends to it. Responses with null or empty cargo
     * leave it as it was.
     */
    private List<NotificationModel.CargoBean> notificationfetchList;
    private ArrayList<NotificationModel> modelArrayList;
    /**
     * Holds the current filter code: "total", "new", "read", or one of the short codes CN, PA, RA,
     * MN, LN, ON, CA, TA, FFA set by the radio listener. Because it is static, it outlives this
     * fragment instance and is shared by all of them. dialogFilter overwrites it with a lowercase
     * word while matching radio buttons.
     */
    public static String check_click="total";
    /**
     * notiNumberStatus rebuilds these tallies, resetting them only when the list is non-empty.
     * With an empty list they keep their old values and only the radio labels are reset to 0.
     */
    int notiTotalCount=0;
    int notiNewCount=0;
    int notiReadCount=0;
    int notiCustomNotificationCount=0;
    int notiPersonalAlertCount=0;
    int notiReminderAlertCount=0;
    int notiMeetingNotificationCount=0;
    int notiLeaveNotificationCount=0;
    int notiODNotificationCount=0;
    int notiCustomAlertCount=0;
    int notiTradeAlertCount=0;
    int notiFunFactsAlertCount=0;

        private RecyclerView recyclerView;
        private NewNotificationAdapter mAdapter;
        private DividerItemDecoration mDivider;
        private ItemTouchHelper mItemTouchHelper;
        private RelativeLayout coordinatorLayout;
        Button myButton;
        String mClick;
        View myView;
        TextView tvFilter;
        Context context;
        GifTextView gif;
        LinearLayout layout;
        RadioGroup radioAccessGroup;
        RadioButton  RBtn_Total,RBtn_Read,RBtn_New,RBtn_CustomNotification,RBtn_PersonalAlert,RBtn_ReminderAlert,
                RBtn_MeetingNotification,RBtn_LeaveNotification,RBtn_ODNotification,RBtn_CustomAlert,RBtn_TradeAlert,RBtn_FunFactsAlert;
        View view;
        SlidingPaneLayout pane;

    RelativeLayout noti_FilterParent;
    LinearLayout noti_SettingParent;

    /**
     * These are "Y"/"N" copies of the Setting checkboxes, written by setListnerSetting together
     * with the stored preference.
     */
    String custom_notification,personal_alert,remainder_alert,meeting_alert,OD_alert,leave_alert,custom_alert,trade_alert,fun_alert;
    CheckBox Check_remainder_alert,Check_personal_alert,Check_custom_notification,Check_trade_alert,Check_OD_alert,Check_Leave_alert,Check_meeting_alert,Check_custom_alert,Check_fun_alert;
    /**
     * A true flag means the bell icon shows the off state and the sound preference was last saved
     * as false by this instance. Every flag starts false when the fragment is created, whatever
     * was stored before.
     */
    public boolean flag_custom_notification,flag_meeting_alert,flag_OD_alert,flag_remainder_alert,flag_personal_alert,flag_custom_alert,flag_trade_alert,flag_fun_alert,flag_leave_alert;
    ImageView Img_custom_notification,Img_meeting_alert,Img_OD_alert,Img_Leave_alert,Img_remainder_alert,Img_personal_alert,Img_custom_alert,Img_trade_alert,Img_fun_alert;
    /**
     * Read once by onResume: when true, the next resume also recounts, restores the saved filter
     * and rebinds, then sets it back to false. It is public static, so code outside this class can
     * set it.
     */
    public static boolean flagReload;
    boolean isUp;
    public static List<NotificationModel.CargoBean> notificationListOld;
    RelativeLayout lay_parent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.notification_fragment, container, false);
        // Keeps the soft keyboard hidden when this screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();

        lay_parent=(RelativeLayout)view.findViewById(R.id.lay_parent);
        myButton = (Button) view.findViewById(R.id.notification);
        noti_FilterParent=(RelativeLayout)view.findViewById(R.id.notiFilter);
        noti_SettingParent=(LinearLayout) view.findViewById(R.id.notiSetting);
        gif=(GifTextView) view.findViewById(R.id.GifImageView);
        // Sets the stored badge number to 0, reads it back and applies it to the launcher icon
        // through ShortcutBadger, which clears the badge while this screen opens.
        CommonMethod.saveBGNumber(getActivity(),0);
        ShortcutBadger.applyCount(getActivity(),CommonMethod.getBGNumber(getActivity()));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        coordinatorLayout = (RelativeLayout) view.findViewById(R.id.coordinator_layout);

        // Starts as an empty list so that notiNumberStatus and the filter listener can call size()
        // before the first response arrives.
        notificationfetchList = new ArrayList<>();

         tvFilter = (TextView)view.findViewById(R.id.tvFilter);
         myView = (View)view.findViewById(R.id.my_view);

        // Only the two header clicks are wired here; the dialog controls get their listeners when
        // each dialog is built.
        setListner();

        // The header starts with my_view invisible and with the texts "Setting" and "Filter".
        myView.setVisibility(View.INVISIBLE);
        myButton.setText("Setting");
        tvFilter.setText("Filter");
        isUp=false;

        return view;
    }
    /**
     * Fetches the list with an asynchronous Retrofit call and returns at once, so the caller
     * cannot rely on notificationfetchList being updated when this returns. Android delivers the
     * callback on the main thread, where it may touch the views.
     */
    private void getNotificationList()
    {
        new RestClient("http://notify-server.example").getApiService().GetNotificationList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {

               try{


                    // Logs the request URL and the body serialised to JSON with Gson.
                    Log.d("@@Liveshipment", String.valueOf(response.raw().request().url()));
                    Log.d("@@@Liveshipment", new Gson().toJson(response.body()));

                    // A null body makes getCargo throw; the catch below logs it and hides
                    // lay_parent as onFailure does. Null or empty cargo changes nothing.
                    if (response.body().getCargo() != null)
                     {
                         if(response.body().getCargo().size()>0){
                           // The new ArrayList is replaced at once by the response's own list
                           // object, so later code works on that list directly.
                           notificationfetchList = new ArrayList<>();
                           notificationfetchList=response.body().getCargo();

                        if(notificationfetchList==null){
                            gif.setVisibility(View.VISIBLE);
                        }
                        else if(notificationfetchList.size()==0){
                            gif.setVisibility(View.VISIBLE);
                        }
                        else {
                            // For example, a response with 5 cargo items reaches this call and
                            // shows all 5; a response with 0 items never gets past the size check
                            // above.
                            setNotification();
                        }
                    }
                    }

               }
               catch (Exception e){
                   e.printStackTrace();
                   lay_parent.setVisibility(View.GONE);
               }

            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // On a network or conversion failure this hides lay_parent and leaves the list as
                // it was. The try keeps any exception from escaping the callback.
                try{
                    lay_parent.setVisibility(View.GONE);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }
    /**
     * Hides the loading gif and lay_parent, shows the Setting button, and binds a new adapter over
     * the whole list. Each call replaces the previous divider decoration and ItemTouchHelper on
     * the RecyclerView, so they do not pile up over repeated successful fetches. An empty list
     * only toggles the views.
     */
    private void setNotification() {
        gif.setVisibility(View.GONE);
        myButton.setVisibility(View.VISIBLE);
        lay_parent.setVisibility(View.GONE);

        if (notificationfetchList.size() > 0) {

            mAdapter = new NewNotificationAdapter(getActivity(), notificationfetchList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            setDivider();
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Binding the full list sets the static filter back to total.
            check_click = "total";

            // Allows no drag directions and only left swipes; each swipe is reported to this
            // fragment's onSwiped.
            RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);

        }

    }
    /**
     * Recounts notificationfetchList and writes each count into its filter radio label. The RBtn_*
     * fields are assigned only in dialogFilter, so this needs that dialog to have been built at
     * least once.
     */
    public void notiNumberStatus() {
        if(notificationfetchList.size()>0) {
            notiTotalCount = notificationfetchList.size();
            notiReadCount=0;
            notiNewCount=0;
            notiCustomNotificationCount=0;
            notiPersonalAlertCount=0;
            notiReminderAlertCount=0;
            notiMeetingNotificationCount=0;
            notiLeaveNotificationCount=0;
            notiODNotificationCount=0;
            notiCustomAlertCount=0;
            notiTradeAlertCount=0;
            notiFunFactsAlertCount=0;

            // Reads the transfer flag without regard to case: "N" counts as new and "Y" as read.
            // Null or any other value counts as neither, so new plus read can be less than total.
            // For example, flags N, y and null give total 3, new 1 and read 1.
            for (int i = 0; i < notificationfetchList.size(); i++) {

                if (notificationfetchList.get(i).getTransfer() != null && notificationfetchList.get(i).getTransfer().equalsIgnoreCase("N"))
                    notiNewCount++;
                else if (notificationfetchList.get(i).getTransfer() != null && notificationfetchList.get(i).getTransfer().equalsIgnoreCase("Y"))
                    notiReadCount++;
            }
            // The else-if chain puts each item in at most one category, tested in this order,
            // ignoring case. Null or unknown titles count nowhere. For example, titles "meeting",
            // "OD" and "Other" give Meeting 1, OD 1 and every other category 0.
            for (int i = 0; i < notificationfetchList.size(); i++) {

                if (notificationfetchList.get(i).getTitle() != null){

                    if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Custom Notification"))
                        notiCustomNotificationCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Personal Alert"))
                        notiPersonalAlertCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Reminder"))
                        notiReminderAlertCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Meeting"))
                        notiMeetingNotificationCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Leave"))
                        notiLeaveNotificationCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("OD"))
                        notiODNotificationCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Custom Alert"))
                        notiCustomAlertCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Trade Alert"))
                        notiTradeAlertCount++;
                    else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("FunFact Alert"))
                        notiFunFactsAlertCount++;

                }
            }

            RBtn_Total.setText("Total " + String.valueOf(notiTotalCount));
            RBtn_Read.setText("Read " + String.valueOf(notiReadCount));
            RBtn_New.setText("New " + String.valueOf(notiNewCount));
            // The Custom Notification count is shown under the label "Trade Notification".
            // dialogFilter maps CN to that text, so the two must change together.
            RBtn_CustomNotification.setText("Trade Notification " + String.valueOf(notiCustomNotificationCount));
            RBtn_PersonalAlert.setText("Personal Alert " + String.valueOf(notiPersonalAlertCount));
            RBtn_ReminderAlert.setText("Reminder Alert " + String.valueOf(notiReminderAlertCount));
            RBtn_MeetingNotification.setText("Meeting Notification " + String.valueOf(notiMeetingNotificationCount));
            RBtn_LeaveNotification.setText("Leave Notification " + String.valueOf(notiLeaveNotificationCount));
            RBtn_ODNotification.setText("OD Notification " + String.valueOf(notiODNotificationCount));
            RBtn_CustomAlert.setText("Custom Alert " + String.valueOf(notiCustomAlertCount));
            RBtn_TradeAlert.setText("Trade Alert " + String.valueOf(notiTradeAlertCount));
            RBtn_FunFactsAlert.setText("Fun Facts Alert " + String.valueOf(notiFunFactsAlertCount));

        }
        else{
            // With an empty list every label shows 0, while the count fields keep their previous
            // values.
            RBtn_Total.setText("Total 0");
            RBtn_Read.setText("Read 0");
            RBtn_New.setText("New 0");
            RBtn_CustomNotification.setText("Trade Notification 0");
            RBtn_PersonalAlert.setText("Personal Alert 0");
            RBtn_ReminderAlert.setText("Reminder Alert 0");
            RBtn_MeetingNotification.setText("Meeting Notification 0");
            RBtn_LeaveNotification.setText("Leave Notification 0");
            RBtn_ODNotification.setText("OD Notification 0");
            RBtn_CustomAlert.setText("Custom Alert 0");
            RBtn_TradeAlert.setText("Trade Alert 0");
            RBtn_FunFactsAlert.setText("Fun Facts Alert 0");
        }
    }
    /**
     * Both branches start a fetch. The reload branch also recounts from the list already in
     * memory when the filter labels exist, because the fetch has not answered yet. It then
     * restores the filter code saved by
     * CommonMethod.saveNotiClick, rebinds the adapter and clears flagReload.
     */
    @Override
    public void onResume() {
        // Sets the stored badge number to 0 on every resume. Unlike onCreateView, it does not
        // reapply the launcher badge here.
        CommonMethod.saveBGNumber(getActivity(),0);
        try {

            if (!flagReload) {

                getNotificationList();

            } else {

                getNotificationList();
                String noticlickName = CommonMethod.getNotiClick(getActivity());
                if (RBtn_Total != null) {
                    notiNumberStatus();
                }
                check_click=noticlickName;
                CallNotificationAdapter();
                flagReload = false;

            }
        } catch (Exception e) {

            // Any exception in either branch is printed and swallowed, so super.onResume still
            // runs.
            e.printStackTrace();

        }
        super.onResume();
    }

    /**
     * Builds a four-item menu whose items all take the pressed view's id as their item id, so
     * onContextItemSelected can tell them apart only by title.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Context Menu");
        menu.add(0, v.getId(), 0, "Upload");
        menu.add(0, v.getId(), 0, "Search");
        menu.add(0, v.getId(), 0, "Share");
        menu.add(0, v.getId(), 0, "Bookmark");

    }
    /**
     * Shows the chosen item's title in a toast and returns true so the selection is treated as
     * handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Toast.makeText(getActivity(), "Selected Item: " + item.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }


    /**
     * Wires the Setting dialog's bells and checkboxes. It reads the Img_* and Check_* fields, so
     * it must run after dialogSetting has looked them up, which is why dialogSetting calls it
     * last. Bells toggle per-category sound preferences, and checkboxes store each category's
     * on/off choice.
     */
    public void setListnerSetting()
    {

        Img_custom_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All nine bells follow this pattern: the first click shows the off icon, sets the
                // flag and saves sound as false, and the next click reverses all three. The
                // starting icon comes from the layout, and the flag from this instance's field.
                if (!flag_custom_notification) {
                    Img_custom_notification.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_custom_notification = true;
                    CommonMethod.saveCustomNotificationSound(getActivity(),false);
                } else {
                    Img_custom_notification.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_custom_notification = false;
                    CommonMethod.saveCustomNotificationSound(getActivity(),true);
                }
            }});

        Img_meeting_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_meeting_alert) {
                    Img_meeting_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_meeting_alert = true;
                    CommonMethod.saveMeetingNotificationSound(getActivity(),false);
                } else {
                    Img_meeting_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_meeting_alert = false;
                    CommonMethod.saveMeetingNotificationSound(getActivity(),true);
                }
            }
        });

        Img_OD_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_OD_alert) {
                    Img_OD_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_OD_alert = true;
                    CommonMethod.saveODNotificationSound(getActivity(),false);
                } else {
                    Img_OD_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_OD_alert = false;
                    CommonMethod.saveODNotificationSound(getActivity(),true);
                }
            }
        });

        Img_Leave_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_leave_alert) {
                    Img_Leave_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_leave_alert = true;
                    CommonMethod.saveLeaveNotificationSound(getActivity(),false);
                } else {
                    Img_Leave_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_leave_alert = false;
                    CommonMethod.saveLeaveNotificationSound(getActivity(),true);
                }
            }
        });

        Img_remainder_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_remainder_alert) {
                    Img_remainder_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_remainder_alert = true;
                    CommonMethod.saveRemainderAlertSound(getActivity(),false);
                } else {
                    Img_remainder_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_remainder_alert = false;
                    CommonMethod.saveRemainderAlertSound(getActivity(),true);
                }
            }
        });

        Img_personal_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_personal_alert) {
                    Img_personal_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_personal_alert = true;
                    CommonMethod.savePersonalAlertSound(getActivity(),false);
                } else {
                    Img_personal_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_personal_alert = false;
                    CommonMethod.savePersonalAlertSound(getActivity(),true);
                }
            }
        });

        Img_custom_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_custom_alert) {
                    Img_custom_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_custom_alert = true;
                    CommonMethod.saveCustomAlertSound(getActivity(),false);
                } else {
                    Img_custom_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_custom_alert = false;
                    CommonMethod.saveCustomAlertSound(getActivity(),true);
                }
            }
        });

        Img_trade_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_trade_alert) {
                    Img_trade_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_trade_alert = true;
                    CommonMethod.saveTradeAlertSound(getActivity(),false);
                } else {
                    Img_trade_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_trade_alert = false;
                    CommonMethod.saveTradeAlertSound(getActivity(),true);
                }
            }
        });

        Img_fun_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!flag_fun_alert) {
                    Img_fun_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_fun_alert = true;
                    CommonMethod.saveFunFactsAlertSound(getActivity(),false);
                } else {
                    Img_fun_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_fun_alert = false;
                    CommonMethod.saveFunFactsAlertSound(getActivity(),true);
                }
            }
        });

        // Checkbox listeners run only when the checked state changes, so opening the dialog saves
        // nothing. The starting state is whatever the layout sets.
        Check_custom_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    custom_notification = "Y";
                    CommonMethod.saveCustomNotification(getActivity(),true);
                } else {
                    CommonMethod.saveCustomNotification(getActivity(),false);
                    custom_notification = "N";
                }
            }
        });
        Check_remainder_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    remainder_alert = "Y";
                    CommonMethod.saveRemainderAlert(getActivity(),true);
                } else {
                    CommonMethod.saveRemainderAlert(getActivity(),false);
                    remainder_alert = "N";
                }
            }
        });
        Check_personal_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    personal_alert = "Y";
                    CommonMethod.savePersonalAlert(getActivity(),true);
                } else {
                    personal_alert = "N";
                    CommonMethod.savePersonalAlert(getActivity(),false);
                }
            }
        });
        Check_meeting_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    meeting_alert = "Y";
                    CommonMethod.saveMeetingAlert(getActivity(),true);
                } else {
                    meeting_alert = "N";
                    CommonMethod.saveMeetingAlert(getActivity(),false);
                }
            }
        });
        Check_OD_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    OD_alert = "Y";
                    CommonMethod.saveODAlert(getActivity(),true);
                } else {
                    OD_alert = "N";
                    CommonMethod.saveODAlert(getActivity(),false);
                }
            }
        });
        Check_Leave_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    leave_alert = "Y";
                    CommonMethod.saveLeaveAlert(getActivity(),true);
                } else {
                    leave_alert = "N";
                    CommonMethod.saveLeaveAlert(getActivity(),false);
                }
            }
        });
        Check_custom_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    custom_alert = "Y";
                    CommonMethod.saveCustomAlert(getActivity(),true);
                } else {
                    custom_alert = "N";
                    CommonMethod.saveCustomAlert(getActivity(),false);
                }
            }
        });
        Check_trade_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    trade_alert = "Y";
                    CommonMethod.saveTradeAlert(getActivity(),true);
                } else {
                    trade_alert = "N";
                    CommonMethod.saveTradeAlert(getActivity(),false);
                }
            }
        });
        Check_fun_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    fun_alert = "Y";
                    CommonMethod.saveFunFactsAlert(getActivity(),true);
                } else {
                    fun_alert = "N";
                    CommonMethod.saveFunFactsAlert(getActivity(),false);
                }
            }
        });
    }

    /**
     * Each choice first recounts, then sets check_click and rebinds only when the chosen category
     * has at least one item. Picking an empty category leaves the previous filter and list in
     * place. For example, with 0 read items, tapping Read updates the labels and nothing else.
     */
    public void setListnerFilter() {
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioAccessGroup, int checkedId) {

                if (checkedId == R.id.noti_total)
                {
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiTotalCount>0){
                        check_click="total";
                        CallNotificationAdapter();
                    }

                }
                else if (checkedId == R.id.noti_new){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiNewCount>0){
                        check_click="new";
                        CallNotificationAdapter();
                    }

                }
                else if (checkedId == R.id.noti_read){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiReadCount>0){
                        check_click="read";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_CustomNoti){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiCustomNotificationCount>0){
                        check_click="CN";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_personalAlert){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiPersonalAlertCount>0) {
                        check_click = "PA";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_reminderAlert){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiReminderAlertCount>0) {
                        check_click = "RA";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_meeting){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiMeetingNotificationCount>0){
                        // In this branch the adapter is rebuilt before check_click becomes MN,
                        // while the other branches set the code first.
                        CallNotificationAdapter();
                        check_click="MN";
                    }
                }
                else if (checkedId == R.id.noti_leave){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiLeaveNotificationCount>0){
                        check_click="LN";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_OD){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiODNotificationCount>0){
                        check_click="ON";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_customAlert){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiCustomAlertCount>0){
                        check_click="CA";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_tradeAlert){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiTradeAlertCount>0){
                        check_click="TA";
                        CallNotificationAdapter();
                    }
                }
                else if (checkedId == R.id.noti_funfactsAlert){
                    notiNumberStatus();
                    if(notificationfetchList.size()>0 && notiFunFactsAlertCount>0){
                        check_click="FFA";
                        CallNotificationAdapter();
                    }
                }
                // The choice is saved for onResume's reload branch after every selection.
                CommonMethod.saveNotiClick(getActivity(),check_click);
            }
        });
    }
    /**
     * Each header control opens a modal dialog, and mClick records which one was opened last.
     */
    public void setListner() {

        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick = "Setting";
                dialogSetting();
            }
        });

        //Start  Filter Panel Code //
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick = "Filter";
                dialogFilter();
            }
        });
        //End  Filter Panel Code //
    }
    /**
     * Rebuilds the adapter over the full notificationfetchList without narrowing the list here, so
     * other code can see the selected filter only through check_click. Any exception is swallowed
     * and the previous adapter stays bound. Each call replaces the previous divider decoration.
     */
    private void CallNotificationAdapter(){
        try{
            mAdapter = new NewNotificationAdapter(getActivity(), notificationfetchList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            setDivider();
            recyclerView.setAdapter(mAdapter);
        }
        catch (Exception e){

        }

    }
    /**
     * Inflates the filter layout into a new LinearLayout on every call and points the RBtn_*
     * fields at the new buttons. It then checks the button that matches check_click, writes the
     * counts into the labels and shows a non-cancelable dialog. The radio listener is attached
     * last, so the initial check does not fire it and cause a rebind.
     */
    private void dialogFilter() {

        layout = new LinearLayout(getActivity());

        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noti_filter, layout);

        radioAccessGroup = (RadioGroup) layout.findViewById(R.id.radioAccessGroup);

        RBtn_New = (RadioButton) layout.findViewById(R.id.noti_new);
        RBtn_Read = (RadioButton) layout.findViewById(R.id.noti_read);
        RBtn_Total = (RadioButton) layout.findViewById(R.id.noti_total);
        RBtn_CustomNotification = (RadioButton) layout.findViewById(R.id.noti_CustomNoti);
        RBtn_PersonalAlert = (RadioButton) layout.findViewById(R.id.noti_personalAlert);
        RBtn_ReminderAlert = (RadioButton) layout.findViewById(R.id.noti_reminderAlert);
        RBtn_MeetingNotification = (RadioButton) layout.findViewById(R.id.noti_meeting);
        RBtn_LeaveNotification = (RadioButton) layout.findViewById(R.id.noti_leave);
        RBtn_ODNotification = (RadioButton) layout.findViewById(R.id.noti_OD);
        RBtn_CustomAlert = (RadioButton) layout.findViewById(R.id.noti_customAlert);
        RBtn_TradeAlert = (RadioButton) layout.findViewById(R.id.noti_tradeAlert);
        RBtn_FunFactsAlert = (RadioButton) layout.findViewById(R.id.noti_funfactsAlert);

        // Re-check the radio button that matches the last selected filter
        String checktxt;
        // Every direct child of radioAccessGroup must be a RadioButton, or the cast throws.
        for (int i = 0; i < radioAccessGroup.getChildCount(); i++) {

            RadioButton radioBtn = (RadioButton) radioAccessGroup.getChildAt(i);

            checktxt = radioBtn.getText().toString();

            // Short codes are turned into words that appear in the button labels, then both sides
            // are lowercased and compared with contains. For example, "CN" becomes "trade
            // notification", so any button whose text contains that phrase is checked. check_click
            // keeps the lowercased word afterwards, and a later pass matches it directly.
            if(check_click.equalsIgnoreCase("CN"))
            {
                check_click="Trade Notification";
            }
            if(check_click.equalsIgnoreCase("PA"))
            {
                check_click="Personal Alert";
            }
            if(check_click.equalsIgnoreCase("RA"))
            {
                check_click="Reminder";
            }
            if(check_click.equalsIgnoreCase("MN"))
            {
                check_click="Meeting";
            }
            if(check_click.equalsIgnoreCase("LN"))
            {
                check_click="Leave";
            }
            if(check_click.equalsIgnoreCase("ON"))
            {
                check_click="OD";
            }
            if(check_click.equalsIgnoreCase("CA"))
            {
                check_click="Custom Alert";
            }
            if(check_click.equalsIgnoreCase("TA"))
            {
                check_click="Trade Alert";
            }
            if(check_click.equalsIgnoreCase("FFA"))
            {
                check_click="FunFact Alert";
            }

            checktxt  =checktxt.toLowerCase();
            check_click=check_click.toLowerCase();
            if (checktxt.contains(check_click))
             {
                radioBtn.setChecked(true);
            }
        }
        // Counts are written only after the matching loop, so the matching compares against the
        // layout's own label text.
        notiNumberStatus();


        // Because setCancelable is false, only the dialog buttons close it. The Ok button's
        // default handler is replaced below, after show().
        final AlertDialog d = new AlertDialog.Builder(getActivity())
                .setTitle("Filter")
                .setPositiveButton("Ok", null)
                .setNegativeButton("", null)
                .setCancelable(false)
                .setView(layout)
                .create();
        d.show();
        // getButton returns the dialog buttons only once show() has run, hence this order. The
        // negative button toggles the soft keyboard and then dismisses.
        Button b = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {

                }
                d.dismiss();
            }
        });
        // Ok only dismisses; the chosen filter has already been applied by the radio listener when
        // it was tapped.
        Button c = d.getButton(AlertDialog.BUTTON_POSITIVE);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();
            }
        });

        setListnerFilter();

    }
    /**
     * Builds a new settings dialog on every call: the ck1..ck9 and im1..im9 views are bound to
     * categories in the order written here. setListnerSetting runs last because it uses these
     * fields.
     */
    private void dialogSetting() {

        layout = new LinearLayout(getActivity());

        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noti_setting, layout);


        Check_custom_notification = (CheckBox) layout.findViewById(R.id.ck1);
        Check_personal_alert = (CheckBox) layout.findViewById(R.id.ck2);
        Check_custom_alert = (CheckBox) layout.findViewById(R.id.ck3);
        Check_trade_alert = (CheckBox) layout.findViewById(R.id.ck4);
        Check_fun_alert = (CheckBox) layout.findViewById(R.id.ck5);
        Check_remainder_alert = (CheckBox) layout.findViewById(R.id.ck6);
        Check_meeting_alert = (CheckBox) layout.findViewById(R.id.ck7);
        Check_Leave_alert = (CheckBox) layout.findViewById(R.id.ck8);
        Check_OD_alert = (CheckBox) layout.findViewById(R.id.ck9);


        Img_custom_notification = (ImageView) layout.findViewById(R.id.im1);
        Img_personal_alert = (ImageView) layout.findViewById(R.id.im2);
        Img_custom_alert = (ImageView) layout.findViewById(R.id.im3);
        Img_trade_alert = (ImageView) layout.findViewById(R.id.im4);
        Img_fun_alert = (ImageView) layout.findViewById(R.id.im5);
        Img_remainder_alert = (ImageView) layout.findViewById(R.id.im6);
        Img_meeting_alert = (ImageView) layout.findViewById(R.id.im7);
        Img_Leave_alert = (ImageView) layout.findViewById(R.id.im8);
        Img_OD_alert = (ImageView) layout.findViewById(R.id.im9);

        final AlertDialog d = new AlertDialog.Builder(getActivity())
                .setTitle("Setting")
                .setPositiveButton("Ok", null)
                .setNegativeButton("", null)
                .setCancelable(false)
                .setView(layout)
                .create();
        // Resizes the dialog window when the soft keyboard appears.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();
        // Same button handling as the filter dialog: the negative button toggles the keyboard and
        // dismisses, and Ok only dismisses.
        Button b = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {

                }
                d.dismiss();
            }
        });
        Button c = d.getButton(AlertDialog.BUTTON_POSITIVE);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();
            }
        });

        setListnerSetting();
    }

    private void setDivider() {
        if (mDivider != null) {
            recyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(mDivider);
    }

    /**
     * The adapter calls this when its data changes. It reruns onResume's logic directly, so the
     * list is fetched again, the stored badge number is set to 0 and super.onResume runs again.
     */
    @Override
    public void onDataChange() {

        onResume();
    }
    /**
     * Receives the left swipes from the RecyclerItemTouchHelper attached in setNotification, with
     * the adapter position of the swiped row.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
    }
}
