/*
 * Stand-in for Google Play Games services' achievements (not served here): in memory, it keeps
 * the player's unlocked achievements. See README.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public class Achievements {
    public final Set<String> unlocked = new HashSet<>();

    /** The screen that shows the achievements. */
    public Intent a(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** Unlocks an achievement for the signed-in player. */
    public synchronized void a(GoogleApiClient client, String achievementId) {
        if (client.i()) unlocked.add(achievementId);
    }
}
