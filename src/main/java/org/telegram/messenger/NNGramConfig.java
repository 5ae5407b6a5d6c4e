/*
 * Reads and writes three settings in the global main preferences: a client premium flag, a bottom
 * tabs flag and an ID display mode. Setters save with apply(), which writes to disk in the
 * background.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;

public final class NNGramConfig {
    public static final int ID_MODE_BOT_API = 0;
    public static final int ID_MODE_MTPROTO = 1;
    private static final String KEY_BOTTOM_TABS = "nngram_bottom_tabs";
    private static final String KEY_CLIENT_PREMIUM = "nngram_client_premium";
    private static final String KEY_ID_MODE = "nngram_id_mode";

    private NNGramConfig() {
    }

    private static SharedPreferences prefs() {
        return MessagesController.getGlobalMainSettings();
    }

    public static boolean isClientPremiumEnabled() {
        return prefs().getBoolean(KEY_CLIENT_PREMIUM, false);
    }

    public static void setClientPremiumEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_CLIENT_PREMIUM, enabled).apply();
    }

    public static boolean isBottomTabsEnabled() {
        // Bottom tabs count as on until a value is stored.
        return prefs().getBoolean(KEY_BOTTOM_TABS, true);
    }

    public static void setBottomTabsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_BOTTOM_TABS, enabled).apply();
    }

    public static int getIdDisplayMode() {
        // An unset key reads as MTProto; a stored value other than 0 or 1, such as 5, also reads
        // back as ID_MODE_MTPROTO.
        int mode = prefs().getInt(KEY_ID_MODE, ID_MODE_MTPROTO);
        if (mode != ID_MODE_BOT_API && mode != ID_MODE_MTPROTO) {
            return ID_MODE_MTPROTO;
        }
        return mode;
    }

    public static void setIdDisplayMode(int mode) {
        // An out-of-range mode is stored as ID_MODE_MTPROTO instead.
        if (mode != ID_MODE_BOT_API && mode != ID_MODE_MTPROTO) {
            mode = ID_MODE_MTPROTO;
        }
        prefs().edit().putInt(KEY_ID_MODE, mode).apply();
    }

}
