/*
 * Main menu screen: building it loads its sheet and starts music track 10. Each button handler
 * logs an event, plays effect 7, and then either switches scene through SceneManager or hands an
 * Android intent to the object returned by c.e().b(). Leaving the screen passes the same sheet and
 * image names to k and m.
 */
package com.pelvilia.game.ultimatemotocross.layers;

import android.content.Intent;
import android.net.Uri;

import com.pelvilia.game.ultimatemotocross.manager.SceneManager;
import com.pelvilia.game.ultimatemotocross.manager.SoundManager;
import com.pelvilia.game.ultimatemotocross.util.EventLogger;
import com.pelvilia.game.ultimatemotocross.util.GameConfig;

import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

public class MMenuLayer extends BaseLayer {

	public MMenuLayer() {
		cache.a("citymotomenu.plist");
		SoundManager.getInstance().playMusic(10, true);
	}

	public void ccshowToPlay(Object sender) {
		EventLogger.log("game", "howToPlay");
		SceneManager.getInstance().switchScene(3); 
		SoundManager.getInstance().playEffect(7);
	}

	public void ccsmoregame(Object sender) {
		EventLogger.log("game", "more");
		SoundManager.getInstance().playEffect(7);
        // The intent is started only when c.e().b() is non-null; otherwise the tap only logs and
        // plays the sound.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfig.moreGamesUrl));
        if(c.e().b() != null)
        	c.e().b().startActivity(intent);
	}

	public void ccsoptions(Object sender) {
		EventLogger.log("game", "options");
		SoundManager.getInstance().playEffect(7); 
		SceneManager.getInstance().switchScene(4);
	}

	public void ccsplay(Object sender) {
		EventLogger.log("game", "play");
		SoundManager.getInstance().playEffect(7); 
		SceneManager.getInstance().switchScene(5); 
	}

	/**
	 * Goes to scene 5, the same scene that the play handler uses.
	 */
	public void ccspractice(Object sender) {
		EventLogger.log("game", "practice");
		SoundManager.getInstance().playEffect(7); 
		SceneManager.getInstance().switchScene(5); 
	}

	public void ccsrateing(Object sender) {
		EventLogger.log("game", "rate");
		SoundManager.getInstance().playEffect(7); 
		// The view intent is started on the UI thread. If no app can handle rateUrl, the
		// ActivityNotFoundException is caught and moreGamesUrl is opened instead.
		if(c.e().b() != null)
			c.e().b().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					    try {
					        c.e().b().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfig.rateUrl)));
					    } catch (android.content.ActivityNotFoundException anfe) {
					    	c.e().b().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfig.moreGamesUrl)));
					    }
					
				}
			});
	}

	public void ccsshare(Object sender) {
		EventLogger.log("game", "share");
		SoundManager.getInstance().playEffect(7); 
		if(c.e().b() != null) {
			// Plain-text share with a fixed subject and message, wrapped in a chooser whose title
			// comes from getTitle on the same object.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"UitmateMotocross");
			sharingIntent.putExtra(Intent.EXTRA_TEXT," Hello, I found a charming game \"UitmateMotocross\", It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=com.pelvilia.game.ultimatemotocross\"");
			c.e().b().startActivity(Intent.createChooser(sharingIntent,c.e().b().getTitle()));
		}
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("citymotomenu.plist");
		m.a().b("citymotomenu.png");
	}
}
