/*
 * Accessors a component uses to reach the logger, context, task runner, main-thread checker and
 * identity helper.
 */
package com.google.android.gms.measurement.tasks;

import android.content.Context;

interface AppComponentContext {

    AppLogger getLogger();

    Context getContext();

    TaskScheduler getTaskRunner();

    MainThreadChecker getMainThreadChecker();

    com.google.android.gms.common.util.auX getIdentityHelper();
}
