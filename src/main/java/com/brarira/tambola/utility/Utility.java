/*
 * Holds the screens' shared helpers: a single static progress dialog, toasts, a connectivity
 * check, and email and password checks. The dialog is static state shared by every screen, so a
 * screen that shows it must cancel it on every path, or it stays up.
 */
package com.brarira.tambola.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Progress dialog, toasts, the network check and the field checks shared by the screens.
 */
public class Utility {
    /**
     * One dialog at a time; cancelProgressDialog closes the one shown last.
     */
    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context, String message) {
        // Closes any dialog still shown first, so a second call replaces the first instead of
        // stacking one no reference can reach.
        cancelProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // Back cannot close it, so only cancelProgressDialog removes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the static field does not keep an old
        // Context alive.
        mProgressDialog = null;
    }

    public static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the check treats as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmailValid(String email) {
        // Matches the platform's email pattern; a null email throws, so callers pass the field's
        // text.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A password needs at least six characters.
     */
    public static boolean isPasswordValid(String password) {
        // For example "abcde" (5) fails and "abcdef" (6) passes; only length counts, and null
        // throws.
        return password.length() >= 6;
    }

    /**
     * Detaches background drawables and child views, so a destroyed screen frees its bitmaps.
     */
    public static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            // Runs after the loop, so every child's drawables are detached before the children are
            // removed.
            group.removeAllViews();
        }
    }
}
