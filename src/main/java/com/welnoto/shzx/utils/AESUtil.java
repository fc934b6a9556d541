package com.welnoto.shzx.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with one fixed 128-bit key; the cipher text travels as Base64 (NO_WRAP).
 * The server decodes with the same key.
 */
public class AESUtil {

    private static final String KEY = "wK7f2Lq9Xz4Rt1Mb";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String AESEncode(String content) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encode failed", e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
