/*
 * Builds one process-wide controller that owns a set of components, each created with a
 * back-reference to it; the constructor builds the first group in a fixed order and queues a task
 * that builds the rest and runs startup checks. The static accessor do__2 creates the instance
 * lazily, and later calls only update the default data-collection flag. Component getters check
 * that the component exists, and for most that it reports itself initialized, throwing
 * IllegalStateException otherwise. case_ and static_ call break_, so they throw until do__4 has
 * finished and set final_.
 */
package com.google.android.gms.measurement.new_;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.COM4;
import com.google.android.gms.common.util.Lpt4;
import com.google.android.gms.common.util.auX;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Measurement controller.
 */
public class ac implements ba {
    /**
     * Singleton; volatile so the double-checked locking in do__2 never hands out a partly
     * constructed controller.
     */
    private static volatile ac do__2;
    private final dz throw_;
    private final LPT9 this_;
    private final cv short_;
    private final AppMeasurement throws_;
    private final dp const_;
    private final bi byte_;
    private final j abstract_;
    private final CoM9 float_;
    private final bu goto_;
    private final Nul try_;
    private final dw interface_;
    private final x class_;

    private final Context new_;
    private final String public_;
    private final String native_;
    private final String boolean_;
    private final boolean for_;

    /**
     * Override read from the init parameter map key "measurementEnabled"; null when the key is
     * absent or not a Boolean.
     */
    private Boolean void_;
    /**
     * Override from the map key "measurementDeactivated"; when true, the newer path of case_
     * reports disabled.
     */
    private Boolean while_;
    private lpt7 double_;
    private lpt2 char_;
    private cOm2 finally_;
    private p int_;
    private by long_;
    private final auX if__2;
    private final long static_;

    /**
     * Counted up through strictfp_() and compared with private_ at the end of do__4; a mismatch is
     * only logged.
     */
    private AtomicInteger strictfp_ = new AtomicInteger(0);

    /**
     * Set as the last step of do__4; break_ throws while it is false.
     */
    private boolean final_ = false;
    /**
     * Cached result of static_, recomputed under the rules there; return_ holds the if__2.new_()
     * time of the last recomputation.
     */
    private Boolean transient_;
    /**
     * Incremented by do__6 and do__7, which ignore their argument.
     */
    private int private_;

    private long return_;

    /**
     * Default data collection flag.
     */
    private volatile Boolean case_;

