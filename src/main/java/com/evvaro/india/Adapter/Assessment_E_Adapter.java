/*
 * Shows export-side assessment entries from AssessmentCommonModel.CargoBean, one
 * item_assessment_common row per list element. Each row shows the shipping bill number, the party
 * name and the job code. The job code goes in the ff view, which is made visible on every bind.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.Pozo.TransportListModel;
import com.evvaro.india.R;

import java.util.List;

public class Assessment_E_Adapter extends RecyclerView.Adapter<Assessment_E_Adapter.VersionViewHolder> {

    android.app.Activity activity;

    private List<TransportListModel.CargoBean> comment_list;

    private List<AssessmentCommonModel.CargoBean> cargoBeanList;

    public Assessment_E_Adapter(Activity activity, List<AssessmentCommonModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_assessment_common, viewGroup, false);
            return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, final int i) {
        // Set visible on each bind, so the job code shows whatever visibility the layout gives
        // this view.
        versionViewHolder.mTextViewPaymentAmount.setVisibility(View.VISIBLE);

        // The ids come from the shared layout: here be_no holds the shipping bill number,
        // importer_name the party name and ff the job code.
        versionViewHolder.mTextViewCode.setText(cargoBeanList.get(i).getShipbillno());
        versionViewHolder.mTextViewTransactionType.setText(cargoBeanList.get(i).getPartyname());
        versionViewHolder.mTextViewPaymentAmount.setText(cargoBeanList.get(i).getJobcode());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return (null == cargoBeanList ? 0 : cargoBeanList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself as the view type (row 4 gives type 4). onCreateViewHolder
        // ignores the type, so all rows share one layout, but holders are only reused for the same
        // position.
        cargoBeanList.get(position);

        if (position == 0) {
            return 0;
        } else {
            return position;
        }
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {

        TextView mTextViewCode, mTextViewPaymentAmount, mTextViewTransactionType;

        public View mView;

        public VersionViewHolder(View view) {
            super(view);

            mTextViewCode = (TextView) view.findViewById(R.id.be_no);
            mTextViewTransactionType = (TextView) view.findViewById(R.id.importer_name);
            mTextViewPaymentAmount = (TextView) view.findViewById(R.id.ff);
            this.mView = view;
        }
    }
}
