/*
 * Keeps the libGDX game's global state: preferences, queued assets, background music, a countdown
 * timer and the player's 464-byte progress record. Getters and setters read and write that record
 * at fixed byte offsets. Each setter ends in markChanged, which re-signs bytes 1-4 with a checksum
 * salted by the player id's digits, flags a local save and bumps changeCount. create must run
 * first, because it loads the player id, then the progress stored under the key derived from it,
 * and then queues the assets. pause writes the encrypted record to preferences, while
 * applySnapshot and verifyPlayerId merge or replace it when the online services deliver data or
 * report another player.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.draretro.starcubeswarp.util.ByteCodec;
import com.draretro.starcubeswarp.util.ScreenId;

public class GameManager extends GameScreen
{
	private GameBridge services;
	private Marker platformHandler;
 
	/**
	 * Cell count per level, indexed by level minus one. Each level has 10 progress slots, so a
	 * size above 10 would reach into the next level's slots.
	 */
	private int[] levelSizes;

	private PlatformService platformService;
	/**
	 * Layout as used below: bytes 1-4 checksum, 10-59 stats (rank, streak, losses, record, level
	 * at 26, reward at 30, score at 34, wins at 38, pending leaderboard score at 52), version at
	 * 60, training at 70, level states 80-83, cell states 84-123, achievements 124-139, and
	 * per-cell best scores as longs from 144 to 463.
	 */
	private byte[] progress;
	/**
	 * Preferences key for the saved progress: the player id encrypted with the device key, or
	 * "GameProgress" when that encryption yields an empty string.
	 */
	private String saveKey;
	/**
	 * Raised by markChanged and by applySnapshot updates; maybeSync and syncWithServices upload
	 * only while it is above zero.
	 */
	public int changeCount;
	private String playerId;

	private com.badlogic.gdx.Preferences prefs;
	private boolean flushPending;
	/**
	 * saveNeeded is set by refreshChecksum and consumed by saveIfNeeded, which then sets
	 * flushPending so the preferences get flushed.
	 */
	private boolean saveNeeded;

	public static com.badlogic.gdx.utils.Json json;

	private boolean soundEnabled;
	private boolean musicEnabled;
	/**
	 * True while the current music is being faded out by fadeMusic before musicTrack starts.
	 */
	private boolean musicFading;
	private int musicTrack;

	/**
	 * Gates uploads in maybeSync; while false, syncWithServices asks the services to load a
	 * snapshot instead of saving one.
	 */
	public boolean snapshotApplied;
	public boolean achievementsDirty;
	public boolean snapshotChanged;
	public boolean inGame;
	public boolean invitationShown;
	public int leaderboardScore;
	public boolean testMode;
	public boolean newInvitation;
	public String audioPrefix;

	public boolean tutorialShown;
	
	private com.badlogic.gdx.assets.AssetManager assets;

	private MenuState screens;
	private Scoreboard scoreboard;
	private Music music;

	/**
	 * Starts at -1 so the first nextPageRange call always returns a range.
	 */
	private int pageIndex;

	public static boolean paused;
	public static boolean trackFrameTime;

	private CountdownTimer timer;
	
	public GameManager(GameBridge services, Marker platformHandler,PlatformService platformService)
	{	
		this.services= services;
		this.platformHandler= platformHandler;
		this.platformService= platformService;
	}

	@Override
	public void create()
	{
		invitationShown= false;
		
		this.flushPending= false;
		this.saveNeeded= false;
		
		com.badlogic.gdx.Gdx.app.setLogLevel(0);
		
		// 1000 * 60 * 5 ms is a five-minute countdown.
		timer= new CountdownTimer(1000 * 60 * 5);
		timer.start();
	
		assets= new com.badlogic.gdx.assets.AssetManager();
		
		screens= new MenuState();
		screens.setMode(ScreenId.MENU);
		trackFrameTime= false;
		inGame= false;
		scoreboard= new Scoreboard();
		pageIndex= -1;
		
		this.prefs= com.badlogic.gdx.Gdx.app.getPreferences("com.draretro.starcubeswarp");

		this.soundEnabled= true;
		// libGDX Preferences.getBoolean returns false for a missing key, so sound stays on unless
		// "soundDisabled" was stored as true.
		if (prefs.getBoolean("soundDisabled"))
		{
			this.soundEnabled= !prefs.getBoolean("soundDisabled");
		}

		this.musicEnabled= true;
		if (prefs.getBoolean("musicDisabled"))
		{
			this.musicEnabled= !prefs.getBoolean("musicDisabled");
		}
		this.musicTrack= 0;
		musicFading= false;
		
		// Restores the services' retry count from the stored sign-in status, defaulting to 0.
		this.services.setRetryCount(this.prefs.getInteger("autoSignInStatus",0));
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Start autoSignInStatus: " + this.prefs.getInteger("autoSignInStatus",0));
		
		paused= false;
		achievementsDirty= false;

		this.testMode= false;
		this.newInvitation= false;
		this.snapshotChanged= false;
		
		this.leaderboardScore= 0;

		tutorialShown= false;
		
		if (prefs.getBoolean("tutorialShowed"))
		{
			tutorialShown= true;
		}
		
		// Four levels of six cells each.
		levelSizes= new int[4];
		
		levelSizes[0]= 6;
		levelSizes[1]= 6;
		levelSizes[2]= 6;
		levelSizes[3]= 6;

		snapshotApplied= false;
		// On desktop there are no sign-in services, so snapshotApplied starts true.
		if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop)
		{
			snapshotApplied= true;
		}
		
		changeCount= 0;

		json= new com.badlogic.gdx.utils.Json();
		json.setUsePrototypes(false);
		
		// Must come before loadGameProgress, which reads saveKey and uses playerId as the checksum
		// salt.
		loadPlayerId();

		platformService.setPlayerKey(playerId);
		
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Test local playerId: " + playerId);
		
		this.loadGameProgress();

		audioPrefix= "";
		
		// Must be set before preloadAssets, which builds every sound path from it; at 48000 Hz
		// "countdown.wav" loads from "audio/48000/countdown.wav".
		if (this.platformService.getOutputSampleRate()==48000)
		{
			audioPrefix= "48000/";
		}
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#audioSampleRate: " + this.platformService.getOutputSampleRate());
		
		preloadAssets();

		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Test playerId: " + services.getPlayerId());
		
		setScreen(new SplashScreen(this));
	}
	
	/**
	 * Level is kept in steps of 10 from 0 to 100 in a single signed byte, which 100 still fits.
	 */
	private int getLevel()
	{
		return progress[26];
	}

	/**
	 * With musicTrack at -1 any requested track counts as a change, so playMusic goes through the
	 * fade path instead of skipping the request.
	 */
	public void restartMusic(int track)
	{
		musicTrack= -1;
		playMusic(track);
	}

	public void setSoundEnabled(boolean enabled)
	{
		this.soundEnabled= enabled;
		this.prefs.putBoolean("soundDisabled", !enabled);
		this.prefs.flush();
	}

	public void setMusicEnabled(boolean enable,int track)
	{
		this.musicEnabled= enable;
		if (enable)
		{
			playMusic(track);
		}
		else
		{
			stopMusic();
		}
		this.prefs.putBoolean("musicDisabled", !enable);
		this.prefs.flush();
	}

	private int getVersion()
	{
		return progress[60];
	}

	public void applySnapshot(byte[] data)
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#updateGameProgressFromSnapshot: " + playerId + " " + services.getPlayerId());
		snapshotApplied= true;
		boolean updated= false;
		boolean modified= false;
		
		// A missing snapshot, one of the wrong size, or one whose checksum fails under the
		// services' player id wipes the local stats and version (bytes 10-69) but keeps the local
		// game data from 70 on.
		if ((data == null) || (data != null && data.length != 464) || (data !=null && !checksumMatches(data, services.getPlayerId())))
		{
			for (int i = 10; i < 70; i++)
			{
				progress[i]= 0;
			}
			
			modified= true;
			updated= true;
			
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#updateGameProgressFromSnapshot RESET: " + ((data != null)?data.length:"") + " " + ((data != null)?(checksumMatches(data, services.getPlayerId())):""));
		}
		else
		{
			
			// Before each byte is taken from the snapshot, pending achievement reports are
			// retried: a negative count at 139 goes to incrementAchievement, and a 1 in 124-139
			// goes to unlockAchievement with index i-123, so byte 124 gives index 1.
			for (int i=70; i<464; i++)
			{
				if ((i == 139) && (progress[i]<0))
				{
					if (services.incrementAchievement(16,-progress[i]))
					{
						progress[i]= (byte)-progress[i];
					}
				}
				else if ((i>=124) && (i<140) && (progress[i]==1))
				{

					if (services.unlockAchievement((i-124)+1))
					{
						progress[i]= 2;
					}
				}

				if (progress[i] != data[i])
				{
					progress[i]= data[i];
					modified= true;
				};
			}
			
			// A nonzero score at offset 52 is handed to submitLeaderboardScore. When the services
			// accept it the field is cleared to 0, in the snapshot's copy too so the copy below
			// keeps it cleared, and only then does this count as an update.
			if ((ByteCodec.readInt(data,52) != 0))
			{
				if (this.submitLeaderboardScore(ByteCodec.readInt(data,52)))
				{
					ByteCodec.writeInt(data,52,0);
					updated= true;
				}
			}

			// Stats are copied after the leaderboard step so that bytes 52-55 arrive already
			// cleared when the submission was accepted; byte 60, the version, stays local.
			for (int i=10; i<60; i++)
			{
				if (progress[i] != data[i])
				{
					progress[i]= data[i];
					modified= true;
				}
			}

			// Settles a pending reward, e.g. score 500, reward 200, level 30: the next level is
			// 40, so 200*0.4 = 80 is taken off, giving score 420, level 40 and reward 0.
			if (getReward()!=0)
			{
				int newScore= this.getScore() - getNextReward(); 
				increaseLevel();
				setScore(newScore<0?0:newScore);
				setReward(0);
				updated= true;
				modified= true;
			}
		}
		
		if (modified)
		{
			snapshotChanged= true;
			
			// Any merged byte invalidates the stored checksum, so the record is re-signed under
			// the local player id and flagged for saving.
			refreshChecksum();
		}
	    
		if (updated)
		{
		    // Only counts as a change when something must be uploaded; snapshotApplied is already
		    // true here, so maybeSync can save.
		    changeCount++;
			this.maybeSync();
		}
	}
	
	public int getScore()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#getScore: " + ByteCodec.readInt(progress,34));
		return ByteCodec.readInt(progress,34);
	}

	public int getWins()
	{
		return ByteCodec.readShort(progress,38);
	}

	public int getTotal()
	{
		return computeExperience(true);
	}

	public int getRank()
	{
		return ByteCodec.readShort(progress,10);
	}

	public int getStreak()
	{
		return ByteCodec.readInt(progress,12);
	}

	public int getLosses()
	{
		return ByteCodec.readInt(progress,16);
	}

	public int getRecord()
	{
		return ByteCodec.readInt(progress,20);
	}

	public int getRecordStreak()
	{
		return ByteCodec.readShort(progress,24);
	}

	public int getReward()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#getReward: " + ByteCodec.readInt(progress,30));
		return ByteCodec.readInt(progress,30);
	}

	/**
	 * Builds a 22-byte stats summary; the total from computeExperience is truncated to a short.
	 */
	public byte[] toBytes()
	{
		byte[] data= new byte[22];

		ByteCodec.writeShort(data,0, (short)getTotal());
		ByteCodec.writeInt(data,2, getStreak());
		ByteCodec.writeInt(data,6, getLosses());
		ByteCodec.writeInt(data,10, getRecord());
		ByteCodec.writeShort(data,14, (short)getRecordStreak());
		ByteCodec.writeInt(data,16, getScore());
		ByteCodec.writeShort(data,20, (short)getWins());
		
		return data;
	}
	
	/**
	 * Steps of 10 up to 90, then caps at 100: level 85 becomes 95, then 100, and it stays at 100.
	 */
	public void increaseLevel()
	{
		if (getLevel()<90)
		{
			setLevel(getLevel()+10);
		}
		else if (getLevel()<100)
		{
			setLevel(100);
		}
	}
	
	/**
	 * Mirrors increaseLevel without changing anything, e.g. 85 gives 95 and 90 gives 100.
	 */
	public int getNextLevel()
	{
		if (getLevel()<90)
		{
			return getLevel()+10;
		}
		
		return 100;
	}
	
	public int getNextReward()
	{
		// The reward scaled by the next level as a percentage and truncated, e.g. reward 250 at
		// next level 30 gives 75.
		return (int)(getReward()*((float)getNextLevel()/100));
	}
	
	/**
	 * Training adds 2 when byte 70 is positive and neither 1 nor 2, such as 3 after both stages,
	 * adds 1 after one stage and 0 otherwise. Each completed cell n then adds n on level 1, n+2 on
	 * level 2, 2n+2 on level 3 and 2n+8 on level 4, and the rank is added last. Example: both
	 * stages, level 1 cells 1 and 2 done, rank 5 gives 2+1+2+5 = 10.
	 */
	public int computeExperience(boolean multiLevel)
	{
		
		int count= 2;
		
		if (progress[70] > 0)
		{
			if ((progress[70] == 1) || (progress[70] == 2))
			{
				count= 1;
			}
		}
		else
		{
			count= 0;
		}
		
		for (int i=84; i<94; i++)
		{
			if (progress[i] > 1)
			{
				count+=((i-84)+1);
			}
		}

		for (int i=94; i<104; i++)
		{
			if (progress[i] > 1)
			{
				count+=((i-94)+3);
			}
		}
		
		for (int i=104; i<114; i++)
		{
			if (progress[i] > 1)
			{
				count+=(((i-104)*2)+4);
			}
		}
		
		for (int i=114; i<124; i++)
		{
			if (progress[i] > 1)
			{
				count+=(((i-114)*2)+10);
			}
		}
		
		count+= getRank();
	
		return count;
	}
	
	/**
	 * A track change while music exists only records the track and starts a fade; fadeMusic later
	 * calls back here with musicFading false, and then the new asset is fetched and started.
	 * Tracks 0-4 map to the five preloaded music files, and AssetManager.get requires that they
	 * have finished loading.
	 */
	public void playMusic(int track)
	{
		if (musicEnabled)
		{
			if ((music == null) || (track != musicTrack) || (!musicFading))
			{
				if (musicTrack!=track)
				{
					musicFading= true;
				}
				musicTrack= track;
				if ((music == null ) || (music != null && !musicFading))
				{
					if (track==0)
					{
						music= assets.get("music/Cloud_Seed_-_String.ogg",Music.class);
					}
					else if (track==1)
					{
						music= assets.get("music/Cloud_Seed_-_Buried_In_Time.ogg",Music.class);
					}
					else if (track==2)
					{
						music= assets.get("music/Zeropage_-_Void_Sensor.ogg",Music.class);
					}
					else if (track==3)
					{
						music= assets.get("music/Zeropage_-_City_Flight.ogg",Music.class);
					}
					else if (track==4)
					{
						music= assets.get("music/Zeropage_-_Hyper_Threading.ogg",Music.class);
					}
				}
			}
			
			// Starts looped at 0.35 volume, but never while a fade is still running.
			if (!music.isPlaying() && !musicFading)
			{
				music.setLooping(true);
				music.setVolume(0.35f);
				music.play();
			}
		}
	}
	
	private void updatePlayerId(String id)
	{
		playerId= id;
		// The save key is derived from the id, so switching ids also switches which preferences
		// entry holds the progress.
		saveKey= platformService.encryptWithDeviceKey(playerId);
		if (saveKey == "")
		{
			saveKey= "GameProgress";
		}
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#updatePlayerId: " + playerId + " " + saveKey);
	}

	public boolean hasVersion()
	{
		return getVersion()>0;
	}

	public byte[] getProgress()
	{
		return progress;
	}

	public com.badlogic.gdx.assets.AssetManager getAssets()
	{
		return assets;
	}

	public PlatformService getPlatformService()
	{
		return platformService;
	}

	/**
	 * Uploads only after a snapshot has been applied, so unmerged local data is not pushed first.
	 */
	private void maybeSync()
	{
		if (snapshotApplied && (this.changeCount>0))
		{
			services.saveToSnapshot();
		}
	}

	public GameBridge getServices()
	{
		return services;
	}

	public void refreshScreen()
	{
		getScreen().cancelAction();
	}

	/**
	 * Switching players reloads that player's save, or keeps the current bytes when the new id is
	 * empty, and re-signs them with the new id. It then drops snapshotApplied until a snapshot arrives.
	 */
	public boolean verifyPlayerId()
	{
		boolean changed= false;
		
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#verifyPlayerId: " + playerId + " " + services.getPlayerId());
	
		if (!playerId.equals(this.services.getPlayerId()))
		{
			updatePlayerId(new String(this.services.getPlayerId()));
			this.platformService.setPlayerKey(playerId);
			// Persists the new key before loadGameProgress reads the save stored under it.
			savePlayerId();
			if (!playerId.equals(""))
			{
				loadGameProgress();
			}
			// Re-signs with the new id so the bytes pass checksumMatches for this player, and
			// flags them to be saved under the new key.
			refreshChecksum();
			
			changed= true;
			snapshotApplied= false;
		}

		return changed;
	}

	public void saveAndSync()
	{
		markChanged();
		this.maybeSync();
	}

	/**
	 * Serialises the bytes as a libGDX ByteArray in JSON, encrypts it with the player key and
	 * stores it under saveKey; pause is the caller shown.
	 */
	private void saveIfNeeded()
	{
		if (saveNeeded)
	    {
			prefs.putString(saveKey, platformService.encryptWithPlayerKey(json.toJson(new com.badlogic.gdx.utils.ByteArray(progress))));
			saveNeeded= false;
			flushPending= true;
	    }

		if (flushPending)
		{
			prefs.flush();
		}
	}

	public void requestFlush()
	{
		flushPending= true;
	}
	
	public void syncWithServices()
	{
		if (!snapshotApplied)
		{
			services.loadFromSnapshot();
		}
		else if (this.changeCount >0)
		{
			services.saveToSnapshot();
		}
	}

	/**
	 * Each call lowers the volume by 0.01, so from 0.35 it takes about 35 calls. At zero it stops
	 * the music, clears the fade and starts musicTrack through playMusic.
	 */
	public void fadeMusic()
	{
		if (musicFading)
		{
			if (music != null)
			{
				if (music.getVolume()>0)
				{
					float vol= music.getVolume()-0.01f;
					if (vol<=0)
					{
						vol=0;
					}
					music.setVolume(vol);
				}
				
				if (music.getVolume()<=0)
				{
					music.stop();
					musicFading= false;
					playMusic(musicTrack);
				}
			}
		}
	}
	
	/**
	 * When the music is not playing but a fade is pending, forcing the volume to 0 lets the next
	 * fadeMusic call finish the switch at once.
	 */
	public void stopMusic()
	{
		if ((music!=null) && music.isPlaying())
		{
			music.stop();
		}
		else if (music!=null && musicFading)
		{
			music.setVolume(0);
		}
	}
	
	/**
	 * Only queues the loads on the AssetManager; every font shares one parameter set that points
	 * at the packed image atlas and uses linear filtering.
	 */
	private void preloadAssets()
	{
		assets.load("audio/" + this.audioPrefix + "countdown.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "countdown_all.wav",Sound.class);

		assets.load("music/Cloud_Seed_-_String.ogg",Music.class);
		assets.load("music/Cloud_Seed_-_Buried_In_Time.ogg",Music.class);
		assets.load("music/Zeropage_-_Void_Sensor.ogg",Music.class);
		assets.load("music/Zeropage_-_City_Flight.ogg",Music.class);
		assets.load("music/Zeropage_-_Hyper_Threading.ogg",Music.class);
	
		
		assets.load("audio/" + this.audioPrefix + "connect.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "rotation.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "falldown.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "destroy.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "tetromino.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "cube_del_sim.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "cube_add.wav",Sound.class);

		assets.load("audio/" + this.audioPrefix + "ready.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "go.wav",Sound.class);
		
		assets.load("audio/" + this.audioPrefix + "you_win.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "you_lose.wav",Sound.class);
		
		assets.load("audio/" + this.audioPrefix + "warp_speed.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "cube_spec.wav",Sound.class);
		
		assets.load("audio/" + this.audioPrefix + "cubevs.wav",Sound.class);
		
		assets.load("audio/" + this.audioPrefix + "click_start.wav",Sound.class);

		assets.load("audio/" + this.audioPrefix + "whitebar.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "menu_click.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "game_over.wav",Sound.class);
		assets.load("audio/" + this.audioPrefix + "super_bonus.wav",Sound.class);
		
		
		BitmapFontParameter params = new BitmapFontParameter();
		params.atlasName = "images-packed/imagespack.atlas";
		params.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		params.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		assets.load("fonts/LED-Font.fnt", BitmapFont.class, params);

		assets.load("fonts/LED-Font-2.fnt", BitmapFont.class, params);

		assets.load("fonts/LED-Font-small.fnt", BitmapFont.class, params);
		assets.load("fonts/LED-Font-small-2.fnt", BitmapFont.class, params);

		assets.load("fonts/LED-Font-high.fnt", BitmapFont.class, params);
		assets.load("fonts/LED-Font-high-2.fnt", BitmapFont.class, params);

		assets.load("fonts/LED-Font-small-high.fnt", BitmapFont.class, params);
		assets.load("fonts/LED-Font-small-high-2.fnt", BitmapFont.class, params);

		assets.load("fonts/LED-Font-pause.fnt", BitmapFont.class, params);
		assets.load("fonts/LED-Font-pause-small.fnt", BitmapFont.class, params);
		
		assets.load("images-packed/imagespack.atlas",com.badlogic.gdx.graphics.g2d.TextureAtlas.class);

		assets.load("models/cube_tx.g3dj", Model.class);
		assets.load("models/grid5x5.g3dj", Model.class);
		assets.load("models/grid6x6.g3dj", Model.class);
		assets.load("models/grid7x7.g3dj", Model.class);
		assets.load("models/grid8x8.g3dj", Model.class);
		assets.load("models/grid5x5_alt.g3dj", Model.class);
		assets.load("models/grid6x6_alt.g3dj", Model.class);
		assets.load("models/grid7x7_alt.g3dj", Model.class);
		assets.load("models/grid8x8_alt.g3dj", Model.class);
		assets.load("models/cone.g3dj", Model.class);
		
		assets.load("images-packed/imagesmainpack.atlas",com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
	}

	/**
	 * Walks every completed cell and re-applies the unlocks and level completions that follow from
	 * it.
	 */
	public void checkAllCells()
	{
		int lvl=0;
		int cell=0;
		for (lvl= 0; lvl< 4; lvl++)
		{
			for (cell=0; cell< levelSizes[lvl]; cell++)
			{
				if (isCubeDone(lvl + 1, cell + 1))
				{
					updateLevelProgress(lvl + 1, cell + 1);
				}
			}
		}
	}

	private void updateLevelProgress(int level, int cell)
	{
		boolean done= true;
	
		for (int i= 0; i< levelSizes[level - 1]; i++)
		{
			if (!isCubeDone(level, i + 1))
			{
				done= false;
			}
		}

		if (done)
		{
			completeLevel(level);
		}
	
		// Only cells 1-4 open their successor here, e.g. with level 1 cell 2 done and cell 3 still
		// locked, cell 3 opens and unlockBonus opens level 2.
		if ((cell) <= 4)
		{
			if (isCubeDone(level, cell))
			{
				if (!(isCellUnlocked(level, cell + 1)))
				{
					unlockCell(level, cell + 1);
					unlockBonus(level,cell);
				}
			}
		}
	}

	/**
	 * Returns 2 for level 1 cell 2, which opens level 2; 3 for level 1 cell 4, which opens level
	 * 3; 4 for level 2 cell 4, which opens level 4; and 0 for every other cell.
	 */
	public int unlockBonus(int level,int cell)
	{
		int bonus= 2;

		if ((level == 1) && (cell == 2))
		{
				unlockLevel(2);
		}
		else if ((level == 1) && (cell == 4))
		{
			unlockLevel(3);
			bonus= 3;
		}
		else if ((level == 2) && (cell == 4))
		{
			unlockLevel(4);
			bonus= 4;
		}
		else
		{
			bonus= 0;
		}

		return bonus;
	}
	
	private void unlockCell(int level, int cell)
	{
		// Cell state lives at 84 + (level-1)*10 + cell-1, e.g. level 2 cell 3 is byte 96. Only 0
		// moves to 1, so a completed cell at 2 is never lowered.
		if (progress[(((level - 1)*10) + 84)+cell - 1] == 0)
		{
			progress[(((level - 1)*10) + 84)+cell - 1] = 1;
			markChanged();
		}
	}
	
	private void completeLevel(int level)
	{
		// Level state bytes 80-83 hold 0 for locked, 1 for unlocked and 2 for complete.
		progress[(level-1) + 80] = 2;
		
		markChanged();
	}
	
	private void unlockLevel(int level)
	{
		if (progress[(level-1) + 80] == 0)
		{
			progress[(level-1) + 80] = 1;
			
			markChanged();
		}
	
		// Runs even when the level was already open, so the first cell is always unlocked.
		unlockCell(level, 1);
	}
	
	private void setLevel(int level)
	{
		progress[26] = (byte)level;

		markChanged();
	}
	
	public boolean isLevelUnlocked(int level)
	{
		return (progress[(level-1) + 80] > 0);
	}
	
	public boolean isLevelComplete(int level)
	{
		return (progress[(level-1) + 80] > 1);
	}
	
	/**
	 * The stored value is decrypted by platformService and parsed as JSON; any failure there counts
	 * as no save.
	 */
	private void loadGameProgress()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#loadGameProgress: " + playerId + " " + services.getPlayerId());
	
		if (prefs.getString(saveKey) != null)
	    {
	    	com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#loadGameProgress ENC: " + saveKey + " " + prefs.getString(saveKey));
	    	com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#loadGameProgress DEC: " + saveKey + " " + platformService.decryptWithPlayerKey(prefs.getString(saveKey)));
	    	try
	    	{
				progress= json.fromJson(com.badlogic.gdx.utils.ByteArray.class, platformService.decryptWithPlayerKey(prefs.getString(saveKey))).toArray();
	    	}
	    	catch (Exception e) 
	    	{
	    		progress= null;
			}
	   }

		// The fresh record opens level 1 and its first cell, clears the tutorial flag so the
		// tutorial shows again, and is signed and flagged for saving.
		if ((progress == null) || (progress != null && progress.length != 464) || (progress !=null && !checksumMatches(progress, playerId)))
		{
			progress= new byte[464];

			progress[80]=  1;
			progress[84]=  1;

			if (prefs.getBoolean("tutorialShowed"))
			{
				prefs.putBoolean("tutorialShowed", false);
				tutorialShown= false;
			}
			
			refreshChecksum();
	    }

		if ((getVersion() > 0) && (getVersion() <= 0))
		{
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Test VERSION UPDATE1: " + getVersion() + " " + 0);

			setVersion(0);
			refreshChecksum();

			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Test VERSION UPDATE2: " + getVersion() + " " + 0);
		}
	}

	private boolean checksumMatches(byte[] data,String salt)
	{
		return checksum(data) == checksumFor(data, salt);
	}

	private int checksum(byte[] data)
	{
	 	// The stored checksum is the int in bytes 1-4, which checksumFor leaves out of the sum.
	 	return ByteCodec.readInt(data,1);
	}

	/**
	 * key is 1 plus the digit values in the salt, e.g. "a12" gives 4. Even indices add and odd
	 * ones subtract (data[i]+key)*i + key*i, so byte 2 holding 5 with key 4 adds 26. Data that is
	 * not 464 bytes long yields 0.
	 */
	private int checksumFor(byte[] data,String salt)
	{
		int sum= 0;
		int len= salt.length();
		
		int key= 1;
		
		for (int i= 0; i<len; i++)
		{
			Character c= salt.charAt(i);
		    if (Character.isDigit(c))
			{
				key+= Character.getNumericValue(c);
			}
		}
		
		if (key==0)
		{
			key= 1;
		}

		if (data.length == 464)
		{
			for (int i=0; i<464; i++)
			{
				// bytes 1-4 hold the stored checksum itself
				if (!((i >= 1) && (i < 5)))
				{
					if ((i % 2) == 0)
					{
						sum+= (data[i] + key) * i + (key * i);
					}
					else
					{
						sum-= (data[i] + key) * i + (key * i);
					}
				}
			}
		}

		return sum;
	}

	private void refreshChecksum()
	{
	    // Only marks the save; nothing reaches preferences until saveIfNeeded runs.
	    storeChecksum(checksumFor(progress,playerId));

	    saveNeeded= true;
	}

	private void storeChecksum(int value)
	{
	    ByteCodec.writeInt(progress,1,value);
	}
	
	private void savePlayerId()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#savePlayerId: " + playerId + " " + saveKey);
	
		// The fallback key means no encrypted id exists, so the stored PlayerId entry is removed
		// rather than overwritten.
		if (saveKey == "GameProgress")
		{
			prefs.remove("PlayerId");
		}
		else
		{
			prefs.putString("PlayerId", saveKey);
		}
		prefs.flush();
	}

	/**
	 * The stored PlayerId value is the save key; platformService.decryptWithDeviceKey turns it back into the player id.
	 */
	private void loadPlayerId()
	{
		String in = platformService.decryptWithDeviceKey(prefs.getString("PlayerId")); 
		
		// An empty or undecryptable entry falls back to an empty id, and updatePlayerId derives
		// the save key for it.
		if ((in == null) || (in==""))
		{
			updatePlayerId("");			
		}
		else
		{
			playerId= in;
			saveKey= prefs.getString("PlayerId");			
		}
		
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#loadPlayerId: " + prefs.getString("PlayerId") + " " + in);
	}

	private void markChanged()
    {
    	refreshChecksum();
    	changeCount++;
    }

	public boolean submitScore(int level,int cell,long score)
	{
		return services.submitScoreFor(level, cell, score);
	}

	public void setBestScore(int level, int cell, long score)
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#setScoreSingle: " + score);

		// Best scores are 8-byte longs from offset 144, 80 bytes per level, e.g. level 2 cell 3 is
		// at 144 + 80 + 16 = 240.
		ByteCodec.writeLong(progress,(((((level-1)*10)*8)) + 144) + (cell - 1)*8, score);
	
		markChanged();
	}

	public long getCellScore(int level, int cell)
	{
		return ByteCodec.readLong(progress,(((((level-1)*10)*8)) + 144) + (cell - 1)*8);
	}
		
	public boolean isCellUnlocked(int level, int cell)
	{
		return (progress[(((level - 1)*10) + 84)+cell - 1] > 0);
	}
	
	public boolean isCubeDone(int level, int cell)
	{
		return progress[(((level - 1)*10) + 84)+cell - 1] > 1;
	}
	
	/**
	 * Byte 70 holds 1 after stage 1, 2 after stage 2 and 3 after both; stage 1 counts as done at 1
	 * or 3, stage 2 at 2 or 3, and any other stage returns true.
	 */
	public boolean isTrainingDone(int stage)
	{
		boolean done= true;

		if (stage == 1)
		{
			if ((progress[70] == 0) || (progress[70] == 2))
			{
				done= false;
			}
		}
		else if (stage == 2 && ((progress[70] == 0) || (progress[70] == 1)))
		{
			done= false;
		}

		return done;
	}
	
	public boolean isTimerActive()
	{
		return !timer.isActive();
	}

	public void resetTimer()
	{
		// 10 * 60 * 1000 ms restarts the timer at ten minutes.
		timer.startWithDuration(10 * 60 * 1000);
	}
	
	/**
	 * Returns -level when this cell finishes the level, or otherwise the unlockBonus value, e.g.
	 * finishing level 1 cell 4 with other cells still open opens cell 5 and level 3 and returns 3.
	 */
	public int completeCell(int level, int cell)
	{
		int result= 0;
	
		progress[(((level - 1)*10) + 84)+cell - 1] = 2;
		
		boolean done= true;
		
		for (int i= 0; i< levelSizes[level - 1]; i++)
		{
			if (!isCubeDone(level, i + 1))
			{
				done= false;
			}
		}

		if (done)
		{
			completeLevel(level);
			result= -level;
		}
		else
		{
			unlockCell(level, cell + 1);
		
			result= unlockBonus(level,cell);
		}
	
		markChanged();
	
		return result;
	}
	
	public void completeTraining(int stage)
	{
		if (stage == 1)
		{
			if ((progress[70] == 0) || (progress[70] == 2))
			{
				// Adding the stage number combines the stages: 0+1 = 1, then 1+2 = 3.
				progress[70]= (byte)(progress[70] + stage);
				saveAndSync();
			}
		}
		else if (stage == 2 && ((progress[70] == 0) || (progress[70] == 1)))
		{
			progress[70]= (byte)(progress[70] + stage);
			saveAndSync();
		}
	}
	
	public void unlockAchievement(int index)
	{
		// A 2 means the services accepted the achievement; a 1 leaves it pending so applySnapshot
		// retries it.
		if (progress[(124 + index) - 1] == 0)
		{
			if (this.services.unlockAchievement(index))
			{
				progress[(124 + index) - 1] = 2;
			}
			else
			{
				progress[(124 + index) - 1] = 1;
			}
			saveAndSync();
		}
	}

	public void reduceLevel(int value)
	{
		// Floors at 0, e.g. level 30 reduced by 50 becomes 0.
		if (getLevel()>value)
		{
			setLevel(getLevel()-value);
		}
		else if (getLevel()>0)
		{
			setLevel(0);
		}
	}

	/** The result of the last ranked match (1 won, 2 lost); nothing in the game reads it back, so it is not kept. */
	public void setLastResult(int result)
	{
	}

	public void setVersion(int version)
	{
		progress[60]= (byte)version;

		markChanged();
	}

	public void setRank(int value)
	{
		ByteCodec.writeShort(progress, 10, (short)value);

		markChanged();
	}
	
	public void setLosses(int value)
	{
		ByteCodec.writeInt(progress, 16, value);

		markChanged();
	}

	public void setStreak(int value)
	{
		ByteCodec.writeInt(progress, 12, value);

		markChanged();
	}

	public void setRecord(int value)
	{
		ByteCodec.writeInt(progress, 20, value);

		markChanged();
	}

	public void setReward(int value)
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#setReward: " + value);

		ByteCodec.writeInt(progress, 30, value);
		
		markChanged();
	}
	
	public void setRecordStreak(int value)
	{
		ByteCodec.writeShort(progress, 24, (short)value);

		markChanged();
	}

	public void setWins(int value)
	{
		ByteCodec.writeShort(progress, 38, (short)value);
	
		markChanged();
	}
	
	public void setScore(int value)
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#setScore: " + value);

	
		ByteCodec.writeInt(progress, 34, value);

		markChanged();
	}

	public void setAutoSignInStatus(int value)
	{
		// Writes and flushes only when the value differs from the stored one.
		if (this.prefs.getInteger("autoSignInStatus",0) != value)
		{
			this.prefs.putInteger("autoSignInStatus", value);
			this.prefs.flush();
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#Update autoSignInStatus: " + this.prefs.getInteger("autoSignInStatus",0));
		}
	}

	public void updateDoneCount()
	{
		int done= 0;

		// Counts completed cells over all 40 slots, which always fits in a byte; a rejected report
		// is stored negated so applySnapshot can retry it with the positive count.
		for (int i=84; i < 124; i++)
		{
			if (progress[i] > 1)
			{
				done++;
			}
		}

		if (progress[139] != done)
		{
			if (services.incrementAchievement(16,done))
			{
				progress[139]= (byte)done;
			}
			else
			{
				progress[139]= (byte)-done;
			}
			
			markChanged();
		}
	}

	@Override
	public void pause()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"pause: " + getScreen().getClass().getSimpleName());

		if (this.timer != null)
		{
			this.timer.pause();
		}
		this.stopMusic();
		super.pause();
		// Uploads first, then writes the encrypted record and flushes the preferences before the
		// app goes to the background.
		maybeSync();
		saveIfNeeded();
	}

	public void setScreenActive(boolean active)
	{
		getScreen().onFocusChanged(active);
	}

	public boolean submitLeaderboardScore(int score)
	{
		boolean clean= false;
		
		// An accepted score clears offset 52; a rejected one is kept there so a later
		// applySnapshot submits it again.
		if (this.services.submitScore(score))
		{
			ByteCodec.writeInt(progress,52,0);
			markChanged();
			clean= true;
		}
		else
		{
			ByteCodec.writeInt(progress,52,score);
			markChanged();
		}
		
		return clean;
	}
	
	@Override
	public void dispose()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"dispose: " + getScreen().getClass().getSimpleName());

		
		super.dispose();
		assets.dispose();
	}

	@Override
	public void resume()
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"resume: " + getScreen().getClass().getSimpleName());

		
		super.resume();
		playMusic(musicTrack);
		if (this.timer != null)
		{
			this.timer.resume();
			// Guarantees at least three minutes on resume, e.g. 100 seconds left gains 80.
			if (this.timer.getRemainingSeconds()<(60*3))
			{
				this.timer.addSeconds((60*3) - this.timer.getRemainingSeconds());
			}
		}
	}

	public void applyPenalty(boolean onlyReadPenalty)
	{
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),"#controlPenaltyPoints: ");

		// Only these two statuses settle the pending reward into score and level;
		// otherwise a pending reward is simply dropped.
		if ((services.getGameStatus()==13) || (services.getGameStatus()==11))
		{

			if ((services.isRanked()) && (!onlyReadPenalty))
			{
				int newScore= this.getScore() - getNextReward(); 
				increaseLevel();
				setScore(newScore<0?0:newScore);

				setReward(0);
				saveAndSync();
			}

			services.setGameStatus(7);
		}
		else if ((services.isRanked()) && (!onlyReadPenalty))
		{
			if (getReward()!=0)
			{
				setReward(0);
				saveAndSync();
			}
		}
	}

	public Scoreboard getScoreboard()
	{
		return scoreboard;
	}

	public com.badlogic.gdx.Preferences getPrefs()
	{
		return prefs;
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public String nextPageRange()
	{
		// Pages hold 25 entries, chosen by the total. A total of 60 gives page 3 and "50..74";
		// later calls return null until the total reaches a higher page.
		int pageOffset= getTotal()/25;
		if (pageIndex<(pageOffset + 1))
		{
			pageIndex= pageOffset + 1;
			return  "" + ((pageIndex*25)-25) + ".." + ((pageIndex*25)-1);
		}
		else
		{
			return null;
		}
	}

	public MenuState getScreens()
	{
		return screens;
	}

	public boolean allLevelsComplete()
	{
		boolean complete= true;
		
		// True only when all four level bytes are above 1, that is complete.
		for (int i=80; i<84; i++)
		{
			if (progress[i]<=1)
			{
				complete= false;
			}
		}
		
		return complete;
	}

}
