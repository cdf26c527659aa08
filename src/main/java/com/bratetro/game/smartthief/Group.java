/*
 * Runs a screen-driven 2D game on OpenGL ES. draw and TouchEvent both switch on M.GameScreen, and
 * the handlers change that value to move between the menu, mode picker, options, help, about,
 * pause, game-over and play screens. Textures, positions and scores live on the GameRenderer
 * passed to the constructor, and this class changes them in place. During play, DrawGamePlay
 * scrolls the backgrounds and pickups, then calls gameLogic once per frame to advance physics,
 * birds, coins and opponent hits, and then draws the results. mMenuSel on the renderer carries a
 * pressed-button highlight from a touch handler to the next draw.
 */
package com.bratetro.game.smartthief;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws each frame and handles each touch for whichever screen M.GameScreen names, keeping the
 * per-run counters that the play screen needs between frames.
 */
public class Group extends Mesh {

	/**
	 * Shared renderer holding every texture, moving object, score and the menu selection; set once
	 * in the constructor and never replaced.
	 */
	GameRenderer mGR = null;
	private boolean collide2;
	/**
	 * Frame counter used to pick animation frames and rotations; HandleGameoverPause resets it to
	 * 0 to start the replay delay on screen 8.
	 */
	int count;
	boolean collide1;
	boolean collideBike1;
	boolean collideBike2;
	boolean runonBike;
	int pos;
	int bikeNo;
	/**
	 * Frames since the power pickup was collected; DrawGamePlay ends the power at 150.
	 */
	int powerTimer;
	/**
	 * While true, opponent collisions are skipped and the scenery scrolls faster.
	 */
	boolean powerCollect;
	/**
	 * Bird wave timer: flocks launch at 150, 300 and 450, and the timer resets at 450, so the
	 * cycle repeats every 450 frames.
	 */
	int BCount;
	float bikeX;
	/**
	 * Counts releases on the pause and game-over screens; every fifth one calls callvservLargeAds.
	 */
	private int countGamecomp;
	/**
	 * Y of the new-score banner; 10 keeps it hidden until gameLogic sets it to -1, after which it
	 * rises 0.01 per frame until it passes 1.5, about 250 frames.
	 */
	float newScr = 10;
	int bgCounter1;
	int bgCounter2;
	boolean collect;
	float HariCoinX = 2;
	/**
	 * Indices of coins collected in the current coin wave; setCoin leaves these coins parked, and
	 * the list is cleared when the wave wraps.
	 */
	ArrayList<Integer> CoinList = new ArrayList<Integer>();
	boolean isCoin = false;
	/**
	 * Chosen on the mode screen; selects the night backgrounds in DrawGamePlay.
	 */
	boolean ModeNight = false;

	/**
	 * X of the two far layers; each moves 0.05 per frame (0.1 with power) and jumps from -1.99 to
	 * 1.99.
	 */
	private float mBGFarMoveX = 0;
	private float mBGFarMoveX2 = 2f;
	
	/**
	 * X of the two leapfrogging background tiles, 2 apart so one follows the other across the
	 * screen.
	 */
	float bg1X = 2f, bg2X = 4f;

	int bg1Tile = 0;
	int bg2Tile = 1;

	Random randomGenerator = new Random();
	float carX = -0.9f;
	/**
	 * X of the power pickup; it moves 0.005 per frame and jumps from -4.99 back to 4.99, a cycle
	 * of about 1996 frames.
	 */
	float powerX = 4.99f;

	/**
	 * Only stores the renderer; all other state starts from the field initialisers.
	 */
	public Group(GameRenderer _GameRenderer) {
		mGR = _GameRenderer;
	}

	/**
	 * Screens 4 and 7 both show the help image, and 2, 5 and 8 share one layout. The default
	 * covers play (1), the falling state (6) and any other code, so gameLogic runs only through
	 * DrawGamePlay.
	 */
	@Override
	public void draw(GL10 gl) {
		switch (M.GameScreen) {
		case 0:
			DrawMenu(gl);
			break;
		case 4:
		case 7:
			DrawHelp(gl);
			break;
		case 3:
			DrawOption(gl);
			break;
		case 2:
		case 5:
		case 8:
			DrawGameoverVPause(gl);
			break;
		case 9:
			DrawAboutUs(gl);
		break;
		case 10:
			DrawMode(gl);
			break;
		default:
			DrawGamePlay(gl);
		}
	}

	 private void DrawAboutUs(GL10 gl) {
		 mGR.mTex_aboutUs.draw(gl);
	 }

	/**
	 * Returns true so every touch is consumed. Screens without their own label, such as 2, 5, 6
	 * and 8, go to HandleGameoverPause; where default sits among the labels does not change which
	 * label matches.
	 */
	public boolean TouchEvent(MotionEvent e) {
		switch (M.GameScreen) {
		case 0:
			HandleMenu(e);
			break;
		case 1:
			HandleGame(e);
			break;
		case 4:
			HandleHelp(e);
			break;
		case 3:
			HandleOption(e);
			break;
		default:
			HandleGameoverPause(e);
			break;
			case 7:
				// On screen 7 the help image is showing, and any release starts a fresh run
				// through mGR.reset.
				if(e.getAction() == MotionEvent.ACTION_UP){
					gameReset();
				}
			break;
			case 9:
				HandleAboutUs(e);
			break;
		case 10:
			HandleMode(e);
			break;
		}
		return true;
	}

