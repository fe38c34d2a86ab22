/*
 * Caches device facts: boolean_() stores the local UTC offset in minutes and a lowercase
 * language-country tag, which interface_() and k_() return, while do__4 checks once whether
 * com.google.android.gms is installed and keeps that answer.
 */
package com.google.android.gms.measurement.new_;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class lpt7 extends az {
    /**
     * Null until do__4 first runs, then fixed at true or false for the life of this object.
     */
    private Boolean public_;
    private long do__3;
    private String new_;

    lpt7(ac appContext) {
        super(appContext);
    }

    @Override
    protected final boolean boolean_() {
        // For example, UTC+5:30 with no daylight saving gives 19800000 ms, which converts to 330
        // minutes.
        Calendar calendar = Calendar.getInstance();
        // zone offset plus daylight saving offset, converted to minutes
        this.do__3 = TimeUnit.MINUTES.convert(
                calendar.get(15) + calendar.get(16), TimeUnit.MILLISECONDS);
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = defaultLocale.getCountry().toLowerCase(Locale.ENGLISH);
        // For example, language en and country US give en-us; an empty country gives a tag such as
        // en-.
        this.new_ = new StringBuilder(
                String.valueOf(language).length() + 1 + String.valueOf(country).length())
                .append(language).append("-").append(country).toString();
        return false;
    }

    public final boolean do__4(Context context) {
        if (this.public_ == null) {
            long_();
            // Set to false before the lookup, so a null package manager or a missing package is
            // cached as false and never retried.
            this.public_ = false;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    packageManager.getPackageInfo("com.google.android.gms", 128);
                    this.public_ = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed; stays false
            }
        }
        return this.public_;
    }

    public final String interface_() {
        return_();
        return this.new_;
    }

    public final long k_() {
        return_();
        return this.do__3;
    }
}
