/*
 * Keeps one shared stack of activities: callers push activities as they open, and the finishing
 * methods close them from the top down. The single instance is created on the first getInstance
 * call, and later calls return that same object. The top of the stack is the element added last.
 * The bulk-closing methods all loop the same way: read the current top with getTopActivity, then
 * close it with finishActivity, which calls finish() and removes it from the stack.
 * finishTopActivities and finishActivitiesToMain stop when they reach MainActivity, while
 * finishAllActivities closes everything.
 */
package com.zalredor.wcg.Base;

import android.app.Activity;
import android.util.Log;

import com.zalredor.wcg.ui.MainActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理：用于Activity管理和应用程序退出
 */
public class ActivityStack {

    /**
     * Static, so all callers share one stack; the private constructor replaces it with an empty
     * one.
     */
    private static Stack<Activity> activityStack;

    private static ActivityStack instance;

    private ActivityStack() {
        activityStack = new Stack<>();
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        // Created on the first call; later calls return this same object.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Finishes at most count activities, stopping early on an empty stack or a MainActivity on
     * top; a count of zero or less finishes nothing. Example: with [Main, A, B] and count 3, B and
     * A are finished and the third pass stops at Main.
     */
    public void finishTopActivities(int count) {
        for (int i = 0; i < count; i++) {
            Activity currActivity = getTopActivity();
            if (currActivity == null) {
                break;
            } else if (currActivity.getClass()
                    .equals(MainActivity.class)) {
                break;
            }
            finishActivity(currActivity);
        }
    }

    /**
     * 关闭指定的单个Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Stack.remove drops only the first matching entry, the one nearest the bottom, so an
            // activity pushed twice keeps one entry.
            activityStack.remove(activity);
            Activity topActivity = getTopActivity();
            if (topActivity != null) {
                // Logs the class of the activity that is now on top, at error level.
                Log.e("TAG", "====" + topActivity.getClass()
                        .getName());
            }
        }
    }

    /**
     * 关闭栈顶的Activity
     */
    public void finishTopActivity() {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 将Activity加入到管理栈
     */
    public void pushActivity(Activity activity) {
        // Entries are not de-duplicated, so pushing the same activity twice adds two entries.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取最末端的那个Activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        // Returns null on an empty stack rather than letting lastElement throw.
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 获取最底层的那个activity
     */
    public Activity getBottomActivity() {
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.firstElement();
        }
        return activity;
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivities() {
        // hasNext() stays true until the stack is empty, since next() is never called
        Iterator<Activity> iterator = activityStack.iterator();
        // Each pass finishes the current top, and MainActivity is finished too.
        while (iterator.hasNext()) {
            Activity topActivity = getTopActivity();
            if (topActivity != null) {
                finishActivity(topActivity);
            }
        }
    }

    /**
     * ActivityStack: 关闭除Mainpage外的所有Activity
     */
    public void finishActivitiesToMain() {
        // The class check is exact, so a subclass of MainActivity does not stop the loop.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            } else if (activity.getClass()
                    .equals(MainActivity.class)) {
                break;
            }

            finishActivity(activity);
        }
    }

}
