/*
 * Binds notification items to rows of a RecyclerView and reacts to taps on them. The rows come
 * from filterList, which is a copy of the caller's list. filter rebuilds it from cartList on a
 * worker thread, by read state or by title code, and swaps it in on the UI thread. Binding sets
 * the status badge, an index color based on the title, the attachment icon and the text; for
 * Custom Notification titles it takes the display name from the joined message parts. Tapping a
 * row opens NotificationDetailActivity, and unread items are first marked read through RestClient;
 * in selection mode, turned on by isShow, unread rows get checkboxes whose serial numbers isHide
 * sends to the server in one comma-joined update.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.NotificationDetailActivity;
import com.evvaro.india.Fragment.NotiFragment;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RestClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each position has its own view type and uses its position as its stable id, so RecyclerView
 * reuses a row's holder only for that same position.
 */
public class NewNotificationAdapter extends RecyclerView.Adapter<NewNotificationAdapter.MyViewHolder> {
    private Activity context;
    /**
     * The caller's list, kept by reference and not copied; each filter call starts again from it,
     * so filters never stack on one another.
     */
    private List<NotificationModel.CargoBean> cartList;
    /**
     * The rows actually shown. It starts as a shallow copy of cartList, so both lists hold the
     * same item objects, and a transfer value set through one list shows in the other.
     */
    private List<NotificationModel.CargoBean> filterList;
    OnDataChangeListner onDataChange;
    /**
     * A View visibility constant applied to each checkbox before the read state overrides it; it
     * starts at 0, which is View.VISIBLE.
     */
    public int isCheckBoxVisible;
    /**
     * Match counts: filter adds one for each item it keeps under the matching key, and
     * SetCondition checks the count for the chosen key against zero.
     */
    int mNewCount = 0, mReadCount = 0, mAllCount = 0;
    int mCN = 0, mPA = 0, mRA = 0, mMN = 0, mLN = 0, mON = 0, mCA = 0, mTA = 0, mFFA = 0;
    /**
     * True while selection mode is on; while it is set, binding shows checkboxes on unread rows
     * only.
     */
    public boolean isShowClicked;
    /**
     * Serial numbers of the rows ticked in selection mode, in tick order; isHide sends them and
     * then clears the list.
     */
    ArrayList<String> checkeditem = new ArrayList<>();

    /**
     * Keeps the given list by reference and copies its items into filterList, so the adapter shows
     * all of them until filter runs.
     */
    public NewNotificationAdapter(Activity context, List<NotificationModel.CargoBean> cartList) {
        this.context = context;
        this.cartList = cartList;
        this.onDataChange = onDataChange;
        filterList = new ArrayList<>();
        filterList.addAll(cartList);
        // RecyclerView requires this to be set before any observer is attached; the ids themselves
        // come from getItemId.
        setHasStableIds(true);
    }

    /**
     * Replaces the stored listener, so a later call overwrites an earlier one.
     */
    public void NotificationAdapterChange(OnDataChangeListner listnerNew) {
        onDataChange = listnerNew;
    }

