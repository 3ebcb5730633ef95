/*
 * Encrypts and decrypts cache text with DES, using a key derived from a password string.
 * encryptUTF8 turns UTF-8 text into Base64 ciphertext, and decryptUTF8 reverses it. Both public
 * methods catch their own errors and return null when they fail.
 */
package com.rl01.lib.http;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CacheEncryption {
	
	/**
	 * 获取加密key
	 */
	private static String getMyKey(String pwd) {
		// Without a password, every caller shares one fixed fallback key.
		if(pwd == null || pwd.length() == 0)
			return "getMyKey_default";
		
		String tmpKey = "";
		
		for(int i = 0; i < pwd.length(); i++) {
			char c = pwd.charAt(i);
			// 两个char相加得到int，追加的是数字字符串
			tmpKey = tmpKey + ((char)(c - 'A' + 10) + c);
		}
		return tmpKey;
	}
	
	/**
	 * 加密
	 */
	private static byte[] encrypt(byte[] datasource, String password) {
		byte[] result = null;
		
    	try {
			// decrypt must derive the key the same way, or the ciphertext cannot be read back.
			password = getMyKey(password);
			SecureRandom random = new SecureRandom();
			// DESKeySpec uses the first 8 bytes and throws if there are fewer. A one-letter
			// password gives only two digits, so it fails here.
			DESKeySpec desKey = new DESKeySpec(password.getBytes());
			//创建一个密匙工厂，然后用它把DESKeySpec转换成
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(desKey);
			//Cipher对象实际完成加密操作
			Cipher cipher = Cipher.getInstance("DES");
			//用密匙初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
			//现在，获取数据并加密
			//正式执行加密操作
			result = cipher.doFinal(datasource);
    	} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 解密
	 */
	private static byte[] decrypt(byte[] src, String password) throws Exception {
		// This mirrors encrypt step for step. Unlike encrypt, it lets exceptions propagate to
		// decryptUTF8.
		password = getMyKey(password);
		SecureRandom random = new SecureRandom();
		DESKeySpec desKey = new DESKeySpec(password.getBytes());
		//创建一个密匙工厂，然后用它把DESKeySpec转换成
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		//Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance("DES");
		//用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, random);
		//现在，获取数据并解密
		//正式执行解密操作
		return cipher.doFinal(src);
	}
	
	public static String encryptUTF8(String strData, String password) {
		String result = null;
		
		try {
			// Base64.DEFAULT inserts line breaks, and decryptUTF8 decodes with the same flag.
			result = Base64.encodeToString(encrypt(strData.getBytes("UTF-8"), password), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String decryptUTF8(String encryptData, String password) {
		String result = null;
		
		try {
			byte[] decryptBytes = decrypt(Base64.decode(encryptData, Base64.DEFAULT), password);
			result = new String(decryptBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
