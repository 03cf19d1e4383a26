/*
 * Collects a name, phone, email and password for a new account, checks them, and posts a
 * SignUpRequest to the server. The create-account button, wired in init once the activity exists,
 * runs attemptSignUp, which validates the input and calls sendSignUpRequest. The OkHttp callback
 * parses the body into mSignUpResponse and posts the status code to handler. On 200 or 201 the
 * entered name, phone and email are saved to preferences and LoginActivity replaces the current
 * activity. 400 and 409 show the server's message, and every other code shows a connection-lost
 * toast.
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
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.brarira.tambola.R;
import com.brarira.tambola.network.dto.SignUpRequest;
import com.brarira.tambola.network.dto.SignUpResponse;
import com.brarira.tambola.network.services.SignUpAPIService;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.activity.LoginActivity;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SignUpFragment extends BaseFragment {

    @BindView(R.id.edt_sign_up_name)
    EditText mEdtName;
    @BindView(R.id.edt_sign_up_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_sign_up_email)
    EditText mEdtEmailAddress;
    @BindView(R.id.edt_sign_up_password)
    EditText mEdtPassword;
    @BindView(R.id.btn_create_account)
    Button mBtnSignUp;
    /**
     * Set by the callback whatever the status, as long as the body parses, so 400 and 409 can show
     * the server's message as well.
     */
    private SignUpResponse mSignUpResponse;
    /**
     * Trimmed copies of the fields, filled by attemptSignUp and filled again by sendSignUpRequest.
     */
    private String mEmail;
    private String mName;
    private String mPassword;
    private String mPhone;
    private TambolaSharedPreferences mTamSharedPreferences;

    // msg.what carries the HTTP status code of the sign-up response
    private Handler handler = new Handler() {
        // Every branch closes the progress dialog. There is no 401 case, so the 401 that
        // onResponse sends after a parse failure lands in default and shows connection lost; a
        // failed call sends 0, which lands there too.
        public void handleMessage(Message msg) {
            Log.e("Tambola","handler msg.what"+msg.what);
            switch (msg.what) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    Utility.cancelProgressDialog();
                    if (mSignUpResponse != null) {
                        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                        mTamSharedPreferences.addOrUpdateString("KEY_PLAYER_NAME", mEdtName.getText().toString().trim());
                        // sendSignUpRequest parsed this same trimmed phone text before sending,
                        // and the request went out only if that parse succeeded.
                        mTamSharedPreferences.addOrUpdateLong("KEY_MOBILE_NO", Long.parseLong(mEdtPhone.getText().toString().trim()));
                        mTamSharedPreferences.addOrUpdateString("KEY_EMAIL_ID", mEdtEmailAddress.getText().toString().trim());
                        Utility.showToast(mContext, mSignUpResponse.getMessage());
                        // The new user goes to LoginActivity to log in. Finishing the current
                        // activity takes the sign-up screen off the back stack.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_CONFLICT:
                    Utility.cancelProgressDialog();
                    if (mSignUpResponse != null) {
                        Utility.showToast(mContext, mSignUpResponse.getMessage());
                    }
                    break;
                default:
                    Log.e("Tambola","default");
                    Utility.cancelProgressDialog();
                    Utility.showToast(mContext,R.string.toast_connection_lost);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndInject(inflater, container, R.layout.fragment_sign_up);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView; the bound views exist by this point.
        init();
    }

    private void init() {
        mBtnSignUp.setOnClickListener(v -> {
            attemptSignUp();
        });
    }

    /**
     * Every rule is checked, so all bad fields show errors, but focus goes to the last failing
     * field in the order name, phone, email, password. With an empty name and a password that
     * fails isPasswordValid, both fields are marked and the password field gets focus. Email and
     * password are checked for format only when they are non-empty.
     */
    private void attemptSignUp() {
        mEdtEmailAddress.setError(null);
        mEdtPassword.setError(null);
        mEdtPhone.setError(null);
        mEdtName.setError(null);

        mEmail = mEdtEmailAddress.getText().toString().trim();
        mPassword = mEdtPassword.getText().toString().trim();
        mPhone = mEdtPhone.getText().toString().trim();
        mName = mEdtName.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(mName)) {
            mEdtName.setError(getString(R.string.error_field_required));
            focusView = mEdtName;
            cancel = true;
        }

        if (TextUtils.isEmpty(mPhone)) {
            mEdtPhone.setError(getString(R.string.error_field_required));
            focusView = mEdtPhone;
            cancel = true;
        }

        if (TextUtils.isEmpty(mEmail)) {
            mEdtEmailAddress.setError(getString(R.string.error_field_required));
            focusView = mEdtEmailAddress;
            cancel = true;
        } else if (!Utility.isEmailValid(mEmail)) {
            mEdtEmailAddress.setError(getString(R.string.error_invalid_email));
            focusView = mEdtEmailAddress;
            cancel = true;
        }

        if (TextUtils.isEmpty(mPassword)) {
            mEdtPassword.setError(getString(R.string.error_field_required));
            focusView = mEdtPassword;
            cancel = true;
        } else if (!Utility.isPasswordValid(mPassword)) {
            mEdtPassword.setError(getString(R.string.error_invalid_password));
            focusView = mEdtPassword;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else
            sendSignUpRequest();
    }

    /**
     * Reads the fields again, opens the progress dialog, and builds the request, with the phone
     * sent as a long parsed from its trimmed text.
     */
    private void sendSignUpRequest() {
        if (Utility.isNetworkAvailable(mContext)) {
            mEmail = mEdtEmailAddress.getText().toString().trim();
            mPassword = mEdtPassword.getText().toString().trim();
            mPhone = mEdtPhone.getText().toString().trim();
            mName = mEdtName.getText().toString().trim();
            try {
                Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                SignUpRequest signUpRequest = new SignUpRequest();
                signUpRequest.setUserName(mName);
                signUpRequest.setEmail(mEmail);
                signUpRequest.setMobileNumber(Long.parseLong(mPhone));
                signUpRequest.setPassword(mPassword);

                SignUpAPIService.getInstance().signUpRequest(signUpRequest, signUpResponse());
            } catch (NumberFormatException e) {
                // A phone number that is not all digits: nothing is sent.
                Utility.cancelProgressDialog();
                // The dialog was opened before the parse, so it is closed first; then the phone
                // field is marked and focused, the same way validation errors are shown.
                mEdtPhone.setError(getString(R.string.error_invalid_phone));
                mEdtPhone.requestFocus();
            } catch (Exception e) {
                // Other exceptions are only printed.
                e.printStackTrace();
            }
        } else {
            // Without a network nothing is sent and no dialog opens.
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    private Callback signUpResponse() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call posts what 0, which reaches handler's default branch.
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                Log.e("Tambola","Success");

                try {
                    String strResponse = resp.body().string();
                    Log.e("Tambola","Response  "+strResponse);
                    // The body is parsed into the same type whatever the status code.
                    mSignUpResponse = GsonUtils.parseJSON(strResponse, SignUpResponse.class);
                    if (handler != null) {
                        Message msg = new Message();
                        // The raw status code selects the handler branch.
                        msg.what = resp.code();
                        Log.e("Tambola","msg.what"+msg.what);
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        // Read or parse failures are sent as 401. handler has no case for 401, so
                        // they show connection lost.
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                        Log.e("Tambola","Exception msg.what"+msg.what);
                    }
                    e.printStackTrace();
                }
            }
        };

    }
}
