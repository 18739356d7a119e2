/*
 * Implements the PlatformService calls on Android: it encrypts and decrypts strings with either a
 * device key or a player key, reports the audio output sample rate, and opens URLs in an outside
 * app. The constructor derives a device ID once and creates the device key from it. setPlayerKey
 * later builds the player key from a caller-supplied ID combined with that same device ID. When a
 * string is empty, or the crypto step fails, encrypt and decrypt log the error and return the
 * input unchanged rather than throwing.
 */
package com.draretro.starcubeswarp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.draretro.starcubeswarp.util.ByteCodec;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.UUID;

/**
 * Android platform services: encryption, audio sample rate and opening URLs.
 */
public class PlatformServices implements PlatformService {

    /**
     * Stays null until setPlayerKey succeeds, so the player-key methods have no key before that
     * call.
     */
    private CryptoKey playerKey;
    private String deviceId;
    /** hidden key, depends on device */
    private CryptoKey deviceKey;
    private final Activity activity;
    private Context appContext;

    public PlatformServices(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        // On a given device with the same build values and serial, this yields the same ID on
        // every run, because String.hashCode is fixed by the language.
        deviceId = buildDeviceId();
        try {
            // If key creation throws, the stack trace is printed and deviceKey stays null.
            deviceKey = CryptoUtil.createKey(deviceId, deviceId, 66);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts a message with the specified key.
     * Returns the message unchanged if it is empty or encryption fails.
     */
    private String encrypt(String message, CryptoKey key) {
        // Callers cannot tell a failed encryption from input that was returned unchanged, since
        // both paths return message.
        String result = message;
        if (!TextUtils.isEmpty(message)) {
            try {
                Gdx.app.log(this.getClass().getSimpleName(), "encrypt");
                result = CryptoUtil.encrypt(message, key).toString();
            } catch (GeneralSecurityException e) {
                Gdx.app.error(this.getClass().getSimpleName(), "encrypt", e);
            } catch (UnsupportedEncodingException e) {
                Gdx.app.error(this.getClass().getSimpleName(), "encrypt", e);
            }
        }
        return result;
    }

    /** Gets the audio sampling rate for a sound */
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int readSampleRate() {
        // Parses the property string; a device that reports none gives the native track rate.
        String rate = ((AudioManager) appContext
                .getSystemService(Context.AUDIO_SERVICE))
                .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        // Integer.parseInt throws NumberFormatException if the property is not a plain integer.
        return rate == null ? AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC)
                : Integer.parseInt(rate);
    }

    /**
     * Decrypts a message with the specified key.
     * @return decrypted message, or the message unchanged if it is empty or decryption fails.
     */
    private String decrypt(String message, CryptoKey key) {
        String result = message;
        if (!TextUtils.isEmpty(message)) {
            // Parsing is kept apart from decryption so that any exception while building the
            // CipherText returns the input at once.
            CipherText cipherText;
            try {
                Gdx.app.log(this.getClass().getSimpleName(), "decrypt");
                cipherText = new CipherText(message);
            } catch (Exception e) {
                Gdx.app.error(this.getClass().getSimpleName(), "decrypt", e);
                return result;
            }
            try {
                result = CryptoUtil.decrypt(cipherText, key);
            } catch (GeneralSecurityException e) {
                Gdx.app.error(this.getClass().getSimpleName(), "decrypt", e);
            } catch (UnsupportedEncodingException e) {
                Gdx.app.error(this.getClass().getSimpleName(), "decrypt", e);
            }
        }
        return result;
    }

    /**
     * Constructs a device-specific ID as a UUID string
     */
    private String buildDeviceId() {
        // The prefix is "35" followed by one digit per build property: the length of that property
        // modulo 10. For example, a BOARD of length 12 contributes 2.
        String buildPrefix = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String devId;
        try {
            String serial = Build.SERIAL;
            if (TextUtils.isEmpty(serial)) {
                // An empty serial falls back to the Android ID. The UUID's two halves are the hash
                // codes of the prefix and of the chosen ID.
                devId = new UUID(buildPrefix.hashCode(), getAndroidId().hashCode()).toString();
            } else {
                devId = new UUID(buildPrefix.hashCode(), serial.hashCode()).toString();
            }
        } catch (Exception e) {
            // Any exception while reading the serial takes the same Android ID path.
            devId = new UUID(buildPrefix.hashCode(), getAndroidId().hashCode()).toString();
        }
        return devId;
    }

    private String getAndroidId() {
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // With no Android ID, a fixed string built from this byte table is used, so all such
            // devices share this part of the ID.
            androidId = ByteCodec.bytesToString(new byte[]{
                    (byte)75, (byte)69, (byte)89, (byte)95, (byte)72, (byte)69, (byte)82, (byte)69});
        }
        return androidId;
    }

    @Override
    public int getOutputSampleRate() {
        // AudioManager.getProperty needs API 17, so older versions read the native music-stream
        // rate directly.
        return Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC): readSampleRate();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        // Marks the opened activity so it is cleared from the task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can view the URL, so the error is logged and shown in an alert rather than
            // thrown.
            Gdx.app.log(this.getClass().getSimpleName(), "There are no Browsers installed.\n" + e);
            GameUtils.showAlert(activity, "ERROR: There are no Browsers installed.");
        }
    }

    @Override
    public String encryptWithPlayerKey(String data) {
        return encrypt(data, playerKey);
    }

    @Override
    public String decryptWithPlayerKey(String data) {
        return decrypt(data, playerKey);
    }

    @Override
    public String encryptWithDeviceKey(String data) {
        return encrypt(data, deviceKey);
    }

    @Override
    public String decryptWithDeviceKey(String data) {
        return decrypt(data, deviceKey);
    }

    @Override
    public void setPlayerKey(String uniqueId) {
        try {
            // An empty ID is replaced by "player" plus the device ID; either way the device ID is
            // the second argument. If key creation fails, playerKey keeps its previous value.
            if ("".equals(uniqueId)) uniqueId = "player" + deviceId;
            playerKey = CryptoUtil.createKey(uniqueId, deviceId);
        } catch (GeneralSecurityException e) {
            Gdx.app.error(this.getClass().getSimpleName(), "setKey", e);
            e.printStackTrace();
        }
    }
}
