/*
 * Holds a message whose only field is a repeated list of an entries under field 1. do__4 writes
 * each non-null entry as its own field 1 record before the superclass data, and new_ sums the
 * matching sizes. do__3 appends entries read from tag 10 to the current array. equals and hashCode
 * use the array and the inherited else_ value.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class am extends ha<am> {
    /**
     * Initialised from an.do__5() rather than null, though the null checks below still handle a
     * field later set to null.
     */
    public an[] do__2 = an.do__5();

    public am() {
        this.else_ = null;
        this.continue_ = -1;
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        if (this.do__2 != null && this.do__2.length > 0) {
            for (int i = 0; i < this.do__2.length; i++) {
                an element = this.do__2[i];
                if (element != null) {
                    output.do__15(1, element);
                }
            }
        }
        super.do__4(output);
    }

    @Override
    protected final int new_() {
        int size = super.new_();
        if (this.do__2 != null && this.do__2.length > 0) {
            for (int i = 0; i < this.do__2.length; i++) {
                an element = this.do__2[i];
                if (element != null) {
                    size += gy.new__3(1, element);
                }
            }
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
            // Tag 10 is field 1, length-delimited. For example, with one entry held and a run of
            // two, a three-slot array keeps the old entry at 0, reads slot 1 in the loop and
            // consumes the next tag, then reads slot 2 and leaves the following tag for the top of
            // the loop.
            if (field == 10) {
                // Repeated field: grow the array by the run of consecutive entries and read each one.
                int i = hj.do__2(input, 10);
                an[] newArray = new an[(this.do__2 == null ? 0 : this.do__2.length) + i];
                if (this.do__2 != null) {
                    System.arraycopy(this.do__2, 0, newArray, 0, this.do__2.length);
                }
                int index = this.do__2 == null ? 0 : this.do__2.length;
                while (index < newArray.length - 1) {
                    newArray[index] = new an();
                    input.do__7(newArray[index]);
                    input.do__4();
                    index++;
                }
                newArray[index] = new an();
                input.do__7(newArray[index]);
                this.do__2 = newArray;
            } else if (!super.do__2(input, field)) {
                return this;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof am)) {
            return false;
        }
        am other = (am) o;
        if (!he.do__8(this.do__2, other.do__2)) {
            return false;
        }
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
        // 527 is 17 times 31; the array hash from he.do__4 is folded in, then an empty else_
        // contributes 0 so that messages equal under equals hash alike.
        int hash = ((((getClass().getName().hashCode() + 527) * 31) + he.do__4(this.do__2)) * 31) + (this.else_ == null || this.else_.new__2() ? 0 : this.else_.hashCode());
        return hash;
    }
}
