/*
 * Checks the three-page how-to-play screen: the next and previous handlers turn pages so that
 * exactly one page is both visible and taking touches on its menu, and both done and close lead
 * back to the main menu.
 */
package com.pelvilia.game.ultimatemotocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvilia.game.ultimatemotocross.layers.HplayLayer;
import com.pelvilia.game.ultimatemotocross.layers.MMenuLayer;

import org.cocos2d.d.a;
import org.cocos2d.layers.CCLayer;
import org.junit.Test;

public class HowToPlayTest extends GameTest {

	/** A page shows when its layer is visible and its menu takes touches. */
	private static void assertPage(HplayLayer help, int page) throws Exception {
		String[][] pages = { { "howToPlayLayer", "howToPlayLayerMenu" },
				{ "howToPlaySecondLayer", "howToPlayLayerSecondMenu" },
				{ "howToPlayThreeLayer", "howToPlayLayerThreeMenu" } };
		for (int n = 0; n < 3; n++) {
			// Both must hold, so a visible page whose menu ignores touches counts as hidden.
			boolean shown = ((CCLayer) field(help, pages[n][0])).getVisible() && ((a) field(help, pages[n][1])).isTouchEnabled();
			assertEquals("page " + (n + 1), n + 1 == page, shown);
		}
	}

	@Test
	public void pagesTurnAndDoneOrCloseReturnToTheMenu() throws Exception {
		press(screen(), "ccshowToPlay");
		HplayLayer help = screen();
		// Two next presses from page 1 reach page 3.
		press(help, "ccsHplayNextButtom");
		press(help, "ccsHplaySecondMenuNextButton");
		assertPage(help, 3);
		press(help, "ccsHplayThreeMenuPreviowsButton");
		assertPage(help, 2);
		press(help, "ccsHplaySecondMenuPreviowsButton");
		assertPage(help, 1);

		press(help, "ccsHplayThreeMenuDoneButton");
		assertTrue(screen() instanceof MMenuLayer);
		// A new HplayLayer is built on each visit, so close is tried from page 1 of a fresh
		// screen.
		press(screen(), "ccshowToPlay");
		press(screen(), "ccsHplayCloseButton");
		assertTrue(screen() instanceof MMenuLayer);
	}
}
