/*
 * Shows live shipments as rows with the reference, import/export, mode, destination port, items
 * and a timestamp, plus six progress icons set from each row's orders value. The orders values "1"
 * through "6" mark a stage counted upward from im6: the stages already passed turn blue and the
 * current stage turns yellow, while "6" turns all six icons blue. Icons beyond the current stage
 * keep whatever image the layout gives them, and any other orders value changes none of the icons.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.R;

import java.util.List;

public class Live_Shipment_Adapter extends RecyclerView.Adapter<Live_Shipment_Adapter.VersionViewHolder> {
    Activity activity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<LiveShipmentModel.CargoBean> cargoBeanList;

    public Live_Shipment_Adapter(Activity activity, List<LiveShipmentModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_shipment, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {
        // Each get(position) call reads the same bean for this row.
        holder.txt_UrRef.setText(cargoBeanList.get(position).getSO());
        holder.txt_I_E.setText(cargoBeanList.get(position).getExim());
        holder.txt_A_S.setText(cargoBeanList.get(position).getMode());
        holder.txt_Port.setText(cargoBeanList.get(position).getToport());
        holder.txt_Item.setText(cargoBeanList.get(position).getItems());

        holder.txt_Start.setText(cargoBeanList.get(position).getRecTimeStamp());


        // getOrders must not return null, because equals is called on it; the comparison is exact,
        // so "03" or " 3" match no branch.
        String strOrder = cargoBeanList.get(position).getOrders();

        // For "1", im6 turns blue and im5 yellow; im4 through im1 are left as inflated.
        if (strOrder.equals("1")) {

            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_yellow_24dp);

        } else if (strOrder.equals("2")) {

            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im4.setImageResource(R.drawable.ic_fast_forward_yellow_24dp);

        } else if (strOrder.equals("3")) {
            // For "3", im6, im5 and im4 turn blue and im3 yellow, while im2 and im1 are not
            // touched.
            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im4.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im3.setImageResource(R.drawable.ic_fast_forward_yellow_24dp);

        } else if (strOrder.equals("4")) {
            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im4.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im3.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im2.setImageResource(R.drawable.ic_fast_forward_yellow_24dp);

        } else if (strOrder.equals("5")) {
            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im4.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im3.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im2.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im1.setImageResource(R.drawable.ic_fast_forward_yellow_24dp);
        } else if (strOrder.equals("6")) {
            // The last stage has no yellow icon: every one of the six icons turns blue.
            holder.img_Im6.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im5.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im4.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im3.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im2.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
            holder.img_Im1.setImageResource(R.drawable.ic_fast_forward_blue_24dp);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (cargoBeanList == null) {
            return 0;
        }
        return cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        LiveShipmentModel.CargoBean Cargo = cargoBeanList.get(position);
        // Each position is its own view type, so a recycled holder is given only to the row at
        // that same position.
        return position;
    }


    /**
     * Finds the six text views and six stage icons once per holder; the icons are numbered im1 to
     * im6, and progress fills them from im6 downward.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView txt_UrRef, txt_I_E, txt_A_S, txt_Port, txt_Item, txt_Start;
        ImageView img_Im1, img_Im2, img_Im3, img_Im4, img_Im5, img_Im6;
        public View mView;

        public VersionViewHolder(View view) {
            super(view);
            txt_UrRef = (TextView) view.findViewById(R.id.ur_ref);
            txt_I_E = (TextView) view.findViewById(R.id.imp_exp);
            txt_A_S = (TextView) view.findViewById(R.id.air_sea);
            txt_Port = (TextView) view.findViewById(R.id.port);
            txt_Item = (TextView) view.findViewById(R.id.item);

            txt_Start = (TextView) view.findViewById(R.id.Start);

            img_Im1 = (ImageView) view.findViewById(R.id.im1);
            img_Im2 = (ImageView) view.findViewById(R.id.im2);
            img_Im3 = (ImageView) view.findViewById(R.id.im3);
            img_Im4 = (ImageView) view.findViewById(R.id.im4);
            img_Im5 = (ImageView) view.findViewById(R.id.im5);
            img_Im6 = (ImageView) view.findViewById(R.id.im6);


            mView = view;

        }


    }
}
