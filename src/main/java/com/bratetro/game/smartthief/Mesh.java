/*
 * Holds a shape in direct, native-order NIO buffers and draws it as indexed triangles with the
 * fixed-function GL10 pipeline. Subclasses fill the vertex, index and texture-coordinate buffers
 * once. Each draw enables the client arrays, binds the texture if one exists, draws, then disables
 * what it enabled, so the next mesh starts from the same GL state. The texture is made lazily on
 * the first draw after loadBitmap, because GL calls need the renderer's thread and context.
 */
package com.bratetro.game.smartthief;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The drawable base: vertex, index and texture-coordinate buffers and one texture, drawn with
 * GL10. A bitmap handed to loadBitmap is kept until draw has a GL10 to make the texture with.
 */
public class Mesh {

	private FloatBuffer mVerticesBuffer = null;
	private ShortBuffer mIndicesBuffer = null;
	private FloatBuffer mTextureBuffer = null;
	private int mNumOfIndices = -1;
	/**
	 * -1 means no texture yet; draw skips texturing until loadGLTexture stores a real id.
	 */
	private int mTextureId = -1;
	private Bitmap mBitmap = null;

	public void draw(GL10 gl) {
		if (mBitmap != null)
			loadGLTexture(gl);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Three floats (x, y, z) per vertex; stride 0 means tightly packed.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		if (mTextureId != -1) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		if (mTextureId != -1) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
	}

	protected void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	protected void setIndices(short[] indices) {
		// Two bytes per short. Native order is needed because GL reads the buffer memory directly.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		// Rewinding after put makes GL read from the first index.
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	public void loadBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}

	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		// Dropping the bitmap stops later draws from uploading again; a new loadBitmap makes a
		// fresh texture id.
		mBitmap = null;
	}

	private static FloatBuffer floatBuffer(float[] values) {
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
