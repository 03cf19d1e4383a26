/*
 * Robolectric tests for the login screen. Each test fills the number and password fields and
 * triggers login by the button or the keyboard action. It then checks the request body sent to the
 * stubbed login endpoint, what was stored in preferences, any toast or progress dialog, and which
 * activity starts next. Cases covered are a successful login, prefilled saved credentials, local
 * validation errors, 401 and 403 refusals, no network, a shut-down server, and back navigation
 * from the sign-up and forgot-password screens.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.LoginActivity;
import com.brarira.tambola.views.fragment.LoginFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        // The reply carries tokens, the socket session and user fields; the test checks that the
        // session, the mobile number and the typed password end up in preferences.
        answer("/api/login", 200, "{\"accessToken\":\"tok\",\"refreshToken\":\"ref\",\"expiresIn\":60,"
                + "\"tokenType\":\"bearer\",\"socketSession\":\"sess\",\"userName\":\"Asha\","
                + "\"userEmail\":\"asha@example.com\",\"userMobileNumber\":9876543210}");
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edt_number)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("secret1");
        activity.findViewById(R.id.btn_login).performClick();

        // The access token is stored asynchronously, so its appearance marks the point where the
        // reply has been handled.
        waitFor(() -> prefs().getString("KEY_ACCESS_TOKEN") != null);
        JSONObject sent = new JSONObject(requestsTo("/api/login").get(0).getBody().readUtf8());
        assertEquals("9876543210", sent.getString("username"));
        assertEquals("sess", prefs().getString("KEY_SESSION_ID"));
        assertEquals(9876543210L, prefs().getLong("KEY_MOBILE_NO"));
        // The typed password is stored under the same key that the next test fills in beforehand
        // to get the field prefilled.
        assertEquals("secret1", prefs().getString("KEY_PASSWORD"));
        assertEquals(LandingActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCredentialsFillTheFieldsAndTheImeActionLogsIn() throws Exception {
        prefs().addOrUpdateString("KEY_USERNAME", "9000000001");
        prefs().addOrUpdateString("KEY_PASSWORD", "saved99");
        LoginActivity activity = start(LoginActivity.class);
        assertEquals("9000000001", field(activity, R.id.edt_number).getText().toString());
        assertEquals("saved99", field(activity, R.id.edt_password).getText().toString());

        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills EditorInfo from the field's IME settings. The action comes
        // from actionId when a custom label is set, and otherwise from the action bits of
        // imeOptions, which is how a keyboard picks the action to send.
        field(activity, R.id.edt_password).onCreateInputConnection(info);
        field(activity, R.id.edt_password).onEditorAction(info.actionLabel != null
                ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION);
        waitForRequests("/api/login", 1);
        JSONObject sent = new JSONObject(requestsTo("/api/login").get(0).getBody().readUtf8());
        assertEquals("9000000001", sent.getString("username"));
        assertEquals("saved99", sent.getString("password"));
        // The progress dialog opened by this login must close once the request completes.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void badFieldsShowAnErrorAndSendNothing() {
        LoginActivity activity = start(LoginActivity.class);
        field(activity, R.id.edt_password).setText("secret1");
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        // With the number left empty, the number field gets the required-field error.
        assertEquals(string(R.string.error_field_required), String.valueOf(field(activity, R.id.edt_number).getError()));

        field(activity, R.id.edt_number).setText("9876543210");
        // A three-character password fails the password check. The number error from the first
        // attempt is cleared, and no dialog or request follows.
        field(activity, R.id.edt_password).setText("abc");
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        assertNull(field(activity, R.id.edt_number).getError());
        assertEquals(string(R.string.error_invalid_password), String.valueOf(field(activity, R.id.edt_password).getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requestsTo("/api/login").isEmpty());
    }

    @Test
    public void refusedLoginToastsAndStoresNothing() {
        // Two refusals are queued in order, one per click: an empty 401 and a 403 with an error
        // field. Both must map to the same invalid-credentials toast.
        answer("/api/login", 401, "{}");
        answer("/api/login", 403, "{\"error\":\"invalid_grant\"}");
        LoginActivity activity = start(LoginActivity.class);
        field(activity, R.id.edt_number).setText("9876543210");
        field(activity, R.id.edt_password).setText("wrong12");
        for (int sent = 1; sent <= 2; sent++) {
            // Resetting the toasts each round makes the wait see the toast from this click, not
            // the one from the previous round.
            ShadowToast.reset();
            activity.findViewById(R.id.btn_login).performClick();
            waitForRequests("/api/login", sent);
            waitFor(() -> latestToast() != null);
            assertEquals(string(R.string.toast_invalid), latestToast());
        }
        assertNull(prefs().getString("KEY_ACCESS_TOKEN"));
        assertNull(prefs().getString("KEY_PASSWORD"));
        assertNull(nextActivity(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineOrUnreachableServerDoesNotOpenHome() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        field(activity, R.id.edt_number).setText("9876543210");
        field(activity, R.id.edt_password).setText("secret1");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, login stops before any progress dialog and shows the no-network
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(string(R.string.str_no_network), latestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Shutting the mock server makes the request fail; the progress dialog must still close,
        // and nothing may be stored or started.
        server.shutdown();
        activity.findViewById(R.id.btn_login).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertNull(nextActivity(activity));
        assertNull(prefs().getString("KEY_ACCESS_TOKEN"));
    }

    @Test
    public void backReturnsToLoginAndFromLoginGoesHome() {
        LoginActivity activity = start(LoginActivity.class);
        for (int link : new int[] {R.id.txt_sign_up, R.id.txt_forgot_password}) {
            activity.findViewById(link).performClick();
            idle();
            // Each link replaces the login fragment, and back pops it without starting an
            // activity.
            assertFalse(shown(activity) instanceof LoginFragment);
            activity.onBackPressed();
            idle();
            assertTrue(shown(activity) instanceof LoginFragment);
            assertNull(nextActivity(activity));
        }
        // From the login fragment itself, back sends the user to the home screen without finishing
        // the activity.
        activity.onBackPressed();
        Intent home = nextActivity(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }
}
