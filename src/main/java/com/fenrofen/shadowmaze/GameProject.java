/*
 * Builds the resources the screens share when the application starts, then opens the menu. The
 * launcher's ActionResolver is kept in a static field from construction, and create sets the
 * static DataManager.dm, so both can be reached from any screen only after those points. Screens
 * read the batch, fonts, skin, colours and cameras through the getters. The pixel camera spans
 * 720x1280 and the Box2D camera 7.2x12.8, so a point maps between them by a factor of 100.
 */
package com.fenrofen.shadowmaze;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Holds what the screens share: the batch, the fonts, the skin, the light colours and the two
 * cameras, one in pixels for the 720x1280 screen and one in metres (100 pixels a metre) for Box2D
 * and the lights.
 */
public class GameProject extends Game {

	public static ActionResolver actionResolver;

	private SpriteBatch batch;
	private BitmapFont font;
	private BitmapFont fontLarge;
	private Skin skin;
	private Color[] colors;
	private OrthographicCamera cam;
	private OrthographicCamera b2dcam;

	public GameProject(ActionResolver actionResolver) {
		GameProject.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		// Created first, so saved data is readable before the menu screen is built at the end of
		// create.
		DataManager.dm = new DataManager();
		batch = new SpriteBatch();
		font = new BitmapFont();
		font.getData().setScale(2.5f);
		fontLarge = new BitmapFont();
		fontLarge.getData().setScale(6);

		skin = new Skin();
		// The font is registered as default-font before load, so the JSON styles can refer to it
		// by that name.
		skin.add("default-font", font);
		// The atlas regions are added before load as well, so the styles in the JSON can name
		// their drawables.
		skin.addRegions(new TextureAtlas(Gdx.files.internal("uiskin.atlas")));
		skin.load(Gdx.files.internal("uiskin.json"));

		colors = new Color[] { new Color(1, 1, 1, .8f), new Color(1, 0, 0, .8f), new Color(0, 1, 0, .8f),
				new Color(0, 0, 1, .8f), new Color(1, 1, 0, .8f), new Color(1, 0, 1, .8f) };

		cam = new OrthographicCamera();
		cam.setToOrtho(false, 720, 1280);
		b2dcam = new OrthographicCamera();
		b2dcam.setToOrtho(false, 7.2f, 12.8f);

		// Catching BACK keeps the platform from handling the key itself, so screens receive it as
		// an ordinary key event.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		setScreen(new MenuScreen(this));
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public BitmapFont getFont() {
		return font;
	}

	public BitmapFont getFontLarge() {
		return fontLarge;
	}

	public Skin getSkin() {
		return skin;
	}

	public Color[] getColors() {
		return colors;
	}

	public OrthographicCamera getCamera() {
		return cam;
	}

	public OrthographicCamera getb2dcam() {
		return b2dcam;
	}
}
