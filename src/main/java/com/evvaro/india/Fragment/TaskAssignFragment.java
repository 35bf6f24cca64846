/*
 * Presents a form for creating a task and sends it to a web service as an HTTP GET request.
 * onCreateView inflates the layout, and Init wires it in a fixed order: view lookup, spinner
 * loading, picker and watcher setup, then the toggle and button listeners. The priority list is
 * fixed, while the type and assignee lists are fetched asynchronously through Retrofit. Pickers
 * store date and time parts in string fields, spinner listeners store the chosen values, and the
 * text validators copy trimmed input into the m-prefixed fields. Done runs the validators in
 * order; if all pass and the device is online, an AsyncTask rebuilds the values, sends the request
 * and shows a result dialog whose OK opens a fresh form.
 */
package com.evvaro.india.Fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.evvaro.india.Pozo.CalendarModel;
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

/**
 * All form state lives in instance fields shared by the UI listeners, the validators and the
 * background sender, which reads them again when it builds the request.
 */
public class TaskAssignFragment extends Fragment {
    View view;
    Context context;
    RadioGroup radioAccessGroup;
    RadioButton RBtn_Access, RBtn_Others;
    EditText editTextStartDate, editTextTime, editTextRemark, editTextDescription, editTextRemDate, editTextRemTime, editTexRemark;
    CheckBox Check_Remaindar;
    LinearLayout RemParent;
    MaterialSpinner spinnerType, spinnerPriority, spinnerOther;

    private ArrayAdapter adapter_TypeList;
    /**
     * Selected spinner indexes. The validators treat -1 as no selection; as int fields they start
     * at 0 until a selection listener stores a position.
     */
    int spinner_select_position_Type, spinner_select_position_Prority, spinner_select_position_Other;
    /**
     * Parallel lists filled from the assignee response. Index i of OtherListAsoNo and of
     * OtherListName come from the same cargo entry, so one spinner position selects both values.
     */
    ArrayList<String> TypeList, PriorityList,OtherListAsoNo,OtherListName;
    private ArrayAdapter adapter_PriorityList,adapter_OtherList;

    private Button btnCancel, btnDone;
    private TextView textDate;
    /**
     * Parts of the chosen due and reminder dates and times, kept as unpadded strings from the
     * pickers; the sender joins them into month/day/year and hour:minute:00. The reminder date
     * picker refuses to open while dueYear is null or empty.
     */
    String dueDAy, dueMonth, dueYear, dueAMPM, dueHour, dueMinute, amPm, remDAy, remMonth, remYear, remAMPM, remHour, remMinute;

    /**
     * Values sent to the service. mAssignTo is M until the radio group picks another button, which
     * sets O; mCheckRem follows the reminder checkbox; mOtherAsno stays empty until an entry in
     * the other spinner is selected.
     */
    String mJobNo, mType, mAsNumber, mRemark, mDescription, mPrority, mRemDate, mRemTime,
            mAssignTo = "M", mCheckRem="N", mOtherAsno="", mOtherEmpName="", mAssignStatus, mRemStatus="N", mDueTime ,
            mDueDate ;

    /**
     * Static, so the last fetched lists are shared by every instance of this fragment and are
     * replaced by each new response.
     */
    public static List<CalendarModel.CargoBean> list_type, list_Other;
    public static boolean Show_alert=false, firstDone = false;


        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft keyboard starts hidden; requestFocus switches it to always visible once
        // validation moves focus to a field.
        view = inflater.inflate(R.layout.activity_task_assign_fragment, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }

    TextInputLayout inputLayoutStartDate, inputLayoutTime, inputLayoutRemark, inputLayoutDescription, inputLayoutRemDate, inputLayoutRemTime;

