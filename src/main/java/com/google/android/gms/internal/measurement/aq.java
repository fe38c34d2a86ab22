/*
 * Reads a message from a gx reader into six nullable fields, writes the set ones back to a gy
 * writer in field-number order, and predicts that output's byte count in new_(), which must stay
 * in step with do__4. equals and hashCode compare the same six fields plus the superclass's else_,
 * which counts as absent when it is null or its new__2() is true. Fields not matched by a tag are
 * left to the superclass in both directions, and do__5 hands out one shared empty array.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Six optional scalars in fields 1 to 6. Null means the field is absent, so it is neither written
 * nor counted in the size.
 */
public final class aq extends ha<aq> {
    /**
     * Filled once by do__5. Being volatile, any thread that reads it as non-null sees the assigned
     * array.
     */
    private static volatile aq[] for_;
    public Long do__2 = null;
    public String new_ = null;
    public String public_ = null;
    public Long native_ = null;
    /**
     * Private, unlike its siblings, so within this class only do__3 sets it, through tag 45.
     */
    private Float interface_ = null;
    public Double boolean_ = null;

    public aq() {
        // A null else_ counts as absent in equals and hashCode.
        this.else_ = null;
        this.continue_ = -1;
    }

    /**
     * Double-checked locking on he.new_ assigns the zero-length array at most once. Because it has
     * no slots, callers sharing it cannot change it.
     */
    public static aq[] do__5() {
        if (for_ == null) {
            synchronized (he.new_) {
                if (for_ == null) {
                    for_ = new aq[0];
                }
            }
        }
        return for_;
    }

