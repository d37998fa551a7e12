/*
 * Handles the rating dialog's negative button by saving the opt-out flag, which stops the prompt
 * once init loads it again.
 */
package com.galronex.pisti.fragments.util;

import android.content.Context;
import android.content.DialogInterface;

final class OptOutClickListener implements DialogInterface.OnClickListener {
    final Context context;

    OptOutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateThisApp.setOptOut(context, true);
    }
}
