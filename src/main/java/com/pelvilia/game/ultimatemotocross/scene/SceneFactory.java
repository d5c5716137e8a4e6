/*
 * Gives the race its scene: a new, empty CCScene with nothing added.
 */
package com.pelvilia.game.ultimatemotocross.scene;

import org.cocos2d.layers.CCScene;

public class SceneFactory {

	/**
	 * A new scene for the race of SceneManager.currentMap and currentStage; the race itself is no
	 * part of this code.
	 */
	public static CCScene createGameScene() {
		return new CCScene();
	}
}
