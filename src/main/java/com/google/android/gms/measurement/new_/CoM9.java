/*
 * Logs messages at Android Log levels and also forwards warnings and errors to a scheduler.
 * Callers pick one of nine prebuilt COM6 channels through the accessors. Each channel calls do__8,
 * which writes formatted text to Log when the cached tag is loggable at that level. For level 5
 * and above, do__8 also posts the raw message and arguments to the scheduler as a PRN, unless the
 * channel suppresses this. do__6 and do__5 build the text, with an optional redacting mode that
 * hides exact numbers and exception messages.
 */
package com.google.android.gms.measurement.new_;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;

public final class CoM9 extends az {
   /**
    * The cached log tag, filled on first use by while_ while holding the instance lock.
    */
   private String public_;
   char do__3 = 0;
   long new_ = -1L;
   /**
    * Level 6 has three channels: plain, without Log output, and without the scheduler. Level 5
    * repeats the trio, and levels 4, 3 and 2 get only the plain form.
    */
   private final COM6 native_ = new COM6(this, 6, false, false);
   private final COM6 boolean_ = new COM6(this, 6, true, false);
   private final COM6 for_ = new COM6(this, 6, false, true);
   private final COM6 interface_ = new COM6(this, 5, false, false);
   private final COM6 throw_ = new COM6(this, 5, true, false);
   private final COM6 abstract_ = new COM6(this, 5, false, true);
   private final COM6 float_ = new COM6(this, 4, false, false);
   private final COM6 class_ = new COM6(this, 3, false, false);
   private final COM6 short_ = new COM6(this, 2, false, false);

   CoM9(ac context) {
      super(context);
   }

   /**
    * Returns null for null input and otherwise wraps the string in an a. do__5 prints any a
    * through its do__2 field, so the text stays readable even when redacting.
    */
   protected static Object do__4(String value) {
      return value == null ? null : new a(value);
   }

   // With redact set, numbers become magnitude ranges, throwables their class name and unknown values "-".
   private static String do__5(boolean redact, Object value) {
      if (value == null) {
         return "";
      } else {
         if (value instanceof Integer) {
            value = (long)((Integer)value).intValue();
         }

         if (value instanceof Long) {
            if (!redact) {
               return String.valueOf(value);
            } else {
               Long number = (Long)value;
               // Values within ±99 stay exact even when redacting. Larger ones print as a
               // power-of-ten band sized by their digit count: 12345 has five digits, giving 10^4
               // = 10000 and 10^5 - 1 = 99999, so it prints "10000...99999". A value of -250
               // prints "-100...-999".
               if (Math.abs(number.longValue()) < 100L) {
                  return String.valueOf(value);
               } else {
                  String sign = String.valueOf(value).charAt(0) == '-' ? "-" : "";
                  String digits = String.valueOf(Math.abs(number.longValue()));
                  long lower = Math.round(Math.pow(10.0D, digits.length() - 1));
                  long upper = Math.round(Math.pow(10.0D, digits.length()) - 1.0D);
                  StringBuilder builder = new StringBuilder(String.valueOf(sign).length() + 43 + String.valueOf(sign).length());
                  builder.append(sign).append(lower).append("...").append(sign).append(upper);
                  return builder.toString();
               }
            }
         } else if (value instanceof Boolean) {
            return String.valueOf(value);
         } else if (value instanceof Throwable) {
            Throwable throwable = (Throwable)value;
            // Redacting keeps only the class name and drops the message that toString would
            // include.
            StringBuilder builder = new StringBuilder(redact ? throwable.getClass().getName() : throwable.toString());
            // Frames are matched against the class names of AppMeasurement and ac, each trimmed by
            // new__2; every frame's class name is trimmed the same way before comparing. Native
            // frames are skipped, and if no frame matches, only the exception text is returned.
            String measurementPackage = new__2(AppMeasurement.class.getCanonicalName());
            String contextPackage = new__2(ac.class.getCanonicalName());
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            int length = stackTrace.length;

            // Append the first frame that belongs to the measurement code.
            for(int index = 0; index < length; ++index) {
               StackTraceElement element = stackTrace[index];
               if (!element.isNativeMethod()) {
                  String className = element.getClassName();
                  if (className != null) {
                     className = new__2(className);
                     if (className.equals(measurementPackage) || className.equals(contextPackage)) {
                        builder.append(": ").append(element);
                        break;
                     }
                  }
               }
            }

            return builder.toString();
         } else {
            // For any other type, an a contributes its do__2 field even when redacting. Everything
            // else becomes "-" when redacting, or its String.valueOf text otherwise.
            return value instanceof a ? ((a)value).do__2 : (redact ? "-" : String.valueOf(value));
         }
      }
   }

