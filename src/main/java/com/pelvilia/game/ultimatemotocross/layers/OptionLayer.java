/*
 * Options screen with three pages: a main page holding the sound and music bars, a tilt-control
 * chooser, and a set-centre page driven by the accelerometer. Touches on the main page move a bar
 * sideways and turn the touch position into a 0..1 volume, which is saved in PrefsStore with the
 * raw position and pushed to SoundManager. The saved position is restored each time the main page
 * is shown. The control type is stored under "motor_conftrol" as 0, 1 or 2. The sensor listener is
 * registered only while the set-centre page is shown, and onExit also unregisters it.
 */
package com.pelvilia.game.ultimatemotocross.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.pelvilia.game.ultimatemotocross.manager.PrefsStore;
import com.pelvilia.game.ultimatemotocross.manager.SceneManager;
import com.pelvilia.game.ultimatemotocross.manager.SoundManager;
import com.pelvilia.game.ultimatemotocross.util.EventLogger;

import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

public class OptionLayer extends BaseLayer {

	private org.cocos2d.e.i musicScrollbarBg;

	private org.cocos2d.e.i chooseTiltControl_3;

	/**
	 * Loaded from "motor_conftrol" in the constructor and read by showSelectedTiltControl.
	 */
	private int control_type;

	private org.cocos2d.d.a optionSetCenterMenu;

	private CCLayer optionTiltControlsLayer;

	private org.cocos2d.d.a optionLayerSecondMenu;

	private org.cocos2d.e.i musicScrollbar;

	private CCLayer optionSetCenterLayer;

	private org.cocos2d.e.i soundScrollbarBg;

	float y = 0;
	float tmpY = 0;

	private org.cocos2d.e.i chooseTiltControl_1;

	private org.cocos2d.e.i chooseTiltControl_2;

	private CCLayer optionLayer;

	private org.cocos2d.e.i soundScrollbar;

	private org.cocos2d.d.a optionLayerFirstMenu;

	private org.cocos2d.e.i slider;

	/**
	 * Start point of the slider, captured when calibrate is pressed; moveSlider reads it on every
	 * sensor event.
	 */
	private org.cocos2d.j.e sliderPoint;
	private SensorManager sensorMgr;
	private Sensor sensor;
	private SensorEventListener sensorListener;
	
	/**
	 * initSensor calls c.e().b() without a null check, so that object must be non-null when this
	 * layer is built.
	 */
	public OptionLayer() {
		cache.a("citymotooption.plist");
		EventLogger.log("OptionLayer", "OptionLayer");
		loadControlType();
		initSensor();
	}

	/**
	 * Tests the same touch against both bars; type 1 is sound and type 2 is music, matching the
	 * branches in applyScrollbarValue.
	 */
	private void updateScrollbars(org.cocos2d.j.e p) {
		dragScrollbar(p, soundScrollbar, soundScrollbarBg, 1);
		dragScrollbar(p, musicScrollbar, musicScrollbarBg, 2);
	}

	// Maps the touch x onto the bar as a value in 0..1 and stores it for the given setting type.
	private void applyScrollbarValue(org.cocos2d.j.e point, org.cocos2d.e.i bar, int type) {
		org.cocos2d.j.g contentSize = bar.getContentSize();
		org.cocos2d.j.e position = bar.getPosition();
		float scale = bar.getScaleX();
		float halfWidth = scale * contentSize.a / 2;

		// Both branches compute halfWidth + (pointX - position.a). Example: position.a 200, width
		// 100 and scale 1 give halfWidth 50; pointX 225 gives offset 75 and value 0.75, while
		// pointX 140 gives -10, which is clamped to 0.
		float offset = 0, pointX = point.a;

		if (pointX > position.a) {
			offset = halfWidth + (pointX - position.a);
		} else {
			offset = halfWidth - (position.a - pointX);
		}

		float value = offset / (halfWidth * 2);
		if (value < 0){
			value = 0;
		} else if (value > 1.0f) {
			value = 1.0f;
		}

		// Sound and music also update SoundManager at once, while sensitivity is only saved. Any
		// type outside 1..3 computes the value but stores nothing.
		if(type == 1){
			PrefsStore.getInstance().put("soundVolume", value);
			PrefsStore.getInstance().put("soundBarX", pointX);
			EventLogger.log("soundScrollbar", "   " +pointX);
			SoundManager.getInstance().setEffectVolume(value);
		} else if (type == 2){
			PrefsStore.getInstance().put("musicVolume", value);
			PrefsStore.getInstance().put("musicBarX", pointX);
			SoundManager.getInstance().setMusicVolume(value);
		} else if (type == 3){
			PrefsStore.getInstance().put("sensitivity", value);
			PrefsStore.getInstance().put("sensitivityBarX", pointX);
		}
	}

