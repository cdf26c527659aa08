/*
 * Drives the whole game under Robolectric through Host. Each test launches Start fresh, sends
 * touches at world points and steps the renderer frame by frame. It then checks M's static fields,
 * GameRenderer's fields, the sounds Host recorded and the ad views. M's fields outlive an
 * activity, so launch resets them first. The helpers cover the common paths: run goes from the
 * menu into a run, framesWhile steps until a screen is left, and crash runs until the fall is
 * over.
 */
package com.bratetro.game.smartthief;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GameTest {
	/**
	 * GROUND is the runner's standing y, as theRunScoresScrollsSpeedsUpAndJumps asserts; LEFT is a
	 * world x in the left half, where a touch jumps.
	 */
	static final float GROUND = -0.56428576f, LEFT = -0.5f;
	Host h;
	GameRenderer gr;
	Group g;

	@Before
	public void launch() {
		// a fresh process
		M.setValue = true;
		// Releases music left by an earlier test, so music() starts out false.
		M.loopStop();
		h = new Host();
		gr = h.start.mGR;
		g = gr.root;
	}

	void restart() {
		h.restart();
		gr = h.start.mGR;
		g = gr.root;
	}

	/** Menu Continue, then a tap on the help. */
	void run() {
		h.tapAt(0.1f, 0.5f);
		h.tapAt(0, 0);
		// Five frames let the run begin before a test checks anything.
		h.frames(5);
	}

	void framesWhile(int screen) {
		// The 500-frame cap stops a test from hanging if the screen never changes; the caller
		// checks the screen afterwards.
		for (int n = 0; M.GameScreen == screen && n < 500; n++)
			h.frames(1);
	}

	void crash() {
		// The run (1) and then the fall (6) are stepped through; the crash test shows the game
		// landing on screen 2 after that.
		framesWhile(1);
		framesWhile(6);
	}

	@Test
	public void launchShowsTheMenuFullScreenInLandscapeWithTheStoredBest() throws Exception {
		assertEquals(0, M.GameScreen);
		assertEquals(0, gr.mHScore);
		assertEquals(480, M.ScreenWidth);
		assertEquals(320, M.ScreenHieght);
		// Checks the window flag and the manifest orientation, not just the configured qualifiers.
		assertTrue((h.start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				h.start.getPackageManager().getActivityInfo(h.start.getComponentName(), 0).screenOrientation);
		h.frames(1);
		assertEquals(9, h.gl.draws);
		// The best score is read at launch: after writing score.dat and restarting, it shows as
		// mHScore without any play.
		M.WriteSettings(h.start, "score.dat", "42");
		restart();
		assertEquals(42, gr.mHScore);
	}

	@Test
	public void continueShowsHelpAndATapStartsARunWithMusicThatStopsWithStart() {
		h.touchAt(MotionEvent.ACTION_DOWN, 0.1f, 0.5f);
		assertEquals("menu buttons act on release", 0, M.GameScreen);
		h.touchAt(MotionEvent.ACTION_UP, 0.1f, 0.5f);
		assertEquals(7, M.GameScreen);
		// Music starts only when the help screen is tapped away, not on Continue.
		assertFalse(h.music());
		h.tapAt(0, 0);
		assertEquals(1, M.GameScreen);
		assertTrue(h.music());
		// controller.pause runs Start.onPause, which releases the music.
		h.controller.pause();
		assertFalse(h.music());
	}

	@Test
	public void theRunScoresScrollsSpeedsUpAndJumps() {
		run();
		float base = gr.moBase[0].x, speed = M.BGSPEED;
		h.frames(10);
		// run already stepped 5 frames, so 5 + 10 frames give 15: one point a frame.
		assertEquals(15, gr.mScore);
		assertTrue(gr.moBase[0].x < base);
		// BGSPEED is negative and becomes more negative, so the scroll speeds up.
		assertTrue(M.BGSPEED < speed);
		assertEquals(GROUND, gr.mPlayer.y, 0);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertEquals(1, gr.mPlayer.Onair);
		assertTrue(h.played(R.drawable.jump));
		h.frames(7);
		assertEquals(GROUND + 0.28f, gr.mPlayer.y, 1e-5);
	}

	@Test
	public void aSecondTouchDoubleJumpsOnlyLowEnoughAndOncePerJump() {
		run();
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		h.frames(7);
		// At the peak, 7 frames in, a second touch is refused; 3 frames later, lower down, it is
		// taken and sets vy to 0.1.
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertFalse("at the top of a jump", gr.mPlayer.OnDoubleair);
		h.frames(3);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertTrue(gr.mPlayer.OnDoubleair);
		assertEquals(0.1f, gr.mPlayer.vy, 0);
		h.frames(1);
		// A third touch in the same jump changes nothing: one frame later vy has just dropped by
		// 0.01, from 0.1 to 0.09.
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertEquals(0.09f, gr.mPlayer.vy, 1e-6);
		h.frames(30);
		assertEquals(0, gr.mPlayer.Onair);
		assertFalse("landing re-arms it", gr.mPlayer.OnDoubleair);
	}

	@Test
	public void theRightHalfGivesTheLowPoses() {
		run();
		// In the right half, down gives pose 2 on the ground and up returns to 0. In the air it
		// gives 3, and so does a second pointer going down there during a jump.
		h.touchAt(MotionEvent.ACTION_DOWN, 0.5f, 0);
		assertEquals(2, gr.mPlayer.Onair);
		h.touchAt(MotionEvent.ACTION_UP, 0.5f, 0);
		assertEquals(0, gr.mPlayer.Onair);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		h.touchAt(MotionEvent.ACTION_DOWN, 0.5f, 0);
		assertEquals(3, gr.mPlayer.Onair);
		h.frames(40);
		assertEquals(0, gr.mPlayer.Onair);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		h.touchAt(MotionEvent.ACTION_POINTER_2_DOWN, 0.5f, 0);
		assertEquals(3, gr.mPlayer.Onair);
	}

	@Test
	public void aTouchedCoinIsCountedOnceSoundsAndLeavesUntilTheNextWave() {
		run();
		// The last coin of the arc reaches the runner first.
		g.HariCoinX = -2.1f;
		h.frames(5);
		assertEquals(1, gr.mCoinCount);
		assertEquals(5, gr.mTotalCoin);
		assertTrue(h.played(R.drawable.coin));
		// -2 is below the screen's -1 edge, so the touched coin is hidden until HariCoinX wraps
		// round to about 2 and the coin comes back at -0.6.
		assertEquals(-2f, gr.mCoin[10].y, 0);
		g.HariCoinX = -3.05f;
		h.frames(2);
		assertEquals(2f, g.HariCoinX, 0.03f);
		assertEquals(-0.6f, gr.mCoin[10].y, 1e-6);
	}

	@Test
	public void thePowerCircleTouchedInADoubleJumpMakesTheRunnerSafeFor150Frames() {
		run();
		// Putting powerX on the runner puts the circle in reach during the double jump that
		// follows.
		g.powerX = gr.mPlayer.x;
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		h.frames(1);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		h.frames(4);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertTrue(g.powerCollect);
		float bg = g.bg1X;
		h.frames(1);
		// While the effect lasts, the backdrop moves 0.05 a frame.
		assertEquals(0.05f, bg - g.bg1X, 1e-5);
		// For 150 frames obstacles pass without ending the run; after that, the run ends at the
		// next crash, on screen 6.
		h.frames(140);
		assertEquals("obstacles pass", 1, M.GameScreen);
		h.frames(10);
		assertFalse(g.powerCollect);
		framesWhile(1);
		assertEquals(6, M.GameScreen);
	}

	@Test
	public void theBikeIconTouchedInTheAirGivesTheTwoBikesInTurn() {
		run();
		SimplePlane[] frames = gr.mTex_Run;
		for (int bike = 1; bike <= 2; bike++) {
			// Setting y to 0.06 puts the runner in the air, where the test touches the bike.
			gr.mPlayer.y = 0.06f;
			g.bikeX = gr.mPlayer.x;
			h.tapAt(LEFT, 0);
			assertTrue(g.runonBike);
			// Each pickup swaps mTex_Run for a new array of four frames, and bikeNo alternates 1,
			// 0.
			assertEquals(4, gr.mTex_Run.length);
			assertNotSame(frames, gr.mTex_Run);
			assertEquals(bike % 2, g.bikeNo);
			frames = gr.mTex_Run;
		}
	}

	@Test
	public void aCrashFallsThenGameOverStoresABeatenBestAndPassingItShowsTheBanner() {
		// A best of 10 is stored so that the run's score beats it.
		M.WriteSettings(h.start, "score.dat", "10");
		restart();
		run();
		h.frames(6);
		assertTrue(g.newScr < 1.5f);
		framesWhile(1);
		assertEquals(6, M.GameScreen);
		h.frames(1);
		// One frame into screen 6 the fall sound has started; it has stopped by the time screen 2
		// shows.
		assertTrue(h.played(R.drawable.fall2));
		assertTrue(M.mpFall.isPlaying());
		framesWhile(6);
		assertEquals(2, M.GameScreen);
		assertTrue(gr.mPlayer.y < -1.1f);
		assertFalse(h.music());
		assertFalse(M.mpFall.isPlaying());
		// The beaten best is kept in mHScore and also written to score.dat as decimal text.
		assertEquals(gr.mScore, gr.mHScore);
		assertEquals("" + gr.mScore, M.ReadSettings(h.start, "score.dat"));
	}

	@Test
	public void theFallSoundDoesNotRestartOnEveryFrame() {
		run();
		framesWhile(1);
		h.frames(1);
		// sound1 runs on every fall frame, but Host records a sound only when a player is created,
		// so the count stays the same.
		int played = h.sounds.size();
		h.frames(5);
		assertEquals(played, h.sounds.size());
	}

	@Test
	public void pauseStopsTheMusicPlayResumesItMenuLeaves() {
		run();
		// (0.85, 0.85) is the pause icon, leading to screen 5; on that screen (0.47, 0) plays and
		// (0.83, 0) goes to the menu.
		h.tapAt(0.85f, 0.85f);
		assertEquals(5, M.GameScreen);
		assertFalse(h.music());
		h.tapAt(0.47f, 0);
		assertEquals(1, M.GameScreen);
		assertTrue(h.music());
		h.tapAt(0.85f, 0.85f);
		h.tapAt(0.83f, 0);
		assertEquals(0, M.GameScreen);
	}

	@Test
	public void replayWaitsForTheSpinnerThenRunsAgain() {
		run();
		crash();
		h.tapAt(0.45f, 0);
		// Replay stays on screen 8 for exactly 100 frames; the 101st starts a fresh run with score
		// 0 and music.
		assertEquals(8, M.GameScreen);
		h.frames(100);
		assertEquals(8, M.GameScreen);
		h.frames(1);
		assertEquals(1, M.GameScreen);
		assertEquals(0, gr.mScore);
		assertTrue(h.music());
	}

	@Test
	public void theSoundIconSwitchesSoundsAndMusic() {
		run();
		// (-0.9, -0.85) is the sound icon; a touch there is not taken as a jump.
		h.tapAt(-0.9f, -0.85f);
		assertFalse(M.setValue);
		assertFalse(h.music());
		assertEquals("no jump on the icon", 0, gr.mPlayer.Onair);
		h.touchAt(MotionEvent.ACTION_DOWN, LEFT, 0);
		assertEquals(1, gr.mPlayer.Onair);
		assertFalse(h.played(R.drawable.jump));
		h.tapAt(-0.9f, -0.85f);
		assertTrue(M.setValue);
		assertTrue(h.music());
	}

	@Test
	public void theBoardStoresABeatenBestThenShowsItAndBackLeaves() {
		// Opening the board with mScore 50 stores 50 as the best; a later 20 leaves 50 in place.
		gr.mScore = 50;
		h.tapAt(0.1f, 0);
		assertEquals(3, M.GameScreen);
		assertEquals(50, gr.mHScore);
		assertEquals("50", M.ReadSettings(h.start, "score.dat"));
		h.frames(1);
		assertEquals(5, h.gl.draws);
		h.tapAt(0.633f, -0.53f);
		assertEquals(0, M.GameScreen);
		gr.mScore = 20;
		h.tapAt(0.1f, 0);
		assertEquals(50, gr.mHScore);
		assertEquals("50", M.ReadSettings(h.start, "score.dat"));
	}

	@Test
	public void helpAndAboutLeaveOnATap() {
		h.tapAt(0.6f, 0);
		assertEquals(4, M.GameScreen);
		h.tapAt(0, 0);
		assertEquals(0, M.GameScreen);
		h.tapAt(0.6f, 0.5f);
		assertEquals(9, M.GameScreen);
		h.tapAt(0, 0);
		assertEquals(0, M.GameScreen);
	}

	@Test
	public void modeSetsNightWhichChangesThePlayBackdrop() {
		run();
		int day = h.gl.draws;
		h.frames(2);
		day = h.gl.draws - day;
		h.tapAt(0.85f, 0.85f);
		h.tapAt(0.83f, 0);
		h.tapAt(0.6f, -0.5f);
		assertEquals(10, M.GameScreen);
		// A mode choice is set when the finger goes down, and the screen is left when it comes up.
		h.touchAt(MotionEvent.ACTION_DOWN, 0.6f, 0);
		assertTrue(g.ModeNight);
		h.touchAt(MotionEvent.ACTION_UP, 0.6f, 0);
		assertEquals(0, M.GameScreen);
		run();
		int night = h.gl.draws;
		h.frames(2);
		// Night adds 4 to gl.draws over two frames, which is 2 more a frame.
		assertEquals(day + 4, h.gl.draws - night);
		h.tapAt(0.85f, 0.85f);
		h.tapAt(0.83f, 0);
		h.tapAt(0.6f, -0.5f);
		h.tapAt(0.3f, 0);
		assertFalse(g.ModeNight);
	}

	@Test
	public void exitReleasesTheAdsAndFinishes() {
		// The large ad becomes a second content child; tapping exit removes it, and Start
		// finishes.
		h.start.callvservLargeAds();
		ViewGroup content = h.start.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		h.tapAt(0.1f, -0.5f);
		assertEquals(1, content.getChildCount());
		assertTrue(h.start.isFinishing());
	}

	@Test
	public void bannersShowOnTheirScreensAndTheRectangleOnlyOn2_3_5And10() {
		h.frames(1);
		assertEquals(View.VISIBLE, h.start.adView.getVisibility());
		assertEquals(View.VISIBLE, h.start.adView2.getVisibility());
		assertEquals(View.INVISIBLE, h.start.adViewRect.getVisibility());
		// (0.1, 0) opens the board (screen 3), where the rectangle shows; back at the menu it
		// hides again.
		h.tapAt(0.1f, 0);
		h.frames(1);
		assertEquals(View.VISIBLE, h.start.adViewRect.getVisibility());
		h.tapAt(0.633f, -0.53f);
		h.frames(1);
		assertEquals(View.INVISIBLE, h.start.adViewRect.getVisibility());
	}

	@Test
	public void everyFifthReleaseOnPauseOrGameOverShowsALargeAd() {
		run();
		ViewGroup content = h.start.findViewById(android.R.id.content);
		h.tapAt(0.85f, 0.85f);
		// The tap that paused counts as release 1 and each loop tap adds one; the large ad appears
		// only with the fifth.
		for (int release = 2; release <= 5; release++) {
			assertEquals(1, content.getChildCount());
			h.tapAt(0, 0.8f);
		}
		assertEquals(2, content.getChildCount());
	}
}
