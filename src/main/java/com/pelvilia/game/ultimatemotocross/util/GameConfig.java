/*
 * Holds the links that the menu's more games and rate buttons put into view intents.
 */
package com.pelvilia.game.ultimatemotocross.util;

public class GameConfig {

	/** Opened in a browser. */
	public static final String moreGamesUrl = "https://play.google.com/store/search?q=motocross&c=apps";

	/** The game's page in the market app. */
	public static final String rateUrl = "market://details?id=com.pelvilia.game.ultimatemotocross";
}
