/*
 * Shows a fixed how-to-claim page by inflating its layout directly; it binds no views and handles
 * no events.
 */
package com.brarira.tambola.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarira.tambola.R;

/**
 *
 * Fragment for HowToClaim
 */

public class HowToClaimFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_how_to_claim, container, false);
        return rootView;
    }
}
