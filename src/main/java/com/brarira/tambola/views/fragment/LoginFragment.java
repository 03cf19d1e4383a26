/*
 * Handles login with a phone number and password on a screen that also links to the sign-up and
 * forgot-password screens. init fills the fields from saved preferences and wires the keyboard
 * action. The button or that action runs attemptLogin, which validates the input and calls
 * performLogin to send a LoginRequest carrying the Firebase device token. The OkHttp callback
 * stores the parsed body in mLoginResponse or mLoginError and posts the status code to handler.
 * handleMessage then saves the tokens and user details and opens LandingActivity on success, or
 * shows a toast otherwise.
 */
package com.brarira.tambola.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.brarira.tambola.R;
import com.brarira.tambola.network.dto.LoginError;
import com.brarira.tambola.network.dto.LoginRequest;
import com.brarira.tambola.network.dto.LoginResponse;
import com.brarira.tambola.network.services.LoginAPIService;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.LoginActivity;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.edt_number)
    EditText mEdtNumber;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.txt_forgot_password)
    TextView mTxtForgotPassword;
    private TambolaSharedPreferences mTamSharedPreferences;
    /**
     * Written by the callback only when the server answers 200, and read later by handler; if no
     * 200 body was parsed, a 200 or 201 message only closes the progress dialog.
     */
    private LoginResponse mLoginResponse;
    /**
     * Filled only from a 403 body.
     */
    private LoginError mLoginError;

    // msg.what carries the HTTP status code of the login response
    private Handler handler = new Handler() {
        // Closes the progress dialog first, because every outcome of performLogin's request ends
        // here. A 200 or 201 with a parsed response stores the tokens, expiry and user details
        // under fixed keys and calls saveUser. It then starts LandingActivity and finishes the
        // host activity, so Back does not return to login.
        public void handleMessage(Message msg) {
            Utility.cancelProgressDialog();
            switch (msg.what) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    if (mLoginResponse != null) {
                        TambolaSharedPreferences tamSharedPreferences = new TambolaSharedPreferences(mContext);
                        tamSharedPreferences.addOrUpdateString("KEY_ACCESS_TOKEN", mLoginResponse.getAccessToken());
                        tamSharedPreferences.addOrUpdateString("KEY_REFRESH_TOKEN", mLoginResponse.getRefreshToken());
                        tamSharedPreferences.addOrUpdateLong("KEY_EXPIRES_IN", mLoginResponse.getExpiresIn());
                        tamSharedPreferences.addOrUpdateString("KEY_TOKEN_TYPE", mLoginResponse.getTokenType());
                        tamSharedPreferences.addOrUpdateString("KEY_SESSION_ID", mLoginResponse.getSocketSession());
                        tamSharedPreferences.addOrUpdateString("KEY_PLAYER_NAME", mLoginResponse.getUserName());
                        tamSharedPreferences.addOrUpdateString("KEY_EMAIL_ID", mLoginResponse.getUserEmail());
                        tamSharedPreferences.addOrUpdateLong("KEY_MOBILE_NO", mLoginResponse.getUserMobileNumber());
                        saveUser();
                        startActivity(new Intent(mContext, LandingActivity.class));
                        getActivity().finish();
                    }
                    break;
                // Both 401 and 403 end with the invalid-credentials toast. onResponse maps any
                // read or parse exception to 401, so such failures show this toast too.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case HttpURLConnection.HTTP_FORBIDDEN:
                    if (mLoginError != null) {
                        if (mLoginResponse != null) {
                            Utility.showToast(mContext, mLoginResponse.getMessage());
                        }
                    }
                    Utility.showToast(mContext, R.string.toast_invalid);
                    break;
                // A failed request (what 0) or any other code.
                default:
                    Utility.showToast(mContext, R.string.toast_connection_lost);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_login);
        init();
        return rootView;
    }

    /**
     * Runs from onCreateView after inflateAndInject, so the bound view fields are set. If a
     * username was saved by an earlier successful login, both fields are filled with the saved
     * values.
     */
    private void init() {
        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
        String userName = mTamSharedPreferences.getString("KEY_USERNAME");
        if (userName != null) {
            String password = mTamSharedPreferences.getString("KEY_PASSWORD");
            mEdtNumber.setText(userName);
            mEdtPassword.setText(password);
        }

        // Submitting from the password keyboard, by the login action or by Enter (IME_NULL), takes
        // the same path as the button and consumes the event; other actions return false and get
        // default handling.
        mEdtPassword.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.id.login || id == EditorInfo.IME_NULL) {
                attemptLogin();
                return true;
            }
            return false;
        });
    }

    /**
     * Sign-up and forgot-password clicks are handed to the host through mListener with a
     * LoginActivity screen constant and no data.
     */
    @OnClick({R.id.btn_login, R.id.txt_sign_up, R.id.txt_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.txt_sign_up:
                mListener.onFragmentInteraction(LoginActivity.SIGN_UP_FRAGMENT, null);
                break;
            case R.id.txt_forgot_password:
                mListener.onFragmentInteraction(LoginActivity.FORGOT_PASSWORD_FRAGMENT, null);
                break;
        }
    }

    /**
     * Clears old errors, then validates. A blank password passes; only a non-empty one goes
     * through isPasswordValid. The number is checked second, so its field wins focus when both
     * fail: an empty number with a bad password marks both fields and focuses the number.
     */
    private void attemptLogin() {

        mEdtNumber.setError(null);
        mEdtPassword.setError(null);

        String number = mEdtNumber.getText().toString();
        String password = mEdtPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (!TextUtils.isEmpty(password) && !Utility.isPasswordValid(password)) {
            mEdtPassword.setError(getString(R.string.error_invalid_password));
            focusView = mEdtPassword;
            cancel = true;
        }

        if (TextUtils.isEmpty(number)) {
            mEdtNumber.setError(getString(R.string.error_field_required));
            focusView = mEdtNumber;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            performLogin();
        }
    }


    /**
     * Without a network only a toast is shown, and no dialog opens or request is sent.
     */
    private void performLogin() {
        if (Utility.isNetworkAvailable(mContext)) {

            String number = mEdtNumber.getText().toString().trim();
            String password = mEdtPassword.getText().toString().trim();
            try {

                // The dialog opens before the request so that handleMessage's cancelProgressDialog
                // has something to close.
                Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                // getToken may return null if Firebase has no token yet; that value goes into the
                // request as the device token.
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                Log.d("TAG", "Refreshed token: " + refreshedToken);

                LoginRequest loginRequest = new LoginRequest();

                loginRequest.setUsername(number);
                loginRequest.setPassword(password);
                // Every login request carries grant type "password" and scope "user".
                loginRequest.setGrantType("password");
                loginRequest.setScope("user");
                loginRequest.setDeviceToken(refreshedToken);

                LoginAPIService.getInstance().loginRequest(loginRequest, loginResponse());
            } catch (Exception e)

            {
                // Any exception while building or sending the request is only printed, and no
                // message is posted to handler.
                e.printStackTrace();
            }
        } else {
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    /**
     * Builds the OkHttp callback, which turns each outcome into a single Message for handler.
     */
    private Callback loginResponse() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call posts a Message whose what stays 0, which handleMessage treats as
                // a lost connection.
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {

                try {
                    // The body is read once. Only 200 and 403 bodies are parsed, each into its own
                    // field; other codes are forwarded without a parsed body.
                    String strResponse = resp.body().string();
                    if (resp.code() == HttpURLConnection.HTTP_OK) {
                        mLoginResponse = GsonUtils.parseJSON(strResponse, LoginResponse.class);
                    } else if (resp.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        mLoginError = GsonUtils.parseJSON(strResponse, LoginError.class);
                    }
                    if (handler != null) {
                        Message msg = new Message();
                        // The raw status selects the branch, so a 500, for example, falls to the
                        // default connection-lost toast.
                        msg.what = resp.code();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        // Read or parse failures are reported as 401, which shows the
                        // invalid-credentials toast.
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Stores the trimmed number and password under the keys init reads, so the next visit starts
     * with both fields filled.
     */
    private void saveUser() {
        mTamSharedPreferences.addOrUpdateString("KEY_USERNAME", mEdtNumber.getText().toString().trim());
        mTamSharedPreferences.addOrUpdateString("KEY_PASSWORD", mEdtPassword.getText().toString().trim());
    }
}
