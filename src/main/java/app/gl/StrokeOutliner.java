/*
 * Turns a path given as moveTo, lineTo, endPath and flush calls, each point carrying a width, into
 * the outline of its stroke and passes that outline to the sink outliner. Each segment's offset
 * edge on one side goes straight to the sink, while the other side's points are queued and
 * replayed in reverse when the subpath ends, so each subpath yields one loop. Joins are miter
 * points or arcs cut from a circle that is precomputed through the transform's linear part; open
 * subpaths get round or square caps. The constructor runs configure before any path call. A point
 * equal to the subpath start is held until the next call shows whether the path is closed.
 */
package app.gl;

import app.geom.Transform;

/**
 * Converts a polyline into the outline of a stroke with the given width, caps and joins,
 * forwarding the outline points to another outliner acting as sink.
 */
public class StrokeOutliner {
    /**
     * Receives the outline as moveTo, lineTo, endPath and flush calls; only the six-argument
     * constructor sets it.
     */
    private StrokeOutliner sink;

    public StrokeOutliner(StrokeOutliner sink, int lineWidth, int capStyle, int joinStyle, int miterLimit, Transform transform) {
        this.sink = sink;
        // configure derives every value the path calls rely on, so they work only after it has
        // run.
        configure(lineWidth, capStyle, joinStyle, miterLimit, transform);
    }

    /**
     * A cap style other than these two adds no cap points, so the subpath ends stay flat.
     */
    private static final int CAP_ROUND = 1;
    private static final int CAP_SQUARE = 2;

    /**
     * JOIN_MITER also serves as mode 0 of addRoundJoin, where it selects the arc on the far side
     * of the chord from the center.
     */
    private static final int JOIN_MITER = 0;
    private static final int JOIN_ROUND = 1;

    /**
     * IDLE follows moveTo and flush, CONTOUR follows any added segment, and FINISHED follows
     * configure and a closed endPath; moveTo and flush draw caps only in CONTOUR.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONTOUR = 1;
    private static final int STATE_FINISHED = 2;

    private int capStyle;
    private int joinStyle;
    /**
     * Set by setReversed and used by the next segment: the join at that segment's start then uses
     * the configured join style, and otherwise it is always round.
     */
    boolean reversed = false;
    /**
     * Half the stroke width in the same fixed units as the coordinates; a width of 131072 gives
     * 65536.
     */
    private int halfWidth;

    /**
     * Start of the last added segment, which the next join and the end cap direction need.
     */
    private int prevX, prevY;
    private int curX, curY;
    /**
     * Offset of the last added segment; the next join and the end cap start from it.
     */
    private int prevOffX, prevOffY;
    private int curWidth;
    private int prevWidth;
    /**
     * Subpath start; otherWidth holds its width for the start cap and the closing edges.
     */
    private int startX, startY;
    private int otherWidth;
    private boolean hasStart;
    /**
     * End point and offset of the subpath's first segment, kept so endPath can join the closing
     * segment to it and finishStroke can cap the start.
     */
    private int anchorX, anchorY;
    private int anchorOffX, anchorOffY;
    /**
     * pendingReversed keeps the reversed flag of a held segment back to the start, because
     * reversed is cleared when the segment is held.
     */
    private boolean pendingReversed;
    private boolean hasPending;

    private int state;
    // Points of the opposite side of the stroke, emitted in reverse order when the stroke ends
    private int[] queue = new int[100];
    /**
     * Counts ints, three per queued point: x, y and width.
     */
    private int queueLen;
    /**
     * Circle points relative to the center. circleVisible marks, for each join, which points lie
     * on the arc to draw, and polyBuf holds that arc's coordinates.
     */
    private int[] circleX, circleY;
    private boolean[] circleVisible;
    private int circleCount;
    private int[] polyBuf;
    /**
     * Scratch arrays that carry computeOffset and addJoin results without allocating.
     */
    private int[] tmp = new int[2];
    private int[] pointTmp = new int[2];
    /**
     * miterLimitLen is the half width scaled by m00 and serves as the offset length when the
     * transform is a plain uniform scale; miterLimitSq is the squared limit that addJoin tests
     * against.
     */
    private long miterLimitLen;
    private long miterLimitSq;

    /**
     * Entries of M times its transpose, M being the linear part; computeOffset uses them to move
     * the segment normal onto the edge of the transformed pen.
     */
    private double dotXX, dotYY, dotXY;
    private int m00, m10, m01, m11;

