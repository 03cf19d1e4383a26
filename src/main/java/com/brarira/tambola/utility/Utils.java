package com.brarira.tambola.utility;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * The draw sound and the dashboard's panel animations.
 */
public class Utils {
    private static final long SLIDE_DURATION = 300;

    /**
     * Plays the device's default notification sound.
     */
    public static void displaySound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Slides the claim panel up into view and hides the draw board.
     */
    public static void slideUp(View claimView, View drawView) {
        drawView.setVisibility(View.GONE);
        claimView.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, claimView.getHeight(), 0);
        animate.setDuration(SLIDE_DURATION);
        claimView.startAnimation(animate);
    }

    /**
     * Slides the draw board in from the right across the whole view and hides the claim panel.
     */
    public static void slideLeft(View wholeView, View claimView, View drawView) {
        claimView.setVisibility(View.GONE);
        drawView.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(wholeView.getWidth(), 0, 0, 0);
        animate.setDuration(SLIDE_DURATION);
        drawView.startAnimation(animate);
    }
}
