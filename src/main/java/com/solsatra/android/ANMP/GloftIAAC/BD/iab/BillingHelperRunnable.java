package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

/**
 * Hands its GLBillingHelper to access$000 whenever it is run.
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
        GLBillingHelper.access$000(helper);
    }
}
