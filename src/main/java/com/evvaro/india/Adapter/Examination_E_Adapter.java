/*
 * Binds AssessmentCommonModel.CargoBean records to rows of the item_assessment_common layout,
 * showing shipping bill number, party name and job code. The two constructors differ. Only the
 * first sets the list, while the FragmentActivity one leaves both activity and list null, so such
 * an adapter reports zero rows.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.Pozo.TransportListModel;
import com.evvaro.india.R;

import java.util.List;

public class Examination_E_Adapter extends RecyclerView.Adapter<Examination_E_Adapter.VersionViewHolder> {

    Activity activity;

    private List<AssessmentCommonModel.CargoBean> cargoBeanList;
    private List<TransportListModel.CargoBean>     comment_list;

    public Examination_E_Adapter(Activity activity, List<AssessmentCommonModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    public Examination_E_Adapter(FragmentActivity activity) {
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessment_common, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int pos) {


        // The third column is made visible on every bind before its text is set.
        holder.mTextViewPaymentAmount.setVisibility(View.VISIBLE);

        // The layout's ids carry other data here: be_no holds the shipping bill number,
        // importer_name the party name and ff the job code.
        holder.mTextViewCode.setText(cargoBeanList.get(pos).getShipbillno());
        holder.mTextViewTransactionType.setText(cargoBeanList.get(pos).getPartyname());
        holder.mTextViewPaymentAmount.setText(cargoBeanList.get(pos).getJobcode());

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor, yields zero rows.
        return (cargoBeanList == null) ? 0 : cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        AssessmentCommonModel.CargoBean cargoBean = cargoBeanList.get(position);
        // Returning the position gives each row its own view type.
        return position;
    }


    class VersionViewHolder extends RecyclerView.ViewHolder {

        TextView mTextViewCode, mTextViewTransactionType, mTextViewPaymentAmount;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mTextViewCode = (TextView) itemView.findViewById(R.id.be_no);
            mTextViewTransactionType = (TextView) itemView.findViewById(R.id.importer_name);
            mTextViewPaymentAmount = (TextView) itemView.findViewById(R.id.ff);
            mView = itemView;
        }

    }
}
