package com.fenrofen.shadowmaze;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the saved data in the game's Preferences, flushed on each change. keyd is set once the
 * ad-free version is bought, keyf while ads are turned off for free.
 */
public class DataManager {

	/**
	 * Set in GameProject.create and null before it.
	 */
	public static DataManager dm;

	private Preferences prefs;

	public DataManager() {
		// The tests read the same Preferences name through Gdx.app.getPreferences, so both must
		// change together.
		prefs = Gdx.app.getPreferences("ShadowMaze");
	}

	public int getHighScore() {
		return prefs.getInteger("highScore", 0);
	}

	public void setHighScore(int highScore) {
		prefs.putInteger("highScore", highScore);
		prefs.flush();
	}

	public int getColorSelect() {
		return prefs.getInteger("colorSelect", 0);
	}

	public void setColorSelect(int colorSelect) {
		prefs.putInteger("colorSelect", colorSelect);
		prefs.flush();
	}

	/**
	 * Only read here; no method in this class writes keyd.
	 */
	public boolean getKeyd() {
		return prefs.getBoolean("keyd", false);
	}

	public boolean getKeyf() {
		return prefs.getBoolean("keyf", false);
	}

	public void setKeyf(boolean keyf) {
		prefs.putBoolean("keyf", keyf);
		prefs.flush();
	}
}
