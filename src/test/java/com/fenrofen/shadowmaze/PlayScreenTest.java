/*
 * Plays real games on the play screen, driving tilt, pause, replay, home and back, and reads
 * private fields such as score, player, blocks and stage by reflection. Two tests call addObs,
 * addSideObs and spawnObjects directly on the render thread, so row layout and spawn direction are
 * checked without waiting on time. The ad counting tests rely on launch resetting
 * PlayScreen.AD_COUNT to 0 before each game.
 */
package com.fenrofen.shadowmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenrofen.shadowmaze.GameObjects.Block;
import com.fenrofen.shadowmaze.GameObjects.Player;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class PlayScreenTest extends GameTest {

	/** Presses Play on the menu and waits for the play screen. */
	static PlayScreen play() throws Exception {
		click(button("play"));
		// Waits up to three seconds in .1 second steps; if the screen never changes the cast
		// fails.
		for (int i = 0; i < 30 && !(game.getScreen() instanceof PlayScreen); i++)
			sleep(.1f);
		return (PlayScreen) game.getScreen();
	}

	static float score() throws Exception {
		return GameTest.<Float>field(game.getScreen(), "score");
	}

	@Test
	public void scoreCountsSecondsAndTiltRollsTheBallToTheWall() throws Exception {
		start();
		PlayScreen screen = play();
		// The expected rest point is the right edge less .01 and .25, 7.2 - .26 = 6.94, and y .26
		// near the bottom, so this tilt must roll the ball right and down.
		tiltX = -3;
		tiltY = 3;
		sleep(2.5f);
		// After 2.5 seconds the shown score must read 2, whole seconds only.
		assertNotNull(find("2"));
		Body ball = GameTest.<Player>field(screen, "player").getBody();
		assertEquals(7.2f - .01f - .25f, ball.getPosition().x, .02f);
		assertEquals(.01f + .25f, ball.getPosition().y, .02f);
	}

	@Test
	public void everyFifthBoardLoadsAnAdThatShowsOnLeavingAndTheCountStartsOver() throws Exception {
		start();
		play();
		// Board 1 is the first play and each pause and replay starts the next. Board 5 warns and
		// loads an ad (0), board 6 shows it (1), boards 7 to 9 record nothing and board 10 loads
		// again, so the count starts over every five boards.
		for (int board = 2; board <= 10; board++) {
			click(button("pause"));
			calls.clear();
			click(button("replay"));
			if (board == 5)
				assertEquals(Arrays.asList("An ad will appear after this game", "interstitial 0"), calls);
			else if (board == 6)
				assertEquals(Arrays.asList("interstitial 1"), calls);
			else if (board < 10)
				assertEquals(Collections.emptyList(), calls);
		}
		assertEquals(Arrays.asList("An ad will appear after this game", "interstitial 0"), calls);
	}

	@Test
	public void adsTurnedOffCountNoBoards() throws Exception {
		start();
		prefs().putBoolean("keyf", true).flush();
		play();
		for (int board = 2; board <= 6; board++) {
			click(button("pause"));
			click(button("replay"));
		}
		click(button("pause"));
		click(button("home"));
		// With keyf set, six boards and the way home record no ad warning and no interstitial
		// call.
		assertFalse(calls.toString().contains("ad will appear") || calls.toString().contains("interstitial"));
	}

	@Test
	public void touchingABlockEndsTheGameAndSavesTheNewBest() throws Exception {
		start();
		play();
		// No tilt is given, so the ball stays put until blocks reach it; the High Score title
		// within 15 seconds means a new best was set and saved.
		assertNotNull(await("High   Score", 15));
		int best = prefs().getInteger("highScore");
		assertTrue(best >= 3);
		assertNotNull(find("" + best));
		assertNotNull(find("Current High Score: " + best));
		assertTrue(calls.contains("submit LEADERBOARD_ID " + best));
		sleep(1);
		// After game over the red channel below the centre is under 10, so the light no longer
		// shows there.
		assertTrue((light()[0] & 0xff) < 10);
	}

	@Test
	public void scoreBelowTheBestLeavesItAndShowsScore() throws Exception {
		start();
		// A saved best of 1000 cannot be beaten in 15 seconds, so the title must be plain Score
		// and nothing may be submitted.
		prefs().putInteger("highScore", 1000).flush();
		click(button("play"));
		assertNotNull(await("Score", 15));
		assertEquals(1000, prefs().getInteger("highScore"));
		assertNotNull(find("Current High Score: 1000"));
		assertFalse(calls.toString().contains("submit"));
	}

	@Test
	public void pauseFreezesTheGameAndResumeGoesOn() throws Exception {
		start();
		play();
		sleep(.5f);
		click(button("pause"));
		float paused = score();
		assertNotNull(find("Pause"));
		assertNotNull(find("Current Score: " + (int) paused));
		sleep(1);
		// A zero tolerance proves the score did not move at all while paused.
		assertEquals(paused, score(), 0);
		click(button("play"));
		sleep(1.6f);
		// Only .3 of the 1.6 seconds must be gained, leaving room for any delay before play goes
		// on.
		assertTrue(score() > paused + .3f);
		assertNull(find("Pause"));
		// BACK during play must pause just as the pause button does.
		back();
		assertNotNull(find("Pause"));
		paused = score();
		sleep(.5f);
		assertEquals(paused, score(), 0);
	}

	@Test
	public void retryStartsANewGame() throws Exception {
		start();
		PlayScreen screen = play();
		sleep(1.5f);
		click(button("pause"));
		click(button("replay"));
		// Replay must build a new PlayScreen rather than reset the old one, and its score starts
		// again below 1.
		assertNotSame(screen, game.getScreen());
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertTrue(score() < 1);
	}

	@Test
	public void homeAndBackAfterGameOverReturnToTheMenu() throws Exception {
		start();
		play();
		click(button("pause"));
		click(button("home"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		click(button("play"));
		assertNotNull(await("High   Score", 15));
		PlayScreen over = (PlayScreen) game.getScreen();
		back();
		assertTrue(game.getScreen() instanceof MenuScreen);
		// The finished screen's stage having no actors left is what this test takes as proof that
		// it was disposed.
		assertFalse("the play screen was not disposed", GameTest.<Stage>field(over, "stage").getRoot().hasChildren());
		assertNotNull(find("Shadow   Maze"));
	}

	@Test
	public void rowsLeaveTwoNeighbouringCellsAndColumnsAtMostFour() throws Exception {
		start();
		final PlayScreen screen = play();
		onRenderThread(new Callable<Void>() {
			public Void call() throws Exception {
				ArrayList<Block> blocks = field(screen, "blocks");
				for (int i = 0; i < 200; i++) {
					// The first 100 calls build rows of 10 cells across x; the next 100 build side
					// columns of 18 cells along y, since 12.8 / .72 is 17.78, giving cells 0 to
					// 17.
					boolean row = i < 100;
					int before = blocks.size();
					if (row)
						screen.addObs(i % 2);
					else
						screen.addSideObs(i % 2);
					List<Integer> missing = new ArrayList<Integer>();
					for (int cell = 0; cell < (row ? 10 : 18); cell++)
						missing.add(cell);
					for (Block block : blocks.subList(before, blocks.size())) {
						Vector2 position = block.getBody().getPosition();
						// Each new block clears the cell its centre falls in; the cast to Integer
						// makes remove take the value, not an index.
						missing.remove((Integer) (int) ((row ? position.x : position.y) / .72f));
					}
					// A row must leave exactly two free cells and a side column two to four, and
					// every free cell needs a free neighbour; for example free cells 3 and 4 pass,
					// while 3 and 6 fail.
					assertTrue(missing.toString(), row ? missing.size() == 2 : missing.size() >= 2 && missing.size() <= 4);
					for (int cell : missing)
						assertTrue(missing.toString(), missing.contains(cell - 1) || missing.contains(cell + 1));
				}
				return null;
			}
		});
	}

	@Test
	public void rowsComeFromTheTopThenFromAnySideEvery10Seconds() throws Exception {
		start();
		final PlayScreen screen = play();
		Set<Vector2> sides = onRenderThread(new Callable<Set<Vector2>>() {
			public Set<Vector2> call() throws Exception {
				ArrayList<Block> blocks = field(screen, "blocks");
				// spawnObjects is private, so reflection calls it with a chosen float argument.
				Method spawnObjects = PlayScreen.class.getDeclaredMethod("spawnObjects", float.class);
				spawnObjects.setAccessible(true);
				// With the argument 2.1 the first spawned row must move straight down at speed 3.
				spawnObjects.invoke(screen, 2.1f);
				assertEquals(new Vector2(0, -3), blocks.get(0).getBody().getLinearVelocity());
				Set<Vector2> sides = new HashSet<Vector2>();
				for (int i = 0; i < 40 && sides.size() < 2; i++) {
					int before = blocks.size();
					// Passing 10.5 must add no blocks; passing 3.6 then adds a row, and within 40
					// tries at least two different directions must appear, all along an axis at
					// speed 3.
					spawnObjects.invoke(screen, 10.5f);
					assertEquals(before, blocks.size());
					spawnObjects.invoke(screen, 3.6f);
					// The velocity is copied because libGDX's getLinearVelocity returns one shared
					// vector that the next call overwrites.
					sides.add(blocks.get(blocks.size() - 1).getBody().getLinearVelocity().cpy());
				}
				return sides;
			}
		});
		assertEquals(2, sides.size());
		assertTrue(sides.toString(), Arrays.asList(new Vector2(0, -3), new Vector2(0, 3), new Vector2(3, 0),
				new Vector2(-3, 0)).containsAll(sides));
	}
}