    private void configure(int width, int capStyle, int joinStyle, int miterLimit, Transform tx) {
        // From here on the coefficients are treated as 16.16 fixed point, as the later divisions
        // by 65536.0 show.
        m00 = FixedMath.toFixed(tx.m00);
        m01 = FixedMath.toFixed(tx.m01);
        m10 = FixedMath.toFixed(tx.m10);
        m11 = FixedMath.toFixed(tx.m11);
        halfWidth = width >> 1;
        miterLimitLen = ((m00 * (long) halfWidth) >> 16);

        this.capStyle = capStyle;
        this.joinStyle = joinStyle;

        // The products are computed in double because squares of fixed values overflow int.
        dotXX = m00 * (double) m00 + m01 * (double) m01;
        dotYY = m10 * (double) m10 + m11 * (double) m11;
        dotXY = m00 * (double) m10 + m01 * (double) m11;

        // The limit is determinant times half width times miter limit, in real units, then squared
        // and scaled by 65536² to match addJoin's fixed-point squared distance. For the identity,
        // half width 1.0 and limit 4.0, it is 16·2^32. Other join styles keep the previous value.
        if (joinStyle == JOIN_MITER) {
            double d00 = m00 / 65536.0;
            double d01 = m01 / 65536.0;
            double d10 = m10 / 65536.0;
            double d11 = m11 / 65536.0;
            double det = d00 * d11 - d01 * d10;
            double miterHalf = halfWidth / 65536.0;
            double limit = det * (miterHalf * (miterLimit / 65536.0));
            long limitSq = (long) (limit * limit * 65536.0 * 65536.0);
            miterLimitSq = limitSq;
        }

        // Points of a transformed circle used for round joins and caps
        circleCount = (int) (3.14159f * width / 65536.0f);
        // The count is about pi times the width in units: 655360 gives 31 points, and widths below
        // about 20861 give none, which leaves round joins and caps empty. The arrays are replaced
        // only when they are too small.
        if (circleX == null || circleX.length < circleCount) {
            circleX = new int[circleCount];
            circleY = new int[circleCount];
            circleVisible = new boolean[circleCount];
            polyBuf = new int[circleCount * 2];
        }

        // Point i is the unit vector at angle 2πi/circleCount, mapped through the linear part and
        // scaled by the radius, so the points trace the pen's ellipse around the origin.
        for (int i = 0; i < circleCount; ++i) {
            double angle = i * 2 * Math.PI / circleCount;
            double cosA = Math.cos(angle);
            double sinA = Math.sin(angle);
            double d00 = m00 / 65536.0;
            double d01 = m01 / 65536.0;
            double d10 = m10 / 65536.0;
            double d11 = m11 / 65536.0;
            double radius = width / 2.0;
            double px = cosA * d00 + sinA * d01;
            double py = cosA * d10 + sinA * d11;
            circleX[i] = (int) (radius * px);
            circleY[i] = (int) (radius * py);
        }

        // Clears the path state, so an endPath before any moveTo goes through finishStroke with an
        // empty queue.
        state = STATE_FINISHED;
        queueLen = 0;
        hasStart = false;
        hasPending = false;
    }

    // Offset perpendicular to the segment a->b, half the stroke width long
    private void computeOffset(int ax, int ay, int bx, int by, int[] out) {
        // Differences are taken in long so that widely separated int coordinates don't overflow.
        long dx = bx - (long) ax;
        long dy = by - (long) ay;
        int offX, offY;

        // Fast path for a positive uniform scale without shear: the normal (dy, -dx) is scaled to
        // length miterLimitLen, so dx 65536 and dy 0 give (0, -miterLimitLen). A zero-length
        // segment gets a zero offset.
        if (m00 > 0 && m00 == m11 && m01 == 0 & m10 == 0) {
            long len = FixedMath.length(dx, dy);
            if (len == 0) {
                offX = 0;
                offY = 0;
            } else {
                offX = (int) ((miterLimitLen * dy) / len);
                offY = (int) (-(dx * miterLimitLen) / len);
            }
        } else {
            // General path: the normal n = (fdy, -fdx) is mapped through M·Mᵀ and divided by
            // |Mᵀ·n|, which up to fixed scaling is the point of the pen ellipse whose tangent is
            // parallel to the segment. The determinant's sign keeps the side fixed under
            // mirroring.
            double fdx = bx - ax;
            double fdy = by - ay;
            int sign = (double) m00 * m11 - (double) m01 * m10 > 0.0 ? 1 : -1;
            double denom = (sign * halfWidth) / (FixedMath.hypot(m00 * fdy - m10 * fdx, m01 * fdy - m11 * fdx) * 65536.0);
            double vx = dotXX * fdy - dotXY * fdx;
            double vy = fdy * dotXY - fdx * dotYY;
            offX = (int) (vx * denom);
            offY = (int) (vy * denom);
        }

        out[0] = offX;
        out[1] = offY;
    }