	private void dragScrollbar(org.cocos2d.j.e p, org.cocos2d.e.i bar, org.cocos2d.e.i barBg, int type) {
		EventLogger.log(" 重新设置option按钮", "   ");
		org.cocos2d.j.e position = bar.getPosition();
		org.cocos2d.j.g contentSize = barBg.getContentSize();
		org.cocos2d.j.e positionBg = barBg.getPosition();
		float halfWidth = barBg.getScaleX() * contentSize.a / 2;
		float halfHeight = barBg.getScaleY() * contentSize.b / 2;

		float x = p.a, y = p.b;
		// The hit box is the background's position plus or minus half its scaled size, with strict
		// bounds, so a touch exactly on an edge is ignored.
		boolean inside = positionBg.a - halfWidth < x && positionBg.a + halfWidth > x;
		inside = inside && positionBg.b - halfHeight < y && positionBg.b + halfHeight > y;

		if (inside){
			// Only the bar's first coordinate follows the touch and its second is kept; the value
			// is measured against the background, not against the moving bar.
			bar.setPosition(p.a, position.b);
			applyScrollbarValue(p, barBg, type);
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		EventLogger.log("ccTouch", "touch");
		// Touches are handled only while the main page is visible; true is returned in every case.
		if(optionLayer.getVisible()) {			
			org.cocos2d.j.e touchLocation = c.e().a(org.cocos2d.j.e.a(event.getX(), event.getY()));
			updateScrollbars(touchLocation);
		}

		return true; 
	}

	private void setOptionLayerVisible(boolean t) {
		if(t){
			
			// Restores each bar to its saved "soundBarX" or "musicBarX", defaulting to its current
			// position. These bars are not null-checked, so they must be set before onEnter calls
			// this.
			org.cocos2d.j.e soundPos = soundScrollbar.getPosition();
			org.cocos2d.j.e musicPos = musicScrollbar.getPosition();
			soundScrollbar.setPosition((Float) PrefsStore.getInstance().get("soundBarX", soundPos.a), soundPos.b);
			musicScrollbar.setPosition((Float) PrefsStore.getInstance().get("musicBarX", musicPos.a), musicPos.b);
			
			EventLogger.log("soundScrollbar", PrefsStore.getInstance().get("soundBarX", soundPos.a)+"   " +soundPos.b);
		}
		if(optionLayer != null) {
			optionLayer.setVisible(t);
			// Touch for the whole layer follows the main page, so it is off while the calibration
			// or tilt page is shown.
			this.setIsTouchEnabled(t);
		}
		if(optionLayerFirstMenu != null)
			optionLayerFirstMenu.setIsTouchEnabled(t);
	}

	private void initSensor(){
		EventLogger.log("OptionLayer", "OptionLayer000");
		sensorMgr = (SensorManager) c.e().b().getSystemService(Context.SENSOR_SERVICE);
		EventLogger.log("OptionLayer", "OptionLayer11");
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		EventLogger.log("OptionLayer", "OptionLayer22");
		sensorListener =new SensorEventListener(){
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) { }
			@Override
			public void onSensorChanged(SensorEvent event) {
				// Only a positive values[1] moves the slider, and the offset is negated, so the
				// slider only moves toward smaller first coordinates. Example: values[1] of 4.9
				// gives offset -0.5, ratio 0.05, and a shift of 8.5.
				if(event.values[1] / 9.8f > 0) {
					moveSlider(-event.values[1] / 9.8f);
				}
				
			}
		};
		EventLogger.log("OptionLayer", "OptionLayer33");
	}

	// Moves the calibration slider up to 170 units left or right of its start point.
	public void moveSlider(float offset){
		// Each call starts from sliderPoint rather than the current slider position, so shifts do
		// not add up; ratio is capped at 1 once the absolute offset exceeds 10.
		float startPoint = sliderPoint.a;
		float ratio = Math.abs(offset / 10);
		if (ratio > 1){
			ratio = 1;
		}

		if (offset < 0){
			startPoint -= ratio * 170;
		} else {
			startPoint += ratio * 170;
		}

		slider.setPosition(startPoint, sliderPoint.b);
	}

