/*
 * Tests the text encryption of PlatformServices, each instance built on a freshly set up
 * AndroidApplication activity. Progress encrypted under a player key reads back only under that
 * key. Altered or malformed text comes back unchanged from decryption. Device-key text reads back
 * through a second instance. The output sample rate equals AudioTrack's native rate when no output
 * rate is reported.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedProgressCryptoTest {
	private static final String PROGRESS = "{items:[1,0,5,7]}";

	private static PlatformServices services() {
		return new PlatformServices(Robolectric.buildActivity(AndroidApplication.class).setup().get());
	}

	@Test
	public void progressReadsBackOnlyWithThePlayersKey() {
		PlatformServices crypto = services();
		crypto.setPlayerKey("player-1");
		String saved = crypto.encryptWithPlayerKey(PROGRESS);
		assertNotEquals(PROGRESS, saved);
		assertEquals(PROGRESS, crypto.decryptWithPlayerKey(saved));

		// Another player's key cannot read it: the text comes back unchanged, which is no progress.
		crypto.setPlayerKey("player-2");
		assertEquals(saved, crypto.decryptWithPlayerKey(saved));
	}

	@Test
	public void changedOrMalformedSaveTextIsRefused() {
		PlatformServices crypto = services();
		crypto.setPlayerKey("");
		String saved = crypto.encryptWithPlayerKey(PROGRESS);
		// Picks the character three places after the first colon and swaps it between A and B, so
		// exactly one character changes and decryption must hand the changed text back as it is.
		int i = saved.indexOf(':') + 3;
		String changed = saved.substring(0, i) + (saved.charAt(i) == 'A' ? 'B' : 'A') + saved.substring(i + 1);
		assertEquals(changed, crypto.decryptWithPlayerKey(changed));
		// Text with the colon-separated layout but no valid content is likewise returned as given.
		assertEquals("not:a:save", crypto.decryptWithPlayerKey("not:a:save"));
	}

	@Test
	public void deviceKeyTextSurvivesARestartOnTheSameDevice() {
		// The stored PlayerId is written with the device key and read by the next start.
		String stored = services().encryptWithDeviceKey("g123");
		assertNotEquals("g123", stored);
		// A second services() call builds a new activity and instance, so the read-back shows the
		// device key is not tied to the object that wrote the text.
		assertEquals("g123", services().decryptWithDeviceKey(stored));
	}

	@Test
	public void aDeviceThatReportsNoOutputRateGivesTheNativeTrackRate() {
		// This class's config has no Device.Audio shadow, so the expected rate is whatever
		// AudioTrack reports.
		assertEquals(android.media.AudioTrack.getNativeOutputSampleRate(android.media.AudioManager.STREAM_MUSIC),
				services().getOutputSampleRate());
	}
}
