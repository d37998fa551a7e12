// Stand-in for the Google Play services pending result: the stand-in service has its answer at
// once, so a(callback) hands it to the callback right away, on the caller's thread.
package com.google.android.gms.common.api;

public class PendingResult<T> {

    private final T result;

    public PendingResult(T result) {
        this.result = result;
    }

    /** Delivers the result to the callback. */
    public void a(n<T> callback) {
        callback.a(result);
    }
}
