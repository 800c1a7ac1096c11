/*
 * The constructor derives the key and IV once from the package name, so every instance in the same
 * app gives the same output for the same text. The 32-byte SHA-256 digest makes an AES-256 key,
 * and its first 16 bytes serve as the IV. encrypt builds a fresh Cipher on each call, so calls
 * share no cipher state. A null text throws.
 */
package com.melrorix.dfs.ec.common;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding) of a text, Base64 encoded. The key is the SHA-256 of the app's
 * package name, its first 16 bytes the IV.
 */
public class AES256Util {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AES256Util(Context context) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        key = new SecretKeySpec(digest, "AES");
        iv = new IvParameterSpec(digest, 0, 16);
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
