/*
 * Base for components with a one-time setup step: the constructor registers the component with the
 * controller, and each successful init call notifies it once and sets the flag.
 */
package com.google.android.gms.measurement.tasks;

abstract class InitializableComponent extends ContextDelegate {

    private boolean initialized;

    InitializableComponent(MeasurementController context) {
        super(context);
        context.onComponentAttached(this);
    }

    protected abstract boolean isReady();

    public final void initializeOnce() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isReady()) {
            this.context.onComponentInitialized();
            this.initialized = true;
        }
    }

    protected void onInitialize() {
    }

    protected final void requireInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    final boolean isInitialized() {
        return this.initialized;
    }

    public final void initializeNow() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onInitialize runs before the controller is notified, so an exception there leaves
        // initialized false.
        onInitialize();
        this.context.onComponentInitialized();
        this.initialized = true;
    }
}
