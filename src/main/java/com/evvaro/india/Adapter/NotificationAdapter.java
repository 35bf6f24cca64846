/*
 * Binds notification records to list rows, shows or collapses each row by the filter in
 * NotiFragment.check_click, colours each row's index label by title and opens a detail screen on
 * tap. onBindViewHolder decides per row whether to show it, counts matches in per-filter counters
 * and shows a toast while the active filter's counter is still zero. Tapping a row marks it read
 * both in memory and in the list stored through CommonMethod. removeItem and restoreItem change
 * the same list, save it, notify the view and then call the registered OnDataChangeListner, so
 * NotificationAdapterChange must be called before either is used.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Activity.NotificationDetailActivity;
import com.evvaro.india.Fragment.NotiFragment;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * The activity supplies colours, dimensions, toasts, image loading and the launch of the
     * detail screen.
     */
    private Activity context;
    /**
     * The constructor keeps the caller's list itself, so removals and insertions made here also
     * change the caller's list.
     */
    private List<NotificationModel> cartList = new ArrayList<NotificationModel>();
    /**
     * Set only through NotificationAdapterChange, and called after each removal or restore.
     */
    OnDataChangeListner onDataChange;
    /**
     * Match counters, one per filter value. Each grows by one whenever a row matching the current
     * filter is bound, so a row bound again after scrolling is counted again. The toasts only test
     * them for zero.
     */
    int mNewCount=0,mReadCount=0,mAllCount=0,mCN=0,mPA=0,mRA=0,mMN=0,mLN=0,mON=0,mCA=0,mTA=0,mFFA=0;
    /**
     * Registers the listener that removeItem and restoreItem call after they change the list.
     */
    public void NotificationAdapterChange(final OnDataChangeListner lastContactInfoData) {
        onDataChange = lastContactInfoData;

    }
    /**
     * Caches one row's views: title, message, date, read-state badge, index label, icon,
     * attachment icon, the foreground and background layers and the outer container.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description,tvDAteTime,tvCheck,tvIndex;
        public ImageView thumbnail,imgAttachment;
        public RelativeLayout viewBackground, viewForeground;
        public  FrameLayout lyt_container;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv);
            description = (TextView) view.findViewById(R.id.tvDescription);
            thumbnail = (ImageView) view.findViewById(R.id.image);
            tvDAteTime = (TextView) view.findViewById(R.id.tvDAteTime);
            tvCheck = (TextView) view.findViewById(R.id.tvStatus);
            tvIndex = (TextView) view.findViewById(R.id.tvIndex);
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            imgAttachment = (ImageView) view.findViewById(R.id.imgAttachment);
            lyt_container = (FrameLayout) view.findViewById(R.id.lyt_container);
        }
        /**
         * Collapses or restores the whole row. Hiding the view alone would leave its space in the
         * list, so a hidden row also gets zero width and height. A shown row takes its height from
         * the nav_image dimension and fills the width.
         */
        public void setVisibility(boolean visibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                param.height = context.getResources().getDimensionPixelSize(R.dimen.nav_image);
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;

            }
            // Setting the changed params again is what makes the new size take effect.
            itemView.setLayoutParams(param);
        }
    }


    public NotificationAdapter(Activity context, List<NotificationModel> cartList) {
        this.context = context;
        this.cartList = cartList;
        this.onDataChange = onDataChange;
        // Stable ids come from getItemId, which returns the position, so an id follows the
        // position and not the notification.
        setHasStableIds(true);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final NotificationModel cartModel = cartList.get(position);

        // A null attachment link becomes an empty string, so the later equals calls on it cannot
        // throw.
        String attachment_link;
             if(cartModel.getAttachment_link()!=null){
                 attachment_link= cartModel.getAttachment_link();
             }
            else {
                 attachment_link="";
             }

        // The index label's colour is picked by exact title. A title outside these nine leaves the
        // label's background unchanged.
        if(cartModel.getTitle().equals("Custom Notification")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.custom_notification));
        }
        if(cartModel.getTitle().equals("Personal Alert")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.personal_alert));
        }
        if(cartModel.getTitle().equals("Meeting")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.meeting_alert));
        }
        if(cartModel.getTitle().equals("OD")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.od_alert));
        }
        if(cartModel.getTitle().equals("Leave")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.leave_alert));
        }
        if(cartModel.getTitle().equals("Custom Alert")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.customs_alert));
        }
        if(cartModel.getTitle().equals("Trade Alert")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.trade_alert));
        }
        if(cartModel.getTitle().equals("FunFact Alert")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.fun_facts_alert));
        }
        if(cartModel.getTitle().equals("Reminder")){
            holder.tvIndex.setBackgroundColor(ContextCompat.getColor(context,R.color.remainder_alert));
        }
        //show only the items matching the selected filter



        if (NotiFragment.check_click.equals("total")) {

            // The "total" filter shows every row. The other branches show a row only when its read
            // state or exact title matches the filter code, and collapse it otherwise. An
            // unrecognised code leaves the row as it was last set.
            ShowView(holder);
            mAllCount=mAllCount+1;
        }

        else if (NotiFragment.check_click.equals("new")) {
            if (cartModel.getCheck_New().equals("New")) {
                ShowView(holder);
                mNewCount=mNewCount+1;
            }
            else{
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("read")) {
            if (cartModel.getCheck_New().equals("Read")){

                ShowView(holder);
                mReadCount=mReadCount+1;
            }else {
               hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("CN")) {

            if (cartModel.getTitle().equals("Custom Notification")) {
                ShowView(holder);
                mCN=mCN+1;
            }
            else{
                hideView(holder);
            }
        }

        else if (NotiFragment.check_click.equals("PA")) {
            if (cartModel.getTitle().equals("Personal Alert")) {
                ShowView(holder);
                mPA=mPA+1;
            }
            else{
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("RA")) {
            if (cartModel.getTitle().equals("Reminder")){

                ShowView(holder);
                mRA=mRA+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("MN")) {
            if (cartModel.getTitle().equals("Meeting")){

                ShowView(holder);
                mMN=mMN+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("LN")) {
            if (cartModel.getTitle().equals("Leave")){

                ShowView(holder);
                mLN=mLN+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("ON")) {
            if (cartModel.getTitle().equals("OD")){

                ShowView(holder);
                mON=mON+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("CA")) {
            if (cartModel.getTitle().equals("Custom Alert")){
                ShowView(holder);
                mCA=mCA+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("TA")) {
            if (cartModel.getTitle().equals("Trade Alert")){
                ShowView(holder);
                mTA=mTA+1;
            }else {
                hideView(holder);
            }
        }
        else if (NotiFragment.check_click.equals("FFA")) {
            if (cartModel.getTitle().equals("FunFact Alert")){
                ShowView(holder);
                mFFA=mFFA+1;
            }else {
                hideView(holder);
            }
        }



        // Debug logging of the three general counters after each bind.
        Log.d("@@@@@@@","mNewCount "+mNewCount);
        Log.d("@@@@@@@","mAllCount "+mAllCount);
        Log.d("@@@@@@@","mReadCount "+mReadCount);




        if (NotiFragment.check_click.equals("total")) {
            // every item is shown, so there is nothing to report
        }
        else if (NotiFragment.check_click.equals("new")) {

            // A counter only grows, so the toast appears only until the first matching row has
            // been bound. For example, with filter "new" and rows Read, Read, New bound in that
            // order, the first two binds each show a toast. The third bind raises mNewCount to 1,
            // and no later bind shows one.
            if(mNewCount==0){
                Toast.makeText(context,"No, new message you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("read")) {
            if(mReadCount==0){
                Toast.makeText(context,"No, read message you have",Toast.LENGTH_SHORT).show();
            }
        }

        else if (NotiFragment.check_click.equals("CN")) {
            if(mCN==0){
                Toast.makeText(context,"No, Custom Notification you have",Toast.LENGTH_SHORT).show();
            }
        }
        else if (NotiFragment.check_click.equals("PA")) {
            if(mPA==0){
                Toast.makeText(context,"No, Personal Alert you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("RA")) {
            if(mRA==0){
                Toast.makeText(context,"No, Reminder you have",Toast.LENGTH_SHORT).show();
            }
        }
        else if (NotiFragment.check_click.equals("MN")) {
            if(mMN==0){
                Toast.makeText(context,"No, Meeting Notification you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("LN")) {
            if(mLN==0){
                Toast.makeText(context,"No, Leave Notification you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("ON")) {
            if(mON==0){
                Toast.makeText(context,"No, OD Notification you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("CA")) {
            if(mCA==0){
                Toast.makeText(context,"No, Custom Alert you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("TA")) {
            if(mTA==0){
                Toast.makeText(context,"No, Trade Alert you have",Toast.LENGTH_SHORT).show();
            }

        }
        else if (NotiFragment.check_click.equals("FFA")) {
            if(mFFA==0){
                Toast.makeText(context,"No, Fun Facts Alert you have",Toast.LENGTH_SHORT).show();
            }

        }
       // Loading notification icon
        try {
            // The icon load is skipped for an empty URL. Picasso fits and centre-crops the image
            // into the thumbnail and shows place_holder while loading and on failure. A null icon
            // throws here; the exception is caught and the thumbnail is left unchanged.
            if (!cartModel.getIcon().isEmpty())
                Picasso.with(context).load(cartModel.getIcon())
                        .fit().
                        centerCrop()
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.tvDAteTime.setText(cartModel.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvCheck.setText(cartModel.getCheck_New());
        // The badge is red when the state is "New" in any letter case, and a plain dot otherwise,
        // including when the state is null.
        if((cartModel.getCheck_New() !=null) && (cartModel.getCheck_New().equalsIgnoreCase("New"))){
            holder.tvCheck.setBackgroundResource(R.drawable.circle_red);
        }else {
            holder.tvCheck.setBackgroundResource(R.drawable.dot);
        }

        if((attachment_link !=null) && (!attachment_link.isEmpty()) ){
            if(attachment_link.equals("")){
                holder.imgAttachment.setVisibility(View.GONE);
            }

        }else {
            // With no link, the attachment icon is hidden.
            holder.imgAttachment.setVisibility(View.GONE);
        }

        final String messsage=cartModel.getMesssage();

        if(cartModel.getTitle().equals("Custom Notification")){

            // Custom notifications pack their fields with ",," separators, and the description
            // shows them joined by " | ". For example, "a,,b" becomes "a | b".
            String newString = messsage.replace(",,", " | ");
            holder.description.setText(newString);

            String fAtt[], sAtt[];
            // The name comes from the fourth ",,"-separated field, taken after its first ':'. For
            // example, with "w,,x,,y,,Sender:Ann" the name is "Ann". Without four fields and a
            // ':' in the fourth, the title is shown.
            fAtt = messsage.split(",,");
            sAtt = fAtt.length > 3 ? fAtt[3].split(":") : new String[0];
            holder.name.setText(sAtt.length > 1 ? sAtt[1] : cartModel.getTitle());

        }else{
            holder.description.setText(messsage);
            holder.name.setText(cartModel.getTitle());

        }

        // Rows are numbered from one by adapter position, and hidden rows are counted too. While a
        // filter is active, the visible labels can therefore skip numbers.
        String index = String.valueOf(position+1);
        holder.tvIndex.setText(index);



        // A final copy lets the click listener pass the link, which is never null at this point.
        final String finalMAtt1 = !attachment_link.equals("") ? attachment_link : "";
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The detail screen receives the title, the full message, the attachment link and
                // the icon URL as extras.
                Intent intent=new Intent(context, NotificationDetailActivity.class);
                intent.putExtra("Title",cartModel.getTitle());
                intent.putExtra("description",cartModel.getMesssage());
                intent.putExtra("Attachment", finalMAtt1);
                intent.putExtra("Image",cartModel.getIcon());
                // Marking as read updates both the in-memory model and the stored copy. The stored
                // list is indexed by the row's current adapter position, so it assumes
                // both lists are in the same order.
                cartModel.setCheck_New("Read");
                List<NotificationModel> task = CommonMethod.getTasksFromSharedPrefs(context);
                // The position is read at click time, not taken from the bound position, which can
                // be stale after removals or insertions. NO_POSITION means the row is no longer in
                // the adapter, so the stored copy is left alone.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    task.get(currentPosition).setCheck_New("Read");
                    CommonMethod.saveTasksToSharedPrefs(context, task);
                }

                // REORDER_TO_FRONT brings an existing detail activity to the front instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        });


    }
    /**
     * Makes the container visible and gives the row its full size.
     */
    private void ShowView( NotificationAdapter.MyViewHolder holder){

        holder.lyt_container.setVisibility(View.VISIBLE);
        holder.setVisibility(true);

    }
    /**
     * Hides the container and collapses the row to zero size.
     */
    private void hideView( NotificationAdapter.MyViewHolder holder){

        holder.lyt_container.setVisibility(View.GONE);
        holder.setVisibility(false);

    }
    @Override
    public int getItemCount() {
        // Counts every notification, hidden rows included, because filtering only collapses rows.
        return cartList.size();
    }

    /**
     * Removes the row at position, saves the whole remaining list, notifies the view and then
     * calls the listener. The position must lie within the list, and a listener must already be
     * registered.
     */
    public void removeItem(int position) {
        cartList.remove(position);
        CommonMethod.saveTasksToSharedPrefs(context, cartList);
        // notifying the adapter that item has been removed
        notifyItemRemoved(position);
        onDataChange.onDataChange();
    }

    /**
     * Puts an item back at position, for example one that removeItem took out. It then saves,
     * notifies and calls the listener in the same order as removeItem.
     */
    public void restoreItem(NotificationModel item, int position) {
        cartList.add(position, item);
        CommonMethod.saveTasksToSharedPrefs(context, cartList);
        // notifying the adapter that item has been inserted
        notifyItemInserted(position);
        onDataChange.onDataChange();
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a removal every later row takes a new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
/**
 * Callback the owning screen implements to react after the list has been changed and saved.
 */
public interface OnDataChangeListner {
    public void onDataChange();
}
}
