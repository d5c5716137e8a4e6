/*
 * Keeps the game's settings and progress as Integer or Float values in one private
 * SharedPreferences file, written and read through a single shared instance.
 */
package com.pelvilia.game.ultimatemotocross.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.e.c;

/** Settings and progress, kept in the activity's SharedPreferences. */
public class PrefsStore {

	private static final PrefsStore instance = new PrefsStore();

	public static PrefsStore getInstance() {
		return instance;
	}

	/**
	 * Looked up on every call through the director's activity, so it works only after GameActivity
	 * has handed that activity over.
	 */
	private SharedPreferences prefs() {
		return c.e().b().getSharedPreferences("ultimatemotocross", Context.MODE_PRIVATE);
	}

	/** Stores an Integer or a Float, which get returns as the same type. */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		// Anything that is not an Integer is cast to Float, so other types throw
		// ClassCastException.
		if (value instanceof Integer)
			editor.putInt(key, (Integer) value);
		else
			editor.putFloat(key, (Float) value);
		editor.apply();
	}

	public Object get(String key, Object defaultValue) {
		// getAll keeps each stored type, so callers cast the result; the default comes back
		// unchanged, and only when the key is absent.
		Object value = prefs().getAll().get(key);
		return value != null ? value : defaultValue;
	}
}
