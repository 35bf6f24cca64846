/*
 * Shows the notification list for the value CommonMethod.getEasno returns, in a RecyclerView. It
 * also offers a Filter dialog that chooses which rows the adapter shows, and a Setting dialog of
 * per-category checkboxes and sound bells stored through CommonMethod. On each resume it resets
 * the stored badge number and fetches the list with Retrofit. A non-empty reply replaces
 * notificationfetchList, and setNotification builds a fresh NewNotificationAdapter filtered by the
 * code in the static check_click. The Filter dialog counts the list by read state and title and
 * saves the picked code with saveNotiClick; its Ok button reads that code back to filter the
 * adapter. The dialog views are null until their dialog is first opened, and each opening rebinds
 * them to new views.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Adapter.NewNotificationAdapter;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiFragment extends Fragment {
    View myView;
    private RecyclerView recyclerView;
    private NewNotificationAdapter mAdapter;
    private DividerItemDecoration dividerDecoration;
    private RelativeLayout coordinatorLayout;
    /**
     * Latest cargo list from the server. It starts empty in onCreateView and is replaced, not
     * merged, on each non-empty reply, and is handed to each new adapter. Counting and the radio
     * listener's checks read it.
     */
    private List<NotificationModel.CargoBean> notificationfetchList;
    boolean isUp;
    public static List<NotificationModel.CargoBean> notificationListOld;
    /**
     * Filter code held on the class, so it outlives any one instance. setNotification and the
     * Filter radio listener store codes such as "total", "new", "CN" or "FFA" here. While
     * pre-selecting, dialogFilter rewrites it in place to lowercased label text such as "trade
     * notification".
     */
    public static String check_click = "total";
    private ArrayList<NotificationModel> modelArrayList;
    /**
     * When true, the next onResume resets it to false and refetches with the filter code saved by
     * CommonMethod.saveNotiClick instead of "total".
     */
    public static boolean flagReload;
    String mClick;
    LinearLayout layout;

    // Setting Component Start
    public boolean flag_custom_notification, flag_meeting_alert, flag_OD_alert, flag_leave_alert, flag_remainder_alert, flag_personal_alert;
    public boolean flag_trade_alert, flag_custom_alert, flag_fun_alert;
    /**
     * Set to "Y" or "N" when the matching checkbox changes; they stay null until then.
     */
    String custom_notification, meeting_alert, OD_alert, leave_alert, remainder_alert, personal_alert, trade_alert, custom_alert, fun_alert;
    ImageView Img_custom_notification, Img_meeting_alert, Img_OD_alert, Img_fun_alert, Img_Leave_alert, Img_remainder_alert, Img_personal_alert, Img_trade_alert, Img_custom_alert;
    CheckBox Check_custom_notification, Check_meeting_alert, Check_OD_alert, Check_Leave_alert, Check_remainder_alert, Check_personal_alert, Check_trade_alert, Check_custom_alert, Check_fun_alert;
    // Setting Component End
    // Filter Component Start
    int notiTotalCount = 0, notiNewCount = 0, notiReadCount = 0, notiCustomNotificationCount = 0, notiPersonalAlertCount = 0, notiReminderAlertCount = 0,
            notiMeetingNotificationCount = 0, notiLeaveNotificationCount = 0, notiODNotificationCount = 0, notiCustomAlertCount = 0, notiTradeAlertCount = 0, notiFunFactsAlertCount = 0;
    /**
     * The radio group and its buttons are bound only in dialogFilter, so they are null until the
     * Filter dialog first opens. notiNumberStatus writes their labels and needs them bound.
     */
    RadioGroup radioAccessGroup;
    RadioButton RBtn_New, RBtn_Read, RBtn_Total, RBtn_CustomNotification, RBtn_PersonalAlert, RBtn_ReminderAlert, RBtn_MeetingNotification, RBtn_LeaveNotification, RBtn_ODNotification, RBtn_CustomAlert, RBtn_TradeAlert, RBtn_FunFactsAlert;
    // Filter Component End

    RelativeLayout noti_FilterParent;
    LinearLayout noti_SettingParent;
    /**
     * Application context taken in onCreateView; SendToast uses it, so those toasts don't call
     * getActivity().
     */
    Context context;
    Button settingBtn, tvFilter;
    Button multipleSelection;
    SlidingPaneLayout pane;
    View view;
    /**
     * Empty-state gif. Fetch errors make it visible and setNotification hides it.
     */
    GifTextView gif;
    RelativeLayout lay_parent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notification_fragment, container, false);
        // Keeps the soft keyboard hidden when this screen comes up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        lay_parent = (RelativeLayout) view.findViewById(R.id.lay_parent);
        settingBtn = (Button) view.findViewById(R.id.notification);
        multipleSelection = (Button) view.findViewById(R.id.multipleSelection);
        noti_FilterParent = (RelativeLayout) view.findViewById(R.id.notiFilter);
        noti_SettingParent = (LinearLayout) view.findViewById(R.id.notiSetting);
        gif = (GifTextView) view.findViewById(R.id.GifImageView);
        // Stores 0 as the badge number, then reads the stored value back and pushes it to the
        // launcher icon badge through ShortcutBadger.
        CommonMethod.saveBGNumber(getActivity(), 0);
        ShortcutBadger.applyCount(getActivity(), CommonMethod.getBGNumber(getActivity()));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        coordinatorLayout = (RelativeLayout) view.findViewById(R.id.coordinator_layout);
        // initializing list
        notificationfetchList = new ArrayList<>();
        tvFilter = (Button) view.findViewById(R.id.tvFilter);

        myView = (View) view.findViewById(R.id.my_view);

        // Binds the click handlers. mAdapter is still null here, so the multiple-select button
        // does nothing until a fetch has succeeded.
        setListner();
        myView.setVisibility(View.INVISIBLE);
        settingBtn.setText("Setting");
        tvFilter.setText("Filter");
        isUp = false;

        return view;
    }


    /**
     * Fetches the notifications on a Retrofit background call. `click` is the filter code used
     * once data arrives. A null body throws and the catch shows the empty-state gif and an error
     * toast. An empty or missing cargo list leaves the current screen as it was.
     */
    public void getNotificationList(final String click) {

        // A new RestClient is built on every fetch. The request carries the value
        // CommonMethod.getEasno returns for the hosting activity.
        RestClient restClient = new RestClient("http://notification-server.example");
        Call<NotificationModel> call = restClient.getApiService().GetNotificationList(CommonMethod.getEasno(getActivity()));
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the handlers below can touch views directly.
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                try {
                    // Logs the request URL, then the body serialized back to JSON with Gson.
                    Log.d("@@Liveshipment", String.valueOf(response.raw().request().url()));
                    Gson gson = new Gson();
                    Log.d("@@@Liveshipment", gson.toJson(response.body()));
                    // A non-null body with a non-empty cargo is the only path that reaches
                    // setNotification. The new list replaces the old one, so later counts and
                    // filters read only this reply.
                    if (response.body().getCargo() != null && response.body().getCargo().size() > 0) {
                        notificationfetchList = new ArrayList<>();
                        notificationfetchList = response.body().getCargo();


                        if (notificationfetchList == null) {
                            gif.setVisibility(View.VISIBLE);
                        } else {
                            if (notificationfetchList.size() == 0) {
                                gif.setVisibility(View.VISIBLE);
                            } else {
                                setNotification(click);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown while rendering in setNotification also lands here. The
                    // gif then shows over whatever list was on screen.
                    gif.setVisibility(View.VISIBLE);
                    // The fragment may have been detached by the time the reply arrives;
                    // getActivity() is null then, and the toast is skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                try {
                    // On a network or conversion failure only lay_parent is hidden. The list,
                    // adapter and gif stay as they were, and no message is shown.
                    lay_parent.setVisibility(View.GONE);

                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            }
        });
    }

    /**
     * Renders notificationfetchList from scratch: a new adapter, layout manager and animator each
     * time, then the filter code. It hides the gif and lay_parent and shows the Setting button.
     * Callers must have put a non-empty list in notificationfetchList; with an empty list only the
     * visibility changes.
     */
    private void setNotification(final String check_click) {

        gif.setVisibility(View.GONE);
        settingBtn.setVisibility(View.VISIBLE);
        lay_parent.setVisibility(View.GONE);


        if (notificationfetchList.size() > 0) {
            // The fresh adapter replaces any earlier one, so whatever state the old adapter held,
            // including multiple-select mode, is dropped.
            mAdapter = new NewNotificationAdapter(getActivity(), notificationfetchList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The previous divider decoration is removed before a new one is added.
            if (dividerDecoration != null) {
                // This method runs on every non-empty fetch. Adding without removing would draw
                // one more divider per fetch.
                recyclerView.removeItemDecoration(dividerDecoration);
            }
            dividerDecoration = new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL);
            recyclerView.addItemDecoration(dividerDecoration);
            recyclerView.setAdapter(mAdapter);
            // The toggle in setListner compares against this exact text. isHide is the call that
            // toggle makes with this label, so label and adapter start in the same state after
            // every refresh.
            multipleSelection.setText("MULTIPLE READ");
            mAdapter.isHide();
            mAdapter.notifyDataSetChanged();

            // The parameter shadows the static field, hence the class-qualified name. Storing it
            // here lets dialogFilter pre-select the matching radio button.
            NotiFragment.check_click = check_click;
            // Applied after notifyDataSetChanged, so the adapter ends up showing the chosen code:
            // "total" after a plain resume, or the saved code after a reload.
            mAdapter.filter(check_click);


        }
    }

    /**
     * Recounts notificationfetchList and writes the counts into the Filter radio labels. Transfer
     * "N" counts as new and "Y" as read, both case-insensitive; any other or null value counts as
     * neither, so new plus read can be below total. Each title is matched whole and
     * case-insensitively to at most one category, and unmatched titles count only toward total.
     * Example: transfers N, Y, null with titles "Meeting", "meeting", "Other" give Total 3, New 1,
     * Read 1, Meeting Notification 2. It uses the RBtn_ fields, so it needs dialogFilter to have
     * bound them.
     */
    public void notiNumberStatus() {
        if (notificationfetchList.size() > 0) {
            // Every count is reset before counting, so repeated calls, once per dialog opening and
            // once per fun-facts pick, don't add up.
            notiTotalCount = notificationfetchList.size();
            notiReadCount = 0;
            notiNewCount = 0;
            notiCustomNotificationCount = 0;
            notiPersonalAlertCount = 0;
            notiReminderAlertCount = 0;
            notiMeetingNotificationCount = 0;
            notiLeaveNotificationCount = 0;
            notiODNotificationCount = 0;
            notiCustomAlertCount = 0;
            notiTradeAlertCount = 0;
            notiFunFactsAlertCount = 0;

            for (int i = 0; i < notificationfetchList.size(); i++) {
                if (notificationfetchList.get(i).getTransfer() != null && notificationfetchList.get(i).getTransfer().equalsIgnoreCase("N")) {
                    notiNewCount++;
                } else if (notificationfetchList.get(i).getTransfer() != null && notificationfetchList.get(i).getTransfer().equalsIgnoreCase("Y")) {
                    notiReadCount++;
                }
            }
            for (int i = 0; i < notificationfetchList.size(); i++) {
                if (notificationfetchList.get(i).getTitle() != null) {
                    if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Custom Notification")) {
                        notiCustomNotificationCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Personal Alert")) {
                        notiPersonalAlertCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Reminder")) {
                        notiReminderAlertCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Meeting")) {
                        notiMeetingNotificationCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Leave")) {
                        notiLeaveNotificationCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("OD")) {
                        notiODNotificationCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Custom Alert")) {
                        notiCustomAlertCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("Trade Alert")) {
                        notiTradeAlertCount++;
                    } else if (notificationfetchList.get(i).getTitle().equalsIgnoreCase("FunFact Alert")) {
                        notiFunFactsAlertCount++;
                    }
                }
            }
            RBtn_Total.setText("Total " + notiTotalCount);
            RBtn_Read.setText("Read " + notiReadCount);
            RBtn_New.setText("New " + notiNewCount);
            // The count of "Custom Notification" titles goes under the label "Trade Notification",
            // and dialogFilter maps the "CN" code to that same text when pre-selecting.
            RBtn_CustomNotification.setText("Trade Notification " + notiCustomNotificationCount);
            RBtn_PersonalAlert.setText("Personal Alert " + notiPersonalAlertCount);
            RBtn_ReminderAlert.setText("Reminder Alert " + notiReminderAlertCount);
            RBtn_MeetingNotification.setText("Meeting Notification " + notiMeetingNotificationCount);
            RBtn_LeaveNotification.setText("Leave Notification " + notiLeaveNotificationCount);
            RBtn_ODNotification.setText("OD Notification " + notiODNotificationCount);
            RBtn_CustomAlert.setText("Custom Alert " + notiCustomAlertCount);
            RBtn_TradeAlert.setText("Trade Alert " + notiTradeAlertCount);
            RBtn_FunFactsAlert.setText("Fun Facts Alert " + notiFunFactsAlertCount);
        } else {
            // With an empty list every label shows 0; the count fields are not touched in this
            // branch.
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
     * Runs on the first show and on each return to this screen. It resets the stored badge number
     * and starts a fresh fetch. A plain resume filters by "total". When flagReload is true it is
     * cleared first, so only this one resume uses the code saved by CommonMethod.saveNotiClick.
     * The fetch is asynchronous, so the list changes after this method returns, and super.onResume
     * is called last.
     */
    @Override
    public void onResume() {
        // Only the stored number is reset here; the launcher badge itself is pushed only in
        // onCreateView.
        CommonMethod.saveBGNumber(getActivity(), 0);
        try {
            if (flagReload == false) {
                getNotificationList("total");
            } else {
                flagReload = false;
                getNotificationList(CommonMethod.getNotiClick(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }


    /**
     * Shows a toast with the chosen item's title and returns true, which marks any context item as
     * handled here.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Toast.makeText(getActivity(), "Selected Item: " + item.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }


    /**
     * Binds the Setting dialog's controls, so it must run after dialogSetting has bound the Check_
     * and Img_ fields and set their starting states. Because the listeners come after those
     * states, loading them writes nothing back. Each bell flips its flag and stored sound setting.
     * Each checkbox stores its new state and sets its "Y"/"N" string.
     */
    public void setListnerSetting() {

        Img_custom_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false flag means the sound is on, so a tap shows the off bell, sets the flag
                // and stores false. Example: a stored sound of true gives flag false from
                // showSound; one tap stores false with flag true, and a second tap stores true
                // again.
                if (!flag_custom_notification) {
                    Img_custom_notification.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_custom_notification = true;

                    CommonMethod.saveCustomNotificationSound(getActivity(), false);
                } else {
                    Img_custom_notification.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_custom_notification = false;

                    CommonMethod.saveCustomNotificationSound(getActivity(), true);
                }
            }
        });


        // The bells below follow the same rule as the first, each with its own flag and its own
        // CommonMethod sound setting.
        Img_meeting_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_meeting_alert) {
                    Img_meeting_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_meeting_alert = true;

                    CommonMethod.saveMeetingNotificationSound(getActivity(), false);
                } else {
                    Img_meeting_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_meeting_alert = false;

                    CommonMethod.saveMeetingNotificationSound(getActivity(), true);
                }
            }
        });

        Img_OD_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_OD_alert) {
                    Img_OD_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_OD_alert = true;

                    CommonMethod.saveODNotificationSound(getActivity(), false);
                } else {
                    Img_OD_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_OD_alert = false;

                    CommonMethod.saveODNotificationSound(getActivity(), true);
                }
            }
        });

        Img_Leave_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_leave_alert) {
                    Img_Leave_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_leave_alert = true;

                    CommonMethod.saveLeaveNotificationSound(getActivity(), false);
                } else {
                    Img_Leave_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_leave_alert = false;

                    CommonMethod.saveLeaveNotificationSound(getActivity(), true);
                }
            }
        });

        Img_remainder_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_remainder_alert) {
                    Img_remainder_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_remainder_alert = true;

                    CommonMethod.saveRemainderAlertSound(getActivity(), false);
                } else {
                    Img_remainder_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_remainder_alert = false;

                    CommonMethod.saveRemainderAlertSound(getActivity(), true);
                }
            }
        });

        Img_personal_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_personal_alert) {
                    Img_personal_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_personal_alert = true;

                    CommonMethod.savePersonalAlertSound(getActivity(), false);
                } else {
                    Img_personal_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_personal_alert = false;

                    CommonMethod.savePersonalAlertSound(getActivity(), true);
                }
            }
        });

        Img_custom_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_custom_alert) {
                    Img_custom_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_custom_alert = true;

                    CommonMethod.saveCustomAlertSound(getActivity(), false);
                } else {
                    Img_custom_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_custom_alert = false;

                    CommonMethod.saveCustomAlertSound(getActivity(), true);
                }
            }
        });

        Img_trade_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_trade_alert) {
                    Img_trade_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_trade_alert = true;

                    CommonMethod.saveTradeAlertSound(getActivity(), false);
                } else {
                    Img_trade_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_trade_alert = false;

                    CommonMethod.saveTradeAlertSound(getActivity(), true);
                }
            }
        });

        Img_fun_alert.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View view) {
                if (!flag_fun_alert) {
                    Img_fun_alert.setImageResource(R.drawable.ic_notifications_off_black_24dp);
                    flag_fun_alert = true;

                    CommonMethod.saveFunFactsAlertSound(getActivity(), false);
                } else {
                    Img_fun_alert.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                    flag_fun_alert = false;

                    CommonMethod.saveFunFactsAlertSound(getActivity(), true);
                }
            }
        });

        // Checkbox Work
        Check_custom_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires only for changes made after the listeners are attached, so each user tick
                // or untick is stored at once; the Ok button has nothing left to save.
                if (isChecked) {
                    custom_notification = "Y";
                    CommonMethod.saveCustomNotification(getActivity(), true);
                } else {
                    CommonMethod.saveCustomNotification(getActivity(), false);
                    custom_notification = "N";
                }
            }
        });

        Check_remainder_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    remainder_alert = "Y";
                    CommonMethod.saveRemainderAlert(getActivity(), true);
                } else {
                    CommonMethod.saveRemainderAlert(getActivity(), false);
                    remainder_alert = "N";
                }
            }
        });


        Check_personal_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    personal_alert = "Y";
                    CommonMethod.savePersonalAlert(getActivity(), true);
                } else {
                    personal_alert = "N";
                    CommonMethod.savePersonalAlert(getActivity(), false);
                }
            }
        });

        Check_meeting_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    meeting_alert = "Y";
                    CommonMethod.saveMeetingAlert(getActivity(), true);
                } else {
                    meeting_alert = "N";
                    CommonMethod.saveMeetingAlert(getActivity(), false);
                }
            }
        });

        Check_OD_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    OD_alert = "Y";
                    CommonMethod.saveODAlert(getActivity(), true);
                } else {
                    OD_alert = "N";
                    CommonMethod.saveODAlert(getActivity(), false);
                }
            }
        });

        Check_Leave_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    leave_alert = "Y";
                    CommonMethod.saveLeaveAlert(getActivity(), true);
                } else {
                    leave_alert = "N";
                    CommonMethod.saveLeaveAlert(getActivity(), false);
                }
            }
        });

        Check_custom_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    custom_alert = "Y";
                    CommonMethod.saveCustomAlert(getActivity(), true);
                } else {
                    custom_alert = "N";
                    CommonMethod.saveCustomAlert(getActivity(), false);
                }
            }
        });

        Check_trade_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    trade_alert = "Y";
                    CommonMethod.saveTradeAlert(getActivity(), true);
                } else {
                    trade_alert = "N";
                    CommonMethod.saveTradeAlert(getActivity(), false);
                }
            }
        });

        Check_fun_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fun_alert = "Y";
                    CommonMethod.saveFunFactsAlert(getActivity(), true);
                } else {
                    fun_alert = "N";
                    CommonMethod.saveFunFactsAlert(getActivity(), false);
                }
            }
        });
    }

    /**
     * Attaches the listener that turns a radio pick into a filter code and saves it with
     * CommonMethod.saveNotiClick. The adapter is filtered only when the dialog's Ok button reads
     * that saved code back. A category is taken only when the list is non-empty and its count from
     * the last notiNumberStatus is above zero. Otherwise a toast says there are none and
     * check_click keeps its previous value. dialogFilter calls this last, after pre-selection.
     */
    public void setListnerFilter() {
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // check which radio button is selected
                if (id == R.id.noti_total) {
                    // Total has no toast: with an empty list check_click just stays as it was.
                    if (notificationfetchList.size() > 0 && notiTotalCount > 0) {
                        check_click = "total";
                    }
                } else if (id == R.id.noti_new) {
                    if (notificationfetchList.size() > 0 && notiNewCount > 0) {
                        check_click = "new";
                    } else {
                        SendToast("new");
                    }
                } else if (id == R.id.noti_read) {
                    if (notificationfetchList.size() > 0 && notiReadCount > 0) {
                        check_click = "read";
                    } else {
                        SendToast("read");
                    }
                } else if (id == R.id.noti_CustomNoti) {
                    if (notificationfetchList.size() > 0 && notiCustomNotificationCount > 0) {
                        check_click = "CN";
                    } else {
                        SendToast("Custom Notification");
                    }
                } else if (id == R.id.noti_personalAlert) {
                    if (notificationfetchList.size() > 0 && notiPersonalAlertCount > 0) {
                        check_click = "PA";
                    } else {
                        SendToast("Personal Alert");
                    }
                } else if (id == R.id.noti_reminderAlert) {
                    if (notificationfetchList.size() > 0 && notiReminderAlertCount > 0) {
                        check_click = "RA";
                    } else {
                        SendToast("Reminder Alert");
                    }
                } else if (id == R.id.noti_meeting) {
                    if (notificationfetchList.size() > 0 && notiMeetingNotificationCount > 0) {
                        check_click = "MN";
                    } else {
                        SendToast("Meeting Notification");
                    }
                } else if (id == R.id.noti_leave) {
                    if (notificationfetchList.size() > 0 && notiLeaveNotificationCount > 0) {
                        check_click = "LN";
                    } else {
                        SendToast("Leave Notification");
                    }
                } else if (id == R.id.noti_OD) {
                    if (notificationfetchList.size() > 0 && notiODNotificationCount > 0) {
                        check_click = "ON";
                    } else {
                        SendToast("OD Notification");
                    }
                } else if (id == R.id.noti_customAlert) {
                    if (notificationfetchList.size() > 0 && notiCustomAlertCount > 0) {
                        check_click = "CA";
                    } else {
                        SendToast("Custom Alert");
                    }
                } else if (id == R.id.noti_tradeAlert) {
                    if (notificationfetchList.size() > 0 && notiTradeAlertCount > 0) {
                        check_click = "TA";
                    } else {
                        SendToast("Trade Alert");
                    }
                } else if (id == R.id.noti_funfactsAlert) {
                    // Only this branch recounts before checking, so its count reflects the list at
                    // the moment of the pick. The other branches use counts taken when the dialog
                    // opened.
                    notiNumberStatus();
                    if (notificationfetchList.size() > 0 && notiFunFactsAlertCount > 0) {
                        check_click = "FFA";
                    } else {
                        SendToast("FunFacts Alert");
                    }
                }
                // Runs after every branch, so a pick with no matching items saves the value
                // check_click already held.
                CommonMethod.saveNotiClick(getActivity(), check_click);

            }
        });

    }

    /**
     * Example: type "new" gives the text "No, new message you have".
     */
    private void SendToast(String type) {
        Toast.makeText(context, "No, " + type + " message you have", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires the three header buttons; onCreateView calls it once. Setting and Filter build a new
     * dialog on every click.
     */
    public void setListner() {
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick = "Setting";
                dialogSetting();
            }
        });

        multipleSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the exact label set in setNotification; changing either string
                // breaks the toggle. Does nothing until mAdapter exists.
                if (mAdapter == null) {
                    return;
                }
                if (multipleSelection.getText().equals("MULTIPLE READ")) {
                    // Switching the label to "DONE" goes with isShow on the adapter; the next tap
                    // reverses both.
                    multipleSelection.setText("DONE");
                    mAdapter.isShow();

                } else {
                    multipleSelection.setText("MULTIPLE READ");
                    mAdapter.isHide();
                }
            }
        });

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick = "Filter";
                dialogFilter();
            }
        });

    }

    private void CallNotificationAdapter() {

        try {
            mAdapter = new NewNotificationAdapter(getActivity(), notificationfetchList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.HORIZONTAL));
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Builds and shows the Filter dialog. It binds the radio buttons from a freshly inflated
     * layout and pre-checks the one matching check_click. It then recounts with notiNumberStatus
     * to label them, shows the dialog, takes over its buttons, and attaches the radio listener
     * last. Each opening makes new views, so the fields point at the latest dialog.
     */
    private void dialogFilter() {
        // A new container each time. The layout field is shared with dialogSetting and holds
        // whichever dialog opened last.
        layout = new LinearLayout(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.dialog_noti_filter, layout);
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

        // pre-select the radio button whose label matches the current filter
        for (int j = 0; j < radioAccessGroup.getChildCount(); j++) {
            // Every child of the group is cast to RadioButton. The labels compared are those
            // inflated from the layout, because notiNumberStatus relabels the buttons only after
            // this loop.
            RadioButton btn = (RadioButton) radioAccessGroup.getChildAt(j);
            String txt = btn.getText().toString();
            // On the first pass a code in check_click is rewritten in place to label text, for
            // example "CN" to "Trade Notification", then lowercased. Later passes see that text,
            // which matches none of the codes, and only lowercase it again. A button is checked
            // when its lowercased label contains that text.
            if (check_click != null) {
                if (check_click.equalsIgnoreCase("CN")) {
                    check_click = "Trade Notification";
                }
                if (check_click.equalsIgnoreCase("PA")) {
                    check_click = "Personal Alert";
                }
                if (check_click.equalsIgnoreCase("RA")) {
                    check_click = "Reminder";
                }
                if (check_click.equalsIgnoreCase("MN")) {
                    check_click = "Meeting";
                }
                if (check_click.equalsIgnoreCase("LN")) {
                    check_click = "Leave";
                }
                if (check_click.equalsIgnoreCase("ON")) {
                    check_click = "OD";
                }
                if (check_click.equalsIgnoreCase("CA")) {
                    check_click = "Custom Alert";
                }
                if (check_click.equalsIgnoreCase("TA")) {
                    check_click = "Trade Alert";
                }
                if (check_click.equalsIgnoreCase("FFA")) {
                    check_click = "FunFact Alert";
                }
                String lowerStringTxt = txt.toLowerCase();
                // This changes the shared static field. After the dialog opens it holds lowercased
                // text rather than a code, until a radio pick or the next setNotification stores a
                // code.
                check_click = check_click.toLowerCase();
                if (lowerStringTxt.contains(check_click)) {
                    // The group listener is not attached yet, so this pre-selection saves nothing.
                    btn.setChecked(true);
                }
            }
        }
        // Counts are taken here, once per opening, and the radio listener's checks rely on them.
        notiNumberStatus();
        // Both buttons get null listeners here and are taken over after show(), since AlertDialog
        // creates its buttons while showing. With the replaced listeners, the dialog closes only
        // through the handlers below. setCancelable(false) keeps back presses and outside taps
        // from closing it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Filter")
                .setPositiveButton("Ok", null)
                .setNegativeButton("", null)
                .setCancelable(false)
                .setView(layout)
                .create();

        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any exception while toggling the keyboard, such as getActivity() returning
                    // null, is swallowed so the dialog still closes.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the code back from storage; this local shadows the static check_click. If
                // no radio was picked during this opening, the value saved earlier is applied.
                String check_click = CommonMethod.getNotiClick(getActivity());
                // Skipped while mAdapter is null, that is before any fetch has succeeded.
                if (mAdapter != null) {
                    mAdapter.filter(check_click);
                }
                dialog.dismiss();
            }
        });

        // Attached after pre-selection so that only the user's own picks save a filter.
        setListnerFilter();

    }


    /**
     * Builds and shows the Setting dialog. The checkboxes and bell icons show the stored settings,
     * and each bell's flag is set to match them, so a tap turns a shown setting over.
     */
    private void dialogSetting() {
        // A new container each time, replacing whatever dialogFilter or an earlier Setting dialog
        // left in the shared layout field.
        layout = new LinearLayout(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.dialog_noti_setting, layout);

        // Checkbox
        Check_custom_notification = (CheckBox) layout.findViewById(R.id.ck1);
        Check_personal_alert = (CheckBox) layout.findViewById(R.id.ck2);
        Check_custom_alert = (CheckBox) layout.findViewById(R.id.ck3);
        Check_trade_alert = (CheckBox) layout.findViewById(R.id.ck4);
        Check_fun_alert = (CheckBox) layout.findViewById(R.id.ck5);
        Check_remainder_alert = (CheckBox) layout.findViewById(R.id.ck6);
        Check_meeting_alert = (CheckBox) layout.findViewById(R.id.ck7);
        Check_Leave_alert = (CheckBox) layout.findViewById(R.id.ck8);
        Check_OD_alert = (CheckBox) layout.findViewById(R.id.ck9);

        // ImageView
        Img_custom_notification = (ImageView) layout.findViewById(R.id.im1);
        Img_personal_alert = (ImageView) layout.findViewById(R.id.im2);
        Img_custom_alert = (ImageView) layout.findViewById(R.id.im3);
        Img_trade_alert = (ImageView) layout.findViewById(R.id.im4);
        Img_fun_alert = (ImageView) layout.findViewById(R.id.im5);
        Img_remainder_alert = (ImageView) layout.findViewById(R.id.im6);
        Img_meeting_alert = (ImageView) layout.findViewById(R.id.im7);
        Img_Leave_alert = (ImageView) layout.findViewById(R.id.im8);
        Img_OD_alert = (ImageView) layout.findViewById(R.id.im9);

        // The stored states are loaded before setListnerSetting attaches listeners, so setting
        // them here does not write them back.
        Check_custom_notification.setChecked(CommonMethod.getCustomNotification(getActivity()));
        Check_personal_alert.setChecked(CommonMethod.getPersonalAlert(getActivity()));
        Check_custom_alert.setChecked(CommonMethod.getCustomAlert(getActivity()));
        Check_trade_alert.setChecked(CommonMethod.getTradeAlert(getActivity()));
        Check_fun_alert.setChecked(CommonMethod.getFunFactsAlert(getActivity()));
        Check_remainder_alert.setChecked(CommonMethod.getRemainderAlert(getActivity()));
        Check_meeting_alert.setChecked(CommonMethod.getMeetingsAlert(getActivity()));
        Check_Leave_alert.setChecked(CommonMethod.getLeaveAlert(getActivity()));
        Check_OD_alert.setChecked(CommonMethod.getODAlert(getActivity()));
        // showSound returns true when the stored sound is off, which is the meaning the bell tap
        // handlers give the flags.
        flag_custom_notification = showSound(Img_custom_notification, CommonMethod.getCustomNotificationSound(getActivity()));
        flag_personal_alert = showSound(Img_personal_alert, CommonMethod.getPersonalAlertSound(getActivity()));
        flag_custom_alert = showSound(Img_custom_alert, CommonMethod.getCustomAlertSound(getActivity()));
        flag_trade_alert = showSound(Img_trade_alert, CommonMethod.getTradeAlertSound(getActivity()));
        flag_fun_alert = showSound(Img_fun_alert, CommonMethod.getFunFactsAlertSound(getActivity()));
        flag_remainder_alert = showSound(Img_remainder_alert, CommonMethod.getRemainderAlertSound(getActivity()));
        flag_meeting_alert = showSound(Img_meeting_alert, CommonMethod.getMeetingNotificationSound(getActivity()));
        flag_leave_alert = showSound(Img_Leave_alert, CommonMethod.getLeaveNotificationSound(getActivity()));
        flag_OD_alert = showSound(Img_OD_alert, CommonMethod.getODNotificationSound(getActivity()));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Setting")
                .setPositiveButton("Ok", null)
                .setNegativeButton("", null)
                .setCancelable(false)
                .setView(layout)
                .create();

        // Set before show() so the window resizes when the soft keyboard appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });

        // Ok only closes the dialog, since each checkbox and bell change was saved when it was
        // made.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        setListnerSetting();
    }

    /** Shows a bell as on or off, and returns its flag, which is true while the sound is off. */
    private boolean showSound(ImageView bell, boolean on) {
        bell.setImageResource(on ? R.drawable.ic_notifications_active_black_24dp : R.drawable.ic_notifications_off_black_24dp);
        // Example: on true shows the active bell and returns false; on false shows the off bell
        // and returns true.
        return !on;
    }
}
