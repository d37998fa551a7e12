// Stand-in for the Google Play services status of a call: a code (0 is success) and what it
// means.
package com.google.android.gms.common.api;

public class Status {

    public static final int SUCCESS = 0;

    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The status code: 0 on success. */
    public int f() {
        return code;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", message=" + message + "}";
    }
}
