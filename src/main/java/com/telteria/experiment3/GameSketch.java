/*
 * A touch-steered dodging game that runs on the base sketch class: a() builds fonts, shapes, an
 * off-screen chart and three object pools, and c() then advances and draws one pass of play. Drops
 * and spinners fall toward the player's row, and touching one sets mode to 1 and submits the
 * score. Touching an obstacle star adds one point and spins it. Game state lives in fields that
 * c(), steer(), setMode(), resetSpeed() and resetGame() all read and change. Leaderboard rows are
 * read from MainActivity fields after loadLeaderboard() asks the Games API on the UI thread.
 */
package com.telteria.experiment3;

import a.b.e;
import a.b.i;

import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Dodge falling objects
 */
final class GameSketch extends a.b.a_2 {
       /**
        * A falling object that is hidden while delay counts down; active marks that a new position
        * must be picked once delay reaches zero.
        */
       private final class Drop {
         int delay = 0;
         float angleX = 0, angleY = 0, angleZ = 0;
         final float startY, startZ;
         float baseX, drawX, drawY, drawZ;
         private int maxDelay = 0;
         boolean active = true;
         
         public Drop(float startY) {
           delay = maxDelay = 0;
           baseX = 0;
           this.startY = startY;
           // objectSize must already be set, so drops are only built after a() assigns it.
           this.startZ = -objectSize / 2;
           respawn();
         }
         
         /**
          * Only the countdown is reset here; c() picks the next position when the countdown ends,
          * because the drop is still flagged active.
          */
         public final void respawn() {
           delay = maxDelay = (int) c(1.0f, 20.0f);
         }
       }
       
       /**
        * Unlike Drop and Spinner, an obstacle picks its new x position as soon as respawn() runs,
        * and it tracks hit and lives to spin after contact.
        */
       private final class Obstacle {
         int delay = 0;
         private final float startY, startZ;
         float posX, posY, posZ;
         private float startX;
         int rotation; // in degrees
         private int maxDelay = 0;
         int lives; // spin steps left after being hit, before it's reset
         boolean hit = false;
         
         public Obstacle(float startX, float startY) {
           delay = maxDelay = 0;
           this.startX = startX;
           this.startY = startY;
           this.startZ = 0;
           respawn();
         }
         
         /**
          * lives = 10 means a touched obstacle turns 45 degrees on each of the next 10 passes (450
          * degrees in all), and on the pass after that it respawns.
          */
         public final void respawn() {
           delay = maxDelay = (int) c(1.0f, 20.0f);
           hit = false;
           lives = 10;
           startX = posX = c(-e / 2, e / 2);
           posY = startY;
           posZ = startZ;
           rotation = 0;
         }
       }
       
       /**
        * Works like Drop: pending asks c() to pick a new angle and x once delay has run out.
        */
       private final class Spinner {
         int delay = 0;
         final float startY, startZ;
         float angle = 0, spinAngle = 0, baseX, drawX, drawY, drawZ;
         private int maxDelay = 0;
         boolean pending = true;
         
         public Spinner(float startX, float startY) {
           delay = 0;
           baseX = startX;
           this.startY = startY;
           this.startZ = 0;
           angle = c(0.0f, 360.0f);
           respawn();
         }
         
         public final void respawn() {
           delay = maxDelay = (int) c(1.0f, 20.0f);
         }
       }
       
       /**
        * Holds the star shape so that obstacles can draw it through starShape.shape.
        */
       private final class ShapeHolder {
         final i shape;
         ShapeHolder(i shape) { this.shape = shape; }
       }
       
       /**
        * Runs the activity's new-game steps on whatever thread executes it: it hides the floating
        * buttons first, then calls onNewGame(); the cast assumes the host activity is a
        * MainActivity.
        */
       static final class StartNewGame implements Runnable {
         final GameSketch sketch;

         StartNewGame(GameSketch sketch) {
           this.sketch = sketch;
         }

