/*
 * Shows bill-of-entry rows on the item_assessment_common layout, with a first-check status column
 * and a background color. Each bind reads the bill number, party name, first-check flag and
 * completion flag from one CargoBean, then picks the text and color from the last two. Any
 * exception during binding is caught and printed. A bad record therefore leaves its row partly
 * filled instead of stopping the list.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.R;

import java.util.List;

public class Examination_I_Adapter extends RecyclerView.Adapter<Examination_I_Adapter.VersionViewHolder> {

    Activity activity;

    private List<AssessmentCommonModel.CargoBean> cargoBeanList;
    /**
     * Scratch value rewritten by every bind, so it holds only the last bound row's flag.
     */
    String firstCheck;


    public Examination_I_Adapter(Activity activity, List<AssessmentCommonModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessment_common, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int pos) {

        try {
            AssessmentCommonModel.CargoBean cargoBean = cargoBeanList.get(pos);

            holder.mTextViewCode.setText(cargoBeanList.get(pos).getBillofentryno());
            holder.mTextViewTransactionType.setText(cargoBean.getPartyname());
            // Upper-casing makes "yes" and "Yes" match "YES". A null flag throws here and lands in
            // the catch after the number and name were already set.
            firstCheck = cargoBean.getFirstcheck().toUpperCase();

            // yellow: first check pending, green: first check complete
            if (firstCheck.equals("YES") && cargoBean.getFccomplete().equals("N")) {
                holder.mTextViewPaymentAmount.setText("YES");
                holder.ll.setBackgroundResource(R.color.yellow);
            } else if (firstCheck.equals("YES") && cargoBean.getFccomplete().equals("Y")) {
                holder.mTextViewPaymentAmount.setText("YES");
                holder.ll.setBackgroundResource(R.color.green);
            } else if (firstCheck.equals("NO")) {
                // "NO" only sets the text and leaves the background as it was. Any other
                // first-check value, or YES with a completion flag other than N or Y, changes
                // neither text nor color.
                holder.mTextViewPaymentAmount.setText("NO");
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void getData(int pos) {


    }

    @Override
    public int getItemCount() {
        return (cargoBeanList == null) ? 0 : cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        AssessmentCommonModel.CargoBean cargoBean = cargoBeanList.get(position);
        return position;
    }


    static class VersionViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextViewCode, mTextViewTransactionType, mTextViewPaymentAmount;
        private LinearLayout ll;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mTextViewCode = (TextView) itemView.findViewById(R.id.be_no);
            mTextViewTransactionType = (TextView) itemView.findViewById(R.id.importer_name);
            mTextViewPaymentAmount = (TextView) itemView.findViewById(R.id.ff);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_details);

            mView = itemView;
        }

    }
}
