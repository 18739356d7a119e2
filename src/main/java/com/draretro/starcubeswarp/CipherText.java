package com.draretro.starcubeswarp;

import android.util.Base64;

/**
 * The output of CryptoUtil.encrypt: the IV and the AES/GCM data (tag included). Its text form is
 * "iv:data", both Base64.
 */
public class CipherText {

	final byte[] iv;
	final byte[] data;

	CipherText(byte[] iv, byte[] data) {
		this.iv = iv;
		this.data = data;
	}

	/** Reads the text form back; throws IllegalArgumentException on malformed text. */
	public CipherText(String text) {
		// The -1 limit keeps empty parts: "a:b:c" gives three parts and is rejected.
		String[] parts = text.split(":", -1);
		if (parts.length != 2) {
			throw new IllegalArgumentException("Not a cipher text");
		}
		iv = Base64.decode(parts[0], Base64.NO_WRAP);
		data = Base64.decode(parts[1], Base64.NO_WRAP);
		// At least the 16-byte tag; an empty plain text encrypts to exactly 16 bytes.
		if (iv.length != CryptoUtil.IV_LENGTH || data.length < CryptoUtil.TAG_BITS / 8) {
			throw new IllegalArgumentException("Bad cipher text lengths");
		}
	}

	@Override
	public String toString() {
		return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
