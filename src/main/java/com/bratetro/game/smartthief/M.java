/*
 * Holds the static state that Start, the renderer and the tests share, and wraps one-line settings
 * files and MediaPlayer sounds. Every player is made by sound, which gives null and plays nothing
 * while setValue is false, so each caller must allow for a null player. The looping music lives in
 * mpLoop and the fall sound in mpFall; each is released before it is replaced, so at most one of
 * each exists. Short effects get a player of their own that frees itself.
 */
package com.bratetro.game.smartthief;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The state the screens share, the settings kept in the app's private files, and the sounds. Every
 * sound plays only while setValue (sound on) is true.
 */
public class M {

	public static int GameScreen = 0;
	public static float BGSPEED = -0.04f;
	/** The rise between the two stacked obstacles of type 2: one obstacle's height. */
	public static final float OPPDIFF = 0.067f;
	public static boolean setValue = true;
	public static int ScreenWidth, ScreenHieght;

	static MediaPlayer mpLoop, mpFall;

	/** The stored text, or "0" when nothing is stored yet. */
	public static String ReadSettings(Context context, String file) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(file)));
			String value = in.readLine();
			in.close();
			// readLine gives null for an empty file, and only the first line counts, so any text
			// after a line break is lost.
			return value == null ? "0" : value;
		} catch (IOException e) {
			return "0";
		}
	}

	public static void WriteSettings(Context context, String file, String value) {
		try {
			// Without MODE_APPEND the write replaces the file's contents, so each call leaves just
			// the new value.
			OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput(file, Context.MODE_PRIVATE));
			out.write(value);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Starts the looping background music in place of any that plays. */
	public static void play(Context context, int id) {
		loopStop();
		mpLoop = sound(context, id, true);
	}

	public static void loopStop() {
		if (mpLoop != null) {
			mpLoop.release();
			mpLoop = null;
		}
	}

	/** The fall sound, called on every frame of a fall: it starts again only once it has ended. */
	public static void sound1(Context context, int id) {
		if (mpFall != null) {
			if (mpFall.isPlaying())
				return;
			mpFall.release();
		}
		mpFall = sound(context, id, false);
	}

	public static void sound3Pause() {
		// Pausing keeps mpFall, so the next sound1 call finds it stopped, releases it and starts
		// the fall sound from the beginning.
		if (mpFall != null && mpFall.isPlaying())
			mpFall.pause();
	}

	/** A short effect whose player is released when it ends. */
	public static void sound2(Context context, int id) {
		MediaPlayer mp = sound(context, id, false);
		// mp is null when sound is off or create fails, and then no listener is attached.
		if (mp != null)
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer done) {
					done.release();
				}
			});
	}

	public static void sound10(Context context, int id) {
		sound2(context, id);
	}

	private static MediaPlayer sound(Context context, int id, boolean loop) {
		if (!setValue)
			return null;
		MediaPlayer mp = MediaPlayer.create(context, id);
		if (mp != null) {
			mp.setLooping(loop);
			mp.start();
		}
		return mp;
	}
}
