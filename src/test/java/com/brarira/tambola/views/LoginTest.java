package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        answer("/api/login", 200, "{\"accessToken\":\"tok\",\"refreshToken\":\"ref\",\"expiresIn\":60,"
                + "\"tokenType\":\"bearer\",\"socketSession\":\"sess\",\"userName\":\"Asha\","
                + "\"userEmail\":\"asha@example.com\",\"userMobileNumber\":9876543210}");
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edt_number)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("secret1");
        activity.findViewById(R.id.btn_login).performClick();

        waitFor(() -> prefs().getString("KEY_ACCESS_TOKEN") != null);
        JSONObject sent = new JSONObject(requestsTo("/api/login").get(0).getBody().readUtf8());
        assertEquals("9876543210", sent.getString("username"));
        assertEquals("sess", prefs().getString("KEY_SESSION_ID"));
        assertEquals(9876543210L, prefs().getLong("KEY_MOBILE_NO"));
        assertEquals("secret1", prefs().getString("KEY_PASSWORD"));
        assertEquals(LandingActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
