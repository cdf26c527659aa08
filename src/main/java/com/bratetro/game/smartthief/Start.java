/*
 * Is the one activity: it stores the display size in M, hosts a GLSurfaceView driven by
 * GameRenderer under three hidden ad views, and passes every touch to mGR.root. Ads, Twitter login
 * and posting, and the Facebook share page are package methods for the game to call. Each Twitter
 * call runs on a thread named "twitter" and builds a twitter4j client from string resources. Login
 * keeps mTwitter and mRequestToken until onNewIntent gets the callback and saves the access token
 * in SharedPreferences, which tweet reads later. Pages open in the browser through browse, on the
 * UI thread.
 */
package com.bratetro.game.smartthief;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import stub.AdService;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

public class Start extends Activity {

	static final String PREF_TWITTER_LOGIN = "isTwitterLogedIn", PREF_OAUTH_TOKEN = "oauth_token",
			PREF_OAUTH_SECRET = "oauth_token_secret";

	GameRenderer mGR = null;
	GLSurfaceView mGLView;
	View adView, adView2, adViewRect;
	SharedPreferences mSharedPreferences;
	private Twitter mTwitter;
	private RequestToken mRequestToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		M.ScreenWidth = dm.widthPixels;
		M.ScreenHieght = dm.heightPixels;
		mSharedPreferences = getSharedPreferences("twitter", MODE_PRIVATE);

		mGR = new GameRenderer(this);
		mGLView = new GLSurfaceView(this);
		// Asks the view to keep the EGL context across pauses, so the texture ids that Mesh made
		// once can stay valid.
		mGLView.setPreserveEGLContextOnPause(true);
		mGLView.setRenderer(mGR);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(mGLView);
		// Sizes are in pixels; the gravities pin the banners to the bottom and top centre and the
		// rectangle to the left edge.
		adView = ad(layout, AdService.banner(this), 160, 25, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		adView2 = ad(layout, AdService.banner(this), 160, 25, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		adViewRect = ad(layout, AdService.rectangle(this), 150, 125, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		setContentView(layout);
	}

	/** Ads start hidden: the renderer shows them on the screens that have them. */
	private View ad(FrameLayout layout, View ad, int width, int height, int gravity) {
		ad.setVisibility(View.INVISIBLE);
		layout.addView(ad, new FrameLayout.LayoutParams(width, height, gravity));
		return ad;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Taking a snapshot first means only a change made by this touch plays or stops the music,
		// so other touches never restart it.
		boolean sound = M.setValue;
		mGR.root.TouchEvent(event);
		// The music follows the sound switch at once.
		if (sound != M.setValue) {
			if (M.setValue)
				M.play(this, R.drawable.bgsound);
			else
				M.loopStop();
		}
		// Always true, so the activity takes every touch.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		// The music is released, not paused, and onResume does not restart it. The fall sound is
		// only paused, so sound1 can replace it.
		M.loopStop();
		M.sound3Pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	void releseVserv() {
		AdService.release(this);
	}

	void callvservLargeAds() {
		AdService.showLarge(this);
	}

	boolean isTwitterLoggedInAlready() {
		return mSharedPreferences.getBoolean(PREF_TWITTER_LOGIN, false);
	}

	/** Twitter's server is the one twitter4j's configuration (its system properties) names. */
	private Twitter twitter() {
		// Each call builds a new client; only mTwitter lives on, between login and callback.
		return new TwitterFactory(new ConfigurationBuilder()
				.setOAuthConsumerKey(getString(R.string.twitter_consumer_key))
				.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret)).build()).getInstance();
	}

	/** Gets a request token for the callback and opens its authentication page in the browser. */
	void loginToTwitter() {
		new Thread("twitter") {
			public void run() {
				try {
					mTwitter = twitter();
					// The request token is kept in a field because onNewIntent needs it to
					// exchange the verifier.
					mRequestToken = mTwitter.getOAuthRequestToken(getString(R.string.twitter_callback));
					browse(mRequestToken.getAuthenticationURL());
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** The browser comes back to the callback URI with the verifier: the access token is kept. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Anything other than the callback of a login started by this activity instance returns
		// early: no data, no pending request token, or another URI.
		if (uri == null || mRequestToken == null || !uri.toString().startsWith(getString(R.string.twitter_callback)))
			return;
		new Thread("twitter") {
			public void run() {
				try {
					// A failed exchange throws TwitterException and nothing is stored, so
					// isTwitterLoggedInAlready stays false.
					AccessToken token = mTwitter.getOAuthAccessToken(mRequestToken, uri.getQueryParameter("oauth_verifier"));
					// commit writes synchronously, so the flag is saved by the time the thread
					// ends, and Host.idle waits for that.
					mSharedPreferences.edit().putString(PREF_OAUTH_TOKEN, token.getToken())
							.putString(PREF_OAUTH_SECRET, token.getTokenSecret())
							.putBoolean(PREF_TWITTER_LOGIN, true).commit();
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** Posts the best score with the kept access token. */
	void tweet() {
		// The status is formatted on the calling thread before the worker starts, with mHScore as
		// the resource string's argument.
		final String status = getString(R.string.tweet, mGR.mHScore);
		new Thread("twitter") {
			public void run() {
				try {
					Twitter twitter = twitter();
					twitter.setOAuthAccessToken(new AccessToken(mSharedPreferences.getString(PREF_OAUTH_TOKEN, ""),
							mSharedPreferences.getString(PREF_OAUTH_SECRET, "")));
					twitter.updateStatus(status);
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** Opens the Facebook share page for the game's store page. */
	void FB() {
		// Uri.encode escapes the store URL so it stays a single query value.
		browse(getString(R.string.facebook_share) + Uri.encode(getString(R.string.store_page)));
	}

	private void browse(final String url) {
		// Posted to the UI thread because loginToTwitter calls browse from its worker thread.
		runOnUiThread(new Runnable() {
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
