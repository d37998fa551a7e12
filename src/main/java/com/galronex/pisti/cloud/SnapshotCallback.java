package com.galronex.pisti.cloud;

import com.google.android.gms.a.i;
import com.google.android.gms.a.j;
import com.google.android.gms.a.k;
import com.google.android.gms.common.api.n;

/**
 * Read-only load: it reports the scores and never adds a delta.
 */
class SnapshotCallback implements n<k>
{
    final ScoreSubmitter owner;

    SnapshotCallback(final ScoreSubmitter owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(final k event)
    {
        final i conflict = event.c();
        final j result = event.b();

        // A result event goes straight to the listener. A bare conflict is written back before the
        // listener is notified.
        if (result != null)
        {
            owner.notifyListener(result.h());
        }
        else if (conflict != null)
        {
            owner.resolveConflict(conflict);
        }
    }
}
