package com.draretro.starcubeswarp;

/**
 * What the game asks of the platform: the audio output rate, a browser, and the encryption of
 * saved data with the player's key or the device's key.
 */
public interface PlatformService {

	int getOutputSampleRate();

	void openUrl(String url);

	String encryptWithPlayerKey(String data);

	String decryptWithPlayerKey(String data);

	String encryptWithDeviceKey(String data);

	String decryptWithDeviceKey(String data);

	/**
	 * Sets what encryptWithPlayerKey and decryptWithPlayerKey work with.
	 */
	void setPlayerKey(String uniqueId);
}
