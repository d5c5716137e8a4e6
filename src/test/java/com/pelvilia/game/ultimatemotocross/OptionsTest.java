/*
 * Checks the options screen. The two volume bars turn a touch x into a volume and a knob position,
 * store both, and apply the volume to the players, also after a relaunch. The tilt control chooser
 * marks one of three choices and stores its index. Calibration moves a slider with the
 * accelerometer and keeps its sensor listener registered only while its page is open.
 */
package com.pelvilia.game.ultimatemotocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.pelvilia.game.ultimatemotocross.layers.MMenuLayer;
import com.pelvilia.game.ultimatemotocross.layers.OptionLayer;
import com.pelvilia.game.ultimatemotocross.manager.PrefsStore;

import org.cocos2d.d.a;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class OptionsTest extends GameTest {

	private OptionLayer open() throws Exception {
		press(screen(), "ccsoptions");
		return screen();
	}

	@Test
	public void volumeBarsSetTheVolumesAndKeepThem() throws Exception {
		OptionLayer options = open();
		// Each bar 200 wide, from x 100 to 300; sound at y 300, music at y 200.
		i soundKnob = place(options, "soundScrollbar", 200, 300, 20, 20);
		place(options, "soundScrollbarBg", 200, 300, 200, 20);
		i musicKnob = place(options, "musicScrollbar", 200, 200, 20, 20);
		place(options, "musicScrollbarBg", 200, 200, 200, 20);

		// Volume is the share of the bar left of the touch: (250 - 100) / 200 = 0.75 for sound,
		// and for music at x 150, (150 - 100) / 200 = 0.25.
		touch(options, 250, 300);
		touch(options, 150, 200);
		// Each knob moves to its touch x.
		assertEquals(250, soundKnob.getPosition().a, 0);
		assertEquals(150, musicKnob.getPosition().a, 0);
		assertEquals(0.75f, PrefsStore.getInstance().get("soundVolume", null));
		// The knob x is stored beside the volume so that reopening can place the knob.
		assertEquals(250f, PrefsStore.getInstance().get("soundBarX", null));
		assertEquals(0.25f, PrefsStore.getInstance().get("musicVolume", null));
		assertEquals(150f, PrefsStore.getInstance().get("musicBarX", null));
		// Music volume reaches the playing MediaPlayer at once.
		assertEquals(0.25f, shadowOf(music()).getLeftVolume(), 0);

		// Outside both bars: nothing moves and nothing is stored.
		touch(options, 250, 250);
		touch(options, 350, 300);
		assertEquals(250, soundKnob.getPosition().a, 0);
		assertEquals(250f, PrefsStore.getInstance().get("soundBarX", null));
		assertEquals(150f, PrefsStore.getInstance().get("musicBarX", null));
		press(options, "ccsoptionContinuesButton");
		// Continue plays the click, now at the stored sound volume.
		assertEquals(0.75f, clickVolume(), 0);

		// Reopened, the knobs stand at the saved x; started afresh, the game plays at the saved volumes.
		press(options, "ccschooseTiltControlCloseButton");
		options = open();
		assertEquals(250, ((i) field(options, "soundScrollbar")).getPosition().a, 0);
		assertEquals(150, ((i) field(options, "musicScrollbar")).getPosition().a, 0);
		// A new activity rebuilds SoundManager, which reads the saved volumes from preferences.
		start();
		press(screen(), "ccsoptions");
		// The click comes from the rebuilt pool at the saved 0.75.
		assertEquals(0.75f, clickVolume(), 0);
		assertEquals(0.25f, shadowOf(music()).getLeftVolume(), 0);
	}

	@Test
	public void tiltControlChoicesAreMarkedAndSaved() throws Exception {
		OptionLayer options = open();
		// Index n is the value stored under motor_conftrol by the handler ccschooseTiltControl
		// with that name.
		String[] choices = { "ACCELEROMETER", "ANALOG", "DIGITAL" };
		// Continue opens the chooser page and hides the main page; with nothing stored, the first
		// choice is marked.
		continueWithMarkersHidden(options);
		assertTrue(((CCLayer) field(options, "optionTiltControlsLayer")).getVisible());
		assertTrue(((a) field(options, "optionLayerSecondMenu")).isTouchEnabled());
		assertFalse(((CCLayer) field(options, "optionLayer")).getVisible());
		assertMarked(options, 0);

		for (int choice = 0; choice < 3; choice++) {
			press(options, "ccschooseTiltControl" + choices[choice]);
			// Stored as an Integer; assertEquals boxes choice to compare.
			assertEquals(choice, PrefsStore.getInstance().get("motor_conftrol", null));
			assertMarked(options, choice);
		}

		// ANALOG, index 1, is the last pick, and reopening must mark it from the stored value.
		press(options, "ccschooseTiltControlANALOG");
		press(options, "ccschooseTiltControlCloseButton");
		assertTrue(screen() instanceof MMenuLayer);
		options = open();
		continueWithMarkersHidden(options);
		assertMarked(options, 1);
	}

	/** The scene shows the chooser's markers hidden until continue is pressed. */
	private static void continueWithMarkersHidden(OptionLayer options) throws Exception {
		// Hiding all three first shows that continue itself marks the stored choice.
		for (int marker = 1; marker <= 3; marker++)
			((i) field(options, "chooseTiltControl_" + marker)).setVisible(false);
		press(options, "ccsoptionContinuesButton");
	}

	private static void assertMarked(OptionLayer options, int choice) throws Exception {
		for (int marker = 0; marker < 3; marker++)
			assertEquals(marker == choice, ((i) field(options, "chooseTiltControl_" + (marker + 1))).getVisible());
	}

	@Test
	public void calibrateMovesTheSliderWithTheTilt() throws Exception {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The calibrate page registers its listener only on a device with an accelerometer, so one
		// is added to the shadow sensor manager.
		shadowOf(sensors).addSensor(accelerometer);
		OptionLayer options = open();
		// Centred at x 200, y 100.
		i slider = place(options, "slider", 200, 100, 20, 20);

		press(options, "ccsoptionCalibrateButton");
		assertTrue(((CCLayer) field(options, "optionSetCenterLayer")).getVisible());
		assertTrue(((a) field(options, "optionSetCenterMenu")).isTouchEnabled());
		assertFalse(((CCLayer) field(options, "optionLayer")).getVisible());
		// Opposite tilts of the same size, y 4.9 and -4.9, must give the same x, 191.5; a y of
		// 200, far out of range, gives 30.
		float[][] tilts = { { 0, 4.9f, 8.5f }, { 0, -4.9f, 8.5f }, { 0, 200, 9.8f } };
		float[] expected = { 191.5f, 191.5f, 30 };
		for (int n = 0; n < 3; n++) {
			// Each event goes to every registered listener in turn.
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(tilts[n]).build());
			// A tolerance of 0.001 absorbs float rounding.
			assertEquals(expected[n], slider.getPosition().a, 0.001);
		}

		// Close returns to the main option page and must unregister the listener.
		press(options, "ccsoptionSetCenterCloseButton");
		assertTrue(((CCLayer) field(options, "optionLayer")).getVisible());
		assertFalse(((CCLayer) field(options, "optionSetCenterLayer")).getVisible());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		press(options, "ccsoptionCalibrateButton");
		// Calibrate registers the listener again on each opening.
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		// Done unregisters it too and returns to the main menu.
		press(options, "ccsoptionSetCenterDoneButton");
		assertTrue(screen() instanceof MMenuLayer);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
