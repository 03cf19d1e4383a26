/*
 * Shows a single fragment chosen by the KEY_FRAGMENT int in its launch intent.
 * ApplicationConstants.FRAGMENT_START_GAME selects StartAcitivyFragment, which replaces the
 * container's contents.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.brarira.tambola.R;
import com.brarira.tambola.constants.ApplicationConstants;
import com.brarira.tambola.views.fragment.StartAcitivyFragment;

public class LandingDetailActivity extends BaseActivity {
    private int mFragmentId;
    private Fragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_detail);
        // If the extra is missing, the value read is 0.
        mFragmentId = getIntent().getIntExtra("KEY_FRAGMENT", 0);
        getFragment(mFragmentId, null);
    }

    private void getFragment(int typeFragment, Bundle bundle) {

        boolean addInBackStack = false;
        switch (typeFragment) {

            // The only value mapped here.
            case ApplicationConstants.FRAGMENT_START_GAME:
                fragment = new StartAcitivyFragment();
                break;


        }
        addFragmentInBackStack(fragment, R.id.fragment_container, addInBackStack);
    }

    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {
        // Adds nothing to the base no-op, so fragment actions have no effect on this screen.
        super.onFragmentInteraction(action, bundle);
    }

}
