// Stand-in for the Google Play cloud save service's conflict: the slot's key, the version on the
// server and the bytes stored there.
package com.google.android.gms.a;

public class i {

    private final int key;
    private final String version;
    private final byte[] data;

    public i(int key, String version, byte[] data) {
        this.key = key;
        this.version = version;
        this.data = data;
    }

    /** The slot's key. */
    public int e() {
        return key;
    }

    /** The version to resolve against. */
    public String f() {
        return version;
    }

    /** The bytes stored in the slot. */
    public byte[] g() {
        return data;
    }
}
