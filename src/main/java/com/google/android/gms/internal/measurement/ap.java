/*
 * Holds a message with an optional int at field 1 and a repeated long at field 2, which ao keeps
 * in an array as its field 4. do__3 parses it, do__4 writes it and new_ sizes it, using the same
 * tag-per-value scheme as ao. do__5 hands out one zero-length array shared by every caller, for
 * initialising such fields.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ap extends ha<ap> {
    /**
     * Declared volatile so that a thread which sees this cache as non-null also sees the finished
     * array.
     */
    private static volatile ap[] public_;
    /**
     * Null means field 1 is absent: do__4 and new_ skip it, and equals requires both sides to be
     * null.
     */
    public Integer do__2 = null;
    public long[] new_ = hj.new_;

    public ap() {
        this.else_ = null;
        this.continue_ = -1;
    }

    /**
     * The outer null test avoids taking the lock once the array exists; the inner test, under the
     * lock on he.new_, stops two racing threads from each creating one.
     */
    public static ap[] do__5() {
        if (public_ == null) {
            synchronized (he.new_) {
                if (public_ == null) {
                    public_ = new ap[0];
                }
            }
        }
        return public_;
    }

    public final hg do__3(gx inputReader) throws IOException {
        while (true) {
            int readTag = inputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                // Field 1 is replaced rather than accumulated, so the last value read wins.
                this.do__2 = Integer.valueOf(inputReader.native_());
            } else if (readTag == 16) {
                // Field 2 appends to the existing values, reading a tag between values but not
                // after the last one, as in ao.
                int countRepeated = hj.do__2(inputReader, 16);
                long[] existing = this.new_;
                int length = existing == null ? 0 : existing.length;
                long[] merged = new long[(countRepeated + length)];
                if (length != 0) {
                    System.arraycopy(this.new_, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = inputReader.boolean_();
                    inputReader.do__4();
                    length++;
                }
                merged[length] = inputReader.boolean_();
                this.new_ = merged;
            } else if (readTag == 18) {
                // packed encoding: count the values first, then read them
                int pushLimit = inputReader.public_(inputReader.native_());
                int position = inputReader.abstract_();
                int i = 0;
                while (inputReader.throw_() > 0) {
                    inputReader.boolean_();
                    i++;
                }
                inputReader.boolean__2(position);
                long[] existing = this.new_;
                int length2 = existing == null ? 0 : existing.length;
                long[] merged = new long[(i + length2)];
                if (length2 != 0) {
                    System.arraycopy(this.new_, 0, merged, 0, length2);
                }
                while (length2 < merged.length) {
                    merged[length2] = inputReader.boolean_();
                    length2++;
                }
                this.new_ = merged;
                inputReader.native__2(pushLimit);
            } else if (!super.do__2(inputReader, readTag)) {
                return this;
            }
        }
    }

    /**
     * Field 1 is written with do__12 only when set; each field 2 value gets its own tag through
     * new__7, and the inherited output comes last.
     */
    public final void do__4(gy codedOutputWriter) throws cq.COM4, gz {
        Integer num = this.do__2;
        if (num != null) {
            codedOutputWriter.do__12(1, num.intValue());
        }
        long[] longs = this.new_;
        if (longs != null && longs.length > 0) {
            int i = 0;
            while (true) {
                long[] current = this.new_;
                if (i >= current.length) {
                    break;
                }
                codedOutputWriter.new__7(2, current[i]);
                i++;
            }
        }
        super.do__4(codedOutputWriter);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ap)) {
            return false;
        }
        ap other = (ap) obj;
        Integer num = this.do__2;
        if (num == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!num.equals(other.do__2)) {
            return false;
        }
        if (!he.do__7(this.new_, other.new_)) {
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
        int i;
        // The result is ((name hash + 527) * 31 + field 1 hash) * 31 + field 2 hash, times 31,
        // plus the else_ hash when equals would compare it; a null field 1 contributes 0.
        int hashCode = (getClass().getName().hashCode() + 527) * 31;
        Integer num = this.do__2;
        int i2 = 0;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        int hashLongs = (he.do__3(this.new_) + ((hashCode + i) * 31)) * 31;
        if (this.else_ != null && !this.else_.new__2()) {
            i2 = this.else_.hashCode();
        }
        return hashLongs + i2;
    }

    /**
     * A null or empty field 2 returns early; otherwise three values sized 1, 1 and 2 by gy.do__3
     * add 4 plus 3 tag bytes, 7 in total.
     */
    protected final int new_() {
        int computeSerializedSize = super.new_();
        Integer num = this.do__2;
        if (num != null) {
            computeSerializedSize += gy.new__2(1, num.intValue());
        }
        long[] longs = this.new_;
        if (longs == null || longs.length <= 0) {
            return computeSerializedSize;
        }
        int i = 0;
        int i2 = 0;
        while (true) {
            long[] current = this.new_;
            if (i >= current.length) {
                return computeSerializedSize + i2 + (current.length * 1);
            }
            i2 += gy.do__3(current[i]);
            i++;
        }
    }
}
