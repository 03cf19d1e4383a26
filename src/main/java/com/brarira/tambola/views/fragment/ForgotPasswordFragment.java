/*
 * Lets a user ask for a password reset by email. A button click checks the typed address, then,
 * when the network is up, shows a progress dialog and sends the address through
 * ForgotPasswordAPIService. The OkHttp callback runs off the main thread. It parses the reply into
 * mForgotPasswordResponse and passes the HTTP status, or a fixed code on error, to handler.
 * handler then closes the dialog and shows the outcome. The reply is stored in the field before
 * the message is sent, so handler can read it on a status of 200.
 */
package com.brarira.tambola.views.fragment;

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
import com.brarira.tambola.network.dto.ForgotPasswordRequest;
import com.brarira.tambola.network.dto.ForgotPasswordResponse;
import com.brarira.tambola.network.services.ForgotPasswordAPIService;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *
 * Fragment for ForgotPassword
 */

public class ForgotPasswordFragment extends BaseFragment {

    @BindView(R.id.edt_email)
    EditText mEdtEmail;
    @BindView(R.id.btn_forgot_password)
    Button mBtnForgotPassword;

    /**
     * Written by the network callback and read by handler on a 200 status; it stays null until
     * some reply parses.
     */
    private ForgotPasswordResponse mForgotPasswordResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init runs, because init uses mBtnForgotPassword.
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_forgot_passowrd);
        init();
        return rootView;
    }

    private void init() {
        mBtnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptForgotPassword();
            }
        });
    }

    private void attemptForgotPassword() {

        // Clears the error left by an earlier attempt, so a now valid address does not keep
        // showing it.
        mEdtEmail.setError(null);
        String email = mEdtEmail.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // Empty text gets the required-field message, and non-empty text that Utility.isEmailValid
        // rejects gets the invalid-email message; only one of the two can be set.
        if (TextUtils.isEmpty(email)) {
            mEdtEmail.setError(getString(R.string.error_field_required));
            focusView = mEdtEmail;
            cancel = true;
        } else if (!Utility.isEmailValid(email)) {
            mEdtEmail.setError(getString(R.string.error_invalid_email));
            focusView = mEdtEmail;
            cancel = true;
        }

        // On a failed check, focus moves to the email field and no request is sent.
        if (cancel) {
            focusView.requestFocus();
        } else {
            this.sendForgotPassword();
        }
    }

    /**
     * API call for forgot password
     */
    private void sendForgotPassword() {

        if (Utility.isNetworkAvailable(mContext)) {

            // Whitespace around the address is trimmed only for the request; the checks above saw
            // the text as typed.
            String email = mEdtEmail.getText().toString().trim();

            try {
                // The dialog stays open until handler receives a message, since every handler
                // branch cancels it.
                Utility.showProgressDialog(mContext, getString(R.string.utility_error));

                ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
                forgotPasswordRequest.setEmail(email);

                ForgotPasswordAPIService.getInstance().forgotPasswordRequest(forgotPasswordRequest, forgotPasswordResponse());


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no network, no dialog is shown and only this toast appears.
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    /**
     * OkHttp calls this callback on a background thread, so it touches no views and hands each
     * result to handler as a Message.
     */
    private Callback forgotPasswordResponse() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call sends a message with what left at 0, which handler's default
                // branch reports as a lost connection.
                Log.e("Tambola", "Error");
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, final Response resp) throws IOException {
                Log.e("Tambola", "Success");
                try {

                    // The body can be read only once, so the one string is both logged and parsed.
                    String strResponse = resp.body().string();
                    Log.e("Tambola", "Response  Code " + resp.code());
                    Log.e("Tambola", "Response  " + strResponse);
                    // The body is parsed whatever the status, so on a 400 the field may hold a
                    // body that handler does not read.
                    mForgotPasswordResponse = GsonUtils.parseJSON(strResponse, ForgotPasswordResponse.class);

                    if (handler != null) {
                        Message msg = new Message();
                        // The raw HTTP status picks the handler branch: 200 shows the server
                        // message, 400 the bad-request toast, and for example 500 the
                        // lost-connection toast.
                        msg.what = resp.code();
                        Log.e("Tambola", "msg.what" + msg.what);
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        // A read or parse failure is reported as 401, which handler has no case
                        // for, so it ends in the default lost-connection toast.
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                        Log.e("Tambola", "Exception msg.what" + msg.what);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * handler for UI updates after API request
     */
    private Handler handler = new Handler() {
        // The Handler was built without a Looper argument, so this runs on the looper of the
        // thread that constructed the fragment; all dialog and toast work for the reply happens
        // here.
        @Override
        public void handleMessage(Message msg) {

            Log.e("Tambola", "handler msg.what" + msg.what);

            switch (msg.what) {
                case HttpURLConnection.HTTP_OK:
                    Utility.cancelProgressDialog();
                    // The success dialog and toast appear only when the body parsed to a non-null
                    // object; the progress dialog is closed either way.
                    if (mForgotPasswordResponse != null) {
                        mListener.showDialog(1, R.string.btn_ok, mForgotPasswordResponse.getMessage());
                        Utility.showToast(mContext, R.string.toast_success_forgot);
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    Utility.cancelProgressDialog();
                    Utility.showToast(mContext, R.string.toast_bad_request_forgot);
                    break;
                default:
                    Log.e("Tambola", "default");
                    Utility.cancelProgressDialog();
                    Utility.showToast(mContext, R.string.toast_connection_lost);
                    break;
            }
        }
    };
}
