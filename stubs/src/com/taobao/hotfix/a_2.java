/*
 * Stand-in for the Aliyun hot-fix SDK: the patch status listener, under the name the app's code
 * gives it (its SDK's own name is not known here).
 */
package com.taobao.hotfix;

public interface a_2 {
    void a(int status);
}
