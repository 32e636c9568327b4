package com.telteria.experiment3;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.gl.GlViewHost;

/**
 * The start: Robolectric is the host that launches MainActivity. It does the device's part
 * (OpenGL ES 2.0, a network, and the GL thread's calls on the renderer), runs the game for some
 * frames and prints what the screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Sets up the device: OpenGL ES 2.0, and a network or none. */
	public static void device(boolean network) {
		Context app = RuntimeEnvironment.getApplication();
		ConfigurationInfo gles2 = new ConfigurationInfo();
		gles2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
	}

	public static MainActivity launch(boolean network) {
		device(network);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static GameSketch sketch(MainActivity activity) {
		return (GameSketch) activity.contentFragment;
	}

	/** The GL thread's part: the surface is made at the given size. */
	public static GLSurfaceView.Renderer surface(MainActivity activity, int width, int height) {
		GLSurfaceView.Renderer renderer = ((GlViewHost) sketch(activity).host).createRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
		return renderer;
	}

	public static void frames(GLSurfaceView.Renderer renderer, int count) {
		for (int k = 0; k < count; k++) {
			renderer.onDrawFrame(null);
		}
	}

	static boolean shown(MainActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void run() {
		MainActivity activity = launch(true);
		GLSurfaceView.Renderer renderer = surface(activity, 1080, 1920);
		frames(renderer, 300);
		GameSketch sketch = sketch(activity);
		System.out.println("screen: " + (shown(activity, R.id.screen_main) ? "main" : "")
				+ (shown(activity, R.id.screen_sign_in) ? " sign-in" : ""));
		System.out.println("signed in: " + activity.isSignedIn());
		int[] buttons = {R.id.button, R.id.button_sign_in, R.id.button_single_player, R.id.fab_play,
				R.id.fab_leaderboard, R.id.fab_achieve, R.id.gamesIcon};
		StringBuilder showing = new StringBuilder();
		for (int id : buttons) {
			if (activity.findViewById(id).isShown()) showing.append(' ').append(activity.getResources().getResourceEntryName(id));
		}
		System.out.println("buttons shown:" + (showing.length() > 0 ? showing : " none"));
		System.out.println("frames: " + sketch.N + ", surface " + sketch.e + "x" + sketch.f);
		System.out.println("game: " + (sketch.mode == 0 ? "playing" : "crashed")
				+ ", score " + (int) (float) ReflectionHelpers.<Float>getField(sketch, "score"));
		System.out.println("leaderboard: " + (activity.loadFailed ? "failed" : activity.playerCount + " scores"));
	}
}
