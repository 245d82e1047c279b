/*
 * Stores whether the app was rated as the "rated" boolean in the default shared preferences, which
 * reads as false until it is set.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class RatePrefs {
    public static boolean isRated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rated", false);
    }

    public static void setRated(Context context, boolean rated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rated", rated).apply();
    }
}
