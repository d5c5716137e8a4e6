/*
 * Writes a debug-level message to Android's log under the given tag.
 */
package com.pelvilia.game.ultimatemotocross.util;

import android.util.Log;

public class EventLogger {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
