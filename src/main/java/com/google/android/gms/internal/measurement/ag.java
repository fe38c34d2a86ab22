/*
 * Holds a message made of a long, a string, an integer, three repeated lists of nested messages
 * (ah, af and z entries), a second string and a flag, carried under field numbers 1 to 8. do__3
 * parses it from a gx reader, appending each run of repeated entries to the existing array and
 * letting each new entry read its own content through input.do__7. do__4 writes the non-null
 * fields and entries in field-number order before the base-class part, and new_ adds up the bytes
 * of that same output. equals and hashCode cover every field, passing the arrays to he.do__8 and
 * he.do__4.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ag extends ha<ag> {
    /**
     * Field 1, read from tag 8 through input.boolean_() and written with new__7.
     */
    public Long do__2 = null;
    public String new_ = null;
    /**
     * Fields 3, 7 and 8 are private but are read, written, sized and compared just like the public
     * fields.
     */
    private Integer for_ = null;
    /**
     * The ah and af lists start as the shared zero-length arrays from their do__5, so a fresh
     * instance writes no entries for them.
     */
    public ah[] public_ = ah.do__5();
    public af[] native_ = af.do__5();
    public z[] boolean_ = z.do__5();
    private String interface_ = null;
    private Boolean throw_ = null;

    public ag() {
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
            if (tag == 8) {
                this.do__2 = Long.valueOf(input.boolean_());
            } else if (tag == 18) {
                this.new_ = input.public__2();
            } else if (tag == 24) {
                this.for_ = Integer.valueOf(input.native_());
            } else if (tag == 34) {
                // Appends count new ah entries after the existing ones. Each entry is created,
                // filled by input.do__7, and followed by input.do__4 to read the tag between
                // entries; the final entry skips that read so the outer loop sees the tag after
                // the run. For example, 1 existing entry and a count of 2 give 3 slots: slot 1 is
                // read inside the loop and slot 2 after it.
                int count = hj.do__2(input, 34);
                ah[] current = this.public_;
                int length = current == null ? 0 : current.length;
                ah[] merged = new ah[(count + length)];
                if (length != 0) {
                    System.arraycopy(current, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = new ah();
                    input.do__7(merged[length]);
                    input.do__4();
                    length++;
                }
                merged[length] = new ah();
                input.do__7(merged[length]);
                this.public_ = merged;
            } else if (tag == 42) {
                // Same append pattern for af entries under tag 42; a null array counts as length
                // 0.
                int count2 = hj.do__2(input, 42);
                af[] current2 = this.native_;
                int length2 = current2 == null ? 0 : current2.length;
                af[] merged2 = new af[(count2 + length2)];
                if (length2 != 0) {
                    System.arraycopy(current2, 0, merged2, 0, length2);
                }
                while (length2 < merged2.length - 1) {
                    merged2[length2] = new af();
                    input.do__7(merged2[length2]);
                    input.do__4();
                    length2++;
                }
                merged2[length2] = new af();
                input.do__7(merged2[length2]);
                this.native_ = merged2;
            } else if (tag == 50) {
                // Same append pattern for z entries under tag 50.
                int count3 = hj.do__2(input, 50);
                z[] current3 = this.boolean_;
                int length3 = current3 == null ? 0 : current3.length;
                z[] merged3 = new z[(count3 + length3)];
                if (length3 != 0) {
                    System.arraycopy(current3, 0, merged3, 0, length3);
                }
                while (length3 < merged3.length - 1) {
                    merged3[length3] = new z();
                    input.do__7(merged3[length3]);
                    input.do__4();
                    length3++;
                }
                merged3[length3] = new z();
                input.do__7(merged3[length3]);
                this.boolean_ = merged3;
            } else if (tag == 58) {
                this.interface_ = input.public__2();
            } else if (tag == 64) {
                this.throw_ = Boolean.valueOf(input.new__2());
            } else if (!super.do__2(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        Long l = this.do__2;
        if (l != null) {
            output.new__7(1, l.longValue());
        }
        String str = this.new_;
        if (str != null) {
            output.do__16(2, str);
        }
        Integer num = this.for_;
        if (num != null) {
            output.do__12(3, num.intValue());
        }
        ah[] array = this.public_;
        // i is declared here but first used by the z loop below; the ah and af loops use their own
        // counters, so i is still 0 when the z loop starts. Advancing i in an earlier loop would
        // make the z loop skip entries.
        int i = 0;
        if (array != null && array.length > 0) {
            int i2 = 0;
            while (true) {
                ah[] current = this.public_;
                if (i2 >= current.length) {
                    break;
                }
                ah entry = current[i2];
                if (entry != null) {
                    // Null slots are skipped, so they neither reach the output nor count in new_.
                    output.do__15(4, entry);
                }
                i2++;
            }
        }
        af[] array2 = this.native_;
        if (array2 != null && array2.length > 0) {
            int i3 = 0;
            while (true) {
                af[] current2 = this.native_;
                if (i3 >= current2.length) {
                    break;
                }
                af entry2 = current2[i3];
                if (entry2 != null) {
                    output.do__15(5, entry2);
                }
                i3++;
            }
        }
        z[] array3 = this.boolean_;
        if (array3 != null && array3.length > 0) {
            while (true) {
                z[] current3 = this.boolean_;
                if (i >= current3.length) {
                    break;
                }
                z entry3 = current3[i];
                if (entry3 != null) {
                    output.do__15(6, entry3);
                }
                i++;
            }
        }
        String str2 = this.interface_;
        if (str2 != null) {
            output.do__16(7, str2);
        }
        Boolean bool = this.throw_;
        if (bool != null) {
            output.do__17(8, bool.booleanValue());
        }
        // Base-class output goes after all eight fields.
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ag)) {
            return false;
        }
        ag other = (ag) obj;
        Long l = this.do__2;
        if (l == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!l.equals(other.do__2)) {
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
        Integer num = this.for_;
        if (num == null) {
            if (other.for_ != null) {
                return false;
            }
        } else if (!num.equals(other.for_)) {
            return false;
        }
        // The three arrays are compared through he.do__8 in field order, after the scalar fields.
        if (!he.do__8(this.public_, other.public_)) {
            return false;
        }
        if (!he.do__8(this.native_, other.native_)) {
            return false;
        }
        if (!he.do__8(this.boolean_, other.boolean_)) {
            return false;
        }
        String str2 = this.interface_;
        if (str2 == null) {
            if (other.interface_ != null) {
                return false;
            }
        } else if (!str2.equals(other.interface_)) {
            return false;
        }
        Boolean bool = this.throw_;
        if (bool == null) {
            if (other.throw_ != null) {
                return false;
            }
        } else if (!bool.equals(other.throw_)) {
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
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31;
        String str = this.new_;
        int i2 = 0;
        // Folds in each field with a factor of 31 in field-number order, arrays through he.do__4;
        // null fields add 0.
        int hashCode2 = (((((((((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.for_ == null ? 0 : this.for_.hashCode())) * 31) + he.do__4(this.public_)) * 31) + he.do__4(this.native_)) * 31) + he.do__4(this.boolean_)) * 31) + (this.interface_ == null ? 0 : this.interface_.hashCode())) * 31;
        Boolean bool = this.throw_;
        int hashCode3 = (hashCode2 + (bool == null ? 0 : bool.hashCode())) * 31;
        if (this.else_ != null && !this.else_.new__2()) {
            i2 = this.else_.hashCode();
        }
        return hashCode3 + i2;
    }

    // Serialized size of the set fields
    @Override
    protected final int new_() {
        int size = super.new_();
        Long l = this.do__2;
        if (l != null) {
            // The long is sized with gy.public_ and the integer with gy.new__2, mirroring the
            // new__7 and do__12 calls in do__4.
            size += gy.public_(1, l.longValue());
        }
        String str = this.new_;
        if (str != null) {
            size += gy.new__4(2, str);
        }
        Integer num = this.for_;
        if (num != null) {
            size += gy.new__2(3, num.intValue());
        }
        ah[] array = this.public_;
        if (array != null && array.length > 0) {
            int i2 = 0;
            while (true) {
                ah[] current = this.public_;
                if (i2 >= current.length) {
                    break;
                }
                ah entry = current[i2];
                if (entry != null) {
                    // Each non-null nested entry adds gy.new__3 under its field number; null slots
                    // add nothing, as in do__4.
                    size += gy.new__3(4, entry);
                }
                i2++;
            }
        }
        af[] array2 = this.native_;
        if (array2 != null && array2.length > 0) {
            int i3 = 0;
            while (true) {
                af[] current2 = this.native_;
                if (i3 >= current2.length) {
                    break;
                }
                af entry2 = current2[i3];
                if (entry2 != null) {
                    size += gy.new__3(5, entry2);
                }
                i3++;
            }
        }
        z[] array3 = this.boolean_;
        if (array3 != null && array3.length > 0) {
            int i4 = 0;
            while (true) {
                z[] current3 = this.boolean_;
                if (i4 >= current3.length) {
                    break;
                }
                z entry3 = current3[i4];
                if (entry3 != null) {
                    size += gy.new__3(6, entry3);
                }
                i4++;
            }
        }
        String str2 = this.interface_;
        if (str2 != null) {
            size += gy.new__4(7, str2);
        }
        if (this.throw_ != null) {
            this.throw_.booleanValue();
            // The flag costs its field-8 tag size plus one byte for the value.
            size += gy.new_(8) + 1;
        }
        return size;
    }
}
