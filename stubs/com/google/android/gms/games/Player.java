// Stand-in for the Google Play games service's player: id, display name and picture.
package com.google.android.gms.games;

import android.net.Uri;

public class Player {

    private final String id;
    private final String name;
    private final Uri icon;

    public Player(String id, String name, Uri icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /** The player id. */
    public String a() {
        return id;
    }

    /** The display name. */
    public String b() {
        return name;
    }

    /** The picture, or null for a player with no picture. */
    public Uri c() {
        return icon;
    }
}
