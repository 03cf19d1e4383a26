/*
 * Shows the stored player's name, email and mobile number, with the first letter of the name as a
 * text avatar. ButterKnife binds the views. Back returns to LandingActivity and finishes this
 * screen.
 */
package com.brarira.tambola.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarira.tambola.R;
import com.brarira.tambola.preference.TambolaSharedPreferences;

public class ProfileActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields. They are not private, so the binding class
     * can assign them.
     */
    @BindView(R.id.txt_user_name)
    TextView mUserName;
    @BindView(R.id.txt_user_email)
    TextView mUserEmail;
    @BindView(R.id.txt_user_mobile)
    TextView mUserMobile;
    @BindView(R.id.profile_name)
    TextView mProfileName;
    @BindView(R.id.profile_photo)
    TextView mProfilePhoto;
    @BindView(R.id.profile_email)
    TextView mProfileEmail;

    private TambolaSharedPreferences mTamSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must come after setContentView so the views exist, and before init, which writes to
        // them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        mTamSharedPreferences = new TambolaSharedPreferences(ProfileActivity.this);
        String userName = mTamSharedPreferences.getString("KEY_PLAYER_NAME");
        String userEmail = mTamSharedPreferences.getString("KEY_EMAIL_ID");
        // The number is stored as a long and shown as decimal digits, so a leading zero does not
        // appear.
        long userMobile = mTamSharedPreferences.getLong("KEY_MOBILE_NO");
        mUserName.setText(userName);
        mUserEmail.setText(userEmail);
        mUserMobile.setText(String.valueOf(userMobile));
        // Needs a non-empty stored name, because charAt(0) throws on an empty string.
        char ch = userName.charAt(0);
        mProfilePhoto.setText("" + ch);
        mProfileName.setText(userName);
        mProfileEmail.setText(userEmail);


    }

    @Override
    public void onBackPressed() {
        // Starts a new LandingActivity, which selects its first drawer item again, instead of
        // returning down the task.
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }
}
