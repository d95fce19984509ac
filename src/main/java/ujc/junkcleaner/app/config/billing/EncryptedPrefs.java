/*
 * Stores two purchase-related strings in a private SharedPreferences file, encrypting each value
 * with AES-GCM under a key that the constructor derives once from a SHA-256 digest, and keeping
 * the result as upper-case hex. Writers call encrypt before putString, and readers call decrypt
 * after getString. Both methods return their input unchanged when the cipher fails, so a value
 * stored as plain text still reads back as itself.
 */
package ujc.junkcleaner.app.config.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPrefs {
    private final SharedPreferences prefs;
    private final GCMParameterSpec gcmSpec;
    private final SecretKeySpec aesKey;

    public EncryptedPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE, so the file belongs to this app's uid.
        prefs = context.getSharedPreferences(prefsName, 0);
        MessageDigest sha256 = null;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] keyBytes = new byte[0];
        if (sha256 != null) {
            // The 32-byte digest makes this an AES-256 key, and the same source string gives the
            // same key on every run, so values written earlier still decrypt.
            keyBytes = sha256.digest(keySource.getBytes(StandardCharsets.UTF_8));
        }
        aesKey = new SecretKeySpec(keyBytes, "AES");
        // 128 is the GCM tag length in bits. Encrypt and decrypt share this single spec, so both
        // use the same IV.
        gcmSpec = new GCMParameterSpec(128, iv);
    }

    @SuppressLint("GetInstance")
    private String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, gcmSpec);
            // doFinal appends the 16-byte tag to the ciphertext, so "yes" (3 bytes) becomes 19
            // bytes, or 38 hex characters.
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            Log.d("Decryption", "encryptMsgTry: " + bytesToHex(cipherText));
            return bytesToHex(cipherText);
        } catch (Exception e) {
            Log.d("Decryption", "encryptMsgError: " + e.getMessage());
            Log.d("Decryption", "encryptMsgDontTry: " + plainText);
            return plainText;
        }
    }

    /**
     * Expects an even number of hex digits in either case, two per byte, so "0A" gives 10. An odd
     * length throws once charAt goes past the end, and a non-hex character yields -1 from
     * Character.digit and so a wrong byte; inside decrypt, both cases end in the catch block.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    @SuppressLint("GetInstance")
    private String decrypt(String cipherText) {
        try {
            byte[] byteCipherText = hexToBytes(cipherText);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey, gcmSpec);
            // doFinal checks the GCM tag and throws if the data does not match this key and IV,
            // which sends control to the catch block.
            byte[] plainText = cipher.doFinal(byteCipherText);
            // Decodes with the platform default charset while encrypt encodes as UTF-8; on Android
            // the default is UTF-8, so the two agree.
            String stringCipherText = new String(plainText);
            Log.d("Decryption", "decryptMsgTry: " + stringCipherText);
            return stringCipherText;
        } catch (Exception e) {
            Log.d("Decryption", "decryptMsgError: " + e.getMessage());
            Log.d("Decryption", "decryptMsgDontTry: " + cipherText);
            return cipherText;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so both indexes into
            // hexDigits stay in 0..15 and -1 becomes "FF".
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexDigits[v >>> 4];
            hexChars[i * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }


    public void saveBoughtStatus(String status) {
        prefs.edit().putString(purchaseStatusKeyEnc, encrypt(status)).apply();
    }

    public boolean isBought() {
        String value = prefs.getString(isBoughtKeyEnc, null);
        // Only a stored value that decrypts to exactly "yes" counts; a missing key, "no", or any
        // other text gives false.
        return value != null && decrypt(value).equals(purchasedStatusEnc);
    }

    public String getPurchaseStatus() {
        String value = prefs.getString(purchaseStatusKeyEnc, null);
        return value != null ? decrypt(value) : null;
    }

    public void setBought(boolean bought) {
        String boughtValues = "no";
        if (bought) {
            boughtValues = "yes";
        }
        prefs.edit().putString(isBoughtKeyEnc, encrypt(boughtValues)).apply();
    }

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    private static final byte[] iv = new byte[]{
            (byte) 0xFA, (byte) 0xF0, (byte) 0xA0, (byte) 0xD1,
            (byte) 0x5C, (byte) 0xC8, (byte) 0x54, (byte) 0xEF,
            (byte) 0x43, (byte) 0x1E, (byte) 0xAA, (byte) 0xA7};
    private static final String prefsName = "ss_pref_test";
    static final String isBoughtKeyEnc = "is_b";
    private static final String keySource = "android_id";
    private static final String purchasedStatusEnc = "yes";
    static final String purchaseStatusKeyEnc = "purch_st";
}
