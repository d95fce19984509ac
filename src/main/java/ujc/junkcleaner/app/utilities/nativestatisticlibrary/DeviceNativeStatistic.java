/*
 * Loads the native library once on class initialization and exposes its two string-producing calls
 * used by the request classes.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

public class DeviceNativeStatistic {

    static {
        System.loadLibrary("devicenativestatistic");
    }

    public native String process(String data, int timestamp, String clientDeviceId);

    native String processLight(String data, int timestamp, String clientDeviceId);
}
