/*
 * A pre-bound log channel that stores a CoM9, a level and two suppression flags. Each of its four
 * methods hands a message and zero to three arguments to CoM9.do__8 with those fixed settings, and
 * fills the unused argument slots with null. CoM9 builds one channel for each level-and-flag
 * combination it exposes.
 */
package com.google.android.gms.measurement.new_;

public final class COM6 {
   private final CoM9 native_;
   private final int do__2;
   private final boolean new_;
   private final boolean public_;

   COM6(CoM9 logger, int level, boolean skipConsole, boolean skipScheduler) {
      this.native_ = logger;
      this.do__2 = level;
      this.new_ = skipConsole;
      this.public_ = skipScheduler;
   }

   public final void do__2(String message) {
      this.native_.do__8(this.do__2, this.new_, this.public_, message, null, null, null);
   }

   public final void do__3(String message, Object first) {
      this.native_.do__8(this.do__2, this.new_, this.public_, message, first, null, null);
   }

   public final void do__4(String message, Object first, Object second) {
      this.native_.do__8(this.do__2, this.new_, this.public_, message, first, second, null);
   }

   public final void do__5(String message, Object first, Object second, Object third) {
      this.native_.do__8(this.do__2, this.new_, this.public_, message, first, second, third);
   }
}
