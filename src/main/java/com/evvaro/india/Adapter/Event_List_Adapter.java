/*
 * Fills one row per calendar event and, on a tap, offers the accept-or-decline dialog only when
 * the row's type is exactly "Meeting" and its status exactly "Pending". Both answers go out as
 * Retrofit calls handled by the shared Reply callback. Reply casts the activity given to the
 * constructor to OnRefreshViewListner, so any host must implement that interface. The list is kept
 * by reference, not copied, so a host that changes it must notify the adapter itself.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Events of the chosen day in the calendar's bottom sheet. A pending meeting is accepted or
 * declined from its row; the host is then told through OnRefreshViewListner to reload.
 */
public class Event_List_Adapter extends RecyclerView.Adapter<Event_List_Adapter.VersionViewHolder> {
    /**
     * Context for the dialog, its reason box and toasts; it is also cast to the refresh listener
     * after a successful reply.
     */
    Activity activity;
    private List<CalendarModel.CargoBean> cargoBeanList;

    /**
     * Implemented by the host activity; refreshView is called once for each successful accept or
     * decline.
     */
    public interface OnRefreshViewListner {
        void refreshView();
    }

    public Event_List_Adapter(Activity activity, List<CalendarModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event, viewGroup, false);
        return new VersionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        // Final so that the click listener below can capture the event at this position.
        final CalendarModel.CargoBean event = cargoBeanList.get(position);
        holder.mTextViewTime.setText("Time - " + event.getStarttime() + " to " + event.getEndTime());
        holder.mTextViewDate.setText("Date - " + event.getStartdate());
        holder.mTextViewSubject.setText("Subject - " + event.getSubject());
        holder.mTextViewVenue.setText("Venue - " + event.getVenue());
        holder.mTextViewType.setText("Type - " + event.getType());
        holder.mTextViewEvent.setText("Event - " + event.getEvent());
        holder.mTextViewNote.setText("With - " + event.getNames());
        // Shows the accept field as the server sent it; the exact value "Pending" is what enables
        // the dialog.
        holder.mTextViewStatus.setText(event.getAccept());
        // One-based index for display, so position 0 shows 1.
        holder.mTextViewIndex.setText(String.valueOf(position + 1));
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant comes first in each equals call, so a null type or accept leaves
                // the row inert instead of throwing.
                if ("Meeting".equals(event.getType()) && "Pending".equals(event.getAccept())) {
                    dialogMeeting(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    /**
     * Accept, or decline with a reason (the meeting service takes one), as the meeting
     * notification's actions do.
     */
    private void dialogMeeting(final CalendarModel.CargoBean event) {
        // The reason box is shown for both buttons, but only Decline reads it.
        final EditText reason = new EditText(activity);
        reason.setHint("Reason for decline");
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(event.getSubject())
                .setView(reason)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new RestClient("https://web.acme.example").getApiService()
                                .GetAcceptMeeting(event.getSno(), CommonMethod.getEasno(activity))
                                .enqueue(new Reply("Thanks, Your meeting is accepted"));
                    }
                })
                .setNegativeButton("Decline", null)
                .create();
        dialog.show();
        // getButton returns the button only after show(). Replacing its listener also removes the
        // default auto-dismiss, so this handler must close the dialog itself.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input sets an error and keeps the dialog open, and
                // nothing is sent.
                if (reason.getText().toString().trim().length() == 0) {
                    reason.setError("Please write your reason");
                    return;
                }
                // The reason is sent trimmed, so "  late  " goes out as "late".
                new RestClient("https://web.acme.example").getApiService()
                        .GetDeclineMeeting(event.getSno(), CommonMethod.getEasno(activity), reason.getText().toString().trim())
                        .enqueue(new Reply("Thanks, Your meeting is declined"));
                // The dialog is dismissed as soon as the call is queued, before the reply arrives.
                dialog.dismiss();
            }
        });
    }

    /**
     * One Retrofit callback serves both answers; only the success toast text differs.
     */
    private class Reply implements Callback<ItTicketModel> {
        private final String message;

        Reply(String message) {
            this.message = message;
        }

        @Override
        public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
            // A reply with any body counts as success, and its content is not checked. Only in
            // that case is the host asked to reload.
            if (response.body() != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                ((OnRefreshViewListner) activity).refreshView();
            } else {
                Toast.makeText(activity, "Some Error Occurred", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ItTicketModel> call, Throwable t) {
            // Network or parse failures show the same toast as an empty body and leave the list
            // unchanged.
            Toast.makeText(activity, "Some Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up each row's views once, so rebinding a recycled row does not search the layout
     * again.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTextViewTime, mTextViewDate, mTextViewIndex, mTextViewVenue, mTextViewEvent;
        TextView mTextViewNote, mTextViewStatus, mTextViewSubject, mTextViewType;

        VersionViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTextViewTime = (TextView) itemView.findViewById(R.id.tvTime);
            mTextViewDate = (TextView) itemView.findViewById(R.id.tvDate);
            mTextViewIndex = (TextView) itemView.findViewById(R.id.tvIndex);
            mTextViewVenue = (TextView) itemView.findViewById(R.id.tv_Venue);
            mTextViewSubject = (TextView) itemView.findViewById(R.id.tv_Subject);
            mTextViewType = (TextView) itemView.findViewById(R.id.tvType);
            mTextViewEvent = (TextView) itemView.findViewById(R.id.tv_Event);
            mTextViewNote = (TextView) itemView.findViewById(R.id.tv_Note);
            mTextViewStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
