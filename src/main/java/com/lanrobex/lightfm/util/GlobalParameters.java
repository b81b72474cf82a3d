package com.lanrobex.lightfm.util;

import android.content.pm.ActivityInfo;

/**
 * Abstract so it cannot be instantiated directly; static fields are shared process-wide.
 */
public abstract class GlobalParameters {
	// orientation of activity
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
