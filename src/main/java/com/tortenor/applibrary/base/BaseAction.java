/*
 * Bridges subclass work to a TaskThread. execute builds a new TaskThread and TaskItem, records the
 * start time and attaches a listener: its pre step calls taskListener.onPreExecute, its get step
 * runs the subclass's doInbackground, and its update step calls taskListener.onPostExecute. The
 * subclass hands its result to update(Object), and listeners read it back with getData. The task
 * only starts when NetWork reports a connection; otherwise a toast is shown and no callback fires.
 */
package com.tortenor.applibrary.base;

import android.content.Context;
import android.util.Log;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.network.NetWork;
import com.tortenor.applibrary.task.MyTaskListener;
import com.tortenor.applibrary.task.TaskItem;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.task.TaskThread;
import com.tortenor.applibrary.view.custom.CustomToast;

import java.util.Map;

/**
 * 
 * @Description taskItem与taskThread的桥梁
 */
public abstract class BaseAction {
    protected Context context;

    private long startTime = 0;

    private long endTime = 0;

    protected TaskThread taskThread;

    protected TaskItem taskItem;

    protected TaskListener taskListener;

    /**
     * Public and set by callers; execute only logs it when it is not null.
     */
    public Map<String, Object> _map;

    public BaseAction(Context context) {
        this.context = context;
    }

    public void execute() {
        if (_map != null) {
            Log.v("hanjh _map", _map.toString());
        }
        taskThread = new TaskThread();
        taskItem = new TaskItem();
        startTime = System.currentTimeMillis();
        taskItem.setListener(new MyTaskListener() {

            @Override
            public void pre() {
                super.pre();
                if (taskListener != null) {
                    taskListener.onPreExecute();
                }
            }

            @Override
            public void get() {
                super.get();
                doInbackground();
            }

            @Override
            public void update() {
                super.update();
                if (taskListener != null) {
                    taskListener.onPostExecute();
                }
            }
        });
        if (NetWork.getNetworkStatus(context)) {
            taskThread.execute(taskItem);
        } else {
            CustomToast.showIconToast(R.mipmap.icon_net_work_error, "网络连接失败，请重试");
        }
    }

    protected abstract void doInbackground();

    /**
     * Pads the run to at least one second before passing the result to the thread. For example, a
     * result ready after 300 ms waits 700 ms first. The sleep blocks the calling thread, and if it
     * is interrupted the exception is ignored and the update still goes out.
     */
    public void update(Object item) {
        endTime = System.currentTimeMillis();
        // 保证至少经过1秒后再更新结果
        if (endTime - startTime >= 1000) {
            taskThread.update(item);
        } else {
            try {
                Thread.sleep(1000 - (endTime - startTime));
            } catch (Exception e) {
            }
            taskThread.update(item);
        }
    }

    /**
     * taskItem is created only in execute, so calling this before the first execute throws
     * NullPointerException.
     */
    public Object getData() {
        if (taskItem.getResult() != null) {
            Log.v("hanjh getResult", taskItem.getResult().toString());
        }
        return taskItem.getResult();
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
