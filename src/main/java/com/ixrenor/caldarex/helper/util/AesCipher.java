/*
 * Lazily creates one shared helper that AES-encrypts text in CBC mode with a key and IV held as
 * string fields, then turns the ciphertext into text with StringEncoder's encodeToString. Callers
 * get the object through getInstance and call encrypt. Each call builds and initialises a fresh
 * Cipher, so no cipher state carries over from one call to the next.
 */
package com.ixrenor.caldarex.helper.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    
    private static AesCipher instance = null;
    private String key = "1234567812345678";// 密钥
    private String iv = "1234567812345678";// iv 偏移量
    
    private AesCipher () {}
    
    static public AesCipher getInstance () {
        // The instance is created on the first call, and the same object is returned after that.
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }
    
    /***
     * aes 加密
     * @param plainText 明文
     * @return 加密并编码后的字符串
     */
    public String encrypt (String plainText) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte [] byteContent = null;
        // The key field's bytes in the platform default charset become the raw AES key, so its
        // byte length sets the AES key size.
        byteContent = key.getBytes();
        // From here on, key names this local SecretKeySpec, which shadows the field of the same
        // name.
        SecretKeySpec key = new SecretKeySpec(byteContent, "AES");  // 初始化
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));// 用 key 初始化，并设置 IV 偏移
        // The plain text is encoded as UTF-8 before encryption, and padding extends it to a whole
        // number of 16-byte AES blocks.
        byte [] result = cipher.doFinal(plainText.getBytes("utf-8"));
        StringEncoder encode = new StringEncoder();
        String data = encode.encodeToString(result);
        return data;
    }
}
