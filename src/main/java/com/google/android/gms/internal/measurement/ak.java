/*
 * Holds a message with a repeated list of al entries under field 1 and four optional scalars: a
 * String (field 2), two Longs (fields 3 and 4) and an Integer (field 5). do__4 writes the fields
 * in number order and skips null array slots, and new_ adds up the same pieces. do__3 appends
 * parsed al entries to the existing array and sets the scalar fields from their tags. equals and
 * hashCode cover the array, the four scalars and the inherited else_ value.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ak extends ha<ak> {
    private static volatile ak[] for_;
    /**
     * Starts as al's shared empty array rather than null, so a new message writes and counts no
     * entries.
     */
    public al[] do__2 = al.do__5();
    public Integer boolean_ = null;
    public String new_ = null;
    public Long public_ = null;
    public Long native_ = null;

    /**
     * Lazily creates the shared empty array, checking twice under the lock on he.new_ and storing
     * it in a volatile field.
     */
    public static ak[] do__5() {
        if (for_ == null) {
            synchronized (he.new_) {
                if (for_ == null) {
                    for_ = new ak[0];
                }
            }
        }
        return for_;
    }

    public ak() {
        this.else_ = null;
        this.continue_ = -1;
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        // Each non-null element is written as its own field 1 entry, one al per tag; null slots
        // are dropped here and are never counted by new_.
        if (this.do__2 != null && this.do__2.length > 0) {
            for (int i = 0; i < this.do__2.length; i++) {
                al element = this.do__2[i];
                if (element != null) {
                    output.do__15(1, element);
                }
            }
        }
        if (this.new_ != null) {
            output.do__16(2, this.new_);
        }
        if (this.public_ != null) {
            output.new__7(3, this.public_);
        }
        if (this.native_ != null) {
            output.new__7(4, this.native_);
        }
        // Field 5 is held in boolean_ and goes out after the two Longs, keeping field-number
        // order.
        if (this.boolean_ != null) {
            output.do__12(5, this.boolean_);
        }
        super.do__4(output);
    }

    @Override
    protected final int new_() {
        int size = super.new_();
        if (this.do__2 != null && this.do__2.length > 0) {
            for (int i = 0; i < this.do__2.length; i++) {
                al element = this.do__2[i];
                if (element != null) {
                    size += gy.new__3(1, element);
                }
            }
        }
        if (this.new_ != null) {
            size += gy.new__4(2, this.new_);
        }
        if (this.public_ != null) {
            size += gy.public_(3, this.public_.longValue());
        }
        if (this.native_ != null) {
            size += gy.public_(4, this.native_.longValue());
        }
        if (this.boolean_ != null) {
            return size + gy.new__2(5, this.boolean_.intValue());
        }
        return size;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int field = input.do__4();
            if (field == 0) {
                return this;
            }
            switch (field) {
                // Tag 10 is field 1, length-delimited (1 times 8 plus 2). For example, with two
                // entries already held and a run of three, newArray has five slots: slots 0 and 1
                // are copied, the loop reads slots 2 and 3 and consumes the next tag after each,
                // and slot 4 is read outside the loop so that the tag after it is left for the
                // outer loop.
                case 10:
                    // Repeated field: grow the array by the run of consecutive entries and read each one.
                    int i = hj.do__2(input, 10);
                    al[] newArray = new al[(this.do__2 == null ? 0 : this.do__2.length) + i];
                    if (this.do__2 != null) {
                        System.arraycopy(this.do__2, 0, newArray, 0, this.do__2.length);
                    }
                    int index = this.do__2 == null ? 0 : this.do__2.length;
                    while (index < newArray.length - 1) {
                        newArray[index] = new al();
                        input.do__7(newArray[index]);
                        input.do__4();
                        index++;
                    }
                    newArray[index] = new al();
                    input.do__7(newArray[index]);
                    this.do__2 = newArray;
                    break;
                // Tag 18 is field 2, length-delimited; 24, 32 and 40 are fields 3, 4 and 5, read
                // as varints.
                case 18:
                    this.new_ = input.public__2();
                    break;
                case 24:
                    this.public_ = Long.valueOf(input.boolean_());
                    break;
                case 32:
                    this.native_ = Long.valueOf(input.boolean_());
                    break;
                case 40:
                    this.boolean_ = Integer.valueOf(input.native_());
                    break;
                default:
                    // Unmatched tags go to the superclass; a false return ends parsing with what
                    // has been read so far.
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
        if (!(o instanceof ak)) {
            return false;
        }
        ak other = (ak) o;
        // Array comparison is delegated to he.do__8 before any scalar is checked.
        if (!he.do__8(this.do__2, other.do__2)) {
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
        if (this.boolean_ == null) {
            if (other.boolean_ != null) {
                return false;
            }
        } else if (!this.boolean_.equals(other.boolean_)) {
            return false;
        }
        // A null else_ and one whose new__2() is true are equivalent on either side.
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
        int i2;
        // The array's hash comes from he.do__4; each following field is folded in as the running
        // value times 31 plus its hash, or 0 when it is null.
        int hash = (((getClass().getName().hashCode() + 527) * 31) + he.do__4(this.do__2)) * 31;
        if (this.new_ == null) {
            i = 0;
        } else {
            i = this.new_.hashCode();
        }
        i2 = ((hash + i) * 31) + (this.public_ == null ? 0 : this.public_.hashCode());
        hash = i2 * 31;
        if (this.native_ == null) {
            i = 0;
        } else {
            i = this.native_.hashCode();
        }
        hash = ((hash + i) * 31) + (this.boolean_ == null ? 0 : this.boolean_.hashCode());
        i2 = hash * 31;
        if (this.else_ == null || this.else_.new__2()) {
            return i2;
        }
        return this.else_.hashCode() + i2;
    }
}
