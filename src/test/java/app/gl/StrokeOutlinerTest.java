package app.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.Transform;

import org.junit.Test;

public class StrokeOutlinerTest {
	static final int BUTT = 0, ROUND = 1, SQUARE = 2, MITER = 0;

	/** Writes down the outline it is sent, in units. */
	static final class Sink extends StrokeOutliner {
		final StringBuilder points = new StringBuilder();

		void point(String kind, int x, int y) {
			points.append(kind).append(Math.round(x / 65.536) / 1000.0).append(',').append(Math.round(y / 65.536) / 1000.0).append(' ');
		}

		public void moveTo(int x, int y, int w) {
			point("M", x, y);
		}

		public void lineTo(int x, int y, int w) {
			point("", x, y);
		}

		public void endPath() {
			points.append("E ");
		}

		public void flush() {
			points.append('F');
		}
	}

	static Transform scale(float sx, float sy) {
		Transform transform = new Transform();
		transform.m00 = sx;
		transform.m11 = sy;
		return transform;
	}

	/**
	 * Strokes a path of points (in units) two units wide, with a miter limit of four; reversed
	 * marks every segment for the configured join, and closed ends the path.
	 */
	static String outline(int cap, int join, int limit, Transform transform, boolean reversed, boolean closed, int... xy) {
		Sink sink = new Sink();
		StrokeOutliner outliner = new StrokeOutliner(sink, 2 << 16, cap, join, limit << 16, transform);
		outliner.moveTo(xy[0] << 16, xy[1] << 16, 2 << 16);
		for (int k = 2; k < xy.length; k += 2) {
			if (reversed) outliner.setReversed();
			outliner.lineTo(xy[k] << 16, xy[k + 1] << 16, 2 << 16);
		}
		if (closed) outliner.endPath();
		outliner.flush();
		return sink.points.toString();
	}

	static String segment(int cap, Transform transform, int... xy) {
		return outline(cap, MITER, 4, transform, false, false, xy);
	}

	@Test
	public void segmentCaps() {
		assertEquals("M0.0,-1.0 0.0,-1.0 10.0,-1.0 10.0,1.0 0.0,1.0 E F", segment(BUTT, new Transform(), 0, 0, 10, 0));
		assertEquals("M0.0,-1.0 0.0,-1.0 10.0,-1.0 11.0,-1.0 11.0,1.0 10.0,1.0 0.0,1.0 -1.0,1.0 -1.0,-1.0 E F",
				segment(SQUARE, new Transform(), 0, 0, 10, 0));
		assertEquals("M0.0,-1.0 0.0,-1.0 10.0,-1.0 10.5,-0.866 11.0,0.0 10.5,0.866 10.0,1.0 0.0,1.0 -0.5,0.866 -1.0,0.0 -0.5,-0.866 E F",
				segment(ROUND, new Transform(), 0, 0, 10, 0));
	}

	@Test
	public void penTransforms() {
		assertEquals("M0.0,-2.0 0.0,-2.0 10.0,-2.0 12.0,-2.0 12.0,2.0 10.0,2.0 0.0,2.0 -2.0,2.0 -2.0,-2.0 E F",
				segment(SQUARE, scale(2, 2), 0, 0, 10, 0));
		assertEquals("M0.0,-1.0 0.0,-1.0 10.0,-1.0 12.0,-1.0 12.0,1.0 10.0,1.0 0.0,1.0 -2.0,1.0 -2.0,-1.0 E F",
				segment(SQUARE, scale(2, 1), 0, 0, 10, 0));
		assertEquals("M2.0,0.0 2.0,0.0 2.0,10.0 -2.0,10.0 -2.0,0.0 E F", segment(BUTT, scale(2, 1), 0, 0, 0, 10));
	}

	@Test
	public void joins() {
		String miter = outline(BUTT, MITER, 4, new Transform(), true, false, 0, 0, 10, 0, 10, 10);
		assertEquals("M0.0,-1.0 0.0,-1.0 10.0,-1.0 11.0,-1.0 11.0,0.0 11.0,10.0 9.0,10.0 9.0,0.0 10.0,0.0 10.0,1.0 0.0,1.0 E F", miter);
		String round = outline(BUTT, ROUND, 4, new Transform(), true, false, 0, 0, 10, 0, 10, 10);
		assertTrue(round, round.contains(" 10.0,-1.0 10.5,-0.866 11.0,0.0 "));
		// Without the reversed flag the join is round whatever the style.
		assertEquals(round, outline(BUTT, MITER, 4, new Transform(), false, false, 0, 0, 10, 0, 10, 10));
		// A sharp turn's miter point lies twenty units out: past a limit of four it is cut off.
		assertFalse(outline(BUTT, MITER, 4, new Transform(), true, false, 0, 0, 10, 0, 0, 1).contains("30.05"));
		assertTrue(outline(BUTT, MITER, 100, new Transform(), true, false, 0, 0, 10, 0, 0, 1).contains(" 30.05,-1.0 "));
	}

	@Test
	public void closedPathIsJoinedAllRound() {
		// The segment back to the start is held, then replaced by the closing one with its flag.
		String closed = outline(BUTT, MITER, 4, new Transform(), true, true, 0, 0, 10, 0, 10, 10, 0, 10, 0, 0);
		for (String corner : new String[] {" 11.0,-1.0 ", " 11.0,11.0 ", " -1.0,11.0 ", " -1.0,-1.0 "}) {
			assertTrue(closed, closed.contains(corner));
		}
		assertTrue(closed, closed.endsWith(" 10.0,1.0 0.0,1.0 E F"));
	}
}
