/*
 * Wraps one AsyncTask in a fluent builder. inContext and withCall set it up, and start builds the
 * task, runs it and registers the entity with AsyncEntityUtility. Once the result is delivered,
 * the entity cancels itself and drops its task. The callback is read only when the background step
 * runs, so withCall must be set by then or that step returns null.
 */
package com.alrelix.qingxinwallpaper.common.util.async;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncEntity {
    private Context context;
    private SimpleTaskCall simpleTaskCall;
    private AsyncTask asyncTask;

    public AsyncEntity inContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Builds the task only when none is held. cancel clears the field, so a later start builds a
     * fresh task. execute() is called with no arguments, so onDoInBackground receives an empty
     * array.
     */
    public AsyncEntity start() {
        if (asyncTask == null) {
            synchronized (AsyncEntity.class) {
                if (asyncTask == null)
                    asyncTask = new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            if (simpleTaskCall != null)
                                return simpleTaskCall.onDoInBackground(objects);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            if (simpleTaskCall != null)
                                simpleTaskCall.onResult(o);
                            // Clearing asyncTask after the result is delivered lets this entity be
                            // started again.
                            AsyncEntity.this.cancel();
                        }
                    };
            }
        }
        asyncTask.execute();
        // Registering here lets AsyncEntityUtility cancel this entity later, either directly or by
        // the class of its context.
        AsyncEntityUtility.getInstance().add(this);
        return this;
    }

    public AsyncEntity withCall(SimpleTaskCall simpleTaskCall) {
        this.simpleTaskCall = simpleTaskCall;
        return this;
    }

    /**
     * cancel(true) interrupts a running task. The field is nulled even when the task already
     * finished, which is what lets start build a new one.
     */
    public AsyncEntity cancel() {
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
        asyncTask = null;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public interface SimpleTaskCall {
        //处理执行的方法
        public Object onDoInBackground(Object[] objects);

        //处理结果的方法，回调于界面线程
        public void onResult(Object object);
    }
}
