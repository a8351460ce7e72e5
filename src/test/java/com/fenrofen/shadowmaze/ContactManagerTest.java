/*
 * Runs a real Box2D world with no gravity to check that ContactManager counts only player–block
 * contacts and stays true until the last block leaves.
 */
package com.fenrofen.shadowmaze;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

public class ContactManagerTest {

	/**
	 * Builds a one-metre square with one fixture named by its user data; the shape is disposed
	 * once the fixture has been created from it.
	 */
	private static Body box(World world, BodyDef.BodyType type, String name) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		Body body = world.createBody(bodyDef);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(.5f, .5f);
		body.createFixture(shape, 1).setUserData(name);
		shape.dispose();
		return body;
	}

	@Test
	public void onlyThePlayerOnABlockCounts() {
		Box2D.init();
		World world = new World(new Vector2(0, 0), true);
		ContactManager cm = new ContactManager();
		world.setContactListener(cm);
		box(world, BodyDef.BodyType.DynamicBody, "player");
		// An unnamed static box overlapping the player must not count.
		box(world, BodyDef.BodyType.StaticBody, null);
		// Contacts begin only during a step, so each check follows one.
		world.step(1 / 60f, 6, 2);
		assertFalse(cm.getTouchBlock());
		// All boxes sit at the origin, so both blocks touch the player and the count reaches two;
		// moving one away leaves one, still true, and only moving the second brings it to zero.
		Body block = box(world, BodyDef.BodyType.KinematicBody, "block");
		Body other = box(world, BodyDef.BodyType.KinematicBody, "block");
		world.step(1 / 60f, 6, 2);
		assertTrue(cm.getTouchBlock());
		block.setTransform(20, 0, 0);
		world.step(1 / 60f, 6, 2);
		assertTrue(cm.getTouchBlock());
		other.setTransform(-20, 0, 0);
		world.step(1 / 60f, 6, 2);
		assertFalse(cm.getTouchBlock());
		world.dispose();
	}
}
