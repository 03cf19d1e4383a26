/*
 * Shows how-to-play instructions in one of two language layouts and lets the user switch between
 * them from an options menu. Both layouts are bound when the view is created, and picking a menu
 * item makes one visible and hides the other.
 */
package com.brarira.tambola.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarira.tambola.R;

/**
 *
 * Fragment for HowToPlay
 */

public class HowToPlayFragment extends BaseFragment {

    private static final int MENU_ITEM_ITEM1 = 1;
    @BindView(R.id.lay_kannad)
    LinearLayout mLineKannad;
    @BindView(R.id.lay_english)
    LinearLayout mLineEnglish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_how_to_play);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host or by other fragments, leaving only the
        // language menu.
        menu.clear();
        inflater.inflate(R.menu.lang_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.txt_english:
                mLineEnglish.setVisibility(View.VISIBLE);
                mLineKannad.setVisibility(View.GONE);
                break;
            case R.id.txt_kannad:
                mLineKannad.setVisibility(View.VISIBLE);
                mLineEnglish.setVisibility(View.GONE);
                break;
            default:
                // Items other than the two language entries go to the base handling, and its
                // result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
