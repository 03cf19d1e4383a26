/*
 * Hosts the game screens: StartAcitivyFragment on launch, and how-to-play, history, how-to-claim
 * or watch-TV when a fragment sends that code through onFragmentInteraction. Back from any other
 * screen returns to the start fragment. Back on the start fragment opens LandingActivity and
 * finishes.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brarira.tambola.R;
import com.brarira.tambola.views.fragment.HistoryFragment;
import com.brarira.tambola.views.fragment.HowToClaimFragment;
import com.brarira.tambola.views.fragment.HowToPlayFragment;
import com.brarira.tambola.views.fragment.StartAcitivyFragment;
import com.brarira.tambola.views.fragment.WatchTVFragment;

public class StartGameActivity extends BaseActivity {
    /**
     * Action codes that getFragment maps to fragments. Code 1 is the screen shown on launch and
     * the target of Back.
     */
    public static final int START_ACTIVITY_FRAGMENT = 1;
    public static final int HOW_TO_PLAY_FRAGMENT = 2;
    public static final int HISTORY_FRAGMENT = 3;
    public static final int HOW_TO_CLAIM_FRAGMENT = 4;
    public static final int WATCH_TV_FRAGMENT = 5;
    private Fragment fragment = null;
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_game);

        getFragment(START_ACTIVITY_FRAGMENT, null);

    }

    private void getFragment(int typeFragment, Bundle bundle) {
        boolean addInBackStack = false;
        switch (typeFragment) {
            case START_ACTIVITY_FRAGMENT:
                fragment = new StartAcitivyFragment();
                break;
            case HOW_TO_PLAY_FRAGMENT:
                fragment = new HowToPlayFragment();
                break;
            case HISTORY_FRAGMENT:
                fragment = new HistoryFragment();
                break;
            case HOW_TO_CLAIM_FRAGMENT:
                fragment = new HowToClaimFragment();
                break;
            case WATCH_TV_FRAGMENT:
                fragment = new WatchTVFragment();
                break;

        }
        // addInBackStack is false, so each switch replaces the container's contents.
        addFragmentInBackStack(fragment, R.id.fragment_container, addInBackStack);
    }

    @Override
    public void onBackPressed() {
        Log.e("Tambola", "onBackPressed");
        if (data != null) {
            startActivity(new Intent(this, LandingActivity.class));
            finish();
        } else if (!(fragment instanceof StartAcitivyFragment)) {
            getFragment(START_ACTIVITY_FRAGMENT, null);
        } else {
            startActivity(new Intent(this, LandingActivity.class));
            finish();
        }
    }


    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {
        super.onFragmentInteraction(action, bundle);
        // The action code is used directly as the screen to show.
        getFragment(action, bundle);
    }

}
