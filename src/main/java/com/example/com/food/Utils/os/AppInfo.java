package com.example.com.food.Utils.os;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's version name from its package. */
public class AppInfo {
	private String versionName = "";

	/** Leaves the version name empty when the package cannot be read or names none. */
	public void init(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info.versionName != null) {
				versionName = info.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getVersionName() {
		return versionName;
	}
}
