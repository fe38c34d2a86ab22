/*
 * Holds a message of two optional strings under field numbers 1 and 2; ag keeps a repeated list of
 * these. do__3 reads tags 10 and 18 into the two fields, do__4 writes whichever is non-null before
 * the base-class part, and new_ counts the bytes of that same output. do__5 returns one shared
 * zero-length array, which serves as the starting value of that list.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ah extends ha<ah> {
    /**
     * Created once by do__5; volatile so a reader outside the lock sees the fully built array.
     */
    private static volatile ah[] public_;
    public String do__2 = null;
    public String new_ = null;

    public ah() {
        this.else_ = null;
        this.continue_ = -1;
    }

    // Lazily creates the shared empty array
    public static ah[] do__5() {
        if (public_ == null) {
            synchronized (he.new_) {
                if (public_ == null) {
                    public_ = new ah[0];
                }
            }
        }
        return public_;
    }

    // Reads fields by tag until tag 0 or a field the base class does not accept
    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 and tag 18 is field 2, the numbers do__4 writes them under.
            if (tag == 10) {
                this.do__2 = input.public__2();
            } else if (tag == 18) {
                this.new_ = input.public__2();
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
        String str2 = this.new_;
        if (str2 != null) {
            output.do__16(2, str2);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ah)) {
            return false;
        }
        ah other = (ah) obj;
        String str = this.do__2;
        if (str == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!str.equals(other.do__2)) {
            return false;
        }
        String str2 = this.new_;
        if (str2 == null) {
            if (other.new_ != null) {
                return false;
            }
        } else if (!str2.equals(other.new_)) {
            return false;
        }
        // If this side's else_ has content it must equal the other side's; otherwise the other
        // side's else_ must be null or report new__2() as true.
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        return other.else_ == null || other.else_.new__2();
    }

    @Override
    public final int hashCode() {
        // Starts from the class-name hash plus 527, then folds in each string with a factor of 31;
        // a null string adds 0.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31;
        String str = this.new_;
        int i2 = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        if (this.else_ != null && !this.else_.new__2()) {
            i2 = this.else_.hashCode();
        }
        return hashCode2 + i2;
    }

    // Serialized size of the set fields
    @Override
    protected final int new_() {
        int size = super.new_();
        String str = this.do__2;
        if (str != null) {
            size += gy.new__4(1, str);
        }
        String str2 = this.new_;
        // Field 2 is counted only when set, mirroring the null check in do__4.
        return str2 != null ? size + gy.new__4(2, str2) : size;
    }
}
