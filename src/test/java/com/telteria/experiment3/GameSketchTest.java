/*
 * Plays GameSketch on a 1080 x 1920 surface by calling its renderer frame by frame and reaching
 * the sketch's private state through reflection. Helpers park every falling object and then place
 * a single one so that the next frame brings it onto or beside the player. Tests cover falling
 * speed and scoring, crashes and the fabs they show, steering by touch, score submission and
 * achievement thresholds, and starting new games with the periodic ad.
 */
package com.telteria.experiment3;

import static com.telteria.experiment3.Start.frames;
import static com.telteria.experiment3.Start.launch;
import static com.telteria.experiment3.Start.shown;
import static com.telteria.experiment3.Start.sketch;
import static com.telteria.experiment3.Start.surface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameSketchTest {
	MainActivity activity;
	GameSketch sketch;
	GLSurfaceView.Renderer renderer;

	/** Launches the game on a 1080 x 1920 surface and runs setup. */
	void play(boolean network) {
		activity = launch(network);
		sketch = sketch(activity);
		renderer = surface(activity, 1080, 1920);
		// One frame runs setup, so the lists and playerX exist before any test reads them.
		frames(renderer, 1);
	}

	<T> T get(String field) {
		// T is inferred at the call site, so a wrong type fails only as a ClassCastException where
		// the value is used.
		return getField(sketch, field);
	}

	Object object(String list, int index) {
		return this.<List<?>>get(list).get(index);
	}

	/** Holds every falling object back, so that only the ones a test places move. */
	void park() {
		for (String list : new String[] {"drops", "spinners", "obstacles"}) {
			// A delay of 1000000 keeps each object waiting for the rest of any test, and a test
			// sets delay back to 0 on the one it means to move.
			for (Object falling : this.<List<?>>get(list)) setField(falling, "delay", 1000000);
		}
	}

	/** Places a falling object where the next frame brings it onto the player. */
	void aim(Object falling, String x, String y, float speed) {
		setField(falling, "delay", 0);
		// The x field is set to 540 minus playerX. The y field is set one step above 480, so one
		// frame at the given speed brings it to 480. With speed 15 it starts at 495.
		setField(falling, x, 540f - this.<Float>get("playerX"));
		setField(falling, y, 480f + speed);
	}

	/** Drops an object on the player, or the given distance beside it. */
	void crash(float beside) {
		park();
		Object drop = object("drops", 0);
		setField(drop, "active", false);
		aim(drop, "drawX", "drawY", 15);
		// beside shifts only drawX, so crash(80) puts the drop 80 to the side of where it would
		// land.
		setField(drop, "drawX", beside + (float) getField(drop, "drawX"));
		frames(renderer, 1);
	}

	void crash() {
		crash(0);
	}

	void touch(int action, float x) {
		sketch.host.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 900, 0));
	}

	float playerX() {
		frames(renderer, 1);
		return get("playerX");
	}

	@Test
	public void objectsFallAndStarsScoreOncePerHit() {
		play(true);
		assertEquals(1, sketch.N);
		assertEquals(3, this.<List<?>>get("drops").size());
		park();
		Object drop = object("drops", 0);
		setField(drop, "delay", 0);
		frames(renderer, 1);
		float y = getField(drop, "drawY");
		frames(renderer, 1);
		// An undelayed drop's drawY falls by 15 each frame, the speed that crash passes to aim.
		assertEquals(y - 15, getField(drop, "drawY"), 0.001f);

		aim(object("obstacles", 0), "posX", "posY", 15);
		frames(renderer, 3);
		// Three frames with the obstacle on the player add exactly 1 to the score and leave mode
		// at 0, so it scores once and does not end the game.
		assertEquals(1f, get("score"), 0f);
		assertEquals(0, sketch.mode);
	}

	@Test
	public void dropOrSpinnerHitEndsTheGame() {
		play(true);
		// The player is hit within half a drop and a ball's radius: 36 + 36 on this screen.
		crash(80);
		assertEquals(0, sketch.mode);
		// 80 lies past 36 + 36 = 72 and misses. 70 lies within it and ends the game, which shows
		// the play fab.
		crash(70);
		assertEquals(1, sketch.mode);
		assertTrue(shown(activity, R.id.fab_play));

		sketch.setMode(0);
		park();
		Object spinner = object("spinners", 0);
		setField(spinner, "pending", false);
		// Four times this angle is 90 degrees past a whole turn, where the spinner swings through
		// its base.
		setField(spinner, "angle", 382.5f - sketch.N);
		aim(spinner, "baseX", "drawY", 7.5f);
		// aim's 7.5 is the spinner's per-frame fall, so this frame brings it to the player.
		frames(renderer, 1);
		assertEquals(1, sketch.mode);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void afterACrashTheFabsStandApartAroundTheCentre() {
		play(true);
		crash();
		// The frame loop keeps the clock moving; paused, an idle runs just the layout.
		ShadowChoreographer.setPaused(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Rect[] fabs = new Rect[3];
		int[] ids = {R.id.fab_play, R.id.fab_leaderboard, R.id.fab_achieve};
		for (int k = 0; k < 3; k++) {
			fabs[k] = new Rect();
			assertTrue(activity.findViewById(ids[k]).isShown());
			activity.findViewById(ids[k]).getHitRect(fabs[k]);
		}
		for (int k = 0; k < 3; k++) {
			// (k + 1) % 3 pairs 0-1, 1-2 and 2-0, so every pair of fabs is checked for overlap.
			assertFalse(Rect.intersects(fabs[k], fabs[(k + 1) % 3]));
		}
		// The play fab is expected above both other fabs, and the achievements fab to the left of
		// the leaderboard fab.
		assertTrue(fabs[0].bottom <= fabs[1].top && fabs[0].bottom <= fabs[2].top);
		assertTrue(fabs[2].right <= fabs[1].left);
	}

	@Test
	public void touchesSteerThePlayerWithinTheScreen() {
		play(true);
		park();
		float x = playerX();
		touch(MotionEvent.ACTION_DOWN, 100);
		float left = playerX();
		// A touch at x = 100 is left of the 540 centre, and its first frame moves playerX by 18.
		assertEquals(x + 18, left, 0.001f);
		float held = playerX();
		// The second held frame adds 18 x 0.98 = 17.64, so each held step shrinks by a factor of
		// 0.98.
		assertEquals(18 * 0.98f, held - left, 0.001f);
		touch(MotionEvent.ACTION_UP, 100);
		// Lifting the finger stops the player at once, with no drift.
		assertEquals(held, playerX(), 0f);
		touch(MotionEvent.ACTION_DOWN, 100);
		assertEquals(held + 18, playerX(), 0.001f);
		touch(MotionEvent.ACTION_MOVE, 1000);
		// Moving the touch to x = 1000, right of centre, steps 18 back the other way.
		assertEquals(held, playerX(), 0.001f);
		frames(renderer, 200);
		// After 200 frames of steering that way, playerX sits at exactly 0, the bound it is held
		// to.
		assertEquals(0f, playerX(), 0f);
	}

	@Test
	public void crashSubmitsTheScoreAndUnlocksAchievementsStrictlyAbove() {
		play(true);
		int[] thresholds = {5, 10, 20, 40, 80};
		// A score equal to the k-th threshold unlocks only the k lower ones. Score 20 (k = 2)
		// unlocks the two for 5 and 10.
		for (int k = 0; k < thresholds.length; k++) {
			Games.g.unlocked.clear();
			sketch.setMode(0);
			setField(sketch, "score", (float) thresholds[k]);
			crash();
			assertEquals(k, Games.g.unlocked.size());
		}
		sketch.setMode(0);
		setField(sketch, "score", 81f);
		crash();
		// 81 is above every threshold, so all five unlock, including achievement_5.
		assertEquals(5, Games.g.unlocked.size());
		assertTrue(Games.g.unlocked.contains(activity.getString(R.string.achievement_5)));
		assertEquals(1, activity.playerCount);
		// The crash's score came back as the single loaded leaderboard entry.
		assertEquals(81, activity.playerScores[0]);
		assertFalse(activity.loadFailed);

		activity.googleApiClient.g();
		sketch.setMode(0);
		crash();
		// After g(), the next crash's leaderboard load is expected to fail.
		assertTrue(activity.loadFailed);
	}

	@Test
	public void playFabNeedsTheNetworkThatOnCreateSaw() {
		play(false);
		crash();
		activity.findViewById(R.id.fab_play).performClick();
		// With no network at launch, the play fab leaves the game crashed (mode 1).
		assertEquals(1, sketch.mode);
	}

	@Test
	public void playFabStartsANewGameAndEverySeventhShowsTheAd() {
		play(true);
		setField(sketch, "score", 3f);
		crash();
		activity.findViewById(R.id.fab_play).performClick();
		assertEquals(0, sketch.mode);
		assertEquals(0f, get("score"), 0f);
		// A new game resets the score to 0 and hides the play fab again.
		assertFalse(shown(activity, R.id.fab_play));

		for (int k = 2; k <= 7; k++) {
			// performClick runs the listener even while the fab is hidden, giving games two to
			// seven.
			activity.findViewById(R.id.fab_play).performClick();
		}
		int games = 0;
		boolean shownAd = false;
		// Tracker hits are maps; "&ea" holds the event action and "&el" the event label.
		for (Map<String, String> hit : activity.tracker.hits) {
			if ("New Game".equals(hit.get("&ea"))) games++;
			if ("Interstitial:result:true".equals(hit.get("&el"))) shownAd = true;
		}
		// The seventh game showed the ad; its close started the eighth.
		assertTrue(shownAd);
		assertEquals(8, games);
		assertEquals(0, sketch.mode);
	}
}