    private ac(bg params) {
        com.google.android.gms.common.internal.COM5.do__3(params);
        Context parentContext = params.do__2;
        this.interface_ = new dw(parentContext);
        con.do__4(interface_);
        this.new_ = params.do__2;
        this.public_ = params.new_;
        this.native_ = params.public_;
        this.boolean_ = params.native_;
        this.for_ = params.boolean_;
        this.case_ = params.for_;
        COM5 initParams = params.interface_;
        // The map is read only when both the parameters and their map are non-null, and values of
        // any other type are ignored.
        if (initParams != null && initParams.interface_ != null) {
            Object measurementEnabledVal = initParams.interface_.get("measurementEnabled");
            if (measurementEnabledVal instanceof Boolean) {
                this.void_ = (Boolean) measurementEnabledVal;
            }

            Object measurementDeactivatedVal = initParams.interface_.get("measurementDeactivated");
            if (measurementDeactivatedVal instanceof Boolean) {
                this.while_ = (Boolean) measurementDeactivatedVal;
            }
        }
        com.google.android.gms.internal.measurement.bi.do__4(this.new_);
        this.if__2 = Lpt4.native_();
        // Clock value taken at construction; do__5 persists it as the first-open value when none
        // is stored, and void_ compares against it.
        this.static_ = this.if__2.do__2();
        this.throw_ = new dz(this);
        // Each component gets this controller, has case_() or private_() called on it, and only
        // then is stored in its field, so the getters' checks see it only after that call.
        j preferences = new j(this);
        preferences.case_();
        this.abstract_ = preferences;
        CoM9 services = new CoM9(this);
        services.case_();
        this.float_ = services;
        dp serviceRegistry = new dp(this);
        serviceRegistry.case_();
        this.const_ = serviceRegistry;
        LPT9 eventDispatcher = new LPT9(this);
        eventDispatcher.case_();
        this.this_ = eventDispatcher;
        this.try_ = new Nul(this);
        bu config = new bu(this);
        config.private_();
        this.goto_ = config;
        bi activityTracker = new bi(this);
        activityTracker.private_();
        this.byte_ = activityTracker;
        this.throws_ = new AppMeasurement(this);
        cv uploadService = new cv(this);
        uploadService.private_();
        this.short_ = uploadService;
        x taskRunner = new x(this);
        taskRunner.case_();
        this.class_ = taskRunner;

        // Callbacks are registered only when the app context is an Application; otherwise a
        // message is logged and nothing is registered.
        if (this.new_.getApplicationContext() instanceof Application) {
            bi tracker = this.throw_();
            if (tracker.const_().getApplicationContext() instanceof Application) {
                Application application = (Application) tracker.const_().getApplicationContext();
                // The callback object is created once and kept on the tracker, so the unregister
                // call below removes any earlier registration of it and repeated runs leave one
                // registration.
                if (tracker.do__3 == null) {
                    tracker.do__3 = new bq(tracker);
                }

                application.unregisterActivityLifecycleCallbacks(tracker.do__3);
                application.registerActivityLifecycleCallbacks(tracker.do__3);
                tracker.byte_().int_().do__2("Registered activity lifecycle callback");
            }
        } else {
            this.byte_().abstract_().do__2("Application context is not an Application");
        }

        // The remaining components are built later on the task runner: ad runs do__4 and then
        // do__5.
        this.class_.do__5(new ad(this, params));
    }

