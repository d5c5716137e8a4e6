/*
 * Checks the main menu: its looping music at start, each button opening its screen with exactly
 * one click, each screen's sprite sheet and texture loaded on entry and dropped on return, and the
 * intents that more games, rate and share send.
 */
package com.pelvilia.game.ultimatemotocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelvilia.game.ultimatemotocross.layers.HplayLayer;
import com.pelvilia.game.ultimatemotocross.layers.MMenuLayer;
import com.pelvilia.game.ultimatemotocross.layers.OptionLayer;
import com.pelvilia.game.ultimatemotocross.layers.ResultShowLayer;
import com.pelvilia.game.ultimatemotocross.manager.SceneManager;
import com.pelvilia.game.ultimatemotocross.util.GameConfig;

import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void startShowsMenuWithItsMusic() throws Exception {
		// Prints the starting state to the test output.
		System.out.println("The running scene shows " + screen().getClass().getSimpleName()
				+ "; music playing: " + music().isPlaying());
		assertTrue(screen() instanceof MMenuLayer);
		assertTrue(music().isPlaying() && music().isLooping());
		// The menu music is sound 10, resolved by SoundManager to the resource sound10.
		assertEquals(R.raw.sound10, shadowOf(music()).getSourceResId());
	}

	@Test
	public void menuButtonsOpenTheirScreensWithTheClick() throws Exception {
		// Play and practice both lead to stage select.
		Object[][] buttons = { { "ccsplay", ResultShowLayer.class }, { "ccspractice", ResultShowLayer.class },
				{ "ccsoptions", OptionLayer.class }, { "ccshowToPlay", HplayLayer.class } };
		for (Object[] button : buttons) {
			// A fresh menu each round, so every press starts from the same screen.
			SceneManager.getInstance().switchScene(0);
			int clicks = clicks().size();
			press(screen(), (String) button[0]);
			assertEquals(button[1], screen().getClass());
			// Exactly one more playback of sound 7.
			assertEquals(clicks + 1, clicks().size());
		}
	}

	@Test
	public void leavingAScreenDropsItsSheetAndTexture() {
		// Screens 3, 4 and 5 pair in order with these sheet names.
		String[] sheets = { "citymotohowplay", "citymotooption", "citymotoshowland" };
		for (int n = 0; n < 3; n++) {
			SceneManager.getInstance().switchScene(3 + n);
			// k.a(String) loads the texture with its sheet, so a screen's plist and png come and
			// go together, and the menu's own pair must already be gone.
			assertTrue(k.a().contains(sheets[n] + ".plist") && m.a().contains(sheets[n] + ".png"));
			assertFalse(k.a().contains("citymotomenu.plist") || m.a().contains("citymotomenu.png"));
			// Back on the menu, the screen's pair must be gone from both caches.
			SceneManager.getInstance().switchScene(0);
			assertFalse(k.a().contains(sheets[n] + ".plist") || m.a().contains(sheets[n] + ".png"));
		}
	}

	@Test
	public void moreGamesOpensTheUrl() throws Exception {
		press(screen(), "ccsmoregame");
		// Robolectric records started activities rather than opening them; getNextStartedActivity
		// takes the oldest record.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(GameConfig.moreGamesUrl, intent.getDataString());
	}

	@Test
	public void rateOpensTheMarketOrElseMoreGames() throws Exception {
		press(screen(), "ccsrateing");
		assertEquals(GameConfig.rateUrl, shadowOf(activity).getNextStartedActivity().getDataString());

		// A device with no market app, only a browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		// The browser takes https view intents, which the more games link is.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		press(screen(), "ccsrateing");
		assertEquals(GameConfig.moreGamesUrl, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOffersTheTextInAChooser() throws Exception {
		press(screen(), "ccsshare");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getTitle(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the subject's presence is checked; the text must contain market.
		assertTrue(send.hasExtra(Intent.EXTRA_SUBJECT) && send.getStringExtra(Intent.EXTRA_TEXT).contains("market"));
	}
}
