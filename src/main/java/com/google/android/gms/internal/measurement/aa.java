/*
 * Holds one record of up to seven optional fields and reads, writes, compares, hashes and sizes it
 * as a tagged stream. Each tag is the field number times eight, plus 0 for numbers and flags or
 * plus 2 for text and nested values: 8 is field 1 and 56 is field 7. The writer and the size
 * method visit fields in ascending number order and then defer to the superclass. Unset fields
 * stay null and are skipped everywhere. Reading appends to the ab array in field 3 and reads into
 * the nested ac in field 5 if one exists, instead of replacing it.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class aa extends ha<aa> {
   /**
    * Shared zero-length array handed out by do__5. It is volatile so the unlocked first check sees
    * a fully built array.
    */
   private static volatile aa[] interface_;
   public Integer do__2 = null;
   public String new_ = null;
   public ab[] public_;
   private Boolean throw_;
   public ac native_;
   public Boolean boolean_;
   public Boolean for_;

   /**
    * Double-checked locking on he.new_ builds the empty array at most once, so concurrent first
    * calls all get the same instance.
    */
   public static aa[] do__5() {
      if(interface_ == null) {
         synchronized(he.new_) {
            if(interface_ == null) {
               interface_ = new aa[0];
            }
         }
      }

      return interface_;
   }

   public aa() {
      this.public_ = ab.do__5();
      this.throw_ = null;
      this.native_ = null;
      this.boolean_ = null;
      this.for_ = null;
      // else_ starts null, so equals and hashCode ignore it until it is set. Every record class
      // here also resets continue_ to -1.
      this.else_ = null;
      this.continue_ = -1;
   }

   @Override
   public final hg do__3(gx input) throws IOException {
      // Reads one tag per pass. Tag 0 returns this, and so does a tag that super.do__2 rejects,
      // which leaves the rest of the input unread.
      while(true) {
         int tag = input.do__4();
         int i;
         ab[] existing;
         ab[] merged;
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.do__2 = Integer.valueOf(input.native_());
            continue;
         case 18:
            this.new_ = input.public__2();
            continue;
         case 26:
            // The result of hj.do__2 is the number of ab elements to append. For example, 2
            // existing elements plus 3 new ones give merged a length of 5, and filling starts at
            // index 2.
            i = hj.do__2(input, 26);
            existing = this.public_;
            int length;
            if(existing == null) {
               length = 0;
            } else {
               length = existing.length;
            }

            merged = new ab[length + i];
            // i becomes the first free slot, so the old elements keep their positions in the grown
            // array.
            i = length;
            if(length != 0) {
               System.arraycopy(this.public_, 0, merged, 0, length);
            }
            break;
         case 32:
            this.throw_ = Boolean.valueOf(input.new__2());
            continue;
         case 42:
            if(this.native_ == null) {
               this.native_ = new ac();
            }

            input.do__7(this.native_);
            continue;
         case 48:
            this.boolean_ = Boolean.valueOf(input.new__2());
            continue;
         case 56:
            this.for_ = Boolean.valueOf(input.new__2());
            continue;
         default:
            if(super.do__2(input, tag)) {
               continue;
            }

            return this;
         }

         // Every element except the last is followed by input.do__4(), which consumes the tag
         // before the next element without checking it. In the example above, this fills indices 2
         // and 3.
         while(i < merged.length - 1) {
            merged[i] = new ab();
            input.do__7(merged[i]);
            input.do__4();
            ++i;
         }

         // The last element is read without consuming a tag, so the outer loop's next do__4 call
         // reads whatever follows the run.
         merged[i] = new ab();
         input.do__7(merged[i]);
         this.public_ = merged;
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

      ab[] items = this.public_;
      if(items != null && items.length > 0) {
         int i = 0;

         while(true) {
            ab[] current = this.public_;
            if(i >= current.length) {
               break;
            }

            ab item = current[i];
            if(item != null) {
               output.do__15(3, item);
            }

            ++i;
         }
      }

      Boolean flag = this.throw_;
      if(flag != null) {
         output.do__17(4, flag.booleanValue());
      }

      ac nested = this.native_;
      if(nested != null) {
         output.do__15(5, nested);
      }

      flag = this.boolean_;
      if(flag != null) {
         output.do__17(6, flag.booleanValue());
      }

      flag = this.for_;
      if(flag != null) {
         output.do__17(7, flag.booleanValue());
      }

      super.do__4(output);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof aa)) {
         return false;
      } else {
         aa other = (aa)o;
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

         if(!he.do__8(this.public_, other.public_)) {
            return false;
         } else {
            Boolean flag = this.throw_;
            if(flag == null) {
               if(other.throw_ != null) {
                  return false;
               }
            } else if(!flag.equals(other.throw_)) {
               return false;
            }

            ac nested = this.native_;
            if(nested == null) {
               if(other.native_ != null) {
                  return false;
               }
            } else if(!nested.equals(other.native_)) {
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

            flag = this.for_;
            if(flag == null) {
               if(other.for_ != null) {
                  return false;
               }
            } else if(!flag.equals(other.for_)) {
               return false;
            }

            // else_ counts only when it is non-null and its new__2() is false. Otherwise the other
            // side must have a null else_ or one whose new__2() is true.
            if(this.else_ != null && !this.else_.new__2()) {
               return this.else_.equals(other.else_);
            } else {
               return other.else_ == null || other.else_.new__2();
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeding with the class name keeps equal field values in different record classes from
      // hashing alike.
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

      int itemsHash = he.do__4(this.public_);
      Boolean flag = this.throw_;
      int firstFlagHash;
      if(flag == null) {
         firstFlagHash = 0;
      } else {
         firstFlagHash = flag.hashCode();
      }

      ac nested = this.native_;
      int nestedHash;
      if(nested == null) {
         nestedHash = 0;
      } else {
         nestedHash = nested.hashCode();
      }

      flag = this.boolean_;
      int secondFlagHash;
      if(flag == null) {
         secondFlagHash = 0;
      } else {
         secondFlagHash = flag.hashCode();
      }

      flag = this.for_;
      int thirdFlagHash;
      if(flag == null) {
         thirdFlagHash = 0;
      } else {
         thirdFlagHash = flag.hashCode();
      }

      // Folds each field's hash in field order with multiplier 31, with null counting as 0. It
      // then multiplies once more so the else_ hash is the last term. An else_ that equals ignores
      // adds 0, which keeps hashCode consistent with equals.
      result = ((((((((result + 527) * 31 + numberHash) * 31 + textHash) * 31 + itemsHash) * 31 + firstFlagHash) * 31 + nestedHash) * 31 + secondFlagHash) * 31 + thirdFlagHash) * 31;
      if(this.else_ != null && !this.else_.new__2()) {
         extensionHash = this.else_.hashCode();
      }

      return result + extensionHash;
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

      ab[] items = this.public_;
      if(items != null && items.length > 0) {
         int i = 0;

         while(true) {
            ab[] current = this.public_;
            if(i >= current.length) {
               break;
            }

            ab item = current[i];
            // Null array entries add nothing, just as the writer skips them.
            if(item != null) {
               size += gy.new__3(3, item);
            }

            ++i;
         }
      }

      Boolean flag = this.throw_;
      if(flag != null) {
         flag.booleanValue();
         // A flag costs its tag size plus one byte, whether it is true or false.
         size += gy.new_(4) + 1;
      }

      ac nested = this.native_;
      if(nested != null) {
         size += gy.new__3(5, nested);
      }

      flag = this.boolean_;
      if(flag != null) {
         flag.booleanValue();
         size += gy.new_(6) + 1;
      }

      flag = this.for_;
      if(flag != null) {
         flag.booleanValue();
         size += gy.new_(7) + 1;
      }

      return size;
   }
}
