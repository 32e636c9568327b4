/*
 * Checks MainActivity's sign-in flow and screens through Robolectric: auto sign-in at launch, the
 * sign-in, single-player and fab buttons, result codes from sign-in and game screens, and which
 * views show with and without a network. It also checks the analytics screen views and the
 * app-index start and end records. Dialog messages are read from the latest alert dialog, and a
 * dismissed one reads as null.
 */
package com.telteria.experiment3;

import static com.telteria.experiment3.Start.launch;
import static com.telteria.experiment3.Start.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The message of the dialog on show, or null when none shows. */
	static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog is still the latest, so the isShowing check is what lets a test see
		// that no new one appeared.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	@Test
	public void launchPlacesTheGameAndSignsIn() {
		MainActivity activity = launch(true);
		a.a.b fragment = (a.a.b) activity.getFragmentManager().findFragmentById(R.id.container);
		// The activity's contentFragment is the same sketch object the hosting fragment shows.
		assertSame(activity.contentFragment, fragment.a);
		assertTrue(activity.isSignedIn());
		assertTrue(shown(activity, R.id.screen_main));
		assertFalse(shown(activity, R.id.screen_sign_in));
		assertFalse(shown(activity, R.id.fab_play));
	}

	@Test
	public void plainButtonShowsOnlyToSignedOutPlayersWithANetwork() {
		for (boolean network : new boolean[] {true, false}) {
			MainActivity activity = launch(network);
			activity.showFabs(true);
			assertFalse(shown(activity, R.id.button));
			// Sign-in needs the network.
			assertEquals(network, shown(activity, R.id.fab_leaderboard));
			// After g(), the plain button's visibility follows the network. The play fab shows,
			// and the leaderboard fab and games icon hide.
			activity.googleApiClient.g();
			activity.showFabs(true);
			assertEquals(network, shown(activity, R.id.button));
			assertTrue(shown(activity, R.id.fab_play));
			assertFalse(shown(activity, R.id.fab_leaderboard));
			assertFalse(shown(activity, R.id.gamesIcon));
		}
	}

	@Test
	public void signInButtonsConnect() {
		MainActivity activity = launch(true);
		// Each sign-in button is clicked after g(), so each one has to reconnect on its own.
		for (int id : new int[] {R.id.button_sign_in, R.id.button}) {
			activity.googleApiClient.g();
			activity.findViewById(id).performClick();
			assertTrue(activity.isSignedIn());
			assertTrue(shown(activity, R.id.screen_main));
		}
	}

	@Test
	public void withoutANetworkSignInFailsShowingTheErrorOnceUnlessClicked() {
		MainActivity activity = launch(false);
		assertEquals(activity.getString(R.string.signin_other_error), dialog());
		assertTrue(shown(activity, R.id.screen_sign_in));
		assertFalse(shown(activity, R.id.screen_main));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Auto sign-in was tried once; a second failure without a click shows no dialog.
		activity.googleApiClient.e();
		assertNull(dialog());
		activity.findViewById(R.id.button_sign_in).performClick();
		// A click shows the error again, unlike the automatic second failure above.
		assertEquals(activity.getString(R.string.signin_other_error), dialog());
		assertFalse(activity.isSignedIn());
		assertTrue(shown(activity, R.id.screen_sign_in));
	}

	@Test
	public void signInResults() {
		MainActivity activity = launch(true);
		activity.googleApiClient.g();
		// RESULT_OK on request 9001 completes sign-in.
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(activity.isSignedIn());
		int[] codes = {GamesActivityResultCodes.RESULT_APP_MISCONFIGURED, GamesActivityResultCodes.RESULT_SIGN_IN_FAILED,
				GamesActivityResultCodes.RESULT_LICENSE_FAILED, Activity.RESULT_CANCELED};
		int[] messages = {R.string.app_misconfigured, R.string.sign_in_failed, R.string.license_failed, R.string.signin_failure};
		// Each failure code maps to the message at the same index in messages; RESULT_CANCELED
		// shows signin_failure.
		for (int k = 0; k < codes.length; k++) {
			activity.onActivityResult(9001, codes[k], null);
			assertEquals(activity.getString(messages[k]), dialog());
		}
	}

	@Test
	public void singlePlayerShowsTheMainScreen() {
		MainActivity activity = launch(false);
		assertTrue(shown(activity, R.id.screen_sign_in));
		activity.findViewById(R.id.button_single_player).performClick();
		assertTrue(shown(activity, R.id.screen_main));
		assertFalse(shown(activity, R.id.screen_sign_in));
	}

	@Test
	public void leaderboardAndAchievementFabsOpenTheirScreens() {
		MainActivity activity = launch(true);
		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.fab_leaderboard).performClick();
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		// The leaderboard screen opens with request code 1 and carries the leaderboard_id string
		// as an extra.
		assertEquals(activity.getString(R.string.leaderboard_id),
				started.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
		activity.findViewById(R.id.fab_achieve).performClick();
		assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
		// Opening the achievements screen records a screen view named Image~AllAchievements.
		assertEquals("Image~AllAchievements", last(activity.tracker.hits).get("&cd"));

		activity.onActivityResult(2, Activity.RESULT_OK, null);
		assertTrue(activity.isSignedIn());
		// After e(), a result of 10001 or 10002 on request 1 leaves the player signed out.
		for (int code : new int[] {10001, 10002}) {
			activity.googleApiClient.e();
			activity.onActivityResult(1, code, null);
			assertFalse(activity.isSignedIn());
		}

		for (int id : new int[] {R.id.fab_leaderboard, R.id.fab_achieve}) {
			activity.findViewById(id).performClick();
			assertNull(shadow.getNextStartedActivityForResult());
			assertEquals(activity.getString(R.string.achievements_not_available), dialog());
			// Each dialog is dismissed so the next dialog() call reads a fresh one.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
	}

	@Test
	public void lifecycleIsRecorded() {
		Start.device(true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Map<String, String> hit = last(activity.tracker.hits);
		// Setup ends with a screenview hit for the main activity.
		assertEquals("screenview", hit.get("&t"));
		assertEquals("Image~mainActivity", hit.get("&cd"));
		assertEquals("start Main Page", last(AppIndex.c.log));
		controller.pause().stop();
		// Pause then stop is expected to log the app-index end record after the start record.
		assertEquals("end Main Page", last(AppIndex.c.log));
		assertFalse(activity.isSignedIn());
	}

	static <T> T last(List<T> list) {
		// An empty list throws, because get(-1) is out of range.
		return list.get(list.size() - 1);
	}
}
