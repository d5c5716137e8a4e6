package com.pelvilia.game.ultimatemotocross.layers;

import android.view.MotionEvent;

import com.pelvilia.game.ultimatemotocross.manager.PrefsStore;
import com.pelvilia.game.ultimatemotocross.manager.SceneManager;
import com.pelvilia.game.ultimatemotocross.manager.SoundManager;
import com.pelvilia.game.ultimatemotocross.scene.SceneFactory;
import com.pelvilia.game.ultimatemotocross.util.EventLogger;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

public class ResultShowLayer extends BaseLayer{

	private org.cocos2d.e.i map101;
	private org.cocos2d.e.i selectnumber;
	private org.cocos2d.e.i map103;
	private org.cocos2d.e.i map102;
	private org.cocos2d.e.i map105;
	private org.cocos2d.e.i map104;
	private org.cocos2d.e.i map106;
	private org.cocos2d.e.i loading;
	/**
	 * Static, so these values outlive the layer and are shared by all instances. The constructor
	 * sets map; onEnter reloads passedStage and resets selectedStage.
	 */
	private static int passedStage = 1;
	private static int selectedStage = 1;
	private static int map = 1;
	
	public ResultShowLayer(){
		cache.a("citymotoshowland.plist");
		ResultShowLayer.map = SceneManager.currentMap;
	}
	
	/**
	 * Only stages 1..passedStage can be picked. The first in ascending order whose bounding-box
	 * check against p passes wins, and selectedStage is set to it. Past 6 there is no sprite; the
	 * null access is caught and null returned.
	 */
	private org.cocos2d.j.e findStageAt(org.cocos2d.j.e p) {
		try {
			for (int i = 1; i <= passedStage; i++) {
				org.cocos2d.e.i sprite = getMapSprite(i);
				if(org.cocos2d.j.f.a(sprite.getBoundingBox(), p)){
					org.cocos2d.j.e position = sprite.getPosition();
					selectedStage = i;
					return position;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private void moveSelectorTo(int stage) {
		try {
			
			org.cocos2d.j.e position = getMapSprite(stage).getPosition();
			selectnumber.setPosition(position);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private org.cocos2d.e.i getMapSprite(int stage) {
		org.cocos2d.e.i sprite = null;
		
		switch (stage) {
		case 1:
			sprite = map101;
			break;
		case 2:
			sprite = map102;
			break;
		case 3:
			sprite = map103;
			break;
		case 4:
			sprite = map104;
			break;
		case 5:
			sprite = map105;
			break;
		case 6:
			sprite = map106;
			break;
		}
		return sprite;
	}
	
	/**
	 * Makes sprites from 6 down to stage+1 visible. Example: stage 2 shows 3..6; a stage of 6 or
	 * more shows none.
	 */
	private void showStagesAbove(int stage) {
		try {
			for (int i = 6; i > stage; i--) {
				getMapSprite(i).setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.e p = c.e().a(org.cocos2d.j.e.a(event.getX(), event.getY()));
		org.cocos2d.j.e stagePosition = findStageAt(p);
		if (stagePosition != null) {
			selectnumber.setPosition(stagePosition);
		}

		return true;
	}
	
	public void ccsdelaySometime(Object sender) {
		c.e().b(SceneFactory.createGameScene());
	}

	public void ccsstartGame(Object sender) {
		SceneManager.currentMap = ResultShowLayer.map;
		SceneManager.currentStage = ResultShowLayer.selectedStage;
		loading.setVisible(true);
		this.setIsTouchEnabled(false);
		SoundManager.getInstance().playEffect(7);
		// The callback is named by string, so renaming ccsdelaySometime breaks it without a
		// compile error. Touch stays off during the 0.1 s wait, so selectedStage cannot change.
		runAction(CCSequence.actions(CCDelayTime.action_3(0.1f), CCCallFuncN.action_2(this, 
				"ccsdelaySometime")));
	}
	
	public void ccscloseBg(Object sender) {
		EventLogger.log("game", "closeBg");
		SoundManager.getInstance().playEffect(7);
		SceneManager.getInstance().switchScene(0); 
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		String mapKey = SceneManager.getInstance().getMapKey(ResultShowLayer.map);
		// Defaults to 1 when the map has no saved progress; the selector then starts on the
		// highest passed stage.
		passedStage = (Integer) PrefsStore.getInstance().get(mapKey, 1);
		EventLogger.log("passstage", "   " +ResultShowLayer.passedStage);
		selectedStage = passedStage;
		showStagesAbove(passedStage);
		moveSelectorTo(passedStage);
		setIsTouchEnabled(true);
		
	}
	@Override
	public void onExit() {
		super.onExit();
		k.a().b("citymotoshowland.plist");
		m.a().b("citymotoshowland.png");
	}
}
