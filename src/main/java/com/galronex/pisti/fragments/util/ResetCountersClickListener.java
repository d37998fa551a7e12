/*
 * Handles the rating dialog's neutral button by clearing the stored install date and launch count,
 * restarting the wait before the next prompt.
 */
package com.galronex.pisti.fragments.util;

import android.content.Context;
import android.content.DialogInterface;

final class ResetCountersClickListener implements DialogInterface.OnClickListener {
    final Context context;

    ResetCountersClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateThisApp.resetCounters(context);
    }
}
