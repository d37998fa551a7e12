/*
 * Sends a Message's payload bytes to the other participants of a real-time room through
 * Games.RealTimeMultiplayer.sendReliableMessage, passing itself as the send callback. That
 * callback only logs each result. The type byte is never transmitted; only getPayload() is sent.
 */
package com.galronex.pisti.multiplayer;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.galronex.pisti.multiplayer.message.Message;

import java.util.List;

public class RoomMessenger implements com.google.android.gms.games.multiplayer.realtime.e {

    private static final String TAG = RoomMessenger.class.getSimpleName();
    private final GoogleApiClient client;

    public RoomMessenger(GoogleApiClient client) {
        this.client = client;
    }

    private void sendToParticipant(Participant receiver, String roomId, Message msg) {
        Games.RealTimeMultiplayer.sendReliableMessage(client, this, msg.getPayload(),
                roomId, receiver.k());
    }

    public void broadcastToOthers(Room room, String myPlayerId, Message msg) {
        List<Participant> roomParticipants = room.getParticipants();
        
        // An empty or missing participant list is treated as a caller error, not as a no-op.
        if(roomParticipants == null || roomParticipants.isEmpty()) {
            throw new IllegalStateException("There are no participants in room");
        }
        for (Participant p : room.getParticipants()) {
            // Participants whose l() is null always receive the message. The rest receive it
            // unless l().a() equals myPlayerId.
            if (p.l() == null) {
                sendToParticipant(p, room.a(), msg);
            } else if (!p.l().a().equals(myPlayerId)) {
                sendToParticipant(p, room.a(), msg);
            }
        }
    }


    /**
     * Called back once for each reliable send. It only logs the status code, token and recipient,
     * so a failed send is neither retried nor reported further.
     */
    @Override
    public void a(int statusCode, int tokenId, String recipientParticipantId) {
        Log.i(TAG, "onRealTimeMessageSent, " +
                String.format("statusCode: %s, tokenId: %s, recipientParticipantId: %s",
                        statusCode, tokenId, recipientParticipantId
                ));
    }
}
