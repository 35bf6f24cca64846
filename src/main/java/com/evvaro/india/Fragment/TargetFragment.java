/*
 * Screen that inflates the fragment_out_of_duty layout and, as the view side of
 * TragetFragmentPresenter, binds four input fields: group name, month, target and achievement.
 * FindViewById reads from the view made in onCreateView, so it must be called only after
 * onCreateView has returned.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.india.Presenter.TragetFragmentPresenter;
import com.evvaro.india.R;

public class TargetFragment extends Fragment implements TragetFragmentPresenter.View {

    View view;
    Context context;
    EditText edtGroupName, edtMonth, edtTarget, edtAchievement;
    TextView date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_out_of_duty, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();

        return view;
    }

    @Override
    public void FindViewById() {
        edtGroupName = (EditText) view.findViewById(R.id.edtGroupName);
        edtMonth = (EditText) view.findViewById(R.id.edtMonth);
        edtTarget = (EditText) view.findViewById(R.id.edtTarget);
        edtAchievement = (EditText) view.findViewById(R.id.edtAchievement);
    }
}
