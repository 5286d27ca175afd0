package com.tortenor.applibrary.task;

/**
 * 一次任务：监听与结果
 */
public class TaskItem {
    public MyTaskListener listener;
    private Object result;

    public void setListener(MyTaskListener listener) {
        this.listener = listener;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
