package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.os.Bundle;

/**
 * Waits up to ten seconds for the billing setup and a free service, then runs its query once more.
 */
final class RetryQueryTask implements Runnable
{
    final QueryPurchasesTask task;

    RetryQueryTask(final QueryPurchasesTask querypurchasestask)
    {
        task = querypurchasestask;
    }

    @Override
    public final void run()
    {
        for (int i = 0; i < 100 && (!task.utils.setupDone || task.utils.asyncInProgress); i++)
        {
            try
            {
                Thread.sleep(100);
            } catch (InterruptedException interruptedException)
            {
                return;
            }
        }
        if (task.utils.setupDone && !task.utils.asyncInProgress)
            task.doInBackground(new Bundle());
    }
}
