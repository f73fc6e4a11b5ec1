package com.ixredor.editor.makeupeffect.photo.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when to offer the rating dialog, from the launches counted and the first launch's date
 * kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    private static final String PREF_NAME = "rate_me_dialog_timer";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch. The first launch also keeps its date.
     */
    public static void onStart(Context context) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Written only on the first call, so the first-launch date never moves.
        if (!preferences.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // The date and the count go out in one apply.
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    /**
     * True when the user has not opted out, at least installDays days have passed since the first
     * launch and the app has been launched at least launchTimes times.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences preferences = getPreferences(context);
        // With no stored first launch the elapsed time is 0, so only installDays 0 passes.
        long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        // KEY_RATED is not checked; only the opt-out, which every dialog outcome sets, makes this
        // false. Example: installDays 3 needs 259,200,000 ms since the first launch.
        return !preferences.getBoolean(KEY_OPT_OUT, false)
                && preferences.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                && System.currentTimeMillis() - firstLaunch >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static boolean wasRated(Context context) {
        return getPreferences(context).getBoolean(KEY_RATED, false);
    }

    /**
     * Package-private, so only the dialog marks a rating.
     */
    static void setRated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
