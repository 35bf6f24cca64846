/*
 * Binds a list of LiveEnquiryModel.CargoBean records to RecyclerView rows, one call-log entry per
 * row. Each row shows the interaction name, comment and timestamp behind text labels, the user
 * name and call type as they come, and the type with an "N/A" fallback.
 */
package com.evvaro.india.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.R;

import java.util.List;

public class EnquiryCallLogAdapter extends RecyclerView.Adapter<EnquiryCallLogAdapter.VersionViewHolder> {
    AppCompatActivity activity;
    private List<LiveEnquiryModel.CargoBean> cargoBeanList;

    public EnquiryCallLogAdapter(AppCompatActivity activity, List<LiveEnquiryModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_call_log, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int pos) {


        // The labels are joined to the raw values, so a null field shows through string
        // concatenation as the text "null", e.g. "Comment: null".
        holder.mCallTo.setText("Interaction Name: "+cargoBeanList.get(pos).getInteractionname());
        holder.mTextViewRemark.setText("Comment: " +cargoBeanList.get(pos).getComments());
        holder.mTextViewDate.setText("At: " +cargoBeanList.get(pos).getRectimestamp());
        holder.mUserName.setText(cargoBeanList.get(pos).getUsername());
        holder.mCallType.setText(cargoBeanList.get(pos).getCalltype());
        String type    = cargoBeanList.get(pos).getType();

        // Only type gets a fallback: null or empty becomes "N/A", so the row reads "Type: N/A".
        if (type == null || type.equals(""))
            type = "N/A";

        holder.mType.setText("Type: " +type);


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (cargoBeanList == null) ? 0 : cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {

        LiveEnquiryModel.CargoBean cargoBean = cargoBeanList.get(position);
        // Returns the position itself, so every row has its own view type and a view holder is
        // reused only for the same position.
        return position;
    }


    /**
     * Holds the six text views found once in item_enquiry_call_log, so binding does no view
     * lookups.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder {

        public View mView;

        TextView mCallType,mTextViewRemark,mTextViewDate,mCallTo,mType,mUserName;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mCallTo=(TextView) itemView.findViewById(R.id.callto);
            mTextViewDate = (TextView) itemView.findViewById(R.id.detaildate);
            mTextViewRemark = (TextView) itemView.findViewById(R.id.Enquiryremarks);
            mType=(TextView) itemView.findViewById(R.id.detailType);
            mCallType = (TextView) itemView.findViewById(R.id.detailCallType);
            mUserName = (TextView) itemView.findViewById(R.id.detailUserName);
            mView = itemView;

        }
    }
}
