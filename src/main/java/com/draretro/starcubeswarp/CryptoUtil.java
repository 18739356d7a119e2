/*
 * Turns a password and salt into an AES key with PBKDF2, then encrypts strings into a CipherText
 * under a fresh random IV and decrypts them again. A cipher text decrypts only with a key rebuilt
 * from the same password, salt and iteration count, because createKey gives the same key for the
 * same three inputs.
 */
package com.draretro.starcubeswarp;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authenticated encryption of texts: AES/GCM with a key derived by PBKDF2 from a password and a
 * salt. A changed cipher text or another key fails to decrypt.
 */
public class CryptoUtil {

	static final int IV_LENGTH = 12;
	static final int TAG_BITS = 128;
	private static final int ITERATIONS = 10000;
	private static final SecureRandom random = new SecureRandom();

	public static CryptoKey createKey(String password, String salt) throws GeneralSecurityException {
		return createKey(password, salt, ITERATIONS);
	}

	/**
	 * The key length is 128 bits, so the key is AES-128. The short overload uses ITERATIONS, and a
	 * key made with any other count will not decrypt its cipher texts.
	 */
	public static CryptoKey createKey(String password, String salt, int iterations) throws GeneralSecurityException {
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), iterations, 128);
		byte[] bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		return new CryptoKey(new SecretKeySpec(bytes, "AES"));
	}

	public static CipherText encrypt(String plain, CryptoKey key) throws GeneralSecurityException, UnsupportedEncodingException {
		// Each call takes a new random IV, so one text encrypted twice gives different output; GCM
		// needs IVs that do not repeat under one key.
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key.secret, new GCMParameterSpec(TAG_BITS, iv));
		return new CipherText(iv, cipher.doFinal(plain.getBytes("UTF-8")));
	}

	public static String decrypt(CipherText text, CryptoKey key) throws GeneralSecurityException, UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, key.secret, new GCMParameterSpec(TAG_BITS, text.iv));
		return new String(cipher.doFinal(text.data), "UTF-8");
	}
}
