// Stand-in for the Google Play games service's leaderboards: submits the signed-in player's score
// to a leaderboard, kept by the games service stand-in (GamesService).
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesService;

public class h {

    public static void a(GoogleApiClient client, String leaderboardId, long score) {
        GamesService.get().submitScore(client, leaderboardId, score);
    }
}
