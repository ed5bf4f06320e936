/*
 * Loads the native library "config" and exposes native getters that return Twitter, Facebook and
 * Mixi credentials as byte arrays. Each native getter has a Java wrapper that takes a 16-character
 * slice of the app's signing fingerprint from SignatureManager, passes it with the context to the
 * native call, and decodes the returned bytes as UTF-8.
 */
package net.velridor.decoblend;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import net.velridor.decoblend.util.SignatureManager;

public class CConfig {
    static {
        // Runs once when the class is first used, so the native methods are linked before any
        // wrapper calls them.
        System.loadLibrary("config");
    }

    // Twitter
    public static native byte[] getTwitterConsumerKey(Context context, String fingerPrint);
    public static String getTwitterConsumerKeyString(Context context) {
        SignatureManager signatureManager = new SignatureManager(context);
        // Characters 23 to 38 of the fingerprint; a fingerprint shorter than 39 characters throws
        // StringIndexOutOfBoundsException here.
        String fingerPrint = signatureManager.getFingerPrint().substring(23, 39);
        byte[] bytesKey = CConfig.getTwitterConsumerKey(context, fingerPrint);
        String key = "";
        try {
            // Java requires every platform to support UTF-8, so the catch below cannot fire and
            // the empty default is not returned from it.
            key = new String(bytesKey, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return key;
    }
    public static native byte[] getTwitterConsumerSecret(Context context, String fingerPrint);
    /**
     * Same fingerprint slice and UTF-8 decoding as the consumer key wrapper, calling the secret
     * getter instead.
     */
    public static String getTwitterConsumerSecretString(Context context) {
        SignatureManager signatureManager = new SignatureManager(context);
        String fingerPrint = signatureManager.getFingerPrint().substring(23, 39);
        byte[] bytesSecret = CConfig.getTwitterConsumerSecret(context, fingerPrint);
        String secret = "";
        try {
            secret = new String(bytesSecret, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return secret;
    }

    // facebook
    public static native byte[] getFacebookAppId(Context context, String fingerPrint);
    /**
     * Same pattern for the Facebook app id.
     */
    public static String getFacebookAppIdString(Context context) {
        SignatureManager signatureManager = new SignatureManager(context);
        String fingerPrint = signatureManager.getFingerPrint().substring(23, 39);
        byte[] bytesKey = CConfig.getFacebookAppId(context, fingerPrint);
        String key = "";
        try {
            key = new String(bytesKey, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return key;
    }

    // Mixi
    public static native byte[] getMixiConsumerKey(Context context, String fingerPrint);
    /**
     * Same pattern for the Mixi consumer key.
     */
    public static String getMixiConsumerKeyString(Context context) {
        SignatureManager signatureManager = new SignatureManager(context);
        String fingerPrint = signatureManager.getFingerPrint().substring(23, 39);
        byte[] bytesKey = CConfig.getMixiConsumerKey(context, fingerPrint);
        String key = "";
        try {
            key = new String(bytesKey, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return key;
    }
}
