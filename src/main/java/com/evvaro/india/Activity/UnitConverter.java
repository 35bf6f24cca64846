/*
 * Converts a typed number between two units of one chosen category and shows the result rounded to
 * at most two decimals. Init binds the views, sets the toolbar back arrow and sets up three
 * spinners; picking a category rebuilds the input and output unit lists and their adapters, and
 * clears the typed value. The spinner listeners store the chosen positions and labels in fields,
 * which submitForm reads when the convert button is tapped. submitForm checks category, value,
 * input unit and output unit in that order, then passes the parsed number and both unit labels to
 * the matching static method of com.evvaro.india.Utility.UnitConverter and reveals the result row.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the state shared between the spinner listeners and submitForm: the listeners write the
 * selected positions and labels, and submitForm reads them only when the convert button is tapped.
 */
public class UnitConverter extends AppCompatActivity {
    /**
     * One adapter per spinner; the two unit adapters are replaced with new instances on each
     * category change rather than updated in place.
     */
    private ArrayAdapter<String> adapter_Category;
    private ArrayAdapter<String> adapter_InputUnit;
    private ArrayAdapter<String> adapter_OutputUnit;
    /**
     * Container of the result text; findId hides it and submitForm shows it after the first
     * successful conversion, and nothing hides it again.
     */
    LinearLayout parentLin;
    MaterialSpinner spinnerCategory;
    MaterialSpinner spinnerInputUnit;
    MaterialSpinner spinnerOutputUnit;
    private EditText inputValue;
    TextView result;
    private TextInputLayout inputLayoutinputValue;
    private Button btn_convert;
    /**
     * The two unit lists are rebuilt together on each category change with the same labels in the
     * same order, and each unit spinner maps its position to a label through its own list.
     */
    ArrayList<String> arrayCategory;
    ArrayList<String> arrayInputUnit;
    ArrayList<String> arrayOutputUnit;
    /**
     * Carries the value text from the validation step to the conversion step; it is refreshed on
     * every tap before any parsing happens.
     */
    private String mInputValue;
    /**
     * Boxed, so it is null until the first conversion; it is overwritten with its own rounded
     * value before display.
     */
    Double outputValue;
    /**
     * Filled from the lists when a spinner reports a selection; submitForm compares mCategory with
     * the same literal strings used to fill arrayCategory, so the two sets of strings must stay
     * identical.
     */
    private String mCategory;
    private String mInputUnit;
    private String mOutputUnit;
    /**
     * Positions last reported by each spinner's onItemSelected; the validate methods treat -1 as
     * no selection, and as int fields they hold 0 until a callback runs.
     */
    int spinner_select_position_Category;
    int spinner_select_position_InputUnit;
    int spinner_select_position_OutputUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Init, because findId looks up every view in it.
        setContentView(R.layout.activity_unit_converter);
        Init();

    }

    /**
     * findId runs first because setData and setListner both use the view fields it fills.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Binds the view fields and gives all three spinners the same padding and start-aligned text.
     */
    private void findId() {
        result = findViewById(R.id.result);
        parentLin = findViewById(R.id.parentLin);
        // Stays hidden until submitForm has a result to show.
        parentLin.setVisibility(View.GONE);
        inputLayoutinputValue = findViewById(R.id.input_layout_inputValue);
        inputValue = findViewById(R.id.inputValue);
        spinnerCategory = findViewById(R.id.input_drop_down_category);
        spinnerCategory.setPaddingSafe(-5, 0, 0, 0);
        spinnerCategory.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        spinnerInputUnit = findViewById(R.id.input_drop_down_inputUnit);
        spinnerInputUnit.setPaddingSafe(-5, 0, 0, 0);
        spinnerInputUnit.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        spinnerOutputUnit = findViewById(R.id.input_drop_down_outPutUnit);
        spinnerOutputUnit.setPaddingSafe(-5, 0, 0, 0);
        spinnerOutputUnit.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

        btn_convert = findViewById(R.id.btn_convert);
    }

    /**
     * Tapping the toolbar arrow calls onBackPressed, which by default closes this activity.
     */
    private void setData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);       //binding toolbar

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void setListner() {

        // The category spinner is set up first; its listener later replaces the unit lists and
        // calls the two unit setup methods again.
        getSpinnerCategoryItem();
        // Empty unit lists are created before the first unit adapters are built, so both unit
        // spinners start with no entries instead of being handed null lists.
        arrayInputUnit = new ArrayList<>();
        arrayOutputUnit = new ArrayList<>();
        getSpinnerInputValueItem();
        getSpinnerOutputValueItem();


        // Every conversion starts from this button; changing a spinner or the text never converts
        // on its own.
        btn_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

    }

    /**
     * Each validate method shows its own error and moves focus, and the first failure returns
     * before any conversion, so one tap raises at most one new error.
     */
    private void submitForm() {
        if (!validateSpinnerCategory()) {
            return;
        }

        if (!validateInputValue()) {
            return;
        }
        if (!validateSpinnerInputUnit()) {
            return;
        }
        if (!validateSpinnerOutputUnit()) {
            return;
        }

        // The category label picks the converter; each branch passes the parsed value and the two
        // selected unit labels to one static method of com.evvaro.india.Utility.UnitConverter.
        if (mCategory.equals("Length Converter")) {
            // The class is written with its full package because this activity has the same simple
            // name, UnitConverter.
            outputValue = com.evvaro.india.Utility.UnitConverter.lengthConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Temp Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.tempConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Volume Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.volumeConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Mass Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.massConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Pressure Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.pressureConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Time Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.timeConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Force Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.forceConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Speed Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.speedConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        } else if (mCategory.equals("Area Converter")) {
            outputValue = com.evvaro.india.Utility.UnitConverter.areaConvert(Double.parseDouble(mInputValue), mInputUnit, mOutputUnit);
        }
        // Made visible on every pass that gets through all four checks.
        parentLin.setVisibility(View.VISIBLE);
        // The pattern keeps at most two decimals and drops trailing zeros: a raw 3.14159 formats
        // as 3.14, and 2.0 formats as 2, which Double.valueOf reads back as 2.0.
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // The formatter always writes a dot as the decimal separator, whatever the default
        // locale, so Double.valueOf can parse the formatted text back.
        outputValue = Double.valueOf(df.format(outputValue));
        // The rounded Double is joined through its own toString, so whole numbers show a trailing
        // .0, as in 2.0 Meters, and values of ten million or more use exponent form: 12345678.9
        // shows as 1.23456789E7.
        result.setText(outputValue + " " + mOutputUnit);

    }

    /**
     * Moves focus to the given view and, only when the view accepts focus, sets the window's soft
     * input mode so the on-screen keyboard stays shown.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows an error on the input-unit spinner and focuses it when the stored position is -1;
     * otherwise it turns the error label off and passes.
     */
    private boolean validateSpinnerInputUnit() {
        if (spinner_select_position_InputUnit == -1) {
            spinnerInputUnit.setError("Please select the input unit");
            requestFocus(spinnerInputUnit);
            return false;
        } else {
            // Turns the error label off once the selection passes.
            spinnerInputUnit.setEnableErrorLabel(false);
        }
        return true;
    }

    /**
     * Same rule as validateSpinnerInputUnit, using the output spinner's stored position.
     */
    private boolean validateSpinnerOutputUnit() {
        if (spinner_select_position_OutputUnit == -1) {
            spinnerOutputUnit.setError("Please select the output unit");
            requestFocus(spinnerOutputUnit);
            return false;
        } else {
            spinnerOutputUnit.setEnableErrorLabel(false);
        }
        return true;
    }

    /**
     * Same rule again; submitForm calls this one first, so a missing category is reported before
     * the value or the units.
     */
    private boolean validateSpinnerCategory() {
        if (spinner_select_position_Category == -1) {
            spinnerCategory.setError("Please select the Category");
            requestFocus(spinnerCategory);
            return false;
        } else {
            spinnerCategory.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validateInputValue() {
        // The trimmed text is kept in mInputValue for submitForm to parse; text that is empty or
        // that Double.parseDouble cannot read is rejected.
        mInputValue = inputValue.getText().toString().trim();
        // Both cases give the same message: 12abc fails parsing and is rejected, while 1e3 passes
        // and is later converted as 1000.
        if (mInputValue.isEmpty() || !isNumber(mInputValue)) {
            inputLayoutinputValue.setError("Enter the input value");
            requestFocus(inputValue);
            return false;
        } else {
            // Removes the error text and the space set aside for it under the field.
            inputLayoutinputValue.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Returns true exactly when Double.parseDouble accepts the text, which includes a leading sign
     * and exponents such as 2.5e2; a NumberFormatException turns into false.
     */
    static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Fills the nine category labels, binds them to the category spinner and installs the listener
     * that rebuilds both unit spinners for the chosen category.
     */
    private void getSpinnerCategoryItem() {

        arrayCategory = new ArrayList<>();
        arrayCategory.add("Length Converter");
        arrayCategory.add("Temp Converter");
        arrayCategory.add("Volume Converter");
        arrayCategory.add("Mass Converter");
        arrayCategory.add("Pressure Converter");
        arrayCategory.add("Time Converter");
        arrayCategory.add("Force Converter");
        arrayCategory.add("Speed Converter");
        arrayCategory.add("Area Converter");


        // Collapsed items use the app's simple_spinner_item layout.
        adapter_Category = new ArrayAdapter<String>(UnitConverter.this, R.layout.simple_spinner_item, arrayCategory);
        //Set layout to use when the list of choices appear
        adapter_Category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter_Category);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position is stored before the lookup, so the validation sees it even when
                // get throws; a position outside arrayCategory throws IndexOutOfBoundsException,
                // the catch ignores it, and mCategory keeps its previous label.
                spinner_select_position_Category = position;
                try {
                    mCategory = arrayCategory.get(spinner_select_position_Category);
                    Toast.makeText(UnitConverter.this, "Category" + mCategory, Toast.LENGTH_SHORT).show();
                    // Clears the typed value whenever a category is picked, so a number typed
                    // under one category is not converted with another category's units.
                    inputValue.setText("");
                    // Each branch builds fresh input and output lists holding the same labels in
                    // the same order; a label with no matching branch leaves the previous lists in
                    // place.
                    if (mCategory.equals("Length Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Inches");
                        arrayInputUnit.add("Feet");
                        arrayInputUnit.add("Yards");
                        arrayInputUnit.add("Miles");
                        arrayInputUnit.add("Millimeters");
                        arrayInputUnit.add("Centimeters");
                        arrayInputUnit.add("Meters");
                        arrayInputUnit.add("Kilometers");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Inches");
                        arrayOutputUnit.add("Feet");
                        arrayOutputUnit.add("Yards");
                        arrayOutputUnit.add("Miles");
                        arrayOutputUnit.add("Millimeters");
                        arrayOutputUnit.add("Centimeters");
                        arrayOutputUnit.add("Meters");
                        arrayOutputUnit.add("Kilometers");

                    } else if (mCategory.equals("Temp Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Celsius");
                        arrayInputUnit.add("Fahrenheit");
                        arrayInputUnit.add("Kelvin");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Celsius");
                        arrayOutputUnit.add("Fahrenheit");
                        arrayOutputUnit.add("Kelvin");

                    } else if (mCategory.equals("Volume Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Milliliter");
                        arrayInputUnit.add("Liter");
                        arrayInputUnit.add("Kiloliter");
                        arrayInputUnit.add("Pint");
                        arrayInputUnit.add("Quart");
                        arrayInputUnit.add("Gallon");
                        arrayInputUnit.add("Cup");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Milliliter");
                        arrayOutputUnit.add("Liter");
                        arrayOutputUnit.add("Kiloliter");
                        arrayOutputUnit.add("Pint");
                        arrayOutputUnit.add("Quart");
                        arrayOutputUnit.add("Gallon");
                        arrayOutputUnit.add("Cup");

                    } else if (mCategory.equals("Mass Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Pounds");
                        arrayInputUnit.add("Kilograms");
                        arrayInputUnit.add("Grams");
                        arrayInputUnit.add("Milligrams");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Pounds");
                        arrayOutputUnit.add("Kilograms");
                        arrayOutputUnit.add("Grams");
                        arrayOutputUnit.add("Milligrams");

                    } else if (mCategory.equals("Pressure Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Torr");
                        arrayInputUnit.add("Atm");
                        arrayInputUnit.add("Mmhg");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Torr");
                        arrayOutputUnit.add("Atm");
                        arrayOutputUnit.add("Mmhg");

                    } else if (mCategory.equals("Time Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Seconds");
                        arrayInputUnit.add("Minutes");
                        arrayInputUnit.add("Hours");
                        arrayInputUnit.add("Days");
                        arrayInputUnit.add("Eeeks");
                        arrayInputUnit.add("Months");
                        arrayInputUnit.add("Years");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Seconds");
                        arrayOutputUnit.add("Minutes");
                        arrayOutputUnit.add("Hours");
                        arrayOutputUnit.add("Days");
                        arrayOutputUnit.add("Eeeks");
                        arrayOutputUnit.add("Months");
                        arrayOutputUnit.add("Years");

                    } else if (mCategory.equals("Force Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Pound force");
                        arrayInputUnit.add("Newtons");


                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Pound force");
                        arrayOutputUnit.add("Newtons");


                    } else if (mCategory.equals("Speed Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Miles per hour");
                        arrayInputUnit.add("Feet per second");
                        arrayInputUnit.add("Kilometers per second");
                        arrayInputUnit.add("Kilometers per hour");
                        arrayInputUnit.add("Meters per second");


                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Miles per hour");
                        arrayOutputUnit.add("Feet per second");
                        arrayOutputUnit.add("Kilometers per second");
                        arrayOutputUnit.add("Kilometers per hour");
                        arrayOutputUnit.add("Meters per second");


                    } else if (mCategory.equals("Area Converter")) {
                        arrayInputUnit = new ArrayList<>();
                        arrayInputUnit.add("Square inches");
                        arrayInputUnit.add("Square feet");
                        arrayInputUnit.add("Square yards");
                        arrayInputUnit.add("Square miles");
                        arrayInputUnit.add("Acres");
                        arrayInputUnit.add("Square kilometers");
                        arrayInputUnit.add("Quare meters");

                        arrayOutputUnit = new ArrayList<>();
                        arrayOutputUnit.add("Square inches");
                        arrayOutputUnit.add("Square feet");
                        arrayOutputUnit.add("Square yards");
                        arrayOutputUnit.add("Square miles");
                        arrayOutputUnit.add("Acres");
                        arrayOutputUnit.add("Square kilometers");
                        arrayOutputUnit.add("Quare meters");

                    }
                    // Rebuilds both unit adapters so the unit spinners show the lists just
                    // created.
                    getSpinnerInputValueItem();
                    getSpinnerOutputValueItem();

                } catch (Exception e) {

                }
            }

            // When the spinner reports no selection, both unit lists are emptied in place and the
            // unit adapters rebuilt, so both unit spinners end with no entries.
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                arrayInputUnit.clear();
                arrayOutputUnit.clear();
                getSpinnerInputValueItem();
                getSpinnerOutputValueItem();

            }
        });
    }

    /**
     * Builds a new adapter over the current arrayInputUnit and replaces the spinner's adapter and
     * listener, so it must run after arrayInputUnit has been assigned.
     */
    private void getSpinnerInputValueItem() {

        adapter_InputUnit = new ArrayAdapter<String>(UnitConverter.this, R.layout.simple_spinner_item, arrayInputUnit);
        adapter_InputUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInputUnit.setAdapter(adapter_InputUnit);
        spinnerInputUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Only the position and label are recorded here; conversion waits for the button.
                spinner_select_position_InputUnit = position;
                try {
                    // A position outside the current list, such as -1, throws inside the try, and
                    // mInputUnit keeps its previous label.
                    mInputUnit = arrayInputUnit.get(spinner_select_position_InputUnit);
                    Toast.makeText(UnitConverter.this, "Input" + mInputUnit, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    /**
     * Mirror of getSpinnerInputValueItem for the output side, writing
     * spinner_select_position_OutputUnit and mOutputUnit.
     */
    private void getSpinnerOutputValueItem() {

        adapter_OutputUnit = new ArrayAdapter<String>(UnitConverter.this, R.layout.simple_spinner_item, arrayOutputUnit);
        adapter_OutputUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOutputUnit.setAdapter(adapter_OutputUnit);
        spinnerOutputUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                spinner_select_position_OutputUnit = position;
                try {
                    mOutputUnit = arrayOutputUnit.get(spinner_select_position_OutputUnit);
                    Toast.makeText(UnitConverter.this, "Output" + mOutputUnit, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void getData() {

    }
}