   /**
    * Joins the message and the formatted arguments, skipping empty pieces: ": " follows a
    * non-empty message and ", " goes between arguments. For example, message "Event" with first
    * null and second 5 gives "Event: 5", because the empty first argument leaves the pending ": "
    * in place. With an empty message and unredacted arguments "x" and "y", the result is "x, y".
    */
   static String do__6(boolean redact, String message, Object first, Object second, Object third) {
      if (message == null) {
         message = "";
      }

      String firstText = do__5(redact, first);
      String secondText = do__5(redact, second);
      String thirdText = do__5(redact, third);
      StringBuilder builder = new StringBuilder();
      String separator = "";
      if (!TextUtils.isEmpty(message)) {
         builder.append(message);
         separator = ": ";
      }

      String nextSeparator = separator;
      if (!TextUtils.isEmpty(firstText)) {
         builder.append(separator).append(firstText);
         nextSeparator = ", ";
      }

      separator = nextSeparator;
      if (!TextUtils.isEmpty(secondText)) {
         builder.append(nextSeparator).append(secondText);
         separator = ", ";
      }

      if (!TextUtils.isEmpty(thirdText)) {
         builder.append(separator).append(thirdText);
      }

      return builder.toString();
   }

   /**
    * Keeps the part before the last occurrence of character 46. A name without that character
    * comes back whole, and null or empty input gives an empty string.
    */
   private static String new__2(String className) {
      if (TextUtils.isEmpty(className)) {
         return "";
      } else {
         int lastDot = className.lastIndexOf(46);
         return lastDot == -1 ? className : className.substring(0, lastDot);
      }
   }

   // Log tag, resolved once and cached.
   private final String while_() {
      // byte_.finally_() supplies the tag when it is non-null, and dz.boolean_() supplies it
      // otherwise. Once set, the tag never changes for this instance.
      synchronized(this) {
         if (this.public_ == null) {
            this.public_ = byte_.finally_() != null ? byte_.finally_() : dz.boolean_();
         }

         return this.public_;
      }
   }

   /**
    * Accessor names do not match field names. This one returns the plain level-5 channel, while
    * class_() and float_() return the level-5 channels without the scheduler and without Log
    * output.
    */
   public final COM6 abstract_() {
      return this.interface_;
   }

   @Override
   protected final boolean boolean_() {
      return false;
   }

   public final COM6 char_() {
      return this.class_;
   }

   public final COM6 class_() {
      return this.abstract_;
   }

   protected final void do__7(int level, String message) {
      Log.println(level, this.while_(), message);
   }


   /**
    * Log output comes first and does not depend on the scheduler, so a warning or error still
    * reaches Log when the scheduler is missing or not yet initialized.
    */
   protected final void do__8(int level, boolean skipConsole, boolean skipScheduler, String msg, Object a1, Object a2, Object a3) {
      if (!skipConsole && do__9(level)) {
         do__7(level, do__6(false, msg, a1, a2, a3));
      }

      if (!skipScheduler && level >= 5) {
         com.google.android.gms.common.internal.COM5.do__3(msg);
         x scheduler = byte_.interface_();
         if (scheduler == null) {
            // These fallback notices go straight to do__7 at level 6, so they skip the do__9 check
            // and do not loop back into do__8.
            do__7(6, "Scheduler not set. Not logging error/warn");
         } else if (!scheduler.transient_()) {
            do__7(6, "Scheduler not initialized. Not logging error/warn");
         } else {
            // Caps the level at 8 before posting, so 12 becomes 8. The arguments go to PRN as they
            // are, not formatted.
            if (level < 0) level = 0;
            if (level >= 9) level = 8;
            scheduler.do__5(new PRN(this, level, msg, a1, a2, a3));
         }
      }

   }

   protected final boolean do__9(int level) {
      return Log.isLoggable(this.while_(), level);
   }

   public final COM6 double_() {
      return this.float_;
   }



   /**
    * Builds "second:first" from the pair read through try_().new_.do__2(), so ("abc", 42) gives
    * "42:abc". Returns null when there is no pair or when the pair is the shared j.do__3 instance.
    * If pair.first is not a String, the cast throws.
    */
   public final String final_() {
      Pair pair = try_().new_.do__2();
      if (pair != null && pair != j.do__3) {
         String second = String.valueOf(pair.second);
         String first = (String)pair.first;
         StringBuilder builder = new StringBuilder(String.valueOf(second).length() + 1 + String.valueOf(first).length());
         builder.append(second).append(":").append(first);
         return builder.toString();
      } else {
         return null;
      }
   }

   public final COM6 float_() {
      return this.throw_;
   }

   public final COM6 int_() {
      return this.short_;
   }

   /**
    * The level-6 channel that skips Log output but still reaches the scheduler. l_() returns the
    * plain level-6 channel, and throw_() returns the one without the scheduler.
    */
   public final COM6 interface_() {
      return this.boolean_;
   }

   public final COM6 l_() {
      return this.native_;
   }

   public final COM6 throw_() {
      return this.for_;
   }
}
