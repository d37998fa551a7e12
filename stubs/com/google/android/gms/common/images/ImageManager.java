// Stand-in for the Google Play services image manager that loads a player's picture into a view.
// The pictures are local uris here, so it sets the uri on the view; a player with no picture
// (null uri) leaves the view as it is.
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class ImageManager {

    private ImageManager() {
    }

    public static ImageManager a(Context context) {
        return new ImageManager();
    }

    public void a(ImageView view, Uri uri) {
        if (uri != null) {
            view.setImageURI(uri);
        }
    }
}
