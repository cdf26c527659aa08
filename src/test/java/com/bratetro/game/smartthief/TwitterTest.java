/*
 * Checks the Twitter login, tweet and Facebook share paths from the menu icons against a local
 * TwitterServer, reading the pages Start opened from Robolectric's started-activity queue. Each
 * test gets a fresh Host, while the server and its statuses list last across tests.
 */
package com.bratetro.game.smartthief;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.TwitterServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class TwitterTest {
	/** twitter4j reads its configuration once, so one stand-in serves every test. */
	static TwitterServer twitter;
	Host h;

	@Before
	public void launch() throws Exception {
		if (twitter == null) {
			twitter = new TwitterServer();
			twitter.configureTwitter4j();
		}
		h = new Host();
	}

	/** Taps a menu icon at world point (x, -0.65) and gives the page it opened. */
	String tapIcon(float x) {
		h.tapAt(x, -0.65f);
		Intent opened = shadowOf(h.start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		return opened.getDataString();
	}

	@Test
	public void twitterLogsInThenTweetsTheBestScore() throws Exception {
		assertFalse(h.start.isTwitterLoggedInAlready());
		String page = tapIcon(-0.66f);
		// (-0.66, -0.65) is the Twitter icon: before login a tap logs in, afterwards the same tap
		// tweets.
		assertTrue(page.startsWith(twitter.url() + "oauth/authenticate?oauth_token="));
		h.authorize(page);
		assertTrue(h.start.isTwitterLoggedInAlready());
		// The tweet uses mHScore at tap time, so 82 gives "My best score in smartthief is 82!".
		h.start.mGR.mHScore = 82;
		h.tapAt(-0.66f, -0.65f);
		assertEquals(Arrays.asList("My best score in smartthief is 82!"), twitter.statuses);
	}

	@Test
	public void aVerifierThatDoesNotMatchLeavesThePlayerLoggedOut() throws Exception {
		String page = tapIcon(-0.66f);
		// The callback carries the real request token with a made-up verifier, so the exchange
		// fails.
		h.controller.newIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("smartthief://twitter?oauth_token=" + Uri.parse(page).getQueryParameter("oauth_token")
						+ "&oauth_verifier=guessed")));
		Host.idle();
		assertFalse(h.start.isTwitterLoggedInAlready());
	}

	@Test
	public void facebookOpensTheSharePageForTheStorePage() {
		assertEquals("https://www.facebook.com/sharer/sharer.php?u="
				+ Uri.encode("https://play.google.com/store/apps/details?id=com.bratetro.game.smartthief"), tapIcon(-0.26f));
	}
}
