/*
 * Replays a script of touch and frame steps against Start through Host and prints a status line
 * after each, so a session reads as text. Steps run paced, unlike in the tests. stdout is swapped
 * for a null stream so only lines sent to out appear; finally restores it and stops the
 * TwitterServer even when a step throws. After each step, pages Start opened are drained from
 * Robolectric's started-activity queue, and Twitter pages are authorized through Host.
 */
package com.bratetro.game.smartthief;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.TwitterServer;

/**
 * The start: plays the game from Start on a 480x320 landscape screen, from the steps in the file
 * that -Dsteps names, one a line: tap X Y, down X Y, up X Y (pixels), frames N, restart; # starts a
 * comment. After each
 * step it prints the game's state and any page Start opened; a page on the Twitter stand-in is
 * followed as by a user who authorizes. Run it with: mvn -q test -Dtest=Play -Dsteps=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		PrintStream out = System.out;
		// The game's own debug prints go to the log, as on a device.
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		TwitterServer twitter = new TwitterServer();
		// twitter4j must be pointed at the server before Host creates Start and any client is
		// built.
		twitter.configureTwitter4j();
		Host h = new Host();
		h.paced = true;
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
				// Comments are stripped before splitting; a blank line splits to one empty word,
				// which the "" case skips without printing.
				line = line.replaceAll("#.*", "").trim();
				String[] w = line.split("\\s+");
				switch (w[0]) {
				case "tap":
					h.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "down":
				case "up":
					// Coordinates here are pixels, not world points.
					h.touch(w[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN,
							Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "frames":
					h.frames(Integer.parseInt(w[1]));
					break;
				case "restart":
					h.restart();
					break;
				case "":
					continue;
				default:
					throw new IllegalArgumentException("unknown step: " + line);
				}
				GameRenderer r = h.start.mGR;
				out.printf("%-12s screen %d  score %d  coins %d  best %d  y %.3f onair %d  sound %s  music %s  ads %s %s rect %s%n",
						line, M.GameScreen, r.mScore, r.mCoinCount, r.mHScore, r.mPlayer.y, r.mPlayer.Onair,
						M.setValue ? "on" : "off", h.music() ? "on" : "off", shown(h.start.adView),
						shown(h.start.adView2), shown(h.start.adViewRect));
				if (h.start.isFinishing())
					out.println("  Start finished");
				Intent opened;
				// Each started activity is taken off the queue, so every page is reported once.
				while ((opened = shadowOf(h.start).getNextStartedActivity()) != null) {
					String page = opened.getDataString();
					out.println("  opened " + page);
					if (page.startsWith(twitter.url()))
						out.println("  authorized, back at " + h.authorize(page) + "  logged in "
								+ h.start.isTwitterLoggedInAlready());
				}
			}
			out.println("statuses the Twitter stand-in received: " + twitter.statuses);
		} finally {
			System.setOut(out);
			twitter.stop();
		}
	}

	private static String shown(View v) {
		return v.getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}
}
