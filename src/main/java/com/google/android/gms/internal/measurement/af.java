/*
 * Holds a message made of an optional string, two optional flags and an optional integer, carried
 * under field numbers 1 to 4. do__3 reads them from a gx reader, do__4 writes the non-null ones
 * before the base-class part, and new_ counts the bytes of that same output. do__5 hands out one
 * shared zero-length array, which ag uses as the starting value of its af[] field.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class af extends ha<af> {
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the fully built array.
     */
    private static volatile af[] boolean_;
    public String do__2 = null;
    public Boolean new_ = null;
    public Boolean public_ = null;
    public Integer native_ = null;

    public af() {
        this.else_ = null;
        this.continue_ = -1;
    }

    // Lazily creates the shared empty array
    public static af[] do__5() {
        // The unlocked test skips the lock once the array exists; the second test inside the lock
        // stops two racing threads from each creating and storing their own array.
        if (boolean_ == null) {
            synchronized (he.new_) {
                if (boolean_ == null) {
                    boolean_ = new af[0];
                }
            }
        }
        return boolean_;
    }

    // Reads fields by tag until tag 0 or a field the base class does not accept
    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 16, 24 and 32 hold fields 1 to 4, matching the numbers do__4 writes them
            // under.
            if (tag == 10) {
                this.do__2 = input.public__2();
            } else if (tag == 16) {
                this.new_ = Boolean.valueOf(input.new__2());
            } else if (tag == 24) {
                this.public_ = Boolean.valueOf(input.new__2());
            } else if (tag == 32) {
                // Any integer value is stored here, with no range check as ae applies to its field
                // 1.
                this.native_ = Integer.valueOf(input.native_());
            } else if (!super.do__2(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        String str = this.do__2;
        if (str != null) {
            output.do__16(1, str);
        }
        Boolean bool = this.new_;
        if (bool != null) {
            output.do__17(2, bool.booleanValue());
        }
        Boolean bool2 = this.public_;
        if (bool2 != null) {
            output.do__17(3, bool2.booleanValue());
        }
        Integer num = this.native_;
        if (num != null) {
            output.do__12(4, num.intValue());
        }
        // Base-class output goes after this class's four fields.
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof af)) {
            return false;
        }
        af other = (af) obj;
        String str = this.do__2;
        if (str == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!str.equals(other.do__2)) {
            return false;
        }
        Boolean bool = this.new_;
        if (bool == null) {
            if (other.new_ != null) {
                return false;
            }
        } else if (!bool.equals(other.new_)) {
            return false;
        }
        Boolean bool2 = this.public_;
        if (bool2 == null) {
            if (other.public_ != null) {
                return false;
            }
        } else if (!bool2.equals(other.public_)) {
            return false;
        }
        Integer num = this.native_;
        if (num == null) {
            if (other.native_ != null) {
                return false;
            }
        } else if (!num.equals(other.native_)) {
            return false;
        }
        // else_ is compared only when this side has content; otherwise the other side's else_ must
        // be null or report new__2() as true.
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        return other.else_ == null || other.else_.new__2();
    }

    @Override
    public final int hashCode() {
        // Starts from the class-name hash plus 527 and folds in each field with a factor of 31;
        // null fields add 0.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31;
        Boolean bool = this.new_;
        int i2 = 0;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.public_;
        int hashCode3 = (hashCode2 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Integer num = this.native_;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        if (this.else_ != null && !this.else_.new__2()) {
            i2 = this.else_.hashCode();
        }
        return hashCode4 + i2;
    }

    // Serialized size of the set fields
    @Override
    protected final int new_() {
        int size = super.new_();
        String str = this.do__2;
        if (str != null) {
            size += gy.new__4(1, str);
        }
        if (this.new_ != null) {
            this.new_.booleanValue();
            // Each set flag costs its tag size from gy.new_ plus one byte for the value.
            size += gy.new_(2) + 1;
        }
        if (this.public_ != null) {
            this.public_.booleanValue();
            size += gy.new_(3) + 1;
        }
        Integer num = this.native_;
        // When set, the integer is sized by gy.new__2 under field 4, the same number do__4 writes
        // it under.
        return num != null ? size + gy.new__2(4, num.intValue()) : size;
    }
}
