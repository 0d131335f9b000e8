package com.privetix.xifen;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	// 8-byte initialization vector
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

	Key key;

	public DesCipher() {
	}

	public DesCipher(String strKey) {
		setKey(strKey); 
	}

	protected void setKey(String strKey) {
		try {
			key = new SecretKeySpec(strKey.getBytes(), "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Encrypts and Base64-encodes with flags 0; returns "" on failure.
	protected String encrypt(String str) { 
		String encrypted = "";
		try {
			byte[] utf8 = str.getBytes("UTF8");
			byte[] enc = this.encryptBytes(utf8);
			encrypted = Base64Codec.encodeToString(enc, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}
	
	// Encrypts and Base64-encodes with flags 8; returns "" on failure.
	protected String encryptNoWrap(String str) { 
		String encrypted = "";
		try {
			byte[] utf8 = str.getBytes("UTF8");
			byte[] enc = this.encryptBytes(utf8);
			encrypted = Base64Codec.encodeToString(enc, 8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	// Base64-decodes with flags 0 and decrypts; returns "" on failure.
	protected String decrypt(String str) {	
		try {
			byte[] dec = Base64Codec.decode(str, 0);
			byte[] utf8 = this.decryptBytes(dec);
			return new String(utf8, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	// Base64-decodes with flags 8 and decrypts; returns "" on failure.
	protected String decryptNoWrap(String str) {	
		try {
			byte[] dec = Base64Codec.decode(str, 8);
			byte[] utf8 = this.decryptBytes(dec);
			return new String(utf8, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private byte[] encryptBytes(byte[] str) {
		byte[] encBytes = null;
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher  encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
			encBytes = encryptCipher.doFinal(str);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return encBytes;
	}

	// The key bytes serve as both the DES key and the IV.
	public static String encryptWithKey(String str, String key) {
		String encrypted = "";
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes());
			DESKeySpec dks = new DESKeySpec(key.getBytes());
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			SecretKey desKey = skf.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, desKey, ivSpec);
			byte[] utf8 = str.getBytes("UTF8");
			byte[] enc = cipher.doFinal(utf8);
			encrypted = Base64Codec.encodeToString(enc, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}
	
	private byte[] decryptBytes(byte[] str) {
		byte[] decBytes = null;
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
			decBytes = decryptCipher.doFinal(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decBytes;
	}
}
