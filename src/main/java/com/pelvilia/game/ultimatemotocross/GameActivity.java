/*
 * Starts the game by giving the director this activity and then showing the main menu.
 */
package com.pelvilia.game.ultimatemotocross;

import android.app.Activity;
import android.os.Bundle;

import com.pelvilia.game.ultimatemotocross.manager.SceneManager;

import org.cocos2d.e.c;

/** The launcher: the engine's director draws in this activity, starting on the main menu. */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any scene is shown, because SoundManager, PrefsStore and the asset caches
		// reach the activity only through c.e().b().
		c.e().a(this);
		SceneManager.getInstance().switchScene(0);
	}
}