         @Override
         public final void run() {
           ((MainActivity) sketch.host.getActivity()).showFabs(false);
           ((MainActivity) sketch.host.getActivity()).onNewGame();
         }
       }
       
       
       /**
        * Kept within plus or minus half of e by steer(); c() sets playerX to centerX minus this
        * value.
        */
       private float steerOffset = 0; // accumulated horizontal steering offset
       private float centerX;
       private float playerX;
       private float moveStep;
       private float halfWidth;
       private float baseY;
       /**
        * Relative tolerances for isNear(), set at the end of a().
        */
       private float hitToleranceX;
       private float hitToleranceY;
       private long entryScore = 0; // score of the leaderboard row being drawn
       private float score;
       private float spawnY = 0;
       private float ballRadius = 0, spinnerSize = 0, objectSize = 0;
       int mode = 0; // 0 while playing, 1 after a crash
       private ArrayList<Drop> drops = new ArrayList<Drop>();
       private ArrayList<Spinner> spinners = new ArrayList<Spinner>();
       private ArrayList<Obstacle> obstacles = new ArrayList<Obstacle>();
       /**
        * The 10 is only the deque's starting capacity; c() trims the trail to 19 entries.
        */
       private final ArrayDeque<Float> trailHistory = new ArrayDeque<Float>(10); // controls length of ball trail
       private float cameraDistance = 0;
       private final float[][] gridBuffer = new float[5][10];
       private a.b.b mediumFont, largeFont, smallFont;
       private ShapeHolder starShape; 
       private i dropShape, spinnerShape, spinnerOuter, spinnerInner, spinnerBlade, backdropFar, backdropNear, playerShape;
       private e frameShape;
       /**
        * tutorialTimer counts down while playing and is set back to 300 whenever mode is not 0, so
        * the tap hints show again at the start of each run.
        */
       private int chartWidth, chartHeight, tutorialTimer;
       private float elapsed = 0, fallSpeed = 1, speedScale = 1;
       private boolean collided = false;
       private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
       private int touchSlot = 0;
       /**
        * -1 matches neither steering direction, so the next steer() call starts again at full
        * step.
        */
       private int lastSteerDir = 0;
       /**
        * Shrinks by a factor of 0.98 on each repeated steer in the same direction.
        */
       private float steerMultiplier = 1; 
       
		/**
		 * Any text longer than 18 characters is drawn in smallFont, whatever labelFont was passed.
		 */
		private void drawLabel(int alignment, int tC, a.b.b labelFont, String text, float xPos, float yPos, float zPos) {
	        c_3.r();
	        d(alignment);
	        e(tC);
	        a(labelFont);
	        if (text.length() > 18) a(smallFont);
	        a(text, xPos, yPos, zPos);
	        c_3.s();
		}

		 /**
		  * Nothing is requested when the activity reports no network; the request is posted to the
		  * UI thread because it is sent from the sketch's own loop.
		  */
		 private void loadLeaderboard() {
			 host.getActivity().runOnUiThread(new Runnable() { 
					@Override
					public final void run() {
						if (((MainActivity) host.getActivity()).isNetworkAvailable) {
							MainActivity activity = (MainActivity) host.getActivity();
							Games.j.b(activity.googleApiClient, activity.getString(com.telteria.experiment3.R.string.leaderboard_id))
									.a(new MainActivity.LoadScoresCallback(activity));
							}
						}
					});
		 }
		
