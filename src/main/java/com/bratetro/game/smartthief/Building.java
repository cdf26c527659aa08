/*
 * Holds one backdrop strip's position and frame, refilled in place by set.
 */
package com.bratetro.game.smartthief;

/** A scrolling strip of the backdrop; img picks its frame. */
public class Building {
	float x, y;
	int img;

	void set(float x, float y, int img) {
		this.x = x;
		this.y = y;
		this.img = img;
	}
}
