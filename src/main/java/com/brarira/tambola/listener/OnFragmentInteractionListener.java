package com.brarira.tambola.listener;

import android.os.Bundle;

/**
 * Implemented by the activities that host fragments; BaseFragment casts its host to this type.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(int action, Bundle bundle);

    void showDialog(int alertDialogType, int buttonText, String msg);
}
