/*
 * SimpleTask that hands its result, on the main thread, to a RefreshCallback along with the id
 * given at construction, so one callback can tell several tasks apart.
 */
package com.quaralia.frame.core.task;

/** 带编号回调的后台任务 */
public abstract class AsyncCallbacks extends SimpleTask {

    private int refreshId;
    private RefreshCallback cb;

    public AsyncCallbacks(int refreshId, RefreshCallback cb) {
        this.refreshId = refreshId;
        this.cb = cb;
    }

    public interface RefreshCallback {
        void refresh(int what, Object obj);
    }

    @Override
    protected void onPostExecute(Object result) {
        cb.refresh(refreshId, result);
    }
}