    private static boolean isCounterClockwise(int ax, int ay, int bx, int by, int cx, int cy) {
        // True when the cross product of a→b and b→c is negative; collinear points give false.
        // Long products avoid overflow.
        return (bx - ax) * (long) (cy - by) < (by - ay) * (long) (cx - bx);
    }

    private static boolean sideOfLine(int px, int py, int ax, int ay, int bx, int by) {
        // Evaluates the line equation through a and b at p; points on the line count as false.
        long val = px * ((long) ay - by) + py * ((long) bx - ax) + ((long) ax * by - (long) bx * ay);
        return val > 0L;
    }

    private void emitPoint(int x, int y, int w) {
        sink.lineTo(x, y, w);
    }

    private void emit(int x, int y, int w, boolean offset) {
        // Queued points are replayed backward later. The queue grows by a fifth, or by at least
        // one point.
        if (offset) {
            if (queue.length < queueLen + 3) {
                int[] newBuf = new int[Math.max(queueLen + 3, queue.length * 6 / 5)];
                System.arraycopy(queue, 0, newBuf, 0, queueLen);
                queue = newBuf;
            }
            queue[queueLen++] = x;
            queue[queueLen++] = y;
            queue[queueLen++] = w;
        } else {
            emitPoint(x, y, w);
        }
    }

    // Length of the vector mapped back through the inverse of the transform
    private long lengthAlong(long dx, long dy) {
        long dnorm = ((m00 * (long) m11) - (m01 * (long) m10)) >> 16;
        long tx = ((m00 * dy) - (m10 * dx)) / dnorm;
        long ty = ((m01 * dy) - (m11 * dx)) / dnorm;
        return (int) FixedMath.length(tx, ty);
    }

    private void addSegment(int nx, int ny, int nw, boolean offset) {
        computeOffset(curX, curY, nx, ny, tmp);
        int ox0 = tmp[0];
        int oy0 = tmp[1];
        // The first segment opens the sink's contour at its offset start point and records the
        // anchor used for closing and for the start cap.
        if (!hasStart) {
            sink.moveTo(curX + ox0, curY + oy0, curWidth);
            anchorX = nx;
            anchorY = ny;
            anchorOffX = ox0;
            anchorOffY = oy0;
            hasStart = true;
        } else {
            // ccw picks the outer side of the turn: when it is true, join points go to the queue
            // and the vertex itself goes on the sink side, and when it is false the reverse holds.
            boolean ccw = isCounterClockwise(prevX, prevY, curX, curY, nx, ny);
            if (offset) {
                if (joinStyle == JOIN_MITER) {
                    addJoin(prevX, prevY, curX, curY, nx, ny, prevOffX, prevOffY, ox0, oy0, curWidth, ccw);
                } else if (joinStyle == JOIN_ROUND) {
                    addRoundJoin(curX, curY, prevOffX, prevOffY, ox0, oy0, 0, curWidth, ccw, 100000000L);
                }
            } else {
                addRoundJoin(curX, curY, prevOffX, prevOffY, ox0, oy0, 0, curWidth, ccw, 1000000000L);
            }
            emit(curX, curY, curWidth, !ccw);
        }
        // The + edge goes to the sink and the − edge to the queue; replaying the queue backward
        // walks the − side from the last segment to the first.
        emit(curX + ox0, curY + oy0, curWidth, false);
        emit(nx + ox0, ny + oy0, nw, false);
        emit(curX - ox0, curY - oy0, curWidth, true);
        emit(nx - ox0, ny - oy0, nw, true);
        prevOffX = ox0;
        prevOffY = oy0;
        prevX = curX;
        prevY = curY;
        prevWidth = curWidth;
        curX = nx;
        curY = ny;
        curWidth = nw;
        state = STATE_CONTOUR;
    }