		 /**
		  * Row k (from 0) is drawn at y = 30 + 45 * (k + 1), so rows fall at 75, 120, 165 and so
		  * on. A null name draws nothing but still takes up its row slot.
		  */
		 private void drawLeaderboard() {
						int loop_counter = 0; // to count iterations
						
						drawLabel(3, 255, largeFont, "Leaderboard", e / 2 - playerX, 30.0f, f / 4);
						
						if (!((MainActivity) host.getActivity()).isSignedIn()) {
							drawLabel(3, 255, smallFont, "sign-in to view...", e / 2 - playerX, 0.0f, f / 4);
						}
						int rowHeight = 30;
						String name, icon;
						
						if (((MainActivity) host.getActivity()).isSignedIn()) {
							if (!((MainActivity) host.getActivity()).loadFailed) {
								while (loop_counter < ((MainActivity) host.getActivity()).playerCount) { 
									rowHeight += 45;
									entryScore = ((MainActivity) host.getActivity()).playerScores[loop_counter];
									name = ((MainActivity) host.getActivity()).playerNames[loop_counter];
									icon = ((MainActivity) host.getActivity()).playerImageUrls[loop_counter];
									if (name != null) {
										// A score of -1 marks a row with no data yet; it shows a
										// waiting message instead, when the network is available.
										if (entryScore == -1) {
											if (((MainActivity) host.getActivity()).isNetworkAvailable) {
												drawLabel(3, 255, mediumFont, "Waiting for leaderboard...", e / 2 - playerX, 30.0f, f / 4);
											}
											loop_counter++;
											continue;
										}
										// Every x position subtracts playerX, the same offset the
										// score label uses.
										drawLabel(0, 255, mediumFont, icon, e / 2 - playerX - e / 2, rowHeight, f / 4);
										drawLabel(3, 255, mediumFont, name, e / 2 - playerX, rowHeight, f / 4);
										drawLabel(1, 255, mediumFont, entryScore + "", e / 2 - playerX + .8f * e / 2, rowHeight, f / 4);
									}
									loop_counter++;
								}   
							}
							else {
								c_3.r();
								drawLabel(3, 255, smallFont, "leaderboard currently unavailable", 0.0f, 0.0f, f / 4);
								c_3.s();
							}
						}
		 }
		
