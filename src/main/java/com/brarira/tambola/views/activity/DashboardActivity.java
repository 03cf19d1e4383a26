/*
 * Hosts either the ticket fragment or the dashboard fragment, picked at start from the stored
 * KEY_JOIN_GAME flag, and switches between them when a fragment reports an action code through
 * onFragmentInteraction. A DashboardFragment can pass a string through onDataPass. Once that
 * string is "Exit" in any case, Back does nothing. Otherwise Back returns to the dashboard, and
 * from the dashboard it leaves for StartGameActivity.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brarira.tambola.R;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.fragment.DashboardFragment;
import com.brarira.tambola.views.fragment.TicketFragment;

public class DashboardActivity extends BaseActivity implements DashboardFragment.OnDataPass {
    /**
     * Action codes that fragments send through onFragmentInteraction and that getFragment maps to
     * fragments.
     */
    public static final int TICKET_FRAGMENT = 1;
    public static final int DASHBOARD_FRAGMENT = 2;
    private TambolaSharedPreferences mTamSharedPreferences;
    /**
     * The fragment last placed in the container. onBackPressed checks its type to decide where
     * Back goes.
     */
    private Fragment fragment = null;
    private String mExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mTamSharedPreferences = new TambolaSharedPreferences(this);
        String join = mTamSharedPreferences.getString("KEY_JOIN_GAME");
        // A null flag, or any value other than "true" in some case, shows the ticket screen first.
        if (join != null && join.equalsIgnoreCase("true")) {
            getFragment(DASHBOARD_FRAGMENT, null);
        } else {
            getFragment(TICKET_FRAGMENT, null);
        }

    }

    private void getFragment(int typeFragment, Bundle bundle) {
        boolean addInBackStack = false;

        switch (typeFragment) {
            case TICKET_FRAGMENT:
                fragment = new TicketFragment();
                break;
            case DASHBOARD_FRAGMENT:
                fragment = new DashboardFragment();
                break;
        }
        // addInBackStack is false, so the chosen fragment replaces the container's contents.
        addFragmentInBackStack(fragment, R.id.fragment_container, addInBackStack);

    }

    @Override
    public void onBackPressed() {
        if (mExit == null || !mExit.equalsIgnoreCase("Exit")) {
            Log.e("Tambola", "onBackPressed");
            // Closes any progress dialog left open before the screen changes.
            Utility.cancelProgressDialog();
            if (!(fragment instanceof DashboardFragment)) {
                getFragment(DASHBOARD_FRAGMENT, null);
            } else {
                startActivity(new Intent(this, StartGameActivity.class));
                // finish removes this activity, so Back from StartGameActivity does not land here
                // again.
                finish();
            }
        }
    }

    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {
        super.onFragmentInteraction(action, bundle);
        getFragment(action, bundle);
    }


    @Override
    public void onDataPass(String data) {
        Log.d("LOG", "hello " + data);
        // Kept for onBackPressed, which compares it to "Exit" ignoring case.
        mExit = data;
    }
}
