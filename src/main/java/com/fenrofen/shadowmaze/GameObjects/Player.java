/*
 * Moves a Box2D body by device tilt and draws its texture there.
 */
package com.fenrofen.shadowmaze.GameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class Player extends GameObject {

	public Player(Body body) {
		this.body = body;
		image = new Texture(Gdx.files.internal("player.png"));
	}

	public void update(float delta) {
		// Tilt is negated and doubled: an accelerometer X of 1 gives an x velocity of -2.
		body.setLinearVelocity(-Gdx.input.getAccelerometerX() * 2f, -Gdx.input.getAccelerometerY() * 2f);
	}

	public void render(SpriteBatch batch) {
		// Scaled by 100 and offset by half the image: x 1.5 with width 32 draws at 134.
		batch.draw(image, body.getPosition().x * 100 - image.getWidth() / 2, body.getPosition().y * 100 - image.getHeight() / 2);
	}
}
