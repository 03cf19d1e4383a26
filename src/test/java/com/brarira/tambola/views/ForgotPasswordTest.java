/*
 * Robolectric tests for the forgot-password screen, which is reached from the login activity. Each
 * test stubs the reset endpoint's replies, opens the screen with openForgotPassword and submits an
 * address with send. It then checks the toast, the recorded request body and any dialog. The first
 * test covers a successful reply whose message is shown in an alert, and the second runs one
 * activity through a local rejection, a 400 reply and an unparseable 200 reply.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LoginActivity;
import com.brarira.tambola.views.fragment.ForgotPasswordFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void forgotPasswordShowsTheServerMessage() throws Exception {
        answer("/api/forgot-password", 200, "{\"message\":\"Reset link sent to asha@example.com\"}");
        LoginActivity activity = openForgotPassword();
        send(activity, "asha@example.com");

        // The reply is handled asynchronously, so the test polls until a toast exists before
        // reading it.
        waitFor(() -> latestToast() != null);
        assertEquals(string(R.string.toast_success_forgot), latestToast());
        JSONObject sent = new JSONObject(requestsTo("/api/forgot-password").get(0).getBody().readUtf8());
        assertEquals("asha@example.com", sent.getString("email"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The alert shows the server's message text as it arrived, so it must equal the message
        // field of the stubbed body rather than a fixed string.
        assertEquals("Reset link sent to asha@example.com",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(string(R.string.btn_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void badEmailBadRequestAndUnreadableReplyShowNoDialog() {
        // Both replies are queued before any send, and the first send is rejected locally. The 400
        // therefore answers the second send and the unreadable body answers the third.
        answer("/api/forgot-password", 400, "{\"message\":\"no user\"}");
        answer("/api/forgot-password", 200, "oops");
        LoginActivity activity = openForgotPassword();
        // This address fails the client-side check before any network call: the field gets the
        // invalid-email error, no dialog opens and no request is recorded.
        send(activity, "asha@example");
        EditText email = activity.findViewById(R.id.edt_email);
        assertEquals(string(R.string.error_invalid_email), String.valueOf(email.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requestsTo("/api/forgot-password").isEmpty());

        send(activity, "asha@example.com");
        waitFor(() -> latestToast() != null);
        assertEquals(string(R.string.toast_bad_request_forgot), latestToast());

        // The body "oops" is not JSON. The progress dialog must close without a new dialog
        // replacing it, and the toast count must stay at the single toast from the 400 reply.
        send(activity, "asha@example.com");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Starts the login activity, taps the forgot-password link and drains the main looper, so the
     * fragment transaction has run before the type check.
     */
    private static LoginActivity openForgotPassword() {
        LoginActivity activity = start(LoginActivity.class);
        activity.findViewById(R.id.txt_forgot_password).performClick();
        idle();
        assertTrue(shown(activity) instanceof ForgotPasswordFragment);
        return activity;
    }

    /**
     * Fills the email field and taps submit without idling, so each caller waits for the outcome
     * it expects.
     */
    private static void send(LoginActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        activity.findViewById(R.id.btn_forgot_password).performClick();
    }
}
