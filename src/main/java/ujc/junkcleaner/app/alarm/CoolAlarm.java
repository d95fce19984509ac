/*
 * Receives a broadcast, logs it, and sets the cool notifier's counter to zero; it casts the
 * application context to App, so that must be its class.
 */
package ujc.junkcleaner.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ujc.junkcleaner.app.App;

public class CoolAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JunkCleaner", "Cool alarm");
       App app = (App) context.getApplicationContext();
       app.getCoolNotifier().setCounter(0);
    }
}
