/*
 * Shows one clock card per time zone ID in mValuesName. Binding resolves the ID with
 * TimeZone.getTimeZone, then points the analog clock and the TextClock at that zone. It labels the
 * card with the zone's display name, its raw GMT offset and its ID, and prints today's date as
 * seen in that zone.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.imankur.analogclockview.AnalogClock;
import com.evvaro.india.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.ViewHolder> {
    Context mContext;
    ArrayList<String> mValuesName;

    public ClockAdapter(Context ct, ArrayList<String> mValues)
    {
        mValuesName = mValues;
        mContext = ct;
    }
    private SimpleDateFormat sdf;
    private Date resultdate;
    /**
     * Each bind starts this at zero because the bind resets it after use, so only that row's raw
     * offset is added to it.
     */
    private long miliSeconds;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AnalogClock analogClock;
        TextClock tvTime;
        TextView tvDay, tvLocation,tvZone;

        public ViewHolder(View v) {


            super(v);
            analogClock = (AnalogClock) v.findViewById(R.id.analogClock);
            tvTime = (TextClock)  v.findViewById(R.id.tvTime);
            tvDay = (TextView) v.findViewById(R.id.day);
            tvLocation = (TextView) v.findViewById(R.id.location);
            tvZone=(TextView)v.findViewById(R.id.zone);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.clock_item, parent, false);
        ViewHolder vh = new ViewHolder(v);


        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
                // An unknown ID does not throw; TimeZone.getTimeZone falls back to GMT, so the
                // card then shows GMT labels.
                TimeZone tz = TimeZone.getTimeZone(mValuesName.get(position));


                String LongName = tz.getDisplayName();

                // The raw offset leaves out daylight saving, so the label shows the standard
                // offset even while a zone is on summer time.
                int offsetInMillis = tz.getRawOffset ();
                // In Minutes
                int offsetMinutes = offsetInMillis / (60 * 1000);
                // In Hours
                int h = offsetMinutes / 60;
                // The sign prints once and minutes print without padding, e.g. -210
                // minutes prints "-3.30", +330 prints "5.30" and +540 prints "9.0".
                int m = Math.abs(offsetMinutes % 60);


                miliSeconds += tz.getRawOffset();
                resultdate = new Date(miliSeconds);
                sdf=new SimpleDateFormat(mContext.getString(R.string.Time_Format));
                holder.tvZone.setText(LongName+" : GMT " +(offsetMinutes < 0 ? "-" : "")+Math.abs(h)+"."+m);
                holder.tvLocation.setText(tz.getID());
                holder.analogClock.setTimeZone(tz.getID());
                tz.getDisplayName();
                miliSeconds =0;

                Calendar calendar = Calendar.getInstance(tz);
                // This local sdf shadows the field set above, so the date line and the logs use
                // this pattern. Setting tz on it makes the date follow the zone, so near midnight
                // a card can show a different day from the device.
                SimpleDateFormat sdf = new SimpleDateFormat("EE MMM dd yyyy");
                sdf.setTimeZone(tz);





            holder.tvDay.setText(sdf.format(calendar.getTime()));
                // The TextClock then renders the current time in this zone rather than the device
                // zone.
                holder.tvTime.setTimeZone(tz.getID());
              holder.tvTime.getFormat12Hour();


                Log.d("UTC__Display NAme: ", LongName);
                Log.d("UTC__Time zone: ", tz.getID());
                Log.d("UTC__default time zone", TimeZone.getDefault().getID());
                Log.d("UTC__UTC:     ", sdf.format(calendar.getTime()));
                Log.d("UTC__Default: ", String.valueOf(calendar.getTime()));
    }



    @Override
    public int getItemCount() {
        return mValuesName.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused between positions.
        return position;
    }
}
