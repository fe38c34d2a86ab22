/*
 * Holds a message of four optional fields and converts it to and from tagged binary form. do__4
 * writes each non-null field under its field number, and new_ predicts the byte count of that same
 * output. do__3 reads tags back into the fields until a zero tag or until the superclass refuses
 * an unknown tag. equals and hashCode use the same four fields plus the inherited else_ value,
 * which counts as absent when it is null or when its new__2() is true.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ai extends ha<ai> {
    private static volatile ai[] boolean_;
    public Boolean native_ = null;
    public ao new_ = null;
    public Integer do__2 = null;
    public ao public_ = null;

    /**
     * Returns one shared zero-length array, created on first use; the volatile field and the
     * second null check inside the lock on he.new_ stop concurrent first callers from each
     * publishing their own instance.
     */
    public static ai[] do__5() {
        if (boolean_ == null) {
            synchronized (he.new_) {
                if (boolean_ == null) {
                    boolean_ = new ai[0];
                }
            }
        }
        return boolean_;
    }

    public ai() {
        this.else_ = null;
        this.continue_ = -1;
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        // Fields go out in field-number order 1 to 4, with the superclass writing last, so new_
        // must count exactly these fields for the length to match the output.
        if (this.do__2 != null) {
            output.do__12(1, this.do__2);
        }
        if (this.new_ != null) {
            output.do__15(2, this.new_);
        }
        if (this.public_ != null) {
            output.do__15(3, this.public_);
        }
        if (this.native_ != null) {
            output.do__17(4, this.native_);
        }
        super.do__4(output);
    }

    @Override
    protected final int new_() {
        int size = super.new_();
        if (this.do__2 != null) {
            size += gy.new__2(1, this.do__2);
        }
        if (this.new_ != null) {
            size += gy.new__3(2, this.new_);
        }
        if (this.public_ != null) {
            size += gy.new__3(3, this.public_);
        }
        // The boolean is the last field, so its branch can return the finished total at once.
        if (this.native_ != null) {
            this.native_.booleanValue();
            // Tag size plus one byte for the boolean value.
            return size + (gy.new_(4) + 1);
        }
        return size;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // A zero tag returns; any other tag is the field number times eight plus the wire
            // type, so 8 and 32 are fields 1 and 4 as varints, and 18 and 26 are fields 2 and 3 as
            // length-delimited values.
            int field = input.do__4();
            if (field == 0) {
                return this;
            }
            switch (field) {
                case 8:
                    this.do__2 = Integer.valueOf(input.native_());
                    break;
                case 18:
                    // An existing ao is reused rather than replaced, so a second field 2 in the
                    // input is read into the same object.
                    if (this.new_ == null) {
                        this.new_ = new ao();
                    }
                    input.do__7(this.new_);
                    break;
                case 26:
                    if (this.public_ == null) {
                        this.public_ = new ao();
                    }
                    input.do__7(this.public_);
                    break;
                case 32:
                    this.native_ = Boolean.valueOf(input.new__2());
                    break;
                default:
                    // Unmatched tags are handed to the superclass; when it returns false, parsing
                    // stops and the partly filled message is returned.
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
        if (!(o instanceof ai)) {
            return false;
        }
        ai other = (ai) o;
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
        if (this.public_ == null) {
            if (other.public_ != null) {
                return false;
            }
        } else if (!this.public_.equals(other.public_)) {
            return false;
        }
        if (this.native_ == null) {
            if (other.native_ != null) {
                return false;
            }
        } else if (!this.native_.equals(other.native_)) {
            return false;
        }
        // An else_ that is null or whose new__2() is true counts as empty, so a message with an
        // empty else_ equals one with none.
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
        // 527 is 17 times 31; each later field multiplies the running value by 31 and adds its own
        // hash, or 0 when it is null, and an empty else_ adds nothing.
        int hashCode = ((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode());
        if (this.new_ == null) {
            i = 0;
        } else {
            i = this.new_.hashCode();
        }
        i = (i + (hashCode * 31)) * 31;
        if (this.public_ == null) {
            hashCode = 0;
        } else {
            hashCode = this.public_.hashCode();
        }
        hashCode = ((hashCode + i) * 31) + (this.native_ == null ? 0 : this.native_.hashCode());
        i = hashCode * 31;
        if (this.else_ == null || this.else_.new__2()) {
            return i;
        }
        return this.else_.hashCode() + i;
    }
}
