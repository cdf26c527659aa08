/*
 * Holds one coin's position; set leaves rotate as it was.
 */
package com.bratetro.game.smartthief;

public class Coin {
	float x, y;
	int rotate;

	void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
