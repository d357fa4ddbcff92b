/*
 * SimpleTask whose result goes to the public refreshHandler, which must be set before start since
 * onPostExecute calls it without a check.
 */
package com.quaralia.frame.core.task;

/** 请求任务，结果交给refreshHandler */
public abstract class BaseRequestTask extends SimpleTask {

    public DataRefreshListener refreshHandler;

    public interface DataRefreshListener {
        void refresh(Object obj);
    }

    @Override
    protected void onPostExecute(Object result) {
        refreshHandler.refresh(result);
    }
}
