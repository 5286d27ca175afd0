/*
 * Runs a TaskItem's listener off the caller's thread. execute calls pre on the calling thread,
 * then starts the thread so that run calls get. update stores a result on the item and posts it to
 * a shared Handler, which calls the listener's update.
 */
package com.tortenor.applibrary.task;

import android.os.Handler;
import android.os.Message;

public class TaskThread extends Thread{

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * update hooks run on that thread.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            TaskItem item = (TaskItem)msg.obj;
            item.listener.update();
        }
    };

    public TaskItem item = null;

    /**
     * Call this at most once per instance, because start throws if the thread has already been
     * started.
     */
    public void execute(TaskItem item){
        this.item = item;
        this.item.listener.pre();
        start();
    }

    public void run() {
        if(item != null) {
            if(item.listener != null) {
                item.listener.get();//获得数据
            }
        }
    }

    public void update(Object obj){
        Message msg = handler.obtainMessage();
        item.setResult(obj);
        msg.obj = item;
        handler.sendMessage(msg);
    }
}
