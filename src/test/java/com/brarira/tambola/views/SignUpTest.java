/*
 * Drives the sign-up form inside LoginActivity under Robolectric and checks what is sent to the
 * server, stored, toasted and navigated to, using canned server answers. Each test reaches the
 * form through openSignUp, then fills and submits it with signUp. signUp clicks create-account and
 * calls idle so queued main-thread work has run before the assertions. Success, server refusal and
 * client-side validation are tested separately, and the validation tests also assert that no
 * request reached /api/signup.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LoginActivity;
import com.brarira.tambola.views.fragment.SignUpFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignUpTest extends AppTestBase {

    @Test
    public void signUpStoresTheUserAndReturnsToLogin() throws Exception {
        // The canned 200 body carries the message that the success path must toast word for word.
        answer("/api/signup", 200, "{\"message\":\"Welcome aboard\"}");
        LoginActivity activity = openSignUp();
        signUp(activity, "Asha", "9876543210", "asha@example.com", "secret1");

        waitFor(() -> latestToast() != null);
        assertEquals("Welcome aboard", latestToast());
        // The first recorded request body is parsed as JSON. mobileNumber must arrive as a number,
        // so 9876543210 is read with getLong rather than compared with the typed string.
        JSONObject sent = new JSONObject(requestsTo("/api/signup").get(0).getBody().readUtf8());
        assertEquals("Asha", sent.getString("userName"));
        assertEquals(9876543210L, sent.getLong("mobileNumber"));
        assertEquals("asha@example.com", sent.getString("email"));
        assertEquals("secret1", sent.getString("password"));
        // The name, phone and email must also be saved in preferences under these keys. The
        // password is not checked there.
        assertEquals("Asha", prefs().getString("KEY_PLAYER_NAME"));
        assertEquals(9876543210L, prefs().getLong("KEY_MOBILE_NO"));
        assertEquals("asha@example.com", prefs().getString("KEY_EMAIL_ID"));
        // On success the activity starts a new LoginActivity and finishes itself, rather than only
        // swapping fragments.
        assertEquals(LoginActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void conflictToastsTheMessageAndOtherCodesToastConnectionLost() {
        // Two answers are queued for the same path. The test expects the first submit to get the
        // 409 and the second click to get the 500.
        answer("/api/signup", 409, "{\"message\":\"Mobile number already registered\"}");
        answer("/api/signup", 500, "");
        LoginActivity activity = openSignUp();
        signUp(activity, "Asha", "9876543210", "asha@example.com", "secret1");
        // A 409 toasts the server's own message text.
        waitFor(() -> "Mobile number already registered".equals(latestToast()));

        // The fields still hold the earlier input, so a bare click resubmits them without calling
        // signUp again.
        activity.findViewById(R.id.btn_create_account).performClick();
        // A 500 with an empty body falls back to the generic connection-lost string.
        waitFor(() -> string(R.string.toast_connection_lost).equals(latestToast()));
        // After both failures nothing is stored, no activity is started and the form is still
        // shown.
        assertNull(prefs().getString("KEY_PLAYER_NAME"));
        assertNull(nextActivity(activity));
        assertTrue(shown(activity) instanceof SignUpFragment);
    }

    @Test
    public void badFieldsShowTheirErrorAndSendNothing() {
        LoginActivity activity = openSignUp();
        // Each row breaks exactly one field, in the same order as fields and errors, so row i must
        // mark only field i: empty name, empty phone, "asha@example", and the three-character
        // password "abc".
        String[][] cases = {
            {"", "9876543210", "asha@example.com", "secret1"},
            {"Asha", "", "asha@example.com", "secret1"},
            {"Asha", "9876543210", "asha@example", "secret1"},
            {"Asha", "9876543210", "asha@example.com", "abc"},
        };
        int[] fields = {R.id.edt_sign_up_name, R.id.edt_sign_up_phone, R.id.edt_sign_up_email, R.id.edt_sign_up_password};
        int[] errors = {R.string.error_field_required, R.string.error_field_required,
            R.string.error_invalid_email, R.string.error_invalid_password};
        for (int i = 0; i < cases.length; i++) {
            // The same form is reused for every row, so each submit must also clear the error left
            // on the previous row's field. The inner loop requires every field except field i to
            // have a null error.
            signUp(activity, cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            for (int f = 0; f < fields.length; f++) {
                CharSequence error = ((EditText) activity.findViewById(fields[f])).getError();
                // getError returns a CharSequence, so it is compared as a String, and a null error
                // stays null.
                assertEquals(f == i ? string(errors[i]) : null, error == null ? null : error.toString());
            }
        }
        // No dialog was ever created for any of these inputs.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requestsTo("/api/signup").isEmpty());
    }

    @Test
    public void aPhoneWithOtherThanDigitsIsMarkedAndNothingIsSent() {
        LoginActivity activity = openSignUp();
        // Only the phone is wrong here: it holds a plus sign and a space, and must give the
        // invalid-phone error, not field-required.
        signUp(activity, "Asha", "+91 98765", "asha@example.com", "secret1");
        // Unlike the empty-field cases, a dialog exists here, so the check is only that it is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.error_invalid_phone),
                String.valueOf(((EditText) activity.findViewById(R.id.edt_sign_up_phone)).getError()));
        assertTrue(requestsTo("/api/signup").isEmpty());
    }

    /**
     * Starts the activity on its login screen and taps the sign-up link. idle lets the fragment
     * change run before the check that SignUpFragment is shown.
     */
    private static LoginActivity openSignUp() {
        LoginActivity activity = start(LoginActivity.class);
        activity.findViewById(R.id.txt_sign_up).performClick();
        idle();
        assertTrue(shown(activity) instanceof SignUpFragment);
        return activity;
    }

    /**
     * Fills all four fields, submits, and drains the main looper. Server answers can arrive later,
     * which is why callers use waitFor after this.
     */
    private static void signUp(LoginActivity activity, String name, String phone, String email, String password) {
        ((EditText) activity.findViewById(R.id.edt_sign_up_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_sign_up_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_sign_up_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_sign_up_password)).setText(password);
        activity.findViewById(R.id.btn_create_account).performClick();
        idle();
    }
}
