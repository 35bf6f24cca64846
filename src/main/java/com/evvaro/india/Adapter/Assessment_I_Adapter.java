/*
 * Shows bill-of-entry assessments from AssessmentCommonModel.CargoBean, using the same
 * item_assessment_common row as the export list. Each row shows the bill of entry number and party
 * name. Its third view and background reflect the first-check fields. Binding is wrapped in a
 * catch-all, so a bad entry is logged instead of stopping the list.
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

public class Assessment_I_Adapter extends RecyclerView.Adapter<Assessment_I_Adapter.VersionViewHolder> {

    android.app.Activity activity;

    private List<AssessmentCommonModel.CargoBean> cargoBeanList;

    public Assessment_I_Adapter(Activity activity, List<AssessmentCommonModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }
    static class VersionViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextViewCode, mTextViewPaymentAmount, mTextViewTransactionType;
        /**
         * Container whose background colour marks the first-check state.
         */
        private LinearLayout ll;
        public View mView;

        public VersionViewHolder(View view) {
            super(view);

            mTextViewCode = (TextView) view.findViewById(R.id.be_no);
            mTextViewTransactionType = (TextView) view.findViewById(R.id.importer_name);
            mTextViewPaymentAmount = (TextView) view.findViewById(R.id.ff);
            ll = (LinearLayout) view.findViewById(R.id.ll_details);

            this.mView = view;
        }
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {



        View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_assessment_common, viewGroup, false);
            return new VersionViewHolder(view);
    }
    /**
     * Holds the upper-cased first-check value of the row being bound; it is only read inside
     * onBindViewHolder.
     */
    String firstCheck;
    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, final int i) {

        try{

            AssessmentCommonModel.CargoBean bean=cargoBeanList.get(i);
            versionViewHolder.mTextViewCode.setText(cargoBeanList.get(i).getBillofentryno());
            versionViewHolder.mTextViewTransactionType.setText(bean.getPartyname());
            // Highlight rows with a first check: yellow while pending, green once complete
            firstCheck=bean.getFirstcheck().toUpperCase();
            // firstcheck is compared after upper-casing, but Fccomplete is compared
            // case-sensitively. For example, firstcheck "yes" with Fccomplete "N" shows YES on
            // yellow, while Fccomplete "n" matches neither branch.
            if(firstCheck.equals("YES") && bean.getFccomplete().equals("N"))
            {
                versionViewHolder.mTextViewPaymentAmount.setText("YES");
                versionViewHolder.ll.setBackgroundResource(R.color.yellow);
            }
            else if(firstCheck.equals("YES") && bean.getFccomplete().equals("Y"))
            {
                versionViewHolder.mTextViewPaymentAmount.setText("YES");
                versionViewHolder.ll.setBackgroundResource(R.color.green);
            }
            else if(firstCheck.equals("NO"))
            {
                // A NO row only sets the text and leaves the background as it is. A value other
                // than YES or NO leaves the third view untouched.
                versionViewHolder.mTextViewPaymentAmount.setText("NO");
            }
        }
        catch (Exception e)
        {
            // Any exception, such as one from a missing field, is printed and the row is left
            // partly bound.
            e.printStackTrace();
        }

    }

    private void getData(int i) {

    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return (null == cargoBeanList ? 0 : cargoBeanList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a view type equal to its index, so holders are only reused for the
        // same position, and every row still inflates the same layout.
        cargoBeanList.get(position);

        if (position == 0) {
            return 0;
        } else {
            return position;
        }
    }


}
