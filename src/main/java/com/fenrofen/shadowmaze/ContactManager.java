/*
 * Tracks whether the player touches any block by counting Box2D contacts: beginContact adds one
 * for each player–block pair that starts touching, and endContact takes one away when that pair
 * separates. Fixtures with any other user data, null included, are ignored.
 */
package com.fenrofen.shadowmaze;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Counts the contacts between the fixture named "player" and those named "block".
 */
public class ContactManager implements ContactListener {

	private int touchBlock;

	@Override
	public void beginContact(Contact contact) {
		if (isPlayerOnBlock(contact))
			touchBlock++;
	}

	@Override
	public void endContact(Contact contact) {
		if (isPlayerOnBlock(contact))
			touchBlock--;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	private boolean isPlayerOnBlock(Contact contact) {
		Object a = contact.getFixtureA().getUserData();
		Object b = contact.getFixtureB().getUserData();
		// Calling equals on the constants makes null user data give false, and both orders are
		// checked because either fixture of the pair may be A.
		return ("player".equals(a) && "block".equals(b)) || ("block".equals(a) && "player".equals(b));
	}

	/**
	 * A count rather than a flag keeps this true while the player still touches a second block
	 * after leaving the first.
	 */
	public boolean getTouchBlock() {
		return touchBlock > 0;
	}
}
