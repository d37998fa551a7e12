// Stand-in for the Google Plus people lookup: finds a person by player id among the players the
// games service stand-in (GamesService) knows.
package com.google.android.gms.plus.e;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesService;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.PersonBuffer;
import com.google.android.gms.plus.a.b.PersonImage;
import com.google.android.gms.plus.a.b.a_2;
import com.google.android.gms.plus.d;

import java.util.Collections;
import java.util.List;

public class f {

    public static final int UNKNOWN_PERSON = 1;

    public static PendingResult<d> a(GoogleApiClient client, String playerId) {
        Player player = GamesService.get().knownPlayer(client, playerId);
        if (player == null) {
            Status status = new Status(UNKNOWN_PERSON, "no person with id " + playerId);
            return new PendingResult<>(new d(status, new PersonBuffer(Collections.<a_2>emptyList())));
        }
        String imageUrl = player.c() == null ? null : player.c().toString();
        List<a_2> people = Collections.singletonList(new a_2(player.b(), new PersonImage(imageUrl)));
        return new PendingResult<>(new d(new Status(Status.SUCCESS, "OK"), new PersonBuffer(people)));
    }
}
