package com.telteria.experiment3;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: it keeps the one analytics Tracker that the activities share.
 */
public class AnalyticsApplication extends Application {
	private Tracker tracker;

	synchronized Tracker getDefaultTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}
}
