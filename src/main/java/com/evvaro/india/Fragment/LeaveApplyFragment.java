/*
 * Runs a leave-application screen. It collects number of days, start and end dates, reason,
 * address of stay, an emergency contact and a "charge given to" employee picked from a spinner,
 * checks them, and sends them as query parameters in one HTTP GET on a background task. Init calls
 * findId, getData, setData and setListner in that order; Retrofit callbacks then fill the spinner,
 * the permission button state, the used-leave count for the current year and reportingTo. Three
 * bottom sheets show leave detail, applied leaves and leaves awaiting permission, and each fetch
 * method collapses the other two before expanding its own. Fields and static lists carry state
 * between the callbacks, the validators and the sending task.
 */
package com.evvaro.india.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.Leave_OD_Detail_Activity;
import com.evvaro.india.Adapter.Attendance_Leave_Adapter;
import com.evvaro.india.Adapter.Attendance_Leave_Permission_Adapter;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveApplyFragment extends Fragment {
    View view;
    Context context;
    /**
     * Form values. Each validate method fills its field from the trimmed text of its input, and
     * sendInformationOnServer reads them. mStartDate and mEndDate are later overwritten there in
     * month/day/year form, so after a send they no longer hold the text shown in the date fields.
     */
    String mPersonNumber, mContactPersonName, mNumberOfDays, mStartDate, mEndDate, mReason, mEmployeeName, mEmployeeAsoNo, mAddressOfStay;
    EditText editTextNoOfDays, editTextStartDate, editTextEndDate, editTextReason, editTextEmergencyName, editTextEmergencyContact, editTextAddressStay;
    TextInputLayout inputLayoutNoOfDays, inputLayoutReason, inputLayoutStartDate, inputLayoutEndDate, inputLayoutEmergencyName, inputLayoutEmergencyContact, inputLayoutAddressStay;

    RadioGroup radioAccessGroup, radioAccessGroupA;
    RadioButton RBtn_Access, RBtn_NotAccess, RBtn_Applied, RBtn_Accept;
    BottomSheetBehavior bottomSheetBehavior, bottomSheetBehaviorLeaveApplied, bottomSheetBehaviorLeavePermission;
    View bottomSheet, bottomSheetLeavePermission, bottomSheetLeaveApplied;

    RecyclerView recycler_view_leave, recyler_view_leave_permission, recyler_view_leave_applied;
    String reportingTo, mleave_type;
    public String clickType;
    Attendance_Leave_Adapter attendance_leave_adapter;
    Attendance_Leave_Permission_Adapter attendance_leave_permission_adapter;
    private Button btnDone, btnCancel, btnShow_leave, btn_leave_permission, btn_applied_leave;
    ImageView btn_leave_apply_down, btn_leave_permission_down, btn_leave_detail_down;
    /**
     * Sent as the "access" parameter. The radioAccessGroup listener sets it to "Yes" when
     * RBtn_Access is checked and to "No" for any other checked id. It holds "Yes" until the user
     * changes the group.
     */
    String mAccessable = "Yes";
    /**
     * Chooses what btn_applied_leave opens: "Applied" fetches the user's applied leaves and
     * "Accept" fetches the permission history. The listener on radioAccessGroupA sets only these
     * two values, so one branch of that handler always runs.
     */
    String mCheckStatus = "Applied";
    /**
     * txt_1 to txt_15 are fifteen fixed slots. getLeaveLeftNumber gives the first num of them the
     * leave_icon_left background, and no_of_leave shows the count over 15.
     */
    TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_10, txt_11, txt_12, txt_13, txt_14, txt_15, no_of_leave;
    private ArrayAdapter adapter_employeeList;
    /**
     * Replaced on every successful response of getSpinnerEmployeeListItem. Being public and
     * static, it holds the latest response for every instance, not just this fragment.
     */
    public static List<LeaveModel.CargoBean> list_employee_List;
    MaterialSpinner spinnerChargeGiventoList;
    /**
     * Static lists shared by all instances. list_leave comes from getLeaveLeftNumber and
     * list_applied_leave from getAppliedLeave. list_leave_to_permission is written by
     * getLeavePermission, getLeavePermissionHistory and getLeavePermissionDataCheck, so it holds
     * whichever of those responses arrived last.
     */
    public static List<LeaveModel.CargoBean> list_leave, list_applied_leave, list_leave_to_permission;
    /**
     * EmployeeNameList and EmployeeAsoNoList are built side by side in one loop, so the same index
     * gives an employee's name and that employee's asno.
     */
    ArrayList<String> EmployeeNameList;
    ArrayList<String> EmployeeAsoNoList;
    /**
     * Holds the spinner position of the chosen employee. The field starts at 0, not -1, so before
     * any selection validateSpinnerCharge is stopped by the null mEmployeeName check, not by the
     * position check.
     */
    int spinner_select_position_Employee;
    /**
     * An empty string means no date has been picked yet. The end-date field refuses to open its
     * picker while StartdateRef is empty. The start picker checks EndDateRef before parsing the
     * end-date parts, so it never parses parts that were never set.
     */
    String StartdateRef = "";
    String EndDateRef = "";
    /**
     * Day, month and year of the picked dates, kept as separate strings with a 1-based month. They
     * are parsed back to ints to set the end picker's minimum date and to compare start and end,
     * and they are joined in month/day/year order when the form is sent.
     */
    String StartdateRefDate;
    String StartdateRefMonth;
    String StartdateRefYear;
    String EnddateRefDate;
    String EnddateRefMonth;
    String EnddateRefYear;
    /**
     * While true, getLeaveLeftNumber fills the slots and the list without expanding the
     * leave-detail sheet. That keeps the sheet closed during the first load. btnShow_leave sets it
     * to false before fetching so that an explicit tap opens the sheet.
     */
    boolean firstOpen;
    RelativeLayout list_empty_leave_permission, list_empty_leave_detail, list_empty_applied_leave, floatAcceptLeave;
    TextView txt_UserName, txt_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_leave_apply, container, false);

        // The keyboard starts hidden. requestFocus switches the mode to ALWAYS_VISIBLE only when a
        // validator moves focus to a field that failed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        firstOpen = true;
        // Clears the shared static marker, so the onResume branch runs only after OD_Check is set
        // to "Leave_detail" again.
        Leave_OD_Detail_Activity.OD_Check = "";
        // Init must run after inflation because findId reads every widget from the inflated view.
        Init();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
            // Both the static flag and the marker must match. Both are cleared first, so each
            // setting of them triggers one refresh of the permission list, not one on every later
            // resume.
            if (Leave_OD_Detail_Activity.flag_check_LeaveODDetal && Leave_OD_Detail_Activity.OD_Check.equals("Leave_detail")) {
                Leave_OD_Detail_Activity.flag_check_LeaveODDetal = false;
                firstOpen = true;
                Leave_OD_Detail_Activity.OD_Check = "";
                // A positive stored leave number is reset to 0 and recorded in the static
                // flag_leave_noti_check before the list loads. The same reset appears in every
                // handler that opens the permission or applied sheets.
                if (CommonMethod.getLeaveNumber(getActivity()) > 0) {
                    CommonMethod.saveLeaveNumber(getActivity(), 0);
                    flag_leave_noti_check = true;
                } else
                    flag_leave_noti_check = false;
                // getLeavePermission collapses the other sheets and expands the permission sheet,
                // even when the list is empty.
                getLeavePermission();
            }
    }

    /**
     * Static, so it is shared across instances. It is true only when the stored leave number was
     * above 0 just before the most recent reset in one of the sheet-opening paths.
     */
    public static boolean flag_leave_noti_check = false;

    /**
     * findId must come first because getData, setData and setListner all use the widget fields it
     * assigns. The network calls in getData and setData return later on callbacks, after
     * setListner has attached the click handlers.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void setListner() {

        // Anything other than RBtn_Access, such as RBtn_NotAccess, maps to "No".
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup_request, int checkedId) {

                if (checkedId == R.id.RBtn_Access) {
                    mAccessable = "Yes";
                } else {
                    mAccessable = "No";
                }
            }
        });

        // Only switches what the next tap on btn_applied_leave fetches. It does not refresh an
        // open sheet.
        radioAccessGroupA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup_request, int checkedId) {
                if (checkedId == R.id.RBtn_Applied) {
                    mCheckStatus = "Applied";
                } else {
                    mCheckStatus = "Accept";
                }
            }
        });


        // All checks and the send happen in submitForm, and nothing is sent unless every validator
        // passes.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel leaves the screen the same way as the system back key, using the
                // activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        btnShow_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle. From the collapsed state it fetches fresh data, and the
                // callback expands the sheet. From any other state the tap just collapses the
                // sheet without a request.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    firstOpen = false;
                    getLeaveLeftNumber();
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


        btn_applied_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle as btnShow_leave, but the list it loads depends on mCheckStatus. The
                // notification counter is reset in both branches before the fetch.
                if (mCheckStatus.equals("Applied")) {
                    if (CommonMethod.getLeaveNumber(getActivity()) > 0) {
                        CommonMethod.saveLeaveNumber(getActivity(), 0);
                        flag_leave_noti_check = true;
                    } else
                        flag_leave_noti_check = false;

                    // Only a collapsed sheet triggers a fetch. An expanded applied sheet is
                    // collapsed on the next tap.
                    if (bottomSheetBehaviorLeaveApplied.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        getAppliedLeave();
                    } else {
                        bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                } else if (mCheckStatus.equals("Accept")) {
                    if (CommonMethod.getLeaveNumber(getActivity()) > 0) {
                        CommonMethod.saveLeaveNumber(getActivity(), 0);
                        flag_leave_noti_check = true;
                    } else
                        flag_leave_noti_check = false;

                    // The "Accept" branch loads the history list into the same permission sheet
                    // that btn_leave_permission uses, so the two lists take turns in one
                    // RecyclerView.
                    if (bottomSheetBehaviorLeavePermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        getLeavePermissionHistory();
                    } else {
                        bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });


        // This floating view is made visible only by getLeavePermissionDataCheck when pending
        // requests exist. A tap behaves the same as btn_leave_permission.
        floatAcceptLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethod.getLeaveNumber(getActivity()) > 0) {
                    CommonMethod.saveLeaveNumber(getActivity(), 0);
                    flag_leave_noti_check = true;
                } else
                    flag_leave_noti_check = false;

                if (bottomSheetBehaviorLeavePermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    getLeavePermission();
                } else {
                    bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


        // Starts disabled in findId and is enabled only when getLeavePermissionDataCheck sees a
        // non-empty list, so this handler runs only after that check.
        btn_leave_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonMethod.getLeaveNumber(getActivity()) > 0) {
                    CommonMethod.saveLeaveNumber(getActivity(), 0);
                    flag_leave_noti_check = true;
                } else
                    flag_leave_noti_check = false;

                if (bottomSheetBehaviorLeavePermission.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    getLeavePermission();
                } else {
                    bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // The three down arrows only collapse their own sheet. They make no request and leave the
        // list contents in place.
        btn_leave_apply_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        btn_leave_permission_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        btn_leave_detail_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * The validators run in the order the fields appear and stop at the first failure, so only one
     * field shows an error and takes focus at a time. Each validator also copies its trimmed text
     * into the matching field, so the send uses values captured in this same pass.
     */
    private void submitForm() {
        // validate
        if (!validateNumberOfDays()) {
            return;
        }
        if (!validateStartDate()) {
            return;
        }
        if (!validateEndDate()) {
            return;
        }
        if (!validateReason()) {
            return;
        }
        if (!validateAddressOfStay()) {
            return;
        }
        if (!validateSpinnerCharge()) {
            return;
        }
        if (!validateContactPerson()) {
            return;
        }
        if (!validateContactMobile()) {
            return;
        }

        // A null reportingTo means the reporting-to response has not arrived or could not be read.
        // The method asks for it again and stops, so the user must press Done once more after that
        // response lands.
        if (reportingTo == null) {
            getReportingTo();
            Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is relabelled and disabled before the task starts, so repeated taps cannot
        // start a second send. onPostExecute restores the label and enables the button whether or
        // not the request went through.
        if (CommonMethod.isOnline(getActivity())) {
            btnDone.setText("Progress");
            btnDone.setEnabled(false);
            new sendInformationOnServer().execute();
        } else
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());


    }

    /**
     * Only checks for empty text after trimming. Any non-empty text passes, and the value is sent
     * as typed in the Nos parameter.
     */
    private boolean validateNumberOfDays() {
        mNumberOfDays = editTextNoOfDays.getText().toString().trim();
        if (mNumberOfDays.isEmpty()) {
            inputLayoutNoOfDays.setError("Enter number of days");
            requestFocus(editTextNoOfDays);
            return false;
        } else {
            // setErrorEnabled(false) removes the error message and the space it took up under the
            // field.
            inputLayoutNoOfDays.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateStartDate() {
        mStartDate = editTextStartDate.getText().toString().trim();
        // Date fields are filled by the pickers, so this is empty only before a start date is
        // chosen or after the text is cleared.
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
        // Also fails right after the start picker clears the end date because the new start is
        // later than it. That clearing fires the watcher, which then shows this error.
        if (mEndDate.isEmpty()) {
            inputLayoutEndDate.setError("Select End date");
            requestFocus(editTextEndDate);
            return false;
        } else {
            inputLayoutEndDate.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateReason() {
        mReason = editTextReason.getText().toString().trim();
        if (mReason.isEmpty()) {
            inputLayoutReason.setError("Enter Reason");
            requestFocus(editTextReason);
            return false;
        } else {
            inputLayoutReason.setErrorEnabled(false);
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

    private boolean validateContactMobile() {
        mPersonNumber = editTextEmergencyContact.getText().toString().trim();
        // Requires at least 9 characters after trimming, and the characters themselves are not
        // checked. For example "12345678" (8 characters) fails and "123456789" passes.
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
     * Unlike the text validators, this one is not run by any text watcher, so its error only
     * appears and clears when the form is submitted.
     */
    private boolean validateSpinnerCharge() {
        if (spinner_select_position_Employee == -1 || mEmployeeName == null) {
            spinnerChargeGiventoList.setError("Please select charge given to");
            requestFocus(spinnerChargeGiventoList);
            return false;
        } else {
            // Turns off the spinner's error label once a valid employee is chosen, so an earlier
            // "select charge" error disappears on the next submit.
            spinnerChargeGiventoList.setEnableErrorLabel(false);
        }
        return true;
    }

    /**
     * The keyboard is forced visible only when focus actually moved to the view. If requestFocus
     * returns false, the input mode is left as it was.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Starts the leave-count and reporting-to requests, wires a watcher to each text field and
     * sets up both date pickers. The watchers make each field re-check itself on every edit, so an
     * error shows as soon as a field is emptied and clears once it has text.
     */
    private void setData() {

        getLeaveLeftNumber();
        getReportingTo();

        editTextNoOfDays.addTextChangedListener(new MyTextWatcher(editTextNoOfDays));
        editTextStartDate.addTextChangedListener(new MyTextWatcher(editTextStartDate));
        editTextEndDate.addTextChangedListener(new MyTextWatcher(editTextEndDate));
        editTextReason.addTextChangedListener(new MyTextWatcher(editTextReason));
        editTextAddressStay.addTextChangedListener(new MyTextWatcher(editTextAddressStay));
        editTextEmergencyContact.addTextChangedListener(new MyTextWatcher(editTextEmergencyContact));
        editTextEmergencyName.addTextChangedListener(new MyTextWatcher(editTextEmergencyName));

        // The start picker opens on today's date. Its listener stores the pick in both display and
        // part form and may clear an end date that no longer fits.
        editTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.d("DEBUG", "year: " + year
                                        + " month: " + monthOfYear + " day: "
                                        + dayOfMonth);
                                // monthOfYear is 0-based, hence the +1. For example dayOfMonth 5
                                // and monthOfYear 2 give "5/3/" plus the year for display, and
                                // StartdateRefMonth = 2 + 2 - 1 = "3".
                                StartdateRef = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                StartdateRefMonth = String.valueOf(monthOfYear + 2 - 1);
                                StartdateRefYear = String.valueOf(year);
                                StartdateRefDate = String.valueOf(dayOfMonth);
                                editTextStartDate.setText(StartdateRef);
                                // Both dates are encoded as year*10000 + month*100 + day so that
                                // plain integer order matches date order. In the same year, an end
                                // of day 4 month 3 gives ...0304, which is less than a new start
                                // of day 5 month 3 at ...0305, so the end date is cleared and must
                                // be picked again.
                                if (!EndDateRef.equals("") && Integer.parseInt(EnddateRefYear) * 10000 + Integer.parseInt(EnddateRefMonth) * 100 + Integer.parseInt(EnddateRefDate) < year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth) {
                                    EndDateRef = "";
                                    editTextEndDate.setText("");
                                }
                            }

                        }, mYear, mMonth, mDay);
                // c was used only for the picker's first selection, so moving it back seven days
                // just sets the lower limit: a start date may be up to a week before today.
                c.add(Calendar.DATE, -7);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        editTextEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker needs the start date parts to set its minimum. Without a start
                // date it shows a toast and opens nothing.
                if (StartdateRef.equals("")) {
                    Toast.makeText(getActivity(), "Select Start Date First", Toast.LENGTH_SHORT).show();

                } else {
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // current year
                    int mMonth = c.get(Calendar.MONTH); // current month
                    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                    // date picker dialog
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    Log.d("DEBUG", "year: " + year
                                            + " month: " + monthOfYear + " day: "
                                            + dayOfMonth);
                                    // Stored in the same day/month/year display form and the same
                                    // 1-based part fields as the start date, which keeps the
                                    // comparison in the start picker and the send format
                                    // consistent.
                                    EndDateRef = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                    EnddateRefMonth = String.valueOf(monthOfYear + 2 - 1);
                                    EnddateRefYear = String.valueOf(year);
                                    EnddateRefDate = String.valueOf(dayOfMonth);
                                    editTextEndDate.setText(EndDateRef);

                                }

                            }, mYear, mMonth, mDay);
                    // Moves c to the chosen start date, turning the 1-based month back into
                    // Calendar's 0-based month with -1. The time of day stays at now. The
                    // resulting minimum stops the picker from offering an end date before the
                    // start.
                    c.set(Integer.parseInt(StartdateRefYear), Integer.parseInt(StartdateRefMonth) - 1, Integer.parseInt(StartdateRefDate));
                    datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePickerDialog.show();

                }
            }
        });

    }

    /**
     * Both calls are asynchronous and either may finish first. Neither depends on the other's
     * result.
     */
    private void getData() {

        getSpinnerEmployeeListItem();
        getLeavePermissionDataCheck();

    }

    /**
     * Looks up every widget once and sets starting visibility. Every later method assumes these
     * fields are non-null, so new widgets must be found here before Init moves on.
     */
    private void findId() {

        inputLayoutStartDate = (TextInputLayout) view.findViewById(R.id.input_layout_StartDate);
        inputLayoutEndDate = (TextInputLayout) view.findViewById(R.id.input_layout_EndDate);
        inputLayoutNoOfDays = (TextInputLayout) view.findViewById(R.id.input_layout_no_of_days);
        inputLayoutReason = (TextInputLayout) view.findViewById(R.id.input_layout_reason);
        inputLayoutAddressStay = (TextInputLayout) view.findViewById(R.id.input_layout_addStay);
        inputLayoutEmergencyName = (TextInputLayout) view.findViewById(R.id.input_layout_emergency_name);
        inputLayoutEmergencyContact = (TextInputLayout) view.findViewById(R.id.input_layout_ConPhoneNumber);

        editTextStartDate = (EditText) view.findViewById(R.id.StartDate);
        editTextEndDate = (EditText) view.findViewById(R.id.EndDate);
        editTextNoOfDays = (EditText) view.findViewById(R.id.no_of_days);
        editTextReason = (EditText) view.findViewById(R.id.Reason);
        editTextAddressStay = (EditText) view.findViewById(R.id.addStay);
        editTextEmergencyName = (EditText) view.findViewById(R.id.emergency_name);
        editTextEmergencyContact = (EditText) view.findViewById(R.id.ConPhoneNumber);

        radioAccessGroup = (RadioGroup) view.findViewById(R.id.radioAccessGroup);
        RBtn_Access = (RadioButton) view.findViewById(R.id.RBtn_Access);
        RBtn_NotAccess = (RadioButton) view.findViewById(R.id.RBtn_NotAccess);

        radioAccessGroupA = (RadioGroup) view.findViewById(R.id.radioAccessGroupA);
        RBtn_Applied = (RadioButton) view.findViewById(R.id.RBtn_Applied);
        RBtn_Accept = (RadioButton) view.findViewById(R.id.RBtn_Accept);

        // Get the bottom sheet view
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheetLeavePermission = view.findViewById(R.id.bottom_sheet_leave_permission);
        bottomSheetLeaveApplied = view.findViewById(R.id.bottom_sheet_leave_apply);

        // Init the behavior
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Each sheet has its own behavior object. The fetch methods set all three on every
        // response, so at most one of them is left expanded by this code.
        bottomSheetBehaviorLeaveApplied = BottomSheetBehavior.from(bottomSheetLeaveApplied);
        bottomSheetBehaviorLeavePermission = BottomSheetBehavior.from(bottomSheetLeavePermission);

        // list of leave detail
        recycler_view_leave = (RecyclerView) view.findViewById(R.id.no_of_leave_recycler_view);

        // list of leave permission
        recyler_view_leave_permission = (RecyclerView) view.findViewById(R.id.recyler_view_leave_permission);
        // list of leave applied
        recyler_view_leave_applied = (RecyclerView) view.findViewById(R.id.recyler_view_leave_apply);

        // btn buttom bar
        btnShow_leave = (Button) view.findViewById(R.id.btn_leave_detail);

        // btn below the buttom bar
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnDone = (Button) view.findViewById(R.id.btn_done);
        btn_leave_permission = (Button) view.findViewById(R.id.btn_leave_permission);
        // Dimmed to 10% opacity and disabled until getLeavePermissionDataCheck finds at least one
        // pending request.
        btn_leave_permission.setAlpha(.10f);
        btn_leave_permission.setEnabled(false);
        btn_applied_leave = (Button) view.findViewById(R.id.btn_applied_leave);

        // show leave number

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

        // btn down of all bottom sheets
        btn_leave_apply_down = (ImageView) view.findViewById(R.id.btn_down_leave_apply);
        btn_leave_permission_down = (ImageView) view.findViewById(R.id.btn_down_leave_permmission);
        btn_leave_detail_down = (ImageView) view.findViewById(R.id.btn_down_leave_detail);

        list_empty_applied_leave = (RelativeLayout) view.findViewById(R.id.list_empty_applied_leave);
        list_empty_leave_permission = (RelativeLayout) view.findViewById(R.id.list_empty_leave_permission);
        list_empty_leave_detail = (RelativeLayout) view.findViewById(R.id.list_empty_leave_detail);

        // The empty-state placeholders start hidden. Each fetch shows its own placeholder only
        // when its response list turns out to be empty.
        list_empty_applied_leave.setVisibility(View.GONE);
        list_empty_leave_permission.setVisibility(View.GONE);
        list_empty_leave_detail.setVisibility(View.GONE);


        // spinner employee list
        spinnerChargeGiventoList = (MaterialSpinner) view.findViewById(R.id.input_drop_down_charge);
        // padding in spinner text
        spinnerChargeGiventoList.setPaddingSafe(-5, 0, 0, 0);
        // align spinner text to the start
        spinnerChargeGiventoList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        floatAcceptLeave = (RelativeLayout) view.findViewById(R.id.floatAcceptLeave);
        // Hidden until getLeavePermissionDataCheck reports a non-empty list.
        floatAcceptLeave.setVisibility(View.GONE);
    }

    /**
     * Takes reportingto from the first element of the cargo list. An empty or null list throws
     * inside the try, is printed and leaves reportingTo null, which submitForm then handles by
     * fetching again.
     */
    private void getReportingTo() {
        RestClient leaveId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = leaveId.getApiService().GetReportingTo(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        reportingTo = response.body().getCargo().get(0).getReportingto();
                        Log.e("@@Leave#reporting to", reportingTo);
                    } else {
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        // A null body shows a toast. The surrounding try/catch keeps any exception
                        // in the callback from leaving onResponse.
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
     * Loads the user's applied leaves into the applied sheet. A non-empty list gets a fresh
     * adapter in "Leave_Employee" mode, and an empty list shows the placeholder. Either way the
     * other two sheets are collapsed and this one is expanded.
     */
    private void getAppliedLeave() {

        RestClient leaveId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = leaveId.getApiService().GetAppliedLeave(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        list_applied_leave = response.body().getCargo();
                        if (list_applied_leave != null && list_applied_leave.size() > 0) {
                            list_empty_applied_leave.setVisibility(View.GONE);
                            recyler_view_leave_applied.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // The same adapter class receives "Leave_HOD" in the permission
                            // methods. This string is the only thing telling it which of the two
                            // lists it is showing.
                            mleave_type = "Leave_Employee";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_applied_leave, mleave_type);
                            recyler_view_leave_applied.setAdapter(attendance_leave_permission_adapter);
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_EXPANDED);
                            // A new touch listener is set on each load, replacing the previous
                            // one. It hides the keyboard when the list is touched.
                            recyler_view_leave_applied.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    // Returning false leaves the touch unconsumed, so the
                                    // RecyclerView still scrolls and its items still get clicks
                                    // after the keyboard is hidden.
                                    return false;
                                }
                            });

                        } else {
                            // The sheet still expands when there are no entries, so the user sees
                            // the empty-state placeholder instead of nothing happening.
                            list_empty_applied_leave.setVisibility(View.VISIBLE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_EXPANDED);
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
     * Matches getLeavePermission step for step except for the endpoint,
     * GetLeaveToGivePermissionHistory. Both write list_leave_to_permission and fill the same
     * permission sheet, so whichever runs last decides what it shows.
     */
    private void getLeavePermissionHistory() {

        RestClient leaveId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = leaveId.getApiService().GetLeaveToGivePermissionHistory(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {
                        Log.d("@@Leave Accept List", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Leave Accept List", new Gson().toJson(response.body()));
                        list_leave_to_permission = response.body().getCargo();

                        // The null check guards size(). A null cargo list is treated as empty and
                        // shows the placeholder.
                        if (list_leave_to_permission != null && list_leave_to_permission.size() > 0) {

                            list_empty_leave_permission.setVisibility(View.GONE);
                            recyler_view_leave_permission.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mleave_type = "Leave_HOD";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_leave_to_permission, mleave_type);
                            recyler_view_leave_permission.setAdapter(attendance_leave_permission_adapter);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            // setAdapter already binds the new adapter's data, so this notify just
                            // repeats the refresh for the adapter created a few lines above.
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            recyler_view_leave_permission.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    return false;
                                }
                            });

                        } else {
                            list_empty_leave_permission.setVisibility(View.VISIBLE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_EXPANDED);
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
     * Fetches the requests awaiting this user's permission and shows them in "Leave_HOD" mode. It
     * is called from onResume, btn_leave_permission and floatAcceptLeave.
     */
    private void getLeavePermission() {

        RestClient leaveId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = leaveId.getApiService().GetLeaveToGivePermission(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {
                        Log.d("@@Leave Accept List", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Leave Accept List", new Gson().toJson(response.body()));
                        list_leave_to_permission = response.body().getCargo();

                        // Same rule as the history list: a null or empty list shows
                        // list_empty_leave_permission and still expands the sheet.
                        if (list_leave_to_permission != null && list_leave_to_permission.size() > 0) {
                            list_empty_leave_permission.setVisibility(View.GONE);
                            recyler_view_leave_permission.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mleave_type = "Leave_HOD";
                            attendance_leave_permission_adapter = new Attendance_Leave_Permission_Adapter(getActivity(), list_leave_to_permission, mleave_type);
                            recyler_view_leave_permission.setAdapter(attendance_leave_permission_adapter);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_EXPANDED);
                            attendance_leave_permission_adapter.notifyDataSetChanged();
                            recyler_view_leave_permission.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    return false;
                                }
                            });
                        } else {
                            list_empty_leave_permission.setVisibility(View.VISIBLE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_EXPANDED);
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
     * The year comes from the device calendar at call time and is sent as a string. The count
     * therefore covers the current calendar year only.
     */
    private void getLeaveLeftNumber() {

        RestClient leaveId = new RestClient("http://leave-service.example");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Call<LeaveModel> callType = leaveId.getApiService().GetLeaveLeftNumber
                (CommonMethod.getEasno(getActivity()), String.valueOf(year));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        list_leave = response.body().getCargo();
                        // The count is the number of entries in the list. For example 4 entries
                        // give "Leave Detail : 4/15" and mark slots txt_1 to txt_4. A null list
                        // throws here and is caught, leaving the slots and text unchanged.
                        int num = list_leave.size();
                        no_of_leave.setText("Leave Detail : " + num + "/15");
                        // Each branch marks slots 1 to num, and any count of 15 or more marks all
                        // fifteen. Backgrounds are only set here, never reset, so marks stay
                        // across repeated calls on the same view.
                        if (num == 0) {
                            // no leave taken, nothing to mark
                        } else if (num == 1) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 2) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 3) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 4) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 5) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 6) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 7) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 8) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 9) {
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                        } else if (num == 10) {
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
                        } else if (num == 11) {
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
                        } else if (num == 12) {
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
                        } else if (num == 13) {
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
                        } else if (num == 14) {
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
                        } else if (num >= 15) {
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

                        // Rebuilds the adapter on every call. swapAdapter and then setAdapter both
                        // bind it, and the second call also clears the view pool.
                        if (list_leave.size() > 0) {
                            attendance_leave_adapter = new Attendance_Leave_Adapter(getActivity(), list_leave);
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
                            recycler_view_leave.setLayoutManager(llm);
                            // setHasFixedSize tells the RecyclerView that adapter changes do not
                            // alter its own size, so it skips relayout on data changes.
                            recycler_view_leave.setHasFixedSize(true);
                            recycler_view_leave.swapAdapter(attendance_leave_adapter, false);
                            recycler_view_leave.setAdapter(attendance_leave_adapter);
                            attendance_leave_adapter.notifyDataSetChanged();

                            // Sheets are only moved after an explicit tap, when firstOpen is
                            // false. The first load from setData fills the list without opening
                            // anything.
                            if (!firstOpen) {
                                list_empty_leave_detail.setVisibility(View.GONE);
                                bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }

                            Log.d("@@@Leave_AttendanceList", String.valueOf(num));
                        } else {
                            // Same gate for the empty case: the placeholder and the expanded sheet
                            // appear only after a tap, not during the first load.
                            if (!firstOpen) {
                                list_empty_leave_detail.setVisibility(View.VISIBLE);
                                bottomSheetBehaviorLeavePermission.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottomSheetBehaviorLeaveApplied.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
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
     * Shows a dialog that cannot be cancelled and has a single OK button. This is the only way the
     * success message can be dismissed.
     */
    public void showAlertBox(String msg, FragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // OK replaces the flContent container with a new instance of this fragment
                        // and adds the step to the back stack. The new instance starts with an
                        // empty form and runs every Init fetch again.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.flContent, new LeaveApplyFragment()).commit();
                    }
                });
        // builder.show() is wrapped so that an exception while showing the dialog is printed and
        // does not crash the task's completion.
        try {
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the "charge given to" spinner with employee names. The selection listener is attached
     * inside the response, so no selection can be recorded before the list has loaded.
     */
    private void getSpinnerEmployeeListItem() {

        RestClient employeeId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = employeeId.getApiService().GetEmployee_List_SpinnerItem(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, retrofit2.Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {

                        list_employee_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        EmployeeNameList = new ArrayList<String>();
                        EmployeeAsoNoList = new ArrayList<String>();
                        // Builds both lists in response order from the same loop, so the spinner
                        // index maps to the matching name and asno.
                        for (int i = 0; i < list_employee_List.size(); i++) {
                            EmployeeNameList.add(list_employee_List.get(i).getEmployeename());
                            EmployeeAsoNoList.add(list_employee_List.get(i).getasno());
                        }

                        adapter_employeeList = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, EmployeeNameList);
                        adapter_employeeList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerChargeGiventoList.setAdapter(adapter_employeeList);
                        spinnerChargeGiventoList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position is stored before the lookups. An index outside the
                                // lists, such as -1, throws inside the try, and the empty catch
                                // leaves the previous mEmployeeName and mEmployeeAsoNo in place.
                                spinner_select_position_Employee = position;
                                try {
                                    mEmployeeName = EmployeeNameList.get(spinner_select_position_Employee);
                                    mEmployeeAsoNo = EmployeeAsoNoList.get(spinner_select_position_Employee);
                                    // Shows the picked name and asno as a toast on every
                                    // selection. The send task puts only mEmployeeName into its
                                    // query, as ChG.
                                    Toast.makeText(getActivity(), "Employee Code and name " + mEmployeeName + " " + mEmployeeAsoNo, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else {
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
     * String.valueOf turns a null into the text "null" before encoding. Encoding uses UTF-8 form
     * rules, so a space becomes "+" and "5/3" becomes "5%2F3".
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Sends the application off the main thread and reports back on it. One instance is created
     * per submit, and execute may run only once on it.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        /**
         * False by default. It is set to true only when executeHttpGet returns without throwing,
         * and onPostExecute uses it to choose between the error and success dialogs.
         */
        private boolean sent;

        //This method will be called before performing task
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //This method will run in background and perform task
        @Override
        protected String doInBackground(Void... arg0) {

            // This message is what the user sees if any exception below stops the request before
            // result is reassigned.
            String result = "Server Error! Please try after Sometime";

            Log.e("@@@ResultSendView", mStartDate + " " + mEndDate);
            // Rebuilds both dates in month/day/year order from the parts. For example start day 5
            // month 3 becomes "3/5/" plus the year, while the field shows "5/3/". These fields are
            // written here on the background thread.
            mStartDate = StartdateRefMonth + "/" + StartdateRefDate + "/" + StartdateRefYear;
            mEndDate = EnddateRefMonth + "/" + EnddateRefDate + "/" + EnddateRefYear;
            Log.e("@@@ResultSendServer", mStartDate + " " + mEndDate);
            try {
                // Every value goes through encodeParam, so slashes in dates and spaces in the
                // reason or address are escaped. HAsno carries reportingTo, which submitForm
                // checked for null.
                result = CustomHttpClient.executeHttpGet("http://leave-service.example/Service.asmx/LeaveApp?"
                        + "Asno=" + encodeParam(CommonMethod.getEasno(getActivity()))
                        + "&HAsno=" + encodeParam(reportingTo)
                        + "&Nos=" + encodeParam(mNumberOfDays)
                        + "&SDate=" + encodeParam(mStartDate)
                        + "&EDate=" + encodeParam(mEndDate)
                        + "&Reason=" + encodeParam(mReason)
                        + "&access=" + encodeParam(mAccessable)
                        + "&Address=" + encodeParam(mAddressOfStay)
                        + "&ECPerson=" + encodeParam(mContactPersonName)
                        + "&EContact=" + encodeParam(mPersonNumber)
                        + "&ChG=" + encodeParam(mEmployeeName)
                );
                // Marks only that the request returned. The text of result is not inspected, so
                // whatever the server replied still leads to the success dialog.
                sent = true;

                Log.e("@@@ResultSendServer",
                        CommonMethod.getEasno(getActivity()) + " "
                                + reportingTo + " "
                                + mNumberOfDays + " "
                                + mStartDate + " "
                                + mEndDate + " "
                                + mReason + " "
                                + mAccessable + " "
                                + mAddressOfStay + " "
                                + mContactPersonName + " "
                                + mPersonNumber + " "
                                + mEmployeeName
                );

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        //This method will be called after background execuetion completed
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground. The button is restored first, whatever
            // the outcome.
            super.onPostExecute(result);
            Log.e("@@@ResultSend", result);
            btnDone.setText("Done");
            btnDone.setEnabled(true);

            Log.e("@@@ResultSend", result);
            // When the request threw, result still holds the default server-error message and is
            // shown with CommonMethod.showAlert. The early return skips the success dialog.
            if (!sent) {
                if (getActivity() != null)
                    CommonMethod.showAlert(result, getActivity());
                return;
            }
            // The getActivity() checks skip every dialog when the fragment is no longer attached
            // by the time the request finishes.
            if (getActivity() != null)
                showAlertBox("Successfully applied for your leave ", getActivity());

        }
    }


    /**
     * One instance per text field. afterTextChanged runs the validator that matches the watched
     * view's id. The constructor is private, so only this fragment creates them, in setData.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        /**
         * beforeTextChanged and onTextChanged are required by the TextWatcher interface but do
         * nothing. All work happens once the edit has been applied.
         */
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Dispatches on the id of the view passed to the constructor, not on the Editable. Ids
            // not listed here do nothing.
            switch (view.getId()) {
                case R.id.no_of_days:
                    validateNumberOfDays();
                    break;

                case R.id.StartDate:
                    validateStartDate();
                    break;
                case R.id.EndDate:
                    validateEndDate();
                    break;
                case R.id.Reason:
                    validateReason();
                    break;
                case R.id.addStay:
                    validateAddressOfStay();
                    break;
                case R.id.emergency_name:
                    validateContactPerson();
                    break;
                case R.id.ConPhoneNumber:
                    validateContactMobile();
                    break;
            }
        }
    }

    /**
     * Calls the same GetLeaveToGivePermission endpoint as getLeavePermission, but only enables or
     * disables btn_leave_permission and floatAcceptLeave without opening a sheet. It also
     * overwrites list_leave_to_permission.
     */
    private void getLeavePermissionDataCheck() {
        RestClient leaveId = new RestClient("http://leave-service.example");
        Call<LeaveModel> callType = leaveId.getApiService().GetLeaveToGivePermission(CommonMethod.getEasno(getActivity()));
        callType.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {

                    if (response.body() != null) {
                        Log.d("@@Leave Accept List", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Leave Accept List", new Gson().toJson(response.body()));
                        list_leave_to_permission = response.body().getCargo();

                        // There is no null check here. A null list makes size() throw into the
                        // catch below, and the button keeps its earlier state.
                        if (list_leave_to_permission.size() > 0) {
                            btn_leave_permission.setAlpha(1.0f);
                            btn_leave_permission.setEnabled(true);
                            floatAcceptLeave.setVisibility(View.VISIBLE);
                        } else {
                            btn_leave_permission.setAlpha(.10f);
                            btn_leave_permission.setEnabled(false);
                            floatAcceptLeave.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored with no toast, so the permission button stays as findId left
            // it: dimmed and disabled.
            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {

            }
        });
    }
}
