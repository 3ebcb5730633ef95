/*
 * Encrypts and decrypts strings with AES in ECB mode using one static key, and passes ciphertext
 * as Base64 text. Failures are swallowed: both methods print the stack trace and return null.
 */
package com.lanreto.networklib.crypto;

import android.util.Base64;

import com.lanreto.networklib.NetWorkLib;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * 密钥算法
     */
    public static final String KEY_ALGORITHM = "AES";

    /**
     * 加密/解密算法 / 工作模式 / 填充方式
     */
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";

    /**
     * Built once at class load from the Base64-decoded result of NetWorkLib.getAesKey(). The
     * decoded length must be a valid AES key size, or every call fails and returns null.
     */
    private static SecretKey sSecretKey = new SecretKeySpec(
        Base64.decode(NetWorkLib.getAesKey(), Base64.DEFAULT), KEY_ALGORITHM);

    /**
     * 解密
     *
     * @param cipherText 密文
     * @return 解密后的内容
     */
    public static String decrypt(String cipherText) {
        // The input must be Base64 text as produced by encrypt. The plaintext bytes are turned
        // into a String with the platform default charset.
        try {
            // 得到Cipher对象来实现解密
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            // 初始化Cipher对象，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, sSecretKey);

            // 执行解密操作
            return new String(cipher.doFinal(Base64.decode(cipherText,Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @return 加密后的Base64字符串
     */
    public static String encrypt(String content) {
        // content.getBytes() uses the platform default charset, matching new String in decrypt. A
        // null content throws inside the try and yields null.
        try {
            // 得到Cipher对象进行AES加密
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            // 初始化Cipher对象，设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, sSecretKey);

            // 执行加密操作
            byte[] encryptData = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
            return Base64.encodeToString(encryptData,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
