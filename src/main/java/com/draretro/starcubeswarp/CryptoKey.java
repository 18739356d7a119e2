package com.draretro.starcubeswarp;

import javax.crypto.SecretKey;

/** An AES key made by CryptoUtil.createKey from a password and a salt. */
public class CryptoKey {

	/**
	 * Package-private: only CryptoUtil and its package read the key.
	 */
	final SecretKey secret;

	CryptoKey(SecretKey secret) {
		this.secret = secret;
	}
}
