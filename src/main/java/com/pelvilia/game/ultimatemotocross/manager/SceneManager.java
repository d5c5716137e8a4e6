/*
 * Switches between the menu screens by building a new layer inside a new scene and handing it to
 * the director. It also holds, in static fields, the map and stage that a race is started with.
 */
package com.pelvilia.game.ultimatemotocross.manager;

import com.pelvilia.game.ultimatemotocross.layers.HplayLayer;
import com.pelvilia.game.ultimatemotocross.layers.MMenuLayer;
import com.pelvilia.game.ultimatemotocross.layers.OptionLayer;
import com.pelvilia.game.ultimatemotocross.layers.ResultShowLayer;

import org.cocos2d.e.c;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class SceneManager {

	/**
	 * Static and written across screens: stage select stores the chosen stage here, and
	 * StageSelectTest sets the map before opening it; both start at 1.
	 */
	public static int currentMap = 1;
	public static int currentStage = 1;

	private static final SceneManager instance = new SceneManager();

	public static SceneManager getInstance() {
		return instance;
	}

	/**
	 * Shows a screen in a new scene: 0 the main menu, 3 how to play, 4 options, 5 stage select.
	 */
	public void switchScene(int scene) {
		CCLayer layer;
		switch (scene) {
		case 3:
			layer = new HplayLayer();
			break;
		case 4:
			layer = new OptionLayer();
			break;
		case 5:
			layer = new ResultShowLayer();
			break;
		// Any number not listed, 0 included, gives the main menu.
		default:
			layer = new MMenuLayer();
		}
		CCScene next = new CCScene();
		next.addChild(layer);
		// The director exits the old scene before entering this one, and each screen is a new
		// layer, so nothing carries over from an earlier visit.
		c.e().b(next);
	}

	/** The preference key of the highest stage passed on a map. */
	public String getMapKey(int map) {
		// For map 2 this gives passedStage_map2, the key StageSelectTest stores 3 under.
		return "passedStage_map" + map;
	}
}