    // Miter join: intersection of the two offset edges, emitted if within the miter limit
    private void addJoin(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy, int ex, int ey, int w, boolean swap) {
        // Equal offsets mean the edges are parallel, and a repeated point has no direction, so
        // neither case adds a miter point.
        if ((ex == dx && ey == dy) || (ax == bx && ay == by) || (bx == cx && by == cy)) {
            return;
        }
        // Negating the offsets moves the computation to the − side; the result then goes to the
        // queue.
        if (swap) {
            dx = -dx;
            dy = -dy;
            ex = -ex;
            ey = -ey;
        }
        int p0x = ax + dx;
        int p0y = ay + dy;
        int p1x = bx + dx;
        int p1y = by + dy;
        int q0x = bx + ex;
        int q0y = by + ey;
        int q1x = cx + ex;
        int q1y = cy + ey;
        int[] result = pointTmp;
        // Intersects the line of the previous offset edge with that of the next one; parallel
        // edges, which give a zero denominator, fall back to p0.
        long dirX = p1x - (long) p0x;
        long dirY = p1y - (long) p0y;
        long nextDirY = q1y - (long) q0y;
        long denom = dirX * nextDirY - (q1x - (long) q0x) * dirY >> 16;
        if (denom == 0) {
            result[0] = p0x;
            result[1] = p0y;
        } else {
            long k = ((long) p0y - q0y) * q1x - (long) p0x * nextDirY + (q1y - (long) p0y) * q0x >> 16;
            result[0] = (int) (k * dirX / denom + p0x);
            result[1] = (int) (k * dirY / denom + p0y);
        }
        // The vertex-to-miter vector is quarter-turned, mapped through Mᵀ and its squared length
        // tested against miterLimitSq. Beyond the limit nothing is added, so the two offset edges
        // meet directly.
        long gx = pointTmp[0] - (long) bx;
        long gy = pointTmp[1] - (long) by;
        long l1 = m00 * gy - m10 * gx >> 16;
        long l2 = gy * m01 - gx * m11 >> 16;
        long dist = (l2 * l2) + (l1 * l1);
        if (dist < miterLimitSq) {
            emit(pointTmp[0], pointTmp[1], w, swap);
        }
    }

    // Emits the arc of the circle around (ox, oy) lying between the two offset points
    private void addRoundJoin(int ox, int oy, int dx, int dy, int ex, int ey, int joinType, int w, boolean swap, long minLenSq) {
        // Zero offsets, or endpoints closer than the square root of minLenSq, add no arc. Callers
        // pass a threshold ten times larger for joins not marked reversed.
        if ((dx == 0 && dy == 0) || (ex == 0 && ey == 0)) {
            return;
        }
        long distSq = ((dx - (long) ex) * (dx - (long) ex)) + ((dy - (long) ey) * (dy - (long) ey));
        if (distSq < minLenSq) {
            return;
        }
        if (swap) {
            dx = -dx;
            dy = -dy;
            ex = -ex;
            ey = -ey;
        }
        // The offsets become absolute points d and e around the center (ox, oy).
        dx += ox;
        dy += oy;
        ex += ox;
        ey += oy;
        int polyLen = 0;

        boolean side;
        // Mode 0 keeps the circle points on the opposite side of chord d–e from the center, which
        // is the bulge between the offsets. Mode 1, used for caps whose chord passes through the
        // center, keeps the points whose line test is false.
        if (joinType == JOIN_MITER) {
            side = sideOfLine(ox, oy, dx, dy, ex, ey);
        } else {
            side = joinType == JOIN_ROUND;
        }

        for (int i = 0; i < circleCount; ++i) {
            boolean on = sideOfLine(circleX[i] + ox, circleY[i] + oy, dx, dy, ex, ey);
            if (on != side) {
                circleVisible[i] = true;
            } else {
                circleVisible[i] = false;
            }
        }

        // A run starts at a visible point whose predecessor is hidden and ends at one whose
        // successor is hidden. The last run found wins. If all points or none are visible, both
        // indices stay -1 and nothing is emitted. Example: with 8 points and 6, 7 and 0 visible,
        // start is 6 and end is 0, which is then raised to 8.
        int start = -1;
        int end = -1;
        for (int i = 0; i < circleCount; ++i) {
            if (circleVisible[i] && !circleVisible[(circleCount + i - 1) % circleCount]) {
                start = i;
            }
            if (circleVisible[i] && !circleVisible[(i + 1) % circleCount]) {
                end = i;
            }
        }
        if (end < start) {
            end += circleCount;
        }
        if (start != -1 && end != -1) {
            long d1x = circleX[start] + ox - dx;
            long d1y = circleY[start] + oy - dy;
            long d2x = circleX[start] + ox - ex;
            long d2y = circleY[start] + oy - ey;
            long d1 = d1x * d1x + d1y * d1y;
            long d2 = d2x * d2x + d2y * d2y;
            // The walk starts at whichever end of the run lies nearer d, so the arc runs from the
            // previous offset toward the next one.
            boolean reverse = d1 > d2;
            int step = reverse ? -1 : 1;
            polyLen = 0;
            int idx = reverse ? end : start;

            while (true) {
                int ci = idx % circleCount;
                int x = circleX[ci] + ox;
                int y = circleY[ci] + oy;
                polyBuf[polyLen++] = x;
                polyBuf[polyLen++] = y;
                if (idx == (reverse ? start : end)) {
                    break;
                }
                idx += step;
            }
        }

        // Each arc point goes through emit, so swap sends it to the queue.
        int pts = polyLen / 2;
        for (int i = 0; i < pts; ++i) {
            int px = polyBuf[i * 2];
            int py = polyBuf[i * 2 + 1];
            emit(px, py, w, swap);
        }
    }

