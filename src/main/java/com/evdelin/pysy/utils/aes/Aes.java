/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding under a fixed key, producing Base64 text,
 * and decrypts that text back. encrypt draws a fresh random IV on every call and puts it in front
 * of the ciphertext, so equal inputs give different outputs. decrypt takes the IV from the first
 * 16 decoded bytes and decrypts the rest.
 */
package com.evdelin.pysy.utils.aes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（本地保存的密码用），密文为 Base64 文字：16 字节随机 IV + AES/CBC 密文
 */
public class Aes {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // 固定的应用密钥（128 位）
    private static final byte[] KEY = "evdelin.pysy.key".getBytes(Charset.forName("UTF-8"));

    /**
     * The AES block size; CBC requires an IV of exactly this length.
     */
    private static final int IV_LENGTH = 16;

    public String encrypt(byte[] plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain);
            // copyOf puts the IV at the front and sizes the array for the ciphertext after it. A
            // 5-byte input pads to 16 cipher bytes, so the result is 32 bytes.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            // NO_WRAP produces one line with no newlines, matching the flag decrypt uses.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * encrypt 的逆过程，返回明文（平台默认字符集，与 String.getBytes() 对应）
     */
    public String decrypt(String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Decoded input shorter than 16 bytes makes IvParameterSpec throw
            // IllegalArgumentException, which is not wrapped by the catch below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
            // Decryption starts after the IV. A padding failure from doFinal is a
            // GeneralSecurityException and is rethrown as IllegalStateException.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
