/*
 * Hosts the login, sign-up and forgot-password fragments, starting with login. A fragment switches
 * screens by passing one of the codes as the action to onFragmentInteraction. Back from sign-up or
 * forgot-password returns to login. Back on login sends the user to the home screen without
 * finishing this activity.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brarira.tambola.R;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.views.fragment.ForgotPasswordFragment;
import com.brarira.tambola.views.fragment.LoginFragment;
import com.brarira.tambola.views.fragment.SignUpFragment;

public class LoginActivity extends BaseActivity {
    /**
     * Action codes that getFragment maps to fragments. FORGOT_PASSWORD_SUCCESS has the same value
     * as LOGIN_FRAGMENT, so passing it as an action shows the login screen.
     */
    public static final int LOGIN_FRAGMENT = 1;
    public static final int SIGN_UP_FRAGMENT = 2;
    public static final int FORGOT_PASSWORD_FRAGMENT = 3;
    public static final int FORGOT_PASSWORD_SUCCESS = 1;
    private Fragment fragment = null;
    private TambolaSharedPreferences mTamSharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getFragment(LOGIN_FRAGMENT, null);
    }


    /**
     * Clears every stored preference through a newly created helper.
     */
    private void clearPref() {
        mTamSharedPreferences = new TambolaSharedPreferences(LoginActivity.this);
        mTamSharedPreferences.clearAllPrefs();
    }

    private void getFragment(int typeFragment, Bundle bundle) {
        boolean addInBackStack = false;
        switch (typeFragment) {
            case LOGIN_FRAGMENT:
                fragment = new LoginFragment();
                break;

            case SIGN_UP_FRAGMENT:
                fragment = new SignUpFragment();
                break;

            case FORGOT_PASSWORD_FRAGMENT:
                fragment = new ForgotPasswordFragment();
                break;


        }
        // addInBackStack is false, so each switch replaces the container's contents.
        addFragmentInBackStack(fragment, R.id.fragment_container, addInBackStack);
    }

    @Override
    public void onBackPressed() {
        Log.e("Tambola", "onBackPressed");
        // The type of the last placed fragment decides what Back does, because these transactions
        // never use the back stack.
        if (!(fragment instanceof LoginFragment)) {
            getFragment(LOGIN_FRAGMENT, null);
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the home screen the way the launcher does. This activity stays alive in the
            // background.
            startActivity(startMain);
        }
    }

    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {
        super.onFragmentInteraction(action, bundle);
        getFragment(action, bundle);

    }

}
