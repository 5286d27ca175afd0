/*
 * Base callback with empty hooks that TaskThread calls as pre, get, then update.
 */
package com.tortenor.applibrary.task;

public class MyTaskListener {

    public void pre(){}//任务之前

    public void get(){}//请求任务数据

    public void update(){}//修改结果
}
