/*
 * Stand-in for Google Play Games services under the second name the game uses: the same objects
 * as Games. See README.
 */
package com.google.android.gms.games;

public class b_2 {
    public static final Leaderboards j = Games.j;
    public static final Achievements g = Games.g;
}
