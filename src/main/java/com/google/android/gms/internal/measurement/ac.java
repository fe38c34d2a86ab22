/*
 * Holds a record of up to five optional fields: field 1 is a number limited to 0 through 4, field
 * 2 a flag, and fields 3 to 5 text. do__3 delegates to a private reader that checks field 1 before
 * storing it. Writing, comparing, hashing and sizing follow the same field order as the other
 * record classes. Fields that are null are skipped everywhere.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ac extends ha<ac> {
   public Integer do__2 = null;
   public Boolean new_ = null;
   public String public_ = null;
   public String native_ = null;
   public String boolean_ = null;

   public ac() {
      this.else_ = null;
      this.continue_ = -1;
   }

   /**
    * Dispatches on each tag until it reads tag 0 or a tag the superclass rejects. Tag 8 is field
    * 1, tag 16 is field 2, and tags 26, 34 and 42 are text fields 3, 4 and 5.
    */
   private final ac new__2(gx input) throws IOException {
      while(true) {
         int tag = input.do__4();
         if(tag == 0) {
            return this;
         }

         if(tag != 8) {
            if(tag != 16) {
               if(tag != 26) {
                  if(tag != 34) {
                     if(tag != 42) {
                        if(super.do__2(input, tag)) {
                           continue;
                        }

                        return this;
                     }

                     this.boolean_ = input.public__2();
                     continue;
                  }

                  this.native_ = input.public__2();
                  continue;
               }

               this.public_ = input.public__2();
               continue;
            }

            this.new_ = Boolean.valueOf(input.new__2());
            continue;
         }

         // Saves the stream position before the value so that a rejected value can be read again.
         int position = input.abstract_();

         try {
            int value = input.native_();
            // Only 0 through 4 are stored. For example, 7 throws with the message "7 is not a
            // valid enum ComparisonType" and leaves do__2 unchanged.
            if(value >= 0 && value <= 4) {
               this.do__2 = Integer.valueOf(value);
            } else {
               StringBuilder message = new StringBuilder(46);
               message.append(value);
               message.append(" is not a valid enum ComparisonType");
               throw new IllegalArgumentException(message.toString());
            }
         } catch (IllegalArgumentException e) {
            // Out-of-range values are rewound and passed to the generic field handler.
            input.boolean__2(position);
            // This handler's boolean result is ignored, so the loop goes on even where another tag
            // would have stopped parsing.
            do__2(input, tag);
         }
      }
   }

   @Override
   public final hg do__3(gx input) throws IOException {
      return this.new__2(input);
   }

   @Override
   public final void do__4(gy output) throws cq.COM4, gz {
      Integer number = this.do__2;
      if(number != null) {
         output.do__12(1, number.intValue());
      }

      Boolean flag = this.new_;
      if(flag != null) {
         output.do__17(2, flag.booleanValue());
      }

      String text = this.public_;
      if(text != null) {
         output.do__16(3, text);
      }

      text = this.native_;
      if(text != null) {
         output.do__16(4, text);
      }

      text = this.boolean_;
      if(text != null) {
         output.do__16(5, text);
      }

      super.do__4(output);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ac)) {
         return false;
      } else {
         ac other = (ac)o;
         Integer number = this.do__2;
         if(number == null) {
            if(other.do__2 != null) {
               return false;
            }
         } else if(!number.equals(other.do__2)) {
            return false;
         }

         Boolean flag = this.new_;
         if(flag == null) {
            if(other.new_ != null) {
               return false;
            }
         } else if(!flag.equals(other.new_)) {
            return false;
         }

         String text = this.public_;
         if(text == null) {
            if(other.public_ != null) {
               return false;
            }
         } else if(!text.equals(other.public_)) {
            return false;
         }

         text = this.native_;
         if(text == null) {
            if(other.native_ != null) {
               return false;
            }
         } else if(!text.equals(other.native_)) {
            return false;
         }

         text = this.boolean_;
         if(text == null) {
            if(other.boolean_ != null) {
               return false;
            }
         } else if(!text.equals(other.boolean_)) {
            return false;
         }

         // Same else_ rule as aa: else_ counts only when it is non-null and its new__2() is false.
         if(this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
         } else {
            return other.else_ == null || other.else_.new__2();
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.getClass().getName().hashCode();
      Integer number = this.do__2;
      int extensionHash = 0;
      int numberHash;
      if(number == null) {
         numberHash = 0;
      } else {
         // Integer.hashCode returns intValue, so this gives the same value as hashCode would.
         numberHash = number.intValue();
      }

      Boolean flag = this.new_;
      int flagHash;
      if(flag == null) {
         flagHash = 0;
      } else {
         flagHash = flag.hashCode();
      }

      String text = this.public_;
      int firstTextHash;
      if(text == null) {
         firstTextHash = 0;
      } else {
         firstTextHash = text.hashCode();
      }

      text = this.native_;
      int secondTextHash;
      if(text == null) {
         secondTextHash = 0;
      } else {
         secondTextHash = text.hashCode();
      }

      text = this.boolean_;
      int thirdTextHash;
      if(text == null) {
         thirdTextHash = 0;
      } else {
         thirdTextHash = text.hashCode();
      }

      // Folds the five field hashes with multiplier 31, null counting as 0. It multiplies once
      // more before the else_ hash is added.
      result = ((((((result + 527) * 31 + numberHash) * 31 + flagHash) * 31 + firstTextHash) * 31 + secondTextHash) * 31 + thirdTextHash) * 31;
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

      Boolean flag = this.new_;
      if(flag != null) {
         flag.booleanValue();
         // A flag costs its tag size plus one byte, whatever its value.
         size += gy.new_(2) + 1;
      }

      String text = this.public_;
      if(text != null) {
         size += gy.new__4(3, text);
      }

      text = this.native_;
      if(text != null) {
         size += gy.new__4(4, text);
      }

      String lastText = this.boolean_;
      return lastText != null?size + gy.new__4(5, lastText):size;
   }
}
