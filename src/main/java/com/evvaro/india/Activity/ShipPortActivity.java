/*
 * This activity lets the user pick a country and then a port from two auto-complete fields filled
 * by REST calls, and on a button press it fetches a code for the chosen port and shows it in a
 * result panel. onCreate runs Init, which finds the views, sets up the toolbar and then starts a
 * country fetch plus a port fetch with an empty country code. Picking a country fetches again the
 * ports for that country's code. Picking a port stores its name and code. submitForm checks both
 * picks against the current text and then calls getPortCode. The item-click listeners write
 * pos1/pos2 and the m* name and code fields, and the validators and submitForm read them, so they
 * are the shared state between the callbacks.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Pozo.PortModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipPortActivity extends AppCompatActivity {

    /**
     * Static, so they are shared by every instance of this activity. Each successful response
     * overwrites them with the last cargo list received.
     */
    public static List<PortModel.CargoBean> list_country_List;
    public static List<PortModel.CargoBean> list_port_List;
    public static List<PortModel.CargoBean> list_port_Code;

    // For Country
    MaterialSpinner spinnerCountry;
    private ArrayAdapter<String> adapter_Country;

    // For Port
    MaterialSpinner spinnerInputPort;
    private ArrayAdapter<String > adapter_InputPort;


    private Button btn_convert;

    LinearLayout parentLin;
    TextView result;

    int spinner_select_position_Country,spinner_select_position_InputPort;

    /**
     * These stay null until the matching item-click listener runs. The validators compare the
     * field text against mCountryName and mInputPort, and mCountryCode and mPortCode are what get
     * sent to the server.
     */
    private String mCountryCode,mCountryName,mInputPort,mPortCode;

    // For Auto Completetext

    AutoCompleteTextView autoCompleteTextView1,autoCompleteTextView2;
    /**
     * A value of -1 means nothing has been picked in that field. Otherwise it indexes both the
     * name list and the code list built from the same response.
     */
    int pos1= -1,pos2 = -1;

    /**
     * These are parallel lists: index i in a name list and index i in its code list describe the
     * same cargo entry. Each response rebuilds them from scratch.
     */
    ArrayList<String> arrayCountryName,arrayCountryCode,arrayInputPortName,arrayInputPortCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_port);

        Init();
    }


    private void Init() {
        // findId must run first, because setListner and the network callbacks use the views it
        // assigns.
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {

        result = findViewById(R.id.result);
        parentLin = findViewById(R.id.parentLin);
        // The result panel stays hidden until a conversion response carries at least one entry.
        parentLin.setVisibility(View.GONE);

        autoCompleteTextView1 = findViewById(R.id.autoCompleteTextView1);
        autoCompleteTextView2 = findViewById(R.id.autoCompleteTextView2);

        // For Country
        spinnerCountry = (MaterialSpinner) findViewById(R.id.input_drop_down_country);
        spinnerCountry.setPaddingSafe(-5, 0, 0, 0);
        spinnerCountry.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        // For input Port
        spinnerInputPort = (MaterialSpinner) findViewById(R.id.input_drop_down_Port);
        spinnerInputPort.setPaddingSafe(-5, 0, 0, 0);
        spinnerInputPort.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        btn_convert = findViewById(R.id.btn_convert);

    }

    private void getData() {
    }

    private void setData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setListner() {
        getSpinnerCountryItem();
        // This loads ports before any country is chosen. Picking a country later replaces this
        // adapter with the ports for that country.
        getSpinnerPortItem("");
        btn_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();

            }
        });

    }


    /**
     * Validating autocompleteText types and showing error.
     */

    private void submitForm() {
        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time. Both checks also require the current text to match the picked entry, so editing
        // the text after a pick fails validation.
        if (!validateAutoCountry()) {return;}
        if (!validateAutoPort()) {return;}
        hideKeyBoard();

        // mPortCode here is the port code from the list. A successful conversion shows the
        // returned UNECE code without replacing it, so pressing the button again sends the same value.
        getPortCode(mPortCode);
    }

    /**
     * Setting focus on EditText
     */

    private void requestFocus(View view) {
        // The keyboard mode is only changed when focus actually moves. The setting then stays on
        // the window afterwards.
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * hide keyboard.
     */
    public void hideKeyBoard(){

        // The token comes from the R.id.parent view, so that view must be a RelativeLayout or this
        // cast throws.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent);
        InputMethodManager imm;
        imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }


    /**
     * Checking whether spinner item is selected or not
     */

    private boolean validateSpinnerCountry() {
        if (spinner_select_position_Country==-1) {
            spinnerCountry.setError("Please select the country");
            requestFocus(spinnerCountry);
            return false;
        } else {
            spinnerCountry.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validateSpinnerPort() {
        if (spinner_select_position_InputPort ==-1) {
            spinnerInputPort.setError("Please select the Port");
            requestFocus(spinnerInputPort);
            return false;
        } else {
            if (mCountryCode.equals("")||mCountryCode.isEmpty()){
                Toast.makeText(this, "Select country first", Toast.LENGTH_SHORT).show();
            }else {
                spinnerInputPort.setEnableErrorLabel(false);
            }
        }
        return true;
    }


    /**
     * Validating autocompleteText types.
     */

    private boolean validateAutoCountry() {
        // Passing needs both a pick and an exact text match. For example, after picking "India"
        // the text "India" passes, but editing it to "Indi" fails. A pass also clears any earlier
        // error shown on the field.
        if (pos1==-1 || !autoCompleteTextView1.getText().toString().equals(mCountryName)) {
            autoCompleteTextView1.setError("Select country");
            requestFocus(autoCompleteTextView1);
            return false;
        } else {
            autoCompleteTextView1.setError(null);
        }
        return true;
    }

    private boolean validateAutoPort() {
        if (pos2 == -1 || !autoCompleteTextView2.getText().toString().equals(mInputPort)) {
            autoCompleteTextView2.setError("Select Port");
            requestFocus(autoCompleteTextView2);
            return false;
        } else {
            autoCompleteTextView2.setError(null);
        }
        return true;
    }

    /**
     * Setting up AutocompleteText and setting it to adapter.
     */
    // For Country
    private void getSpinnerCountryItem() {
        // Retrofit runs the request in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views directly.
        new RestClient("http://server.example").getApiService().GetCountry_List_SpinnerItem().enqueue(new Callback<PortModel>() {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response) {
                try {
                    // A null body, as with an error status, shows a toast. If getCargo returns
                    // null, size() throws and the catch only prints the trace, which leaves the
                    // field without suggestions.
                    if (response.body() != null) {
                        list_country_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        arrayCountryName = new ArrayList<String>();
                        arrayCountryCode = new ArrayList<String>();

                        for(int i =0;i<list_country_List.size();i++){
                            arrayCountryName.add(list_country_List.get(i).getCountryname());
                            arrayCountryCode.add(list_country_List.get(i).getVcountrycode());
                        }

                        final ArrayAdapter adapter = new ArrayAdapter (ShipPortActivity.this,R.layout.dropdown_hint_item,arrayCountryName);
                        // Suggestions appear only after two characters have been typed.
                        autoCompleteTextView1.setThreshold(2);
                        autoCompleteTextView1.setAdapter(adapter);
                        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // arg2 is the position in the adapter's filtered list, not in
                                // arrayCountryName. So the chosen text is looked up again to find
                                // its real index. With duplicate names, the first match wins.
                                String selection = (String)arg0.getItemAtPosition(arg2);
                                pos1 = -1;
                                for (int i = 0; i < arrayCountryName.size(); i++) {
                                    if (arrayCountryName.get(i).equals(selection)) {
                                        pos1 = i;break;
                                    }
                                }

                                mCountryName=arrayCountryName.get(pos1);
                                mCountryCode =arrayCountryCode.get(pos1);
                                // The country code of the pick becomes the filter for a fresh port
                                // fetch. When that reply arrives, it replaces the port list and
                                // the port listeners.
                                getSpinnerPortItem(mCountryCode);
                            }
                        });
                    } else {
                        Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PortModel> call, Throwable t) {
                try {
                    Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    // For input Port
    private void getSpinnerPortItem(String countrycode) {
        new RestClient("http://server.example").getApiService().GetPort_List_SpinnerItem(countrycode).enqueue(new Callback<PortModel>() {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response) {
                try {
                    // Unlike the country callback, a null body here shows no message and leaves
                    // the previous port list in place.
                    if (response.body() != null) {
                        list_port_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        arrayInputPortName = new ArrayList<String>();
                        arrayInputPortCode = new ArrayList<String>();

                        for(int i =0;i<list_port_List.size();i++){
                            arrayInputPortName.add(list_port_List.get(i).getPortname());
                            arrayInputPortCode.add(list_port_List.get(i).getPortcode());
                        }

                        final ArrayAdapter adapter = new ArrayAdapter (ShipPortActivity.this,R.layout.dropdown_hint_item,arrayInputPortName);
                        autoCompleteTextView2.setThreshold(2);
                        autoCompleteTextView2.setAdapter(adapter);
                        // This only warns when no country has been picked. It does not stop the
                        // user from typing or picking from the current list.
                        autoCompleteTextView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pos1 == -1){
                                    Toast.makeText(ShipPortActivity.this, "Select country first", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // A port pick is ignored, apart from the toast, until a country
                                // name is stored. pos2 and the port fields then keep their earlier
                                // values.
                                if (mCountryName == null || mCountryName.isEmpty()||mCountryName.equals("")){
                                    Toast.makeText(ShipPortActivity.this, "Select country first", Toast.LENGTH_SHORT).show();
                                }else {
                                    // This uses the same remapping as the country field, because
                                    // the filtered adapter position does not match the index in
                                    // arrayInputPortName.
                                    String selection = (String) arg0.getItemAtPosition(arg2);
                                    pos2 = -1;
                                    for (int i = 0; i < arrayInputPortName.size(); i++) {
                                        if (arrayInputPortName.get(i).equals(selection)) {
                                            pos2 = i;
                                            break;
                                        }
                                    }

                                    // The name feeds the text check in validateAutoPort, and the
                                    // code is what submitForm sends for conversion.
                                    mInputPort = arrayInputPortName.get(pos2);
                                    mPortCode = arrayInputPortCode.get(pos2);
                                }
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<PortModel> call, Throwable t) {
                try {
                    Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    //////////////////  Method for Converting
    private void getPortCode(String input) {
        // input is the stored port code. The reply is parsed as the same PortModel as the list
        // calls, with its cargo list holding the result.
        new RestClient("http://server.example").getApiService().GetPort_Code(input).enqueue(new Callback<PortModel>() {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response) {
                try {
                    if (response.body() != null) {
                        list_port_Code = response.body().getCargo();
                        // Only the first cargo entry is used. An empty list shows an error
                        // message, and the result panel stays as it was.
                        if (list_port_Code.isEmpty()) {
                            Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uneceCode = list_port_Code.get(0).getUnece_code();
                        // Once shown, the panel stays visible. Later successes only replace the
                        // text, and later failures leave the old result on screen.
                        parentLin.setVisibility(View.VISIBLE);
                        result.setText(uneceCode);
                    } else {
                        Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            // This runs for transport failures, such as no connection or an unparseable reply.
            // Non-success HTTP statuses go to onResponse instead.
            @Override
            public void onFailure(Call<PortModel> call, Throwable t) {
                try {
                    Toast.makeText(ShipPortActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

}
