/*
 * Plays the host around Start for tests: Robolectric builds the activity, FakeGL's gl is handed to
 * the renderer callbacks, and world points are turned into pixel touches. Every created
 * MediaPlayer's data source goes through the media info provider, so played and music can check
 * what M made.
 */
package com.bratetro.game.smartthief;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.FakeGL;

/**
 * Does the host's part: starts Start as a launcher would and plays the GL thread, onSurfaceCreated,
 * onSurfaceChanged, then onDrawFrame for each frame, with the GL stand-in; after each step the
 * Twitter calls Start made off the UI thread end and the main looper runs.
 */
class Host {
	ActivityController<Start> controller;
	Start start;
	final FakeGL gl = new FakeGL();
	/** the sounds played */
	final List<DataSource> sounds = new ArrayList<DataSource>();
	/** false skips the renderer's wait between frames */
	boolean paced;

	Host() {
		// Robolectric's media player plays whatever sound it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			// Records each player's source in creation order; MediaInfo(400, 0) gives a 400 ms
			// duration with no preparation delay.
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(400, 0);
		});
		launch();
	}

	void launch() {
		// setup takes the activity through create, start and resume until it is visible.
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		start.mGR.onSurfaceCreated(gl.gl, null);
		// The surface size is the one Start.onCreate stored in M from the display metrics.
		start.mGR.onSurfaceChanged(gl.gl, M.ScreenWidth, M.ScreenHieght);
		idle();
	}

	/** The activity is finished and started again, as a player relaunching it. */
	void restart() {
		start.finish();
		// finish alone does not run the lifecycle, so the controller takes the old activity to
		// destroyed before a new one launches.
		controller.pause().stop().destroy();
		launch();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			if (!paced)
				start.mGR.startTime = 0;
			start.mGR.onDrawFrame(gl.gl);
			// Frames drain only the main looper and do not wait for twitter threads.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A touch at pixel (x, y). */
	void touch(int action, float x, float y) {
		// Down and event times 0, one pointer at pixel (x, y), meta state 0.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		start.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A touch at world point (x, y): the screen spans -1 to 1 on both axes, y up. */
	void touchAt(int action, float x, float y) {
		// On 480x320, world (-0.5, 0) becomes pixel (120, 160); y is flipped because pixel rows
		// grow downward.
		touch(action, (x + 1) * M.ScreenWidth / 2, (1 - y) * M.ScreenHieght / 2);
	}

	void tapAt(float x, float y) {
		touchAt(MotionEvent.ACTION_DOWN, x, y);
		touchAt(MotionEvent.ACTION_UP, x, y);
	}

	boolean music() {
		return M.mpLoop != null && M.mpLoop.isPlaying();
	}

	boolean played(int sound) {
		// Compares with the android.resource URI made from the package and resource id.
		return sounds.contains(DataSource.toDataSource("android.resource://" + start.getPackageName() + "/" + sound));
	}

	/** Follows a page on the Twitter stand-in as a user who authorizes, and hands the callback to Start. */
	String authorize(String page) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
		// Redirects are not followed, so the Location header holds the callback URI, which goes to
		// Start as a new intent.
		c.setInstanceFollowRedirects(false);
		String callback = c.getHeaderField("Location");
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
		idle();
		return callback;
	}

	static void idle() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("twitter"))
				try {
					// Waits up to 10 s for each live twitter thread, so a hung request does not
					// block the step forever.
					t.join(10000);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