    private void finishStroke() {
        int ox;
        int oy;
        // Caps the end, replays the queued − side backward, then caps the start, which closes the
        // open subpath into one loop before sink.endPath. The round end cap runs from the + offset
        // to the − offset.
        if (capStyle == CAP_ROUND) {
            addRoundJoin(curX, curY, prevOffX, prevOffY, -prevOffX, -prevOffY, 1, curWidth, false, 100000000L);
        } else if (capStyle == CAP_SQUARE) {
            // The square cap pushes the end outward by halfWidth. With len 655360, halfWidth 65536
            // and dx0 -655360, t is 6553 and the cap points lie 65530 past the end. A zero len
            // skips the cap.
            long dx0 = prevX - curX;
            long dy0 = prevY - curY;
            long len = lengthAlong(dx0, dy0);
            if (0L < len) {
                long t = (halfWidth * 65536L) / len;
                ox = curX - (int)((dx0 * t) >> 16);
                oy = curY - (int)((dy0 * t) >> 16);
                emitPoint(prevOffX + ox, prevOffY + oy, curWidth);
                emitPoint(ox - prevOffX, oy - prevOffY, curWidth);
            }
        }

        for (int i = queueLen - 3; i >= 0; i -= 3) {
            emitPoint(queue[i], queue[i + 1], queue[i + 2]);
        }

        queueLen = 0;
        // Mirrors the end cap at the start, using the anchor offsets and the start width and
        // running from the − side back to the + side where the contour began.
        if (capStyle == CAP_ROUND) {
            addRoundJoin(startX, startY, -anchorOffX, -anchorOffY, anchorOffX, anchorOffY, 1, otherWidth, false, 100000000L);
        } else if (capStyle == CAP_SQUARE) {
            long dx1 = anchorX - startX;
            long dy1 = anchorY - startY;
            long len = lengthAlong(dx1, dy1);
            if (0L < len) {
                long t = (halfWidth * 65536L) / len;
                ox = startX - (int)((dx1 * t) >> 16);
                oy = startY - (int)((dy1 * t) >> 16);
                emitPoint(ox - anchorOffX, oy - anchorOffY, otherWidth);
                emitPoint(ox + anchorOffX, oy + anchorOffY, otherWidth);
            }
        }

        sink.endPath();
        reversed = false;
    }

    public void setReversed() {
        reversed = true;
    }

