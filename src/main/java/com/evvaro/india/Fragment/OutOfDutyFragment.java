/*
 * Collects a trip request (description, start and end dates, agenda, place, address of stay,
 * emergency contact and a reachable yes/no choice), checks each field, and sends them together as
 * one URL-encoded GET request from a background task. onCreateView runs Init, which binds views,
 * starts two remote lookups, attaches validators and date pickers, and wires the buttons, in that
 * order. Two bottom sheets show lists fetched through Retrofit: requests waiting for this user's
 * decision or already decided, and requests this user made. Opening one sheet collapses the other.
 * The lists, the shared adapter, both RecyclerViews and a notification flag are static, so they
 * outlive any single instance of the fragment.
 */
package com.evvaro.india.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.Leave_OD_Detail_Activity;
import com.evvaro.india.Adapter.Attendance_Leave_Adapter;
import com.evvaro.india.Adapter.Attendance_Leave_Permission_Adapter;
import com.evvaro.india.Adapter.Attendance_List_Adapter;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutOfDutyFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; findId looks up every child through it, and
     * onDestroyView uses it to tell whether the static RecyclerView fields still belong to this
     * instance.
     */
    View view;
    Context context;
    private Button btnDone, btnCancel,btn_leave_permission,btn_applied_leave;
    private Switch simpleSwitch;
    private EditText editTextTourDescription, editTextStartDate, editTextEndDate, editTextAgenda, editTextPlace, editTextAddressStay,
            editTextEmergencyName, editTextEmergencyContact,editTextMulEndTime;
    private TextInputLayout inputLayoutTourDescription, inputLayoutStartDate, inputLayoutEndDate, inputLayoutAgenda, inputLayoutPlace, inputLayoutAddressStay,
            inputLayoutEmergencyName, inputLayoutEmergencyContact,inputLayoutMulEndTime;
    /**
     * Filled from the trimmed field text by the validate methods, then read by the background task
     * when it builds the request; mAccessable starts as "Yes" and changes only when the radio
     * listener fires.
     */
    String mTourDescription, mStartDate, mEndDate, mAgenda, mPlace, mAddressOfStay, mContactPersonName, mPersonNumber, mAccessable = "Yes";
    /**
     * Date parts are held as strings, with the month one-based. StartdateRef set to "" means no
     * start date has been picked. setData and the pickers always write a non-empty value, so after
     * Init this stays filled.
     */
    String StartdateRef = "", StartdateRefMonth, StartdateRefYear, StartdateRefDate,
            EndDateRef = "", EnddateRefMonth, EnddateRefYear, EnddateRefDate;
    boolean first;
    RadioButton RBtn_Access, RBtn_NotAccess,RBtn_Applied, RBtn_Accept;
    RadioGroup radioAccessGroup,radioAccessGroupA;
    String reportingTo;
    /**
     * A single adapter slot shared by both sheets: whichever fetch ran last holds it, built over
     * list_od_apply or list_od_permission.
     */
    public static Attendance_Leave_Permission_Adapter attendance_leave_permission_adapter;
    /**
     * Written by three fetches: the pending check, the pending list and the decided history. Each
     * callback replaces it, so it holds whichever response arrived last.
     */
    public static List<LeaveModel.CargoBean> list_od_permission;
    public static List<LeaveModel.CargoBean> list_leave;
    public static List<LeaveModel.CargoBean> list_od_apply;
    View bottomSheetODpermission, bottomSheetODapplied;
    BottomSheetBehavior bottomSheetBehaviorODPermission, bottomSheetBehaviorODApplied;
    public static RecyclerView recycler_view_od_permission,
            recyler_view_od_applied;
    RelativeLayout  list_empty_od_pernission,
            list_empty_applied_od,floatAcceptOD;
    /**
     * Set just before each list fetch: true when the stored counter from CommonMethod was above
     * zero (the counter is then reset to 0), false otherwise.
     */
    public static boolean flag_OD_noti_check;
    ImageView btn_od_permission_down, btn_od_apply_down;
    RelativeLayout progress_parent;
    private Attendance_List_Adapter attendance_list_adapter;
    Attendance_Leave_Adapter attendance_leave_adapter;
    /**
     * mCheckStatus picks which list btn_applied_leave opens ("Applied" by default, "Accept" after
     * the second radio group changes). mleave_type is set to "OD_Employee" or "OD_HOD" just before
     * an adapter is built, and is passed to it.
     */
    String mCheckStatus="Applied", mleave_type;


    public OutOfDutyFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the inflated root before Init, because findId reads every child through the view
     * field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_out_of_duty, container, false);

        // Keeps the keyboard closed when the form first shows; requestFocus switches the window to
        // always-visible only when a validator moves focus to a bad field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The application context lives as long as the process, so keeping it in a field does not
        // hold on to this activity.
        context = getActivity().getApplicationContext();

        first = true;

        Init();

        return view;
    }

    /**
     * Order matters: findId must bind views first, because getData, setData and setListner all
     * dereference the bound widgets. getData also changes button states that setData and
     * setListner leave alone.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Refetches the pending list only when the detail activity has raised its static flag and set
     * its marker to "OD_detail". Both are cleared first, so a later resume without a new signal
     * does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Leave_OD_Detail_Activity.flag_check_LeaveODDetal && Leave_OD_Detail_Activity.OD_Check.equals("OD_detail")) {
            Leave_OD_Detail_Activity.flag_check_LeaveODDetal = false;
            first = true;
            Leave_OD_Detail_Activity.OD_Check = "";
            // The same counter check appears before every list fetch: a positive count is reset to
            // 0 and recorded as true in flag_OD_noti_check.
            if (CommonMethod.getODNumber(getActivity()) > 0) {
                CommonMethod.saveODNumber(getActivity(), 0);
                flag_OD_noti_check = true;
            } else {
                flag_OD_noti_check = false;
            }
            getOD_Permission();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields are cleared only if they still point at this view's own children. If a
        // newer instance has already stored its RecyclerViews there, they are left alone. The
        // adapter is cleared in every case.
        if (view != null && recycler_view_od_permission == view.findViewById(R.id.recyler_view_OD_permission)) {
            recycler_view_od_permission = null;
        }
        if (view != null && recyler_view_od_applied == view.findViewById(R.id.recyler_view_OD_apply)) {
            recyler_view_od_applied = null;
        }
        attendance_leave_permission_adapter = null;
    }

    private void setListner() {
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged (RadioGroup group,int checkedId){
                // Any id other than RBtn_Access counts as "No", including -1, which RadioGroup
                // reports when the check is cleared.
                if (checkedId == R.id.RBtn_Access) {
                    mAccessable = "Yes";
                } else {
                    mAccessable = "No";
                }
            }
        });
        radioAccessGroupA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged (RadioGroup group,int checkedId){
                // Any id other than RBtn_Applied counts as "Accept", so this group only ever holds
                // one of two values.
                if (checkedId == R.id.RBtn_Applied) {
                    mCheckStatus = "Applied";
                } else {
                    mCheckStatus = "Accept";
                }
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        btn_applied_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button acts as a toggle for the sheet chosen by the radio group. If that
                // sheet is collapsed, the other sheet is collapsed and a fetch starts, and the
                // fetch callback expands the sheet. In any other state, such as expanded or
                // settling, the sheet is collapsed and nothing is fetched.
                if(mCheckStatus.equals("Applied"))
                {

                    if (CommonMethod.getODNumber(getActivity()) > 0) {
                        CommonMethod.saveODNumber(getActivity(), 0);
                        flag_OD_noti_check = true;
                    } else {
                        flag_OD_noti_check = false;
                    }
                    if (bottomSheetBehaviorODApplied.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        getAppliedOD();
                    } else {
                        bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                else if(mCheckStatus.equals("Accept"))
                {
                    if (CommonMethod.getODNumber(getActivity()) > 0) {
                        CommonMethod.saveODNumber(getActivity(), 0);
                        flag_OD_noti_check = true;
                    } else {
                        flag_OD_noti_check = false;
                    }
                    if (bottomSheetBehaviorODPermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        // The "Accept" choice loads the decided history into the permission sheet,
                        // replacing list_od_permission and the shared adapter.
                        getOD_PermissionHistory();
                    } else {
                        bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }



            }
        });

        // The floating control and btn_leave_permission behave the same way: both toggle the
        // pending-decision sheet. findId hides the control, and only a non-empty pending check
        // shows it again.
        floatAcceptOD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.getODNumber(getActivity()) > 0) {
                    CommonMethod.saveODNumber(getActivity(), 0);
                    flag_OD_noti_check = true;
                } else {
                    flag_OD_noti_check = false;
                }
                if (bottomSheetBehaviorODPermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    getOD_Permission();
                } else {
                    bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        btn_leave_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.getODNumber(getActivity()) > 0) {
                    CommonMethod.saveODNumber(getActivity(), 0);
                    flag_OD_noti_check = true;
                } else {
                    flag_OD_noti_check = false;
                }
                if (bottomSheetBehaviorODPermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    getOD_Permission();
                } else {
                    bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // The down arrows only collapse their own sheet; they never fetch or touch the other
        // sheet.
        btn_od_permission_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        btn_od_apply_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

    }

    /**
     * The validators run in screen order and stop at the first failure, so only that field shows
     * an error and takes focus. Each validator that passes also stores its trimmed value in the
     * matching m-field that the background task sends.
     */
    private void submitForm() {
        if (!validateTourDescription()) {
            return;
        }
        if (!validateStartDate()) {
            return;
        }

        if (!validateEndDate()) {
            return;
        }

        if (!validateAgenda()) {
            return;
        }

        if (!validatePlace()) {
            return;
        }

        if (!validateAddressOfStay()) {
            return;
        }

        if (!validateContactPerson()) {
            return;
        }

        if (!validateContactMobile()) {
            return;
        }


        // reportingTo arrives asynchronously from getReportingTo, started in getData. If it has
        // not arrived, or the lookup failed, submission is refused and the lookup is retried, so
        // the user must tap Done again once it returns.
        if (reportingTo == null) {
            Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
            getReportingTo();
            return;
        }

        if (CommonMethod.isOnline(getActivity())) {
            // Disabling the button while the task runs stops a second tap from starting a
            // duplicate request; onPostExecute restores the text and enabled state.
            btnDone.setText("Progress...");
            btnDone.setEnabled(false);

            (new sendInformationOnServer()).execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }

    }

    private void setData() {
        // The watchers revalidate as the user types, so an error clears as soon as its field is
        // filled. They also fire on the setText calls below and in the pickers.
        editTextTourDescription.addTextChangedListener(new MyTextWatcher(editTextTourDescription));
        editTextStartDate.addTextChangedListener(new MyTextWatcher(editTextStartDate));
        editTextEndDate.addTextChangedListener(new MyTextWatcher(editTextEndDate));
        editTextAgenda.addTextChangedListener(new MyTextWatcher(editTextAgenda));
        editTextPlace.addTextChangedListener(new MyTextWatcher(editTextPlace));
        editTextAddressStay.addTextChangedListener(new MyTextWatcher(editTextAddressStay));
        editTextEmergencyContact.addTextChangedListener(new MyTextWatcher(editTextEmergencyContact));
        editTextEmergencyName.addTextChangedListener(new MyTextWatcher(editTextEmergencyName));


        // Both dates default to today. Calendar.MONTH is zero-based, hence the + 1: month index 8
        // on day 7 gives "7/9/" followed by the year, with month "9" and date "7".
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        StartdateRef = day + "/" + (month + 1) + "/" + year;
        StartdateRefMonth = String.valueOf(month + 1);
        StartdateRefYear = String.valueOf(year);
        StartdateRefDate = String.valueOf(day);

        editTextStartDate.setText(StartdateRef);

        EndDateRef = day + "/" + (month + 1) + "/" + year;
        EnddateRefMonth = String.valueOf(month + 1);
        EnddateRefYear = String.valueOf(year);
        EnddateRefDate = String.valueOf(day);

        editTextEndDate.setText(EndDateRef);

        // The start picker always opens on today, not on the date already chosen.
        editTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar newCalendar = Calendar.getInstance();
                int year = newCalendar.get(Calendar.YEAR);
                int month = newCalendar.get(Calendar.MONTH);
                int day = newCalendar.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Log.d("DEBUG", "year: " + year + " month: " + month + " day: " + dayOfMonth);

                        StartdateRef = dayOfMonth + "/" + (month + 1) + "/" + year;
                        // The expression reduces to month + 1, the same one-based month written
                        // into StartdateRef.
                        StartdateRefMonth = String.valueOf(month + 1 + 1 - 1);
                        StartdateRefYear = String.valueOf(year);
                        StartdateRefDate = String.valueOf(dayOfMonth);
                        editTextStartDate.setText(StartdateRef);
                        // Dates are compared as year*10000 + month*100 + day integers. With the
                        // same year Y, an end on day 12 of month 3 gives Y*10000+312, which is
                        // below Y*10000+402 for a new start on day 2 of month 4, so the end date
                        // is moved up to the start. An end date on or after the new start is kept.
                        if (Integer.parseInt(EnddateRefYear) * 10000 + Integer.parseInt(EnddateRefMonth) * 100 + Integer.parseInt(EnddateRefDate)
                                < year * 10000 + (month + 1) * 100 + dayOfMonth) {
                            EndDateRef = StartdateRef;
                            EnddateRefMonth = StartdateRefMonth;
                            EnddateRefYear = StartdateRefYear;
                            EnddateRefDate = StartdateRefDate;
                            editTextEndDate.setText(EndDateRef);
                        }
                    }
                }, year, month, day);

                // Start date may go back at most one month
                newCalendar.add(Calendar.MONTH, -1);
                // The lower bound comes from the current time in milliseconds less one month,
                // including the time of day; there is no upper bound, so future dates stay
                // selectable.
                long startDate = newCalendar.getTimeInMillis();
                datePickerDialog.getDatePicker().setMinDate(startDate);

                datePickerDialog.show();

            }
        });


        editTextEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This branch runs only if StartdateRef is empty, which the shown code never
                // leaves it after setData.
                if (StartdateRef.equals("")) {
                    Toast.makeText(getActivity(), "Select Start Date First", Toast.LENGTH_SHORT).show();
                } else {

                    Calendar newCalendar = Calendar.getInstance();
                    int year = newCalendar.get(Calendar.YEAR);
                    int month = newCalendar.get(Calendar.MONTH);
                    int day = newCalendar.get(Calendar.DAY_OF_MONTH);

                    // Like the start picker, this dialog opens on today; the lower bound set below
                    // is what keeps the end date from falling before the start date.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                            Log.d("DEBUG", "year: " + year + " month: " + month + " day: " + dayOfMonth);
                            EndDateRef = dayOfMonth + "/" + (month + 1) + "/" + year;
                            // Reduces to month + 1, so EnddateRefMonth matches the one-based month
                            // shown in EndDateRef.
                            EnddateRefMonth = String.valueOf(month + 1 + 1 - 1);
                            EnddateRefYear = String.valueOf(year);
                            EnddateRefDate = String.valueOf(dayOfMonth);
                            editTextEndDate.setText(EndDateRef);
                        }
                    }, year, month, day);

                    // End date cannot be before the selected start date
                    newCalendar.set(Integer.parseInt(StartdateRefYear), Integer.parseInt(StartdateRefMonth) - 1, Integer.parseInt(StartdateRefDate));
                    // The set call changes only the date fields, so the bound keeps the current
                    // time of day. Month strings are one-based, hence the - 1 for Calendar.
                    long startDate = newCalendar.getTimeInMillis();
                    datePickerDialog.getDatePicker().setMinDate(startDate);

                    datePickerDialog.show();
                }
            }
        });
    }



    /**
     * Enables the permission button and shows the floating control only when the pending list is
     * non-empty. Its result lands after getData returns, so it overrides the synchronous button
     * changes made there. On failure, or on a null list (which throws and is caught), the controls
     * stay as findId left them: dimmed, disabled and hidden.
     */
    private void getOD_PermissionDataCheck() {
        RestClient restClient = new RestClient("http://od-service.example");
        restClient.getApiService().GetOD_ToGivePermission(CommonMethod.getEasno(getActivity())).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        list_od_permission = response.body().getCargo();

                        if (list_od_permission.size() > 0) {
                            btn_leave_permission.setAlpha(1.0f);
                            btn_leave_permission.setEnabled(true);
                            floatAcceptOD.setVisibility(View.VISIBLE);
                        } else {
                            btn_leave_permission.setAlpha(0.1f);
                            btn_leave_permission.setEnabled(false);
                            floatAcceptOD.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {

            }
        });
    }


    /**
     * Starts both remote lookups, then sets the button states. The lookups finish later and can
     * change the permission button again.
     */
    private void getData() {
        getReportingTo();
        getOD_PermissionDataCheck();
        // "N" enables the permission button at once, and "Y" dims and disables Done; any other
        // value changes nothing. The hour check below runs afterwards and sets Done again in every
        // case, so its result is what shows until a callback changes it.
        if(CommonMethod.getODA(getActivity()).equals("N")) {
            btn_leave_permission.setAlpha(1.0f);
            btn_leave_permission.setEnabled(true);
        }else if(CommonMethod.getODA(getActivity()).equals("Y")){
            btnDone.setAlpha(0.1f);
            btnDone.setEnabled(false);
        }

        Calendar currentDate = Calendar.getInstance();
        // Hour>6 && Hour<11 covers hours 7 to 10, so 10:59 gives 10 and enables Done, while 11:00
        // gives 11 and disables it. The hour is read once, when the view is created, and is not
        // rechecked while the screen stays open.
        int Hour=currentDate.get(Calendar.HOUR_OF_DAY);

        // Submitting is only enabled between 7 and 11 AM
        if (Hour>6 && Hour<11) {
            btnDone.setAlpha(1.0f);
            btnDone.setEnabled(true);
            btnDone.setText("Done");
        } else {
            btnDone.setText("Available b/w 7-11 AM");
            btnDone.setAlpha(0.1f);
            btnDone.setEnabled(false);
        }
    }

    /**
     * Besides binding views, this sets the starting look: the floating control and both empty
     * placeholders are hidden, and the permission button is dimmed and disabled until the pending
     * check answers.
     */
    private void findId() {

        inputLayoutTourDescription = (TextInputLayout) view.findViewById(R.id.input_layout_tour_des);
        inputLayoutStartDate = (TextInputLayout) view.findViewById(R.id.input_layout_startDate);
        inputLayoutEndDate = (TextInputLayout) view.findViewById(R.id.input_layout_endtDate);
        inputLayoutAgenda = (TextInputLayout) view.findViewById(R.id.input_layout_agenda);
        inputLayoutPlace = (TextInputLayout) view.findViewById(R.id.input_layout_place);
        inputLayoutAddressStay = (TextInputLayout) view.findViewById(R.id.input_layout_addStay);
        inputLayoutEmergencyName = (TextInputLayout) view.findViewById(R.id.input_layout_emergency_name);
        inputLayoutEmergencyContact = (TextInputLayout) view.findViewById(R.id.input_layout_ConPhoneNumber);


        editTextTourDescription = (EditText) view.findViewById(R.id.tour_des);
        editTextStartDate = (EditText) view.findViewById(R.id.startDate);
        editTextEndDate = (EditText) view.findViewById(R.id.endDate);
        editTextAgenda = (EditText) view.findViewById(R.id.agenda);
        editTextPlace = (EditText) view.findViewById(R.id.Place);
        editTextAddressStay = (EditText) view.findViewById(R.id.addStay);
        editTextEmergencyName = (EditText) view.findViewById(R.id.emergency_name);
        editTextEmergencyContact = (EditText) view.findViewById(R.id.ConPhoneNumber);

        radioAccessGroup = (RadioGroup) view.findViewById(R.id.radioAccessGroup);
        RBtn_Access = (RadioButton) view.findViewById(R.id.RBtn_Access);
        RBtn_NotAccess = (RadioButton) view.findViewById(R.id.RBtn_NotAccess);

        radioAccessGroupA = (RadioGroup) view.findViewById(R.id.radioAccessGroupA);
        RBtn_Applied= (RadioButton) view.findViewById(R.id.RBtn_Applied);
        RBtn_Accept = (RadioButton) view.findViewById(R.id.RBtn_Accept);

        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnDone = (Button) view.findViewById(R.id.btn_done);

        btn_leave_permission = (Button) view.findViewById(R.id.btn_od_permission);
        btn_applied_leave = (Button) view.findViewById(R.id.btn_applied_od);
        floatAcceptOD = (RelativeLayout) view.findViewById(R.id.floatAcceptOD);
        floatAcceptOD.setVisibility(View.GONE);
        bottomSheetODpermission = view.findViewById(R.id.bottom_sheet_od_permission);
        recycler_view_od_permission = (RecyclerView) view.findViewById(R.id.recyler_view_OD_permission);
        bottomSheetBehaviorODPermission = BottomSheetBehavior.from(bottomSheetODpermission);
        btn_od_apply_down = (ImageView) view.findViewById(R.id.btn_down_od_apply);
        btn_od_permission_down = (ImageView) view.findViewById(R.id.btn_down_od_permission);
        // The callback only logs state changes. Opening and closing is driven by the buttons and
        // the fetch callbacks through setState.
        bottomSheetBehaviorODPermission.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.d("Bottom", "HIDDEN");

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:

                        Log.d("Bottom", "EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:

                        Log.d("Bottom", "COLLAPSED");

                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:

                        Log.d("Bottom", "DRAGGING");

                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        Log.d("Bottom", "SETTLING");

                        break;
                    default:
                        Log.d("Bottom", "unknown");
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        bottomSheetODapplied = view.findViewById(R.id.bottom_sheet_od_apply);
        recyler_view_od_applied = (RecyclerView) view.findViewById(R.id.recyler_view_OD_apply);
        bottomSheetBehaviorODApplied = BottomSheetBehavior.from(bottomSheetODapplied);
        list_empty_applied_od = (RelativeLayout) view.findViewById(R.id.list_empty_applied_od);
        list_empty_applied_od.setVisibility(View.GONE);
        list_empty_od_pernission = (RelativeLayout) view.findViewById(R.id.list_empty_od_pernission);
        list_empty_od_pernission.setVisibility(View.GONE);
        btn_leave_permission.setAlpha(0.1f);
        btn_leave_permission.setEnabled(false);
    }

    /**
     * Each validator follows the same pattern: read the trimmed text into its m-field; if it is
     * empty, show an error and move focus there; otherwise disable the error so the layout drops
     * the error line.
     */
    private boolean validateTourDescription() {

        mTourDescription = editTextTourDescription.getText().toString().trim();

        if (mTourDescription.isEmpty()) {
            inputLayoutTourDescription.setError("Enter tour description");
            requestFocus(editTextTourDescription);
            return false;
        } else {
            inputLayoutTourDescription.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Empty only if the text is cleared, since setData and the pickers always fill it; the stored
     * text is d/m/y and is replaced by the background task before sending.
     */
    private boolean validateStartDate() {

        mStartDate = editTextStartDate.getText().toString().trim();

        if (mStartDate.isEmpty()) {
            inputLayoutStartDate.setError("Select start date");
            requestFocus(editTextStartDate);
            return false;
        } else {
            inputLayoutStartDate.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEndDate() {

        mEndDate = editTextEndDate.getText().toString().trim();

        if (mEndDate.isEmpty()) {
            inputLayoutEndDate.setError("Select End date");
            requestFocus(editTextEndDate);
            return false;
        } else {
            inputLayoutEndDate.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateAgenda() {

        mAgenda = editTextAgenda.getText().toString().trim();

        if (mAgenda.isEmpty()) {
            inputLayoutAgenda.setError("Enter Reason");
            requestFocus(editTextAgenda);
            return false;
        } else {
            inputLayoutAgenda.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePlace() {

        mPlace = editTextPlace.getText().toString().trim();

        if (mPlace.isEmpty()) {
            inputLayoutPlace.setError("Enter Place");
            requestFocus(editTextPlace);
            return false;
        } else {
            inputLayoutPlace.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateAddressOfStay() {

        mAddressOfStay = editTextAddressStay.getText().toString().trim();

        if (mAddressOfStay.isEmpty()) {
            inputLayoutAddressStay.setError("Enter address of stay");
            requestFocus(editTextAddressStay);
            return false;
        } else {
            inputLayoutAddressStay.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateContactPerson() {

        mContactPersonName = editTextEmergencyName.getText().toString().trim();

        if (mContactPersonName.isEmpty()) {
            inputLayoutEmergencyName.setError("Enter emergency contact person name");
            requestFocus(editTextEmergencyName);
            return false;
        } else {
            inputLayoutEmergencyName.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Length is counted in characters after trimming, with no digit check: "12345678" (8
     * characters) fails, and any 9-character text passes.
     */
    private boolean validateContactMobile() {

        mPersonNumber = editTextEmergencyContact.getText().toString().trim();

        if (mPersonNumber.isEmpty() || mPersonNumber.length() < 9) {
            inputLayoutEmergencyContact.setError("Enter emergency contact person Number");
            requestFocus(editTextEmergencyContact);
            return false;
        } else {
            inputLayoutEmergencyContact.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * Only when the field actually takes focus does the window switch to
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE. This overrides the hidden mode set in onCreateView for the
     * rest of the screen's life.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Takes the reporting value from the first cargo entry only. An empty cargo list throws inside
     * the try and is just printed, leaving reportingTo null, which submitForm checks before
     * sending.
     */
    private void getReportingTo() {

        RestClient restClient = new RestClient("http://od-service.example");
        restClient.getApiService().GetReportingTo(CommonMethod.getEasno(getActivity())).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {
                        reportingTo = response.body().getCargo().get(0).getReportingto();
                        Log.e("@@Leave#reporting to", reportingTo);

                    } else {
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
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed without pressing OK. OK replaces the flContent container with
     * a fresh instance of this fragment and adds it to the back stack, which resets the form; any
     * exception from that transaction, such as a missing activity, is ignored.
     */
    public void showAlertBox(String message, FragmentActivity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.flContent, new OutOfDutyFragment()).commit();
                        } catch (Exception e) {
                        }

                    }
                });
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it reads the fragment's m-fields, date parts and reportingTo directly;
     * submitForm fills them just before execute.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        /**
         * True only when executeHttpGet returned without throwing. A server reply that reports an
         * error in its text still counts as sent.
         */
        private boolean sent;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * String.valueOf turns null into the text "null", so a missing value is sent as those four
         * letters instead of throwing.
         */
        private String encodeParam(String value) throws UnsupportedEncodingException {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }

        @Override
        protected String doInBackground(Void... params) {

            // Returned unchanged if the request throws, and then shown to the user by
            // onPostExecute.
            String Result = "Server Error! Please try after Sometime";
            Log.e("@@@ResultSendView", mStartDate + " " + mEndDate);

            // Server expects month/day/year
            mStartDate = StartdateRefMonth + "/" + StartdateRefDate + "/" + StartdateRefYear;
            // Both dates are rebuilt from the stored parts, not from the d/m/y field text: day 5
            // of month 3 becomes "3/5/" followed by the year.
            mEndDate = EnddateRefMonth + "/" + EnddateRefDate + "/" + EnddateRefYear;

            Log.e("@@@ResultSendServer", mStartDate + " " + mEndDate);

            try {
                // Every value is URL-encoded as UTF-8, so the slashes in the dates go out as %2F
                // and spaces as '+'. Asno comes from CommonMethod.getEasno and HAsno from
                // reportingTo.
                Result = CustomHttpClient.executeHttpGet("http://od-service.example/Service.asmx/ODApp?Asno=" + encodeParam(CommonMethod.getEasno(getActivity()))
                        + "&HAsno=" + encodeParam(reportingTo) + "&TDesc=" + encodeParam(mTourDescription) + "&SDate=" + encodeParam(mStartDate) + "&EDate=" + encodeParam(mEndDate) + "&Agenda=" + encodeParam(mAgenda) + "&Places=" + encodeParam(mPlace) + "&access=" + encodeParam(mAccessable) + "&Address=" + encodeParam(mAddressOfStay) + "&ECPerson=" + encodeParam(mContactPersonName) + "&EContact=" + encodeParam(mPersonNumber));

                sent = true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Done is re-enabled here whatever the outcome. The getActivity checks skip the
            // dialogs if the fragment was detached while the request ran.
            btnDone.setText("Done");
            btnDone.setEnabled(true);
            Log.e("@@@ResultSend", result);
            if (!sent) {
                if (getActivity() != null)
                    CommonMethod.showAlert(result, getActivity());
                return;
            }
            if (getActivity() != null)
                showAlertBox("Successfully applied your OD ", getActivity());
        }
    }



    /**
     * Loads the user's own requests into the applied sheet with type "OD_Employee". A new adapter
     * is built on every call and stored in the shared static slot, and the sheet expands whether
     * the list has items or not.
     */
    private void getAppliedOD() {
        RestClient restClient = new RestClient("http://od-service.example");
        restClient.getApiService().GetAppliedOD(CommonMethod.getEasno(getActivity())).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        list_od_apply = response.body().getCargo();

                        // A null or empty list shows the placeholder instead; the sheet still
                        // expands so the placeholder can be seen.
                        if (list_od_apply != null && list_od_apply.size() > 0) {
                            list_empty_applied_od.setVisibility(View.GONE);
                            recyler_view_od_applied.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mleave_type = "OD_Employee";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_od_apply,mleave_type);
                            recyler_view_od_applied.setAdapter(attendance_leave_permission_adapter);
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_EXPANDED);

                            recyler_view_od_applied.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    // Returning false hides the keyboard without consuming the
                                    // touch, so the list still scrolls and items still respond.
                                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    return false;
                                }
                            });
                        } else {
                            list_empty_applied_od.setVisibility(View.VISIBLE);
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_EXPANDED);

                        }

                    } else {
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
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Built the same way as getOD_Permission but calls the history endpoint. It writes the same
     * static list_od_permission and fills the same RecyclerView, so whichever of the two ran last
     * decides what the sheet shows.
     */
    private void getOD_PermissionHistory() {
        RestClient restClient = new RestClient("http://od-service.example");
        restClient.getApiService().GetOD_ToGivePermissionHistory(CommonMethod.getEasno(getActivity())).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@Od_permission_List", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Od_permission_List", new Gson().toJson(response.body()));
                        list_od_permission = response.body().getCargo();

                        if (list_od_permission != null && list_od_permission.size() > 0) {
                            list_empty_od_pernission.setVisibility(View.GONE);
                            recycler_view_od_permission.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mleave_type  = "OD_HOD";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_od_permission,mleave_type);
                            recycler_view_od_permission.setAdapter(attendance_leave_permission_adapter);
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);

                            recycler_view_od_permission.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    return false;
                                }
                            });
                        } else {
                            // The permission sheet expands even when the list is empty, so the
                            // placeholder is visible.
                            list_empty_od_pernission.setVisibility(View.VISIBLE);
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);


                        }


                    } else {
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
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the requests waiting for this user's decision with type "OD_HOD". It runs from both
     * permission controls and from onResume after the detail screen signals.
     */
    private void getOD_Permission() {
        RestClient restClient = new RestClient("http://od-service.example");
        restClient.getApiService().GetOD_ToGivePermission(CommonMethod.getEasno(getActivity())).enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@Od_permission_List", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Od_permission_List", new Gson().toJson(response.body()));
                        list_od_permission = response.body().getCargo();

                        if (list_od_permission != null && list_od_permission.size() > 0) {
                            list_empty_od_pernission.setVisibility(View.GONE);
                            recycler_view_od_permission.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mleave_type  = "OD_HOD";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_od_permission,mleave_type);
                            recycler_view_od_permission.setAdapter(attendance_leave_permission_adapter);
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);

                            recycler_view_od_permission.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    return false;
                                }
                            });
                        } else {
                            list_empty_od_pernission.setVisibility(View.VISIBLE);
                            bottomSheetBehaviorODPermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehaviorODApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);


                        }


                    } else {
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
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * One watcher per field, routed by view id to the matching validator. The constructor is
     * private, so only this fragment creates them.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Runs after every change, including the programmatic setText calls in setData and the
         * pickers, so the date validators also refresh mStartDate and mEndDate at those moments.
         * An id that matches no case is ignored.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.tour_des:
                    validateTourDescription();
                    break;
                case R.id.startDate:
                    validateStartDate();
                    break;
                case R.id.endDate:
                    validateEndDate();
                    break;
                case R.id.agenda:
                    validateAgenda();
                    break;
                case R.id.Place:
                    validatePlace();
                    break;
                case R.id.addStay:
                    validateAddressOfStay();
                    break;
                case R.id.emergency_name:
                    validateContactPerson();
                    break;
                // Validating on each keystroke keeps the phone error visible until the ninth
                // character is typed.
                case R.id.ConPhoneNumber:
                    validateContactMobile();
                    break;
            }
        }
    }
}