		@Override
		public final void a() {
    host.startFrameLoop();
    f(0xFFFFFDE7);
    c_3.L = false;

    // The same camera setup is repeated at the start of c().
    cameraDistance = (f / 2.0f) / (float) Math.tan(0.5235987901687622);
    a(e / 2, f, cameraDistance, e / 2, f / 2.0f);

    largeFont = a("fonts/Vanilla.ttf", 40.0f);
    mediumFont = a("fonts/Vanilla.ttf", 30.0f);
    smallFont = a("fonts/Vanilla.ttf", 20.0f);

    // Must run before initDrops() and the other pool builders below, because it sets the spawnY
    // they read.
    resetGame();
    
    // Ten points alternate between outer and inner corners to form a five-pointed star centred on
    // the origin.
    i star = q();
    star.d();
    // disable the star's outline
    if (!star.l) {
      a.b.c.a("%1$s can only be called between beginShape() and endShape()", new Object[]{"noStroke()"});
    } else {
      star.n = false;
    }
    star.b(0xFFFFEB3B);
    star.a(0.0f, -50.0f);
    star.a(14.0f, -20.0f);
    star.a(47.0f, -15.0f);
    star.a(23.0f, 7.0f);
    star.a(29.0f, 40.0f);
    star.a(0.0f, 25.0f);
    star.a(-29.0f, 40.0f);
    star.a(-23.0f, 7.0f);
    star.a(-47.0f, -15.0f);
    star.a(-14.0f, -20.0f);
    star.a(2);
    starShape = new ShapeHolder(star);

    // A polygon on the negative side of e whose vertex colours change along it; c() draws it
    // twice, at two offsets.
    backdropFar = q();
    backdropFar.d();
    backdropFar.b(0xFF4A148C); 
    backdropFar.a(-2.0f * e, 0.0f);
    backdropFar.b(255);
    backdropFar.a(-1.0f * e, 0.0f);
    backdropFar.a(-1.309f * e, f);
    backdropFar.b(0xFF9C27B0);
    backdropFar.a(-1.618f * e, f);
    backdropFar.b(0xFF4A148C);
    backdropFar.a(-2.0f * e, f);
    backdropFar.a(1);
    
    backdropNear = q();
    backdropNear.d();
    backdropNear.b(255); 
    backdropNear.a(-e, 0.0f);
    backdropNear.a(e, 0.0f);
    backdropNear.a(e, f);
    backdropNear.a(-e, f);
    backdropNear.a(1);
    
    // The player is drawn at (halfWidth, baseY), and the hit tests compare against the same e / 2
    // and f / 4.
    halfWidth = e / 2;
    baseY = f / 4;
    ballRadius = e / 30;
    c_3.c(40, 40);
    playerShape = a(40, new float[]{ballRadius});
    playerShape.d(0xFF90CAF9);
    
    // Needs e already known, because moveStep is e / 60.
    resetSpeed();
    
    // Must be set before initDrops() builds the drops, whose startZ is derived from it.
    objectSize = e / 15;
    dropShape = a(41, new float[]{objectSize});
    dropShape.d(0xFF546E7A);
    
    spinnerSize = e / 60;

    spinnerShape = c_3.d(0);
    spinnerOuter = a(40, new float[]{spinnerSize});
    spinnerOuter.c(spinnerSize);
    spinnerOuter.d(0xFFC2185B);
    spinnerInner = a(40, new float[]{spinnerSize});
    spinnerInner.e();
    spinnerInner.d(0xFFFFC107);
    
    spinnerShape.a(spinnerOuter);
    spinnerShape.a(spinnerInner);
    
    spinnerBlade = a(41, new float[]{spinnerSize / 4.0f, 5.0f * spinnerSize, 1.0f});
    spinnerBlade.d(0xFF546E7A);
     
    // chartWidth and chartHeight are ints, so f / 3 and later chartWidth / 8 lose any fractional
    // part.
    chartHeight = f / 3;
    chartWidth = e * 2;
    
    a.b.c chart = super.a(chartWidth, chartHeight, "processing.opengl.PGraphics3D", false);
    chart.c();
    chart.L = false;
    chart.a(20);
    chart.o(0xFFFFC107);
    chart.a(0.0f, 0.0f);
    chart.o(0xFFF44336);
    chart.a(0.0f, chartHeight / 2);
    chart.o(0xFF9C27B0);
    chart.a(0.0f, chartHeight);
    chart.a((float) chartWidth, (float) chartHeight);
    chart.o(0xFFF44336);
    chart.a((float) chartWidth, (float) (chartHeight / 2));
    chart.o(0xFFFFC107);
    chart.a((float) chartWidth, 0.0f);
    chart.b(1);
    

    // Draws eight triangles spaced chartWidth / 8 apart. Each apex sits about 0.191 * chartWidth
    // to the right of its left corner, its base spans about 0.382 * chartWidth, and its height is
    // chartHeight / 2 scaled by c(0.8, 1.2).
    float j = 0;
    chart.o(0xFF4A148C); 
    for (int k = 0; k < 8; k++) {
      chart.d(
          j + 0.0f, 
          0.0f, 
          j + chartWidth * (0.309f) * (0.618f), 
          chartHeight * (c(0.8f, 1.2f) * 2) / 4, 
          j + 2 * chartWidth * (0.309f) * (0.618f),
          0.0f);
      j += chartWidth / 8;
    }
    
    chart.a(11, 4.0f);
    chart.d();
    // The finished chart is kept as frameShape and drawn at the start of every c() pass.
    frameShape = chart.R();
    
    initDrops();
    initSpinners();
    initObstacles();
    trailHistory.clear();
    
    loadLeaderboard();
    
    // isNear() compares a ratio against 1, so the absolute allowance (half an object plus the ball
    // radius) is divided by each target. For example, with e = 900 and objectSize = 60 and
    // ballRadius = 30, that is (30 + 30) / 450 ≈ 0.133.
    hitToleranceX = Math.abs((objectSize / 2 + ballRadius) / (e / 2));
    hitToleranceY = Math.abs((objectSize / 2 + ballRadius) / (f / 4));
  }
        /**
         * Replaces the list instead of clearing it, so each new run starts with three fresh drops
         * at spawnY.
         */
        private void initDrops() {
          drops = new ArrayList<Drop>();
          for (int i = 0; i< 3; i++) {
            drops.add(new Drop(spawnY));
          }
        }
        
