package com.brarira.tambola.singleton;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shared view updates for the game dashboard.
 */
public class StartGameSingleton {

    /**
     * Shows the latest drawn numbers in the toolbar, newest first; views without a number are
     * cleared.
     */
    public static void setToolbarNumbers(List<String> drawNumbers, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            int index = drawNumbers.size() - 1 - i;
            views[i].setText(index >= 0 ? drawNumbers.get(index) : "");
        }
    }

    /**
     * Shows the slots for tickets two to four when the player holds that many, and their
     * placeholders otherwise.
     */
    public static void setTickets(int size, LinearLayout two, LinearLayout three, LinearLayout four,
                                  RelativeLayout notTwo, RelativeLayout notThree, RelativeLayout notFour) {
        two.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        notTwo.setVisibility(size > 1 ? View.GONE : View.VISIBLE);
        three.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
        notThree.setVisibility(size > 2 ? View.GONE : View.VISIBLE);
        four.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        notFour.setVisibility(size > 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Dims a bogey ticket and stops its slot from taking claims.
     */
    public static void setAlphaView(LinearLayout ticketLayout, RelativeLayout ticketSlot) {
        ticketLayout.setAlpha(0.5f);
        ticketSlot.setClickable(false);
    }
}
