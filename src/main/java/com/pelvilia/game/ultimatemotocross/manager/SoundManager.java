/*
 * Plays the game's sounds by number, resolving n to the raw resource named soundn. Effects go
 * through a SoundPool of at most four streams, each sound loaded once and its pool id cached by
 * number; music goes through one MediaPlayer at a time. The single instance belongs to the
 * director's current activity and is rebuilt, releasing the old players, whenever that activity
 * changes. Volumes start from the soundVolume and musicVolume preferences, which the options
 * screen writes.
 */
package com.pelvilia.game.ultimatemotocross.manager;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import org.cocos2d.e.c;

/** Plays sound n from res/raw/soundn: effects on a SoundPool, music on a MediaPlayer. */
public class SoundManager {

	private static SoundManager instance;

	private final Activity activity;
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	private final SparseIntArray loaded = new SparseIntArray();
	private MediaPlayer music;
	private int musicId;
	private float effectVolume;
	private float musicVolume;

	/** The sounds belong to the director's activity: a new start releases the old ones. */
	public static SoundManager getInstance() {
		// Compares by identity: a relaunched activity, as when a test calls start again, gives a
		// new manager that rereads the saved volumes.
		if (instance == null || instance.activity != c.e().b()) {
			if (instance != null)
				instance.release();
			instance = new SoundManager(c.e().b());
		}
		return instance;
	}

	private SoundManager(Activity activity) {
		this.activity = activity;
		// The casts expect Floats in the preferences; the default 1f is full volume.
		effectVolume = (Float) PrefsStore.getInstance().get("soundVolume", 1f);
		musicVolume = (Float) PrefsStore.getInstance().get("musicVolume", 1f);
		sound(7); // the click, loaded before the first tap so that the tap is heard
	}

	private int raw(int id) {
		// getIdentifier gives 0 when no raw resource of that name exists.
		return activity.getResources().getIdentifier("sound" + id, "raw", activity.getPackageName());
	}

	private int sound(int id) {
		// indexOfKey tells an absent key from a stored id; loading is asynchronous, so a sound
		// played right after its first load may not be heard.
		if (loaded.indexOfKey(id) < 0)
			loaded.put(id, pool.load(activity, raw(id), 1));
		return loaded.get(id);
	}

	public void playEffect(int id) {
		pool.play(sound(id), effectVolume, effectVolume, 1, 0, 1f);
	}

	/** Music already playing goes on; other music replaces it. */
	public void playMusic(int id, boolean loop) {
		if (music != null) {
			// The same number returns at once, whatever loop is, even when the player has
			// finished.
			if (musicId == id)
				return;
			music.release();
		}
		musicId = id;
		music = MediaPlayer.create(activity, raw(id));
		music.setLooping(loop);
		music.setVolume(musicVolume, musicVolume);
		music.start();
	}

	public void setEffectVolume(float volume) {
		// Only effects played from now on take the new volume.
		effectVolume = volume;
	}

	public void setMusicVolume(float volume) {
		musicVolume = volume;
		// Music that is playing changes at once; later music is created with musicVolume.
		if (music != null)
			music.setVolume(volume, volume);
	}

	private void release() {
		pool.release();
		if (music != null)
			music.release();
	}
}
