/*
 * Robolectric test for the how-to-play screen opened from the landing tile. It checks that the
 * English text shows first, then uses the activity's options menu to switch to the Kannada layout
 * and back. After each switch exactly one of the two layouts must be visible.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.fragment.HowToPlayFragment;

import org.junit.Test;

public class HowToPlayTest extends AppTestBase {

    @Test
    public void languageMenuSwitchesText() {
        LandingActivity a = start(LandingActivity.class);
        a.findViewById(R.id.layout_how_to_play).performClick();
        idle();
        assertTrue(shown(a) instanceof HowToPlayFragment);
        View english = a.findViewById(R.id.lay_english);
        View kannada = a.findViewById(R.id.lay_kannad);
        assertEquals(View.VISIBLE, english.getVisibility());

        Menu menu = shadowOf(a).getOptionsMenu();
        // A true result means the options menu contains this item id and handled it.
        assertTrue(menu.performIdentifierAction(R.id.txt_kannad, 0));
        assertEquals(View.VISIBLE, kannada.getVisibility());
        assertEquals(View.GONE, english.getVisibility());
        assertTrue(menu.performIdentifierAction(R.id.txt_english, 0));
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals(View.GONE, kannada.getVisibility());
    }
}