        private void initSpinners() {
          spinners = new ArrayList<Spinner>();
          for (int i = 0; i < 2; i++) {
            spinners.add(new Spinner(0 + c(-e / 2, e / 2), spawnY));
          }
        }
        
        private void initObstacles() {
          obstacles = new ArrayList<Obstacle>();
          for (int i = 0; i < 2; i++) {
            obstacles.add(new Obstacle(0 + c(-e / 2, e / 2), spawnY));
          }
        }
        
        /**
         * Switching to 1 shows the floating buttons only when the network is available. Switching
         * to 0 rebuilds all pools and the trail and resets speed, but it leaves score alone;
         * resetGame() clears that.
         */
        public final void setMode(int mode) {
        	if (mode == 1 && ((MainActivity) host.getActivity()).isNetworkAvailable) {

        		host.getActivity().runOnUiThread(new Runnable() {
        			  @Override
        			  public final void run() {
        				  ((MainActivity) host.getActivity()).showFabs(true);
        			  }
        			});
          }
         
          this.mode = mode;
          if (this.mode == 0) {
            initDrops(); 
            initSpinners();
            initObstacles();
            trailHistory.clear();

            resetSpeed();
          }
        }
        
        /**
         * Resets speed and steering only; position and score are left as they are.
         */
        private void resetSpeed() {
          speedScale = 1;
          moveStep = e / 60;
          fallSpeed = speedScale * 15;
          lastSteerDir = -1;
          steerMultiplier = 1;
        }
        
        // true when value lies within the given relative tolerance of target
        private static boolean isNear(float value, float target, float tolerance) {
              // For example, value 480 against target 450 gives |1 - 1.0667| ≈ 0.067, which lies
              // within a tolerance of 0.1.
              return Math.abs(1 - value / target) <= tolerance;
        }
        
        /**
         * The achievement checks are independent, so one score can unlock several achievements: 45
         * points unlocks achievements 4, 3, 2 and 1. The leaderboard is reloaded even when nothing
         * was submitted.
         */
        private static void submitScoreAndAchievements(final GameSketch inSketch) {
          if (((MainActivity) inSketch.host.getActivity()).isNetworkAvailable) {
            MainActivity activity = (MainActivity) inSketch.host.getActivity();
            // The float score is truncated toward zero before it is submitted.
            long points = (long) inSketch.score;
            if (activity.isSignedIn()) {
              Games.j.a(activity.googleApiClient,
                      activity.getResources().getString(com.telteria.experiment3.R.string.leaderboard_id), points)
                      .a(activity.new SubmitScoreCallback());
              if (points > 80L) {
                Games.g.a(activity.googleApiClient,
                        activity.getResources().getString(com.telteria.experiment3.R.string.achievement_5));
              }
              if (points > 40L) {
                Games.g.a(activity.googleApiClient,
                        activity.getResources().getString(com.telteria.experiment3.R.string.achievement_4));
              }
              if (points > 20L) {
                Games.g.a(activity.googleApiClient,
                        activity.getResources().getString(com.telteria.experiment3.R.string.achievement_3));
              }
              if (points > 10L) {
                Games.g.a(activity.googleApiClient,
                        activity.getResources().getString(com.telteria.experiment3.R.string.achievement_2));
              }
              if (points > 5L) {
                Games.g.a(activity.googleApiClient,
                        activity.getResources().getString(com.telteria.experiment3.R.string.achievement_1));
              }
            }
          }
          inSketch.loadLeaderboard();
        }
        
