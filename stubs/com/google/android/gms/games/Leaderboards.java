/*
 * Stand-in for Google Play Games services' leaderboards (not served here): in memory, it keeps
 * the player's best score on each leaderboard. See README.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.c.m;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    /** The one player of the stand-in. */
    static final String PLAYER = "Player";

    private final Map<String, Long> best = new HashMap<>();

    /** The screen that shows the leaderboard. */
    public Intent a(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    /** Submits a score; the leaderboard keeps the player's best. */
    public synchronized PendingResult a(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.i()) return new PendingResult(new m.b(new Status(Status.SIGN_IN_REQUIRED)));
        Long old = best.get(leaderboardId);
        if (old == null || score > old) best.put(leaderboardId, score);
        return new PendingResult(new m.b(new Status(0)));
    }

    /** Loads the scores of the leaderboard, best first. */
    public synchronized PendingResult b(GoogleApiClient client, String leaderboardId) {
        if (!client.i()) return new PendingResult(new m.a_2(new Status(Status.SIGN_IN_REQUIRED), null));
        m.Buffer scores = new m.Buffer();
        Long score = best.get(leaderboardId);
        if (score != null) scores.add(new m.Score(score, PLAYER, ""));
        return new PendingResult(new m.a_2(new Status(0), scores));
    }
}
