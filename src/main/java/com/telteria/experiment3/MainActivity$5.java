package com.telteria.experiment3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.c.m;

/**
 * Fills the activity's score arrays and sets loadFailed from the result.
 */
final class MainActivity$5 implements
        ResultCallback {
    final com.telteria.experiment3.MainActivity activity;

    MainActivity$5(MainActivity activity)
    {
        this.activity = activity;
    }
    // When the loaded scores arrive, this function is invoked:
    @Override
    public void onResult(Result results)
    {
        m.a_2 playerScores =
                (m.a_2) results;
        // Needs status code 0 and a non-null buffer. Anything else sets loadFailed.
        if ( playerScores != null && playerScores.a().i == 0
                && playerScores.c() != null ) {
            this.activity.loadFailed = false;
            // Each index fills the matching slot in all three seven-slot arrays.
            this.activity.playerCount = playerScores.c().a();
            for (int i = 0; i < this.activity.playerCount; i++)
            {
                activity.playerScores[i]=(int)playerScores.c().b(i).e();
                activity.playerNames[i]=playerScores.c().b(i).g();
                activity.playerImageUrls[i]=playerScores.c().b(i).c();
            }
            playerScores.c().release();
        }
        else
        {
            this.activity.loadFailed = true;
        }
    }
}
