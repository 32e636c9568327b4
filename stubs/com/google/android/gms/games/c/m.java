/*
 * Stand-in for Google Play Games services' leaderboard results (not served here). See README.
 */
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class m {
    /** The result of loading scores. */
    public static final class a_2 implements Result {
        private final Status status;
        private final Buffer scores;

        public a_2(Status status, Buffer scores) {
            this.status = status;
            this.scores = scores;
        }

        public Status a() {
            return status;
        }

        /** The scores, or null when none were loaded. */
        public Buffer c() {
            return scores;
        }
    }

    /** The result of submitting a score. */
    public static final class b implements Result {
        private final Status status;

        public b(Status status) {
            this.status = status;
        }

        public Status a() {
            return status;
        }
    }

    public static final class Buffer extends ArrayList<Score> {
        /** The number of scores. */
        public int a() {
            return size();
        }

        public Score b(int index) {
            return get(index);
        }

        /** Lets go of the scores once they are read. */
        public void release() {
            clear();
        }
    }

    public static final class Score {
        private final long score;
        private final String name, imageUrl;

        public Score(long score, String name, String imageUrl) {
            this.score = score;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        /** The raw score. */
        public long e() {
            return score;
        }

        /** The player's display name. */
        public String g() {
            return name;
        }

        /** The player's image. */
        public String c() {
            return imageUrl;
        }
    }
}
