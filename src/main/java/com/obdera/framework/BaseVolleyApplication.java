package com.obdera.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obdera.framework.log.Logger;

import java.util.Stack;

/**
 * Application base of the framework: holds the application context, the site settings read at start
 * (domain, app name, platform code), the stack of live activities and the shared Volley request queue.
 */
public class BaseVolleyApplication extends Application {

	private static final String TAG = "BaseVolleyApplication";

	public static BaseVolleyApplication instance;
	public static Context appContext;
	public static Context context;
	/** The application context under its short names. */
	public static Context a;
	public static Context h;
	public static Application application;

	/** Site domain suffix (e.g. "@school.example"), from the "domain" setting; empty until read. */
	public static String domain = "";
	public static String siteDomain = "";
	public static String domainSuffix = "";
	public static String siteSuffix = "";
	/** The site domain suffix under its short name. */
	public static String d = "";
	public static String appName = "";
	public static String appKey = "";
	public static String platformCode = "";

	private static RequestQueue requestQueue;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static BaseVolleyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		context = appContext;
		a = appContext;
		h = appContext;
		application = this;
		registerActivityLifecycleCallbacks(new ActivityTracker());
	}

	/**
	 * Sets the site domain suffix under all the names the code reads it by.
	 */
	public static void setDomain(String value) {
		String suffix = value == null ? "" : value;
		domain = suffix;
		siteDomain = suffix;
		domainSuffix = suffix;
		siteSuffix = suffix;
		d = suffix;
	}

	/**
	 * Creates the request queue if it does not exist yet.
	 */
	protected void initVolley() {
		getRequestQueue();
	}

	/**
	 * The shared Volley queue, created on first use from the application context.
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}

	/**
	 * Adds a request under the given tag; an empty tag gives the default tag.
	 */
	public <T> void addToRequestQueue(Request<T> request, String tag) {
		request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(request);
	}

	public <T> void addToRequestQueue(Request<T> request) {
		addToRequestQueue(request, TAG);
	}

	public <T> void addRequest(Request<T> request, String tag) {
		addToRequestQueue(request, tag);
	}

	public <T> void addRequest(Request<T> request) {
		addToRequestQueue(request, TAG);
	}

	/**
	 * Cancels every queued request carrying the tag.
	 */
	public void cancelPendingRequests(Object tag) {
		if (requestQueue != null && tag != null) {
			requestQueue.cancelAll(tag);
		}
	}

	public void cancelRequests(Object tag) {
		cancelPendingRequests(tag);
	}

	/**
	 * The manager the framework's base activities register with.
	 */
	public ActivityManager2 getActivityManager() {
		return ActivityManager2.getInstance();
	}

	/**
	 * The activities created and not yet destroyed, oldest first.
	 */
	public Stack<Activity> getActivityStack() {
		return activityStack;
	}

	private class ActivityTracker implements ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			activityStack.push(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			activityStack.remove(activity);
			Logger.info(TAG, "destroyed: " + activity.getClass().getName());
		}
	}
}
