/*
 * Wraps a Box2D body in a game object whose update and render do nothing.
 */
package com.fenrofen.shadowmaze.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class Block extends GameObject {

	public Block(Body body) {
		this.body = body;
	}

	public void update(float delta) {

	}

	public void render(SpriteBatch batch) {

	}
}
