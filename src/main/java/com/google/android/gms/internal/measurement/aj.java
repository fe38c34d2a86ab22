/*
 * Holds a two-field message, an Integer under field 1 and a Long under field 2, and moves it to
 * and from tagged binary form. do__4 writes the set fields and then the superclass data, new_
 * counts the same bytes, and do__3 fills the fields from input tags. equals and hashCode compare
 * both fields plus the inherited else_ value.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class aj extends ha<aj> {
    private static volatile aj[] public_;
    public Integer do__2 = null;
    public Long new_ = null;

    /**
     * Shared empty array made once under the lock on he.new_; the volatile read lets later calls
     * skip the lock.
     */
    public static aj[] do__5() {
        if (public_ == null) {
            synchronized (he.new_) {
                if (public_ == null) {
                    public_ = new aj[0];
                }
            }
        }
        return public_;
    }

    public aj() {
        this.else_ = null;
        this.continue_ = -1;
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        if (this.do__2 != null) {
            output.do__12(1, this.do__2);
        }
        if (this.new_ != null) {
            output.new__7(2, this.new_);
        }
        super.do__4(output);
    }

    @Override
    protected final int new_() {
        int size = super.new_();
        if (this.do__2 != null) {
            size += gy.new__2(1, this.do__2);
        }
        // Field 2 is the last field, so its branch returns the total directly.
        if (this.new_ != null) {
            return size + gy.public_(2, this.new_.longValue());
        }
        return size;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // Tag 8 is field 1 as a varint (1 times 8 plus 0) and 16 is field 2 (2 times 8 plus
            // 0); a tag of 0 returns the message.
            int field = input.do__4();
            if (field == 0) {
                return this;
            }
            switch (field) {
                case 8:
                    this.do__2 = Integer.valueOf(input.native_());
                    break;
                case 16:
                    this.new_ = Long.valueOf(input.boolean_());
                    break;
                default:
                    // Tags that match neither case go to the superclass, and a false result stops
                    // reading.
                    if (super.do__2(input, field)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof aj)) {
            return false;
        }
        aj other = (aj) o;
        if (this.do__2 == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(other.do__2)) {
            return false;
        }
        if (this.new_ == null) {
            if (other.new_ != null) {
                return false;
            }
        } else if (!this.new_.equals(other.new_)) {
            return false;
        }
        // A null else_ and one whose new__2() is true are treated alike on both sides.
        if (this.else_ == null || this.else_.new__2()) {
            if (other.else_ == null || other.else_.new__2()) {
                return true;
            }
            return false;
        }
        return this.else_.equals(other.else_);
    }

    @Override
    public final int hashCode() {
        int i;
        // Seed 527 is 17 times 31; null fields add 0 before each multiply by 31.
        int hashCode = ((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode());
        hashCode *= 31;
        if (this.new_ == null) {
            i = 0;
        } else {
            i = this.new_.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.else_ == null || this.else_.new__2()) {
            return hashCode;
        }
        return this.else_.hashCode() + hashCode;
    }
}
