/*
 * Thin wrappers around android.util.Log that drop each message while the shared static flag is
 * false. The flag starts true, and setDebug changes it for every caller at once.
 */
package com.obsavo.doctor.util;

import android.util.Log;

public class DebugUtils {
	private static boolean mNeedLog = true;

	public static void v(String tag, String msg) {
		if (mNeedLog) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (mNeedLog) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (mNeedLog) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (mNeedLog) {
			Log.w(tag,msg);
		}
	}

	public static void e(String tag, String msg) {
		if (mNeedLog) {
			Log.e(tag, msg);
		}
	}

	public static void setDebug(boolean debugable) {
		mNeedLog = debugable;
	}
}
