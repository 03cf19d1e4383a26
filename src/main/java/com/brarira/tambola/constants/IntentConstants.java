/*
 * String constants for Intent extras: a fragment selector key, a bogey flag key, and one key per
 * menu entry.
 */
package com.brarira.tambola.constants;

public interface IntentConstants {
    String KEY_FRAGMENT = "KEY_FRAGMENT";
    String BOOGEY_FLAG = "bogey_flag";

    String KEY_CLAIM_PRIZE = "KEY_CLAIM_PRIZE";
    String KEY_HOW_TO_PLAY = "KEY_HOW_TO_PLAY";
    String KEY_HISTORY = "KEY_HISTORY";
    String KEY_WATCH_TV = "KEY_WATCH_TV";
    String KEY_ABOUT_US = "KEY_ABOUT_US";
    String KEY_EXIT = "KEY_EXIT";

}
