/*
 * Forwards every accessor to one MeasurementController, so subclasses reach shared services
 * through a single held reference.
 */
package com.google.android.gms.measurement.tasks;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

class ContextDelegate implements AppComponentContext {

    /**
     * Protected so subclasses such as InitializableComponent can call controller hooks like
     * onComponentInitialized directly.
     */
    protected final MeasurementController context;

    ContextDelegate(MeasurementController context) {
        // Fails fast on null, since every method dereferences the controller.
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    /**
     * The five overridden methods fulfil AppComponentContext; the remaining accessors are extra
     * helpers for subclasses.
     */
    @Override
    public AppLogger getLogger() {
        return this.context.getServices();
    }

    @Override
    public Context getContext() {
        return this.context.getContext();
    }

    public void resetState() {
        this.context.rejectClientCall();
    }

    public DefaultConfig getEventStore() {
        return this.context.getEventStore();
    }

    @Override
    public TaskScheduler getTaskRunner() {
        return this.context.getTaskRunner();
    }

    public ObjectUtils getDataStore() {
        return this.context.getServiceRegistry();
    }

    public void stopAll() {
        // stopAll and flushAll fetch the controller's task runner on each call instead of caching
        // it.
        this.context.getTaskRunner().stopAll();
    }

    public void restart() {
        this.context.reset();
    }

    public void flushAll() {
        this.context.getTaskRunner().flushAll();
    }

    public DeviceEnvironment getScheduler() {
        return this.context.getScheduler();
    }

    public EventDispatcher getClock() {
        return this.context.getEventDispatcher();
    }

    @Override
    public MainThreadChecker getMainThreadChecker() {
        return this.context.getStorage();
    }

    public NullSentinel getSessionManager() {
        return this.context.getPreferences();
    }

    @Override
    public com.google.android.gms.common.util.auX getIdentityHelper() {
        return this.context.getIdentityHelper();
    }
}
