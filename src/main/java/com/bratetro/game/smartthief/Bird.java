/*
 * Holds one bird's position, velocity and image index, all filled in by set.
 */
package com.bratetro.game.smartthief;

public class Bird {
	float x, y, vx, vy;
	int img;

	void set(float x, float y, float vx, float vy, int img) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.img = img;
	}
}
