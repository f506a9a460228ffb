/*
 * Holds a ComponentName for WorkManager's SystemJobService, built from the application context, so
 * only that component and not the given context is kept.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import logging.Logger;

public final class SystemJobInfoConverter {

    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final ComponentName component;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        component = new ComponentName(applicationContext, SystemJobService.class);
    }
}
