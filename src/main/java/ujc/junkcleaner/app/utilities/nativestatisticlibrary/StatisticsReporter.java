/*
 * Sends one analytics event, named by conversion id, server key and event type, and reports the
 * outcome through onSuccess or onError; the detailed form adds a numeric value and a Bundle of
 * parameters.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.os.Bundle;

public interface StatisticsReporter {
    void sendStatistic(String conversionId, String serverKey, String eventType,
                       Runnable onSuccess, Runnable onError);

    void sendDetailedStatistic(String conversionId, String serverKey,
                               String eventType, Double eventValue, Bundle eventParams,
                               Runnable onSuccess, Runnable onError);
}
