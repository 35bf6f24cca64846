/*
 * Lists expense entries (ExpenseModel.CargoBean) for approval and lets the user enter amounts for
 * one of them. Tapping a row's ll_time_date area opens an "Add Amount" dialog. The Save handler
 * checks both fields are filled and copies them, with the entry's Sno and JobNo, into adapter
 * fields. It then starts sendInformationOnServer, which reads those fields to build a GET request.
 * The dialog, its inputs and the pending amounts live in single adapter fields, so opening another
 * dialog replaces them. On success the dialog closes and the registered OnRefreshViewListner is
 * asked to reload.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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

import com.evvaro.india.Pozo.ExpenseModel;
import com.evvaro.india.Pozo.TransportListModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class ApprovExpenseAdapter extends RecyclerView.Adapter<ApprovExpenseAdapter.VersionViewHolder> {
    /**
     * Called after a successful save. It must be set through setOnUpdateListner before any save
     * completes, because onPostExecute calls it with no null check.
     */
    private OnRefreshViewListner mRefreshListner;
    android.app.Activity activity;
    AlertDialog dialog;
    /**
     * Values captured when Save is pressed and read later by sendInformationOnServer on its worker
     * thread.
     */
    String mAAmount, mSAmount, mAsno, mJobNo;
    /**
     * Views of the dialog that is currently open; dialogAddValue rebinds them each time it runs.
     */
    EditText Aamount, Samount;
    TextView PartyName, JobNo, iAmount;
    public interface OnRefreshViewListner {
        void refreshView();
    }

    public void setOnUpdateListner(OnRefreshViewListner listner) {
        mRefreshListner = listner;
    }

    /**
     * Wrappers used to show the empty-field errors and to drop focus when the dialog closes.
     */
    TextInputLayout inputLayoutAamount,inputLayoutSamount;

    private List<TransportListModel.CargoBean> comment_list;

    private List<ExpenseModel.CargoBean> cargoBeanList;

    public ApprovExpenseAdapter(Activity activity, List<ExpenseModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_approve_expense, viewGroup, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, final int i) {

        // Each line gets a label prefix except the three amount fields, which are shown as they
        // are.
        versionViewHolder.PartyName.setText("Party Name: " + cargoBeanList.get(i).getPartyname());
        versionViewHolder.PortName.setText("Port Name: " + cargoBeanList.get(i).getPName());
        versionViewHolder.JobNo.setText("Job No: " + cargoBeanList.get(i).getJobNo());
        versionViewHolder.Desc.setText("Desc: " + cargoBeanList.get(i).getGDesc());
        versionViewHolder.sAmount.setText(cargoBeanList.get(i).getSAmt());
        versionViewHolder.Aamount.setText(cargoBeanList.get(i).getAAmt());
        versionViewHolder.iAmount.setText(cargoBeanList.get(i).getIAmt());
        String aAmount = cargoBeanList.get(i).getAAmt();
        String iAmount = cargoBeanList.get(i).getIAmt();


        // The listener captures the index i at bind time and opens the dialog for the entry at
        // that index.
        versionViewHolder.ll_time_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddValue(v, cargoBeanList.get(i));
            }
        });
    }

    /**
     * Builds the dialog by inflating add_amount into a new LinearLayout. It shows the entry's
     * party name, job number and IAmt, then wires Cancel and Save.
     */
    private void dialogAddValue(View arg0, final ExpenseModel.CargoBean bean) {
        LinearLayout myLayout = new LinearLayout(activity);
        LayoutInflater factory = LayoutInflater.from(activity);
        factory.inflate(R.layout.add_amount, myLayout);

        inputLayoutAamount = (TextInputLayout) myLayout.findViewById(R.id.inputLayoutAamount);
        inputLayoutSamount = (TextInputLayout) myLayout.findViewById(R.id.inputLayoutSamount);
        Samount = (EditText) myLayout.findViewById(R.id.Samount);
        Aamount = (EditText) myLayout.findViewById(R.id.Aamount);
        PartyName = (TextView) myLayout.findViewById(R.id.PartyName);
        JobNo = (TextView) myLayout.findViewById(R.id.JobNo);
        iAmount = (TextView) myLayout.findViewById(R.id.iAmount);

        PartyName.setText(bean.getPartyname());
        JobNo.setText(bean.getJobNo());

        iAmount.setText(bean.getIAmt());





        dialog = new AlertDialog.Builder(activity).setTitle("Add Amount")
                .setPositiveButton("Save", null) //Set to null. We override the onclick
                .setNegativeButton("Cancel", null)
                .setView(myLayout)
                .create();

        // Resize mode lets the dialog shrink above the soft keyboard instead of being covered by
        // it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();

        // getButton is only called after show(), because the dialog's buttons exist only once it
        // has been shown.
        Button mCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Hiding the keyboard is best effort; any failure is ignored so that focus is
                    // still cleared and the dialog still closes.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Aamount.getWindowToken(), 0);
                } catch (Exception e) {
                }

                inputLayoutAamount.clearFocus();
                inputLayoutSamount.clearFocus();
                dialog.dismiss();
            }
        });

        // Handlers are replaced after show() so the dialog stays open until the input is valid
        Button mPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        mPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mAAmount=Aamount.getText().toString().trim();
                mSAmount=Samount.getText().toString().trim();
                mAsno=bean.getSno();
                mJobNo=bean.getJobNo();


                // trim() makes whitespace-only input count as empty. An empty field marks its own
                // layout in error and stops the save before any request is made.
                if (mAAmount.length() == 0) {
                    inputLayoutAamount.setError("Please enter AAmount");
                    return;
                }
                if (mSAmount.length() == 0) {
                    inputLayoutSamount.setError("Please enter SAmount");
                    return;
                }



                //on Save data
                view.setEnabled(false);
                // Save has just been disabled so that repeated taps cannot send twice;
                // onPostExecute enables it again only on failure.
                sendInformationOnServer sendInformationOnServer = new sendInformationOnServer();
                sendInformationOnServer.execute();


                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Aamount.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return (null == cargoBeanList ? 0 : cargoBeanList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a view type equal to its index (row 3 gives type 3). Because
        // onCreateViewHolder ignores the type, every row uses the same layout, but holders are
        // only reused for the same position.
        cargoBeanList.get(position);

        if (position == 0) {
            return 0;
        } else {
            return position;
        }
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView PartyName, JobNo, Desc, iAmount, Aamount, sAmount, PortName;
        RelativeLayout ll_time_date;
        public View mView;

        public VersionViewHolder(View view) {
            super(view);

            PartyName = (TextView) view.findViewById(R.id.PartyName);
            JobNo = (TextView) view.findViewById(R.id.JobNo);
            Desc = (TextView) view.findViewById(R.id.Desc);
            PortName = (TextView) view.findViewById(R.id.PortName);
            iAmount = (TextView) view.findViewById(R.id.iAmount);
            Aamount = (TextView) view.findViewById(R.id.Aamount);
            sAmount = (TextView) view.findViewById(R.id.sAmount);
            ll_time_date = (RelativeLayout) view.findViewById(R.id.ll_time_date);





            this.mView = view;
        }
    }

    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Sends the entered amounts for the selected expense to the server
         */
        @Override
        protected String doInBackground(Void... f_url) {

            // Starts as the failure message, so any exception below leaves it as the result;
            // onPostExecute treats that exact text as the error case.
            String query = "Server Error! Please try after Sometime";

            try {

                // Each query value is URL-encoded as UTF-8. Sno comes from the chosen entry, Amt
                // and SAmt from the dialog fields, and Asno from CommonMethod.getEasno for the
                // current activity.
                query = CustomHttpClient.executeHttpGet("http://api.example/Service.asmx/ExpApp?Sno=" + URLEncoder.encode(String.valueOf(mAsno), "UTF-8")
                        + "&Amt=" + URLEncoder.encode(mAAmount, "UTF-8")
                        + "&Asno=" + URLEncoder.encode(String.valueOf(CommonMethod.getEasno(activity)), "UTF-8")
                        + "&SAmt=" + URLEncoder.encode(mSAmount, "UTF-8"));


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return query;
        }

        /**
         * Closes the amount dialog and refreshes the list
         **/
        @Override
        protected void onPostExecute(String queryMainJson) {
            super.onPostExecute(queryMainJson);

            // Failure is recognized only by an exact match with the initial message. Save is
            // enabled again and the dialog stays open for a retry.
            if ("Server Error! Please try after Sometime".equals(queryMainJson)) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                CommonMethod.showAlert(queryMainJson, activity);
                return;
            }

            // Any other response counts as success. The list is redrawn, the dialog closed, a
            // confirmation shown and the listener asked to refresh.
            notifyDataSetChanged();
            dialog.dismiss();
            inputLayoutAamount.clearFocus();
            inputLayoutSamount.clearFocus();
            CommonMethod.showAlert("Amount is added", activity);
            mRefreshListner.refreshView();


        }


    }
}
