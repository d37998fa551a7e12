// Stand-in for the Google Plus person's picture: whether there is one, and its url.
package com.google.android.gms.plus.a.b;

public class PersonImage {

    private final String url;

    public PersonImage(String url) {
        this.url = url;
    }

    /** Whether the person has a picture. */
    public boolean g() {
        return url != null;
    }

    /** The picture's url. */
    public String f() {
        return url;
    }
}