    public void endPath() {
        // A held segment back to the start is dropped, because the closing segment built below
        // from the current point covers it, and takes its reversed flag.
        if (hasPending) {
            hasPending = false;
            reversed |= pendingReversed;
        }

        // With no segment since the last moveTo or close, the call falls through to finishStroke.
        if (!hasStart) {
            finishStroke();
        } else {
            // Builds the closing segment in this order: a join at the current point, its + edge,
            // the outer join at the start, the crossover to the first segment's − side, the − edge
            // back, and then the queue in reverse.
            computeOffset(curX, curY, startX, startY, tmp);
            int ox = tmp[0];
            int oy = tmp[1];
            boolean ccw = isCounterClockwise(prevX, prevY, curX, curY, startX, startY);
            if (reversed) {
                if (joinStyle == JOIN_MITER) {
                    addJoin(prevX, prevY, curX, curY, startX, startY, prevOffX, prevOffY, ox, oy, prevWidth, ccw);
                } else if (joinStyle == JOIN_ROUND) {
                    addRoundJoin(curX, curY, prevOffX, prevOffY, ox, oy, 0, curWidth, ccw, 100000000L);
                }
            } else {
                addRoundJoin(curX, curY, prevOffX, prevOffY, ox, oy, 0, curWidth, ccw, 1000000000L);
            }

            emitPoint(curX + ox, curY + oy, curWidth);
            emitPoint(startX + ox, startY + oy, otherWidth);
            // ccw2 picks the outer side at the start vertex: the join there comes before the
            // crossover on the + side, or after it on the − side.
            boolean ccw2 = !isCounterClockwise(curX, curY, startX, startY, anchorX, anchorY);
            if (ccw2) {
                if (joinStyle == JOIN_MITER) {
                    addJoin(curX, curY, startX, startY, anchorX, anchorY, ox, oy, anchorOffX, anchorOffY, curWidth, false);
                } else if (joinStyle == JOIN_ROUND) {
                    addRoundJoin(startX, startY, ox, oy, anchorOffX, anchorOffY, 0, otherWidth, false, 100000000L);
                }
            }

            emitPoint(startX + anchorOffX, startY + anchorOffY, otherWidth);
            emitPoint(startX - anchorOffX, startY - anchorOffY, otherWidth);
            if (!ccw2) {
                if (joinStyle == JOIN_MITER) {
                    addJoin(curX, curY, startX, startY, anchorX, anchorY, -ox, -oy, -anchorOffX, -anchorOffY, curWidth, false);
                } else if (joinStyle == JOIN_ROUND) {
                    addRoundJoin(startX, startY, -ox, -oy, -anchorOffX, -anchorOffY, 0, otherWidth, false, 100000000L);
                }
            }

            emitPoint(startX - ox, startY - oy, otherWidth);
            emitPoint(curX - ox, curY - oy, curWidth);

            for (int i = queueLen - 3; i >= 0; i -= 3) {
                emitPoint(queue[i], queue[i + 1], queue[i + 2]);
            }

            // The pen returns to the start, so a following lineTo begins a new contour from that
            // point.
            curX = startX;
            curY = startY;
            queueLen = 0;
            hasStart = false;
            reversed = false;
            state = STATE_FINISHED;
            sink.endPath();
        }
    }

    public void lineTo(int x, int y, int w) {
        // A held segment is committed as an ordinary segment when the next point lies elsewhere; a
        // repeat of the start is dropped. Zero-length segments to the current point are also
        // dropped.
        if (hasPending) {
            if (x != startX || y != startY) {
                addSegment(startX, startY, otherWidth, pendingReversed);
                hasPending = false;
            } else {
                return;
            }
        } else if (x == curX && y == curY) {
            return;
        } else if (x == startX && y == startY) {
            // A segment back to the start is held until it is known whether the path gets closed
            hasPending = true;
            pendingReversed = reversed;
            reversed = false;
            return;
        }

        // reversed applies only to this segment.
        addSegment(x, y, w, reversed);
        reversed = false;
    }

    public void moveTo(int x, int y, int w) {
        // Commits a held segment and caps an open contour, then makes the new point both the start
        // and the current point, with its width.
        if (hasPending) {
            addSegment(startX, startY, otherWidth, pendingReversed);
            hasPending = false;
        }

        if (state == STATE_CONTOUR) {
            finishStroke();
        }

        curX = startX = x;
        curY = startY = y;
        curWidth = otherWidth = w;
        queueLen = 0;
        hasStart = false;
        reversed = false;
        state = STATE_IDLE;
    }

    public void flush() {
        // Finishes the path the same way moveTo does, then flushes the sink.
        if (hasPending) {
            addSegment(startX, startY, otherWidth, pendingReversed);
            hasPending = false;
        }

        if (state == STATE_CONTOUR) {
            finishStroke();
        }

        sink.flush();
        reversed = false;
        state = STATE_IDLE;
    }

    /**
     * Leaves every field at its default, with no sink, a zero transform and no circle arrays,
     * because configure is not called.
     */
    public StrokeOutliner() {
    }
}
