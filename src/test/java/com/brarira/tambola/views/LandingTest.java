/*
 * Robolectric tests for the landing activity and the screens it leads to. The @Before step stores
 * a name, an email and a mobile number, which the drawer header and the profile screen read back.
 * The helpers select drawer items or click views and then drain the main looper, so fragment
 * changes and started intents are settled before any assertion. Tests cover the drawer items, the
 * double-back exit timer, each dashboard tile's fragment, the profile screen, and the watch-TV
 * link and play button.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.*;
import com.brarira.tambola.views.fragment.*;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LandingTest extends AppTestBase {

    @Before
    public void storeUser() {
        prefs().addOrUpdateString("KEY_PLAYER_NAME", "Asha");
        prefs().addOrUpdateString("KEY_EMAIL_ID", "asha@example.com");
        prefs().addOrUpdateLong("KEY_MOBILE_NO", 9876543210L);
    }

    private static void select(Activity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String target(Intent intent) {
        // Works only for explicit intents; an implicit intent has no component, so getComponent
        // returns null and this line throws.
        return intent.getComponent().getClassName();
    }

    @Test
    public void drawerShowsUserAndItemsAct() {
        LandingActivity a = start(LandingActivity.class);
        View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header's name view holds the stored email, not the stored name, and the avatar view
        // holds the single letter A.
        assertEquals("asha@example.com", text(header, R.id.txt_player_name));
        assertEquals("A", text(header, R.id.imageView));
        assertTrue(shown(a) instanceof LandingFragment);

        // Moving to another screen first shows that the dashboard item actually brings
        // LandingFragment back, rather than only leaving it in place.
        click(a, R.id.layout_about);
        select(a, R.id.nav_dashboard);
        assertTrue(shown(a) instanceof LandingFragment);

        select(a, R.id.nav_call);
        Intent dial = nextActivity(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        select(a, R.id.nav_mail);
        Intent chooser = nextActivity(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Dial and mail both hand off to other apps without finishing the landing activity.
        assertFalse(a.isFinishing());

        select(a, R.id.nav_logout);
        assertEquals(LoginActivity.class.getName(), target(nextActivity(a)));
        // Logout clears the stored name and mobile number (which then reads back as 0), starts
        // login and finishes the landing activity.
        assertNull(prefs().getString("KEY_PLAYER_NAME"));
        assertEquals(0, prefs().getLong("KEY_MOBILE_NO"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        LandingActivity a = start(LandingActivity.class);
        a.onBackPressed();
        idle();
        // The first back press only shows the toast and starts nothing.
        assertEquals(string(R.string.toast_click_back), latestToast());
        assertNull(nextActivity(a));
        // Advancing the clock 2.1 seconds lets the first press expire, so the next press counts as
        // a new first press; only the press after that opens the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertNull(nextActivity(a));
        a.onBackPressed();
        Intent home = nextActivity(a);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void tilesOpenTheirScreens() {
        LandingActivity a = start(LandingActivity.class);
        int[] tiles = {R.id.layout_watch, R.id.layout_history, R.id.layout_claim, R.id.layout_how_to_play, R.id.layout_about};
        Class<?>[] screens = {WatchTVFragment.class, HistoryFragment.class, HowToClaimFragment.class,
                HowToPlayFragment.class, AboutUsFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile is tapped from a freshly committed dashboard fragment, because a tile tap
            // replaces the dashboard and takes its tiles out of the view hierarchy.
            a.getFragmentManager().beginTransaction().replace(R.id.fragment_container, new LandingFragment()).commit();
            idle();
            click(a, tiles[i]);
            assertEquals(screens[i], shown(a).getClass());
            // A non-null view shows that the fragment built its layout, not only that it was
            // attached.
            assertNotNull(shown(a).getView());
        }
        // The play tile is reached by first returning to the dashboard through the drawer.
        select(a, R.id.nav_dashboard);
        click(a, R.id.layout_play);
        assertEquals(StartGameActivity.class.getName(), target(nextActivity(a)));
    }

    @Test
    public void profileShowsUserAndBackGoesHome() {
        LandingActivity a = start(LandingActivity.class);
        select(a, R.id.nav_profile);
        Intent next = nextActivity(a);
        assertEquals(ProfileActivity.class.getName(), target(next));
        // Opening the profile finishes the landing activity, so the profile's back press has to
        // start landing again.
        assertTrue(a.isFinishing());
        // The profile activity is built from the captured intent, so it receives whatever the
        // landing activity put in it.
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        View root = p.getWindow().getDecorView();
        assertEquals("Asha", text(root, R.id.txt_user_name));
        assertEquals("Asha", text(root, R.id.profile_name));
        assertEquals("asha@example.com", text(root, R.id.txt_user_email));
        assertEquals("asha@example.com", text(root, R.id.profile_email));
        // The mobile number, stored as a long, is shown as its plain decimal digits.
        assertEquals("9876543210", text(root, R.id.txt_user_mobile));
        assertEquals("A", text(root, R.id.profile_photo));
        p.onBackPressed();
        assertEquals(LandingActivity.class.getName(), target(nextActivity(p)));
        assertTrue(p.isFinishing());
    }

    @Test
    public void watchTvPlaysOrOpensLivePage() {
        LandingActivity a = start(LandingActivity.class);
        click(a, R.id.layout_watch);
        click(a, R.id.text_link);
        Intent view = nextActivity(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the http prefix of the link is checked; the exact target is not pinned.
        assertTrue(view.getData().toString().startsWith("http"));
        assertFalse(a.isFinishing());
        click(a, R.id.btn_play_tambola);
        assertEquals(StartGameActivity.class.getName(), target(nextActivity(a)));
        // Opening the live page keeps the landing activity alive, while starting the game finishes
        // it.
        assertTrue(a.isFinishing());
    }
}