	public void ccschooseTiltControlACCELEROMETER(Object sender) {
		// Each choose handler shows exactly one of the three markers and stores its index; unlike
		// the other buttons, these play no sound.
		chooseTiltControl_1.setVisible(true);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(false);
		PrefsStore.getInstance().put("motor_conftrol", 0);
		EventLogger.log("game", "chooseTiltControlACCELEROMETER");
	}

	public void ccschooseTiltControlANALOG(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(true);
		chooseTiltControl_3.setVisible(false);
		PrefsStore.getInstance().put("motor_conftrol", 1);
		EventLogger.log("game", "chooseTiltControlANALOG");
	}

	public void ccschooseTiltControlCloseButton(Object sender) {
		EventLogger.log("game", "chooseTiltControlCloseButton");
		SoundManager.getInstance().playEffect(7); 
		SceneManager.getInstance().switchScene(0);
	}

	public void ccschooseTiltControlDIGITAL(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(true);
		PrefsStore.getInstance().put("motor_conftrol", 2);
		EventLogger.log("game", "chooseTiltControlDIGITAL");
	}

	public void ccsoptionCalibrateButton(Object sender) {
		EventLogger.log("game", "optionCalibrateButton");
		SoundManager.getInstance().playEffect(7); 
		// Captured before setSensorCenterVisible registers the listener, since moveSlider needs it
		// from the first event.
		sliderPoint = slider.getPosition();
		setOptionLayerVisible(false);
		setSensorCenterVisible(true);
	}

	public void ccsoptionContinuesButton(Object sender) {
		EventLogger.log("game", "optionContinuesButton");
		setOptionLayerVisible(false);
		setTiltControlsVisible(true);
		SoundManager.getInstance().playEffect(7); 
	}

	public void ccsoptionLayerFirstCloseButton(Object sender) {
		EventLogger.log("game", "optionLayerFirstCloseButton");
		SceneManager.getInstance().switchScene(0);
		SoundManager.getInstance().playEffect(7); 
		
	}

	public void ccsoptionSetCenterCloseButton(Object sender) {
		EventLogger.log("game", "optionSetCenterCloseButton");
		SoundManager.getInstance().playEffect(7);
		// Returns to the main page and unregisters the listener; Done leaves the screen instead
		// and relies on onExit to unregister.
		setOptionLayerVisible(true);
		setSensorCenterVisible(false);
		
	}

	public void ccsoptionSetCenterDoneButton(Object sender) {
		EventLogger.log("game", "optionSetCenterDoneButton");
		SoundManager.getInstance().playEffect(7);
		SceneManager.getInstance().switchScene(0);
	}

	private void setSensorCenterVisible(boolean t) {
		if(t) {
			// The listener is registered only while the set-centre page is shown and removed when
			// the page is hidden or the screen is left.
			sensorMgr.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME );
		} else {
			sensorMgr.unregisterListener(sensorListener);
		}
		if(optionSetCenterLayer != null)
			optionSetCenterLayer.setVisible(t);
		if(optionSetCenterMenu != null)
			optionSetCenterMenu.setIsTouchEnabled(t);
	}

	private void setTiltControlsVisible(boolean t) {
		if(optionTiltControlsLayer != null) {
			optionTiltControlsLayer.setVisible(t);
		}
		if(optionLayerSecondMenu != null)
			optionLayerSecondMenu.setIsTouchEnabled(t);
		// Shows only the stored type's marker and hides none; a type outside 0..2 changes no
		// marker.
		showSelectedTiltControl();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		setIsTouchEnabled(true);
		setOptionLayerVisible(true);
	}

	private void loadControlType() {
		setControlType((Integer) PrefsStore.getInstance().get("motor_conftrol", 0));

	}

	private void showSelectedTiltControl() {
		switch (getControlType()) {
		case 0:
			chooseTiltControl_1.setVisible(true);
			break;
		case 1:
			chooseTiltControl_2.setVisible(true);
			break;
		case 2:
			chooseTiltControl_3.setVisible(true);
			break;
		}
	}

	public int getControlType() {
		return control_type;
	}

	public void setControlType(int type) {
		this.control_type = type;
	}

	@Override
	public void onExit() {
		super.onExit();
		// This also covers leaving through Done on the set-centre page, where
		// setSensorCenterVisible(false) is never called.
		sensorMgr.unregisterListener(sensorListener);
		k.a().b("citymotooption.plist");
		m.a().b("citymotooption.png");
	}
}
