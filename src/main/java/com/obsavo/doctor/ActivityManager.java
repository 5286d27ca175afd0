/*
 * Groups activities into named stacks so callers can finish the newest one, a specific one, or all
 * of them under a key. A lazily created singleton shares one static map of key to stack.
 * pushActivity creates a key's stack on first use, and the pop methods finish activities and drop
 * them from that stack. getInstance must run before any other call, since it also creates the map.
 */
package com.obsavo.doctor;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ActivityManager {

    private static ActivityManager instance;

    private static Map<String, Stack<Activity>> stackMap;

    private ActivityManager() {

    }

    /**
     * Not synchronized, so two threads calling first at once could each build an instance and a
     * map.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
            stackMap = new HashMap<String, Stack<Activity>>();
        }
        return instance;
    }

    public void popActivity(String key) {
        Stack<Activity> currentStack = stackMap.get(key);
        if (currentStack != null && !currentStack.isEmpty()) {
            // Removes the most recently pushed activity from the stack and finishes it.
            Activity activity = currentStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes act even when the key has no stack or act is not in it; remove drops only the first
     * matching entry.
     */
    public void popActivity(String key, Activity act) {
        if (act != null) {
            Stack<Activity> currentStack = stackMap.get(key);
            if (currentStack != null) {
                currentStack.remove(act);
            }
            act.finish();
        }
    }

    public void popAllByKey(String key) {
        Stack<Activity> currentStack = stackMap.get(key);
        if (currentStack != null) {
            // Finishes every entry, then empties the stack.
            for (Activity act : currentStack) {
                if (act != null) {
                    act.finish();
                }
            }
            currentStack.clear();
        }
    }

    /**
     * Duplicates and nulls are stored as given; pushing one activity twice leaves two entries, and
     * the pop methods skip nulls.
     */
    public void pushActivity(String key, Activity activity) {
        Stack<Activity> currentStack = stackMap.get(key);
        if (currentStack == null) {
            currentStack = new Stack<Activity>();
        }
        currentStack.add(activity);
        stackMap.put(key, currentStack);
    }

}
