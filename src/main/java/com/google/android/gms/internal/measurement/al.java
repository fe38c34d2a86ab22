/*
 * Holds a message of five optional values: two Strings (fields 1 and 2), a Long (field 3), a Float
 * (field 4) and a Double (field 5). do__4 writes them in that order before the superclass data,
 * and new_ sizes the same output, using fixed widths of four and eight bytes for the floating
 * values. do__3 decodes tags back into the fields, and equals and hashCode cover all five values
 * plus the inherited else_ value. The Float is private, so within this class only do__3 sets it.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class al extends ha<al> {
    private static volatile al[] boolean_;
    public String do__2 = null;
    public Long public_ = null;
    private Float for_ = null;
    public Double native_ = null;
    public String new_ = null;

    /**
     * Shared zero-length array, which ak uses as the starting value of its repeated field; it is
     * built once under the lock on he.new_.
     */
    public static al[] do__5() {
        if (boolean_ == null) {
            synchronized (he.new_) {
                if (boolean_ == null) {
                    boolean_ = new al[0];
                }
            }
        }
        return boolean_;
    }

    public al() {
        this.else_ = null;
        this.continue_ = -1;
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        // Field 1 is held in do__2 and field 2 in new_; output follows field number, not
        // declaration order.
        if (this.do__2 != null) {
            output.do__16(1, this.do__2);
        }
        if (this.new_ != null) {
            output.do__16(2, this.new_);
        }
        if (this.public_ != null) {
            output.new__7(3, this.public_);
        }
        if (this.for_ != null) {
            output.do__11(4, this.for_);
        }
        if (this.native_ != null) {
            output.do__10(5, this.native_);
        }
        super.do__4(output);
    }

    @Override
    protected final int new_() {
        int size = super.new_();
        if (this.do__2 != null) {
            size += gy.new__4(1, this.do__2);
        }
        if (this.new_ != null) {
            size += gy.new__4(2, this.new_);
        }
        if (this.public_ != null) {
            size += gy.public_(3, this.public_.longValue());
        }
        if (this.for_ != null) {
            this.for_.floatValue();
            // Tag size plus four bytes for the float value.
            size += gy.new_(4) + 4;
        }
        // Field 5 is the last field, so both paths return from here.
        if (this.native_ == null) {
            return size;
        }
        this.native_.doubleValue();
        // Tag size plus eight bytes for the double value.
        return size + (gy.new_(5) + 8);
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int field = input.do__4();
            if (field == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2, length-delimited, and 24 is field 3 as a varint.
            switch (field) {
                case 10:
                    this.do__2 = input.public__2();
                    break;
                case 18:
                    this.new_ = input.public__2();
                    break;
                case 24:
                    this.public_ = Long.valueOf(input.boolean_());
                    break;
                // 37 is field 4 with the fixed 32-bit wire type (4 times 8 plus 5); the raw int
                // bits are reinterpreted as a float, not converted numerically.
                case 37:
                    this.for_ = Float.valueOf(Float.intBitsToFloat(input.for__2()));
                    break;
                // 41 is field 5 with the fixed 64-bit wire type (5 times 8 plus 1); the raw long
                // bits become the double.
                case 41:
                    this.native_ = Double.valueOf(Double.longBitsToDouble(input.interface_()));
                    break;
                default:
                    // Other tags go to the superclass, and a false result ends parsing.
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
        if (!(o instanceof al)) {
            return false;
        }
        al other = (al) o;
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
        // Float.equals and Double.equals compare bit patterns, so NaN equals NaN and 0.0 differs
        // from -0.0 here.
        if (this.for_ == null) {
            if (other.for_ != null) {
                return false;
            }
        } else if (!this.for_.equals(other.for_)) {
            return false;
        }
        if (this.native_ == null) {
            if (other.native_ != null) {
                return false;
            }
        } else if (!this.native_.equals(other.native_)) {
            return false;
        }
        // An empty else_ (null or new__2() true) matches an empty one on the other side.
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
        // Seed 527 is 17 times 31; each field, or 0 when it is null, is added and then multiplied
        // by 31, and an empty else_ adds nothing.
        int hashCode = ((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode());
        hashCode *= 31;
        if (this.new_ == null) {
            i = 0;
        } else {
            i = this.new_.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.public_ == null) {
            i = 0;
        } else {
            i = this.public_.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.for_ == null) {
            i = 0;
        } else {
            i = this.for_.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.native_ == null) {
            i = 0;
        } else {
            i = this.native_.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.else_ == null || this.else_.new__2()) {
            return hashCode;
        }
        return this.else_.hashCode() + hashCode;
    }
}
