/*
 * Sets the static instance when the process starts and tracks each activity from creation to
 * destruction through lifecycle callbacks. It also starts location updates, and exitApp finishes
 * each tracked activity.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.com.food.location.LocationManager;

import java.util.ArrayList;

/**
 * 应用入口，记录打开中的界面，退出时一并关闭
 */
public class TakeoutApplication extends Application {
	private static TakeoutApplication instance;
	// 打开中的界面
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static TakeoutApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance returns this to any later code; before onCreate it returns
		// null.
		instance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Lifecycle callbacks run on the main thread, so the list is only touched there.
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {}
			@Override
			public void onActivityResumed(Activity activity) {}
			@Override
			public void onActivityPaused(Activity activity) {}
			@Override
			public void onActivityStopped(Activity activity) {}
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		});
		// 启动定位
		LocationManager.getInstance().start(this);
	}

	/**
	 * 关闭所有界面，退出应用
	 */
	public void exitApp() {
		// A copy, so onActivityDestroyed can remove entries without breaking the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
