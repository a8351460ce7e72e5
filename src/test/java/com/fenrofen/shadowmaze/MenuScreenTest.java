/*
 * Drives the menu through the real game: what shows at start, the bulb, ads, leaderboard, rate,
 * back and play buttons, and a copy already bought. Each test starts from empty Preferences, finds
 * actors by label text or skin style, and checks the recorded service calls, the saved Preferences
 * and the pixel below the light.
 */
package com.fenrofen.shadowmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenrofen.shadowmaze.GameObjects.Block;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class MenuScreenTest extends GameTest {

	@Test
	public void startShowsTheMenuWithFallingRowsAndTheBanner() throws Exception {
		start();
		sleep(2.5f);
		assertNotNull(find("Shadow   Maze"));
		assertNotNull(find("High Score: 0"));
		for (String style : new String[] { "play", "ads", "leaderboard", "bulb", "rate" })
			assertNotNull(style, button(style));
		assertEquals(Arrays.asList("banner shown"), calls);
		ArrayList<Block> blocks = field(game.getScreen(), "blocks");
		// The test expects blocks in groups of eight, at least two groups after 2.5 seconds.
		assertTrue(blocks.size() >= 16 && blocks.size() % 8 == 0);
		for (Block block : blocks) {
			// Columns are .72 wide, so x divided by .72 gives the column; for example x 3.2 gives
			// 4.44, column 4, which must stay free of blocks on the menu.
			int column = (int) (block.getBody().getPosition().x / .72f);
			assertTrue(column != 4 && column != 5);
			assertTrue(block.getBody().getLinearVelocity().y < 0);
		}
	}

	@Test
	public void bulbMovesTheLightToTheNextColourAndWraps() throws Exception {
		start();
		sleep(1);
		assertFalse(red(light()));
		click(button("bulb"));
		assertEquals(1, prefs().getInteger("colorSelect"));
		assertTrue(red(light()));
		// From index 1, length minus one more presses wrap back to 0; with six colours that is
		// five presses, ending at 6 mod 6.
		for (int i = 0; i < game.getColors().length - 1; i++)
			click(button("bulb"));
		assertEquals(0, prefs().getInteger("colorSelect"));
		assertFalse(red(light()));
		// One press back to red before Play checks that the play screen shows the saved colour
		// too.
		click(button("bulb"));
		click(button("play"));
		sleep(2);
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertTrue(red(light()));
	}

	@Test
	public void adsButtonTurnsAdsOffAndOnAndPurchaseSavesNothing() throws Exception {
		start();
		Actor title = find("Shadow   Maze");
		click(button("ads"));
		click("Purchase");
		assertTrue(calls.contains("purchase"));
		assertFalse(prefs().getBoolean("keyd"));
		sleep(1);
		// A second after Purchase the menu group is back at y 0, while the Ads off dialog later
		// moves it to 1280, one screen height up.
		assertEquals(0, title.getParent().getY(), 0);
		click(button("ads"));
		click(button("exit"));
		sleep(1);
		assertNull(find("Ads off"));
		assertEquals(0, title.getParent().getY(), 0);
		click(button("ads"));
		sleep(.7f);
		assertEquals(1280, title.getParent().getY(), 0);
		calls.clear();
		click("Ads off");
		assertTrue(prefs().getBoolean("keyf"));
		assertEquals(Arrays.asList("banner hidden", "Ads can be turned back on if you wish"), calls);
		sleep(1);
		click(button("ads"));
		calls.clear();
		click("Ads on");
		assertFalse(prefs().getBoolean("keyf"));
		assertEquals(Arrays.asList("banner shown", "Thanks for your support"), calls);
	}

	@Test
	public void leaderboardOpensTheBoardTheGameOverScoreWentTo() throws Exception {
		start();
		click(button("play"));
		assertNotNull(await("High   Score", 15));
		back();
		click(button("leaderboard"));
		// The last call names the board opened; three from the end is the score submitted at game
		// over, and both ids must match.
		String opened = calls.get(calls.size() - 1).replace("leaderboard ", "");
		assertTrue(calls.get(calls.size() - 3).startsWith("submit " + opened + " "));
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		start();
		click(button("rate"));
		assertEquals("open https://play.google.com/store/apps/details?id=YOUR_APP_ID", calls.get(calls.size() - 1));
	}

	@Test
	public void backAsksToExitNoStaysAndYesQuits() throws Exception {
		start();
		Actor title = find("Shadow   Maze");
		back();
		click("No");
		sleep(1);
		assertNull(find("Exit application?"));
		assertEquals(0, title.getParent().getY(), 0);
		back();
		click("Yes");
		// Yes ends the application, so the render thread must finish.
		thread.join(10000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void playHidesTheBannerSpeedsTheBlocksAndOpensThePlayScreen() throws Exception {
		start();
		sleep(1.5f);
		// glGetError clears the flag it returns, so reading it here means the later check sees
		// only errors raised after Play.
		assertEquals(GL20.GL_NO_ERROR, glError());
		click(button("play"));
		assertEquals("banner hidden", calls.get(calls.size() - 1));
		ArrayList<Block> blocks = field(game.getScreen(), "blocks");
		// The speed-up to -14 is checked at once, before the screen changes.
		assertEquals(-14, blocks.get(0).getBody().getLinearVelocity().y, 0);
		sleep(1.5f);
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertEquals("the menu drew after it was disposed", GL20.GL_NO_ERROR, glError());
	}

	static int glError() throws Exception {
		return onRenderThread(new Callable<Integer>() {
			public Integer call() {
				return Gdx.gl.glGetError();
			}
		});
	}

	@Test
	public void purchasedGameShowsNoAdsAndNoDialog() throws Exception {
		start();
		// Billing here never sets keyd, so the test writes it directly and relaunches to have it
		// read.
		prefs().putBoolean("keyd", true).flush();
		exit();
		launch();
		click(button("ads"));
		sleep(.5f);
		assertNull(find("Ads off"));
		assertNull(find("Ads on"));
		// launch cleared calls, so the message is the only call: no banner and no dialog.
		assertEquals(Arrays.asList("Already purchased, thanks!"), calls);
	}
}
