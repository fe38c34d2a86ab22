/*
 * Holds a record of five optional fields: field 1 is a number, field 2 text, field 3 a nested ab
 * value, and fields 4 and 5 flags. do__3 reads the fields by tag. do__4, new_, equals and hashCode
 * each walk the fields in the same order and then defer to, or compare, the superclass's else_
 * part. do__5 hands out one shared empty array, built lazily under a lock.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ad extends ha<ad> {
   /**
    * Lazily built shared empty array. It is volatile so the unlocked check in do__5 sees it fully
    * set.
    */
   private static volatile ad[] for_;
   public Integer do__2 = null;
   public String new_ = null;
   public ab public_ = null;
   public Boolean native_ = null;
   public Boolean boolean_ = null;

   /**
    * Double-checked locking on he.new_ ensures every caller gets one single instance.
    */
   public static ad[] do__5() {
      if(for_ == null) {
         synchronized(he.new_) {
            if(for_ == null) {
               for_ = new ad[0];
            }
         }
      }

      return for_;
   }

   public ad() {
      this.else_ = null;
      this.continue_ = -1;
   }

   @Override
   public final hg do__3(gx input) throws IOException {
      // Tags 8, 18, 26, 32 and 40 stand for fields 1 to 5. Tag 0 ends the read. An unknown tag
      // goes to super.do__2, and a false result ends parsing early.
      while(true) {
         int tag = input.do__4();
         if(tag == 0) {
            return this;
         }

         if(tag != 8) {
            if(tag != 18) {
               if(tag != 26) {
                  if(tag != 32) {
                     if(tag != 40) {
                        if(super.do__2(input, tag)) {
                           continue;
                        }

                        return this;
                     } else {
                        this.boolean_ = Boolean.valueOf(input.new__2());
                     }
                  } else {
                     this.native_ = Boolean.valueOf(input.new__2());
                  }
               } else {
                  // An existing ab is reused, so a repeated field 3 is read into the same instance
                  // instead of a fresh one.
                  if(this.public_ == null) {
                     this.public_ = new ab();
                  }

                  input.do__7(this.public_);
               }
            } else {
               this.new_ = input.public__2();
            }
         } else {
            this.do__2 = Integer.valueOf(input.native_());
         }
      }
   }

   @Override
   public final void do__4(gy output) throws cq.COM4, gz {
      Integer number = this.do__2;
      if(number != null) {
         output.do__12(1, number.intValue());
      }

      String text = this.new_;
      if(text != null) {
         output.do__16(2, text);
      }

      ab nested = this.public_;
      if(nested != null) {
         output.do__15(3, nested);
      }

      Boolean flag = this.native_;
      if(flag != null) {
         output.do__17(4, flag.booleanValue());
      }

      flag = this.boolean_;
      if(flag != null) {
         output.do__17(5, flag.booleanValue());
      }

      super.do__4(output);
   }

   /**
    * Fields are equal when null on both sides or equal on both sides; the nested ab is compared
    * with its own equals.
    */
   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ad)) {
         return false;
      } else {
         ad other = (ad)o;
         Integer number = this.do__2;
         if(number == null) {
            if(other.do__2 != null) {
               return false;
            }
         } else if(!number.equals(other.do__2)) {
            return false;
         }

         String text = this.new_;
         if(text == null) {
            if(other.new_ != null) {
               return false;
            }
         } else if(!text.equals(other.new_)) {
            return false;
         }

         ab nested = this.public_;
         if(nested == null) {
            if(other.public_ != null) {
               return false;
            }
         } else if(!nested.equals(other.public_)) {
            return false;
         }

         Boolean flag = this.native_;
         if(flag == null) {
            if(other.native_ != null) {
               return false;
            }
         } else if(!flag.equals(other.native_)) {
            return false;
         }

         flag = this.boolean_;
         if(flag == null) {
            if(other.boolean_ != null) {
               return false;
            }
         } else if(!flag.equals(other.boolean_)) {
            return false;
         }

         // else_ counts only when it is non-null and its new__2() is false. Otherwise the other
         // side's else_ must be null or report true.
         if(this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
         } else {
            return other.else_ == null || other.else_.new__2();
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeding with the class name keeps records of other classes with equal fields from hashing
      // alike.
      int result = this.getClass().getName().hashCode();
      Integer number = this.do__2;
      int extensionHash = 0;
      int numberHash;
      if(number == null) {
         numberHash = 0;
      } else {
         numberHash = number.hashCode();
      }

      String text = this.new_;
      int textHash;
      if(text == null) {
         textHash = 0;
      } else {
         textHash = text.hashCode();
      }

      ab nested = this.public_;
      int nestedHash;
      if(nested == null) {
         nestedHash = 0;
      } else {
         nestedHash = nested.hashCode();
      }

      Boolean flag = this.native_;
      int firstFlagHash;
      if(flag == null) {
         firstFlagHash = 0;
      } else {
         firstFlagHash = flag.hashCode();
      }

      flag = this.boolean_;
      int secondFlagHash;
      if(flag == null) {
         secondFlagHash = 0;
      } else {
         secondFlagHash = flag.hashCode();
      }

      // Folds the five field hashes with multiplier 31, null counting as 0. The final multiply by
      // 31 happens in the return, so the result has the same shape as aa's.
      result = (((((result + 527) * 31 + numberHash) * 31 + textHash) * 31 + nestedHash) * 31 + firstFlagHash) * 31 + secondFlagHash;
      if(this.else_ != null && !this.else_.new__2()) {
         extensionHash = this.else_.hashCode();
      }

      // An else_ that equals ignores adds 0, which keeps hashCode consistent with equals.
      return result * 31 + extensionHash;
   }

   @Override
   protected final int new_() {
      int size = super.new_();
      Integer number = this.do__2;
      if(number != null) {
         size += gy.new__2(1, number.intValue());
      }

      String text = this.new_;
      if(text != null) {
         size += gy.new__4(2, text);
      }

      ab nested = this.public_;
      if(nested != null) {
         size += gy.new__3(3, nested);
      }

      Boolean flag = this.native_;
      if(flag != null) {
         flag.booleanValue();
         // A flag always costs its tag size plus one byte, regardless of its value.
         size += gy.new_(4) + 1;
      }

      flag = this.boolean_;
      if(flag != null) {
         flag.booleanValue();
         size += gy.new_(5) + 1;
      }

      return size;
   }
}
