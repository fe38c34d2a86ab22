/*
 * Parses, writes, sizes, compares and hashes one message of this kind. do__3 reads keys from gx
 * until key 0 or a key the base handler declines, filling the four fields. do__4 writes the
 * non-null fields in field order to gy, and new_ adds up the sizes of those same fields. equals
 * and hashCode treat the inherited else_ the same way, so equal objects hash alike.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Fields 1 and 2 are nested messages, 3 is a boolean and 4 is a string. Each is written only when
 * non-null.
 */
public final class ab extends ha<ab> {
   /**
    * Volatile, so a thread that skips the lock in do__5 still sees a fully built array.
    */
   private static volatile ab[] boolean_;
   public ae do__2 = null;
   public ac new_ = null;
   public Boolean public_ = null;
   public String native_ = null;

   /**
    * Shared, lazily created empty array, also used as aa's default list. Double-checked under the
    * lock on he.new_.
    */
   public static ab[] do__5() {
      if(boolean_ == null) {
         synchronized(he.new_) {
            if(boolean_ == null) {
               boolean_ = new ab[0];
            }
         }
      }

      return boolean_;
   }

   public ab() {
      // A new instance has no extension, so equals and hashCode ignore else_ until it is set.
      this.else_ = null;
      this.continue_ = -1;
   }

   @Override
   public final hg do__3(gx input) throws IOException {
      while(true) {
         int tag = input.do__4();
         if(tag == 0) {
            return this;
         }

         ha message;
         // Keys: 10 is field 1 and 18 is field 2, both length-delimited. 24 is field 3 as a varint
         // and 34 is field 4 as a string.
         if(tag != 10) {
            if(tag != 18) {
               if(tag != 24) {
                  if(tag != 34) {
                     // The base handler gets any other key. If it declines, parsing stops without
                     // an error and returns the fields read so far.
                     if(super.do__2(input, tag)) {
                        continue;
                     }

                     return this;
                  }

                  // A repeated string key overwrites the earlier value, so the last occurrence
                  // wins. The boolean at field 3 behaves the same way.
                  this.native_ = input.public__2();
                  continue;
               }

               this.public_ = Boolean.valueOf(input.new__2());
               continue;
            }

            // Existing nested objects are reused, so a repeated key is read into the same
            // instance.
            if(this.new_ == null) {
               this.new_ = new ac();
            }

            message = this.new_;
         } else {
            if(this.do__2 == null) {
               this.do__2 = new ae();
            }

            message = this.do__2;
         }

         // Both message keys share this one read. It fills whichever nested object was chosen
         // above.
         input.do__7(message);
      }
   }

   @Override
   public final void do__4(gy output) throws cq.COM4, gz {
      ae first = this.do__2;
      if(first != null) {
         output.do__15(1, first);
      }

      ac second = this.new_;
      if(second != null) {
         output.do__15(2, second);
      }

      Boolean flag = this.public_;
      if(flag != null) {
         output.do__17(3, flag.booleanValue());
      }

      String text = this.native_;
      if(text != null) {
         output.do__16(4, text);
      }

      // Extension data held by the base class is written after all known fields.
      super.do__4(output);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ab)) {
         return false;
      } else {
         ab other = (ab)o;
         ae first = this.do__2;
         if(first == null) {
            if(other.do__2 != null) {
               return false;
            }
         } else if(!first.equals(other.do__2)) {
            return false;
         }

         ac second = this.new_;
         if(second == null) {
            if(other.new_ != null) {
               return false;
            }
         } else if(!second.equals(other.new_)) {
            return false;
         }

         Boolean flag = this.public_;
         if(flag == null) {
            if(other.public_ != null) {
               return false;
            }
         } else if(!flag.equals(other.public_)) {
            return false;
         }

         String text = this.native_;
         if(text == null) {
            if(other.native_ != null) {
               return false;
            }
         } else if(!text.equals(other.native_)) {
            return false;
         }

         // A null else_, or one whose new__2() is true, counts as none on either side.
         if(this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
         } else {
            return other.else_ == null || other.else_.new__2();
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starting from the class name's hash separates this type from sibling message types whose
      // field values hash the same.
      int result = this.getClass().getName().hashCode();
      ae first = this.do__2;
      int extensionHash = 0;
      int firstHash;
      if(first == null) {
         firstHash = 0;
      } else {
         firstHash = first.hashCode();
      }

      ac second = this.new_;
      int secondHash;
      if(second == null) {
         secondHash = 0;
      } else {
         secondHash = second.hashCode();
      }

      Boolean flag = this.public_;
      int flagHash;
      if(flag == null) {
         flagHash = 0;
      } else {
         flagHash = flag.hashCode();
      }

      String text = this.native_;
      int textHash;
      if(text == null) {
         textHash = 0;
      } else {
         textHash = text.hashCode();
      }

      // 527 is 17 * 31. The extension adds 0 in the same cases equals ignores it.
      result = (((((result + 527) * 31 + firstHash) * 31 + secondHash) * 31 + flagHash) * 31 + textHash) * 31;
      if(this.else_ != null && !this.else_.new__2()) {
         extensionHash = this.else_.hashCode();
      }

      return result + extensionHash;
   }

   @Override
   protected final int new_() {
      // The base size covers the extension data. Each non-null field then adds its key and value
      // size, under the same checks do__4 uses, so the computed size matches the bytes written.
      int size = super.new_();
      ae first = this.do__2;
      if(first != null) {
         size += gy.new__3(1, first);
      }

      ac second = this.new_;
      if(second != null) {
         size += gy.new__3(2, second);
      }

      Boolean flag = this.public_;
      if(flag != null) {
         flag.booleanValue();
         // A boolean adds the key size plus one byte.
         size += gy.new_(3) + 1;
      }

      String text = this.native_;
      // The string is counted last, as in do__4. A null string adds nothing.
      return text != null?size + gy.new__4(4, text):size;
   }
}
