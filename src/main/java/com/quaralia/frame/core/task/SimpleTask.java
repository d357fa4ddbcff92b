/*
 * Each start runs execute on a new thread and posts the result to onPostExecute on the main
 * thread. Subclasses therefore do blocking work in execute and touch views only in onPostExecute.
 */
package com.quaralia.frame.core.task;

import android.os.Handler;
import android.os.Looper;

/** 后台任务：execute在工作线程执行，结果交给主线程的onPostExecute */
public abstract class SimpleTask {

    public abstract Object execute();

    protected void onPostExecute(Object result) {
    }

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // If execute throws, the thread ends here and nothing is posted.
                final Object result = execute();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }.start();
    }
}