    /**
     * findId must run first because every later step dereferences the views it looks up. getData
     * then fills the spinners, setData installs the pickers and watchers, and setListner adds the
     * toggles and buttons.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void setListner() {
        // Choosing the first radio button hides the assignee spinner and sends Assign=M. Any other
        // choice shows the spinner and sends Assign=O, which also makes validateOther require a
        // selection.
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.RBtn_Access){
                    mAssignTo = "M";
                    spinnerOther.setVisibility(View.GONE);
                }else{
                    spinnerOther.setVisibility(View.VISIBLE);
                    mAssignTo = "O";

                }
            }
        });
        // The checkbox both toggles the reminder panel and sets mCheckRem, which switches the
        // reminder date and time validators on or off.
        Check_Remaindar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckRem ="Y";
                    RemParent.setVisibility(View.VISIBLE);
                } else {
                    mCheckRem ="N";
                    RemParent.setVisibility(View.GONE);
                }
            }
        });
        // Done only starts submitForm; the button is disabled there, and only once a request is
        // actually sent.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the form through the activity's back handling without sending
                // anything.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Each validator returns false after showing an error and moving focus to its field, and
     * clears the error otherwise. The text validators also copy the trimmed input into the
     * matching m-prefixed field, which is the only way subject and description reach the request.
     */
    private boolean validateType() {
        if (spinner_select_position_Type == -1) {
            spinnerType.setError("Please select type of task");
            requestFocus(spinnerType);
            return false;
        } else {
            spinnerType.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validatePrority() {
        if (spinner_select_position_Prority == -1) {
            spinnerPriority.setError("Please select periority of task");
            requestFocus(spinnerPriority);
            return false;
        } else {
            spinnerPriority.setEnableErrorLabel(false);
        }
        return true;
    }

    /**
     * Checked only when the task goes to someone else; with Assign M it always passes.
     */
    private boolean validateOther() {
        if (!mAssignTo.equals("M")) {
            if (spinner_select_position_Other == -1) {
                spinnerOther.setError("Please select assign to");
                requestFocus(spinnerOther);
                return false;
            } else {
                spinnerOther.setEnableErrorLabel(false);
            }
        }
        return true;
    }

    private boolean validateDueDate() {
        mDueDate = editTextStartDate.getText().toString().trim();
        if (mDueDate.isEmpty()) {
            inputLayoutStartDate.setError("Select due date");
            requestFocus(editTextStartDate);
            return false;
        } else {
            inputLayoutStartDate.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateDueTime() {
        mDueTime = editTextTime.getText().toString().trim();
        if (mDueTime.isEmpty()) {
            inputLayoutTime.setError("Select due time");
            requestFocus(editTextTime);
            return false;
        } else {
            inputLayoutTime.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateRemark() {
        mRemark = editTextRemark.getText().toString().trim();
        if (mRemark.isEmpty()) {
            inputLayoutRemark.setError("Enter Subject");
            requestFocus(editTextRemark);
            return false;
        } else {
            inputLayoutRemark.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateDescription() {
        mDescription = editTextDescription.getText().toString().trim();
        if (mDescription.isEmpty()) {
            inputLayoutDescription.setError("Enter Description");
            requestFocus(editTextDescription);
            return false;
        } else {
            inputLayoutDescription.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Both reminder checks pass without reading their fields while the checkbox is off, so hidden
     * reminder inputs never block submission.
     */
    private boolean validateRemDate() {
        if (mCheckRem.equals("Y")) {
            mRemDate = editTextRemDate.getText().toString().trim();
            if (mRemDate.isEmpty()) {
                inputLayoutRemDate.setError("Enter Date for ramainder");
                requestFocus(editTextRemDate);
                return false;
            } else {
                inputLayoutRemDate.setErrorEnabled(false);
            }
        }
        return true;
    }
    private boolean validateRemTime() {
        if (mCheckRem.equals("Y")) {
            mRemTime = editTextRemTime.getText().toString().trim();
            if (mRemTime.isEmpty()) {
                inputLayoutRemTime.setError("Enter Time for ramainder");
                requestFocus(editTextRemTime);
                return false;
            } else {
                inputLayoutRemTime.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * The soft input mode changes only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void setData() {
        // The header label reads CommonMethod.date right after CommonMethod.findDate() runs, so
        // that call must stay first.
        CommonMethod.findDate();
        textDate.setText("Date : " + CommonMethod.date);
        // Each input gets its own watcher, so any text change, including text set by a picker,
        // reruns that field's validator and shows or clears its error at once.
        editTextStartDate.addTextChangedListener(new MyTextWatcher(editTextStartDate));
        editTextTime.addTextChangedListener(new MyTextWatcher(editTextTime));
        editTextRemark.addTextChangedListener(new MyTextWatcher(editTextRemark));
        editTextDescription.addTextChangedListener(new MyTextWatcher(editTextDescription));
        editTextRemDate.addTextChangedListener(new MyTextWatcher(editTextRemDate));
        editTextRemTime.addTextChangedListener(new MyTextWatcher(editTextRemTime));
        editTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, and the callback turns the zero-based month
                // into a 1-based one. For example, selectedmonth 2 and selectedday 5 store
                // dueMonth 3 and dueDAy 5 and display 5/3/Y, while the sender later sends 3/5/Y.
                Calendar mCurrentDate = Calendar.getInstance();
                int mYear = mCurrentDate.get(Calendar.YEAR);
                int mMonth = mCurrentDate.get(Calendar.MONTH);
                int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        dueMonth = String.valueOf(selectedmonth + 1);
                        Log.d("DEBUG", "year: " + selectedyear + " month: " + selectedmonth + " day: " + selectedday);
                        String selectedDate = selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear;
                        dueDAy = String.valueOf(selectedday);
                        dueYear = String.valueOf(selectedyear);
                        editTextStartDate.setText(selectedDate);
                    }
                }, mYear, mMonth, mDay);
                mCurrentDate.add(Calendar.MONTH, 0);
                // Due date cannot be in the past
                mDatePicker.getDatePicker().setMinDate(mCurrentDate.getTimeInMillis());
                mDatePicker.show();
            }
        });

        editTextRemDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The allowed reminder range depends on the due date parts, so until a due date is
                // picked only a toast is shown.
                if (dueYear == null || dueYear.equals("")){
                    Toast.makeText(getActivity(), "Select Due Date First", Toast.LENGTH_SHORT).show();
                }else {
                    Calendar mCurrentDate = Calendar.getInstance();
                    int mYear = mCurrentDate.get(Calendar.YEAR);
                    int mMonth = mCurrentDate.get(Calendar.MONTH);
                    int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                            remMonth = String.valueOf(selectedmonth + 1);
                            Log.d("DEBUG", "year: " + selectedyear + " month: " + selectedmonth + " day: " + selectedday);
                            String selectedDate = selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear;
                            remDAy = String.valueOf(selectedday);
                            remYear = String.valueOf(selectedyear);
                            editTextRemDate.setText(selectedDate);
                        }
                    }, mYear, mMonth, mDay);
                    // The minimum is the current moment.
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DATE);
                    cal.add(Calendar.MONTH, 0);
                    mDatePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
                    // Reminder must fall between today and the due date
                    mCurrentDate.set(Integer.parseInt(dueYear), Integer.parseInt(dueMonth) - 1, Integer.parseInt(dueDAy));

                    // mCurrentDate is reused and moved to the due date, with dueMonth turned back
                    // into a zero-based month: dueMonth 3 becomes month index 2. Its time of day
                    // stays the current clock time.
                    mDatePicker.getDatePicker().setMaxDate(mCurrentDate.getTimeInMillis());
                    mDatePicker.show();
                }
            }
        });
        editTextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the current hour and minute. Picked values are stored and shown without
                // zero padding, so 9 hours 5 minutes displays as 9:5 and is sent as 9:5:00.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timePicker.setIs24HourView(true);
                        dueHour = String.valueOf(selectedHour);
                        dueMinute = String.valueOf(selectedMinute);
                            editTextTime.setText(selectedHour+":"+selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();

            }

        });

        // Works like the due time picker but writes the reminder parts; it does not depend on the
        // due time.
        editTextRemTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        editTextRemTime.setText(selectedHour+":"+selectedMinute);
                        remHour =  String.valueOf(selectedHour);
                        remMinute =  String.valueOf(selectedMinute);

                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();

            }

        });

    }

    /**
     * Priority is filled at once. The type and other lists arrive later through asynchronous
     * callbacks, so their spinners stay empty until the responses come back, and a failed request
     * leaves them empty.
     */
    private void getData() {
        getSpinnerPriorityList();
        getSpinnerTypeList();
        getSpinnerOtherList();


    }

    private void getSpinnerOtherList() {
        RestClient client = new RestClient("http://api.taskservice.example");
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which lets the callbacks touch the views directly.
        Call<CalendarModel> call = client.getApiService().GetType_List_SpinnerOtherEmp();
        call.enqueue(new Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                try {
                    // A null body, as for an unsuccessful HTTP status, shows a generic toast. Any
                    // exception while building the adapter, such as getActivity() returning null
                    // after the fragment is detached, is only printed.
                    if (response.body() != null) {
                        list_Other = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        OtherListAsoNo = new ArrayList<>();
                        OtherListName = new ArrayList<>();
                        for (int i = 0; i < list_Other.size(); i++) {
                            OtherListAsoNo.add(list_Other.get(i).getAsno());
                            OtherListName.add(list_Other.get(i).getEmployeename());
                        }
                        adapter_OtherList = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, OtherListName);
                        adapter_OtherList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerOther.setAdapter(adapter_OtherList);
                        spinnerOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // Stores the position and reads both parallel lists with it. The inner
                            // catch swallows an out-of-range index, so a bad position only skips
                            // the update.
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                                spinner_select_position_Other = pos;
                                try {
                                    mOtherAsno = OtherListAsoNo.get(spinner_select_position_Other);
                                    mOtherEmpName = OtherListName.get(spinner_select_position_Other);
                                    Toast.makeText(getActivity(),"Other "+mOtherAsno+" "+mOtherEmpName, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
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
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                // onFailure covers network errors and failures to build the request or read the
                // response. It only shows a toast, guarded in case the activity is gone.
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSpinnerTypeList() {
        RestClient client = new RestClient("http://api.taskservice.example");
        // The request passes the value from CommonMethod.getEasno, the same value later sent as
        // Asno when the task is submitted.
        Call<CalendarModel> call = client.getApiService().GetType_List_SpinnerItem(CommonMethod.getEasno(getActivity()));
        call.enqueue(new Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                try {
                    if (response.body() != null) {
                        list_type = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        TypeList = new ArrayList<>();
                        for (int i = 0; i < list_type.size(); i++) {
                            // Only the getRe value of each entry is kept, and that displayed text
                            // itself is what gets sent as Type.
                            TypeList.add(list_type.get(i).getRe());
                        }
                        adapter_TypeList = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, TypeList);
                        adapter_TypeList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerType.setAdapter(adapter_TypeList);
                        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // The index feeds validateType, and the text at that index becomes
                            // mType.
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                                spinner_select_position_Type = pos;
                                try {
                                    mType = TypeList.get(spinner_select_position_Type);
                                    Toast.makeText(getActivity(),"Type "+mType, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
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
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSpinnerPriorityList() {
        // Three fixed entries; the chosen label itself, Low, Medium or High, is sent as Priority.
        PriorityList = new ArrayList<>();
        PriorityList.add("Low");
        PriorityList.add("Medium");
        PriorityList.add("High");
        adapter_PriorityList = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, PriorityList);
        adapter_PriorityList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPriority.setAdapter(adapter_PriorityList);
        spinnerPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                spinner_select_position_Prority = pos;
                try {
                    mPrority = PriorityList.get(spinner_select_position_Prority);
                    Toast.makeText(getActivity(), "Priority is  " + mPrority, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    private void findId() {
        // Every later Init step and all listeners rely on these fields being non-null.
        // inputLayoutTime and editTextTime are bound to the input_layout_EndDate and EndTime ids,
        // which MyTextWatcher also switches on.
        textDate = (TextView) view.findViewById(R.id.date);
        inputLayoutStartDate = (TextInputLayout) view.findViewById(R.id.input_layout_StartDate);
        inputLayoutTime = (TextInputLayout) view.findViewById(R.id.input_layout_EndDate);
        inputLayoutRemark = (TextInputLayout) view.findViewById(R.id.input_layout_remark);
        inputLayoutDescription = (TextInputLayout) view.findViewById(R.id.input_layout_Description);
        inputLayoutRemDate = (TextInputLayout) view.findViewById(R.id.input_layout_RemDate);
        inputLayoutRemTime = (TextInputLayout) view.findViewById(R.id.input_layout_RemTime);
        editTextStartDate = (EditText) view.findViewById(R.id.StartDate);
        editTextTime = (EditText) view.findViewById(R.id.EndTime);
        editTextRemark = (EditText) view.findViewById(R.id.Remark);
        editTextDescription = (EditText) view.findViewById(R.id.Description);
        editTextRemDate = (EditText) view.findViewById(R.id.RemDate);
        editTextRemTime = (EditText) view.findViewById(R.id.RemTime);
        Check_Remaindar = (CheckBox) view.findViewById(R.id.chek_appriciation);
        RemParent = (LinearLayout) view.findViewById(R.id.RemParent);
        // The reminder panel starts hidden to match the initial mCheckRem of N.
        RemParent.setVisibility(View.GONE);
        radioAccessGroup = (RadioGroup) view.findViewById(R.id.radioAccessGroup);
        RBtn_Access = (RadioButton) view.findViewById(R.id.RBtn_Access);
        RBtn_Others = (RadioButton) view.findViewById(R.id.RBtn_Others);
        spinnerType = (MaterialSpinner) view.findViewById(R.id.input_drop_down_type);
        spinnerType.setPaddingSafe(-5, 0, 0, 0);
        spinnerType.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinnerPriority = (MaterialSpinner) view.findViewById(R.id.input_drop_down_priority);
        spinnerPriority.setPaddingSafe(-5, 0, 0, 0);
        spinnerPriority.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinnerOther = (MaterialSpinner) view.findViewById(R.id.input_drop_down_other);
        spinnerOther.setPaddingSafe(-5, 0, 0, 0);
        spinnerOther.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnDone = (Button) view.findViewById(R.id.btn_done);
    }

    /**
     * The validators run in this fixed order, and the first failure stops the chain, so each press
     * shows at most one error and focus goes to the earliest invalid field. A full pass also
     * leaves mRemark and mDescription set for the sender.
     */
    private void submitForm() {
        if (!validateType()) {
            return;
        }
        if (!validateDueDate()) {
            return;
        }
        if (!validateDueTime()) {
            return;
        }
        if (!validateRemark()) {
            return;
        }
        if (!validateDescription()) {
            return;
        }
        if (!validatePrority()) {
            return;
        }
        if (!validateOther()) {
            return;
        }
        if (!validateRemDate()) {
            return;
        }
        if (!validateRemTime()) {
            return;
        }

        // The button text and enabled state change before the task starts, so a second press
        // cannot start another request; onPostExecute restores both.
        if (CommonMethod.isOnline(getActivity())) {
            btnDone.setText("Progress...");
            btnDone.setEnabled(false);
            new sendInformationOnServer().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }
    }

    /**
     * A success dialog that cannot be dismissed without OK. OK replaces the flContent container
     * with a new empty TaskAssignFragment and adds the transaction to the back stack, so Back
     * reverses the replacement.
     */
    public void showAlertBox(String message, final FragmentActivity act) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.flContent, new TaskAssignFragment()).commit();

            }
        });
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL-encodes the text form of any value as UTF-8. String.valueOf turns null into the text
     * null, and spaces become plus signs, so a subject of Call client is sent as Call+client.
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Runs the HTTP request on a background thread and reports back on the main thread. It takes
     * no parameters and returns the response text, or the fixed error text when the request did
     * not complete.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // This default doubles as the failure marker: onPostExecute compares the result
            // against the same text, so the two strings must stay identical.
            String respo = "Server Error! Please try after Sometime";
            // Rebuilds the date and time from the picker parts rather than the displayed text,
            // reordering to month/day/year and adding seconds; the values stored by
            // validateDueDate and validateDueTime are overwritten here.
            mDueDate =  dueMonth + "/" + dueDAy + "/" + dueYear;
            mDueTime = dueHour+":"+dueMinute+":00";
            // The reminder status comes from the checkbox state at send time rather than from
            // mCheckRem, though both follow the same box.
            if (Check_Remaindar.isChecked()) {
                mRemStatus = "Y";
                mRemDate = remMonth+"/"+remDAy+"/"+remYear;
                mRemTime = remHour+":"+remMinute+":00";
            }else{
                // No reminder: the service still expects a date and time
                mRemStatus = "N";
                mRemDate = "10/10/2000";
                mRemTime = "00:00:00";
            }
            // The selected entry's text is parsed as a number. An empty or non-numeric value, as
            // before any selection, falls back to 0.0, and either way it is sent in Double text
            // form such as 0.0.
            Double empCode = 0.0;
            try{
                empCode = Double.valueOf(mOtherAsno);
            }catch (Exception e){
                empCode = 0.0;
            }
            try {
                // Each parameter is encoded on its own, so separators in user text, such as an &
                // in a subject, cannot split the query.
                String address = "http://api.taskservice.example/Service.asmx/TaskApp?" +
                        "Asno=" + encodeParam(CommonMethod.getEasno(getActivity())) +
                                "&Type=" + encodeParam(mType) +
                                "&DueDate=" + encodeParam(mDueDate) +
                                "&DueTime=" + encodeParam(mDueTime) +
                                "&Priority=" + encodeParam(mPrority) +
                                "&Subject=" + encodeParam(mRemark) +
                                "&Task=" + encodeParam(mDescription) +
                                "&ReminderDate=" + encodeParam(mRemDate) +
                                "&ReminderTemp=" + encodeParam(mRemTime) +
                                "&Assign=" + encodeParam(mAssignTo) +
                                "&Reminder=" + encodeParam(mRemStatus) +
                                "&Empcode=" + encodeParam(empCode);

                respo = CustomHttpClient.executeHttpGet(address);

                Log.e("TAsk Assign", "\nAsno= " + CommonMethod.getEasno(getActivity())
                        + "\nType= " + mType
                        + "\nDueDate= " + mDueDate
                        + "\nDueTime= " + mDueTime
                        + "\nPriority= " + mPrority
                        + "\nSubject= " + mRemark
                        + "\nTask= " + mDescription
                        + "\nReminderDate= " + mRemDate
                        + "\nReminderTemp= " + mRemTime
                        + "\nAssign= " + mAssignTo
                        + "\nReminder= " + mRemStatus
                        + "\nEmpCode= " + empCode
                        + "\n Response " + respo);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If executeHttpGet or the encoding threw, respo still holds the default text, which
            // the caller treats as a server error.
            return respo;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e("@@@ResultTask", response);
            // The button is restored before the activity check, so it is usable again even after
            // the fragment is detached; the dialogs are skipped then because they need an
            // activity.
            btnDone.setText("Done");
            btnDone.setEnabled(true);
            if (getActivity() == null) {
                return;
            }
            // Any other response text, whatever the server returned, is treated as success.
            if ("Server Error! Please try after Sometime".equals(response)) {
                CommonMethod.showAlert(response, getActivity());
                return;
            }
            showAlertBox("Successfully assign your task ", getActivity());
        }
    }

    /**
     * Installed on the six text inputs in setData. It keeps the view it watches and, after each
     * edit, calls the validator chosen by that view's id.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Only afterTextChanged acts. The reminder cases pass silently while the checkbox is
         * unchecked, because their validators check mCheckRem first.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.StartDate:
                    validateDueDate();
                    break;
                case R.id.EndTime:
                    validateDueTime();
                    break;
                case R.id.input_drop_down_priority:
                    validatePrority();
                    break;
                case R.id.input_drop_down_other:
                    validateOther();
                    break;
                case R.id.input_drop_down_type:
                    validateType();
                    break;
                case R.id.Remark:
                    validateRemark();
                    break;
                case R.id.Description:
                    validateDescription();
                    break;
                case R.id.RemDate:
                    validateRemDate();
                    break;

                case R.id.RemTime:
                    validateRemTime();
                    break;
            }
        }
    }

}
