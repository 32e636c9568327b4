/*
 * Stand-in for Google Play Games services (not served here). See README.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public class Games {
    public static final Api c_3 = new Api();
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
    public static final Leaderboards j = new Leaderboards();
    public static final Achievements g = new Achievements();
}
