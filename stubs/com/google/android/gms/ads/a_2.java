// Stand-in for the ads service's ad listener: d() is called when a shown ad closes.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad was closed. */
    public void d() {
    }
}
