/*
 * Wraps the Google Maps support fragment so a listener hears touch-downs and touch-ups on the map
 * while the map still handles each gesture. onCreateView lays a full-size transparent
 * TouchableWrapper over the map's own view. Its dispatchTouchEvent notifies the listener first and
 * then passes the event on to the map.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);
        // Transparent overlay that reports touches on the map
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        // Transparent, so the overlay does not hide the map beneath it.
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
    public interface OnTouchListener {
        public void onTouch();
    }

    private OnTouchListener mListener;

    /**
     * Call this before the first touch, because dispatchTouchEvent calls mListener without a null
     * check.
     */
    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN and ACTION_UP notify the listener, so one tap gives two calls;
            // moves and cancels pass through silently.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // Returning super's result lets the map underneath still receive and handle the
            // gesture.
            return super.dispatchTouchEvent(event);
        }
    }
}
