/*
 * Shows a chosen employee's assignment log for a chosen month and year, fetched from a server
 * through Retrofit and shown in a grid. At startup the employee list is requested, and its names
 * fill PartSpinner. Picking an employee stores its number in Esno and loads that employee's log
 * for the current month and year. The year and month spinners fill mYearName and mMonthName, which
 * the Show and Reload buttons pass to the same request. The view lookups must run before anything
 * else, because every later step touches those views.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.evvaro.india.Adapter.AssignmentLogHistoryAdapter;
import com.evvaro.india.Pozo.AssignmentLogModel;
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

public class AssLogHistoryFragment extends Fragment  implements AdapterView.OnItemSelectedListener{
    View itemView;
    RelativeLayout dialoglay_net;
    TextView dialogerror;
    String dialogserialKey;
    Button dialogbtn_reload;
    Button dialogmBackButton;
    Toolbar dialogtoolbar;
    GridRecyclerView dialogmRecyclerView;
    private AssignmentLogHistoryAdapter AHAdapter;
    GifTextView dialoggifImageView;
    MaterialSpinner spinner_Month;
    /**
     * Last positions reported by the month and year spinners, used directly as indexes into
     * arr_Month and arr_Year.
     */
    int spinner_select_position_Month , spinner_select_position_Year;
    /**
     * mYearName stays "" until getSpinnerMonth first runs, then becomes "-1" or a year such as
     * "2019". mMonthName briefly holds a month name and, after getMonth, a number string such as
     * "5".
     */
    String mMonthName = "",mYearName = "";
    TextView dialogmtotal_no;
    ArrayAdapter<String> adapter_Month;
    ArrayList<String> arr_Month;
    MaterialSpinner spinner_Year;   Button dialogbtn_Show;  LinearLayout linearParent;
    ArrayAdapter<String> adapter_Year;
    ArrayList<String> arr_Year;
    Calendar calendar;   int Current_month, Current_year;
    /**
     * Public static lists are shared by every instance of this fragment and can be read from other
     * classes. list_assignment is replaced by each successful history response.
     */
    public static List<AssignmentLogModel.CargoBean> list_callLogDistance = new ArrayList<>();
    public static List<PersonTrackingModel.CargoBean> list_empCallLog;
    private Spinner PartSpinner;
    /**
     * list_EmpName and list_Asno are parallel: the same index holds an employee's display name and
     * that employee's number, matching the spinner position.
     */
    String Esno, mUserName;   ArrayList<String> list_EmpName = new ArrayList<>(); ArrayList<String> list_Asno = new ArrayList<>();
    public static List<AssignmentLogModel.CargoBean> list_assignment = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_ass_log_history, container, false);
        // The order is required: views are looked up first, then filled with data, then given
        // listeners that read the filled fields.
        InitDialogView();
        return itemView;
    }

    private void InitDialogView() {
        findIdDialogView();
        setDataDialogView();
        setListnerDialogView();

    }

    private void findIdDialogView() {
        dialogerror = itemView.findViewById(R.id.error);
        dialoglay_net = itemView.findViewById(R.id.lay_parent);
        dialoglay_net.setVisibility(View.GONE);
        dialoggifImageView = itemView.findViewById(R.id.GifImageView);
        dialogbtn_reload = itemView.findViewById(R.id.btn_reload);
        dialogmRecyclerView = itemView.findViewById(R.id.assignmentRecycler);
        dialogmtotal_no =  itemView.findViewById(R.id.total_no);
        dialogmBackButton =  itemView.findViewById(R.id.closedial);
        dialogtoolbar =  itemView.findViewById(R.id.toolbar);
        spinner_Month = itemView.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5,0,0,0);
        spinner_Month.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = itemView.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5,0,0,0);
        spinner_Year.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        PartSpinner = itemView.findViewById(R.id.spinnerPart);
        dialogbtn_Show = (Button) itemView.findViewById(R.id.btn_show);
        calendar = Calendar.getInstance();
        linearParent = (LinearLayout) itemView.findViewById(R.id.linearParent);
    }

    private void setDataDialogView() {
        dialoggifImageView.setVisibility(View.GONE);
        // Calendar.MONTH is zero-based, so the +1 makes April give Current_month 4. That matches
        // getMonth's 1 to 12 numbering and the month count in getSpinnerMonth.
        Current_year = calendar.get(Calendar.YEAR);
        Current_month = calendar.get(Calendar.MONTH) + 1;
        getSpinnerYear();
        getSpinnerMonth();
        // The request only enqueues and returns, so the selection listener on the next line is
        // attached before the callback sets the employee adapter.
        getEmpListForHistory();
        PartSpinner.setOnItemSelectedListener(this);
    }

    private void getEmpListForHistory() {
        // A new client is built for each request. The response is handled asynchronously in the
        // callbacks below.
        final RestClient restClient = new RestClient("http://server.example");
        Call<PersonTrackingModel> call = restClient.getApiService().GetEmpListCallHistory();
        call.enqueue(new Callback<PersonTrackingModel>() {
            @Override
            public void onResponse(Call<PersonTrackingModel> call, Response<PersonTrackingModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@Assessment(E)List",String.valueOf(response.raw().request().url()));
                        Log.e("@@@Assessment(E)List",new Gson().toJson(response.body()));
                        list_empCallLog = response.body().getCargo();
                        // If the server returns an empty list, the employee spinner keeps whatever
                        // adapter it already had.
                        if (list_empCallLog.size() > 0){
                            String total_no = String.valueOf(list_empCallLog.size());
                            list_EmpName.clear();
                            list_Asno.clear();
                            // The placeholder at index 0, paired with number "-1", keeps both
                            // lists aligned with spinner positions. For example, the third
                            // employee in the response (index 2) sits at position 3.
                            list_EmpName.add("Select Employee");
                            list_Asno.add("-1");
                            for(int i=0; i<list_empCallLog.size(); i++) {
                                list_EmpName.add(list_empCallLog.get(i).getIndividualname());
                                list_Asno.add(list_empCallLog.get(i).getEasno());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_EmpName);
                            PartSpinner.setPrompt("Select an item");
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            PartSpinner.setAdapter(adapter);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace( );
                }
            }

            @Override
            public void onFailure(Call<PersonTrackingModel> call, Throwable e) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void getSpinnerYear() {
        arr_Year = new ArrayList<String>();
        // Lists every year from 2017 up to the current year. For example, when Current_year is
        // 2020 it gives "2017", "2018", "2019" and "2020".
        for (int year = 2017; year <= Current_year ; year++){
            arr_Year.add(String.valueOf(year));
        }
        adapter_Year = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinner_select_position_Year = i;
                try{
                    // If the reported position is outside arr_Year, get throws and the empty catch
                    // leaves mYearName as it was. Whitespace is removed so Integer.parseInt in
                    // getSpinnerMonth sees only digits.
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    mYearName = mYearName.replaceAll("\\s+","");
                    mYearName = mYearName.replaceAll("\\s+","");
                    // The month list is rebuilt for each year picked, so the current year is
                    // capped at the current month.
                    getSpinnerMonth();
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Rebuilds the month adapter and its listener for the year in mYearName. It does not reset
     * mMonthName, so an earlier month choice stays until a new month is picked.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<String>();
        int monthCount = 12;
        // With no year chosen yet, mYearName becomes "-1" and monthCount -1, so the loop adds
        // nothing and the spinner is empty. For the current year, say in April, monthCount is 4
        // (January to April). Any other year gives all 12.
        if (mYearName.equals("")) {
            mYearName = "-1";
            monthCount = -1;
        } else if (Integer.parseInt(mYearName) == Current_year) {
            monthCount = Current_month;
        }
        // Index m maps to its month name. m stays between 0 and 11 because monthCount is at most
        // 12.
        for (int m = 0; m < monthCount; m++) {
            if (m == 0)
                arr_Month.add("January");
            if (m == 1)
                arr_Month.add("February");
            if (m == 2)
                arr_Month.add("March");
            if (m == 3)
                arr_Month.add("April");
            if (m == 4)
                arr_Month.add("May");
            if (m == 5)
                arr_Month.add("June");
            if (m == 6)
                arr_Month.add("July");
            if (m == 7)
                arr_Month.add("August");
            if (m == 8)
                arr_Month.add("September");
            if (m == 9)
                arr_Month.add("October");
            if (m == 10)
                arr_Month.add("November");
            if (m == 11)
                arr_Month.add("December");
        }
        adapter_Month = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinner_select_position_Month = i;
                try{
                    // A position outside arr_Month is swallowed by the empty catch. Otherwise the
                    // name is stored and then turned into its number by getMonth.
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+","");
                    getMonth();
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Replaces an English month name in mMonthName with its 1-based number as a string; "March"
     * becomes "3". Any other value, such as an already converted "3", is left unchanged.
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
     * Both buttons send the request only when month and year are both non-empty. Since
     * getSpinnerMonth sets mYearName to "-1" at startup, picking only a month passes the check,
     * and the year is then replaced by the current year.
     */
    private void setListnerDialogView() {
        dialogbtn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message layout is hidden before retrying. The loading image is shown again
                // by getAssignmentHistoryList.
                dialoglay_net.setVisibility(View.GONE);
                if (!mMonthName.equals("") && !mYearName.equals(""))
                    getAssignmentHistoryList(Esno, mMonthName, mYearName);
                else
                    Toast.makeText(getActivity(),"Please Select Month and Year",Toast.LENGTH_SHORT).show();
            }
        });

        dialogbtn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mMonthName.equals("") && !mYearName.equals(""))
                    getAssignmentHistoryList(Esno, mMonthName, mYearName);
                else
                    Toast.makeText(getActivity(),"Please Select Month and Year",Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getAssignmentHistoryList(String EmpNo, String Month, String Year) {
        // Esno stays null until an employee selection has been reported, so Show or Reload before
        // that only shows a toast.
        if (EmpNo == null) {
            Toast.makeText(getActivity(),"Please Select Employee",Toast.LENGTH_SHORT).show();
            return;
        }
        // The fallbacks test the fields, not the parameters. So values passed by onItemSelected
        // (the current month and year) go through unchanged whenever the fields are set. A year
        // field of "-1" or "" is replaced by Current_year.
        if (mMonthName.equals(""))
            Month = String.valueOf(Current_month);
        if (mYearName.equals("") || mYearName.equals("-1"))
            Year = String.valueOf(Current_year);
        // The loading image stays visible until a callback hides it.
        dialoggifImageView.setVisibility(View.VISIBLE);
        // Final copies let the callback pass the month and year actually requested to the adapter.
        final String final_month = Month;
        final String final_year = Year;
        final RestClient restClient = new RestClient("http://server.example");
        // All three values are sent as doubles: employee "-1" goes as -1.0 and month "5" as 5.0.
        Call<AssignmentLogModel> call = restClient.getApiService().GetAssignmentLogModelList1(Double.valueOf(EmpNo),Double.valueOf(Month), Double.valueOf(Year));
        call.enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@AssHisList",String.valueOf(response.raw().request().url()));
                        Log.e("@@@AssHisList",new Gson().toJson(response.body()));
                        list_assignment = response.body().getCargo();
                        if (list_assignment != null && list_assignment.size() > 0){
                            String total_no = String.valueOf(list_assignment.size());
                            // The adapter gets the list, the requested month and year, the mode
                            // string "AOld" and the selected employee number.
                            AHAdapter = new AssignmentLogHistoryAdapter(getActivity(), list_assignment,final_month,final_year,"AOld",Esno);
                            // The grid picks its column count from the column_width dimension. A
                            // new layout manager and adapter replace the old ones on each
                            // successful response.
                            dialogmRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.column_width)));
                            dialogmRecyclerView.setHasFixedSize(true);
                            dialogmRecyclerView.swapAdapter(AHAdapter,false);
                            dialogmRecyclerView.setAdapter(AHAdapter);
                            dialoggifImageView.setVisibility(View.GONE);
                            dialoglay_net.setVisibility(View.GONE);
                            dialogmRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            }));
                        }else {
                            // An empty list and a null body are handled alike: the message layout
                            // shows "No data found" and the reload button is hidden, unlike the
                            // failure path, which shows it.
                            dialoglay_net.setVisibility(View.VISIBLE);
                            dialogbtn_reload.setVisibility(View.GONE);
                            dialogerror.setText("No data found");
                            dialoggifImageView.setVisibility(View.GONE);
                        }
                    }else {
                        dialoglay_net.setVisibility(View.VISIBLE);
                        dialogbtn_reload.setVisibility(View.GONE);
                        dialogerror.setText("No data found");
                        dialoggifImageView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace( );
                }
            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable e) {
                // On failure the message layout is shown together with the reload button. The try
                // guards against getActivity() being null after the fragment has detached.
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    dialoggifImageView.setVisibility(View.GONE);
                    dialoglay_net.setVisibility(View.VISIBLE);
                    dialogbtn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Hides the soft keyboard using the window token of linearParent.
        hideKeyBoard(linearParent);
        // Position i indexes the parallel list_Asno. The placeholder at 0 yields "-1", which is
        // not null, so a request still goes out for employee -1.
        Esno = list_Asno.get(i);
        // A new employee selection always loads the current month and year, whatever the month and
        // year spinners show.
        getAssignmentHistoryList(Esno,String.valueOf(Current_month),String.valueOf(Current_year));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void hideKeyBoard(LinearLayout formlay) {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(formlay.getWindowToken(), 0);
    }

}
