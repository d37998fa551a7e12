// Stand-in for the Google Play cloud save service: numbered save slots of bytes per player, kept
// by the games service stand-in (GamesService) for the signed-in player.
package com.google.android.gms.a;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.GamesService;

public class c {

    /** Loads slot key; a slot never written holds no bytes. The stand-in makes no conflicts. */
    public static PendingResult<k> a(GoogleApiClient client, int key) {
        byte[] data = GamesService.get().readSlot(client, key);
        return new PendingResult<>(new k(new j(data == null ? new byte[0] : data), null));
    }

    /** Writes data into slot key. */
    public static void a(GoogleApiClient client, int key, byte[] data) {
        GamesService.get().writeSlot(client, key, data);
    }

    /** Resolves a conflict on slot key by writing data as its content. */
    public static void a(GoogleApiClient client, int key, String version, byte[] data) {
        GamesService.get().writeSlot(client, key, data);
    }
}
