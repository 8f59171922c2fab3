/*
 * Listens to the Box2D world's contact callbacks, which fire during a world step. Any contact with
 * a fixture tagged "foot" moves a counter up on begin and down on end. A fixture tagged "crystal"
 * only adds its body to a pending list, because bodies cannot be destroyed while the world is
 * stepping.
 */
package com.dralenia.ba.handlers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Array;

/**
 * Counts the blocks under the player's foot sensor and queues the crystals the player touched.
 * GameScreen destroys the queued bodies after the world step.
 */
public class ContactHandler implements ContactListener {
	/**
	 * This is a count rather than a flag. A foot touching two blocks and leaving one still counts
	 * 1, so the player stays grounded.
	 */
	private int numFootContacts;
	private Array<Body> bodiesToRemove = new Array<Body>();

	@Override
	public void beginContact(Contact contact) {
		Fixture fa = contact.getFixtureA();
		Fixture fb = contact.getFixtureB();
		// If both fixtures are tagged "foot", the counter still rises only once, matching the
		// single decrement in endContact.
		if ("foot".equals(fa.getUserData()) || "foot".equals(fb.getUserData())) {
			numFootContacts++;
		}
		if ("crystal".equals(fa.getUserData())) {
			queue(fa.getBody());
		}
		if ("crystal".equals(fb.getUserData())) {
			queue(fb.getBody());
		}
	}

	private void queue(Body body) {
		// The identity check keeps one entry per body. A crystal reported by two contacts before
		// removal is listed once, so it is not destroyed twice.
		if (!bodiesToRemove.contains(body, true)) {
			bodiesToRemove.add(body);
		}
	}

	@Override
	public void endContact(Contact contact) {
		if ("foot".equals(contact.getFixtureA().getUserData()) || "foot".equals(contact.getFixtureB().getUserData())) {
			numFootContacts--;
		}
	}

	public boolean isPlayerOnGround() {
		return numFootContacts > 0;
	}

	/**
	 * Returns the list itself, not a copy. Whatever the caller clears after destroying the bodies
	 * is gone from here too.
	 */
	public Array<Body> getBodiesToRemove() {
		return bodiesToRemove;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
