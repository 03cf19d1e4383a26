/*
 * Main screen after login: a toolbar with a navigation drawer. The drawer header shows the stored
 * email and the first letter of the player's name. Drawer items either load LandingFragment into
 * the container or open the profile, the dialer, an email chooser or the login screen. onCreate
 * selects the first drawer item, then records any "help" or "start" launch extra in a static
 * field. Back closes an open drawer, a second press within two seconds goes to the home screen,
 * and a recorded extra sends the user on to DashboardActivity or StartGameActivity.
 */
package com.brarira.tambola.views.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.brarira.tambola.R;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.fragment.LandingFragment;

public class LandingActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by each Back press and cleared by a Handler two seconds later. A Back press while it is
     * set opens the home screen.
     */
    private boolean mDoubleBackToExitPressedOnce = false;
    private TambolaSharedPreferences mTamSharedPreferences;
    private NavigationView mNavigationView;
    /**
     * Static so getLaunchExtra can read it without an instance. It is reset in every onCreate and
     * holds the "help" or "start" extra of the latest launch.
     */
    private static String launchExtra = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle animates the toolbar icon as the drawer moves. syncState matches the icon to
        // the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        MenuItem mi = mNavigationView.getMenu().getItem(0);
        // Runs the drawer handler for the first menu item as if it were tapped, so the screen is
        // filled on launch. setChecked returns the same item, which is then passed on.
        onNavigationItemSelected(mi.setChecked(true));
        mTamSharedPreferences = new TambolaSharedPreferences(LandingActivity.this);
        String userName = mTamSharedPreferences.getString("KEY_PLAYER_NAME");
        String userEmail = mTamSharedPreferences.getString("KEY_EMAIL_ID");
        TextView name = mNavigationView.getHeaderView(0).findViewById(R.id.txt_player_name);
        TextView initial = mNavigationView.getHeaderView(0).findViewById(R.id.imageView);
        // Both values must be stored, and charAt(0) also needs a non-empty name. The email goes
        // into the name view, and the initial goes into the view with id imageView, which is a
        // TextView.
        if (userName != null && userEmail != null) {
            name.setText(userEmail);
            char ch = userName.charAt(0);
            initial.setText("" + ch);
        }
        // Cleared first so an extra from an earlier launch does not carry over. When both extras
        // are present, "help" is the one kept.
        launchExtra = null;
        Intent intent = getIntent();
        if (intent.getStringExtra("help") != null) {
            launchExtra = intent.getStringExtra("help");
        } else if (intent.getStringExtra("start") != null) {
            launchExtra = intent.getStringExtra("start");
        }
    }

    /**
     * Returns the "help" or "start" launch extra, or null when neither extra was supplied.
     */
    public static String getLaunchExtra() {
        return launchExtra;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The last fragment chosen from the drawer. It is kept across selections, so the call and mail
     * items put the previous fragment back into the container.
     */
    Fragment fragment = null;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (mDoubleBackToExitPressedOnce) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        }
        // This runs even when the press only closed the drawer, so the next Back within two
        // seconds opens the home screen.
        mDoubleBackToExitPressedOnce = true;
        LandingFragment fragmentPlay = new LandingFragment();
        FragmentTransaction transactionPlay = getFragmentManager().beginTransaction();
        // Each Back press resets the container to a new LandingFragment.
        transactionPlay.replace(R.id.fragment_container, fragmentPlay);
        transactionPlay.commit();
        Utility.showToast(this, R.string.toast_click_back);
        // Example: Back at t=0 sets the flag, and Back at t=1.5s finds it set and launches home. A
        // press at t=2.5s finds it cleared and only sets it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoubleBackToExitPressedOnce = false;
            }
        }, 2000);

        // With a launch extra, Back moves on to the matching screen and finishes this one, so the
        // user does not return here.
        if (launchExtra != null && launchExtra.equalsIgnoreCase("help")) {
            startActivity(new Intent(LandingActivity.this, DashboardActivity.class));
            finish();
        } else if (launchExtra != null && launchExtra.equalsIgnoreCase("start")) {
            startActivity(new Intent(LandingActivity.this, StartGameActivity.class));
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Check to see which item was being clicked and perform appropriate action
        if (id == R.id.nav_dashboard) {
            // Only this branch sets the fragment. The other branches leave the screen or open an
            // outside app.
            setActionBarText(R.string.app_name);
            fragment = new LandingFragment();
        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
        } else if (id == R.id.nav_call) {
            callNumber();
        } else if (id == R.id.nav_mail) {
            chooseEmailOption();

        } else if (id == R.id.nav_logout) {
            // Clears every stored preference, including the name and email read in onCreate,
            // before showing the login screen.
            mTamSharedPreferences = new TambolaSharedPreferences(LandingActivity.this);
            mTamSharedPreferences.clearAllPrefs();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // fragment stays null until the dashboard item is first picked. After that, every
        // selection commits the current fragment again.
        if (fragment != null) {
            addFragment(fragment, R.id.fragment_container);
        }
        // The drawer is closed even when a new activity has been started.
        closeDrawer();
        return true;
    }

    private void chooseEmailOption() {
        String mailTo = "support@contact.example";
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
                .fromParts("mailto", mailTo, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // A SENDTO intent with a mailto URI limits the chooser to email apps. The subject and body
        // start empty.
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    private void callNumber() {
        String phone = "+910000000000";
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(intent);
    }

    private void closeDrawer() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onFragmentInteraction(int action, Bundle bundle) {
        super.onFragmentInteraction(action, bundle);
        // Action 1 selects drawer item index 2 as if it were tapped. Any other code is sent to
        // LandingDetailActivity as KEY_FRAGMENT.
        if (action == 1) {
            onNavigationItemSelected(mNavigationView.getMenu().getItem(2).setChecked(true));
        } else {
            createIntent(action);
        }
    }

    private void createIntent(int fragment) {
        Intent intent = new Intent(LandingActivity.this, LandingDetailActivity.class);
        // LandingDetailActivity reads this int to choose its fragment.
        intent.putExtra("KEY_FRAGMENT", fragment);
        goToNextActivity(intent);
    }
}
