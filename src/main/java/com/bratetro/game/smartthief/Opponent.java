/*
 * Holds one obstacle's position, art index and type, all filled in by set.
 */
package com.bratetro.game.smartthief;

/** An obstacle: imgNo picks its art, OppId its type (0 low, 1 raised, 2 two stacked). */
public class Opponent {
	float x, y;
	int imgNo, OppId;

	void set(float x, float y, int imgNo, int OppId) {
		this.x = x;
		this.y = y;
		this.imgNo = imgNo;
		this.OppId = OppId;
	}
}
