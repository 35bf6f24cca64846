/*
 * Collects package dimensions, a length unit and a weight for each entry, and lists each entry
 * with its volume in cubic meters and its volumetric weight. Tapping a unit tab stores the unit in
 * mDimension. The Add More and Done buttons both run the same chain of validators, build a
 * WeightVolumePozo from the field text, append it to the static list_weightvolume_List, rebuild
 * the RecyclerView and reset the form. flag_addDim decides whether that append starts a new list
 * or extends the current one. Volume and volumetric weight are not stored; the adapter recomputes
 * them from the entry's strings each time a row is bound.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;
import com.evvaro.india.Pozo.WeightVolumePozo;
import com.evvaro.india.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class WeightVolumeCalculatorActivity extends AppCompatActivity {

    Toolbar toolbar;

    TextView Meter,Centimeter,Inches,Foot;
    private TextInputLayout inputLayoutPkg, inputLayoutLength, inputLayoutWidth, inputLayoutHeight, inputLayoutWt, inputLayoutQuantity;
    private EditText editTextPkg, editTextLength, editTextWidth, editTextHeight, editTextWt, editTextQuantity;
    TextView result, btnClear;
    Button submitt_done;
    Button btn_AddMoreItem;
    RecyclerView recyclerView;
    LinearLayout parentLin;
    WeightVolumePozo weightVolumePozo;
    /**
     * A single decorator instance is kept so InitialiseRecyclerView can remove and re-add the same
     * object on each rebuild.
     */
    private final MaterialViewPagerHeaderDecorator headerDecorator = new MaterialViewPagerHeaderDecorator();
    /**
     * False makes the next stored entry start a fresh list. Add More sets it true after storing,
     * so the following entry from either button is appended. submitForm sets it back to false when
     * it appends, so the Done after that starts over. Example: Add, Add, Done leaves three rows;
     * another Done then leaves one.
     */
    public boolean flag_addDim = false;
    public static ArrayList<WeightVolumePozo> list_weightvolume_ListRecy = new ArrayList<>();
    /**
     * The rows shown in the list; the adapter holds a reversed copy of this list.
     */
    public static ArrayList<WeightVolumePozo> list_weightvolume_List;

    /**
     * Empty until a unit tab is tapped, then one of Centimeter, Meter, Inches or Foot. clear
     * resets it to empty, so each entry needs a unit chosen again.
     */
    String mDimension = "";
    String mPkg = "";
    String mLength = "";
    String mWidth = "";
    String mHeight = "";
    String mWeight = "";
    /**
     * Results of the last CalculateCbm and CalculateKgs call. Each call overwrites them, so with
     * several rows they hold the values of whichever row was bound last.
     */
    double mCbm, mKgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weight_volume_calculator);
        Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * findId must run first, because setData and setListner dereference the views it looks up.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Meter = (TextView) findViewById(R.id.Meter);
        Centimeter = (TextView) findViewById(R.id.Centimeter);
        Inches = (TextView) findViewById(R.id.Inches);
        Foot = (TextView) findViewById(R.id.Foot);


        inputLayoutPkg = (TextInputLayout) findViewById(R.id.input_layout_Pkg);
        inputLayoutLength = (TextInputLayout) findViewById(R.id.input_layout_Length);
        inputLayoutWidth = (TextInputLayout) findViewById(R.id.input_layout_Width);
        inputLayoutHeight = (TextInputLayout) findViewById(R.id.input_layout_Height);
        inputLayoutWt = (TextInputLayout) findViewById(R.id.input_layout_Wt);
        inputLayoutQuantity = (TextInputLayout) findViewById(R.id.input_layout_Quantity);

        btn_AddMoreItem = (Button) findViewById(R.id.btn_AddMoreItem);


        editTextPkg = (EditText) findViewById(R.id.Pkg);
        editTextLength = (EditText) findViewById(R.id.Length);
        editTextWidth = (EditText) findViewById(R.id.Width);
        editTextHeight = (EditText) findViewById(R.id.Height);
        editTextWt = (EditText) findViewById(R.id.Wt);
        editTextQuantity = (EditText) findViewById(R.id.Quantity);


        btnClear = (TextView) findViewById(R.id.btnClear);
        submitt_done = (Button) findViewById(R.id.submitt_done);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewWeight);
        result = (TextView) findViewById(R.id.result);
        parentLin = (LinearLayout) findViewById(R.id.parentLin);
        // The list panel stays hidden until an entry has been stored.
        parentLin.setVisibility(View.GONE);

    }

    /**
     * Only the navigation icon is set here; its click handler is attached in setListner.
     */
    private void setData() {

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    /**
     * Validators run in form order and stop at the first failure, so only one field shows an error
     * and takes focus per tap.
     */
    private void submitForm() {

        if (!validateDimension()) {
            return;
        }
        if (!validatePkg()) {
            return;
        }
        if (!validateLenght()) {
            return;
        }
        if (!validateWidth()) {
            return;
        }

        if (!validateHeight()) {
            return;
        }

        if (!validateWeight()) {
            return;
        }

        // The text is read again, untrimmed, from the fields; the trimmed copies the validators
        // stored in mPkg, mLength and the rest are not used here.
        weightVolumePozo = new WeightVolumePozo(mDimension.toString(),
                editTextPkg.getText().toString(),
                editTextLength.getText().toString(),
                editTextWidth.getText().toString(),
                editTextHeight.getText().toString(),
                editTextWt.getText().toString());

        if (!flag_addDim) {
            list_weightvolume_List = new ArrayList<>();
        } else {
            flag_addDim = false;
        }

        list_weightvolume_List.add(weightVolumePozo);
        InitialiseRecyclerView();
        // clear hides parentLin and resets the unit, so the panel is made visible only after it;
        // swapping these two lines would leave the list hidden.
        clear();
        parentLin.setVisibility(View.VISIBLE);
        hideKeyBoard();
    }

    // Volumetric weight in kg; any unit other than Centimeter, Meter or Inches is treated as Foot
    private String CalculateKgs(String dimension, String length, String width, String height, String pkg) {
        // Every unit is first turned into centimeters, then the product of the three sides and the
        // package count is divided by 6000. Example: Centimeter 50 x 40 x 30 with pkg 2 gives
        // 120000 / 6000 = 20.0. Meter 0.5 is taken as 50 cm. Foot 1 x 1 x 1 with pkg 1 gives
        // 28316.85 / 6000, about 4.72.
        double mlength = Double.parseDouble(length);
        double mwidth = Double.parseDouble(width);
        double mheight = Double.parseDouble(height);
        // Integer.parseInt throws NumberFormatException on text that is not a whole number, so the
        // package count must be whole.
        int mpkg = Integer.parseInt(pkg);
        if (dimension.equals("Centimeter"))
            mKgs = (mlength * mwidth * mheight * mpkg) / 6000;
        else if (dimension.equals("Meter")) {
            mlength = mlength * 100;
            mwidth = mwidth * 100;
            mheight = mheight * 100;
            mKgs = (mlength * mwidth * mheight * mpkg) / 6000;
        }
        else if (dimension.equals("Inches")) {
            mlength = mlength * 2.54;
            mwidth = mwidth * 2.54;
            mheight = mheight * 2.54;
            mKgs = (mlength * mwidth * mheight * mpkg) / 6000;
        }
        else {
            mlength = mlength * 30.48;
            mwidth = mwidth * 30.48;
            mheight = mheight * 30.48;
            mKgs = (mlength * mwidth * mheight * mpkg) / 6000;
        }
        // The US symbols fix the decimal separator as a dot, so Double.valueOf can read the
        // formatted text back whatever the device locale. "#.##" keeps at most two decimals:
        // Inches 10 x 10 x 10 gives 2.7311, which becomes 2.73, and 20.0 formats as "20" before
        // being returned as "20.0".
        DecimalFormat precision = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        mKgs = Double.valueOf(precision.format(mKgs));
        return String.valueOf(mKgs);
    }

    // Volume in cubic meters; any unit other than Centimeter, Meter or Inches is treated as Foot
    private String CalculateCbm(String dimension, String length, String width, String height, String pkg) {
        // Each side is converted to meters before multiplying; Meter is taken as it is. Example:
        // Centimeter 50 x 40 x 30 with pkg 2 gives 0.5 x 0.4 x 0.3 x 2 = 0.12. Inches 10 x 10 x 10
        // with pkg 1 gives about 0.0164, which rounds to 0.02.
        double mlength = Double.parseDouble(length);
        double mwidth = Double.parseDouble(width);
        double mheight = Double.parseDouble(height);
        int mpkg = Integer.parseInt(pkg);
        if (dimension.equals("Centimeter"))
            mCbm = mlength * 0.01 * (mwidth * 0.01) * (mheight * 0.01) * mpkg;
        else if (dimension.equals("Meter"))
            mCbm = mlength * mwidth * mheight * mpkg;
        else if (dimension.equals("Inches")) {
            mCbm = mlength * 0.0254 * (mwidth * 0.0254) * (mheight * 0.0254) * mpkg;
        }
        else {
            mCbm = mlength * 0.3048 * (mwidth * 0.3048) * (mheight * 0.3048) * mpkg;
        }
        // Rounding to two decimals means any volume below 0.005 is shown as 0.0.
        DecimalFormat precision = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        mCbm = Double.valueOf(precision.format(mCbm));
        return String.valueOf(mCbm);
    }

    // Moves focus to the given field and shows the keyboard.
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Validation of the Length
    private boolean validateLenght() {
        // Text that is empty or that Double.parseDouble cannot read is rejected here, before it
        // reaches the calculations.
        mLength = editTextLength.getText().toString().trim();
        if (mLength.isEmpty() || !UnitConverter.isNumber(mLength)) {
            inputLayoutLength.setError("Enter the length");
            requestFocus(editTextLength);
            return false;
        } else {
            // setErrorEnabled(false) clears an error left over from an earlier failed attempt.
            inputLayoutLength.setErrorEnabled(false);
        }
        return true;
    }

    // Validation of the Height
    private boolean validateHeight() {
        mHeight = editTextHeight.getText().toString().trim();
        // Same pattern as validateLenght: the error text goes on the field's layout and focus
        // moves to the field.
        if (mHeight.isEmpty() || !UnitConverter.isNumber(mHeight)) {
            inputLayoutHeight.setError("Enter the height");
            requestFocus(editTextHeight);
            return false;
        } else {
            inputLayoutHeight.setErrorEnabled(false);
        }
        return true;
    }

    // Validation of the Width
    private boolean validateWidth() {
        mWidth = editTextWidth.getText().toString().trim();
        if (mWidth.isEmpty() || !UnitConverter.isNumber(mWidth)) {
            inputLayoutWidth.setError("Enter the Width");
            requestFocus(editTextWidth);
            return false;
        } else {
            inputLayoutWidth.setErrorEnabled(false);
        }
        return true;
    }

    // Validation of the Weight
    private boolean validateWeight() {
        mWeight = editTextWt.getText().toString().trim();
        // Only emptiness is checked here; the adapter later reads this text with Integer.valueOf.
        if (mWeight.isEmpty()) {
            inputLayoutWt.setError("Enter the Weight");
            requestFocus(editTextWt);
            return false;
        } else {
            inputLayoutWt.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePkg() {
        mPkg = editTextPkg.getText().toString().trim();
        // Only emptiness is checked here; both calculations and the adapter parse this text as an
        // integer.
        if (mPkg.isEmpty()) {
            inputLayoutPkg.setError("Enter the Pkg");
            requestFocus(editTextPkg);
            return false;
        } else {
            inputLayoutPkg.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * A new layout manager and adapter are attached on every call; the decoration is attached once.
     */
    public void InitialiseRecyclerView() {

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Removing before adding keeps repeated rebuilds from stacking the same decorator more
        // than once.
        recyclerView.removeItemDecoration(headerDecorator);
        recyclerView.addItemDecoration(headerDecorator);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Shows a reversed copy of the shared list, so the newest entry comes first.
        ArrayList<WeightVolumePozo> reversedList = new ArrayList<>(list_weightvolume_List);
        Collections.reverse(reversedList);
        // specify an adapter
        WeightVolumeAdapter adapter = new WeightVolumeAdapter(reversedList);
        // A new adapter makes every visible row bind again, so the figures for all rows are
        // recomputed.
        recyclerView.setAdapter(adapter);
    }
    private class WeightVolumeAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

        ArrayList<WeightVolumePozo> f_contents = new ArrayList<>();
        /**
         * The list passed in is kept by reference; InitialiseRecyclerView hands it a fresh
         * reversed copy each time.
         */
        public WeightVolumeAdapter ( ArrayList < WeightVolumePozo > mcontents){
            f_contents = mcontents;
        }

        @Override
        public int getItemCount() {return f_contents.size();}

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only ever creates ViewHolderTwo.
            ViewHolderTwo viewHolder = (ViewHolderTwo) holder;
            // The displayed weight is the per-package weight times the package count, both read as
            // integers. Weight 12 and pkg 3 give 36, shown as "36.0" after the round trip through
            // Double.
            String mvWeight = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format((Integer.valueOf(f_contents.get(position).getmWeight())) * (Integer.valueOf(f_contents.get(position).getmPkg())))));
            viewHolder.tvVol_cbm.setText(CalculateCbm(f_contents.get(position).getmDimension(),f_contents.get(position).getmLength() ,f_contents.get(position).getmWidth() ,f_contents.get(position).getmHeight() ,f_contents.get(position).getmPkg()));
            viewHolder.tvWeight.setText(mvWeight);
            viewHolder.tvPackage.setText(f_contents.get(position).getmPkg());
            viewHolder.tvVol_kgs.setText(CalculateKgs(f_contents.get(position).getmDimension(),f_contents.get(position).getmLength() ,f_contents.get(position).getmWidth() ,f_contents.get(position).getmHeight() ,f_contents.get(position).getmPkg()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_weightvolumecalculator, parent, false);// create a new view
            return new ViewHolderTwo(view);
        }

        public class ViewHolderTwo extends RecyclerView.ViewHolder {
            public TextView tvPackage, tvWeight, tvVol_cbm, tvVol_kgs;

            public ViewHolderTwo (View itemView)  {
                super(itemView);

                tvPackage = (TextView) itemView.findViewById(R.id.tvPackage);
                tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);
                tvVol_cbm = (TextView) itemView.findViewById(R.id.tvVol_cbm);
                tvVol_kgs = (TextView) itemView.findViewById(R.id.tvVol_kgs);

            }
        }
    }
    private void getData() {
    }
    /**
     * The unit tabs have no input layout, so a missing unit is reported with a Toast instead of a
     * field error.
     */
    private boolean validateDimension() {
        if(mDimension.isEmpty() || mDimension.equals(""))
        {
            Toast.makeText(WeightVolumeCalculatorActivity.this,"Please Select Dimension",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void setListner() {

        // Runs the same validation and storing as submitForm and differs only in how flag_addDim
        // is handled.
        btn_AddMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!validateDimension()) {
                    return;
                }
                if (!validatePkg()) {
                    return;
                }
                if (!validateLenght()) {
                    return;
                }
                if (!validateWidth()) {
                    return;
                }

                if (!validateHeight()) {
                    return;
                }

                if (!validateWeight()) {
                    return;
                }
                weightVolumePozo = new WeightVolumePozo(mDimension.toString(),
                        editTextPkg.getText().toString(),
                        editTextLength.getText().toString(),
                        editTextWidth.getText().toString(),
                        editTextHeight.getText().toString(),
                        editTextWt.getText().toString());
                // Unlike submitForm, a true flag is left set, so consecutive Add More taps keep
                // growing one list.
                if (!flag_addDim) {
                    list_weightvolume_List = new ArrayList<>();

                }
                list_weightvolume_List.add(weightVolumePozo);
                InitialiseRecyclerView();
                clear();
                parentLin.setVisibility(View.VISIBLE);


                // Set after the entry is stored, so the next stored entry is appended to this
                // list.
                flag_addDim = true;
            }
        });

        // Done goes through submitForm, which also hides the keyboard once the entry is stored.
        submitt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        // The toolbar's back arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each unit tab stores its name, highlights itself and restores the other three to the
        // default look. The stored string must match the literals checked in CalculateCbm and
        // CalculateKgs, or the unit falls through to the Foot branch.
        Centimeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDimension="Centimeter";
                Centimeter.setTextColor(color(R.color.white));
                Centimeter.setBackgroundColor(color(R.color.colorPrimary));
                Meter.setTextColor(color(R.color.Primary_text));
                Meter.setBackgroundResource(R.drawable.edit);
                Inches.setTextColor(color(R.color.Primary_text));
                Inches.setBackgroundResource(R.drawable.edit);
                Foot.setTextColor(color(R.color.Primary_text));
                Foot.setBackgroundResource(R.drawable.edit);
            }
        });

        Meter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDimension="Meter";
                Meter.setTextColor(color(R.color.white));
                Meter.setBackgroundColor(color(R.color.colorPrimary));
                Centimeter.setTextColor(color(R.color.Primary_text));
                Centimeter.setBackgroundResource(R.drawable.edit);
                Inches.setTextColor(color(R.color.Primary_text));
                Inches.setBackgroundResource(R.drawable.edit);
                Foot.setTextColor(color(R.color.Primary_text));
                Foot.setBackgroundResource(R.drawable.edit);
            }
        });

        Inches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDimension="Inches";
                Inches.setTextColor(color(R.color.white));
                Inches.setBackgroundColor(color(R.color.colorPrimary));
                Meter.setTextColor(color(R.color.Primary_text));
                Meter.setBackgroundResource(R.drawable.edit);
                Centimeter.setTextColor(color(R.color.Primary_text));
                Centimeter.setBackgroundResource(R.drawable.edit);
                Foot.setTextColor(color(R.color.Primary_text));
                Foot.setBackgroundResource(R.drawable.edit);
            }
        });

        Foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDimension="Foot";

                Foot.setTextColor(color(R.color.white));
                Foot.setBackgroundColor(color(R.color.colorPrimary));
                Meter.setTextColor(color(R.color.Primary_text));
                Meter.setBackgroundResource(R.drawable.edit);
                Inches.setTextColor(color(R.color.Primary_text));
                Inches.setBackgroundResource(R.drawable.edit);
                Centimeter.setTextColor(color(R.color.Primary_text));
                Centimeter.setBackgroundResource(R.drawable.edit);
            }
        });


    }

    /**
     * Resets the unit and every field, including Quantity, and hides the list panel; callers that
     * have just stored an entry show the panel again afterwards.
     */
    private void clear() {
        mDimension = "";
        Inches.setTextColor(color(R.color.Primary_text));
        Inches.setBackgroundResource(R.drawable.edit);
        Meter.setTextColor(color(R.color.Primary_text));
        Meter.setBackgroundResource(R.drawable.edit);
        Centimeter.setTextColor(color(R.color.Primary_text));
        Centimeter.setBackgroundResource(R.drawable.edit);
        Foot.setTextColor(color(R.color.Primary_text));
        Foot.setBackgroundResource(R.drawable.edit);
        editTextPkg.setText("");
        editTextLength.setText("");
        editTextWidth.setText("");
        editTextHeight.setText("");
        editTextWt.setText("");
        editTextQuantity.setText("");
        parentLin.setVisibility(View.GONE);
        hideKeyBoard();
    }

    /**
     * Uses the window token of the root layout, so the keyboard is hidden whichever field has
     * focus.
     */
    public void hideKeyBoard() {
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
    }

    /**
     * Resolves a color resource through ContextCompat for use with setTextColor and
     * setBackgroundColor.
     */
    private int color(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling as well.
        super.onBackPressed();
        finish();
    }

}
