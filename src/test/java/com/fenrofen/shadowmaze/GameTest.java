package com.fenrofen.shadowmaze;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.ScreenUtils;

import org.junit.After;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the real game in a 360x640 window on a thread of its own, with its Preferences in
 * target/test-prefs, and drives it as a player does: touches and BACK through the input processor,
 * tilt through the accelerometer. The phone's services are recorded in calls, one entry per call.
 */
public abstract class GameTest {

	/**
	 * Kept apart from a player's own Preferences. start empties it so that a game begins with no
	 * saved data.
	 */
	static final File PREFS = new File("target/test-prefs");
	/**
	 * Synchronized because the render thread adds entries while the test thread reads and clears
	 * them.
	 */
	static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile because the test thread writes it and the render thread reads it through the
	 * accelerometer override.
	 */
	static volatile float tiltX, tiltY;
	static GameProject game;
	static Thread thread;

	static final ActionResolver resolver = new ActionResolver() {
		public void showBannerAd() { calls.add("banner shown"); }
		public void hideBannerAd() { calls.add("banner hidden"); }
		public void displayMessage(String message) { calls.add(message); }
		public void purchaseAdFreeVersion() { calls.add("purchase"); }
		public void getLeaderboardGPGS(String id) { calls.add("leaderboard " + id); }
		public void submitScoreGPGS(String id, int score) { calls.add("submit " + id + " " + score); }
		public void showOrLoadInterstital(int showOrLoad) { calls.add("interstitial " + showOrLoad); }
	};

	/** Starts the game with no saved data. */
	static void start() throws Exception {
		File[] files = PREFS.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
		launch();
	}

	/** Starts the game with the data saved so far. */
	static void launch() throws Exception {
		calls.clear();
		tiltX = tiltY = 0;
		// Static, so without this reset it would carry the ad count over from an earlier launch in
		// the same JVM.
		PlayScreen.AD_COUNT = 0;
		final CountDownLatch created = new CountDownLatch(1);
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(360, 640);
		config.setPreferencesConfig(PREFS.getAbsolutePath(), Files.FileType.Absolute);
		config.disableAudio(true);
		game = new GameProject(resolver) {
			@Override
			public void create() {
				super.create();
				// Replaced after super.create, so opening the store link is recorded in calls
				// instead of opening a browser.
				Gdx.net = new Lwjgl3Net(config) {
					@Override
					public boolean openURI(String URI) {
						calls.add("open " + URI);
						return true;
					}
				};
				// Counted down only once the hook is in place, so launch returns with it ready. If
				// create throws, the latch stays at 1 and the wait below fails.
				created.countDown();
			}
		};
		// The Lwjgl3Application constructor runs the whole game loop and returns only on exit, so
		// it needs a thread of its own.
		thread = new Thread(new Runnable() {
			public void run() {
				new Lwjgl3Application(game, config) {
					@Override
					public Lwjgl3Input createInput(Lwjgl3Window window) {
						return new DefaultLwjgl3Input(window) {
							@Override
							public float getAccelerometerX() { return tiltX; }
							@Override
							public float getAccelerometerY() { return tiltY; }
						};
					}
				};
			}
		});
		thread.start();
		assertTrue("the game did not start", created.await(20, TimeUnit.SECONDS));
	}

	@After
	public void exit() throws Exception {
		// A test that already quit the game, as Yes on the exit dialog does, leaves a thread that
		// is no longer alive.
		if (thread != null && thread.isAlive()) {
			Gdx.app.exit();
			// Waits up to 10 seconds for the loop to end before the next launch.
			thread.join(10000);
		}
	}

	/** Runs the task on the render thread, between two frames. */
	static <T> T onRenderThread(Callable<T> task) throws Exception {
		// A task posted to a stopped game would never run, and get would only fail after its
		// 10-second timeout.
		assertTrue("the game is not running", thread.isAlive());
		FutureTask<T> future = new FutureTask<T>(task);
		Gdx.app.postRunnable(future);
		// Scene2d and GL calls must run on the render thread. An exception from the task comes
		// back wrapped in an ExecutionException.
		return future.get(10, TimeUnit.SECONDS);
	}

	static void sleep(float seconds) throws InterruptedException {
		Thread.sleep((long) (seconds * 1000));
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("ShadowMaze");
	}

	static Stage stage() {
		// Relies on each screen setting an InputMultiplexer whose first processor is its Stage.
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
	}

	/** The label or button on the screen that shows this text, or null. */
	static Actor find(final String text) throws Exception {
		return onRenderThread(new Callable<Actor>() {
			public Actor call() {
				return find(stage().getRoot(), text, null);
			}
		});
	}

	/** The button of this skin style on the screen, or null. */
	static TextButton button(final String style) throws Exception {
		return (TextButton) onRenderThread(new Callable<Actor>() {
			public Actor call() {
				return find(stage().getRoot(), null, game.getSkin().get(style, TextButton.TextButtonStyle.class));
			}
		});
	}

	/**
	 * Matches a Label or TextButton by exact text, or a TextButton by identical style. A null text
	 * or style matches nothing. The search is depth-first, so the first match in child order wins.
	 */
	private static Actor find(Actor actor, String text, Object style) {
		if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
				|| actor instanceof TextButton && (((TextButton) actor).getText().toString().equals(text)
						|| ((TextButton) actor).getStyle() == style))
			return actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child, text, style);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Waits up to the given seconds for this text to show. */
	static Actor await(String text, float seconds) throws Exception {
		// Polls every 0.1 s, so 15 seconds gives at most 150 tries.
		for (int i = 0; i < seconds * 10 && find(text) == null; i++)
			sleep(.1f);
		return find(text);
	}

	static void click(String text) throws Exception {
		Actor actor = find(text);
		assertNotNull("no " + text + " on the screen", actor);
		click(actor);
	}

	static void click(final Actor actor) throws Exception {
		onRenderThread(new Callable<Void>() {
			public Void call() {
				// Aims at the actor's centre, converted to screen pixels with y pointing down, as
				// a real touch arrives.
				Vector2 point = stage().stageToScreenCoordinates(
						actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
				// A down followed by an up at the same point makes a click for scene2d's
				// listeners.
				Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
				Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
				return null;
			}
		});
	}

	static void back() throws Exception {
		onRenderThread(new Callable<Void>() {
			public Void call() {
				Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
				return null;
			}
		});
	}

	/** The colour a frame shows straight below the centre of the screen, where the light shines. */
	static byte[] light() throws Exception {
		return onRenderThread(new Callable<byte[]>() {
			public byte[] call() {
				// Renders a frame first, so the pixel read reflects the current state.
				game.render();
				// Reads row 480 of 1280 counted from the bottom, scaled to the back buffer. On a
				// 640-pixel-high buffer that is row 240.
				return ScreenUtils.getFrameBufferPixels(Gdx.graphics.getBackBufferWidth() / 2,
						Gdx.graphics.getBackBufferHeight() * 480 / 1280, 1, 1, false);
			}
		});
	}

	static boolean red(byte[] pixel) {
		// Red means R is above 40 and both G and B are under a third of R. For example, 200,50,50
		// passes and 200,70,50 does not.
		return (pixel[0] & 0xff) > 40 && (pixel[1] & 0xff) * 3 < (pixel[0] & 0xff) && (pixel[2] & 0xff) * 3 < (pixel[0] & 0xff);
	}

	/** A private field of the game's code, as a player would see it on the screen. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, so a field declared in a
		// superclass is not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
