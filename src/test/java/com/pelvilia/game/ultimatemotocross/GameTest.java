/*
 * Base of the UI tests: each test launches GameActivity under Robolectric, so the main menu is
 * running, then drives the screens through reflection, calling button handlers by name, reading
 * and placing the node fields that BaseLayer filled, and feeding touches as GL points. Sound is
 * checked through Robolectric shadows of the players that SoundManager holds. The director, the
 * asset caches and SoundManager are static, so start may be called again within a test to relaunch
 * on a new activity that keeps the same preferences.
 */
package com.pelvilia.game.ultimatemotocross;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.pelvilia.game.ultimatemotocross.manager.SoundManager;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2d.e.c;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Starts the game as its launcher does; the helpers stand in for the scene, menus and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected GameActivity activity;

	@Before
	public void start() {
		// Robolectric's MediaPlayer needs media info for each source; this provider answers any
		// source with an empty one, so the menu music can be created and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup runs the activity through onCreate and on to resumed, so the director holds this
		// activity and the menu scene is running.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** The layer that the running scene shows. */
	@SuppressWarnings("unchecked")
	protected static <T> T screen() {
		// The first child is the layer SceneManager added; the cast is unchecked, so a wrong T
		// fails where the result is assigned.
		return (T) c.e().getRunningScene().getChildren().get(0);
	}

	/** Calls a button's handler by name, as the layer's menu does. */
	protected static void press(Object layer, String handler) throws Exception {
		// getMethod finds only a public method with exactly one Object parameter; the menu item
		// argument is null.
		layer.getClass().getMethod(handler, Object.class).invoke(layer, (Object) null);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the owner's own class, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** Places a layer's node as its scene would, centred on x, y in GL coordinates. */
	protected static <T extends CCNode> T place(Object layer, String name, float x, float y, float w, float h) throws Exception {
		T node = field(layer, name);
		// getBoundingBox centres the size on the position, so x 200 with w 200 gives a box from
		// 100 to 300.
		node.setPosition(x, y);
		node.setContentSize(new g(w, h));
		return node;
	}

	/** A touch at x, y in GL coordinates, handed on as the touch dispatcher would. */
	protected static void touch(CCLayer layer, float x, float y) {
		int height = c.e().b().getResources().getDisplayMetrics().heightPixels;
		// MotionEvent y counts down from the top, so y is flipped against the screen height; the
		// director's a(e) flips it back.
		layer.ccTouchesBegan(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, height - y, 0));
	}

	/** Each time the click, sound 7, has played. */
	protected static List<ShadowSoundPool.Playback> clicks() throws Exception {
		// Read from the current SoundManager, so after a relaunch only the new pool's clicks
		// count.
		return shadowOf((SoundPool) field(SoundManager.getInstance(), "pool")).getResourcePlaybacks(R.raw.sound7);
	}

	protected static float clickVolume() throws Exception {
		List<ShadowSoundPool.Playback> played = clicks();
		// The left volume of the latest click; throws when none has played.
		return played.get(played.size() - 1).leftVolume;
	}

	protected static MediaPlayer music() throws Exception {
		return field(SoundManager.getInstance(), "music");
	}
}