	private void HandleAboutUs(MotionEvent e) {
		// Releasing anywhere returns to the main menu.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			M.GameScreen = 0;
		}
	}

	/**
	 * Draws every button, then redraws the selected one with its highlighted texture at the same
	 * spot. The positions must match the hit boxes in HandleMenu, or the highlight will not sit
	 * over the touched button.
	 */
	public void DrawMenu(GL10 gl) {
		mGR.mTex_menubg.draw(gl);

		mGR.mTex_continue.drawPos(gl, 0.1f, 0.5f);
		mGR.mTex_about.drawPos(gl, 0.6f, 0.5f);
		mGR.mTex_highScore.drawPos(gl, 0.1f, 0f);
		mGR.mTex_help.drawPos(gl, 0.6f, 0f);
		mGR.mTex_exit.drawPos(gl, 0.1f, -0.5f);
		mGR.mTex_Mode.drawPos(gl, 0.6f, -0.5f);
		
		mGR.mTex_Twitter.drawPos(gl, -0.66f,-0.65f);
		mGR.mTex_facebook.drawPos(gl, -0.26f, -0.65f);
		// Cases 7 and 8 redraw the normal social icons, because those buttons have no separate
		// highlight texture.
		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_continuede.drawPos(gl, 0.1f, 0.5f);
			break;
		case 2:
			mGR.mTex_aboutde.drawPos(gl, 0.6f, 0.5f);
			break;
		case 3:
			mGR.mTex_highScorede.drawPos(gl, 0.1f, 0f);
			break;
		case 4:
			mGR.mTex_helpde.drawPos(gl, 0.6f, 0f);
			break;
		case 5:
			mGR.mTex_exitde.drawPos(gl, 0.1f, -0.5f);
			break;
		case 6:
			mGR.mTex_Modede.drawPos(gl, 0.6f, -0.5f);
			break;
		case 7:
			mGR.mTex_Twitter.drawPos(gl, -0.66f,-0.65f);
			break;
		case 8:
			mGR.mTex_facebook.drawPos(gl, -0.26f, -0.65f);
		break;
		default:
			break;
		}
		
	}

	/**
	 * Every touch event, including down and move, recomputes the selection from scratch, and where
	 * boxes overlap a later test overwrites an earlier one. The first five buttons are tested with
	 * the continue texture's size, so they assume equal button sizes. The selection is acted on
	 * and cleared only on ACTION_UP. For example, with a screen 800 wide, a touch at x 520 maps to
	 * world x 0.3, inside the 0.1 column if the half-width plus 0.05 reaches 0.2.
	 */
	boolean HandleMenu(MotionEvent e) {
		mGR.mMenuSel = 0;
		if (CircRectsOverlap(0.1f, 0.5f, mGR.mTex_continue.width() / 2,
				mGR.mTex_continue.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		
		if (CircRectsOverlap(0.6f,0.5f, mGR.mTex_continue.width() / 2,
				mGR.mTex_continue.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
			mGR.mMenuSel = 2;

		}
		if (CircRectsOverlap(0.1f, 0f, mGR.mTex_continue.width() / 2,
				mGR.mTex_continue.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 3;

		}
		if (CircRectsOverlap(0.6f, 0f, mGR.mTex_continue.width() / 2,
				mGR.mTex_continue.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 4;
		}
		if (CircRectsOverlap(0.1f,-0.5f, mGR.mTex_continue.width() / 2,
				mGR.mTex_continue.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 5;
		}
		if (CircRectsOverlap(0.6f,-0.5f, mGR.mTex_Mode.width() / 2,
				mGR.mTex_Mode.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 6;
			System.out.println("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
		}
		
		if (CircRectsOverlap(-0.66f,-0.65f, mGR.mTex_Twitter.width() / 2,
				mGR.mTex_Twitter.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 7;
		}
		
		if (CircRectsOverlap(-0.26f,-0.65f,mGR.mTex_Twitter.width() / 2,
				mGR.mTex_Twitter.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 8;
		}
		if (e.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = 7;
				break;
			case 2:
				System.out.println("CALL  AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
				M.GameScreen = 9;
				break;
			case 3:
				// Saves the current score first if it beats the stored best, so screen 3 shows an
				// up-to-date high score.
				if (mGR.mHScore < mGR.mScore) {
					mGR.mHScore = mGR.mScore;
					M.WriteSettings(mGR.mContext, "score.dat", "" + mGR.mScore);
				}
				M.GameScreen = 3;
				break;
			case 4:
				M.GameScreen = 4;
				break;
			case 5:
				// The exit button releases the ad resources before closing the activity.
				mGR.mStart.releseVserv();
				mGR.mStart.finish();
				break;
			case 6:
				System.out.println("CALL MMMMMMMMMMMMMMMMMMMMMM");
				M.GameScreen = 10;
				break;
			case 7:
				System.out.println("66666666666666666666666666666666666666666");
				// Tweets if a Twitter session exists, otherwise starts the login flow.
				if (mGR.mStart.isTwitterLoggedInAlready()) {
					mGR.mStart.tweet();
					System.out.println("IN IF TWTWWTWTWTTTTTTTTTTTTTTTTTTTTTT");
				} else {
					// user not logged in
					// Call login twitter function
					mGR.mStart.loginToTwitter();
					System.out.println("IN ELSE TWTWWTWTWTTTTTTTTTTTTTTTTTTTTTT");
				}
				break;
			case 8:
				System.out.println("********************************************");
				  	
				mGR.mStart.FB();
				
				break;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}
	
	//============================================================================
	// Mode Draw
	public void DrawMode(GL10 gl) {
		// Draws the day/night picker with a back button and highlights the entry HandleMode
		// selected.
		System.out.println("IN DRAW MMMMMMMMMMMMMMMMMMMMMM");
		mGR.mTex_menubg.draw(gl);
		mGR.mTex_Day.drawPos(gl, 0.3f, 0f);
		mGR.mTex_Night.drawPos(gl, 0.6f, 0f);
		mGR.mTex_back.drawPos(gl, 0.633f, -0.53f);

		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_Dayde.drawPos(gl, 0.3f, 0f);
			break;
		case 2:
			mGR.mTex_Nightde.drawPos(gl, 0.6f, 0f);
			break;
		case 3:
			mGR.mTex_backde.drawPos(gl, 0.633f, -0.53f);
			break;
		default:
			break;
		}
	}

	/**
	 * Touching the day or night box sets ModeNight on down or move, not only on release. Any
	 * ACTION_UP returns to the menu wherever it lands, and mMenuSel is used only for the
	 * highlight.
	 */
	boolean HandleMode(MotionEvent e) {
		mGR.mMenuSel = 0;

		if (CircRectsOverlap(0.3f, 0f, mGR.mTex_Day.width() / 2,
				mGR.mTex_Day.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			ModeNight = false;
			mGR.mMenuSel = 1;

		}
		
		if (CircRectsOverlap(0.6f, 0f, mGR.mTex_Night.width() / 2,
				mGR.mTex_Night.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			ModeNight = true;
			mGR.mMenuSel = 2;

		}
		
		if (CircRectsOverlap(0.633f, -0.53f, mGR.mTex_back.width() / 2,
				mGR.mTex_back.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 3;
		}
		
		if (e.getAction() == MotionEvent.ACTION_UP) {
			M.GameScreen = 0;
			mGR.mMenuSel = 0;
		}
		return true;
	}
	
	//============================================================================

	void gameReset() {
		// Delegates to the renderer's reset; reached from a release on screen 7 and after the
		// screen-8 delay.
		mGR.reset();
	}

	/**
	 * Shows the best score on the board, with an overlay when sound is off. The number starts half
	 * its digit run to the left of 0.66: with 4 digits of width 0.1, dx is 0.2 and drawing starts
	 * at 0.46.
	 */
	public void DrawOption(GL10 gl) {

		mGR.mTex_menubg.draw(gl);
		mGR.mTex_highScoreBoard.drawPos(gl,
				1 - mGR.mTex_options.width() / 2f, 0f);
		mGR.mTex_back.drawPos(gl, 0.633f, -0.53f);

		if (!M.setValue) {
			mGR.mTex_soundoffde.drawPos(gl, 0.45f, 0f);
		}

		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_backde.drawPos(gl, 0.633f, -0.53f);
			break;
		case 2:
			mGR.mTex_help.drawPos(gl, 0.815f, 0f);
			break;
		case 3:
			if (M.setValue)
				mGR.mTex_soundon.drawPos(gl, 0.45f, 0f);
			else
				mGR.mTex_soundoff.drawPos(gl, 0.45f, 0f);
			break;
		default:
			break;
		}
		String strs = mGR.mHScore + "";
		float dx = strs.length() * (mGR.mTex_Font[0].width() / 2);
		drawNumber(gl, mGR.mHScore, 0.66f - dx, -0.1f);
		
	}

	boolean HandleOption(MotionEvent e) {

		mGR.mMenuSel = 0;

		// The back button is tested with the same position and size that DrawOption uses to draw
		// it.
		if (CircRectsOverlap(0.633f, -0.53f, mGR.mTex_back.width() / 2,
				mGR.mTex_back.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 1;

		}
		CircRectsOverlap(0.815f, 0f, mGR.mTex_help.width() / 2,
				mGR.mTex_help.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f);
		CircRectsOverlap(0.45f, 0f,
				mGR.mTex_soundoff.width() / 2, mGR.mTex_soundoff.Hieght() / 2,
				screen2worldX(e.getX()), screen2worldY(e.getY()), 0.05f);

		if (e.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {
			case 1:
				// Back from options returns to the main menu.
				M.GameScreen = 0;
				break;
			case 2:
				M.GameScreen = 4;
				break;
			case 3:
				M.setValue = !M.setValue;
				break;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Screen 5 is the pause layout with a play icon; screens 2 and 8 show game over with replay.
	 * On screen 8 count rises each frame from the 0 set in HandleGameoverPause, so after 101
	 * frames gameReset runs, while the spinner turns 20 degrees per frame.
	 */
	public void DrawGameoverVPause(GL10 gl) {

		mGR.mTex_menubg.draw(gl);
		if (M.GameScreen == 5) {

			mGR.mTex_gamepaused.drawPos(gl, 1 - mGR.mTex_gameover.width() / 2f,
					0f);
			mGR.mTex_menu.drawPos(gl, 0.83f, 0f);
			mGR.mTex_HighScoreText.drawPos(gl, 0.64f, -0.3f);
			mGR.mTex_PlayIcon.drawPos(gl, 0.47f, 0f);

		} else {
			mGR.mTex_gameover.drawPos(gl, 1 - mGR.mTex_gameover.width() / 2f,
					0f);
			mGR.mTex_menu.drawPos(gl, 0.83f, 0f);
			mGR.mTex_replay.drawPos(gl, 0.45f, 0f);
			mGR.mTex_HighScoreText.drawPos(gl, 0.65f, -0.37f);

			if (M.GameScreen == 8) {

				count++;
				if (count > 100) {
					gameReset();
				}
				mGR.mTex_Loading[0].drawPos(gl, 0.45f, 0f);
				mGR.mTex_Loading[1].drawRotet(gl, 20 * count, 0.45f, 0);
			}
		}

		// Selection 2 highlights play when paused and replay otherwise, matching the icon drawn
		// above.
		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_menude.drawPos(gl, 0.83f, 0f);
			break;
		case 2:
			if (M.GameScreen == 5)
				mGR.mTex_PlayIconde.drawPos(gl, 0.47f, 0f);
			else
				mGR.mTex_replayde.drawPos(gl, 0.45f, 0f);
			break;
		}
		// The score is shifted left by half the width of its digit run, the same way DrawOption
		// places the high score.
		String strs = mGR.mScore + "";
		float dx = strs.length() * (mGR.mTex_Font[0].width() / 2);
		drawNumber(gl, mGR.mScore, 0.7f - dx, -0.55f);

	}

	/**
	 * Clears both bike-hit flags on every event here. The menu and replay hit boxes are rebuilt on
	 * each event, and only a release acts on them.
	 */
	boolean HandleGameoverPause(MotionEvent e) {
		collideBike2 = false;
		collideBike1 = false;
		mGR.mMenuSel = 0;

		if (CircRectsOverlap(0.815f, 0f, mGR.mTex_menu.width() / 2,
				mGR.mTex_menu.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		if (CircRectsOverlap(0.45f, 0f, mGR.mTex_replay.width() / 2,
				mGR.mTex_replay.Hieght() / 2, screen2worldX(e.getX()),
				screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 2;
		}

		if (e.getAction() == MotionEvent.ACTION_UP) {

			countGamecomp++;
			if(countGamecomp == 5){
				countGamecomp = 0;
				mGR.mStart.callvservLargeAds();
			}
			switch (mGR.mMenuSel) {
			case 1:
				System.out.println("1111111111111111111111111111111111111111111111111111111");
				M.GameScreen = 0;
				break;
			case 2:
				// Replay reloads the runner assets first. When paused, play resumes on screen 1
				// and the background loop restarts; after game over the screen-8 delay starts from
				// count 0.
				mGR.loadHanuman();
				System.out.println("222222222222222222222222222222222222222222222222222222222");
				if (M.GameScreen == 5) 
				{
					M.GameScreen = 1;
					M.play(mGR.mContext, R.drawable.bgsound);
				}
				else {
					count = 0;
					M.GameScreen = 8;
				}
				break;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	public void DrawHelp(GL10 gl) {
		mGR.mTex_helpscr.draw(gl);
	}

	boolean HandleHelp(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) {
			M.GameScreen = 0;
		}
		return true;
	}

	/**
	 * Advances one frame of play while DrawGamePlay is showing screen 1 or 6. Positions add
	 * M.BGSPEED and wrap once they pass the left edge, so subtracting 0.00001 each frame speeds
	 * the scroll up; after 600 frames it is 0.006 faster.
	 */
	void gameLogic() {
		count++;
		M.BGSPEED -= 0.00001f;
		mGR.mScore++;

		// Repeats the fall sound on every logic frame while screen 6 is active.
		if (mGR.mPlayer.Onair != 0 || M.GameScreen == 6)
			if (M.GameScreen == 6)
				M.sound1(mGR.mContext, R.drawable.fall2);

		// The NewScore gate lets this run once per run: the first time the score passes the best,
		// the banner starts at y -1 and flock 3 bursts from the center.
		if (mGR.NewScore == 0 && mGR.mScore > mGR.mHScore) {

			newScr = -1;
			mGR.NewScore++;

			for (int i = 0; i < mGR.moBird3.length; i++) {
				mGR.moBird3[i].set(0, .5f, -mGR.mRand.nextFloat() / 10, mGR.mRand.nextFloat() / 10,
						Math.abs(mGR.mRand.nextInt()));
			}
			BCount = 0;
		}

		// Parallax: back buildings move at a quarter speed and front buildings at half. The same
		// index is used for moBack and mofront, so the two arrays must be the same length.
		for (int i = 0; i < mGR.moBack.length; i++) {

			mGR.moBack[i].x += M.BGSPEED / 4;
			mGR.mofront[i].x += M.BGSPEED / 2;
		}

		for (int i = 0; i < mGR.mofront.length; i++) {

			// A piece past -2 is placed one texture width right of its predecessor, or of the last
			// piece for index 0, keeping the chain seamless. For example, with width 2 and a
			// predecessor at -0.5, it moves to 1.5.
			if (mGR.moBack[i].x < -2) {
				if (i > 0) {
					mGR.moBack[i].x = mGR.moBack[i - 1].x+ mGR.mTex_Cityback[0].width();
				} else
					mGR.moBack[i].x = mGR.moBack[mGR.moBack.length - 1].x+ mGR.mTex_Cityback[0].width();
			}
			if (mGR.mofront[i].x < -2) {
				if (i > 0) {
					mGR.mofront[i].x = mGR.mofront[i - 1].x+ mGR.mTex_Cityfront[0].width();
				} else
					mGR.mofront[i].x = mGR.mofront[mGR.mofront.length - 1].x+ mGR.mTex_Cityfront[0].width();
			}
		}
		for (int i = 0; i < mGR.moBase.length; i++) {
			if (mGR.moBase[i].x < -2) {
				if (i > 0) {
					mGR.moBase[i].x = mGR.moBase[i - 1].x
							+ mGR.mTex_Base.width();
				} else
					mGR.moBase[i].x = mGR.moBase[(mGR.moBase.length - 1)].x
							+ mGR.mTex_Base.width();
			}
			// The ground strip moves at full speed and wraps the same way as the buildings.
			mGR.moBase[i].x += M.BGSPEED;
		}

		// Gravity: y gains vy, then vy loses 0.01. A 0.07 jump rises for seven frames by
		// 0.07+0.06+…+0.01, about 0.28, before falling.
		mGR.mPlayer.y += mGR.mPlayer.vy;
		mGR.mPlayer.vy -= 0.01;

		if (M.GameScreen == 1) {
			// States 0 and 1 (run and jump) land on a floor one twenty-eighth above the base, and
			// states 2 and 3 on a floor lower by the slip texture. Landing ends 1 and 3; state 2
			// ends only on touch release.
			if (mGR.mPlayer.Onair == 0 || mGR.mPlayer.Onair == 1) {
				if (mGR.mTex_Run != null)
					if (mGR.mPlayer.y < -1 + mGR.mTex_Base.Hieght() + 1f / 28) {
						mGR.mPlayer.vy = 0;
						mGR.mPlayer.y = -1 + mGR.mTex_Base.Hieght() + 1f / 28;

						if (mGR.mPlayer.Onair == 1)
							mGR.mPlayer.Onair = 0;
					}
			} else {

				if (mGR.mPlayer.y < -1 + mGR.mTex_Base.Hieght()
						+ mGR.mTex_Slip.Hieght() / 7) {
					mGR.mPlayer.vy = 0;
					mGR.mPlayer.y = -1 + mGR.mTex_Base.Hieght()
							+ mGR.mTex_Slip.Hieght() / 7;
					{
						if (mGR.mPlayer.Onair == 1 || mGR.mPlayer.Onair == 3) {
							mGR.mPlayer.Onair = 0;

						}
					}
				}

			}
		} else if (mGR.mPlayer.y < -1.1f) {
			// Outside screen 1 there is no floor, so after a hit the player falls through. Once y
			// is below -1.1 the run ends on screen 2, audio stops and a new best score is saved.
			runonBike = false;
			M.GameScreen = 2;
			M.loopStop();
			M.sound3Pause();
			if (mGR.mHScore < mGR.mScore) {
				mGR.mHScore = mGR.mScore;
				M.WriteSettings(mGR.mContext, "score.dat", "" + mGR.mScore);
			}

		}

		// Flock 1 enters from the left at 150 and flock 2 from the right at 300; flock 3 at 450
		// also restarts the wave timer.
		if (BCount == 150) {
			for (int i = 0; i < mGR.moBird1.length; i++) {
				mGR.moBird1[i].set(-1.2f, -0f, mGR.mRand.nextFloat() / 100,
						mGR.mRand.nextFloat() / 100,
						Math.abs(mGR.mRand.nextInt()));
			}
		}
		if (BCount == 300) {
			for (int i = 0; i < mGR.moBird2.length; i++) {
				mGR.moBird2[i].set(1.2f, -0f, -mGR.mRand.nextFloat() / 50,
						mGR.mRand.nextFloat() / 50, Math.abs(mGR.mRand.nextInt()));
			}
		}

		if (BCount >= 450) {
			for (int i = 0; i < mGR.moBird3.length; i++) {
				mGR.moBird3[i].set(1.2f, -0.5f, -mGR.mRand.nextFloat() / 10,
						mGR.mRand.nextFloat() / 10, Math.abs(mGR.mRand.nextInt()));
			}
			BCount = 0;
		}
		BCount++;

		// Flock 1 changes frame every third frame, flock 2 every sixth and flock 3 every frame,
		// while each bird drifts by its own velocity.
		for (int i = 0; i < mGR.moBird1.length; i++) {
			if (count % 3 == 0)
				mGR.moBird1[i].img++;
			mGR.moBird1[i].x += mGR.moBird1[i].vx;
			mGR.moBird1[i].y += mGR.moBird1[i].vy;
		}

		for (int i = 0; i < mGR.moBird2.length; i++) {

			if (count % 6 == 0)
				mGR.moBird2[i].img++;

			mGR.moBird2[i].x += mGR.moBird2[i].vx;
			mGR.moBird2[i].y += mGR.moBird2[i].vy;
		}

		for (int i = 0; i < mGR.moBird3.length; i++) {

			mGR.moBird3[i].img++;
			mGR.moBird3[i].x += mGR.moBird3[i].vx;
			mGR.moBird3[i].y += mGR.moBird3[i].vy;
		}
		// x condition
		if (mGR.mCoin[mGR.mCoin.length - 1].x < -1.1f)
			isCoin = false;

		// A coin is taken when its half-box overlaps the player within a third of the run
		// texture's width. It is parked at (-2, -2) and gives 5 to the total and 1 to the count,
		// and its index is recorded so setCoin stops repositioning it.
		for (int c = 0; c < mGR.mCoin.length; c++) {

			if (CircRectsOverlap(mGR.mCoin[c].x, mGR.mCoin[c].y,
					mGR.mTex_Coin[0].width() / 2, mGR.mTex_Coin[0].Hieght() / 2,
					mGR.mPlayer.x, mGR.mPlayer.y, mGR.mTex_Run[0].width() / 3)) {

				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");

				mGR.mCoin[c].set(-2, -2);
				mGR.mTotalCoin += 5;
				mGR.mCoinCount++;
				M.sound10(mGR.mContext, R.drawable.coin);
				CoinList.add(c);
			}

			// Called inside the loop, so later coins are laid out again before their own pickup
			// test in this frame.
			setCoin(HariCoinX, -1, c);
		}

		// HariCoinX is the x of the first coin. It slides from 2 to just below -3 at 0.01 per
		// frame, about 500 frames per wave. On wrap the collected list is cleared, so all coins
		// return for the next wave.
		if (HariCoinX >= -3)
			HariCoinX -= 0.01f;
		else {
			HariCoinX = 2;
			CoinList.clear();
		}
		// The player's hit radius is half of 0.25 when running and half the slip texture height
		// otherwise.
		float hieght = 0;
		// The texture check keeps the radius at 0 until the run frames are loaded.
		if (mGR.mPlayer.Onair == 0 || mGR.mPlayer.Onair == 1) {
			if (mGR.mTex_Run != null)
				hieght = 0.25f;
		} else {
			hieght = mGR.mTex_Slip.Hieght();
		}

		// Opponents move at full speed. Past -1.3 each one is placed 2 right of its predecessor
		// with a random image and type 0 to 2. Math.abs of a remainder stays below the divisor,
		// e.g. -7 % 3 is -1, giving 1.
		for (int i = 0; i < mGR.mOpponent.length; i++) {

			mGR.mOpponent[i].x += M.BGSPEED;

			if (mGR.mOpponent[i].x < -1.3f) {

				if (i > 0) {
					mGR.mOpponent[i].x = mGR.mOpponent[i - 1].x + 2;
				} else
					mGR.mOpponent[i].x = mGR.mOpponent[mGR.mOpponent.length - 1].x + 2;

				mGR.mOpponent[i].imgNo = Math.abs(mGR.mRand.nextInt() % mGR.mTex_Opp.length);
				mGR.mOpponent[i].OppId = Math.abs(mGR.mRand.nextInt() % 3);
			}
			// Hits are ignored while the power lasts. Type 0 uses a box a third of the texture
			// size, type 1 is raised by about 0.257, and type 2 has a second box M.OPPDIFF higher.
			// Any hit switches to screen 6.
			if (!powerCollect) {

				if (mGR.mOpponent[i].OppId == 0) {
					if (CircRectsOverlap(mGR.mOpponent[i].x,
							mGR.mOpponent[i].y - 0.1f,
							mGR.mTex_Opp[0].width() / 3,
							mGR.mTex_Opp[0].Hieght() / 3, mGR.mPlayer.x,
							mGR.mPlayer.y, hieght / 2)) {
						if (M.GameScreen != 6)
							M.sound1(mGR.mContext, R.drawable.fall2);
						M.GameScreen = 6;
						// Unlike types 1 and 2, type 0 sets the bounce velocity on every
						// overlapping frame, not only when the hit comes from screen 1.
						mGR.mPlayer.vy = 0.07f;
					}
				}

				if (mGR.mOpponent[i].OppId == 1) {
					if (CircRectsOverlap(mGR.mOpponent[i].x,
							mGR.mOpponent[i].y + 0.25666666f - 0.1f,
							mGR.mTex_Opp[0].width() / 2,
							mGR.mTex_Opp[0].Hieght() / 2, mGR.mPlayer.x,
							mGR.mPlayer.y, hieght / 2)) {

						if (M.GameScreen == 1)
							mGR.mPlayer.vy = 0.07f;
						M.GameScreen = 6;
					}
				}

				if (mGR.mOpponent[i].OppId == 2) {
					if (CircRectsOverlap(mGR.mOpponent[i].x,
							mGR.mOpponent[i].y - 0.1f,
							mGR.mTex_Opp[0].width() / 2,
							mGR.mTex_Opp[0].Hieght() / 2, mGR.mPlayer.x,
							mGR.mPlayer.y, hieght / 2)) {
						if (M.GameScreen == 1)
							mGR.mPlayer.vy = 0.07f;
						M.GameScreen = 6;
					}
					if (CircRectsOverlap(mGR.mOpponent[i].x,
							mGR.mOpponent[i].y + M.OPPDIFF - 0.1f,
							mGR.mTex_Opp[0].width() / 2,
							mGR.mTex_Opp[0].Hieght() / 2, mGR.mPlayer.x,
							mGR.mPlayer.y, hieght / 2)) {
						if (M.GameScreen == 1)
							mGR.mPlayer.vy = 0.07f;
						M.GameScreen = 6;
					}
				}
			}
		}
	}

	/**
	 * Scenery scrolls only on screens 1 and 6. gameLogic then advances the frame, and the drawing
	 * that follows shows its new positions. Any exception in the frame is caught and printed, so
	 * it does not leave draw.
	 */
	void DrawGamePlay(GL10 gl) {
		try {
			if (mGR.mPlayer.OnDoubleair && mGR.mPlayer.y == -0.56428576f)
				mGR.mPlayer.OnDoubleair = false;

			// At night a fixed backdrop is drawn under a star pair that moves at a fifth of the
			// tile positions.
			if (ModeNight) {
				mGR.mTex_bgfix.draw(gl);
				drawBg(gl, mGR.mTex_HariBGStar[0], mGR.mTex_HariBGStar[1], bg1X/5, bg2X/5);
			} else
				mGR.mTex_BG[0].draw(gl);

			if (M.GameScreen == 1 || M.GameScreen == 6) {
				
				// In night mode, tiles 0, 1, 13, 14 and 15 are replaced by the fixed backdrop and
				// a still star texture.
				if (ModeNight && (bg1Tile == 0 || bg1Tile == 1 || bg1Tile == 13 || bg1Tile == 14 || bg1Tile == 15 || bg2Tile == 0 || bg2Tile == 1 || bg2Tile == 13 ||  bg2Tile == 14 || bg2Tile == 15)) {
					mGR.mTex_bgfix.draw(gl);
					mGR.mTex_HariBGStar[0].drawPos(gl, 0, 0.1f);
				} else {
					drawBg(gl, mGR.mTex_HariBG[bg1Tile], mGR.mTex_HariBG[bg2Tile], bg1X, bg2X);
				}
				
				// Power scrolls the tiles ten times faster: crossing from 1.99 to -1.99 takes
				// about 796 frames normally and about 80 with power.
				if (powerCollect) {
					bg1X -= 0.05f;
					bg2X -= 0.05f;
				} else {
					bg1X -= 0.005f;
					bg2X -= 0.005f;
				}
				// Tiles bg1Tile (even) and bg2Tile (odd) leapfrog. When one passes -1.99 it jumps to
				// 1.99 and advances by two, e.g. with 16 tiles bg1Tile cycles 0, 2, …, 14 and bg2Tile
				// cycles 1, 3, …, 15.
				if (bg1X <= -1.99f) {
					bg1X = 1.99f;
					if (bg1Tile < mGR.mTex_HariBG.length - 2)
						bg1Tile += 2;
					else
						bg1Tile = 0;
					
					System.out.println("JJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJ bg1Tile =  " + bg1Tile);
					
				}

				if (bg2X <= -1.99f) {
					bg2X = 1.99f;
					if (bg2Tile < mGR.mTex_HariBG.length - 2)
						bg2Tile += 2;
					else
						bg2Tile = 1;
					System.out.println("KKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK bg2Tile = " + bg2Tile);
				}

				// The bike glow is drawn every other frame, turned by count % 5 degrees, and
				// bikeNo picks which bike icon sits on it.
				if (count % 2 == 0) {
					mGR.mTex_bikeBg.drawRotet(gl, count % 5, bikeX, 0.06f);
				}

				if (bikeNo == 1) {
					mGR.mTex_bikeIcon2.drawPos(gl, bikeX, 0.06f);
				}
				if (bikeNo == 0) {
					mGR.mTex_bikeIcon.drawPos(gl, bikeX, 0.06f);
				}

				// The bike icon moves 0.005 per frame and jumps back to 1.5 past -3.99, roughly
				// every 1098 frames.
				if (bikeX <= -3.99f) {
					bikeX = 1.50f;
				}
				bikeX -= 0.005f;

				if (powerX <= -4.99f) {
					powerX = 4.99f;
				}
				powerX -= 0.005f;

				if (mBGFarMoveX <= -1.99f) {
					mBGFarMoveX = 1.99f;

				}
				if (mBGFarMoveX2 <= -1.99f) {
					mBGFarMoveX2 = 1.99f;
				}
				if (bgCounter1 == 9) {
					bgCounter1 = 0;
				}

				if (powerCollect) {
					mBGFarMoveX -= 0.1f;
					mBGFarMoveX2 -= 0.1f;
				} else {
					mBGFarMoveX -= 0.05f;
					mBGFarMoveX2 -= 0.05f;

				}
			}

			int i;

			// gameLogic runs here, between scrolling and drawing, so collisions use positions from
			// this frame.
			gameLogic();

			// draw pasing birds
			for (i = 0; i < mGR.moBird2.length; i++) {

				// Only birds inside the visible band are drawn, and img modulo the texture count
				// loops the animation.
				if ((mGR.moBird2[i].x > -1.1f) && (mGR.moBird2[i].x < 1.1f)) {
					mGR.mTex_Bird2[mGR.moBird2[i].img % mGR.mTex_Bird2.length].drawPos(gl, mGR.moBird2[i].x, mGR.moBird2[i].y);
				}
			}

			// The new-score banner rises until it passes 1.5, then stops being drawn.
			if (newScr < 1.5f) {
				mGR.mTex_NewScore.drawPos(gl, 0, newScr);
				newScr += 0.01f;
			}

			for (i = 0; i < mGR.moBird3.length; i++) {

				if ((mGR.moBird3[i].x > -1.1f) && (mGR.moBird3[i].x < 1.1f)) {
					mGR.mTex_Bird3[mGR.moBird3[i].img % mGR.mTex_Bird3.length].drawPos(gl, mGR.moBird3[i].x,
							mGR.moBird3[i].y);

				}
			}

			// Extra far layers are drawn only while one of tiles 0, 1, 13, 14 or 15 is showing.
			if (bg1Tile == 0 || bg1Tile == 1 || bg1Tile == 13 || bg1Tile == 14 || bg1Tile == 15 || bg2Tile == 0 || bg2Tile == 1 || bg2Tile == 13 || bg2Tile == 14 || bg2Tile == 15) {
				mGR.mTexBg2.drawPos(gl, mBGFarMoveX, 0);
				mGR.mTexBg4.drawPos(gl, mBGFarMoveX2, 0);
			}
			carX = carX - 0.005f;
			mGR.mTexBg1.drawPos(gl, mBGFarMoveX, 0);
			mGR.mTexBg3.drawPos(gl, mBGFarMoveX2, 0);
			mGR.mTex_Car.drawPos(gl, carX, -0.56f);

			// While falling, the player spins 45 degrees per frame, and a bike overlay for the
			// current bikeNo spins with it if the bike was picked up.
			if (M.GameScreen == 6) {
				mGR.mTex_Die.drawRotet(gl, -(45 * count) % 360, mGR.mPlayer.x,
						mGR.mPlayer.y);
				
				System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ " + runonBike);

				if (runonBike) {
					switch (bikeNo) {
					case 0:
						mGR.mTex_BikeFall.drawRotet(gl, -(45 * count) % 360,
								mGR.mPlayer.x, mGR.mPlayer.y);
						break;
					case 1:
						mGR.mTex_BikeFall2.drawRotet(gl, -(45 * count) % 360,
								mGR.mPlayer.x, mGR.mPlayer.y);
						break;
					default:
						break;
		
					}
				}
			} else {

				// Running cycles the frames by count; sliding draws one texture 0.04 lower.
				if (mGR.mPlayer.Onair == 0 || mGR.mPlayer.Onair == 1) {
					if (mGR.mTex_Run != null) {
						mGR.mTex_Run[count % mGR.mTex_Run.length].drawPos(gl,
								mGR.mPlayer.x, mGR.mPlayer.y);
					}
				} else {
					mGR.mTex_Slip.drawPos(gl, mGR.mPlayer.x,
							mGR.mPlayer.y - 0.04f);
				}
			}

			// The drawing offsets match the collision boxes in gameLogic. A type-1 opponent whose
			// image is 3 to 6 is given a new image from 0 to 2, and that change is kept for later
			// frames. A type-2 opponent draws the next image in the list on top.
			for (i = 0; i < mGR.mOpponent.length; i++) {

				if ((mGR.mOpponent[i].x > -1.1f)
						&& (mGR.mOpponent[i].x < 1.1f)) {
					if (mGR.mOpponent[i].OppId == 0) {
						mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
								mGR.mOpponent[i].x, mGR.mOpponent[i].y - 0.1f);
					}
					if (mGR.mOpponent[i].OppId == 1) {
						if (mGR.mOpponent[i].imgNo == 3) {
							mGR.mOpponent[i].imgNo = randomGenerator.nextInt(3);
							mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
									mGR.mOpponent[i].x, mGR.mOpponent[i].y + (1f / 6)
											- 0.1f);
						}

						else if (mGR.mOpponent[i].imgNo == 4) {
							mGR.mOpponent[i].imgNo = randomGenerator.nextInt(3);
							mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
									mGR.mOpponent[i].x, mGR.mOpponent[i].y + (1f / 6)
											- 0.1f);
						}

						else if (mGR.mOpponent[i].imgNo == 5) {
							mGR.mOpponent[i].imgNo = randomGenerator.nextInt(3);
							mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
									mGR.mOpponent[i].x, mGR.mOpponent[i].y + (1f / 6)
											- 0.1f);
						}

						else if (mGR.mOpponent[i].imgNo == 6) {
							mGR.mOpponent[i].imgNo = randomGenerator.nextInt(3);
							mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
									mGR.mOpponent[i].x, mGR.mOpponent[i].y + (1f / 6)
											- 0.1f);
						} else {
							mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
									mGR.mOpponent[i].x, mGR.mOpponent[i].y + (1f / 6)
											- 0.1f);
						}

					}
					if (mGR.mOpponent[i].OppId == 2) {
						mGR.mTex_Opp[mGR.mOpponent[i].imgNo].drawRotet(gl, 0,
								mGR.mOpponent[i].x, mGR.mOpponent[i].y - 0.1f);
						mGR.mTex_Opp[(mGR.mOpponent[i].imgNo + 1)
								% mGR.mTex_Opp.length].drawRotet(gl, 0,
								mGR.mOpponent[i].x, mGR.mOpponent[i].y
										+ M.OPPDIFF - 0.1f);
					}
				}
			}

			// The air object moves at twice the scroll speed, changes frame every third frame, and
			// wraps from -3 to just past the right edge.
			if (count % 3 == 0)
				mGR.moAir.img++;
			mGR.moAir.x += M.BGSPEED * 2;
			if (mGR.moAir.x < -3) {
				mGR.moAir.x = 1f + mGR.mTex_Air[0].width();
			}

			// GamePlay pause
			mGR.mTex_Pause[0].drawPos(gl, 0.85f, 0.85f);
			if (mGR.mMenuSel == 1)
				mGR.mTex_Pause[1].drawPos(gl, 0.85f, 0.85f);

			// Score at top left; coin icon and coin count at top right.
			drawNumber(gl, mGR.mScore, -0.9f, 0.9f);

			mGR.mTex_Coin[0].drawPos(gl, 0.2f, 0.85f);
			drawNumber(gl, mGR.mCoinCount, 0.42f, 0.85f);

			// Every coin uses the frame of coin count % 10, and setCoin gives that coin rotate
			// equal to its index, so all coins share a frame that cycles over 10 frames. This
			// needs at least 10 coins and 10 coin textures.
			for (i = 0; i < mGR.mCoin.length; i++) {
				switch (count % 10) {
				case 0:
					mGR.mTex_Coin[(mGR.mCoin[0].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 1:
					mGR.mTex_Coin[(mGR.mCoin[1].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 2:
					mGR.mTex_Coin[(mGR.mCoin[2].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 3:
					mGR.mTex_Coin[(mGR.mCoin[3].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 4:
					mGR.mTex_Coin[(mGR.mCoin[4].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 5:
					mGR.mTex_Coin[(mGR.mCoin[5].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 6:
					mGR.mTex_Coin[(mGR.mCoin[6].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 7:
					mGR.mTex_Coin[(mGR.mCoin[7].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 8:
					mGR.mTex_Coin[(mGR.mCoin[8].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				case 9:
					mGR.mTex_Coin[(mGR.mCoin[9].rotate % 10)].drawPos(gl,
							mGR.mCoin[i].x, mGR.mCoin[i].y);
					break;
				}
				{
					if (M.GameScreen == 1)
						mGR.mCoin[i].x -= M.BGSPEED;
				}
			}

			// Power lasts 150 frames; afterwards the pickup restarts at 4.99. While it lasts the
			// circle is drawn on the player, otherwise it blinks at its own position every other
			// frame.
			if (powerCollect) {

				powerTimer++;
				if (powerTimer >= 150) {
					powerCollect = false;
					powerX = 4.99f;
					powerTimer = 0;

				}
				mGR.mTex_PowerCircle.drawRotet(gl, 360, mGR.mPlayer.x,
						mGR.mPlayer.y);
			} else {

				if (count % 2 == 0) {
					mGR.mTex_PowerCircle.drawRotet(gl, 360, powerX, 0.06f);
				}
			}

			// The sound icon is always drawn, with an off overlay when sound is disabled;
			// selection 30 comes from HandleGame.
			mGR.mTex_soundon.drawPos(gl, -0.9f, -0.85f);
			if (!M.setValue)
				mGR.mTex_soundoffde.drawPos(gl, -0.9f, -0.85f);

			switch (mGR.mMenuSel) {
			case 30:
				if (M.setValue)
					mGR.mTex_soundon.drawPos(gl, -0.9f, -0.85f);
				else
					mGR.mTex_soundoff.drawPos(gl, -0.9f, -0.85f);
				break;
			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Lays the coins out on an arc starting at x = _x, 0.15 apart. The local j is the arc step.
	 * With y = -1, heights run -0.6, -0.5 … -0.1 for coins 0 to 5, then drop by 0.1 for each
	 * further coin.
	 */
	void setCoin(float _x, float y, int base) {

		// j climbs to 5, then the latched change flag makes it fall. With _x 2, coin 3 sits at x
		// 2.45 and y -0.3.
		isCoin = true;
		int j = 0;
		boolean change = false;
		for (int i = 0; i < mGR.mCoin.length; i++) {

			if (CoinList.size() > 0) {

				// A collected coin, one in CoinList, stays where it was parked. Every other coin is
				// placed again on each call, and this method runs once per coin per frame.
				if (!CoinList.contains(i)) {
					mGR.mCoin[i].set(_x + 0.15f * i, y + 0.4f + 0.1f * j);
				}

			} else {
				mGR.mCoin[i].set(_x + 0.15f * i, y + 0.4f + 0.1f * j);
			}

			if (j == 5)
				change = true;
			if (change)
				j--;
			else
				j++;

			// DrawGamePlay reads rotate to choose the shared coin frame.
			mGR.mCoin[i].rotate = i;
		}

	}

	/**
	 * Draws two textures side by side at their own x, both at y 0.
	 */
	private void drawBg(GL10 gl, SimplePlane first,
			SimplePlane second, float firstX, float secondX) {
		first.drawPos(gl, firstX, 0f);
		second.drawPos(gl, secondX, 0f);
	}

	// ---------------------------------------
	// rectangles overlap check
	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
			float centerX, float centerY, float radius) {
		// Takes the rectangle as center and half-extents and works each axis on its own. A point
		// counts as a hit when it lies within half-extent plus radius on both axes. For example,
		// center (0.1, 0.5), half-size (0.2, 0.1) and radius 0.05 accept |x-0.1| ≤ 0.25 and
		// |y-0.5| ≤ 0.15.
		float RectX = CRX - CRDX;
		float RectY = CRY - CRDY;
		float RectDX = CRDX * 2;
		float RectDY = CRDY * 2;

		if (Math.abs(centerX - (RectX + RectDX / 2)) > (RectDX / 2 + radius))
			return false;
		if (Math.abs(centerY - (RectY + RectDY / 2)) > (RectDY / 2 + radius))
			return false;

		return true;
	}

	float screen2worldX(float a) {

		// Maps pixel x from 0 to ScreenWidth onto -1 to 1; with width 800, pixel 200 gives -0.5.
		return 2 * (a / M.ScreenWidth - 0.5f);
	}

	float screen2worldY(float a) {

		// Flips y so up is positive; with height 480, pixel 120 gives 0.5.
		return -2 * (a / M.ScreenHieght - 0.5f);
	}

	/**
	 * The sound button only marks selection 30, and the toggle happens on release. The top-right
	 * pause box sends the game to screen 5 and stops audio. Otherwise the pickups are tested
	 * against the player's position, not the touch point, so any touch while overlapping a pickup
	 * collects it. Only when no bike is hit does the touch steer the player.
	 */
	boolean HandleGame(MotionEvent e) {
		if (CircRectsOverlap(-0.9f, -0.85f,
				mGR.mTex_soundoff.width() / 2, mGR.mTex_soundoff.Hieght() / 2,
				screen2worldX(e.getX()), screen2worldY(e.getY()), 0.05f)) {
			mGR.mMenuSel = 30;
		}

		if (CircRectsOverlap(0.85f, 0.85f,
				mGR.mTex_menu.width() / 2, mGR.mTex_menu.Hieght() / 2,
				screen2worldX(e.getX()), screen2worldY(e.getY()), 0.05f)) {
			M.GameScreen = 5;
			M.loopStop();
			M.sound3Pause();

		} else {
			// Collecting power only sets the flag; DrawGamePlay counts its 150 frames.
			if (CircRectsOverlap(powerX, 0.06f, mGR.mTex_PowerCircle.width() / 2, mGR.mTex_PowerCircle.Hieght() / 2,
					mGR.mPlayer.x, mGR.mPlayer.y, 0.125f)) {

				powerCollect = true;
			}
			
			if (CircRectsOverlap(bikeX, 0.06f, mGR.mTex_bikeIcon.width() / 2,
					mGR.mTex_bikeIcon.Hieght() / 2, mGR.mPlayer.x,
					mGR.mPlayer.y, 0.125f)) {

				runonBike = true;
				System.out.println("nil$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$  " + runonBike);
				
				// Moves the bike icon off to the right so it scrolls back in later; the release
				// that follows switches bikeNo between 0 and 1.
				bikeX = 3f;
				collect = true;

				// Loads the assets for the bike that was picked up.
				switch (bikeNo) {
				case 0:
					collideBike1 = true;
					collide1 = true;
					if (collide1) {
						mGR.loadBike1();
						collide1 = false;
					}
					break;
				case 1:
					collideBike2 = true;
					collide2 = true;
					if (collide2) {
						mGR.loadBike2();
						collide2 = false;
					}
					break;
				}
			}

			else {

				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// second jump while already in the air
					if (mGR.mPlayer.Onair == 1 && !mGR.mPlayer.OnDoubleair) {
						if (mGR.mPlayer.y < -0.28428578f) {
							mGR.mPlayer.OnDoubleair = true;
							mGR.mPlayer.vy = 0.1f;
							M.sound2(mGR.mContext, R.drawable.jump);
						}

					}

					if (M.GameScreen == 2)
						M.GameScreen = 1;

					// While the sound button is pressed, touches do not move the player. The left
					// half jumps from running (state 1, speed 0.07). The right half starts a slide
					// from running (state 2), or sets state 3 if the player is already jumping or
					// sliding.
					if (mGR.mMenuSel != 30) {
						if (e.getX() < M.ScreenWidth / 2f) {

							if (mGR.mPlayer.Onair == 0) {
								M.sound2(mGR.mContext, R.drawable.jump);
								mGR.mPlayer.Onair = 1;

								mGR.mPlayer.vy = 0.07f;
								System.out.println("In Onair= 0000000000000000000000000000000");
							}

						} else {
							if (mGR.mPlayer.Onair == 0) {
								mGR.mPlayer.Onair = 2;
								System.out.println("In Onair IF= 111111111111111111111111111111");

							} else {
								System.out.println("In Onair ELSE = 2222222222222222222222222222");
								mGR.mPlayer.Onair = 3;
							}
						}
					}
					break;
				// A second finger during a jump switches to state 3.
				case MotionEvent.ACTION_POINTER_2_DOWN:
					if (mGR.mMenuSel != 30) {
						// A second finger during a jump sets state 3, which gameLogic clears on
						// landing.
						if (mGR.mPlayer.Onair == 1) {
							System.out.println("In Onair 261 = 333333333333333333333333333333333");
							mGR.mPlayer.Onair = 3;
						}
					}

					break;
				case MotionEvent.ACTION_UP:
					// A release that began on the sound button toggles sound, and every release
					// clears the selection.
					switch (mGR.mMenuSel) {
					case 30:
						M.setValue = !M.setValue;
						break;
					}
					mGR.mMenuSel = 0;
					
					if (collect)
					{
						collect = false;
						if (bikeNo < 1)
							bikeNo++;
						else
							bikeNo = 0;
					}
					// A slide started with state 2 lasts only while the finger is down.
					if (mGR.mPlayer.Onair == 2)
						mGR.mPlayer.Onair = 0;

					System.out.println("In Onair UP = 44444444443=  " + mGR.mPlayer.Onair);
					break;
				}
			}
		}

		return true;
	}

	/**
	 * Draws the digits left to right, each one glyph width apart; 305 puts 3, 0 and 5 at x, x+dx
	 * and x+2dx. A minus sign maps below 0 and is skipped, and digits with no glyph are skipped
	 * too.
	 */
	void drawNumber(GL10 gl, int no, float x, float y) {
		float dx = mGR.mTex_Font[0].width();

		String strs = no + "";
		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i) - '0';

			if ((k >= 0) && (k < mGR.mTex_Font.length)) {
				mGR.mTex_Font[k].drawPos(gl, i * dx + x, y);

			}
		}
	}

}
