/*
 * Lets a user pick an employee, a year and a month, and shows that employee's call-log records for
 * the period in a grid. On creation the fragment finds its views and fills the year and month
 * spinners from the device calendar. It then requests the employee list, which fills the employee
 * spinner with a placeholder at position 0 and keeps each employee's easno at the same index in a
 * parallel list. Picking an employee loads the current month at once, while the Show and reload
 * buttons load the chosen period. Each load is one REST request whose callback either binds a new
 * grid adapter or shows an overlay message.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Adapter.CallLogHistoryAdapter;
import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.GridRecyclerView;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item listener of the employee spinner only; the year and month spinners get their
 * own anonymous listeners.
 */
public class CallLogHistoryFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    View itemView;
    TextView dialogerror, dialogmtotal_no;
    Button dialogbtn_reload, dialogbtn_Show, dialogmBackButton;
    GifTextView dialoggifImageView;
    RelativeLayout dialoglay_net;
    String dialogserialKey;
    GridRecyclerView dialogmRecyclerView;
    Toolbar dialogtoolbar;


    /**
     * Static, so every instance of this fragment shares it; each response with a body replaces it
     * with that response's cargo, which may be null or empty.
     */
    public static List<CallLogModel.CargoBean> list_callLogDistance = new ArrayList<>();
    private CallLogHistoryAdapter CHAdapter;



    MaterialSpinner spinner_Month, spinner_Year;

    ArrayList<String> arr_Month, arr_Year;
    ArrayAdapter<String> adapter_Month, adapter_Year;
    /**
     * Current_month counts from 1 (January is 1); the two positions are the last ones reported by
     * the year and month listeners.
     */
    int Current_year, Current_month, spinner_select_position_Month, spinner_select_position_Year;


    LinearLayout linearParent;

    Calendar calendar;
    /**
     * mYearName holds the chosen year as text, or "-1" once the month list has been built with no
     * year chosen; mMonthName holds a month name only briefly and then its number, "1" to "12",
     * after getMonth.
     */
    String mYearName = "", mMonthName = "", mUserName;
    /**
     * easno of the chosen employee, or null while nothing or the placeholder is selected; both
     * buttons refuse to load while it is null.
     */
    String Esno;
    private Spinner PartSpinner;
    /**
     * Parallel lists: the label at index i of list_EmpName belongs to the easno at index i of
     * list_Asno, with the placeholder at index 0 of both.
     */
    ArrayList<String> list_EmpName = new ArrayList<>();
    ArrayList<String> list_Asno = new ArrayList<>();
    /**
     * Static like list_callLogDistance, and replaced by each employee-list response with a body.
     */
    public static List<PersonTrackingModel.CargoBean> list_empCallLog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_call_log_history, container, false);
        InitDialogView();
        return itemView;
    }

    /**
     * Order matters: the views must be found before setDataDialogView fills them and before
     * setListnerDialogView attaches click listeners to them.
     */
    private void InitDialogView() {
        findIdDialogView();
        setDataDialogView();
        setListnerDialogView();
    }

    private void findIdDialogView() {
        dialogerror = (TextView) itemView.findViewById(R.id.error);
        dialoglay_net = (RelativeLayout) itemView.findViewById(R.id.lay_parent);
        // The overlay for errors and empty results starts hidden and is shown only by the request
        // callbacks.
        dialoglay_net.setVisibility(View.GONE);
        dialoggifImageView = (GifTextView) itemView.findViewById(R.id.GifImageView);
        dialogbtn_reload = (Button) itemView.findViewById(R.id.btn_reload);
        dialogmRecyclerView = (GridRecyclerView) itemView.findViewById(R.id.assignmentRecycler);
        dialogmtotal_no = (TextView) itemView.findViewById(R.id.total_no);
        dialogmBackButton = (Button) itemView.findViewById(R.id.closedial);
        dialogtoolbar = (Toolbar) itemView.findViewById(R.id.toolbar);
        spinner_Month = (MaterialSpinner) itemView.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5, 0, 0, 0);
        spinner_Month.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = (MaterialSpinner) itemView.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5, 0, 0, 0);
        spinner_Year.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        PartSpinner = (Spinner) itemView.findViewById(R.id.spinnerPart);
        dialogbtn_Show = (Button) itemView.findViewById(R.id.btn_show);
        calendar = Calendar.getInstance();
        linearParent = (LinearLayout) itemView.findViewById(R.id.linearParent);
    }

    private void setDataDialogView() {
        dialoggifImageView.setVisibility(View.GONE);
        Current_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; April gives 3 + 1 = 4.
        Current_month = calendar.get(Calendar.MONTH) + 1;
        // The year spinner is built first; since no year is chosen yet, the following
        // getSpinnerMonth call sets mYearName to "-1" and offers no months.
        getSpinnerYear();
        getSpinnerMonth();
        getEmpListForHistory();
        // The employee spinner has no adapter until the employee list arrives; its selections are
        // then handled by this fragment's onItemSelected.
        PartSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Fetches all employees and, when at least one comes back, rebuilds the spinner labels and
     * easno list from them. An empty list leaves the spinner as it was, and any exception in the
     * callback, such as a null cargo reaching size(), is printed and otherwise ignored.
     */
    private void getEmpListForHistory() {
        RestClient client = new RestClient("http://api-server.example");
        Call<PersonTrackingModel> call = client.getApiService().GetEmpListCallHistory();
        call.enqueue(new Callback<PersonTrackingModel>() {
            @Override
            public void onResponse(Call<PersonTrackingModel> call, final Response<PersonTrackingModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@Assessment(E)List", "" + response.raw().request().url());
                        Log.e("@@@Assessment(E)List", "" + new Gson().toJson(response.body()));
                        list_empCallLog = response.body().getCargo();
                        if (list_empCallLog.size() > 0) {
                            String listCount = String.valueOf(list_empCallLog.size());
                            // Both lists are cleared first, so a later response replaces them.
                            list_EmpName.clear();
                            list_Asno.clear();
                            // The placeholder and its "-1" easno keep index 0, so onItemSelected
                            // can treat position 0 as no employee.
                            list_EmpName.add("Select Employee");
                            list_Asno.add("-1");
                            for (int i = 0; i < list_empCallLog.size(); i++) {
                                list_EmpName.add(list_empCallLog.get(i).getIndividualname());
                                list_Asno.add(list_empCallLog.get(i).getEasno());
                            }
                            ArrayAdapter dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list_EmpName);
                            PartSpinner.setPrompt("Select an item");
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            PartSpinner.setAdapter(dataAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PersonTrackingModel> call, Throwable t) {
                try {
                    // A failed request only shows a toast; the employee spinner keeps whatever
                    // adapter it already had.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offers every year from 2017 through the current year, e.g. 2017, 2018 and 2019 when the
     * current year is 2019; choosing a year rebuilds the month list for it.
     */
    private void getSpinnerYear() {
        arr_Year = new ArrayList<>();
        for (int i = 2017; i <= Current_year; i++) {
            arr_Year.add(String.valueOf(i));
        }
        adapter_Year = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spinner_select_position_Year = position;
                try {
                    // Any exception here, such as a position outside arr_Year, is swallowed and
                    // leaves mYearName and the month list unchanged.
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    mYearName = mYearName.replaceAll("\\s+", "");
                    mYearName = mYearName.replaceAll("\\s+", "");
                    getSpinnerMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Rebuilds the month spinner for mYearName and replaces its adapter and listener each time;
     * the list holds the first limit month names in calendar order.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<>();
        // For the current year only the months up to now are offered
        int limit;
        // With no year chosen, mYearName becomes "-1", which getAssignmentHistoryList treats as
        // the current year, and a limit of -1 adds no months.
        if (mYearName.equals("")) {
            mYearName = "-1";
            limit = -1;
        } else if (Integer.parseInt(mYearName) == Current_year) {
            limit = Current_month;
        } else {
            limit = 12;
        }

        // Index i adds the name of month i + 1, so a limit of 4 adds January, February, March and
        // April.
        for (int i = 0; i < limit; i++) {
            if (i == 0) arr_Month.add("January");
            if (i == 1) arr_Month.add("February");
            if (i == 2) arr_Month.add("March");
            if (i == 3) arr_Month.add("April");
            if (i == 4) arr_Month.add("May");
            if (i == 5) arr_Month.add("June");
            if (i == 6) arr_Month.add("July");
            if (i == 7) arr_Month.add("August");
            if (i == 8) arr_Month.add("September");
            if (i == 9) arr_Month.add("October");
            if (i == 10) arr_Month.add("November");
            if (i == 11) arr_Month.add("December");
        }
        adapter_Month = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spinner_select_position_Month = position;
                try {
                    // getMonth turns the name into its number, so after a selection mMonthName
                    // holds e.g. "3" for March; exceptions are swallowed as in the year listener.
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+", "");
                    getMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Replaces a month name in mMonthName with its number as text, e.g. "October" becomes "10";
     * any other value, such as an already converted number, is left as it is.
     */
    private void getMonth() {
        if (mMonthName.equals("January")) {
            mMonthName = "1";
        } else if (mMonthName.equals("February")) {
            mMonthName = "2";
        } else if (mMonthName.equals("March")) {
            mMonthName = "3";
        } else if (mMonthName.equals("April")) {
            mMonthName = "4";
        } else if (mMonthName.equals("May")) {
            mMonthName = "5";
        } else if (mMonthName.equals("June")) {
            mMonthName = "6";
        } else if (mMonthName.equals("July")) {
            mMonthName = "7";
        } else if (mMonthName.equals("August")) {
            mMonthName = "8";
        } else if (mMonthName.equals("September")) {
            mMonthName = "9";
        } else if (mMonthName.equals("October")) {
            mMonthName = "10";
        } else if (mMonthName.equals("November")) {
            mMonthName = "11";
        } else if (mMonthName.equals("December")) {
            mMonthName = "12";
        }
    }

    /**
     * Both buttons run the same checks: an employee must be chosen, and mMonthName and mYearName
     * must both be non-empty. Because mYearName is "-1" rather than empty after setup, the check
     * in practice only insists on a chosen month.
     */
    private void setListnerDialogView() {
        dialogbtn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button hides the overlay it sits in before trying again.
                dialoglay_net.setVisibility(View.GONE);
                if (Esno == null) {
                    Toast.makeText(getActivity(), "Please Select Employee", Toast.LENGTH_SHORT).show();
                } else if (!mMonthName.equals("") && !mYearName.equals("")) {
                    getAssignmentHistoryList(Esno, mMonthName, mYearName);
                } else {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogbtn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Esno == null) {
                    Toast.makeText(getActivity(), "Please Select Employee", Toast.LENGTH_SHORT).show();
                } else if (!mMonthName.equals("") && !mYearName.equals("")) {
                    getAssignmentHistoryList(Esno, mMonthName, mYearName);
                } else {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the call log for one employee and period. The month and year arguments are replaced by
     * the current ones only when no month was chosen, or when mYearName is empty or "-1";
     * otherwise they are used as passed. A call from onItemSelected therefore always loads the
     * current month and year, whatever the spinners show.
     */
    private void getAssignmentHistoryList(final String esno, String month, String year) {
        if (mMonthName.equals("")) {
            month = String.valueOf(Current_month);
        }
        if (mYearName.equals("") || mYearName.equals("-1")) {
            year = String.valueOf(Current_year);
        }
        dialoggifImageView.setVisibility(View.VISIBLE);
        final String final_month = month;
        final String final_year = year;
        RestClient client = new RestClient("http://api-server.example");
        // Each value is parsed with Double.valueOf, so "3" is sent as 3.0; a non-numeric value
        // throws NumberFormatException out of this method before any request is made.
        Call<CallLogModel> call = client.getApiService().GetCallLogModelList(Double.valueOf(esno), Double.valueOf(month), Double.valueOf(year));
        call.enqueue(new Callback<CallLogModel>() {
            @Override
            public void onResponse(Call<CallLogModel> call, final Response<CallLogModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@AssHisList", "" + response.raw().request().url());
                        Log.e("@@@AssHisList", "" + new Gson().toJson(response.body()));
                        // The shared static list is replaced even when the new cargo is null or
                        // empty.
                        list_callLogDistance = response.body().getCargo();
                        if (list_callLogDistance != null && list_callLogDistance.size() > 0) {
                            String listCount = String.valueOf(list_callLogDistance.size());
                            // final_month and final_year are the values actually sent, after this
                            // method's defaults were applied.
                            CHAdapter = new CallLogHistoryAdapter((AppCompatActivity) getActivity(), list_callLogDistance, final_month, final_year, Esno);
                            dialogmRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.column_width)));
                            dialogmRecyclerView.setHasFixedSize(true);
                            dialogmRecyclerView.swapAdapter(CHAdapter, false);
                            dialogmRecyclerView.setAdapter(CHAdapter);
                            dialoggifImageView.setVisibility(View.GONE);
                            dialoglay_net.setVisibility(View.GONE);
                            dialogmRecyclerView.addOnItemTouchListener(
                                    new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                        }
                                    }));
                        } else {
                            // A null or empty cargo and a null body both show "No data found" with
                            // the reload button hidden; only the failure callback makes reload
                            // visible again.
                            dialoglay_net.setVisibility(View.VISIBLE);
                            dialogbtn_reload.setVisibility(View.GONE);
                            dialogerror.setText("No data found");
                            dialoggifImageView.setVisibility(View.GONE);
                        }
                    } else {
                        dialoglay_net.setVisibility(View.VISIBLE);
                        dialogbtn_reload.setVisibility(View.GONE);
                        dialogerror.setText("No data found");
                        dialoggifImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CallLogModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    dialoggifImageView.setVisibility(View.GONE);
                    // On a network failure the overlay is shown with the reload button visible.
                    // This lets the user retry with the same selection.
                    dialogbtn_reload.setVisibility(View.VISIBLE);
                    dialoglay_net.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The keyboard is hidden on every employee selection, including the placeholder.
        hideKeyBoard(linearParent);
        // Position 0 is the placeholder, so selecting it clears Esno and sends no request.
        if (i == 0) {
            Esno = null;
            return;
        }
        // Position i indexes list_Asno directly because it was built in step with the labels, so
        // position 2 is the second employee returned.
        Esno = list_Asno.get(i);
        getAssignmentHistoryList(Esno, String.valueOf(Current_month), String.valueOf(Current_year));
    }

    /**
     * Needs the fragment to be attached, because the input method service is taken from
     * getActivity().
     */
    public void hideKeyBoard(LinearLayout linearParent) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(linearParent.getWindowToken(), 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
