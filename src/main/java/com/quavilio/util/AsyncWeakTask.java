package com.quavilio.util;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * AsyncTask that holds the objects it reports to (fragments, views) only weakly. The work runs in
 * {@link #doInBackgroundImpl}; on the main thread the result goes to
 * {@link #onPostExecute(Object[], Object)} or a thrown exception to {@link #onException}, each with
 * the objects given to the constructor. Nothing is reported once any of them has been collected.
 */
public abstract class AsyncWeakTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Weak, so a task that outlives its fragment or view does not keep it from being collected.
     */
    private final WeakReference<Object>[] refs;
    private Exception exception;

    @SuppressWarnings("unchecked")
    public AsyncWeakTask(Object... objs) {
        refs = new WeakReference[objs.length];
        for (int i = 0; i < objs.length; i++) {
            refs[i] = new WeakReference<Object>(objs[i]);
        }
    }

    protected abstract Result doInBackgroundImpl(Params... params) throws Exception;

    protected void onPostExecute(Object[] objs, Result result) {
    }

    protected void onException(Object[] objs, Exception ex) {
        // By default the failure is only printed.
        ex.printStackTrace();
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return doInBackgroundImpl(params);
        } catch (Exception e) {
            // Kept for onPostExecute; the null result returned below then goes unused there.
            exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        // All or nothing: if any referent has been collected, neither callback runs.
        Object[] objs = new Object[refs.length];
        for (int i = 0; i < refs.length; i++) {
            objs[i] = refs[i].get();
            if (objs[i] == null) {
                return;
            }
        }
        // An exception wins over the result, so a null result alone never means failure.
        if (exception != null) {
            onException(objs, exception);
        } else {
            onPostExecute(objs, result);
        }
    }
}
