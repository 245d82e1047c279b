/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package unnamed;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
