/*
 * Turns AES-CBC, PKCS5-padded byte blobs into UTF-8 strings for BiKipDatabase. The constructor
 * pads the key string, then builds the Cipher, key and IV into static fields, so every instance
 * shares whatever the most recent constructor set. Each decryptString call re-inits that cipher in
 * decrypt mode before decrypting one blob.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesStringCipher {
    private static String algorithm = "AES";
    private static byte[] ivBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private static SecretKey secretKey;
    private static Cipher cipher;
    private static IvParameterSpec ivSpec;

    AesStringCipher(String key) {
        byte[] keyBytes = getKeyBytes(key);
        try {
            cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            secretKey = new SecretKeySpec(keyBytes, algorithm);
            ivSpec = new javax.crypto.spec.IvParameterSpec(ivBytes);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException ignored) {}
    }

    private byte[] getKeyBytes(String key) {
        try {
            // StandardCharsets needs API 19, so older versions skip the conversion and get null.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                return padKey(key).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.lang.Exception ignored) {}
        return null;
    }

    // Đệm khóa tới 32 ký tự bằng ký tự NUL
    private static String padKey(String key) {
        // For example, "abc" becomes "abc" plus 29 NUL characters, which is 32 UTF-8 bytes, a
        // 256-bit AES key. A key longer than 32 characters is not cut.
        return String.format("%-32s", key).replace(' ', '\0');
    }

    private byte[] decrypt(byte[] cipherText) throws BadPaddingException, IllegalBlockSizeException {
        try {
            // Re-initializing on every call resets the CBC state to the stored IV, so each blob is
            // decrypted on its own.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();

        }
        return  cipher.doFinal(cipherText);
    }

    /**
     * Returns null if the padding or block size check fails, for example with a wrong key or a
     * truncated blob, and also below API 19; the exception is only printed.
     */
    String decryptString(byte[] cipherText) {
        String plainText = null;

        try {
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                plainText = new String(decrypt(cipherText), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return plainText;
    }
}
