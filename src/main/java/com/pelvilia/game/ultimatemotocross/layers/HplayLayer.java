/*
 * Runs a three-page help screen in which each page is a layer paired with a menu. The next and
 * previous handlers show one page and hide its neighbour, and the close and done handlers leave
 * through SceneManager scene 0. Each handler logs its event and plays effect 7. The sheet loaded
 * into cache in the constructor is passed, together with its image, to k and m in onExit.
 */
package com.pelvilia.game.ultimatemotocross.layers;

import com.pelvilia.game.ultimatemotocross.manager.SceneManager;
import com.pelvilia.game.ultimatemotocross.manager.SoundManager;
import com.pelvilia.game.ultimatemotocross.util.EventLogger;

import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

public class HplayLayer extends BaseLayer {

	/**
	 * Each page is a layer plus its menu, and the setters null-check both, so a page that is not
	 * set is skipped instead of throwing.
	 */
	private CCLayer howToPlayLayer;
	private org.cocos2d.d.a howToPlayLayerMenu;
	private CCLayer howToPlaySecondLayer;
	private org.cocos2d.d.a howToPlayLayerSecondMenu;
	private CCLayer howToPlayThreeLayer;
	private org.cocos2d.d.a howToPlayLayerThreeMenu;

	public HplayLayer() {
		cache.a("citymotohowplay.plist");
	}

	/**
	 * Showing a page also turns on touch for its menu, and hiding it turns touch off, so a hidden
	 * page's buttons cannot fire.
	 */
	private void setFirstPageVisible(boolean b) {
		if(howToPlayLayer != null)
			howToPlayLayer.setVisible(b);
		if(howToPlayLayerMenu != null)
			howToPlayLayerMenu.setIsTouchEnabled(b);
	}

	private void setSecondPageVisible(boolean b) {
		if(howToPlayLayerSecondMenu != null)
			howToPlayLayerSecondMenu.setIsTouchEnabled(b);
		if(howToPlaySecondLayer != null)
			howToPlaySecondLayer.setVisible(b);
	}

	private void setThirdPageVisible(boolean b) {
		if(howToPlayThreeLayer != null)
			howToPlayThreeLayer.setVisible(b);
		if(howToPlayLayerThreeMenu != null)
			howToPlayLayerThreeMenu.setIsTouchEnabled(b);
	}

	public void ccsHplayCloseButton(Object sender) {
		EventLogger.log("game", "howToPlayLayerCloseButton");
		SceneManager.getInstance().switchScene(0);
		SoundManager.getInstance().playEffect(7); 
	}

	/**
	 * Page three is left alone here because it is only ever shown from page two, which hides it
	 * again on the way back.
	 */
	public void ccsHplayNextButtom(Object sender) {
		EventLogger.log("game", "howToPlayLayerNextButton");
		setSecondPageVisible(true);
		setFirstPageVisible(false);
		SoundManager.getInstance().playEffect(7); 
	}

	public void ccsHplaySecondMenuNextButton(Object sender) {
		EventLogger.log("game", "howToPlaySecondMenuNextButton");
		setSecondPageVisible(false);
		setThirdPageVisible(true);
		SoundManager.getInstance().playEffect(7); 
	}

	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
		EventLogger.log("game", "howToPlaySecondMenuPreviowsButton");
		setSecondPageVisible(false);
		setFirstPageVisible(true);
		SoundManager.getInstance().playEffect(7); 
	}

	/**
	 * Hides page three before switching scenes, whereas the page-one close handler switches
	 * without hiding anything.
	 */
	public void ccsHplayThreeMenuDoneButton(Object sender) {
		EventLogger.log("game", "howToPlayThreeMenuDoneButton");
		setThirdPageVisible(false);
		SceneManager.getInstance().switchScene(0);
		SoundManager.getInstance().playEffect(7); 
	}

	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
		EventLogger.log("game", "howToPlayThreeMenuPreviowsButton");
		setThirdPageVisible(false);
		setSecondPageVisible(true);
		SoundManager.getInstance().playEffect(7); 
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("citymotohowplay.plist");
		m.a().b("citymotohowplay.png");
	}
}
