package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

/**
 * Runs its GLBillingHelper's purchase query whenever it is run.
 */
final class BillingHelperRunnable implements Runnable
{
    String sku;
    final GLBillingHelper helper;

    BillingHelperRunnable(final GLBillingHelper billinghelper)
    {
        helper = billinghelper;
    }

    @Override
    public final void run()
    {
        helper.runQueryPurchases();
    }
}
