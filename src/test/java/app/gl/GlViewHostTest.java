/*
 * Drives the GL view host through Robolectric: a created surface, drawn frames, touch, key and
 * focus events, the frame loop's draw requests, and refusal of a device without OpenGL ES 2.0. The
 * GL thread's part is played by calling the renderer directly through Start's helpers. Requests
 * are read from GLSurfaceView's private GL thread state, so each check resets the flag it reads.
 */
package app.gl;

import static com.telteria.experiment3.Start.device;
import static com.telteria.experiment3.Start.frames;
import static com.telteria.experiment3.Start.surface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telteria.experiment3.MainActivity;
import com.telteria.experiment3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GlViewHostTest {
	static a.a.b fragment(MainActivity activity) {
		// The sketch's fragment sits in the container view, and its public field a is the sketch
		// under test.
		return (a.a.b) activity.getFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void surfaceFramesAndInputReachTheSketch() {
		device(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.b.a_2 sketch = fragment(activity).a;
		GlViewHost host = (GlViewHost) sketch.host;
		GLSurfaceView.Renderer renderer = surface(activity, 720, 1280);
		// The test expects a single created surface to move the context number from 0 to 1.
		assertEquals(1, host.scene.nextMode());
		assertEquals(720, sketch.surfaceWidth);
		assertEquals(1280, sketch.c_3.height);
		assertEquals(720, sketch.e);
		assertEquals(1280, sketch.f);
		// Two direct onDrawFrame calls leave N at 2.
		frames(renderer, 2);
		assertEquals(2, sketch.N);

		View view = host.view;
		// A down at (300, 10) is expected to set l to 300 and t to true, and the matching up
		// clears t.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
		assertEquals(300, sketch.l);
		assertTrue(sketch.t);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 10, 0));
		assertFalse(sketch.t);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(KeyEvent.KEYCODE_A, sketch.keyCode);
		// A key up is expected to reset keyCode to 0, not just leave the last key.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals(0, sketch.keyCode);
		view.onWindowFocusChanged(true);
		assertTrue(sketch.hasFocus);
	}

	/** Whether a frame was asked of the GL thread since the last call. */
	static boolean requested(View view) {
		// Reflection reads the GL thread's pending-render flag and then clears it, so each call
		// reports only requests made after the previous call.
		Object thread = getField(view, "mGLThread");
		boolean requested = getField(thread, "mRequestRender");
		setField(thread, "mRequestRender", false);
		return requested;
	}

	@Test
	public void framesAreRequestedOnlyWhileRunningAndUntilRelease() {
		device(true);
		// Frames then come as the clock moves, instead of moving it.
		ShadowChoreographer.setPaused(true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		GlViewHost host = (GlViewHost) fragment(controller.get()).a.host;
		View view = host.view;
		frames(surface(controller.get(), 720, 1280), 1);
		// Drops any request left from setup and the first frame, so the loop below sees only
		// loop-made requests.
		requested(view);
		for (int frame = 0; frame < 3; frame++) {
			// Each 20 ms idle with the choreographer paused runs one posted frame callback, and
			// each callback is expected to request a draw.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			assertTrue(requested(view));
		}
		// Once paused, isRunning follows isResumed and reads false, and the test expects
		// requestDraw to ask nothing.
		controller.pause();
		host.requestDraw();
		assertFalse(requested(view));
		controller.resume();
		host.requestDraw();
		assertTrue(requested(view));
		host.release();
		host.requestDraw();
		// release clears view, so the frame loop's null check stops it, and 100 ms of idling
		// brings no request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(requested(view));
	}

	@Test
	public void deviceWithoutGles2IsRefused() {
		device(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConfigurationInfo gles1 = new ConfigurationInfo();
		// A version below the 0x20000 that device() sets.
		gles1.reqGlEsVersion = 0x10000;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles1);
		a.a.b fragment = fragment(activity);
		// The test expects the GlViewHost constructor itself to throw for this device.
		assertThrows(RuntimeException.class, () -> new GlViewHost(fragment.a.c_3, fragment));
	}
}
