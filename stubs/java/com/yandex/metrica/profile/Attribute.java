/*
 * Stand-in for the metrics library's Attribute (see YandexMetrica): a custom string attribute
 * that turns a value into a profile update.
 */
package com.yandex.metrica.profile;

public final class Attribute {
    private Attribute() {
    }

    public static StringAttribute customString(String name) {
        return new StringAttribute(name);
    }

    public static class StringAttribute {
        private final String name;

        StringAttribute(String name) {
            this.name = name;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(name, value);
        }
    }
}
