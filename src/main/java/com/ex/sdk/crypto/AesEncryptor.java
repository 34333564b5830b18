/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64.
 * encrypt turns the text into UTF-8 bytes, builds the key with buildKey and the IV with buildIv,
 * runs aesEncrypt, then encodes the result. Any failure on that path is caught in encrypt and
 * becomes an empty string. Each method first lets PatchProxy substitute a patched result when
 * isSupported is set.
 */
package com.ex.sdk.crypto;

import android.util.Base64;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes hashKey false, so the raw UTF-8 bytes of key must have a length AES accepts (16, 24
     * or 32 bytes); any other length makes the call return "".
     */
    public static String encrypt(String text, String key, String iv) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text, key, iv}, null, changeQuickRedirect, true, 3755, new Class[]{String.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return encrypt(text, key, iv, false);
    }

    /**
     * Null or zero-length text returns "" before any key or IV is built; whitespace-only text is
     * still encrypted, because the CharSequence isEmpty does not trim. A null key or IV throws
     * NullPointerException inside the try, so every failure comes back as "", and an empty result
     * cannot be told apart from a failed call. With hashKey true any key text works, because the
     * key is then a 32-byte digest.
     */
    public static String encrypt(String text, String key, String iv, boolean hashKey) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text, key, iv, new Byte(hashKey ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3756, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (StringUtils.isEmpty((CharSequence) text)) {
            return "";
        } else {
            try {
                // NO_WRAP makes the result one line with no trailing newline.
                return StringUtils.nullToEmpty(Base64.encodeToString(aesEncrypt(toUtf8Bytes(text), buildKey(key, hashKey), buildIv(iv)), Base64.NO_WRAP));
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
                return "";
            }
        }
    }

    private static byte[] aesEncrypt(byte[] data, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec) throws GeneralSecurityException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, secretKeySpec, ivParameterSpec}, null, changeQuickRedirect, true, 3757, new Class[]{byte[].class, SecretKeySpec.class, IvParameterSpec.class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. CBC needs a 16-byte IV, so init throws on any other IV
        // length.
        instance.init(1, secretKeySpec, ivParameterSpec);
        // PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of input give 16 bytes of output,
        // and exactly 16 bytes of input give 32.
        return instance.doFinal(data);
    }

    private static byte[] toUtf8Bytes(String text) throws UnsupportedEncodingException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3761, new Class[]{String.class}, byte[].class);
        return patchProxyResult.isSupported ? (byte[]) patchProxyResult.result : text.getBytes("UTF-8");
    }

    // When hashKey is set, the key is the SHA-256 digest of the given text instead of its raw
    // bytes.
    private static SecretKeySpec buildKey(String key, boolean hashKey) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, new Byte(hashKey ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3762, new Class[]{String.class, Boolean.TYPE}, SecretKeySpec.class);
        if (patchProxyResult.isSupported) {
            return (SecretKeySpec) patchProxyResult.result;
        }
        // With hashKey false, "abcdefghijklmnop" (16 ASCII characters) gives a 128-bit key.
        // Non-ASCII characters take two or more bytes each, which changes the length.
        byte[] bytes = key.getBytes("UTF-8");
        if (hashKey) {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(bytes, 0, bytes.length);
            // SHA-256 always yields 32 bytes, so a hashed key is always AES-256, whatever the
            // length of the text.
            bytes = instance.digest();
        }
        return new SecretKeySpec(bytes, "AES");
    }

    private static IvParameterSpec buildIv(String iv) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{iv}, null, changeQuickRedirect, true, 3763, new Class[]{String.class}, IvParameterSpec.class);
        // The IV text must encode to exactly 16 bytes, for example 16 ASCII characters; other
        // lengths make Cipher.init throw, and encrypt turns that into "".
        return patchProxyResult.isSupported ? (IvParameterSpec) patchProxyResult.result : new IvParameterSpec(iv.getBytes());
    }
}
