// Stand-in for the Google Play cloud save service's load result: either the loaded slot or a
// conflict to resolve.
package com.google.android.gms.a;

public class k {

    private final j loaded;
    private final i conflict;

    public k(j loaded, i conflict) {
        this.loaded = loaded;
        this.conflict = conflict;
    }

    /** The loaded slot, or null when there is a conflict. */
    public j b() {
        return loaded;
    }

    /** The conflict, or null when there is none. */
    public i c() {
        return conflict;
    }
}
