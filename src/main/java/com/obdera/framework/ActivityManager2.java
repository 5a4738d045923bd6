/*
 * Keeps one static stack of activities, created on the first push and dropped by clearStack.
 * pushActivity and addActivity add on top. removeActivity takes an activity off and finishes it.
 * updateActivity toggles whether an activity is on the stack without finishing it. clearStack and
 * finishAll take and finish the top activity until the stack is empty.
 */
package com.obdera.framework;

import android.app.Activity;

import com.obdera.framework.log.Logger;

import java.util.Stack;

public class ActivityManager2 {

	private static ActivityManager2 instance;

	protected final String tag = "ActivityManager";
	private Stack<Activity> activityStack;

	private ActivityManager2() {
	}

	public static ActivityManager2 getInstance() {
		if (instance == null) {
			instance = new ActivityManager2();
		}
		return instance;
	}

	public void removeActivity(Activity activity) {

		if (activity != null) {
			Logger.info(tag, "销毁Activity:%s", activity.getClass().getName());
			if (activityStack != null && !activityStack.empty()) {
				activityStack.remove(activity);
			}
			// An activity that is already finishing is only taken off the stack, so finish is not
			// requested for it twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}

		}
	}

	public int getStackSize() {
		int size = 0;
		if (activityStack != null && !activityStack.empty()) {
			size = activityStack.size();
		}
		return size;
	}

	/**
	 * Each pass removes one occurrence of the current top, so the loop ends once getTopActivity
	 * finds the stack null or empty. The stack is then dropped, and the next push starts a new
	 * one.
	 */
	public void clearStack() {
		while (true) {
			Activity activity = getTopActivity();
			if (activity == null) {
				break;
			}
			removeActivity(activity);
		}
		activityStack = null;
	}

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
		Logger.info(tag, "添加Activity:%s", activity.getClass().getName());
	}

	public void addActivity(Activity activity) {
		pushActivity(activity);
	}

	/**
	 * Finishes every activity on the stack.
	 */
	public void finishAll() {
		clearStack();
	}

	/**
	 * Pushes the activity when it is not on the stack, else takes it off without finishing it: a
	 * screen calls it once when created and once when destroyed.
	 */
	public void updateActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		if (activityStack != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
			Logger.info(tag, "移除Activity:%s", activity.getClass().getName());
		} else {
			pushActivity(activity);
		}
	}

	public Activity getTopActivity() {
		if (activityStack != null && !activityStack.empty()) {
			return activityStack.lastElement();
		}
		return null;
	}

}
