package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.os.AsyncTask;
import android.os.Bundle;

/**
 * An AsyncTask over one Bundle whose work is doInBackground(Bundle).
 */
abstract class IABAsyncTask extends AsyncTask<Bundle, Void, Integer>
{
    @Override
    protected final Integer doInBackground(Bundle... bundles)
    {
        return doInBackground(bundles[0]);
    }

    protected abstract Integer doInBackground(Bundle bundle);
}
