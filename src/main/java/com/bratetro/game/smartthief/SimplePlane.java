/*
 * Builds a textured quad of two triangles on Mesh and draws it either moved or moved and rotated,
 * with the GL matrix pushed and popped around each draw.
 */
package com.bratetro.game.smartthief;

import javax.microedition.khronos.opengles.GL10;

/**
 * A width x height plane scaled by (sx, sy) and centred on the origin, in world units where the
 * screen spans -1 to 1 on both axes.
 */
public class SimplePlane extends Mesh {

	private final float width, height;

	public SimplePlane(float width, float height, float sx, float sy) {
		this.width = width * sx;
		this.height = height * sy;
		float x = this.width / 2, y = this.height / 2;
		// Corners go bottom-left, bottom-right, top-left, top-right. For example, width 0.4 with
		// sx 0.5 gives x from -0.1 to 0.1.
		setVertices(new float[] { -x, -y, 0, x, -y, 0, -x, y, 0, x, y, 0 });
		setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
		// v is 1 at the bottom corners and 0 at the top, so a bitmap uploaded top row first shows
		// upright.
		setTextureCoordinates(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	public float width() {
		return width;
	}

	public float Hieght() {
		return height;
	}

	public void drawPos(GL10 gl, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawRotet(GL10 gl, float angle, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		// Rotating after translating turns the plane about its own centre, in degrees
		// counter-clockwise about z.
		gl.glRotatef(angle, 0, 0, 1);
		draw(gl);
		gl.glPopMatrix();
	}
}
