/*
 * Receives a broadcast, logs it, and has the boost notifier held by the App instance show its
 * notification; the application context must be an App.
 */
package ujc.junkcleaner.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ujc.junkcleaner.app.App;

public class BoostAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JunkCleaner", "Boost alarm");
        App app = (App) context.getApplicationContext();
        app.getBoostNotifier().show();
    }
}
