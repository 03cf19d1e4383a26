/*
 * Shared base for the app's screens. It answers fragment callbacks with a no-op that subclasses
 * override and call through to, shows one-button message dialogs, and sets the toolbar title. It
 * swaps fragments into a container view with one committed transaction, and on destroy it hands
 * the window's root view to Utility.unbindDrawables.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.brarira.tambola.listener.OnFragmentInteractionListener;
import com.brarira.tambola.utility.Utility;

public class BaseActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showDialog(int alertDialogType, int buttonText, String msg) {
        // alertDialogType is not read here. The positive button has no listener, so tapping it
        // only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(buttonText, null).show();
    }

    public void setActionBarText(int text) {
        // Needs a support action bar to be set first, as LandingActivity does with its toolbar,
        // because getSupportActionBar returns null without one.
        getSupportActionBar().setTitle(text);
    }

    protected void addFragment(Fragment fragment, int container) {
        FragmentManager man = getFragmentManager();
        FragmentTransaction ft = man.beginTransaction();
        // replace removes the fragments already in the container before adding this one. Every
        // fragment is tagged "Fragment".
        ft.replace(container, fragment, "Fragment");
        ft.commit();
    }

    protected void addFragmentInBackStack(Fragment fragment, int container, boolean addInBackStack) {
        FragmentManager man = getFragmentManager();
        FragmentTransaction ft = man.beginTransaction();
        // True puts the fragment over the container's current ones without removing them, and
        // false replaces them. Neither branch calls addToBackStack, so the Back key never pops
        // these transactions.
        if (addInBackStack)
            ft.add(container, fragment, "Fragment");

        else
            ft.replace(container, fragment, "Fragment");
        ft.commit();
    }

    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void goToNextActivity(Intent intent) {
        startActivity(intent);
    }

    protected void goToNextActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the view tree is released only once the activity is being
        // torn down.
        Utility.unbindDrawables(getWindow().getDecorView());
    }
}
