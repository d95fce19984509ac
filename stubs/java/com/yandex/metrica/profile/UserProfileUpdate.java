/*
 * Stand-in for the metrics library's UserProfileUpdate (see YandexMetrica): one attribute's new
 * value.
 */
package com.yandex.metrica.profile;

public class UserProfileUpdate {
    final String name;
    final String value;

    UserProfileUpdate(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
