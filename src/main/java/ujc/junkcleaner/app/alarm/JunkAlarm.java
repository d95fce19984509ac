/*
 * Receives a broadcast, logs it, and takes the junk timer from the App instance; it first marks
 * the timer as not running and then resets it, in that order.
 */
package ujc.junkcleaner.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.controllers.JunkTimer;

public class JunkAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JunkCleaner", "Junk alarm");
        App app = (App) context.getApplicationContext();

        JunkTimer timer = app.getJunkNotifier();

            timer.setRunning(false);
            timer.reset();
    }
}
