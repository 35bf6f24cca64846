/*
 * Shows one assignment and lets the employee act on it. Opening the screen starts two requests at
 * once: one for the assignment's detail and one for the employees offered in the transfer spinner.
 * Each of the four buttons builds its request and passes it to send, which shows the GIF loader.
 * On any non-null body send shows a toast, sets the static check_accept_RELOAD flag and finishes
 * the activity; a null body or a failure only shows an error toast and leaves the screen open.
 * Transfer and complete need a non-blank remark, and transfer also needs an employee, whose ref_no
 * is kept in mEmpCode.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.APIServices;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import fr.ganfra.materialspinner.MaterialSpinner;
import pl.droidsonroids.gif.GifTextView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One assignment given to the employee (extras mRefNo, mS_No from the assignment lists): its detail, and accept,
 * decline, transfer (with remarks, to an employee) and complete (with remarks and the current address). After an
 * action the lists reload (check_accept_RELOAD).
 */
public class Assignment_Log_DetailActivity extends AppCompatActivity {
    /**
     * Static, so its value outlives this activity; the shown code only ever sets it to true, so
     * whoever reads it must reset it.
     */
    public static boolean check_accept_RELOAD = false;
    /**
     * mEmpCode stays null until the spinner reports a selection, and the transfer button refuses
     * to send while it is null.
     */
    private String mRefNo, mS_No, mEmpCode;
    private Toolbar toolbar;
    private GifTextView gifImageView;
    private TextView txtName, txtDetail;
    private EditText editTextRemark;
    private TextInputLayout inputLayoutRemark;
    private MaterialSpinner spinnerEmployee;
    private Button btnAccept, btnDecline, btnTransfer, btnComplete;
    /**
     * Replaced as a whole by the server's list; spinner positions index straight into it, so the
     * spinner's names must come from this same list in the same order.
     */
    private List<AssignmentLogModel.CargoBean> list_employee = new ArrayList<>();
    private APIServices api = new RestClient("http://api.assignlog.example").getApiService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment__log__detail);
        // findId must run first, because getData and setListner both use the views it looks up.
        findId();
        getData();
        setListner();
    }

    private void findId() {
        toolbar = findViewById(R.id.toolbar);
        gifImageView = findViewById(R.id.GifImageView);
        txtName = findViewById(R.id.name);
        txtDetail = findViewById(R.id.detail);
        editTextRemark = findViewById(R.id.remark);
        inputLayoutRemark = findViewById(R.id.input_layout_remark);
        spinnerEmployee = findViewById(R.id.input_drop_down_employee);
        btnAccept = findViewById(R.id.btn_accept);
        btnDecline = findViewById(R.id.btn_decline);
        btnTransfer = findViewById(R.id.btn_transfer);
        btnComplete = findViewById(R.id.btn_complete);
    }

    private void getData() {
        Intent intent = getIntent();
        mRefNo = intent.getStringExtra("mRefNo");
        mS_No = intent.getStringExtra("mS_No");
        // The toolbar becomes the action bar before getSupportActionBar is called, so the title
        // set next lands on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Assignment " + mRefNo);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Both requests run at the same time and may return in either order; they update separate
        // views, so the order does not matter.
        getDetail();
        getEmployeeList();
    }

    private void getDetail() {
        api.GetASSi_Log_Detail(mRefNo, mS_No).enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                // The loader is hidden for any response, including one with a null body.
                gifImageView.setVisibility(View.GONE);
                // Only the first cargo row is shown; a null body, null cargo or an empty cargo
                // list all end in "No data found".
                if (response.body() != null && response.body().getCargo() != null && response.body().getCargo().size() > 0) {
                    AssignmentLogModel.CargoBean a = response.body().getCargo().get(0);
                    txtName.setText(a.getName());
                    // A getter that returns null shows up as the text "null", because Java string
                    // concatenation turns null into that word.
                    txtDetail.setText("Job No: " + a.getJob_No() + "\nJob type: " + a.getJobType()
                            + "\nParty: " + a.getPartyName() + "\nContact: " + a.getCperson() + " " + a.getMno()
                            + "\nAddress: " + a.getTaddress() + " " + a.getPincode() + "\nLocation: " + a.getLocation()
                            + "\nPriority: " + a.getPrioritytype() + "\nStatus: " + a.getStatuss()
                            + "\nAssigned by: " + a.getIndividualName() + "\nRemarks: " + a.getRemarks());
                } else {
                    txtDetail.setText("No data found");
                }
            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                gifImageView.setVisibility(View.GONE);
                Toast.makeText(Assignment_Log_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The employees an assignment can be transferred to (SP66: IndividualName, ref_no). */
    private void getEmployeeList() {
        api.GetASSi_Log_SpinnerItem().enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                // On a null body or null cargo the spinner stays empty and list_employee keeps its
                // earlier (initially empty) contents, so no transfer target can be picked.
                if (response.body() == null || response.body().getCargo() == null) {
                    return;
                }
                list_employee = response.body().getCargo();
                List<String> names = new ArrayList<>();
                for (AssignmentLogModel.CargoBean employee : list_employee) {
                    names.add(employee.getIndividualName());
                }
                // Names are added in list order, so spinner position i stands for
                // list_employee.get(i).
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Assignment_Log_DetailActivity.this, R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerEmployee.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
            }
        });
    }

    private void setListner() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        spinnerEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A negative position leaves mEmpCode null, so a transfer then shows the selection
                // error. For example, position 2 stores the ref_no of the third employee in the
                // list.
                mEmpCode = position >= 0 ? list_employee.get(position).getref_no() : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and decline send only the two identifiers and need no remark or employee.
                send(api.GetASSi_Log_Accept(mRefNo, mS_No), "Assignment accepted");
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(api.GetASSi_Log_Decline(mRefNo, mS_No), "Assignment declined");
            }
        });
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is checked before the employee, so when both are missing only the
                // remark error appears at first.
                if (!validateRemark()) {
                    return;
                }
                if (mEmpCode == null) {
                    spinnerEmployee.setError("Please select Employee Name");
                    return;
                }
                // The remark is sent as typed: validateRemark trims it only to test for emptiness,
                // so "  ok " is sent with its spaces.
                send(api.GetASSi_Log_Transfer(mRefNo, mS_No, editTextRemark.getText().toString(), mEmpCode), "Assignment transferred");
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateRemark()) {
                    return;
                }
                // getLocation is called just before getAddress is read, and that address goes into
                // the complete request.
                CommonMethod.getLocation(Assignment_Log_DetailActivity.this);
                send(api.GetASSi_Log_Complete(mRefNo, mS_No, editTextRemark.getText().toString(),
                        CommonMethod.getAddress(Assignment_Log_DetailActivity.this)), "Assignment completed");
            }
        });
    }

    private boolean validateRemark() {
        // The text is trimmed before the check, so a remark made only of spaces counts as empty.
        if (editTextRemark.getText().toString().trim().isEmpty()) {
            inputLayoutRemark.setError("Enter remarks");
            return false;
        }
        // Clears any earlier "Enter remarks" error once a valid remark is present.
        inputLayoutRemark.setErrorEnabled(false);
        return true;
    }

    private void send(Call<AssignmentLogModel> call, final String done) {
        // The loader is shown before the request starts, and both callbacks hide it again.
        gifImageView.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                gifImageView.setVisibility(View.GONE);
                // Any non-null body counts as success; its contents are not checked.
                if (response.body() != null) {
                    Toast.makeText(Assignment_Log_DetailActivity.this, done, Toast.LENGTH_SHORT).show();
                    check_accept_RELOAD = true;
                    // Finishing returns to the list screen, which can then see
                    // check_accept_RELOAD.
                    finish();
                } else {
                    Toast.makeText(Assignment_Log_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                gifImageView.setVisibility(View.GONE);
                Toast.makeText(Assignment_Log_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
