package com.galronex.pisti.fragments.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {
    final Context context;

    RateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "rate" choice opens the app's page in the store, then asks no more, as "no" does.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // This sets the same opt-out flag the "no" answer sets, so init never shows the prompt
        // again.
        RateThisApp.setOptOut(context, true);
    }
}
