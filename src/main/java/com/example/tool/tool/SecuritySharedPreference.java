package com.example.tool.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose entries are unreadable on disk. Each key is stored as its SHA-256
 * digest, and each value is AES/CBC encrypted with a fresh IV, both Base64 encoded. The AES key
 * comes from the package name and the phone's ANDROID_ID, so a copied file cannot be read on
 * another phone.
 */
public class SecuritySharedPreference {

    private static final String TAG = "SecuritySharedPreference";
    private static final int IV_LENGTH = 16;

    private final SharedPreferences mSharedPreferences;
    private final SecretKeySpec mKey;

    public SecuritySharedPreference(Context context, String name, int mode) {
        mSharedPreferences = context.getSharedPreferences(name, mode);
        mKey = new SecretKeySpec(Arrays.copyOf(sha256(context.getPackageName() + getDeviceId(context)), 16), "AES");
    }

    /**
     * Returns defValue when nothing is stored under key or the stored value cannot be decrypted.
     */
    public String getString(String key, String defValue) {
        String encrypted = mSharedPreferences.getString(encryptKey(key), null);
        if (encrypted == null) {
            return defValue;
        }
        String value = decrypt(encrypted);
        return value == null ? defValue : value;
    }

    public SecurityEditor edit() {
        return new SecurityEditor(mSharedPreferences.edit());
    }

    /**
     * Writes go through the same key digest and value encryption as reads.
     */
    public class SecurityEditor {
        private final SharedPreferences.Editor mEditor;

        private SecurityEditor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        public SecurityEditor putString(String key, String value) {
            if (value == null) {
                mEditor.remove(encryptKey(key));
            } else {
                mEditor.putString(encryptKey(key), encrypt(value));
            }
            return this;
        }

        public void apply() {
            mEditor.apply();
        }
    }

    @SuppressLint("HardwareIds")
    private static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String encryptKey(String key) {
        return Base64.encodeToString(sha256(key == null ? "" : key), Base64.NO_WRAP);
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    private String decrypt(String encrypted) {
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] body = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(body, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt failed: " + e);
            return null;
        }
    }
}
