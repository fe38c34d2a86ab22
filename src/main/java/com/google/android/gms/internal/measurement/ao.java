/*
 * Holds a message with two repeated long fields (field numbers 1 and 2) and two repeated message
 * fields (3 holding aj, 4 holding ap), and converts it to and from a protobuf-style tagged
 * encoding. do__3 reads tags until it meets a zero tag or one it does not handle, and appends
 * decoded values to whatever the arrays already hold. do__4 writes each element with its own field
 * number, and new_ sums sizes for the same fields. equals and hashCode cover the four arrays plus
 * the inherited else_, and treat an empty else_ as absent.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ao extends ha<ao> {
    public long[] do__2 = hj.new_;
    public long[] new_ = hj.new_;
    public aj[] public_ = aj.do__5();
    /**
     * Starts as the zero-length array that every ap.do__5 caller shares; parsing swaps in a new
     * array rather than filling this one.
     */
    public ap[] native_ = ap.do__5();

    public ao() {
        this.else_ = null;
        this.continue_ = -1;
    }

    /**
     * Tag values follow protobuf arithmetic, field number times eight plus wire type: 8 and 10 are
     * field 1 as a single varint and as packed length-delimited data, 16 and 18 are the same for
     * field 2, and 26 and 34 are nested entries for fields 3 and 4.
     */
    public final hg do__3(gx inputReader) throws IOException {
        while (true) {
            int readTag = inputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                // The count from hj.do__2 sizes the grown array, and the existing values stay at
                // the front, so a repeated field merges by appending; two stored values and a
                // count of 3 give five slots, with slots 2 to 4 read from input.
                int countRepeated = hj.do__2(inputReader, 8);
                long[] existing = this.do__2;
                int length = existing == null ? 0 : existing.length;
                long[] merged = new long[(countRepeated + length)];
                if (length != 0) {
                    System.arraycopy(this.do__2, 0, merged, 0, length);
                }
                // Each unpacked value carries its own tag, so a tag is read after every value but
                // the last; the tag after the last value is left for the outer loop to read.
                while (length < merged.length - 1) {
                    merged[length] = inputReader.boolean_();
                    inputReader.do__4();
                    length++;
                }
                merged[length] = inputReader.boolean_();
                this.do__2 = merged;
            } else if (readTag == 10) {
                // packed encoding: count the values first, then read them
                int pushLimit = inputReader.public_(inputReader.native_());
                // The saved position lets boolean__2 rewind after the counting pass, so the second
                // pass refills an array sized exactly; counting runs while throw_ stays positive.
                int position = inputReader.abstract_();
                int i = 0;
                while (inputReader.throw_() > 0) {
                    inputReader.boolean_();
                    i++;
                }
                inputReader.boolean__2(position);
                long[] existing = this.do__2;
                int length2 = existing == null ? 0 : existing.length;
                long[] merged = new long[(i + length2)];
                if (length2 != 0) {
                    System.arraycopy(this.do__2, 0, merged, 0, length2);
                }
                // Packed values have no tags between them, so every slot is filled with a plain
                // read.
                while (length2 < merged.length) {
                    merged[length2] = inputReader.boolean_();
                    length2++;
                }
                this.do__2 = merged;
                inputReader.native__2(pushLimit);
            } else if (readTag == 16) {
                int countRepeated2 = hj.do__2(inputReader, 16);
                long[] existing = this.new_;
                int length3 = existing == null ? 0 : existing.length;
                long[] merged = new long[(countRepeated2 + length3)];
                if (length3 != 0) {
                    System.arraycopy(this.new_, 0, merged, 0, length3);
                }
                while (length3 < merged.length - 1) {
                    merged[length3] = inputReader.boolean_();
                    inputReader.do__4();
                    length3++;
                }
                merged[length3] = inputReader.boolean_();
                this.new_ = merged;
            } else if (readTag == 18) {
                // packed encoding: count the values first, then read them
                int pushLimit2 = inputReader.public_(inputReader.native_());
                int position2 = inputReader.abstract_();
                int i2 = 0;
                while (inputReader.throw_() > 0) {
                    inputReader.boolean_();
                    i2++;
                }
                inputReader.boolean__2(position2);
                long[] existing = this.new_;
                int length4 = existing == null ? 0 : existing.length;
                long[] merged = new long[(i2 + length4)];
                if (length4 != 0) {
                    System.arraycopy(this.new_, 0, merged, 0, length4);
                }
                while (length4 < merged.length) {
                    merged[length4] = inputReader.boolean_();
                    length4++;
                }
                this.new_ = merged;
                inputReader.native__2(pushLimit2);
            } else if (readTag == 26) {
                // Each entry is a fresh aj filled by do__7; as with the long fields, the last
                // entry is handled outside the loop so the tag after it is left unread.
                int countRepeated3 = hj.do__2(inputReader, 26);
                aj[] existing = this.public_;
                int length5 = existing == null ? 0 : existing.length;
                aj[] merged = new aj[(countRepeated3 + length5)];
                if (length5 != 0) {
                    System.arraycopy(this.public_, 0, merged, 0, length5);
                }
                while (length5 < merged.length - 1) {
                    merged[length5] = new aj();
                    inputReader.do__7(merged[length5]);
                    inputReader.do__4();
                    length5++;
                }
                aj item = new aj();
                merged[length5] = item;
                inputReader.do__7(item);
                this.public_ = merged;
            } else if (readTag == 34) {
                int countRepeated4 = hj.do__2(inputReader, 34);
                ap[] existing = this.native_;
                int length6 = existing == null ? 0 : existing.length;
                ap[] merged = new ap[(countRepeated4 + length6)];
                if (length6 != 0) {
                    System.arraycopy(this.native_, 0, merged, 0, length6);
                }
                while (length6 < merged.length - 1) {
                    merged[length6] = new ap();
                    inputReader.do__7(merged[length6]);
                    inputReader.do__4();
                    length6++;
                }
                ap entry = new ap();
                merged[length6] = entry;
                inputReader.do__7(entry);
                this.native_ = merged;
            } else if (!super.do__2(inputReader, readTag)) {
                return this;
            }
        }
    }

    /**
     * Longs are written one tag per value even if they were read packed; null or empty arrays
     * write nothing, and null entries are skipped.
     */
    public final void do__4(gy codedOutputWriter) throws cq.COM4, gz {
        long[] firstLongs = this.do__2;
        // i serves only the field 4 loop, because the earlier loops use their own counters, so it
        // is still 0 when that loop starts.
        int i = 0;
        if (firstLongs != null && firstLongs.length > 0) {
            int i2 = 0;
            while (true) {
                long[] current = this.do__2;
                if (i2 >= current.length) {
                    break;
                }
                codedOutputWriter.do__13(1, current[i2]);
                i2++;
            }
        }
        long[] secondLongs = this.new_;
        if (secondLongs != null && secondLongs.length > 0) {
            int i3 = 0;
            while (true) {
                long[] current = this.new_;
                if (i3 >= current.length) {
                    break;
                }
                codedOutputWriter.do__13(2, current[i3]);
                i3++;
            }
        }
        aj[] items = this.public_;
        if (items != null && items.length > 0) {
            int i4 = 0;
            while (true) {
                aj[] current = this.public_;
                if (i4 >= current.length) {
                    break;
                }
                aj item = current[i4];
                if (item != null) {
                    codedOutputWriter.do__15(3, item);
                }
                i4++;
            }
        }
        ap[] entries = this.native_;
        if (entries != null && entries.length > 0) {
            while (true) {
                ap[] current = this.native_;
                if (i >= current.length) {
                    break;
                }
                ap entry = current[i];
                if (entry != null) {
                    codedOutputWriter.do__15(4, entry);
                }
                i++;
            }
        }
        super.do__4(codedOutputWriter);
    }

    /**
     * An else_ that is null, or whose new__2 returns true, counts as absent: if this side has
     * content, equals on it decides; otherwise the other side must also be absent.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ao)) {
            return false;
        }
        ao other = (ao) obj;
        if (!he.do__7(this.do__2, other.do__2)) {
            return false;
        }
        if (!he.do__7(this.new_, other.new_)) {
            return false;
        }
        if (!he.do__8(this.public_, other.public_)) {
            return false;
        }
        if (!he.do__8(this.native_, other.native_)) {
            return false;
        }
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        if (other.else_ == null || other.else_.new__2()) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // (name hash + 527) is multiplied by 31, then the hashes of fields 1, 2, 3 and 4 are added
        // in order with a multiply by 31 after each; else_ adds its own hash only under the same
        // condition equals uses.
        int hashLongs = (((((he.do__3(this.new_) + ((he.do__3(this.do__2) + ((getClass().getName().hashCode() + 527) * 31)) * 31)) * 31) + he.do__4(this.public_)) * 31) + he.do__4(this.native_)) * 31;
        return hashLongs + ((this.else_ == null || this.else_.new__2()) ? 0 : this.else_.hashCode());
    }

    /**
     * Field 1 holding two values that gy.do__3 sizes at 1 and 3 bytes adds 1 + 3 + 2 = 6 bytes,
     * two of them tag bytes; i is kept for the field 4 loop, as in do__4.
     */
    protected final int new_() {
        int computeSerializedSize = super.new_();
        long[] firstLongs = this.do__2;
        int i = 0;
        if (firstLongs != null && firstLongs.length > 0) {
            int i2 = 0;
            int i3 = 0;
            long[] current;
            while (true) {
                current = this.do__2;
                if (i2 >= current.length) {
                    break;
                }
                i3 += gy.do__3(current[i2]);
                i2++;
            }
            // Tags 8 and 16 are below 128, so each takes one varint byte, hence one byte per
            // value.
            computeSerializedSize = computeSerializedSize + i3 + (current.length * 1);
        }
        long[] secondLongs = this.new_;
        if (secondLongs != null && secondLongs.length > 0) {
            int i4 = 0;
            int i5 = 0;
            long[] current;
            while (true) {
                current = this.new_;
                if (i4 >= current.length) {
                    break;
                }
                i5 += gy.do__3(current[i4]);
                i4++;
            }
            computeSerializedSize = computeSerializedSize + i5 + (current.length * 1);
        }
        aj[] items = this.public_;
        if (items != null && items.length > 0) {
            int i6 = 0;
            while (true) {
                aj[] current = this.public_;
                if (i6 >= current.length) {
                    break;
                }
                aj item = current[i6];
                if (item != null) {
                    computeSerializedSize += gy.new__3(3, item);
                }
                i6++;
            }
        }
        ap[] entries = this.native_;
        if (entries != null && entries.length > 0) {
            while (true) {
                ap[] current = this.native_;
                if (i >= current.length) {
                    break;
                }
                ap entry = current[i];
                if (entry != null) {
                    computeSerializedSize += gy.new__3(4, entry);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }
}
