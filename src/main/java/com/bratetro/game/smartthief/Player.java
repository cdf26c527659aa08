/*
 * Holds the runner's position, vertical speed and jump flags; set fills only position and speed.
 */
package com.bratetro.game.smartthief;

/** The runner: Onair is 0 on the ground, 1 jumping, 2 and 3 the low pose from the ground and in the air. */
public class Player {
	float x, y, vy;
	int Onair;
	boolean OnDoubleair;

	void set(float x, float y, float vy) {
		this.x = x;
		this.y = y;
		this.vy = vy;
	}
}
