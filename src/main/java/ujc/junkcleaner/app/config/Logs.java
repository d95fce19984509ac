package ujc.junkcleaner.app.config;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logs {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
