/*
 * Supplies the about screen's content by passing the fragment_about layout to the inherited
 * inflateAndInject helper and returning the view it gives back.
 */
package com.brarira.tambola.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarira.tambola.R;

public class AboutUsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_about);
        return rootView;
    }
}
