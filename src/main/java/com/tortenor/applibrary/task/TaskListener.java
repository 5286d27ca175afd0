/*
 * Interface for callbacks run before a task and after it finishes.
 */
package com.tortenor.applibrary.task;

public interface TaskListener {

    /**
     * pre--执行任务之前
     */
    public void onPreExecute();

    /**
     * get--获得数据
     * update--修改结果
     */
    public void onPostExecute();

}
