/*
 * A thin facade over one LPT9 instance. Every instance method forwards its arguments to a single
 * LPT9 method and returns any result unchanged, so behavior and validation come from LPT9. The
 * only state is the LPT9 given to the constructor, which is final. Instances come from that
 * constructor or from the static factory, which asks LPT9 for one.
 */
package com.google.android.gms.measurement.do_;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.LPT9;

import java.util.List;
import java.util.Map;

public class Nul {
   private final LPT9 do__2;

   public Nul(LPT9 core) {
      this.do__2 = core;
   }

   /**
    * Builds an LPT9 from the context, the three strings and the bundle through LPT9.do__2, then
    * takes the facade from that LPT9's do__8 instead of constructing one here.
    */
   public static Nul do__2(Context context, String first, String second, String third, Bundle bundle) {
      return LPT9.do__2(context, first, second, third, bundle).do__8();
   }
   public long boolean_() {
      return this.do__2.native__2();
   }

   public String do__3() {
      return this.do__2.boolean__2();
   }

   public List<Bundle> do__4(String first, String second) {
      return this.do__2.do__9(first, second);
   }

   public Map<String, Object> do__5(String first, String second, boolean flag) {
      return this.do__2.do__10(first, second, flag);
   }

   public void do__6(Activity activity, String first, String second) {
      this.do__2.do__12(activity, first, second);
   }

   public void do__7(Bundle bundle) {
      this.do__2.do__13(bundle);
   }

   public void do__8(String value) {
      this.do__2.do__14(value);
   }

   public void do__9(String first, String second, Bundle bundle) {
      this.do__2.do__15(first, second, bundle);
   }

   /**
    * Always passes true as the fourth argument of do__16, so callers of this method cannot choose
    * that flag.
    */
   public void do__10(String first, String second, Object value) {
      this.do__2.do__16(first, second, value, true);
   }

   public String for_() {
      return this.do__2.interface_();
   }

   public String native_() {
      return this.do__2.new__2();
   }

   public Bundle new_(Bundle bundle) {
      return this.do__2.do__6(bundle, true);
   }

   public String new__2() {
      return this.do__2.for__2();
   }

   public void new__3(String value) {
      this.do__2.new__3(value);
   }

   public void new__4(String first, String second, Bundle bundle) {
      this.do__2.new__4(first, second, bundle);
   }

   public int public_(String value) {
      return this.do__2.public_(value);
   }

   public String public__2() {
      return this.do__2.public__2();
   }

   /**
    * Makes the same LPT9 call as new_ but passes false, and drops the returned Bundle.
    */
   public void public__3(Bundle bundle) {
      this.do__2.do__6(bundle, false);
   }
}
