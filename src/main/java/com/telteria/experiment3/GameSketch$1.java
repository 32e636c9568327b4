package com.telteria.experiment3;

/**
 * The buttons are hidden first, then the activity starts a new game.
 */
final class GameSketch$1 implements Runnable {
  final GameSketch sketch;

  GameSketch$1(GameSketch sketch) {
    this.sketch = sketch;
  }

  @Override
  public final void run() {
	  ((MainActivity) sketch.b_3.a()).showFabs(false);
	  ((MainActivity) sketch.b_3.a()).onNewGame();
  }
}
