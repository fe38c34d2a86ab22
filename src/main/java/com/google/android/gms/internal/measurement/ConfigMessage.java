/*
 * Holds a message with an optional int version, two arrays of repeated elements and two optional
 * booleans, and reads, writes, sizes, compares and hashes it. do__3 reads tagged fields until a
 * zero tag or a tag the superclass declines. do__4 writes the set fields in number order 1 to 5,
 * then the superclass part. new_ adds up the same sizes, so it must stay in step with do__4.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class ConfigMessage extends ha<ConfigMessage> {
    /**
     * Shared zero-length array, made lazily; it is volatile so the double-checked lock in
     * emptyArray, which checks again inside the lock on he.new_, publishes exactly one array.
     */
    private static volatile ConfigMessage[] emptyCache;
    public aa[] extras = aa.do__5();
    /**
     * Null means unset: an unset flag or version is not written, is not counted by new_, and in
     * equals matches only another null.
     */
    private Boolean flagged = null;
    private Boolean enabled = null;
    public ad[] items = ad.do__5();
    public Integer version = null;

    public ConfigMessage() {
        this.else_ = null;
        this.continue_ = -1;
    }

    public static ConfigMessage[] emptyArray() {
        if (emptyCache == null) {
            synchronized (he.new_) {
                if (emptyCache == null) {
                    emptyCache = new ConfigMessage[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // A tag of 0 ends the message, and the object is returned as read so far.
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times eight plus a small type: 8 is field 1, 18 and 26
            // are fields 2 and 3, and 32 and 40 are fields 4 and 5, the same numbers do__4 writes.
            if (tag == 8) {
                this.version = input.native_();
            } else if (tag == 18) {
                // New elements are appended after those already held, so repeated runs of field 2
                // add up. The array grows by the count hj.do__2 gives for tag 18: with 2 items
                // held and a count of 3, it has 5 slots, slots 2 and 3 are filled in the loop, and
                // slot 4 is filled after it.
                ad[] rawItems = this.items;
                int length = rawItems == null ? 0 : rawItems.length;
                ad[] newRawItems = new ad[(hj.do__2(input, 18) + length)];
                if (length != 0) {
                    System.arraycopy(this.items, 0, newRawItems, 0, length);
                }
                while (length < newRawItems.length - 1) {
                    newRawItems[length] = new ad();
                    input.do__7(newRawItems[length]);
                    // The tag before each further element is consumed here. After the last element
                    // it is not, so the outer loop's read sees the next field's tag.
                    input.do__4();
                    length++;
                }
                newRawItems[length] = new ad();
                input.do__7(newRawItems[length]);
                this.items = newRawItems;
            } else if (tag == 26) {
                // Same append scheme as field 2, for field 3.
                aa[] rawExtras = this.extras;
                int length2 = rawExtras == null ? 0 : rawExtras.length;
                aa[] newRawExtras = new aa[(hj.do__2(input, 26) + length2)];
                if (length2 != 0) {
                    System.arraycopy(this.extras, 0, newRawExtras, 0, length2);
                }
                while (length2 < newRawExtras.length - 1) {
                    newRawExtras[length2] = new aa();
                    input.do__7(newRawExtras[length2]);
                    input.do__4();
                    length2++;
                }
                newRawExtras[length2] = new aa();
                input.do__7(newRawExtras[length2]);
                this.extras = newRawExtras;
            } else if (tag == 32) {
                // Field 4 fills enabled and field 5 fills flagged, the same pairing do__4 uses.
                this.enabled = input.new__2();
            } else if (tag == 40) {
                this.flagged = input.new__2();
            } else if (!super.do__2(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        // Fields go out in rising number, with each unset one skipped and the superclass part
        // written last.
        Integer num = this.version;
        if (num != null) {
            output.do__12(1, num);
        }
        ad[] itemArr = this.items;
        if (itemArr != null && itemArr.length > 0) {
            int i = 0;
            while (true) {
                ad[] itemArr2 = this.items;
                if (i >= itemArr2.length) {
                    break;
                }
                ad element = itemArr2[i];
                // Null array elements are skipped here and in new_, so they are not carried
                // through a write and read.
                if (element != null) {
                    output.do__15(2, element);
                }
                i++;
            }
        }
        aa[] extraArr = this.extras;
        if (extraArr != null && extraArr.length > 0) {
            int i2 = 0;
            while (true) {
                aa[] extraArr2 = this.extras;
                if (i2 >= extraArr2.length) {
                    break;
                }
                aa element2 = extraArr2[i2];
                if (element2 != null) {
                    output.do__15(3, element2);
                }
                i2++;
            }
        }
        Boolean bool = this.enabled;
        if (bool != null) {
            output.do__17(4, bool);
        }
        Boolean bool2 = this.flagged;
        if (bool2 != null) {
            output.do__17(5, bool2);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigMessage)) {
            return false;
        }
        ConfigMessage other = (ConfigMessage) o;
        Integer num = this.version;
        if (num == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!num.equals(other.version)) {
            return false;
        }
        if (!he.do__8(this.items, other.items)) {
            return false;
        }
        if (!he.do__8(this.extras, other.extras)) {
            return false;
        }
        Boolean bool = this.enabled;
        if (bool == null) {
            if (other.enabled != null) {
                return false;
            }
        } else if (!bool.equals(other.enabled)) {
            return false;
        }
        Boolean bool2 = this.flagged;
        if (bool2 == null) {
            if (other.flagged != null) {
                return false;
            }
        } else if (!bool2.equals(other.flagged)) {
            return false;
        }
        // An else_ that is null or whose new__2() is true counts as none, and two nones are equal.
        // Only when this side holds a real one are the two compared with equals.
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        if (other.else_ == null || other.else_.new__2()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 527, which is 17 times 31, plus the class name's hash. It then folds each
        // field in the order equals checks them, as result = (result + hash) * 31, with 0 for
        // nulls.
        int result = (ConfigMessage.class.getName().hashCode() + 527) * 31;
        Integer num = this.version;
        int result2 = (((result + (num == null ? 0 : num.hashCode())) * 31 + he.do__4(this.items)) * 31
                + he.do__4(this.extras)) * 31;
        Boolean bool = this.enabled;
        int result3 = (result2 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.flagged;
        int result4 = (result3 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        // else_ is added only under the same rule equals uses to decide whether to compare it.
        if (this.else_ != null && !this.else_.new__2()) {
            return result4 + this.else_.hashCode();
        }
        return result4;
    }

    @Override
    protected final int new_() {
        // Must agree with do__4 field for field: starting from the superclass size, each set field
        // adds what the gy helpers give for its number and value.
        int size = super.new_();
        Integer num = this.version;
        if (num != null) {
            size += gy.new__2(1, num);
        }
        ad[] itemArr = this.items;
        if (itemArr != null && itemArr.length > 0) {
            int i = 0;
            while (true) {
                ad[] itemArr2 = this.items;
                if (i >= itemArr2.length) {
                    break;
                }
                ad element = itemArr2[i];
                if (element != null) {
                    size += gy.new__3(2, element);
                }
                i++;
            }
        }
        aa[] extraArr = this.extras;
        if (extraArr != null && extraArr.length > 0) {
            int i2 = 0;
            while (true) {
                aa[] extraArr2 = this.extras;
                if (i2 >= extraArr2.length) {
                    break;
                }
                aa element2 = extraArr2[i2];
                if (element2 != null) {
                    size += gy.new__3(3, element2);
                }
                i2++;
            }
        }
        Boolean bool = this.enabled;
        if (bool != null) {
            bool.booleanValue();
            // A set boolean costs gy.new_ of its field number plus 1 for the value.
            size += gy.new_(4) + 1;
        }
        Boolean bool2 = this.flagged;
        if (bool2 == null) {
            return size;
        }
        bool2.booleanValue();
        return size + gy.new_(5) + 1;
    }
}
