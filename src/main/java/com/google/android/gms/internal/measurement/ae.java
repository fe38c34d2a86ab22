/*
 * Holds one message made of an integer field (stored only in the range 0 to 6), a string, a flag
 * and a repeated string list, and moves it to and from a tagged stream. do__3 fills the fields
 * from a gx reader, do__4 writes each non-null field under field numbers 1 to 4 before the
 * base-class part, and new_ counts the bytes of that same output, so all three must list the same
 * fields. equals and hashCode cover the four fields plus else_, which counts as absent when it is
 * null or its new__2() is true.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ae extends ha<ae> {
    /**
     * Field 1, read from tag 8; do__3 stores a value here only if it lies between 0 and 6.
     */
    public Integer do__2 = null;
    public String new_ = null;
    public Boolean public_ = null;
    public String[] native_ = hj.public_;

    public ae() {
        this.else_ = null;
        this.continue_ = -1;
    }

    // Reads fields by tag until tag 0 or a field the base class does not accept
    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 18) {
                    if (tag == 24) {
                        this.public_ = Boolean.valueOf(input.new__2());
                    } else if (tag == 34) {
                        // Appends the run of repeated strings after whatever native_ already
                        // holds; a null native_ counts as length 0. With 2 existing entries and a
                        // count of 3, merged has 5 slots. The loop fills slots 2 and 3, reading
                        // the next tag after each, and slot 4 is filled last without reading a
                        // tag, so the outer loop reads the tag that follows the run.
                        int count = hj.do__2(input, 34);
                        String[] current = this.native_;
                        int length = current == null ? 0 : current.length;
                        String[] merged = new String[(count + length)];
                        if (length != 0) {
                            System.arraycopy(current, 0, merged, 0, length);
                        }
                        while (length < merged.length - 1) {
                            merged[length] = input.public__2();
                            input.do__4();
                            length++;
                        }
                        merged[length] = input.public__2();
                        this.native_ = merged;
                    } else if (!super.do__2(input, tag)) {
                        return this;
                    }
                } else {
                    this.new_ = input.public__2();
                }
            } else {
                // Saves the read position before the value so the catch block can rewind to it.
                int position = input.abstract_();
                try {
                    int value = input.native_();
                    // For example, a value of 7 builds "7 is not a valid enum MatchType", which
                    // the catch just below handles, so do__2 is not set from that value.
                    if (value < 0 || value > 6) {
                        StringBuilder sb = new StringBuilder(41);
                        sb.append(value);
                        sb.append(" is not a valid enum MatchType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                    this.do__2 = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // Out-of-range value: go back and hand the field to the base class
                    input.boolean__2(position);
                    // The return value is ignored here, so reading carries on with the next tag
                    // instead of stopping as the final else branch does.
                    do__2(input, tag);
                }
            }
        }
    }

    /**
     * Writes set fields in field-number order, skipping nulls, so the output matches what new_
     * counts.
     */
    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        Integer num = this.do__2;
        if (num != null) {
            output.do__12(1, num.intValue());
        }
        String str = this.new_;
        if (str != null) {
            output.do__16(2, str);
        }
        Boolean bool = this.public_;
        if (bool != null) {
            output.do__17(3, bool.booleanValue());
        }
        String[] array = this.native_;
        if (array != null && array.length > 0) {
            int i = 0;
            while (true) {
                // Null entries in the array are skipped and add nothing to the output.
                String[] current = this.native_;
                if (i >= current.length) {
                    break;
                }
                String str2 = current[i];
                if (str2 != null) {
                    output.do__16(4, str2);
                }
                i++;
            }
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ae)) {
            return false;
        }
        ae other = (ae) obj;
        Integer num = this.do__2;
        if (num == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!num.equals(other.do__2)) {
            return false;
        }
        String str = this.new_;
        if (str == null) {
            if (other.new_ != null) {
                return false;
            }
        } else if (!str.equals(other.new_)) {
            return false;
        }
        Boolean bool = this.public_;
        if (bool == null) {
            if (other.public_ != null) {
                return false;
            }
        } else if (!bool.equals(other.public_)) {
            return false;
        }
        if (!he.do__8(this.native_, other.native_)) {
            return false;
        }
        // If this side's else_ has content it is compared with equals; otherwise the other side's
        // else_ must also be null or report new__2() as true.
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        return other.else_ == null || other.else_.new__2();
    }

    @Override
    public final int hashCode() {
        // Seeds with the class-name hash plus 527 and multiplies by 31 before each field; null
        // fields add 0 and the Integer adds its intValue.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.intValue())) * 31;
        String str = this.new_;
        int i2 = 0;
        int hashCode2 = (((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.public_ == null ? 0 : this.public_.hashCode())) * 31) + he.do__4(this.native_)) * 31;
        if (this.else_ != null && !this.else_.new__2()) {
            i2 = this.else_.hashCode();
        }
        return hashCode2 + i2;
    }

    // Serialized size of the set fields
    @Override
    protected final int new_() {
        int size = super.new_();
        Integer num = this.do__2;
        if (num != null) {
            size += gy.new__2(1, num.intValue());
        }
        String str = this.new_;
        if (str != null) {
            size += gy.new__4(2, str);
        }
        if (this.public_ != null) {
            this.public_.booleanValue();
            // A set flag costs the field-3 tag size from gy.new_ plus one byte for the value.
            size += gy.new_(3) + 1;
        }
        String[] array = this.native_;
        if (array == null || array.length <= 0) {
            return size;
        }
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            String[] current = this.native_;
            if (i >= current.length) {
                // Each non-null string adds gy.do__5 of its text plus one byte for its tag (i3 *
                // 1); with three entries of which one is null, i3 is 2 and adds 2 bytes.
                return size + i2 + (i3 * 1);
            }
            String str2 = current[i];
            if (str2 != null) {
                i3++;
                i2 += gy.do__5(str2);
            }
            i++;
        }
    }
}
