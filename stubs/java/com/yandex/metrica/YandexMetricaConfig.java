/*
 * Stand-in for the metrics library's YandexMetricaConfig (mobmetricalib is served, but under
 * Robolectric its activate() refuses the key that App passes, which stays as written). Only the
 * members the app calls: the config carries the API key to YandexMetrica.activate.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