        @Override
        public final void c() {
          f(255);
          cameraDistance = (f / 2.0f) / (float) Math.tan(0.5235987901687622);
          a(e / 2, f, cameraDistance, e / 2, f / 2.0f);
          
          c_3.r();
          // The chart is drawn on the negative side of e / 2 before any game objects.
          c(-e / 2, 0.0f, 0.0f);
          g(1.5707964f);
          c_3.b(frameShape);
          c_3.s();
         
          if (mode == 0) {
            // While t is set, a value of l below half of e steers in direction 0 and any other
            // value steers in direction 1; when t is clear, speed and steering are reset.
            if (t) {
              if (l < e / 2) steer(0);
              else steer(1);
            } else resetSpeed();
            fallSpeed = speedScale * 15;
          }
          c_3.r();
          
          c(halfWidth, baseY, ballRadius * .25f);
          a(playerShape);
          c_3.s();

          if (mode == 0) {
          // add/remove trails
          trailHistory.addFirst(playerX);
          // Caps the trail at 19 past positions, newest first.
          if (trailHistory.size() > 19) {
            trailHistory.removeLast();
          }
          
          // draw trails
          Float[] pX = trailHistory.toArray(new Float[0]);
          float alpha = ballRadius;
          final int l = pX.length;
          
          final float
            tempX = halfWidth,
            tempY = baseY + ballRadius + 10;
          float red = 255.0f, green = 255.0f, blue = 255.0f;

          c_3.r();
          c(tempX, tempY, 0.0f);
          c_3.a(20);
          c_3.A = false;
          
          c_3.n(255);
          j(alpha);
          c_3.b(5.0f);
          collided = false;
          // Each step multiplies the colour channels and alpha by 0.9. On the first point red
          // becomes 229.5, so the drawn channel is 255 - 229.5 = 25.5, and later points are drawn
          // darker. Point i sits 15 * i lower and is shifted by how far playerX has moved since
          // that entry.
          for (int i = 0; i < l; i++) {
              // degrade the color slightly.
            red *= .9f; green *= .9f; blue *= .9f; alpha *= .9f;
            c_3.e(255 - red, 255 - green, 255 - blue);
            
            j(alpha);
            
            float x = -pX[i] + this.playerX;
            float y = -ballRadius -i * 15;
            c_3.a(x, y, 6.0f);
          }
          c_3.b(1);
          c_3.s();
        }
          

          // steerOffset already stays within plus or minus e / 2; the clamp keeps playerX within 0
          // to e in any case.
          playerX = -steerOffset + centerX;
          if (playerX > e) {
            playerX = e;
          } else if (playerX < 0) {
            playerX = 0;
          }
          
          c_3.d(playerX, 0.0f);
          c_3.L = false;
          c_3.r();
          // backdrop
          c(e / 2, 0.0f, -5.0f);

          a(backdropNear);
          c(0.0f, 0.0f, 5.0f);
          a(backdropFar);
          c_3.t();
          c(e, 0.0f, 0.0f);
          a(backdropFar);          
          c_3.s();
          if (mode == 0) {
          // BEGIN play mode game loop
          for (int i = 0; i < drops.size(); i++) {
            final Drop d = drops.get(i);
            if (d.delay > 0) {
              d.delay--;
              d.active = true;
              continue;
            } else {
              if (d.active) {
                d.baseX = c(
                  -(e / 2) * + (1.0f + (-objectSize / 2) / (e / 2)), 
                  (e / 2) * + (1.0f + (-objectSize / 2) / (e / 2) ));
                d.drawX = d.baseX;
                d.drawY = d.startY;
                d.drawZ = d.startZ;
                d.angleX = c(0.0f, 6.2831855f);
                d.angleY = c(0.0f, 6.2831855f);
                d.angleZ = c(0.0f, 6.2831855f);
                d.active = false;
              }
            }
            // This check matters because setMode(1) can run earlier in the same loop; the
            // remaining drops are still drawn, but they stop moving.
            if (mode == 0) {
              // A drop falls by fallSpeed until it passes -objectSize / 2, then moves 8 along z on
              // each pass until drawZ + objectSize drops below 0, and then it respawns.
              if (d.drawY > (-objectSize / 2)) {
                d.drawY -= fallSpeed;
              } else {
                d.drawZ -= 8;
              }
              if (d.drawZ + objectSize < 0) {
                d.respawn();
              }
            }
            c_3.r();
            c(d.drawX, d.drawY, d.drawZ);
            i(d.angleX);
            h(d.angleY);
            g(d.angleZ);
            a(dropShape);
            c_3.s();
            // A hit needs both playerX + drawX close to e / 2 and drawY close to f / 4, the
            // player's row.
            boolean thisHit = 
                (d.delay > 0) ? false :   
                isNear(playerX + d.drawX, e / 2, hitToleranceX) && 
                isNear(d.drawY, f / 4, hitToleranceY);
            if (thisHit) {
              setMode(1);
              submitScoreAndAchievements(this);
            }
          }
          
          for (int i = 0; i < spinners.size(); i++) {
            // spinAngle follows N offset by the spinner's own angle, so two spinners swing out of
            // step.
            Spinner t = spinners.get(i);
            t.spinAngle = t.angle + N;
            if (t.delay > 0) {
              t.delay--;
              t.pending = true;
              continue;
            } else {
              if (t.pending) {
                t.angle = c(0.0f, 360.0f);
                t.baseX = c(-e / 2, e / 2);
                t.drawX = t.baseX;
                t.drawY = t.startY;
                t.drawZ = t.startZ;
                t.pending = false;
              }
            }
            if (mode == 0) {
              if (t.drawY > (-objectSize / 2)) {
                // Spinners fall at half the drop speed.
                t.drawY -= fallSpeed / 2;
              } else {
                t.drawZ -= 8;
              }
              if (t.drawZ + objectSize < 0) { 
                t.respawn();
              }
              
              // Four times spinAngle, taken modulo 360 degrees and converted to radians. Its
              // cosine swings drawX up to e / 8 either side of baseX; for example, spinAngle 22.5
              // gives 90 degrees, cos 0, so drawX equals baseX.
              final float spinRadians = (((4 * t.spinAngle) % 360) * 0.017453292f);
              final float spinFactor = (float) Math.cos(spinRadians);
              t.drawX = t.baseX + spinFactor * (e / 8);
              // Unlike drops, spinners are drawn only inside this mode check, so after a crash in
              // this pass the later spinners are not drawn.
              c_3.r();
              c(t.drawX, t.drawY, t.drawZ);

              c(0.0f, 0.0f, 0.38192397f * spinnerSize);
              h(3.1415927f * spinFactor / 8.0f);
              a(spinnerShape);
              c_3.s();
              
              c_3.r();
              c(t.drawX, t.drawY, t.drawZ);
              
              i(spinFactor * 3.1415927f / 4.0f);
              
              c(-spinnerSize / 2, 0.0f, 0.0f);
              a(spinnerBlade);
              c(spinnerSize - spinnerSize / 3, 0.0f, 0.0f);
              a(spinnerBlade);
              c_3.s();
              
            }

            boolean thisHit = 
                (t.delay > 0) ? false :
                isNear(playerX + t.drawX, e / 2, hitToleranceX) && 
                isNear(t.drawY, f / 4, hitToleranceY);
            if (thisHit) {
              setMode(1);
              submitScoreAndAchievements(this);
            }
          }
          
          for (int i = 0; i < obstacles.size(); i++) {
            Obstacle o = obstacles.get(i);
            if (o.delay > 0) {
                o.delay--;
              continue;
            }
            if (mode == 0) {
            if (o.posY > (-objectSize / 2)) {
              o.posY -= fallSpeed;
            } else {
              o.posZ -= 8;
            }
            if (o.posZ + objectSize < 0) {
              o.respawn();
            }
            c_3.r();
            c(o.posX, o.posY, o.posZ);
            c_3.d(o.rotation * 0.017453292f);
            a(starShape.shape);
            c_3.s();

            boolean thisHit = 
                (o.delay > 0) ? false :
                isNear(playerX + o.posX, e / 2, hitToleranceX) && 
                isNear(o.posY, f / 4, hitToleranceY);
            if (thisHit) {
              // The hit flag makes sure one contact adds only one point, even if the star stays
              // within tolerance over several passes.
              if (!o.hit) {
                score += 1;
              }
              o.hit = true;
            }
            // A touched star spins until lives reaches 0, then respawns on the following pass.
            if (o.hit) {
              if (o.lives > 0) {
            	o.rotation += 45;
                o.lives--;
              }
              else o.respawn();
            }
            }
            
          }
          
          // END play mode game loop
          }
        
          float x = e / 2;
          c_3.r();
          
          a(mediumFont);
          e(0xFF4A148C);
          d(3);
          // The score is drawn as a whole number in both modes.
          a((int) score + "", x - playerX, f - f / 4, f / 4);
          c_3.s();
          
          if (mode == 1) {
              c_3.r();
          
              d(3);
              e(0xFF546E7A);
              // Adds a fresh c(-10, 10) to the x position on every pass, so the crash text
              // jitters.
              final float textX = e / 2 - playerX + c(-10.0f, 10.0f);
              final float textY = f / 2;
              c_3.a("Crash!", textX, textY);
            c_3.s();
            speedScale = 1; 
          }
          
        // The leaderboard is drawn on every pass, in both modes.
        drawLeaderboard();
        if (mode == 0) {
          if (tutorialTimer > 0) {
            x = e / 2;
            int tC = 0xFF4A148C;
           drawLabel(3, tC, smallFont, "LEFT\ntap here", x - playerX - e / 4, f - 3 * f/16, f / 4);
           drawLabel(3, tC, smallFont, "RIGHT\ntap here", x - playerX + e / 4, f - 3 * f/16, f / 4);
           tutorialTimer--;
          }
        } else {
           // Holding the timer at 300 outside play means the hints last 300 passes after each
           // restart.
           tutorialTimer = 300;
        }
        }
        
