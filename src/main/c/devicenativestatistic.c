/*
 * devicenativestatistic: the native side of
 * ujc.junkcleaner.app.utilities.nativestatisticlibrary.DeviceNativeStatistic.
 *
 * The scheme (stubs/server/StatsServer.java checks and decodes with the same steps):
 *
 * Every string is read as its UTF-16 code units, each fed high byte first, then low byte, into
 * 64-bit FNV-1a (offset basis 0xcbf29ce484222325, prime 0x100000001b3). The timestamp is fed as
 * its decimal digits; a null string counts as empty. KEY below is the shared key.
 *
 * processLight(data, timestamp, clientId), the API-HASH of a request body:
 *     FNV-1a over KEY "\n" data "\n" timestamp "\n" clientId,
 *     written as 16 lower-case hex digits.
 *
 * process(value, timestamp, clientId), the encoded value (the conversion id of a statistic):
 *     seed = FNV-1a over KEY "\n" timestamp "\n" clientId;
 *     for each code unit u of value: seed = xorshift64(seed) (<< 13, >> 7, << 17),
 *     and u XOR (the top 16 bits of seed) is written as 4 lower-case hex digits.
 *     The receiver, knowing the timestamp and client id, reverses it with the same keystream.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

static const char KEY[] = "ujc.junkcleaner.devicenativestatistic";

#define FNV_OFFSET 0xcbf29ce484222325ULL
#define FNV_PRIME 0x100000001b3ULL

static uint64_t fnv_unit(uint64_t h, jchar unit) {
    h ^= (unit >> 8) & 0xff;
    h *= FNV_PRIME;
    h ^= unit & 0xff;
    h *= FNV_PRIME;
    return h;
}

static uint64_t fnv_ascii(uint64_t h, const char *s) {
    while (*s) {
        h = fnv_unit(h, (unsigned char) *s++);
    }
    return h;
}

static uint64_t fnv_jstring(JNIEnv *env, uint64_t h, jstring s) {
    if (s == NULL) {
        return h;
    }
    jsize length = (*env)->GetStringLength(env, s);
    const jchar *units = (*env)->GetStringChars(env, s, NULL);
    for (jsize i = 0; i < length; i++) {
        h = fnv_unit(h, units[i]);
    }
    (*env)->ReleaseStringChars(env, s, units);
    return h;
}

JNIEXPORT jstring JNICALL
Java_ujc_junkcleaner_app_utilities_nativestatisticlibrary_DeviceNativeStatistic_processLight(
        JNIEnv *env, jobject self, jstring data, jint timestamp, jstring clientId) {
    char digits[16];
    char hex[17];
    snprintf(digits, sizeof digits, "%d", (int) timestamp);

    uint64_t h = fnv_ascii(FNV_OFFSET, KEY);
    h = fnv_unit(h, '\n');
    h = fnv_jstring(env, h, data);
    h = fnv_unit(h, '\n');
    h = fnv_ascii(h, digits);
    h = fnv_unit(h, '\n');
    h = fnv_jstring(env, h, clientId);

    snprintf(hex, sizeof hex, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_ujc_junkcleaner_app_utilities_nativestatisticlibrary_DeviceNativeStatistic_process(
        JNIEnv *env, jobject self, jstring value, jint timestamp, jstring clientId) {
    char digits[16];
    snprintf(digits, sizeof digits, "%d", (int) timestamp);

    uint64_t seed = fnv_ascii(FNV_OFFSET, KEY);
    seed = fnv_unit(seed, '\n');
    seed = fnv_ascii(seed, digits);
    seed = fnv_unit(seed, '\n');
    seed = fnv_jstring(env, seed, clientId);

    jsize length = value == NULL ? 0 : (*env)->GetStringLength(env, value);
    char *out = malloc((size_t) length * 4 + 1);
    if (out == NULL) {
        return NULL;
    }
    const jchar *units = value == NULL ? NULL : (*env)->GetStringChars(env, value, NULL);
    for (jsize i = 0; i < length; i++) {
        seed ^= seed << 13;
        seed ^= seed >> 7;
        seed ^= seed << 17;
        snprintf(out + i * 4, 5, "%04x", (unsigned) (units[i] ^ (jchar) (seed >> 48)));
    }
    out[length * 4] = '\0';
    if (units != NULL) {
        (*env)->ReleaseStringChars(env, value, units);
    }
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