    /**
     * Tags 8 and 32 are varints for fields 1 and 4, and 18 and 26 are length-delimited strings for
     * fields 2 and 3. Tag 45 is field 5 as four fixed bytes, and 49 is field 6 as eight fixed
     * bytes. A repeated tag overwrites the earlier value.
     */
    public final hg do__3(gx inputReader) throws IOException {
        while (true) {
            // Tag 0 means the input has ended, so the message built so far is returned.
            int readTag = inputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                // boolean_() gives the varint as a long, which is boxed, so a present zero differs
                // from the null used for absence.
                this.do__2 = Long.valueOf(inputReader.boolean_());
            } else if (readTag == 18) {
                // public__2() returns the length-delimited bytes as a String.
                this.new_ = inputReader.public__2();
            } else if (readTag == 26) {
                this.public_ = inputReader.public__2();
            } else if (readTag == 32) {
                this.native_ = Long.valueOf(inputReader.boolean_());
            } else if (readTag == 45) {
                // The 32 raw bits are reinterpreted as a float, not converted numerically.
                this.interface_ = Float.valueOf(Float.intBitsToFloat(inputReader.for__2()));
            } else if (readTag == 49) {
                // Same for 64 raw bits into a double.
                this.boolean_ = Double.valueOf(Double.longBitsToDouble(inputReader.interface_()));
            } else if (!super.do__2(inputReader, readTag)) {
                // A false answer from the superclass stops parsing, and fields already read are
                // kept.
                return this;
            }
        }
    }

    public final void do__4(gy codedOutputWriter) throws cq.COM4, gz {
        Long l = this.do__2;
        if (l != null) {
            // Fields go out in order 1 to 6 whatever order they arrived in, each only when
            // non-null.
            codedOutputWriter.new__7(1, l.longValue());
        }
        String str = this.new_;
        if (str != null) {
            codedOutputWriter.do__16(2, str);
        }
        String secondStr = this.public_;
        if (secondStr != null) {
            codedOutputWriter.do__16(3, secondStr);
        }
        Long secondLong = this.native_;
        if (secondLong != null) {
            codedOutputWriter.new__7(4, secondLong.longValue());
        }
        Float f = this.interface_;
        if (f != null) {
            // do__11 writes field 5 as a fixed-width float, which new_() counts as tag size plus
            // 4.
            codedOutputWriter.do__11(5, f.floatValue());
        }
        Double d = this.boolean_;
        if (d != null) {
            codedOutputWriter.do__10(6, d.doubleValue());
        }
        // Superclass data is written after all six fields.
        super.do__4(codedOutputWriter);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof aq)) {
            return false;
        }
        aq other = (aq) obj;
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
        String secondStr = this.public_;
        if (secondStr == null) {
            if (other.public_ != null) {
                return false;
            }
        } else if (!secondStr.equals(other.public_)) {
            return false;
        }
        Long secondLong = this.native_;
        if (secondLong == null) {
            if (other.native_ != null) {
                return false;
            }
        } else if (!secondLong.equals(other.native_)) {
            return false;
        }
        Float f = this.interface_;
        // Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and -0.0f differ.
        // Float.hashCode in hashCode follows the same rule.
        if (f == null) {
            if (other.interface_ != null) {
                return false;
            }
        } else if (!f.equals(other.interface_)) {
            return false;
        }
        Double d = this.boolean_;
        // Same bitwise rule for Double.
        if (d == null) {
            if (other.boolean_ != null) {
                return false;
            }
        } else if (!d.equals(other.boolean_)) {
            return false;
        }
        // When this side's else_ holds data, the result is its equals against the other's else_.
        // Otherwise the objects are equal only if the other's else_ is also null or reports
        // new__2() true.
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
        int i2;
        int i3;
        int i4;
        int i5;
        // Starts from (class name hash + 527) and multiplies by 31 before each field, in
        // declaration order. Null fields add 0.
        int hashCode = (getClass().getName().hashCode() + 527) * 31;
        Long l = this.do__2;
        int i6 = 0;
        if (l == null) {
            i = 0;
        } else {
            i = l.hashCode();
        }
        int i7 = (hashCode + i) * 31;
        String str = this.new_;
        if (str == null) {
            i2 = 0;
        } else {
            i2 = str.hashCode();
        }
        int i8 = (i7 + i2) * 31;
        String secondStr = this.public_;
        if (secondStr == null) {
            i3 = 0;
        } else {
            i3 = secondStr.hashCode();
        }
        int i9 = (i8 + i3) * 31;
        Long secondLong = this.native_;
        if (secondLong == null) {
            i4 = 0;
        } else {
            i4 = secondLong.hashCode();
        }
        int i10 = (i9 + i4) * 31;
        Float f = this.interface_;
        if (f == null) {
            i5 = 0;
        } else {
            i5 = f.hashCode();
        }
        int i11 = (i10 + i5) * 31;
        Double d = this.boolean_;
        if (d != null) {
            i6 = d.hashCode();
        }
        int i12 = (i11 + i6) * 31;
        // Stays 0 in exactly the cases equals treats else_ as absent, so objects that compare
        // equal get the same hash.
        int unknownHash = 0;
        if (this.else_ != null && !this.else_.new__2()) {
            unknownHash = this.else_.hashCode();
        }
        return i12 + unknownHash;
    }

    protected final int new_() {
        // The superclass size comes first, and each set field then adds its tag plus its value
        // size, skipping the same nulls that do__4 skips.
        int computeSerializedSize = super.new_();
        Long l = this.do__2;
        if (l != null) {
            // Tag 8 is one byte, so a value of 300, which takes a two-byte varint, adds 3. This
            // must match what new__7 writes in do__4.
            computeSerializedSize += gy.public_(1, l.longValue());
        }
        String str = this.new_;
        if (str != null) {
            // Counts what do__16 writes for the string, which is its tag, its length and its
            // bytes.
            computeSerializedSize += gy.new__4(2, str);
        }
        String secondStr = this.public_;
        if (secondStr != null) {
            computeSerializedSize += gy.new__4(3, secondStr);
        }
        Long secondLong = this.native_;
        if (secondLong != null) {
            computeSerializedSize += gy.public_(4, secondLong.longValue());
        }
        Float f = this.interface_;
        if (f != null) {
            f.floatValue();
            // Tag size plus 4, because field 5 always takes four fixed bytes whatever its value.
            computeSerializedSize += gy.new_(5) + 4;
        }
        Double d = this.boolean_;
        // With field 6 absent the total is already complete.
        if (d == null) {
            return computeSerializedSize;
        }
        d.doubleValue();
        // Tag size plus 8 fixed bytes for field 6.
        return computeSerializedSize + gy.new_(6) + 8;
    }
}