    private final void break_() {
        if (!this.final_) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        }
    }

    /**
     * Gets the measurement controller instance.
     */
    public static ac do__2(Context context, COM5 initParams) {
        // If either boolean_ or for_ is null, the parameters are rebuilt with both set to null;
        // for example boolean_ set and for_ null gives both null.
        if (initParams != null && (initParams.boolean_ == null || initParams.for_ == null)) {
            initParams = new COM5(initParams.do__2, initParams.new_, initParams.public_, initParams.native_, null, null, initParams.interface_);
        }

        com.google.android.gms.common.internal.COM5.do__3(context);
        com.google.android.gms.common.internal.COM5.do__3(context.getApplicationContext());
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from each building a controller.
        if (do__2 == null) {
            synchronized (ac.class) {
                if (do__2 == null) {
                    bg settings = new bg(context, initParams);
                    do__2 = new ac(settings);
                }
            }
        } else if (initParams != null && initParams.interface_ != null && initParams.interface_.containsKey("dataCollectionDefaultEnabled")) {
            do__2.do__8(initParams.interface_.getBoolean("dataCollectionDefaultEnabled"));
        }

        return do__2;
    }

    /**
     * Checks existence only, for components that carry no initialized flag.
     */
    private static void do__3(ay component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Initializes data collection components.
     */
    final void do__4(bg params) {
        this.goto_().native_();
        dz.boolean_();
        lpt7 scheduler = new lpt7(this);
        scheduler.case_();
        this.double_ = scheduler;
        lpt2 appIdStore = new lpt2(this);
        appIdStore.private_();
        this.char_ = appIdStore;
        cOm2 appSession = new cOm2(this);
        appSession.private_();
        this.finally_ = appSession;
        by uploader = new by(this);
        uploader.private_();
        this.long_ = uploader;
        this.const_.void_();
        this.abstract_.void_();
        this.int_ = new p(this);
        this.char_.strictfp_();
        COM6 logger = this.byte_().double_();
        logger.do__3("App measurement is starting up, version", this.throw_.for_());
        dw storage = this.interface_;
        this.byte_().double_().do__2("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        storage = this.interface_;
        String packageName = appIdStore.int_();
        if (TextUtils.isEmpty(this.public_)) {
            if (this.float_().for__2(packageName)) {
                this.byte_().double_().do__2("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                COM6 infoLogger = this.byte_().double_();
                String concatPackageName = String.valueOf(packageName);
                String str = concatPackageName.length() != 0 ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(concatPackageName) : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ");
                infoLogger.do__2(str);
            }
        }

        this.byte_().char_().do__2("Debug-level message logging enabled");
        if (this.private_ != this.strictfp_.get()) {
            this.byte_().l_().do__4("Not all components initialized", this.private_, this.strictfp_.get());
        }

        this.final_ = true;
    }

    /**
     * Requires the component to exist and its transient_() to be true.
     */
    private static void new_(az component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.transient_()) {
            String componentName = String.valueOf(component.getClass());
            // 27 is the length of the "Component not initialized: " prefix, so the buffer fits the
            // whole message.
            int capacity = String.valueOf(componentName).length() + 27;
            StringBuilder componentNameBuffer = new StringBuilder(capacity).append("Component not initialized: ").append(componentName);
            throw new IllegalStateException(componentNameBuffer.toString());
        }
    }

    /**
     * Same checks as new_, using void_() as the initialized flag.
     */
    private static void new__2(cr component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.void_()) {
            String componentName = String.valueOf(component.getClass());
            int capacity = String.valueOf(componentName).length() + 27;
            StringBuilder componentNameBuffer = new StringBuilder(capacity).append("Component not initialized: ").append(componentName);
            throw new IllegalStateException(componentNameBuffer.toString());
        }
    }

    /**
     * Gets the SDK integration class.
     */
    public final AppMeasurement abstract_() {
        return this.throws_;
    }

    public final cv boolean_() {
        new__2(this.short_);
        return this.short_;
    }

    /**
     * Gets the app logger.
     */
    @Override
    public final CoM9 byte_() {
        new_(this.float_);
        return this.float_;
    }

    /**
     * Whether measurement is enabled, from the explicit settings and the defaults.
     */
    public final boolean case_() {
        Boolean enabled;
        this.goto_().native_();
        this.break_();
        if (!this.throw_.do__7(con.v)) {
            if (this.throw_.throw_()) {
                return false;
            }

            if ((enabled = this.throw_.abstract_()) == null) {
                enabled = !COM4.new_();
                if (enabled && this.case_ != null) {
                    if (con.r.new_()) {
                        enabled = this.case_;
                    }
                }
            }
            return this.public_().public__3(enabled);
        }

        // Newer path, checked in priority order: throw_.throw_(), while_, the stored
        // public_().class_(), throw_.abstract_(), void_, COM4.new_(), then case_ under con.r, else
        // true. For example, with every setting null, COM4.new_() false, con.r on and case_ false,
        // the result is false.
        if (this.throw_.throw_()) {
            return false;
        }

        if (this.while_ != null && this.while_) {
            return false;
        }

        if ((enabled = this.public_().class_()) != null) {
            return enabled;
        }

        if ((enabled = this.throw_.abstract_()) != null) {
            return enabled;
        }

        if (this.void_ != null) {
            return this.void_;
        }

        if (COM4.new_()) {
            return false;
        }

        if (this.throw_.do__7(con.r) && this.case_ != null) {
            return this.case_;
        }

        return true;
    }

    public final bu char_() {
        new__2(this.goto_);
        return this.goto_;
    }

    public final LPT9 class_() {
        do__3(this.this_);
        return this.this_;
    }

    /**
     * Gets the app context.
     */
    @Override
    public final Context const_() {
        return this.new_;
    }

    protected final void do__5() {
        this.goto_().native_();
        // Seeds the first stored timestamp with the current clock only when it is still zero.
        if (this.public_().public_.do__2() == 0L) {
            this.public_().public_.do__3(this.if__2.do__2());
        }
        long preferenceValue = this.public_().throw_.do__2();
        // Zero means no first-open value has been stored yet, so static_ from construction is
        // persisted.
        if (Long.valueOf(preferenceValue).longValue() == 0L) {
            COM6 logger = this.byte_().int_();
            long startupTimestamp = this.static_;
            logger.do__3("Persisting first open", startupTimestamp);
            this.public_().throw_.do__3(this.static_);
        }

        // When uploading is possible, stored app IDs are compared with the current ones before new
        // ones are saved, so a change triggers the reset below.
        if (this.static_()) {
            dw storage = this.interface_;
            if (!TextUtils.isEmpty(this.transient_().final_()) || !TextUtils.isEmpty(this.transient_().transient_())) {
                this.float_();
                // On change, stored state is reset, first open is re-persisted from static_ and
                // the float_ value is cleared.
                if (dp.do__14(this.transient_().final_(), this.public_().interface_(), this.transient_().transient_(), this.public_().throw_())) {
                    this.byte_().double_().do__2("Rechecking which service to use due to a GMP App Id change");
                    this.public_().float_();
                    this.short_().int_();
                    this.long_.case_();
                    this.long_.transient_();
                    this.public_().throw_.do__3(this.static_);
                    this.public_().float_.do__3(null);
                }

                // Current IDs are written after the comparison, so the next startup compares
                // against these.
                this.public_().public__2(this.transient_().final_());
                this.public_().native__2(this.transient_().transient_());
                if (this.throw_.byte__2(this.transient_().int_())) {
                    this.short_.do__4(this.static_);
                }
            }

            this.throw_().do__11(this.public_().float_.do__2());
            storage = this.interface_;
            if (!TextUtils.isEmpty(this.transient_().final_()) || !TextUtils.isEmpty(this.transient_().transient_())) {
                boolean enabled = this.case_();
                // The stored value is set to the inverse of enabled only when public_().int_() is
                // false and throw_.throw_() is false.
                if (!this.public_().int_() && !this.throw_.throw_()) {
                    this.public_().native__3(true ^ enabled);
                }

                if (!this.throw_.float__2(this.transient_().int_()) || enabled) {
                    this.throw_().final_();
                }

                this.int_().do__13(new AtomicReference<>());
            }
        } else if (this.case_()) {
            if (!this.float_().native__3("android.permission.INTERNET")) {
                this.byte_().l_().do__2("App is missing INTERNET permission");
            }

            if (!this.float_().native__3("android.permission.ACCESS_NETWORK_STATE")) {
                this.byte_().l_().do__2("App is missing ACCESS_NETWORK_STATE permission");
            }

            dw storage = this.interface_;
            // Receiver and service registration are checked only when neither
            // COM4.do__2(...).do__6() nor throw_.int_() holds, matching the alternatives static_
            // accepts.
            if (!com.google.android.gms.common.packages.COM4.do__2(this.new_).do__6() && !this.throw_.int_()) {
                if (!s.do__2(this.new_)) {
                    this.byte_().l_().do__2("AppMeasurementReceiver not registered/enabled");
                }

                if (!dp.do__9(this.new_, false)) {
                    this.byte_().l_().do__2("AppMeasurementService not registered/enabled");
                }
            }

            this.byte_().l_().do__2("Uploading is not possible. App measurement disabled");
        }
    }

    /**
     * Argument unused; both overloads only count calls into private_.
     */
    final void do__6(az component) {
        ++this.private_;
    }

    final void do__7(cr component) {
        ++this.private_;
    }

    /**
     * Written from do__2 on any thread; the field is volatile so case_ reads the latest value.
     */
    final void do__8(boolean enabled) {
        this.case_ = enabled;
    }

    public final boolean double_() {
        return this.for_;
    }

    public final lpt7 final_() {
        new_(this.double_);
        return this.double_;
    }

    public final String finally_() {
        return this.boolean_;
    }

    public final dp float_() {
        do__3(this.const_);
        return this.const_;
    }

    public final p for_() {
        // Unchecked: null until do__4 has run.
        return this.int_;
    }

    @Override
    public final x goto_() {
        new_(this.class_);
        return this.class_;
    }

    public final String if__2() {
        return this.public_;
    }

    public final by int_() {
        new__2(this.long_);
        return this.long_;
    }

    final x interface_() {
        // Unlike goto_, returns the runner without the initialized check; the constructor needs it
        // before startup finishes.
        return this.class_;
    }

    @Override
    public final dw long_() {
        return this.interface_;
    }

    /**
     * Gets the app logger, if present.
     */
    public final CoM9 native_() {
        // Returns null instead of throwing when the logger is missing or not initialized, unlike
        // byte_.
        az logger = this.float_;
        return logger != null && logger.transient_() ? this.float_ : null;
    }

    public final dz new__3() {
        return this.throw_;
    }

    final void private_() {
        dw storage = this.interface_;
        // Always throws.
        throw new IllegalStateException("Unexpected call on client side");
    }

    public final j public_() {
        do__3(this.abstract_);
        return this.abstract_;
    }

    public final Nul return_() {
        if (this.try_ == null) {
            throw new IllegalStateException("Component not created");
        } else {
            return this.try_;
        }
    }

    public final cOm2 short_() {
        new__2(this.finally_);
        return this.finally_;
    }

    /**
     * Whether uploading is possible; a negative result is rechecked after a second.
     */
    protected final boolean static_() {
        this.break_();
        this.goto_().native_();
        // Recomputed when never computed, when return_ is 0, or when the cached result is false
        // and more than 1000 clock units have passed; a true result is kept. For example, false
        // computed at 5000 stays cached for a call at 5800 and is recomputed at 6100.
        if (this.transient_ == null || this.return_ == 0L || this.transient_ != null && !this.transient_ && Math.abs(this.if__2.new_() - this.return_) > 1000L) {
            this.return_ = this.if__2.new_();
            dw storage = this.interface_;
            boolean permissionInternet = this.float_().native__3("android.permission.INTERNET");
            // Needs both network permissions plus one of: COM4.do__2(...).do__6(), throw_.int_(),
            // or both s.do__2 and dp.do__9.
            this.transient_ = permissionInternet && this.float_().native__3("android.permission.ACCESS_NETWORK_STATE")
                    && (com.google.android.gms.common.packages.COM4.do__2(this.new_).do__6() || this.throw_.int_()
                    || s.do__2(this.new_) && dp.do__9(this.new_, false));
            if (this.transient_) {
                // False only when float_().new__6 rejects the IDs and the transient_() ID is
                // empty; otherwise true.
                boolean hasAppId = !this.float_().new__6(this.transient_().final_(), this.transient_().transient_()) && TextUtils.isEmpty(this.transient_().transient_()) ? false : true;
                this.transient_ = hasAppId;
            }
        }

        return this.transient_;
    }

    final void strictfp_() {
        this.strictfp_.incrementAndGet();
    }

    final void while_() {
        dw storage = this.interface_;
    }

    public final boolean this_() {
        // TextUtils.isEmpty is also true for null.
        return TextUtils.isEmpty(this.public_);
    }

    public final bi throw_() {
        new__2(this.byte_);
        return this.byte_;
    }

    @Override
    public final auX throws_() {
        return this.if__2;
    }

    public final lpt2 transient_() {
        new__2(this.char_);
        return this.char_;
    }

    public final String try_() {
        return this.native_;
    }

    final long void_() {
        // Zero means no stored first-open value, so the construction time is used; otherwise the
        // earlier of the two, e.g. static_ 2000 and stored 1500 gives 1500.
        Long openTime = this.public_().throw_.do__2();
        if (openTime == 0) {
            return static_;
        } else {
            return Math.min(static_, openTime);
        }
    }
}
