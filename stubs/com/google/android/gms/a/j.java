// Stand-in for the Google Play cloud save service's loaded slot: its bytes.
package com.google.android.gms.a;

public class j {

    private final byte[] data;

    public j(byte[] data) {
        this.data = data;
    }

    /** The slot's bytes (empty for a slot never written). */
    public byte[] h() {
        return data;
    }
}
