/*
 * Serves as the app's home menu. Six tiles are wired through @OnClick. Five of them replace the
 * content of fragment_container with another page (watch, history, how to claim, how to play,
 * about), while the play tile starts StartGameActivity instead. Before any tile is used, init may
 * jump straight to How to Play when LandingActivity reports a launch extra.
 */
package com.brarira.tambola.views.fragment;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.StartGameActivity;

/**
 *
 * Fragment for Landing page
 */

public class LandingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_landing);
        // init runs once the view has been inflated, because it may replace this fragment from
        // inside onCreateView.
        init();
        return rootView;
    }

    /**
     * When LandingActivity.getLaunchExtra() returns non-null, this page is swapped for How to Play
     * while its own view is still being created.
     */
    private void init(){
        String string = LandingActivity.getLaunchExtra();
        if (null != string) {
            final HowToPlayFragment fragmentPlay = new HowToPlayFragment();
            final FragmentTransaction transactionPlay = getFragmentManager().beginTransaction();
            transactionPlay.replace(R.id.fragment_container, fragmentPlay);
            // commit only schedules the swap, so this page's view is still returned and created
            // and is then replaced when the transaction runs.
            transactionPlay.commit();
        }
    }

    @OnClick({R.id.layout_watch, R.id.layout_history, R.id.layout_claim, R.id.layout_play, R.id.layout_how_to_play, R.id.layout_about})
    public void onClick(View view) {
        // Every replace here is committed with no back stack entry, so Back does not bring this
        // page back through the fragment manager.
        switch (view.getId()) {
            case R.id.layout_watch:
                final WatchTVFragment fragmentWatch = new WatchTVFragment();
                final FragmentTransaction transactionWatch = getFragmentManager().beginTransaction();
                transactionWatch.replace(R.id.fragment_container, fragmentWatch);
                transactionWatch.commit();
                break;
            case R.id.layout_history:
                final HistoryFragment fragment = new HistoryFragment();
                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
                break;
            case R.id.layout_claim:
                final HowToClaimFragment fragmentClaim = new HowToClaimFragment();
                final FragmentTransaction transactionClaim = getFragmentManager().beginTransaction();
                transactionClaim.replace(R.id.fragment_container, fragmentClaim);
                transactionClaim.commit();
                break;
            case R.id.layout_play:
                // The play tile opens a separate activity and leaves this fragment in place
                // underneath it.
                startActivity(new Intent(mContext,StartGameActivity.class));
                break;
            case R.id.layout_how_to_play:
                final HowToPlayFragment fragmentPlay = new HowToPlayFragment();
                final FragmentTransaction transactionPlay = getFragmentManager().beginTransaction();
                transactionPlay.replace(R.id.fragment_container, fragmentPlay);
                transactionPlay.commit();
                break;
            case R.id.layout_about:
                final AboutUsFragment fragmentAbout = new AboutUsFragment();
                final FragmentTransaction transactionAbout = getFragmentManager().beginTransaction();
                transactionAbout.replace(R.id.fragment_container, fragmentAbout);
                transactionAbout.commit();
                break;
        }
    }
}
