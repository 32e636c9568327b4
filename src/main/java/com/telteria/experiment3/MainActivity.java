/*
 * Hosts the game fragment and ties it to Play Games sign-in, leaderboard and achievement screens,
 * interstitial ads and two analytics clients. onCreate builds the analytics clients, the
 * interstitial, the GoogleApiClient, the floating buttons and the GameSketch fragment, while
 * onStart and onStop bracket the client and the app-indexing view. onCreate, onResume and both
 * connection callbacks call showFabs with the same test on the sketch's mode, so which buttons
 * show follows sign-in state, network state and that mode. onNewGame counts games and shows an ad
 * on every seventh, otherwise resetting the sketch directly. LoadScoresCallback copies loaded
 * scores into the public player arrays and the loadFailed flag.
 */
package com.telteria.experiment3;

import android.app.Activity;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.c.m;
import com.google.android.gms.measurement.internal.aj;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity implements
		View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Created and first loaded in onCreate, so showInterstitial and loadInterstitial must not run
	 * before onCreate.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Static, so every MainActivity instance shares these animations; their durations are set
	 * again in each onCreate.
	 */
	private static final AlphaAnimation
			fadeIn = new AlphaAnimation(0.0f, 1.0f),
			fadeOut = new AlphaAnimation(1.0f, 0.0f);
	private static final TranslateAnimation
			slideUp = new TranslateAnimation(0,0,30,0);

	/**
	 * Static and read from resources at the end of onCreate; the leaderboard FAB reads it on
	 * click, after onCreate has finished.
	 */
	static String leaderboardId; // get from resources in onCreate

	// Google play games services client for signing in to games services
	GoogleApiClient googleApiClient;
	/**
	 * Every use in this class casts it to GameSketch; it stays null until onCreate creates the
	 * fragment.
	 */
	a.b.a_2 contentFragment;

	private FloatingActionButton fabPlay;
	private FloatingActionButton fabLeaderboard;
	private FloatingActionButton fabAchieve;

	// Request code used to invoke sign in user interactions
	private static final int RC_SIGN_IN = 9001;

	// Analytics clients
	FirebaseAnalytics firebaseAnalytics;
	Tracker tracker;

	// Are we currently resolving a connection failure?
	private boolean resolvingError = false;

	// Has the user clicked the sign-in button?
	private boolean signInClicked = false;

	// Automatically start the sign-in flow when the Activity starts
	private boolean autoStartSignIn = true;

	/*-------------------------------------- AD INSTANCES ----------------------------------*/
	static private final String[] TEST_DEVICES =
			{
					"67C32BF4AB5841F47E5437DF732072C0",
					"9A3EC382EC0C7867C165021C92BFA116",
					"193c2374ccffb344ceb5c4a205524d72",
					"f19c2917dfe84d4a5cef73a716dac327"
			};

	/**
	 * Assigned in this class only once, in onCreate, from the active network at that moment.
	 */
	public boolean isNetworkAvailable = false;

	// game data:
	public final int[] playerScores = new int[7];
	/**
	 * Parallel to playerScores: index i of all three arrays describes the same player, and only
	 * the first playerCount entries come from the latest load.
	 */
	public final String[] playerNames = new String[7];
	public final String[] playerImageUrls = new String[7];
	public int playerCount = 0;
	/**
	 * Set by LoadScoresCallback: true when a result is missing, has a nonzero status or has no
	 * score buffer.
	 */
	public boolean loadFailed = false;

	// new game count
	private int newGameCount = 0;

	/*---------------------------------------- CAN SHOW INTERSTITIAL AD ------------------------------------*/
	private boolean showInterstitial()
	{
		// Returns true only when the check on interstitialAd.a passes, in which case
		// interstitialAd.a() is called as well; onNewGame resets the game itself when this returns
		// false.
		boolean result = false;
		if (interstitialAd.a.a())
		{
			result=true;
			interstitialAd.a();
		}
		return result;
	}

	/*---------------------------------------- LOAD INTERSTITIAL AD -----------------------------------------*/
	final void loadInterstitial()
	{
		// Begin loading your interstitial.
		AdRequest adRequest = new AdRequest.Builder()
				.a(TEST_DEVICES[0])
				.a(TEST_DEVICES[1])
				.a(TEST_DEVICES[2])
				.a(TEST_DEVICES[3])
				.a();
		// Runs once from onCreate and again from the ad listener's c() override.
		interstitialAd.loadAd(adRequest);
	}

	/*---------------------------------------- SHOW A FRAGMENT -----------------------------------------*/
	private void showScreen(int screenId) {
		// Exactly one of the two screens stays visible; an id not in this list hides both.
		int[] screenIds = new int[] {
				R.id.screen_main, R.id.screen_sign_in};
		for (int id : screenIds) {
			findViewById(id).setVisibility(screenId == id ? View.VISIBLE : View.GONE);
		}
	}


	// button ids
	private static final int[] buttonIds = new int[]
			{
					R.id.button_sign_in,
					R.id.button_single_player
			};

	/**
	 * Only the ids in buttonIds get this activity as listener; R.id.button is wired separately in
	 * onCreate.
	 */
	private void setButtonListeners() {
		// set the listeners for all the buttons defined in buttonIds:
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	// Hide buttons:
	private void hideFabs() {
		// hide the mini FABs
		CoordinatorLayout.LayoutParams cParms =
				(CoordinatorLayout.LayoutParams) fabLeaderboard.getLayoutParams();
		// Removing the anchor and zeroing the size keeps the hidden mini FAB from taking space
		// around fab_anchor; showFabs later replaces these params with fresh ones.
		cParms.setAnchorId(View.NO_ID);
		cParms.width = 0;
		cParms.height = 0;
		fabLeaderboard.setLayoutParams(cParms);
		fabLeaderboard.setVisibility(View.GONE);
		cParms = (CoordinatorLayout.LayoutParams) fabAchieve.getLayoutParams();
		cParms.setAnchorId(View.NO_ID);
		cParms.width = 0;
		cParms.height = 0;
		fabAchieve.setLayoutParams(cParms);
		fabAchieve.setVisibility(View.GONE);

		// hide the games icon
		ImageView gamesIcon = findViewById(R.id.gamesIcon);
		gamesIcon.setVisibility(View.GONE);
	}

	/**
	 * Marks the attempt as user-started so a later onConnectionFailed goes on to the resolution
	 * step instead of just showing the sign-in screen.
	 */
	private void startSignIn() {
		signInClicked = true;
		googleApiClient.e();
	}

	/**
	 * Updates the buttons first, then tries a resolution only once automatically or after a click.
	 */
	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		// Show fabs or buttons
		if(contentFragment != null &&
				((GameSketch) contentFragment).mode == 1)
			showFabs(true);
		else
			showFabs(false);

		// Returning here also skips the screen change, so the current screen stays while a
		// resolution is in progress.
		if (resolvingError) {
			// Already attempting to resolve an error.
			return;
		} else if (signInClicked || autoStartSignIn){
			// Both flags are cleared before the attempt, so a second failure without a new click
			// or an activity result does not retry.
			autoStartSignIn = false;
			signInClicked = false;
			// resolvingError keeps the helper's return value and stays set until onActivityResult
			// clears it for RC_SIGN_IN.
			resolvingError = BaseGameUtils.a(this,
					googleApiClient, connectionResult,
					getString(R.string.signin_other_error));
		}
		// Next screen
		showScreen(R.id.screen_sign_in);

	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		// Show fabs or buttons
		if(contentFragment != null &&
				((GameSketch) contentFragment).mode == 1)
			showFabs(true);
		else
			showFabs(false);

		// Same check as isSignedIn: the main screen shows only when the client passes i(),
		// otherwise the sign-in screen.
		if (googleApiClient != null && googleApiClient.i()) {
			// Next screen
			showScreen(R.id.screen_main);
		} else {
			// Next screen
			showScreen(R.id.screen_sign_in);
		}
	}

	@Override
	public final void onConnectionSuspended(int i) {
		googleApiClient.e();
	}

	/**
	 * With show true, fabPlay always fades in; the mini FABs and games icon appear only when
	 * signed in, and the text button appears only when signed out with a network. With show false
	 * every button and the games icon are hidden.
	 */
	public final void showFabs(boolean show)
	{
		// Show fabs or buttons
		if (show)
		{
			// Set animations
			CoordinatorLayout.LayoutParams cParms = new CoordinatorLayout.LayoutParams();
			// Each FAB gets a new LayoutParams object anchored to fab_anchor, with different
			// Gravity flags per button, undoing the zero size and removed anchor left by hideFabs.
			cParms.setAnchorId(R.id.fab_anchor);
			cParms.d = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			fabPlay.setLayoutParams(cParms);
			fabPlay.startAnimation(fadeIn);
			fabPlay.setVisibility(View.VISIBLE);
			if (isSignedIn())
			{
				cParms = new CoordinatorLayout.LayoutParams();
				cParms.setAnchorId(R.id.fab_anchor);
				cParms.d = Gravity.END | Gravity.CENTER_VERTICAL;
				fabLeaderboard.setLayoutParams(cParms);
				fabLeaderboard.startAnimation(slideUp);
				fabLeaderboard.setVisibility(View.VISIBLE);
				cParms = new CoordinatorLayout.LayoutParams();
				cParms.setAnchorId(R.id.fab_anchor);
				cParms.d = Gravity.START | Gravity.CENTER_VERTICAL;
				fabAchieve.setLayoutParams(cParms);
				fabAchieve.startAnimation(slideUp);
				fabAchieve.setVisibility(View.VISIBLE);
				Button playButton = findViewById(R.id.button);
				playButton.setVisibility(View.GONE);

				// show a games icon
				ImageView gamesIcon = findViewById(R.id.gamesIcon);
				gamesIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				// Client is not signed in. Hide fabs:
				hideFabs();
				// The text button stays hidden offline, the same rule onCreate applies.
				if(isNetworkAvailable)
				{
					// Client is not signed in. Use a button
					Button playButton = findViewById(R.id.button);
					playButton.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			// hide the FABs
			hideFabs();

			fabPlay.setVisibility(View.GONE);
			Button playButton = findViewById(R.id.button);
			playButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the game count to both analytics clients, then either shows an ad or resets the sketch
	 * to mode 0.
	 */
	public final void onNewGame()
	{
		// Example: the 7th and 14th calls give a count divisible by 7 and try the ad; calls 1 to 6
		// and 8 to 13 reset the game at once.
		newGameCount++;
		tracker.send(
				new HitBuilders.EventBuilder()
						.a("Action")
						.b("New Game")
						.c("" + newGameCount)
						.a()
		);
		Bundle params = new Bundle();
		params.putString("content_type", "Game");
		params.putString("item_category", "New");
		firebaseAnalytics.logEvent("select_content", params);

		// Only false if the counter has wrapped past Integer.MAX_VALUE; that branch and the
		// non-seventh branch both reset the game.
		if (newGameCount>0)
		{
			if (newGameCount % 7 == 0)
			{
				boolean result = showInterstitial();
				tracker.send(
						new HitBuilders.EventBuilder()
								.a("Action")
								.b("Show")
								.c("Interstitial:result:"+result)
								.a()
				);
				Bundle adParams = new Bundle();
				adParams.putString("item_id", "INTERSTITIAL");
				adParams.putString("item_name", "Show Interstitial Ad");
				adParams.putString("content_type", "Ad");
				adParams.putString("item_category", "Result:"+result);
				firebaseAnalytics.logEvent("show_content", adParams);
				// When the ad was shown, the game is not reset here; the ad listener's c()
				// override later calls onNewGame again, which counts as the next game.
				if (!result)
				{
					//play the game
					((GameSketch) contentFragment).resetGame();
					((GameSketch) contentFragment).setMode(0);
				}
			}
			else
			{
				//play the game
				((GameSketch) contentFragment).resetGame();
				((GameSketch) contentFragment).setMode(0);
			}
		}
		else
		{
			//play the game
			((GameSketch) contentFragment).resetGame();
			((GameSketch) contentFragment).setMode(0);
		}
	}

	final class SubmitScoreCallback implements
			ResultCallback {
		// When your app tries to access this information, this function is invoked:
		@Override
		public void onResult(Result results) {
			m.b playerData =
					(m.b) results;
			int statusCode = playerData.a().i;
		}
	} // SubmitScoreCallback

	/**
	 * Static and given the activity explicitly, so it writes results into that activity's public
	 * fields.
	 */
	static final class LoadScoresCallback implements
			ResultCallback {
		final MainActivity activity;

		LoadScoresCallback(MainActivity activity)
		{
			this.activity = activity;
		}
		// When the loaded scores arrive, this function is invoked:
		@Override
		public void onResult(Result results)
		{
			m.a_2 playerScores =
					(m.a_2) results;
			// A status of 0 with a non-null buffer counts as success; any other combination only
			// sets loadFailed, leaving earlier array contents unchanged.
			if ( playerScores != null && playerScores.a().i == 0
					&& playerScores.c() != null ) {
				this.activity.loadFailed = false;
				// Slots at or beyond the new playerCount keep values from earlier loads.
				this.activity.playerCount = playerScores.c().a();
				for (int i = 0; i < this.activity.playerCount; i++)
				{
					// The score from e() is narrowed from its wider type to int by the cast.
					activity.playerScores[i]=(int)playerScores.c().b(i).e();
					activity.playerNames[i]=playerScores.c().b(i).g();
					activity.playerImageUrls[i]=playerScores.c().b(i).c();
				}
				// Released only after every needed value has been copied out, so nothing reads the
				// buffer afterwards.
				playerScores.c().release();
			}
			else
			{
				this.activity.loadFailed = true;
			}
		}
	}

	/**
	 * A null client, as before onCreate builds it, counts as signed out.
	 */
	public final boolean isSignedIn() {
		return (googleApiClient != null && googleApiClient.i());
	} //isSignedIn

	/**
	 * RC_SIGN_IN results come from a sign-in resolution; codes 1 and 2 match the leaderboard and
	 * achievement screens started by the mini FABs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == RC_SIGN_IN) {
			// Clearing both flags lets the next onConnectionFailed start a new resolution.
			signInClicked = false;
			resolvingError = false;

			if (resultCode == Activity.RESULT_OK) {
				googleApiClient.e();
			} else {
				// Bring up an error dialog to alert the user that sign-in
				// failed.
				Dialog dialog = null;
				// Known Games result codes get a dialog with a matching string; any other code
				// falls back to the GooglePlayServicesUtil error dialog and, if that is null, a
				// generic failure dialog.
				switch (resultCode) {
					case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
						dialog = BaseGameUtils.a(this, getString(R.string.app_misconfigured));
						break;
					case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
						dialog = BaseGameUtils.a(this, getString(R.string.sign_in_failed));
						break;
					case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
						dialog = BaseGameUtils.a(this, getString(R.string.license_failed));
						break;
					default:

						// No meaningful Activity response code, so generate default Google
						// Play services dialog
						int errorCode = GooglePlayServicesUtil.a(this);
						dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, requestCode);
						if (dialog == null) {
							// get fallback dialog
							Log.e("BaseGamesUtils",
									"No standard error dialog available. Making fallback dialog.");
							dialog = BaseGameUtils
									.a(this, getString(R.string.signin_failure));
						}
				}
				// Shown on every non-OK sign-in result, including a cancelled one.
				dialog.show();
			}
		}
		else if (requestCode == 1 || requestCode == 2)
		{
			if(resultCode == 10001 || // reconnect required
					resultCode == GamesActivityResultCodes.RESULT_SIGN_IN_FAILED)
			{
				// The same g() call that onStop makes on the client.
				googleApiClient.g();
			}
		}
	} //onActivityResult

	/**
	 * The sign-in button and the plain play button both start the same sign-in flow.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_sign_in) {
			// start the asynchronous sign in flow
			startSignIn();
		} else if (v.getId() == R.id.button) {
			// start the asynchronous sign in flow
			startSignIn();
		}
		else if (v.getId() == R.id.button_single_player) {
			showScreen(R.id.screen_main);
		}

	} //onClick

	/**
	 * The showFabs check below runs before contentFragment is created, and leaderboardId is read
	 * last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main); //layout contains the custom fragment

		// Requires the application class to be AnalyticsApplication, or the cast fails.
		tracker = ((AnalyticsApplication) this.getApplication()).getDefaultTracker();

		firebaseAnalytics = aj.a(this).i;

		// Create the InterstitialAd and set the adUnitId.
		interstitialAd = new InterstitialAd(this);

		// Defined in res/values/strings.xml
		interstitialAd.setAdUnitId(getString(R.string.interstitial_adunit));

		// The c() override reloads an ad, counts a new game through onNewGame and sets the sketch
		// to mode 0.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void c() {
				loadInterstitial();
				onNewGame();
				((GameSketch) contentFragment).setMode(0);
			}
		});

		loadInterstitial();

		ConnectivityManager cm =
				(ConnectivityManager)getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one neither connected nor connecting, counts as offline; this
		// value controls the text button and fabPlay's clicks.
		isNetworkAvailable = (info!= null &&
				info.isConnectedOrConnecting());

		// Create the Google Api Client with access to Play Games
		GoogleApiClient.Builder builderInitial
				= new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this);
		// The Games API and its scope are added before AppIndex and before b() builds the client,
		// so the client exists before onStart uses it.
		builderInitial = builderInitial.addApi(Games.c_3);
		Scope gamesScope = Games.b;
		com.google.android.gms.common.internal.c.a(gamesScope, "Scope must not be null");
		builderInitial.a.add(gamesScope);
		googleApiClient = builderInitial.addApi(AppIndex.a).b();

		// button configuration
		Button playButton = findViewById(R.id.button);
		playButton.setOnClickListener(this);

		// Hidden right away when offline; showFabs may later show it only when the network flag is
		// true.
		if (!isNetworkAvailable)
			playButton.setVisibility(View.GONE);

		// animation configuration
		fadeIn.setDuration(512);
		fadeOut.setDuration(512);
		slideUp.setDuration(256);

		// set up the Floating Action Buttons:
		fabPlay = findViewById(R.id.fab_play);
		fabLeaderboard = findViewById(R.id.fab_leaderboard);
		fabAchieve = findViewById(R.id.fab_achieve);
		// Both mini FAB handlers log the tap to both analytics clients, then open the screen only
		// when signed in and otherwise show a not-available dialog.
		fabLeaderboard.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				tracker.send(
						new HitBuilders.EventBuilder()
								.a("Action")
								.b("MiniFab")
								.c("All Leaderboards")
								.a()
				);
				Bundle params = new Bundle();
				params.putString("item_id", "FAB_LB");
				params.putString("item_name", "Show All Leaderboards");
				params.putString("content_type", "Fab");
				firebaseAnalytics.logEvent("select_content", params);

				if (isSignedIn()) {
					tracker.set(
							"&cd",
							("Image~").concat("AllLeaderboards")
					);
					tracker.send( new HitBuilders.ScreenViewBuilder().a());
					// Request code 1 routes the result to the reconnect check in onActivityResult.
					startActivityForResult(Games.j
									.a(googleApiClient,
											leaderboardId),
							1);
				}
				else
				{
					BaseGameUtils.a(
							MainActivity.this,
							getString(
									R.string.achievements_not_available
							))
							.show();
				}
			}
		});
		fabAchieve.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				tracker.send(
						new HitBuilders.EventBuilder()
								.a("Action")
								.b("MiniFab")
								.c("All Achievements")
								.a()
				);
				Bundle params = new Bundle();
				params.putString("item_id", "FAB_ACH");
				params.putString("item_name", "Show Achievements");
				params.putString("content_type", "Fab");
				firebaseAnalytics.logEvent("select_content", params);

				if (isSignedIn()) {
					tracker.set(
							"&cd",
							("Image~").concat("AllAchievements")
					);
					tracker.send( new HitBuilders.ScreenViewBuilder().a());
					// Request code 2 also reaches that reconnect check.
					startActivityForResult(Games.g
									.a(googleApiClient),
							2);
				}
				else
				{
					BaseGameUtils.a(
							MainActivity.this,
							getString(
									R.string.achievements_not_available
							))
							.show();
				}
			}
		});
		// Offline taps do nothing; online taps post GameSketch.StartNewGame for the current sketch
		// to the UI thread.
		fabPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSketch sketch = (GameSketch)
						contentFragment;
				MainActivity activity = (MainActivity) sketch.host.getActivity();
				// act based on choice;
				if (activity.isNetworkAvailable)
				{
					sketch.host.getActivity().runOnUiThread
							(new GameSketch.StartNewGame(sketch));
				}
			}
		});

		// check if we need to show the FABs or start button
		if(contentFragment != null &&
				((GameSketch) contentFragment).mode == 1)
			showFabs(true);
		else
			showFabs(false);

		FragmentManager fragmentManager =
				getFragmentManager();
		// contentFragment is first assigned here, after the showFabs check above, so on a new
		// activity that check sees null and hides every button until onResume or a connection
		// callback runs it again.
		contentFragment = new GameSketch();
		a.a.b mainFragment = new a.a.b();
		mainFragment.a = contentFragment;
		mainFragment.setEnterTransition(new Fade());
		mainFragment.setExitTransition(new Fade()); // matching
		// Replaces whatever is in the container, and the GameSketch is stored on the wrapper
		// before the commit.
		fragmentManager.beginTransaction().replace(R.id.container, mainFragment).commit();

		setButtonListeners();

		leaderboardId =
				getResources().getString(R.string.leaderboard_id);
	} // onCreate()

	/**
	 * Runs after onCreate and after each return to the activity, re-hiding the status bar and
	 * action bar and refreshing the buttons.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Repeated on each resume so the status bar is hidden again after the activity comes back.
		getWindow().getDecorView().
				setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN
				); // hide status bar

		// getActionBar can return null for this activity, hence the check.
		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		// re-enter the fab animation
		// check if we need to show the FABs or start button
		if(contentFragment != null &&
				((GameSketch) contentFragment).mode == 1)
			showFabs(true);
		else
			showFabs(false);

		// Set screen name.
		tracker.set(
				"&cd",
				("Image~").concat("mainActivity")
		);
		// Send a screen view.
		tracker.send(new HitBuilders.ScreenViewBuilder().a());
	}

	/**
	 * Calls e() on the client before reporting the app-indexing view start.
	 */
	@Override
	public void onStart() {
		super.onStart();
		googleApiClient.e();
		googleApiClient.e();
		// App indexing: report the start of the page view
		Action viewAction = Action.newAction("http://schema.org/ViewAction",
						"Main Page"
						,Uri.parse("http://host/path"),
						Uri.parse("android-app://com.telteria.experiment3/http/host/path"));

		// Paired with the end call in onStop, which builds an Action with the same values.
		AppIndex.c.a(googleApiClient, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();
		// App indexing: report the end of the page view
		Action viewAction = Action.newAction("http://schema.org/ViewAction",
						"Main Page"
						,Uri.parse("http://host/path"),
						Uri.parse("android-app://com.telteria.experiment3/http/host/path"));
		// The end call is made before g() on the client, the same order as in onStart but
		// reversed.
		AppIndex.c.b(googleApiClient, viewAction);
		googleApiClient.g();
	}

} //MainActivity