        /**
         * Clears score, steering and speed and the trail; it leaves the object pools alone, and
         * setMode(0) rebuilds those.
         */
        public final void resetGame() {
          centerX = e / 2;
          spawnY = 7.0f * f / 8.0f;
          steerOffset = 0;
          score = 0;
          speedScale = 1;
          fallSpeed = 15 * speedScale;
          tutorialTimer = 300;
          lastSteerDir = -1;
          c_3.G();
          trailHistory.clear();
        }
        
        /**
         * Direction 0 lowers steerOffset and direction 1 raises it. Holding one direction shrinks
         * each step: moveStep, then 0.98 * moveStep, then 0.9604 * moveStep. A change of direction
         * resets the step to the full moveStep, and the result is clamped to plus or minus e / 2.
         */
        private void steer(int direction) {

          if (direction != lastSteerDir) steerMultiplier = 1;
          else {
            steerMultiplier *= .98f;
          }

          steerOffset += moveStep * steerMultiplier * ((direction == 0) ? -1 : 1);
          if (steerOffset > e / 2) {
            steerOffset = e / 2;
          } else if (steerOffset < -e / 2) {
            steerOffset = -e / 2;
          }
          lastSteerDir = direction;
        }
        
        @Override
        public final void d() {
          // Resets speed and steering when this callback runs.
          resetSpeed();
        }
        
        @Override
        public final void e() {
          // If U is false or S names another renderer, and R is false, it prints setup
          // instructions (only when Q is false) and throws IllegalStateException. When R is true,
          // it instead sets U and records the 3D renderer name in S.
          b(32);
          {
              if (!U || !"processing.opengl.PGraphics3D".equals(S)) {
                  Object[] rendererArgs = new Object[]{"processing.opengl.PGraphics3D"};
                  if (!R) {
                      String referenceUrl = "https://processing.org/reference/fullScreen_.html";
                      if (!Q) {
                          a.c.a_2 argList = new a.c.a_2(rendererArgs);
                          System.err.println("When not using the PDE, fullScreen() can only be used inside settings().");
                          System.err.println("Remove the fullScreen() method from setup(), and add the following:");
                          System.err.println("public void settings() {");
                          System.err.println("  fullScreen(" + argList.a(", ") + ");");
                          System.err.println("}");
                      }
                      throw new IllegalStateException("fullScreen() cannot be used here, see " + referenceUrl);
                  }
                  else {
                      U = true;
                      S = "processing.opengl.PGraphics3D";
                  }
              }
          }
        }
      }