    /**
     * A callback contract with one method that takes no arguments; the adapter holds at most one
     * listener.
     */
    public interface OnDataChangeListner {
        public void onDataChange();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // position indexes filterList, the list that getItemCount reports, not cartList.
        final NotificationModel.CargoBean item = filterList.get(position);
        String mPDFNAme = null, mAttachment = "", stringBuilder;
        try {

            if (item.getPdfname() != null) {
                mPDFNAme = item.getPdfname();
            } else {
                mPDFNAme = "";
            }
            SetBackgroundColor(item, holder.tvIndex);


            // The box is unticked on every bind, so a rebind after notifyDataSetChanged clears the
            // ticks on screen while checkeditem keeps its serial numbers.
            holder.checkBoxparent.setVisibility(isCheckBoxVisible);
            holder.checkBoxparent.setChecked(false);

            holder.checkBoxparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked here already
                    // gives the new state.
                    if (holder.checkBoxparent.isChecked()) {
                        checkeditem.add(item.getsno());
                        // Setting "Y" changes the shared item object, so on the next bind the row
                        // shows Read, its checkbox hides, and a "new" filter leaves it out.
                        filterList.get(position).setTransfer("Y");
                        Toast.makeText(context, item.getsno(), Toast.LENGTH_SHORT).show();
                        Log.d("@@@@@@@checkbox", "checkbox " + checkeditem.size());
                    } else {
                        // remove(Object) drops only the first matching serial number.
                        checkeditem.remove(item.getsno());
                        Log.d("@@@@@@@checkbox", "checkbox " + checkeditem.size());
                        filterList.get(position).setTransfer("N");
                        Toast.makeText(context, item.getsno(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {

        }

        try {
            // A null icon string throws here and the catch skips the image; an empty string loads
            // nothing.
            if (!item.getIc().isEmpty()) {
                Picasso.with(context).load(item.getIc()).fit().centerCrop()
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .into(holder.thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.tvDAteTime.setText(item.getDated());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a transfer of "N", in any case, counts as new; null or any other value shows as
        // Read. This runs after the visibility from isCheckBoxVisible has been applied, so it
        // decides the checkbox's final visibility.
        if (item.getTransfer() != null && item.getTransfer().equalsIgnoreCase("N")) {
            holder.tvCheck.setText("New");
            holder.tvCheck.setBackgroundResource(R.drawable.circle_red);

            if (isShowClicked) {
                holder.checkBoxparent.setVisibility(View.VISIBLE);
            } else {
                holder.checkBoxparent.setVisibility(View.GONE);
            }

        } else {
            holder.tvCheck.setBackgroundResource(R.drawable.dot);
            holder.tvCheck.setText("Read");
            holder.checkBoxparent.setVisibility(View.GONE);
        }


        // The attachment icon is hidden when there is no pdf name and shown otherwise.
        if (TextUtils.isEmpty(mPDFNAme) || mPDFNAme.isEmpty() || mPDFNAme.equals("")) {
            holder.imgAttachment.setVisibility(View.GONE);
        } else {
            holder.imgAttachment.setVisibility(View.VISIBLE);
        }

        String mSubject = (item.getMsg());
        // The title must match exactly, case included.
        if (item.getTitle() != null && item.getTitle().equals("Custom Notification")) {
            // The messages are joined with ",," as the part separator, and a null addmsg becomes
            // the text null. For display each ",," turns into " | ", so msg "Hi" with addmsg
            // "There" shows "Hi | There".
            String rr = mSubject + ",," + (item.getAddmsg()), abc = rr.replace(",,", " | ");
            holder.description.setText(abc);
            // the fourth ",,"-separated part holds "label:name"; the name is shown as the title
            String[] strings = rr.split(",,");
            // Worked example: msg "A,,B" and addmsg "C,,From:X" give rr "A,,B,,C,,From:X". Part 3
            // is "From:X", so "X" is shown. Without four parts and a ":" in the fourth, the
            // title is shown.
            String[] strings1 = strings.length > 3 ? strings[3].split(":") : new String[0];
            // Only the part after the first ':' is used, so "From:X:Y" shows "X".
            holder.name.setText(strings1.length > 1 ? strings1[1] : item.getTitle());
        } else {

            holder.description.setText(mSubject);
            holder.name.setText(item.getTitle());
        }

        // This replaces the text set from getDated earlier in this method, so the row shows
        // getDatetimes.
        holder.tvDAteTime.setText(item.getDatetimes());
        // The index starts at one and follows the current filterList, so the same item can show a
        // different number under another filter.
        stringBuilder = String.valueOf(position + 1);
        holder.tvIndex.setText(stringBuilder);

        // Captured as final for the click listener; it holds the pdf name, or an empty string when
        // there is none.
        final String mMAtt1 = mPDFNAme.equals("") ? mAttachment : mPDFNAme;
        // Taps are taken on the foreground layout, not on the whole row view.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNotificationList(item, mMAtt1);
            }
        });
    }

    /**
     * Turns on selection mode and rebinds every row so that checkboxes appear on unread rows.
     */
    public void isShow() {
        this.isShowClicked = true;
        isCheckBoxVisible = View.VISIBLE;
        notifyDataSetChanged();
    }

    /**
     * Turns off selection mode. When rows were ticked, it sends their serial numbers in one
     * request before rebinding, for example "12,15" for two ticks.
     */
    public void isHide() {
        this.isShowClicked = false;
        isCheckBoxVisible = View.GONE;

        if (checkeditem.size() > 0) {
            // The join has to come before clear, which empties the list this string is built from.
            String stringValue = TextUtils.join(",", checkeditem);
            Log.d("@@@@@@@checkbox", "checkbox " + stringValue);

            UpdateMultipleItem(stringValue);
            checkeditem.clear();
        }
        // Rebinding hides all checkboxes at once, without waiting for the server's reply.
        notifyDataSetChanged();
    }

    /**
     * Asks the server to update all the listed serial numbers in one call, and rebinds when the
     * reply has cargo. A failed call or a null body ends silently, and ticked items keep the "Y"
     * that was set on them locally.
     */
    private void UpdateMultipleItem(final String stringValue) {
        // Set before the request is queued, whatever its result.
        NotiFragment.flagReload = true;

        RestClient objRest = new RestClient("http://notifications.example");
        Call<NotificationModel> objCl = objRest.getApiService().GetNotificationMulUpdate(stringValue);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the adapter can be notified there.
        objCl.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                try {
                    Log.d("@@Liveshipment", String.valueOf(response.raw().request().url()));
                    Log.d("@@@Liveshipment", new Gson().toJson(response.body()));

                    // A null body throws here and the catch swallows it.
                    if (response.body().getCargo() != null) {
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
            }
        });
    }

    /**
     * Only rebinds; since each bind unticks the checkboxes, this clears the ticks on screen, but
     * checkeditem is left unchanged.
     */
    public void unselectall() {
        notifyDataSetChanged();
    }

    /**
     * Colors the index cell by exact title. The checks are separate ifs, but the titles all
     * differ, so at most one applies; any other title, or null, leaves the background as it was.
     */
    private void SetBackgroundColor(NotificationModel.CargoBean item, TextView tvIndex1) {
        if (item.getTitle() != null && item.getTitle().equals("Custom Notification")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.custom_notification));
        }
        if (item.getTitle() != null && item.getTitle().equals("Personal Alert")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.personal_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("Meeting")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.meeting_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("OD")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.od_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("Leave")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.leave_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("Custom Alert")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.customs_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("Trade Alert")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.trade_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("FunFact Alert")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.fun_facts_alert));
        }
        if (item.getTitle() != null && item.getTitle().equals("Reminder")) {
            tvIndex1.setBackgroundColor(ContextCompat.getColor(context, R.color.remainder_alert));
        }
    }

    /**
     * Items already read ("Y") open the detail screen at once. Unread items are first marked read
     * on the server, and the screen opens only if that call returns cargo. A failed call shows a
     * message.
     */
    private void updateNotificationList(final NotificationModel.CargoBean item, final String mMAtt1) {
        // Only an exact upper-case "Y" takes this branch; any other value goes to the server
        // first.
        if (item.getTransfer().equals("Y")) {
            NotiFragment.flagReload = false;
            Intent intent = new Intent(context, NotificationDetailActivity.class);
            intent.putExtra("Title", item.getTitle());
            // The description is passed in its raw ",,"-joined form, not the " | " display form,
            // so the detail screen receives the separators.
            intent.putExtra("description", item.getMsg() + ",," + (item.getAddmsg()));
            intent.putExtra("Attachment", mMAtt1);
            intent.putExtra("Image", item.getIc());
            // REORDER_TO_FRONT brings a running NotificationDetailActivity to the front instead of
            // starting another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            NotiFragment.flagReload = true;

            RestClient objRest = new RestClient("http://notifications.example");
            // Marks only this serial number on the server; the local item keeps its transfer
            // value.
            Call<NotificationModel> objCl = objRest.getApiService().GetNotificationUpdate(item.getsno());
            objCl.enqueue(new Callback<NotificationModel>() {
                @Override
                public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                    try {
                        Log.d("@@Liveshipment", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Liveshipment", new Gson().toJson(response.body()));

                        // A reply without cargo opens nothing and shows no message; a null body
                        // throws and reaches the catch, which shows the message.
                        if (response.body().getCargo() != null) {
                            Intent intent = new Intent(context, NotificationDetailActivity.class);
                            intent.putExtra("Title", item.getTitle());
                            intent.putExtra("description", item.getMsg() + ",," + (item.getAddmsg()));
                            intent.putExtra("Attachment", mMAtt1);
                            intent.putExtra("Image", item.getIc());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Unable to open notification", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationModel> call, Throwable t) {
                    Toast.makeText(context, "Unable to open notification", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holds the views of one item_notification row, each looked up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, tvDAteTime, tvCheck, tvIndex;
        public ImageView thumbnail, imgAttachment;
        public RelativeLayout viewBackground, viewForeground;
        public FrameLayout lyt_container;
        public CheckBox checkBoxparent;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv);
            description = (TextView) view.findViewById(R.id.tvDescription);
            thumbnail = (ImageView) view.findViewById(R.id.image);
            tvDAteTime = (TextView) view.findViewById(R.id.tvDAteTime);
            tvCheck = (TextView) view.findViewById(R.id.tvStatus);
            tvIndex = (TextView) view.findViewById(R.id.tvIndex);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
            imgAttachment = view.findViewById(R.id.imgAttachment);
            lyt_container = (FrameLayout) view.findViewById(R.id.lyt_container);
            checkBoxparent = view.findViewById(R.id.chbContent);
        }

        /**
         * Collapses or restores the row: hiding sets GONE and zero size, and showing restores full
         * width and a height taken from the nav_image dimension.
         */
        public void setVisibility(boolean isVisible) {
            // The cast holds because the row was inflated against the RecyclerView parent, which
            // gives it RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = context.getResources().getDimensionPixelSize(R.dimen.nav_image);
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }

    }

    @Override
    public int getItemCount() {
        // Counts filterList, so the row count follows the last filter applied.
        return filterList != null ? filterList.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so an item that filter moves to another position gets a
        // different id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions and
        // the recycled pool keeps them per position.
        return position;
    }

    /**
     * "" or null and "total" keep everything; "new" and "read" keep transfer "N" and "Y"; CN, PA,
     * RA, MN, LN, ON, CA, TA and FFA each keep one exact title. Any other text gives an empty
     * list; for example, "LN" keeps only items titled Leave.
     */
    public void filter(final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The new list is built on the worker thread and only swapped in on the UI thread,
                // so binding never reads a list that is being changed.
                final List<NotificationModel.CargoBean> filterList = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    filterList.addAll(cartList);
                } else if (text.equals("total")) {
                    filterList.addAll(cartList);
                } else {
                    // The key is tested again for each item, and the checks expect a non-null
                    // title and transfer on every item.
                    for (NotificationModel.CargoBean wp : cartList) {
                        if (text.equals("new")) {
                            if (wp.getTransfer().equals("N")) {
                                // A count goes up only for an item that is kept.
                                mNewCount++;
                                filterList.add(wp);
                            }
                        } else if (text.equals("read")) {
                            if (wp.getTransfer().equals("Y")) {
                                mReadCount++;
                                filterList.add(wp);
                            }

                        } else if (text.equals("CN")) {
                            if (wp.getTitle().equals("Custom Notification")) {
                                filterList.add(wp);
                                mCN++;
                            }
                        } else if (text.equals("PA")) {
                            if (wp.getTitle().equals("Personal Alert")) {
                                filterList.add(wp);
                                mPA++;
                            }
                        } else if (text.equals("RA")) {
                            if (wp.getTitle().equals("Reminder")) {
                                filterList.add(wp);
                                mRA++;
                            }
                        } else if (text.equals("MN")) {
                            if (wp.getTitle().equals("Meeting")) {
                                filterList.add(wp);
                                mMN++;
                            }
                        } else if (text.equals("LN")) {
                            if (wp.getTitle().equals("Leave")) {
                                filterList.add(wp);
                                mLN++;
                            }
                        } else if (text.equals("ON")) {
                            if (wp.getTitle().equals("OD")) {
                                filterList.add(wp);
                                mON++;
                            }
                        } else if (text.equals("CA")) {
                            if (wp.getTitle().equals("Custom Alert")) {
                                filterList.add(wp);
                                mCA++;
                            }
                        } else if (text.equals("TA")) {
                            if (wp.getTitle().equals("Trade Alert")) {
                                filterList.add(wp);
                                mTA++;
                            }
                        } else if (text.equals("FFA")) {
                            if (wp.getTitle().equals("FunFact Alert")) {
                                filterList.add(wp);
                                mFFA++;
                            }
                        }
                    }
                }
                // context is an Activity, so runOnUiThread is available, and the swap and notify
                // happen on the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified name is needed because the local list of the same name
                        // hides the field.
                        NewNotificationAdapter.this.filterList = filterList;
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a toast when the counter for the given filter key is zero; "total" and unknown keys
     * show nothing.
     */
    private void SetCondition(String text) {
        if (text.equals("total")) {
            if (mAllCount == 0) {
            }
        } else if (text.equals("new")) {
            if (mNewCount == 0) {
                Toast.makeText(context, "No," + " new" + " message you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("read")) {
            if (mReadCount == 0) {
                Toast.makeText(context, "No," + " read" + " message you have", Toast.LENGTH_SHORT).show();
            }

        } else if (text.equals("CN")) {
            if (mCN == 0) {
                Toast.makeText(context, "No," + " Custom Notification" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("PA")) {
            if (mPA == 0) {
                Toast.makeText(context, "No," + " Personal Alert" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("RA")) {
            if (mRA == 0) {
                Toast.makeText(context, "No," + " Reminder" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("MN")) {
            if (mMN == 0) {
                Toast.makeText(context, "No," + " Meeting Notification" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("LN")) {
            if (mLN == 0) {
                Toast.makeText(context, "No," + " Leave Notification" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("ON")) {
            if (mON == 0) {
                Toast.makeText(context, "No," + " OD Notification" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("CA")) {
            if (mCA == 0) {
                Toast.makeText(context, "No," + " Custom Alert" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("TA")) {
            if (mTA == 0) {
                Toast.makeText(context, "No," + " Trade Alert" + " you have", Toast.LENGTH_SHORT).show();
            }
        } else if (text.equals("FFA")) {
            if (mFFA == 0) {
                Toast.makeText(context, "No," + " Fun Facts Alert" + " you have", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
