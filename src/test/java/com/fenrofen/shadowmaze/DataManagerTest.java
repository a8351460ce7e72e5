/*
 * Plays a game to its end after picking a light colour and turning ads off, then relaunches on the
 * same Preferences to check that the best score, the red light and the ads-off choice all return.
 */
package com.fenrofen.shadowmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

public class DataManagerTest extends GameTest {

	@Test
	public void bestScoreColourAndAdsOffSurviveARestart() throws Exception {
		start();
		click(button("bulb"));
		click(button("ads"));
		click("Ads off");
		sleep(1);
		click(button("play"));
		assertNotNull(await("High   Score", 15));
		int best = prefs().getInteger("highScore");
		exit();
		launch();
		assertNotNull(find("High Score: " + best));
		// With ads off the relaunch records no banner call.
		assertEquals(Collections.emptyList(), calls);
		sleep(1);
		assertTrue(red(light()));
		click(button("ads"));
		assertNotNull(find("Ads on"));
	}
}
