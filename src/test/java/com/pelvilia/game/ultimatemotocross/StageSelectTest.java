/*
 * Checks stage select. The selector starts on the highest passed stage of the current map, or on
 * stage 1; a touch on a stage up to that one moves it there, and others are ignored. Start game
 * shows loading, stops touches and plays one click, then replaces the scene between 90 and 100 ms
 * later and leaves the chosen map and stage in SceneManager.
 */
package com.pelvilia.game.ultimatemotocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvilia.game.ultimatemotocross.layers.MMenuLayer;
import com.pelvilia.game.ultimatemotocross.layers.ResultShowLayer;
import com.pelvilia.game.ultimatemotocross.manager.PrefsStore;
import com.pelvilia.game.ultimatemotocross.manager.SceneManager;

import java.time.Duration;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCScene;
import org.junit.Test;

public class StageSelectTest extends GameTest {

	/** Opens stage select from the menu; stage n stands at x 60n, y 100, and the screen is entered with them placed. */
	private ResultShowLayer open() throws Exception {
		press(screen(), "ccsplay");
		ResultShowLayer stages = screen();
		// Stage n is centred at x 60n, so 60, 120 up to 360, each box 40 wide and tall.
		for (int n = 1; n <= 6; n++)
			place(stages, "map10" + n, 60 * n, 100, 40, 40);
		// switchScene entered the layer before these nodes were placed, so entering again lets the
		// selector settle on the placed stages.
		stages.onEnter();
		return stages;
	}

	@Test
	public void passedStagesCanBePickedAndStarted() throws Exception {
		// Map 2 with nothing stored: the selector starts on stage 1, x 60.
		SceneManager.currentMap = 2;
		ResultShowLayer stages = open();
		i selector = field(stages, "selectnumber");
		assertEquals(60, selector.getPosition().a, 0);
		press(stages, "ccscloseBg");
		assertTrue(screen() instanceof MMenuLayer);

		// Stage 3 passed on map 2, so stages 1 to 3 can be chosen and the selector starts on stage
		// 3, x 180.
		PrefsStore.getInstance().put(SceneManager.getInstance().getMapKey(2), 3);
		stages = open();
		selector = field(stages, "selectnumber");
		assertEquals(180, selector.getPosition().a, 0);
		// x 120, y 110 lies in stage 2's box, x 100 to 140 and y 80 to 120.
		touch(stages, 120, 110);
		assertEquals(120, selector.getPosition().a, 0);
		// x 300 is stage 5, beyond passed stage 3, so the selector stays.
		touch(stages, 300, 100);
		assertEquals(120, selector.getPosition().a, 0);

		int clicks = clicks().size();
		CCScene before = c.e().getRunningScene();
		press(stages, "ccsstartGame");
		assertTrue(((i) field(stages, "loading")).getVisible());
		assertFalse(stages.isTouchEnabled());
		assertEquals(clicks + 1, clicks().size());
		// Robolectric's main looper holds delayed work until time is advanced; 90 ms is too soon
		// for the scene change and the further 10 ms reaches it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90));
		assertSame(before, c.e().getRunningScene());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(c.e().getRunningScene().getChildren().isEmpty());
		// The map stays 2 and currentStage takes the selected stage, 2.
		assertEquals(2, SceneManager.currentMap);
		assertEquals(2, SceneManager.currentStage);
	}
}
