/*
 * Loads and owns every texture and pooled game object for an OpenGL ES 1.x game, and drives each
 * frame for a GLSurfaceView. The constructor runs init(), which loads images from assets into
 * SimplePlane quads and fills the building, bird, opponent and coin arrays, then creates the Group
 * that draws everything. reset() must run before play begins, because it places those pooled
 * objects and switches M.GameScreen to 1. onDrawFrame draws the root Group, shows or hides the ad
 * views through Handlers according to M.GameScreen, and caps the frame rate near 20 frames per
 * second.
 */
package com.bratetro.game.smartthief;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	
	int DelayCnt = 0,
			mMenuSel;
	
	boolean isfirst = true;
	
	/**
	 * End time of the previous frame in milliseconds, read by onDrawFrame to throttle. It starts
	 * at 0, so the first frame never sleeps.
	 */
	long startTime; 
	
	String sn;
	
	Random mRand = new Random();
	
	Player mPlayer = new Player();
	
	 Start mStart = null; 
	 int mScore = 0,  mHScore = 0, NewScore = 0; 
	 Context mContext;
	    	 
	 /**
	  * Eleven Coin objects are created in init(). They are separate from the ten coin animation
	  * frames in mTex_Coin.
	  */
	 Coin[] mCoin = null; 
	 int mTotalCoin = 0, mCoinCount = 0;
	 
	 SimplePlane mTex_Base, mTexBg1, mTexBg2, mTexBg3, mTexBg4, mTex_Car,mTex_NewScore, mTex_HighScoreText,
	  mTex_bikeBg,mTex_PowerCircle, mTex_bikeIcon,mTex_bikeIcon2,mTex_help,mTex_menubg,mTex_menu,mTex_menude,mTex_start,mTex_info,
	   mTex_Day,mTex_gameover,mTex_Night,mTex_Mode,mTex_back,mTex_bg,mTex_bgfix,mTex_aboutUs,mTex_about,mTex_highScore,mTex_soundon,mTex_soundoff,mTex_soundoffde,
	   mTex_Day_theme,mTex_PlayIcon,mTex_replay,mTex_continue,mTex_replayde,mTex_continuede,mTex_exit,mTex_exitde,
	   mTex_options,mTex_optionsIC,mTex_Dayde,mTex_Twitter,mTex_Nightde,mTex_highScoreBoard,mTex_highScorede,
	   mTex_Slip ,	mTex_Die,mTex_BikeFall,mTex_BikeFall2,mTex_helpde,
	   mTex_PlayIconde,	mTex_backde, mTex_aboutde, mTex_Modede,
	    mTex_gamepaused, mTex_splash,
	   mTex_Day_themede,mTex_helpscr,
	   mTex_facebook ,mTex_facebook2 ,mTex_Twitter2 ;
	
 	 SimplePlane mTex_BG[],mTex_HariBG[], mTex_HariBGStar[],mTex_Font[],mTex_Opp[],mTex_Bird2[],mTex_Bird3[],mTex_Kachra[],
	 mTex_fire[],mTex_Coin[],mTex_Run[],mTex_Air[],mTex_Blastbg[],mTex_Loading[],
	 mTex_Cityback[],mTex_Cityfront[],mTex_Pause[]; 
    	
	    Building moBase[], moBack[], mofront[], moAir = new Building();
	 
	 Bird moBird1[], moBird2[], moBird3[], moKachra[];
	 
	 Opponent mOpponent[];
	 /**
	  * The message's what field carries a View visibility constant. Posting it through this
	  * Handler makes the change run on the looper thread that built the renderer, not on the GL
	  * thread that calls onDrawFrame.
	  */
	 private Handler handler = new Handler(){
	        public void handleMessage(Message msg) {
	          mStart.adView.setVisibility(msg.what);
	        }
	      };
	      
	  /**
	   * Unlike handler, this checks adViewRect for null before use.
	   */
	  private Handler handlerRect = new Handler(){
	        public void handleMessage(Message msg) {
	          if(mStart.adViewRect != null){
	          mStart.adViewRect.setVisibility(msg.what);
	          }
	        }
	      };
	    public Handler handler2 = new Handler()
	    {
	      public void handleMessage(Message msg)
	      {
	        if (mStart.adView2 != null) {
	    	      mStart.adView2.setVisibility(msg.what);
	    	    }
	      }
	    };
	    
	    /**
	     * Built after init(), so Group's constructor can already see the loaded textures and
	     * object arrays through this renderer.
	     */
	    final Group root;
	   
	    public GameRenderer(Context context) {
	    	this.mContext = context;
	    	// The context must be the Start activity, or this cast throws ClassCastException.
	    	mStart = (Start) context;
			init();
			this.root = new Group(this);
		}
    
  /**
   * Order matters for shared fields: loadHanuman() sets mTex_Run and mTex_Slip, loadbird() loads
   * the UI and animation planes, and font() slices the digit strip. Asset failures do not stop
   * init; add() then leaves a null entry in place of the plane.
   */
  void init() {    	
    	
    	loadHanuman();
    	loadbird();
 
    	font(); 
    	
    	mTex_facebook 		= add("facebook.png");
    	mTex_Twitter 		= add("Twitter-icon.png");
    	mTex_facebook2 		= add("facebook2.png");
    	mTex_Twitter2 		= add("Twitter-icon_2.png");
    	
    	// The three star entries are separate SimplePlane instances built from the same image, not
    	// one shared plane.
    	mTex_HariBGStar = new SimplePlane[3]; 
    	mTex_HariBGStar[0] = add("bg_star.png");
    	mTex_HariBGStar[1] = add("bg_star.png");
    	mTex_HariBGStar[2] = add("bg_star.png");
    	
    	mTex_Mode = add("Ui/mode.png");
    	mTex_Modede = add("Ui/mode1.png");
    	mTex_Day = add("Ui/day.png");
    	mTex_Dayde = add("Ui/day1.png");
    	mTex_Night = add("Ui/night.png");
    	mTex_Nightde = add("Ui/night1.png");
       
    	mTex_Car = add("Car.png");
    	mTex_PowerCircle = add("power_cercle.png");
    	mTex_Day_theme = add("Ui/mode.png");
    	mTex_Day_themede = add("Ui/mode1.png");
    	mTex_bgfix = add("bgfix.png");
    	mTex_aboutUs = add("Ui/about_us.jpg");
    	mTex_PlayIconde = add("Ui/play-icon1.png");
    	mTex_PlayIcon = add("Ui/play-icon.png");
        mTex_HighScoreText = add("highscoretext.png");
    	
    	mTexBg1 = add("bridge2.png");
    	mTexBg2 = add("bridge_2.png");
    	mTexBg3 = add("bridge2.png");
    	mTexBg4 = add("bridge_2.png");
    	
    	mTex_BG = new SimplePlane[2];    	 
    	mTex_BG[0] = add("Ui/bg.jpg");
    	mTex_BG[1] = add("Ui/bg.jpg");
    	mTex_Base = add("bridge.png");
    
    	mTex_Loading = new SimplePlane[2];
    	mTex_Loading[0] = add("Ui/loading0.png");
    	mTex_Loading[1] = add64("Ui/loading1.png");
		  
		 mTex_HariBG = new SimplePlane[16];
		 mTex_HariBG[0] = add("bg_day.jpg");
		 mTex_HariBG[1] = add("bg_day.jpg");
		 
		 mTex_HariBG[2] = add("bg_2start.png");
		 
		 mTex_HariBG[3] = add("bg2.png");
		 mTex_HariBG[4] = add("bg2.png");
		 mTex_HariBG[5] = add("bg2.png");
		 mTex_HariBG[6] = add("bg2.png");
		 mTex_HariBG[7] = add("bg3_start.png");
		 
		 mTex_HariBG[8] = add("bg3.png");
		 mTex_HariBG[9] = add("bg3.png");
		 mTex_HariBG[10] = add("bg3.png");
		 mTex_HariBG[11] = add("bg3.png");
		 
		 mTex_HariBG[12] = add("bg3_end.png");
		 mTex_HariBG[13] = add("bg_day.jpg");
		 mTex_HariBG[14] = add("bg_day.jpg");
		 mTex_HariBG[15] = add("bg_day.jpg");
		
		 // The coin pool is sized independently of the ten coin frames sliced by coin().
		 mCoin = new Coin[11];
			for (int m = 0; m < mCoin.length; m++) {
				mCoin[m] = new Coin();
			}
			coin();
			
		mTex_Blastbg = new SimplePlane[5];
		for (int i = 0; i < mTex_Blastbg.length; i++) {
			mTex_Blastbg[i] = add("blastbg"+i+".png");
		}	
	        

		// reset() uses the widths of mTex_Cityback[0] and mTex_Cityfront[0] as the tiling step for
		// the back and front building rows.
		mTex_Cityback =new SimplePlane[3]; 
		mTex_Cityback[0] = add("bg_star.png");
		mTex_Cityback[1] = add("bg_2start.png");
		mTex_Cityback[2] = add("bg2.png");
		mTex_Cityfront = new SimplePlane[3];
		
		mTex_Cityfront[0] = add("bg3_start.png");
		mTex_Cityfront[1] = add("bg3.png");
		mTex_Cityfront[2] = add("bg3_end.png");
		
		mTex_Opp = new SimplePlane[7];
    	for (int i = 0; i < mTex_Opp.length; i++) {
    		// add32 gives every gear a fixed size of 0.067, whatever the pixel size of the image.
    		mTex_Opp[i] = add32("hurdles/gear"+i+".png");
		} 
    	
    	moBack = new Building[7];
		for (int i = 0; i < moBack.length; i++) {
			moBack[i] = new Building();
		} 
		
		mofront = new Building[7];
		for (int i = 0; i < mofront.length; i++) {
			mofront[i] = new Building();
		} 
		
		moBase = new Building[5];
		for (int i = 0; i < moBase.length; i++) {
			moBase[i] = new Building();
		}
		
    
    	moBird1 = new Bird[10];
    	for (int i = 0; i < moBird1.length; i++) {
    		moBird1[i] = new Bird();
		}
      	moBird2 = new Bird[10];
    	for (int i = 0; i < moBird2.length; i++) {
    		moBird2[i] = new Bird();
		}
      	moBird3  = new Bird[10];
    	for (int i = 0; i < moBird3.length; i++) {
    		moBird3[i] = new Bird();
		}
    	moKachra = new Bird[10];
    	for (int i = 0; i < moKachra.length; i++) {
    		moKachra[i] = new Bird();
		} 
    	
    	mOpponent = new Opponent[7];
     	for (int i = 0; i < mOpponent.length; i++) {
     		mOpponent[i] = new Opponent();
		}
    	 
    	// Screen 0 is the state before reset() switches play on with screen 1.
    	M.GameScreen = 0;
		// The stored best score is parsed as a decimal integer. Integer.parseInt throws
		// NumberFormatException if the text is not one.
		mHScore = Integer.parseInt( M.ReadSettings(mContext, "score.dat"));
		
    }

    /**
     * Cuts coin1.png into ten equal vertical strips, one per animation frame. With a
     * 500-pixel-wide strip, frame i starts at x = 500*i/10 = 50*i and is 50 pixels wide. Integer
     * division drops any remainder pixels at the right edge.
     */
    void coin() {
		mTex_Coin = new SimplePlane[10];		
		Bitmap b = LoadImgfromAsset("coin1.png");
		for (int i = 0; i < mTex_Coin.length; i++) {
			Bitmap b2 = Bitmap.createBitmap(b, b.getWidth() * i / mTex_Coin.length, 0, b.getWidth() / mTex_Coin.length, b.getHeight(), null, true);
			mTex_Coin[i] = addBitmap(b2);
		}		
	}

     void reset() 
    {
    	// The stored score is reloaded only when the previous run beat the cached best.
    	if (mHScore < mScore) {			
			mHScore = Integer.parseInt( M.ReadSettings(mContext, "score.dat"));
		}
    	
    	M.play(mContext, R.drawable.bgsound);
    	
    	mScore = 0; NewScore = 0;
    	// With no stored best score yet, NewScore starts at 1 instead of 0.
    	if(mHScore==0)
    		NewScore++;
    	
    	M.BGSPEED = -0.04f;
    	M.GameScreen = 1;
    	mPlayer.set(-0.6f, -0.5f, 0f);
    	
    	// The y value puts the centre of the back row half a texture height below the top of the
    	// screen. The screen spans -1 to 1 because onSurfaceChanged leaves the projection as
    	// identity.
    	float y = 1f-(mTex_Cityback[0].Hieght()/2f);
    	for (int i = 0; i < moBack.length; i++) {
    		// The tiles start at x = -1 and step by the texture width, so neighbours touch. With
    		// width 0.5, the seven tiles sit at -1, -0.5, 0, up to 2.
    		moBack[i].set(-1f+(i*mTex_Cityback[0].width()), y, i);
		}
		for (int i = 0; i < mofront.length; i++) {
			mofront[i].set(-1f+(i*mTex_Cityfront[0].width()), y, i);
		}	
			
    	// Base tiles are centred half a texture height above the bottom edge, at -1.
    	y = -1f + mTex_Base.Hieght() / 2f;
		 for (int i = 0; i < moBase.length; i++) {
			 moBase[i].set(-1f + i * mTex_Base.width(), y, i);
		}
    	
    	moAir.set(1f, 0.5f, 0);
    	 for (int i = 0; i < moBird1.length; i++) {
         	// Birds are parked at x = 10, far off to the right of the visible range of -1 to 1.
         	moBird1[i].set(10f, 0f, 0f, 0f, 0); 
     	}
    	 for (int i = 0; i < moBird2.length; i++) {
          	moBird2[i].set(10f, 0f, 0f, 0f, 0); 
      	}
    	 for (int i = 0; i < moBird3.length; i++) {
          	moBird3[i].set(10f, 0f, 0f, 0f, 0); 
      	}

     	for (int i = 0; i < moKachra.length; i++) {
     		moKachra[i].set(1.1f, mRand.nextFloat(), -mRand.nextFloat(), mRand.nextFloat(), Math.abs(mRand.nextInt()));
          } 
    	     	 	
     	for (int i = 0; i < mOpponent.length; i++) 
    	{
     		// Opponents are spaced 2 units apart starting at x = 2 (2, 4, up to 14) and stand on
     		// top of the base. The sprite index is a remainder that Math.abs keeps in 0 to 6, and
     		// the last argument is 0 or 1.
     		mOpponent[i].set( (i+1)*2, -1f + mTex_Base.Hieght() +mTex_Opp[0].Hieght()/2f,Math.abs(mRand.nextInt() % mTex_Opp.length), Math.abs(mRand.nextInt() % 2));
    	} 
    }

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	        gl.glClearColor(0.0f, 0.0f, 0.0f, 0);
	        gl.glShadeModel(GL10.GL_SMOOTH);
	        gl.glClearDepthf(1.0f);
	        // With depth testing and LEQUAL, a fragment at the same depth as one already drawn
	        // still passes, so later draws win ties.
	        gl.glEnable(GL10.GL_DEPTH_TEST);
	        gl.glDepthFunc(GL10.GL_LEQUAL);      
	        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	        gl.glEnable(GL10.GL_ALPHA_TEST);
	        // The alpha test drops fully transparent texels, so sprite edges cut out cleanly
	        // without blending.
	        gl.glAlphaFunc(GL10.GL_GREATER, 0);
	        Log.d(getClass().getName(), "************************************onSurfaceCreated************************************");
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity(); 
		root.draw(gl);
		// show the banner ads again on these screens
	    if ((mStart.adView != null) && ((M.GameScreen == 1) || (M.GameScreen == 0) || (M.GameScreen == 10) || (M.GameScreen == 2) || (M.GameScreen == 3) || (M.GameScreen == 5) || (M.GameScreen == 8) || (M.GameScreen == 7)))
		    {
	    	
		      if (mStart.adView2 != null)
		      {
		        // A message is posted only when the state must change, not on every frame.
		        if (mStart.adView2.getVisibility() == View.INVISIBLE) {
		          try
		          {
		            this.handler2.sendEmptyMessage(View.VISIBLE);
		            System.out.println("1111IN IFFFFFFFFF");
		          }
		          catch (Exception e)
		          {
		          }
		        }
		      }
		      if (mStart.adView.getVisibility() == View.INVISIBLE) {
		        try
		        {
		          this.handler.sendEmptyMessage(View.VISIBLE);
		        }
		        catch (Exception e)
		        {
		        }
		      }
		    }
	    
	      // the rectangle ad is only visible on screens 2, 3, 5 and 10
	      if (mStart.adViewRect != null)
	          if (M.GameScreen != 5 && M.GameScreen != 2 && M.GameScreen != 3 && M.GameScreen != 10)
	        {
	          if (mStart.adViewRect.getVisibility() == View.VISIBLE) {
	            try
	            {
	              this.handlerRect.sendEmptyMessage(View.INVISIBLE);
	            }
	            catch (Exception e)
	            {
	            }
	          }
	        }
	        else
	        {
	          if (mStart.adViewRect.getVisibility() == View.INVISIBLE) {
	            System.out.println("ZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ");
	            try
	            {
	              this.handlerRect.sendEmptyMessage(View.VISIBLE);
	            }
	            catch (Exception e)
	            {
	            }
	          }
	        }
	    // Sleeping the remainder of 50 ms caps the rate near 20 frames per second. If a frame took
	    // 20 ms, the thread sleeps 30 ms. Slower frames do not sleep at all.
	    long dt = System.currentTimeMillis() - startTime;
	    if (dt < 50) {
	      try
	      {
	        Thread.sleep(50L - dt);
	      }
	      catch (InterruptedException e)
	      {
	        e.printStackTrace();
	      }
	    }
	    startTime = System.currentTimeMillis();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d(getClass().getName(), "=---------------------------------onSurfaceChanged=---------------------------------");
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
        // The projection and modelview matrices are both left as identity, so every sprite
        // position and size is given directly in normalized device coordinates.
        gl.glLoadIdentity();    
        gl.glMatrixMode(GL10.GL_MODELVIEW);          
        gl.glLoadIdentity();    		
	}

	/**
	 * Builds a quad sized against a 480x320 reference screen, so a 240x160 image becomes 0.5 by
	 * 0.5. If the asset fails to load, getWidth() throws before the plane exists; the exception is
	 * logged and null is returned.
	 */
	SimplePlane add(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(1.0f, 1.0f, b.getWidth()/480f, b.getHeight() / 320f);	
			// The size is taken from the original bitmap before TwoPower rescales it. The texture
			// can grow to power-of-two dimensions while the on-screen quad keeps its true
			// proportions.
			b = TwoPower(b);
			
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d(getClass().getName() + "   ---  ", e.toString());
		}
		return SP;
	}

	/**
	 * Same as add, but every quad gets a fixed 0.067 by 0.067 size, whatever the image dimensions.
	 */
	SimplePlane add32(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(1.0f, 1.0f, 0.067f, 0.067f);	
			b = TwoPower(b);
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d(getClass().getName() + "   ---  ", e.toString());
		}
		return SP;
	}
	
	/**
	 * Fixed 0.16 by 0.16 quad, used for the second loading frame.
	 */
	SimplePlane add64(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(1.0f, 1.0f, 0.16f, 0.16f);	
			b = TwoPower(b);
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d(getClass().getName() + "   ---  ", e.toString());
		}
		return SP;
	}
	
	/**
	 * Fixed 0.0167 by 0.0167 quad, used for the dust particles.
	 */
	SimplePlane add8(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(1.0f, 1.0f, 0.0167f, 0.0167f);	
			b = TwoPower(b);
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d(getClass().getName() + "   ---  ", e.toString());
		}
		return SP;
	}
	
	
	/**
	 * Sizes the quad from the bitmap as add() does, but swallows any exception without logging. A
	 * failure yields null or a plane without a loaded texture.
	 */
	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;	
		try {
			SP = new SimplePlane(1.0f, 1.0f, b.getWidth()/480f, b.getHeight() / 320f);
				b = TwoPower(b);
				SP.loadBitmap(b);
		} catch (Exception e) {	  
		
		}
		return SP;
	}

	Bitmap LoadImgfromAsset(String ID) {
		Bitmap bitmap = null;
			// Try-with-resources closes the asset stream. Any failure, including a missing file,
			// leaves the result null.
			try (InputStream in = mContext.getAssets().open(ID)) { bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {}
			return bitmap;
	}

	/**
	 * The -1 x-scale mirrors the image left to right, and the zero rotation changes nothing.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg) {  
	    Matrix matrix = new Matrix();  
	   matrix.postScale(-1, 1);  
	    matrix.postRotate(0);     
	    return Bitmap.createBitmap(bitmapOrg, 0,0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	}
	
	  /**
	   * loadBike1, loadBike2 and loadHanuman each replace mTex_Run and mTex_Slip, so the last
	   * one called decides the running frames. Frame counts differ, 4 against 11.
	   */
	  void loadBike1() {
	    	mTex_Run = new SimplePlane[4];    	
	    	for (int i = 0; i < mTex_Run.length; i++) {
	    		mTex_Run[i] = add("1_bike/"+i+".png");
	    	}
	    	mTex_Slip = add("1_bike/bike-slip.png");
	    }
	    /**
	     * Same as loadBike1 but reads from the 2_bik folder.
	     */
	    void loadBike2() {
	    	mTex_Run = new SimplePlane[4];    	
	    	for (int i = 0; i < mTex_Run.length; i++) {
	    		mTex_Run[i] = add("2_bik/"+i+".png");
	    	}
	    	mTex_Slip = add("2_bik/bike-slip.png");
	    }
	    
	    void loadHanuman() {
	    	mTex_Run = new SimplePlane[11];    	
	    	for (int i = 0; i < mTex_Run.length; i++) {
	    		mTex_Run[i] = add("charecter/"+i+".png");
	    	}
	    	mTex_Slip = add("charecter/slip.png");
	    }
	    
	    /**
	     * Loads the bike icons, the menu and HUD images, and the animation strips. The two bird
	     * strips are cut into 4 and 5 frames the same way coin() cuts its strip.
	     */
	    void loadbird(){
	    	mTex_bikeIcon2 = add("2_bik/biceicon2.png");
	    	mTex_bikeIcon = add("1_bike/biceicon1.png");
	    	mTex_bikeBg = add("power.png");

	    	mTex_highScoreBoard = add("Ui/highscore-bord.png");
	    	mTex_highScore= add("Ui/highscore.png"); 
	    	mTex_highScorede= add("Ui/highscore1.png"); 
	    	
	    	mTex_about= add("Ui/about.png"); 
	    	mTex_aboutde= add("Ui/about1.png"); 
		    	
	    	mTex_backde= add("Ui/back1.png"); 
	    	mTex_back= add("Ui/back.png");
	       	mTex_bg = add("Ui/bg.jpg");
	       	
	       	mTex_continue = add("Ui/continue.png");    	
	    	mTex_continuede= add("Ui/continue1.png"); 
	    	mTex_exit = add("Ui/exit.png");
	    	mTex_exitde = add("Ui/exit0.png");
	    	
	    	mTex_gameover = add("Ui/gameover.png");    	
	    	mTex_gamepaused = add("Ui/gamepaused.png");
    	
	       	mTex_help= add("Ui/help.png"); 
		    	
	    	mTex_helpde= add("Ui/help0.png"); 
	    	
	    	mTex_info= add("Ui/android.png"); 
	    	mTex_menu = add("Ui/menu.png"); 
	    	mTex_menude = add("Ui/menu1.png"); 
	    	mTex_options= add("Ui/options.jpg"); 
	    	mTex_optionsIC= add("Ui/options.png"); 
		    	
	    	mTex_replay= add("Ui/replay.png"); 
	    	mTex_replayde= add("Ui/replay1.png"); 
	    	
	    	mTex_soundoff= add("Ui/soundoff.png"); 
	    	mTex_soundoffde= add("Ui/soundoffde.png"); 
	    	
	    	mTex_soundon= add("Ui/soundon.png"); 
		    	mTex_splash= add("Ui/splash.jpg"); 
	    	mTex_menubg= add("Ui/menubg.jpg"); 
	    	mTex_start= add("Ui/start.png");
	    	mTex_helpscr = add("Ui/help.jpg");
	    	
	        mTex_Pause = new SimplePlane[2]; 
	        mTex_Pause[0] = add("Ui/pausede.png");
	        mTex_Pause[1] = add("Ui/pausese.png");
		    	
	    	mTex_Bird2 = new SimplePlane[4];
			mTex_Bird3 = new SimplePlane[5];
			
			Bitmap b = LoadImgfromAsset("birdblack0.png");
			// This bitmap is recycled as soon as it is decoded, so only birdblack1.png supplies
			// the mTex_Bird2 frames.
			b.recycle();
			b = LoadImgfromAsset("birdblack1.png");
			
			for (int i = 0; i < mTex_Bird2.length; i++) {
				Bitmap b2 = Bitmap.createBitmap(b, b.getWidth() * i / mTex_Bird2.length, 0, b.getWidth() / mTex_Bird2.length, b.getHeight(), null, true);
				mTex_Bird2[i] = addBitmap(b2);
			}
				
			// The source strip is no longer needed once its frames are copied into new bitmaps and
			// handed to addBitmap.
			b.recycle();
			
			b = LoadImgfromAsset("birdwhite.png");			
			for (int i = 0; i < mTex_Bird3.length; i++) {
				Bitmap b2 = Bitmap.createBitmap(b, b.getWidth() * i / mTex_Bird3.length, 0, b.getWidth() / mTex_Bird3.length, b.getHeight(), null, true);
				mTex_Bird3[i] = addBitmap(b2);
			}
			
			mTex_Kachra = new SimplePlane[4];
	    	for (int i = 0; i < mTex_Kachra.length; i++) {
	    		mTex_Kachra[i]= add8("dust"+i+".png"); 
			}
	    	
	    	mTex_Air = new SimplePlane[5];
		    	for (int i = 0; i < mTex_Air.length; i++) {
		    		mTex_Air[i]= add("air/air"+i+".png"); 
			}
	    	mTex_fire = new SimplePlane[4];
	    	for (int i = 0; i < mTex_fire.length; i++) {
	    		mTex_fire[i]= add("fire"+i+".jpg"); 
			}
	    	
	    	mTex_Die = add32("fall.png");
	    	mTex_NewScore = add("newscore.png");
	    	mTex_BikeFall = add32("1_bike/singalbike1.png");
	    	mTex_BikeFall2 = add32("2_bik/singalbike2.png");
	    }
	 
	    /**
	     * Rotates the bitmap by 90 degrees, which swaps its width and height. The scale of 1
	     * leaves the size unchanged.
	     */
	    Bitmap PTImg(Bitmap bitmapOrg) {  
	             int width = bitmapOrg.getWidth();  
	             int height = bitmapOrg.getHeight();  
	             Matrix matrix = new Matrix();  
	             matrix.postScale(1, 1);
	             matrix.postRotate(90);
	             return Bitmap.createBitmap(bitmapOrg, 0,0, width, height, matrix, true);

	    }     	  
	    	    
	    /**
	     * Stretches the bitmap to the nearest power of two at or above each side, for example
	     * 100x60 to 128x64, using filtered scaling. Sides that are already powers of two stay as
	     * they are.
	     */
	    Bitmap TwoPower(Bitmap bitmapOrg) 
	    {
			int width = bitmapOrg.getWidth();
			int height = bitmapOrg.getHeight();
			int newWidth = PT(width);  
			int newHeight = PT(height);
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			matrix.postRotate(0);
			return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
					matrix, true);
		}
	    	    
	    // rounds x up to the next power of two
	    int PT(int x) 
	    { 
	    	// Decrementing first keeps exact powers unchanged: 64 becomes 63, which smears to 63,
	    	// and 63+1 is 64. For 100, 99 smears to 127 and the result is 128. The shifts 1, 2, 4,
	    	// 8 and 16 cover all 32 bits. An input of 0 returns 0.
	    	x--;  
	    	for (int i = 1; i < 32; i <<= 1) 
		    	x = x | x >> i;
		     return x + 1;  
		}
	    
	    /**
	     * Splits font_strip.png into eleven equal glyph slices, indexed 0 to 10 in strip order.
	     */
	    void font() 
	    { 
	    	mTex_Font = new SimplePlane[11];
	    	Bitmap b = LoadImgfromAsset("font_strip.png");
			for (int i = 0; i < mTex_Font.length; i++) 
			{
				Bitmap b2 = Bitmap.createBitmap(b, b.getWidth() * i / mTex_Font.length, 0, b
						.getWidth() / mTex_Font.length, b.getHeight(), null, true);
				mTex_Font[i] = addBitmap(b2);
			}
		} 
}
