/*
 * Base type that pairs a Box2D body with a texture; update and render are empty defaults that
 * subclasses override.
 */
package com.fenrofen.shadowmaze.GameObjects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class GameObject {

	protected Body body;
	protected Texture image;

	public void update(float delta) {

	}

	public void render(SpriteBatch batch) {

	}

	public Body getBody() {
		return body;
	}
}
