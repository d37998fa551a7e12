package com.galronex.pisti.multiplayer.message;

/**
 * Pairs a one-byte type code with an encoded payload; only the payload can be read back.
 */
public class Message {
    private final byte type;
    private final byte[] payload;

    public Message(byte type, byte[] payload) {
        this.type = type;
        this.payload=payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
