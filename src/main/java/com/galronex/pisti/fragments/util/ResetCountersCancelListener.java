/*
 * Handles cancelling the rating dialog by clearing the stored install date and launch count, so
 * the waiting period starts over.
 */
package com.galronex.pisti.fragments.util;

import android.content.Context;
import android.content.DialogInterface;

final class ResetCountersCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    ResetCountersCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RateThisApp.resetCounters(context);
    }
}
