// Stand-in for the Google Plus person: display name and picture.
package com.google.android.gms.plus.a.b;

public class a_2 {

    private final String displayName;
    private final PersonImage image;

    public a_2(String displayName, PersonImage image) {
        this.displayName = displayName;
        this.image = image;
    }

    /** The display name. */
    public String n() {
        return displayName;
    }

    /** The picture. */
    public PersonImage q() {
        return image;
    }
}
