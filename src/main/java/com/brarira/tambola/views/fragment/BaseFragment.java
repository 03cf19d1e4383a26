package com.brarira.tambola.views.fragment;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brarira.tambola.listener.OnFragmentInteractionListener;

/**
 * Common base for the app's fragments. The host activity is kept as mContext and, as the
 * OnFragmentInteractionListener that every BaseActivity is, as mListener.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mListener = (OnFragmentInteractionListener) context;
    }

    /**
     * Inflates layout without attaching it and binds this fragment's annotated views to it.
     */
    protected View inflateAndInject(LayoutInflater inflater, ViewGroup container, int layout) {
        View rootView = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
