// Stand-in for the Google Play services result callback: a(result) receives the result of a
// PendingResult.
package com.google.android.gms.common.api;

public interface n<T> {

    void a(T result);
}
