/*
 * Shows assignment log entries as cards listing name, location and priority type. Cards whose
 * status is "Accept" get a yellow background. onCreateViewHolder inflates item_assessment_common,
 * and the holder looks up the views once per card. onBindViewHolder then copies the bean fields
 * into them.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;

import java.util.List;

public class Assignment_Log_Adapter extends RecyclerView.Adapter<Assignment_Log_Adapter.VersionViewHolder>{

    Activity activity;
    public static boolean check_noti_number;
    private List<AssignmentLogModel.CargoBean> cargoBeanList;

    public Assignment_Log_Adapter(Activity activity, List<AssignmentLogModel.CargoBean> cargoBeanList)
    {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    /**
     * This constructor stores neither the activity nor a list, so cargoBeanList stays null and
     * getItemCount reports zero rows.
     */
    public Assignment_Log_Adapter(FragmentActivity activity) {

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_assessment_common layout.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessment_common, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // Each getter reads the bean at this position from the stored list again rather than
        // through a local variable.
        holder.mTextViewName.setText(cargoBeanList.get(position).getName());
        holder.mTextViewLocation.setText(cargoBeanList.get(position).getLocation());
        holder.mTextViewPriorityType.setText(cargoBeanList.get(position).getprioritytype());

        // The match is exact and case-sensitive, so "accept" does not get the yellow background.
        // getstatuss must not return null, or equals throws.
        if (cargoBeanList.get(position).getstatuss().equals("Accept"))
        {
            holder.mLinearParent.setBackgroundResource(R.color.yellow);
        }


        String check_noti = cargoBeanList.get(position).getRefNo();


    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor, gives zero rows.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position itself is the view type, so holders are only reused for the same row.
        AssignmentLogModel.CargoBean cargoBean = cargoBeanList.get(position);
        return position;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView mTextViewName;
        TextView mTextViewLocation;
        TextView mTextViewPriorityType, mNotification;
        LinearLayout mLinearParent;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mTextViewName = (TextView)itemView.findViewById(R.id.be_no);
            mTextViewLocation = (TextView)itemView.findViewById(R.id.importer_name);
            mTextViewPriorityType = (TextView)itemView.findViewById(R.id.ff);
            mLinearParent = (LinearLayout) itemView.findViewById(R.id.ll_details);
            mNotification = (TextView)itemView.findViewById(R.id.message);
            // The text is set once when the holder is created, so every card shows "New" whatever
            // its bean holds.
            mNotification.setText("New");

            this.mView = itemView;

        }
    }
}
