/*
 * Holds one record of nullable numbers, strings, booleans, nested messages and repeated fields,
 * and converts it to and from a tagged binary stream. do__3 reads tags from a gx reader until it
 * gets tag 0, or a tag the base class declines, and stores each value in the field that tag maps
 * to; repeated tags add to arrays and to the super_ message rather than replacing them. do__4
 * writes the non-null fields through a gy writer in ascending field order, and new_ adds up the
 * bytes those same writes take, so the two must change together. equals and hashCode cover the
 * same fields plus the inherited else_ data, so records that compare equal also hash alike. Null
 * marks an absent field throughout: writing and sizing skip it, and hashCode counts it as 0.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Passes its own type to the ha base class, whose do__2, do__4 and new_ this class calls for tags
 * and content it does not map itself; the inherited else_ and continue_ fields are set in the
 * constructor, and else_ is also read by equals and hashCode.
 */
public final class an extends ha<an> {
    /**
     * Shared zero-length array handed out by do__5; volatile so a thread that sees it non-null
     * outside the lock also sees the finished array.
     */
    private static volatile an[] implements_;
    /**
     * do__2 is field 1, read at tag 8; like every boxed field here it stays null until parsed or
     * assigned, and null means absent.
     */
    public Integer do__2 = null;
    /**
     * Repeated message fields start from the element type's do__5 default and grow by appending,
     * so a second run of tag 18 adds to the elements already parsed instead of replacing them.
     */
    public ak[] new_ = ak.do__5();
    public aq[] public_ = aq.do__5();
    public Long native_ = null;
    public Long boolean_ = null;
    public Long for_ = null;
    /**
     * interface_ is declared among the early longs but is field 26 on the wire (tag 208 = 26 × 8),
     * so its parse, write and size steps sit far from those of its neighbours.
     */
    public Long interface_ = null;
    public Long throw_ = null;
    public String abstract_ = null;
    public String float_ = null;
    public String class_ = null;
    public String short_ = null;
    public Integer throws_ = null;
    public String const_ = null;
    public String this_ = null;
    public String if__2 = null;
    public Long goto_ = null;
    public Long byte_ = null;
    public String try_ = null;
    public Boolean finally_ = null;
    public String long_ = null;
    public Long double_ = null;
    public Integer char_ = null;
    public String int_ = null;
    public String final_ = null;
    public Boolean transient_ = null;
    public ai[] return_ = ai.do__5();
    public String case_ = null;
    public Integer void_ = null;
    /**
     * package_, import_, catch_ and protected_ are private, so only do__3 sets them in this class;
     * they still take part in writing, sizing, equals and hashCode.
     */
    private Integer package_ = null;
    private Integer import_ = null;
    public String while_ = null;
    public Long private_ = null;
    public Long strictfp_ = null;
    public String static_ = null;
    private String catch_ = null;
    public Integer break_ = null;
    public String switch_ = null;
    /**
     * super_ is the one nested message held singly (field 44); a second occurrence while parsing
     * is merged into it instead of replacing it.
     */
    public v.lpt7 super_ = null;
    /**
     * volatile_ is field 45 and accepts both one value per tag (360) and a packed run (362); both
     * paths append to what it already holds.
     */
    public int[] volatile_ = hj.do__2;
    private Long protected_ = null;

    /**
     * Creates the empty array lazily and returns the same zero-length instance to every caller
     * from then on.
     */
    public static an[] do__5() {
        if (implements_ == null) {
            // The second null check inside the lock on he.new_ means two threads that both pass
            // the first check still create the array at most once.
            synchronized (he.new_) {
                if (implements_ == null) {
                    implements_ = new an[0];
                }
            }
        }
        return implements_;
    }

    /**
     * Puts the inherited fields into their starting state: else_ null, which equals and hashCode
     * treat as nothing to compare, and continue_ at -1.
     */
    public an() {
        else_ = null;
        continue_ = -1;
    }

    /**
     * Merges fields from input into this object: later scalars and strings overwrite earlier ones,
     * arrays are appended to and super_ is merged. It returns this on tag 0 or when the base
     * class's do__2 declines a tag; an IOException from input propagates and leaves the fields
     * stored so far in place.
     */
    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // Each tag packs field number and wire type as field × 8 + type, so 8 is field 1 with
            // type 0 and 18 is field 2 with type 2.
            int tag = input.do__4();
            int length;
            switch (tag) {
                // Tag 0 ends the loop; no field here has number 0.
                case 0:
                    return this;
                case 8:
                    this.do__2 = Integer.valueOf(input.native_());
                    break;
                case 18:
                    // The length from hj.do__2 is added to the existing count, so several runs of
                    // tag 18 build up into one array.
                    length = hj.do__2(input, 18);
                    int i = this.new_ == null ? 0 : this.new_.length;
                    ak[] arr = new ak[(i + length)];
                    if (i != 0) {
                        System.arraycopy(this.new_, 0, arr, 0, i);
                    }
                    // All but the last new element are read here, each followed by input.do__4 to
                    // consume the next tag. The last one is read after the loop without consuming
                    // a tag, so the outer loop reads the tag that follows the run. Example: 1
                    // existing element and a length of 3 give an array of 4, with slots 1 and 2
                    // filled here and slot 3 below.
                    while (i < arr.length - 1) {
                        arr[i] = new ak();
                        input.do__7(arr[i]);
                        input.do__4();
                        i++;
                    }
                    arr[i] = new ak();
                    input.do__7(arr[i]);
                    this.new_ = arr;
                    break;
                case 26:
                    length = hj.do__2(input, 26);
                    // Same append scheme as tag 18, for the aq elements of field 3 (26 = 3 × 8 +
                    // 2).
                    int i2 = this.public_ == null ? 0 : this.public_.length;
                    aq[] arr2 = new aq[(i2 + length)];
                    if (i2 != 0) {
                        System.arraycopy(this.public_, 0, arr2, 0, i2);
                    }
                    while (i2 < arr2.length - 1) {
                        arr2[i2] = new aq();
                        input.do__7(arr2[i2]);
                        input.do__4();
                        i2++;
                    }
                    arr2[i2] = new aq();
                    input.do__7(arr2[i2]);
                    this.public_ = arr2;
                    break;
                // Long fields come from input.boolean_() boxed as Long; tags 32, 40, 48 and 56 are
                // fields 4 to 7 with wire type 0.
                case 32:
                    this.native_ = Long.valueOf(input.boolean_());
                    break;
                case 40:
                    this.boolean_ = Long.valueOf(input.boolean_());
                    break;
                case 48:
                    this.for_ = Long.valueOf(input.boolean_());
                    break;
                case 56:
                    this.throw_ = Long.valueOf(input.boolean_());
                    break;
                // String fields use wire type 2, for example tag 66 = 8 × 8 + 2 for field 8, and
                // are read through input.public__2().
                case 66:
                    this.abstract_ = input.public__2();
                    break;
                case 74:
                    this.float_ = input.public__2();
                    break;
                case 82:
                    this.class_ = input.public__2();
                    break;
                case 90:
                    this.short_ = input.public__2();
                    break;
                // Integer fields come from input.native_(); tag 96 is field 12 with wire type 0.
                case 96:
                    this.throws_ = Integer.valueOf(input.native_());
                    break;
                case 106:
                    this.const_ = input.public__2();
                    break;
                case 114:
                    this.this_ = input.public__2();
                    break;
                // Field 16 gives tag 130 = 16 × 8 + 2; the switch works on the decoded number, so
                // tags above 127 are matched like any other.
                case 130:
                    this.if__2 = input.public__2();
                    break;
                case 136:
                    this.goto_ = Long.valueOf(input.boolean_());
                    break;
                case 144:
                    this.byte_ = Long.valueOf(input.boolean_());
                    break;
                case 154:
                    this.try_ = input.public__2();
                    break;
                // Boolean fields are read through input.new__2() and boxed; tag 160 is field 20.
                case 160:
                    this.finally_ = Boolean.valueOf(input.new__2());
                    break;
                case 170:
                    this.long_ = input.public__2();
                    break;
                case 176:
                    this.double_ = Long.valueOf(input.boolean_());
                    break;
                case 184:
                    this.char_ = Integer.valueOf(input.native_());
                    break;
                case 194:
                    this.int_ = input.public__2();
                    break;
                case 202:
                    this.final_ = input.public__2();
                    break;
                case 208:
                    this.interface_ = Long.valueOf(input.boolean_());
                    break;
                // Tag 224 is field 28, the second boolean, which do__4 writes under 28 as well.
                case 224:
                    this.transient_ = Boolean.valueOf(input.new__2());
                    break;
                case 234:
                    // Same append scheme as tag 18, for the ai elements of field 29 (234 = 29 × 8
                    // + 2).
                    length = hj.do__2(input, 234);
                    int i3 = this.return_ == null ? 0 : this.return_.length;
                    ai[] arr3 = new ai[(i3 + length)];
                    if (i3 != 0) {
                        System.arraycopy(this.return_, 0, arr3, 0, i3);
                    }
                    while (i3 < arr3.length - 1) {
                        arr3[i3] = new ai();
                        input.do__7(arr3[i3]);
                        input.do__4();
                        i3++;
                    }
                    arr3[i3] = new ai();
                    input.do__7(arr3[i3]);
                    this.return_ = arr3;
                    break;
                case 242:
                    this.case_ = input.public__2();
                    break;
                case 248:
                    this.void_ = Integer.valueOf(input.native_());
                    break;
                case 256:
                    this.package_ = Integer.valueOf(input.native_());
                    break;
                case 264:
                    this.import_ = Integer.valueOf(input.native_());
                    break;
                case 274:
                    this.while_ = input.public__2();
                    break;
                case 280:
                    this.private_ = Long.valueOf(input.boolean_());
                    break;
                case 288:
                    this.strictfp_ = Long.valueOf(input.boolean_());
                    break;
                case 298:
                    this.static_ = input.public__2();
                    break;
                case 306:
                    this.catch_ = input.public__2();
                    break;
                case 312:
                    this.break_ = Integer.valueOf(input.native_());
                    break;
                case 330:
                    this.switch_ = input.public__2();
                    break;
                case 354:
                    // Tag 354 = 44 × 8 + 2: the message is read by input.do__5, starting from a
                    // fresh v.lpt7.new_() instance.
                    v.lpt7 value = input.do__5(v.lpt7.new_());
                    dk current = this.super_;
                    // merge into the message already present
                    if (current != null) {
                        // Turns the held message into a builder with interface_(), merges the
                        // newly read one into it with do__6 and builds the result. Without this
                        // branch a second field 44 would simply replace the first.
                        value = (v.lpt7) (dk) ((v.lpt7.Nul) ((v.lpt7.Nul) (dk.Nul) current.interface_()).do__6(value))
                                .interface_();
                    }
                    this.super_ = value;
                    break;
                case 360:
                    // Unpacked form of field 45 (360 = 45 × 8 + 0): the same append scheme as tag
                    // 18, but it stores ints from input.native_() instead of messages.
                    length = hj.do__2(input, 360);
                    int i4 = this.volatile_ == null ? 0 : this.volatile_.length;
                    int[] iArr = new int[(i4 + length)];
                    if (i4 != 0) {
                        System.arraycopy(this.volatile_, 0, iArr, 0, i4);
                    }
                    // Reads all but the last int and consumes the tag after each; the last is read
                    // below, leaving the next tag for the outer loop.
                    while (i4 < iArr.length - 1) {
                        iArr[i4] = input.native_();
                        input.do__4();
                        i4++;
                    }
                    iArr[i4] = input.native_();
                    this.volatile_ = iArr;
                    break;
                case 362:
                    // packed values: count them first, rewind, then read them
                    length = input.public_(input.native_());
                    int count = 0;
                    // startPos marks where the values begin, so the counting pass below can be
                    // undone.
                    int startPos = input.abstract_();
                    // Counts the values by reading and discarding them while input.throw_() stays
                    // positive.
                    while (input.throw_() > 0) {
                        input.native_();
                        count++;
                    }
                    // Rewinds to startPos so the same bytes are read again into an array sized
                    // from count. Example: 2 existing values and a run of 3 give a 5-slot array,
                    // and the loop below fills slots 2 to 4.
                    input.boolean__2(startPos);
                    int base = this.volatile_ == null ? 0 : this.volatile_.length;
                    int[] newValues = new int[(count + base)];
                    if (base != 0) {
                        System.arraycopy(this.volatile_, 0, newValues, 0, base);
                    }
                    // Unlike the unpacked case there are no tags between values, so every slot is
                    // read in one loop.
                    while (base < newValues.length) {
                        newValues[base] = input.native_();
                        base++;
                    }
                    this.volatile_ = newValues;
                    // Hands back the value kept from the start of the run once all its values are
                    // consumed.
                    input.native__2(length);
                    break;
                case 368:
                    this.protected_ = Long.valueOf(input.boolean_());
                    break;
                // Tags with no case go to the base class; a false result ends parsing and returns
                // this, and the tag is not stored in any field here.
                default:
                    if (!super.do__2(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Writes each non-null field with the writer call for its type, under the same field number
     * do__3 reads it at, in ascending field order; null fields and null array elements are
     * skipped. The base class's do__4 runs last. new_ has one size term for each write here, so a
     * field added or removed needs the same change in both.
     */
    @Override
    public final void do__4(gy output) throws cq.COM4, gz {
        if (this.do__2 != null) {
            output.do__12(1, this.do__2);
        }
        // An empty array writes nothing, the same as a null one; only its non-null elements are
        // written, each as its own field 2 entry.
        if (this.new_ != null && this.new_.length > 0) {
            for (int i = 0; i < this.new_.length; i++) {
                ak element = this.new_[i];
                if (element != null) {
                    output.do__15(2, element);
                }
            }
        }
        if (this.public_ != null && this.public_.length > 0) {
            for (int i2 = 0; i2 < this.public_.length; i2++) {
                aq element2 = this.public_[i2];
                if (element2 != null) {
                    output.do__15(3, element2);
                }
            }
        }
        if (this.native_ != null) {
            output.new__7(4, this.native_.longValue());
        }
        if (this.boolean_ != null) {
            output.new__7(5, this.boolean_.longValue());
        }
        if (this.for_ != null) {
            output.new__7(6, this.for_.longValue());
        }
        if (this.throw_ != null) {
            output.new__7(7, this.throw_.longValue());
        }
        if (this.abstract_ != null) {
            output.do__16(8, this.abstract_);
        }
        if (this.float_ != null) {
            output.do__16(9, this.float_);
        }
        if (this.class_ != null) {
            output.do__16(10, this.class_);
        }
        if (this.short_ != null) {
            output.do__16(11, this.short_);
        }
        if (this.throws_ != null) {
            output.do__12(12, this.throws_.intValue());
        }
        if (this.const_ != null) {
            output.do__16(13, this.const_);
        }
        if (this.this_ != null) {
            output.do__16(14, this.this_);
        }
        // The field numbers jump from 14 to 16 here, matching tag 130 in do__3.
        if (this.if__2 != null) {
            output.do__16(16, this.if__2);
        }
        if (this.goto_ != null) {
            output.new__7(17, this.goto_.longValue());
        }
        if (this.byte_ != null) {
            output.new__7(18, this.byte_.longValue());
        }
        if (this.try_ != null) {
            output.do__16(19, this.try_);
        }
        if (this.finally_ != null) {
            output.do__17(20, this.finally_.booleanValue());
        }
        if (this.long_ != null) {
            output.do__16(21, this.long_);
        }
        if (this.double_ != null) {
            output.new__7(22, this.double_.longValue());
        }
        if (this.char_ != null) {
            output.do__12(23, this.char_.intValue());
        }
        if (this.int_ != null) {
            output.do__16(24, this.int_);
        }
        if (this.final_ != null) {
            output.do__16(25, this.final_);
        }
        if (this.interface_ != null) {
            output.new__7(26, this.interface_.longValue());
        }
        // Field 28 here matches tag 224 = 28 × 8 in do__3.
        if (this.transient_ != null) {
            output.do__17(28, this.transient_.booleanValue());
        }
        if (this.return_ != null && this.return_.length > 0) {
            for (int i3 = 0; i3 < this.return_.length; i3++) {
                ai element3 = this.return_[i3];
                if (element3 != null) {
                    output.do__15(29, element3);
                }
            }
        }
        if (this.case_ != null) {
            output.do__16(30, this.case_);
        }
        if (this.void_ != null) {
            output.do__12(31, this.void_.intValue());
        }
        if (this.package_ != null) {
            output.do__12(32, this.package_.intValue());
        }
        if (this.import_ != null) {
            output.do__12(33, this.import_.intValue());
        }
        if (this.while_ != null) {
            output.do__16(34, this.while_);
        }
        if (this.private_ != null) {
            output.new__7(35, this.private_.longValue());
        }
        if (this.strictfp_ != null) {
            output.new__7(36, this.strictfp_.longValue());
        }
        if (this.static_ != null) {
            output.do__16(37, this.static_);
        }
        if (this.catch_ != null) {
            output.do__16(38, this.catch_);
        }
        if (this.break_ != null) {
            output.do__12(39, this.break_.intValue());
        }
        if (this.switch_ != null) {
            output.do__16(41, this.switch_);
        }
        // super_ goes out through do__14 as field 44, which do__3 reads back at tag 354.
        if (this.super_ != null) {
            output.do__14(44, this.super_);
        }
        if (this.volatile_ != null && this.volatile_.length > 0) {
            for (int i4 = 0; i4 < this.volatile_.length; i4++) {
                // Each volatile_ value goes out as its own field 45 entry with wire type 0: a tag,
                // then the int through public__2. This matches the tag 360 form in do__3, not the
                // packed 362 form.
                output.public__3(45, 0);
                output.public__2(this.volatile_[i4]);
            }
        }
        if (this.protected_ != null) {
            output.new__7(46, this.protected_.longValue());
        }
        // The base class writes after every field of this class.
        super.do__4(output);
    }

    /**
     * Compares every field of both objects, with null equal only to null. Message arrays go to
     * he.do__8, the int array goes to he.do__6, and super_ uses its own equals. Any object that is
     * not an an gives false.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof an)) {
            return false;
        }
        an other = (an) o;
        // Each boxed field follows the same pattern: null on this side needs null on the other,
        // otherwise equals on the boxed value decides.
        if (this.do__2 == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(other.do__2)) {
            return false;
        }
        if (!he.do__8(this.new_, other.new_)) {
            return false;
        }
        if (!he.do__8(this.public_, other.public_)) {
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
        if (this.for_ == null) {
            if (other.for_ != null) {
                return false;
            }
        } else if (!this.for_.equals(other.for_)) {
            return false;
        }
        if (this.interface_ == null) {
            if (other.interface_ != null) {
                return false;
            }
        } else if (!this.interface_.equals(other.interface_)) {
            return false;
        }
        if (this.throw_ == null) {
            if (other.throw_ != null) {
                return false;
            }
        } else if (!this.throw_.equals(other.throw_)) {
            return false;
        }
        if (this.abstract_ == null) {
            if (other.abstract_ != null) {
                return false;
            }
        } else if (!this.abstract_.equals(other.abstract_)) {
            return false;
        }
        if (this.float_ == null) {
            if (other.float_ != null) {
                return false;
            }
        } else if (!this.float_.equals(other.float_)) {
            return false;
        }
        if (this.class_ == null) {
            if (other.class_ != null) {
                return false;
            }
        } else if (!this.class_.equals(other.class_)) {
            return false;
        }
        if (this.short_ == null) {
            if (other.short_ != null) {
                return false;
            }
        } else if (!this.short_.equals(other.short_)) {
            return false;
        }
        if (this.throws_ == null) {
            if (other.throws_ != null) {
                return false;
            }
        } else if (!this.throws_.equals(other.throws_)) {
            return false;
        }
        if (this.const_ == null) {
            if (other.const_ != null) {
                return false;
            }
        } else if (!this.const_.equals(other.const_)) {
            return false;
        }
        if (this.this_ == null) {
            if (other.this_ != null) {
                return false;
            }
        } else if (!this.this_.equals(other.this_)) {
            return false;
        }
        if (this.if__2 == null) {
            if (other.if__2 != null) {
                return false;
            }
        } else if (!this.if__2.equals(other.if__2)) {
            return false;
        }
        if (this.goto_ == null) {
            if (other.goto_ != null) {
                return false;
            }
        } else if (!this.goto_.equals(other.goto_)) {
            return false;
        }
        if (this.byte_ == null) {
            if (other.byte_ != null) {
                return false;
            }
        } else if (!this.byte_.equals(other.byte_)) {
            return false;
        }
        if (this.try_ == null) {
            if (other.try_ != null) {
                return false;
            }
        } else if (!this.try_.equals(other.try_)) {
            return false;
        }
        if (this.finally_ == null) {
            if (other.finally_ != null) {
                return false;
            }
        } else if (!this.finally_.equals(other.finally_)) {
            return false;
        }
        if (this.long_ == null) {
            if (other.long_ != null) {
                return false;
            }
        } else if (!this.long_.equals(other.long_)) {
            return false;
        }
        if (this.double_ == null) {
            if (other.double_ != null) {
                return false;
            }
        } else if (!this.double_.equals(other.double_)) {
            return false;
        }
        if (this.char_ == null) {
            if (other.char_ != null) {
                return false;
            }
        } else if (!this.char_.equals(other.char_)) {
            return false;
        }
        if (this.int_ == null) {
            if (other.int_ != null) {
                return false;
            }
        } else if (!this.int_.equals(other.int_)) {
            return false;
        }
        if (this.final_ == null) {
            if (other.final_ != null) {
                return false;
            }
        } else if (!this.final_.equals(other.final_)) {
            return false;
        }
        if (this.transient_ == null) {
            if (other.transient_ != null) {
                return false;
            }
        } else if (!this.transient_.equals(other.transient_)) {
            return false;
        }
        if (!he.do__8(this.return_, other.return_)) {
            return false;
        }
        if (this.case_ == null) {
            if (other.case_ != null) {
                return false;
            }
        } else if (!this.case_.equals(other.case_)) {
            return false;
        }
        if (this.void_ == null) {
            if (other.void_ != null) {
                return false;
            }
        } else if (!this.void_.equals(other.void_)) {
            return false;
        }
        if (this.package_ == null) {
            if (other.package_ != null) {
                return false;
            }
        } else if (!this.package_.equals(other.package_)) {
            return false;
        }
        if (this.import_ == null) {
            if (other.import_ != null) {
                return false;
            }
        } else if (!this.import_.equals(other.import_)) {
            return false;
        }
        if (this.while_ == null) {
            if (other.while_ != null) {
                return false;
            }
        } else if (!this.while_.equals(other.while_)) {
            return false;
        }
        if (this.private_ == null) {
            if (other.private_ != null) {
                return false;
            }
        } else if (!this.private_.equals(other.private_)) {
            return false;
        }
        if (this.strictfp_ == null) {
            if (other.strictfp_ != null) {
                return false;
            }
        } else if (!this.strictfp_.equals(other.strictfp_)) {
            return false;
        }
        if (this.static_ == null) {
            if (other.static_ != null) {
                return false;
            }
        } else if (!this.static_.equals(other.static_)) {
            return false;
        }
        if (this.catch_ == null) {
            if (other.catch_ != null) {
                return false;
            }
        } else if (!this.catch_.equals(other.catch_)) {
            return false;
        }
        if (this.break_ == null) {
            if (other.break_ != null) {
                return false;
            }
        } else if (!this.break_.equals(other.break_)) {
            return false;
        }
        if (this.switch_ == null) {
            if (other.switch_ != null) {
                return false;
            }
        } else if (!this.switch_.equals(other.switch_)) {
            return false;
        }
        if (this.super_ == null) {
            if (other.super_ != null) {
                return false;
            }
        } else if (!this.super_.equals(other.super_)) {
            return false;
        }
        // volatile_ is the one int array, so it goes to he.do__6 instead of he.do__8.
        if (!he.do__6(this.volatile_, other.volatile_)) {
            return false;
        }
        if (this.protected_ == null) {
            if (other.protected_ != null) {
                return false;
            }
        } else if (!this.protected_.equals(other.protected_)) {
            return false;
        }
        // The inherited else_ is compared only when it is non-null and new__2() returns false on
        // it. Otherwise this side counts as empty, and the objects are equal only if other.else_
        // is null or also returns true from new__2(). Example: this.else_ null while other.else_
        // is non-null with new__2() false gives false.
        if (this.else_ != null && !this.else_.new__2()) {
            return this.else_.equals(other.else_);
        }
        if (other.else_ == null || other.else_.new__2()) {
            return true;
        }
        return false;
    }

    /**
     * Starts from 527 plus the hash of the class name, then, for each field in the order equals
     * checks them, adds its hash (0 for null) and multiplies by 31. else_ is added only under the
     * same test equals uses, so objects that equals calls equal get equal hashes. Example: with
     * do__2 null and class-name hash h, the first two steps give ((h + 527) × 31 + 0) × 31.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        int i2 = 0;
        // Arrays get their hashes from he.do__4, and the int array from he.do__2 below.
        int result = (((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + he.do__4(this.new_)) * 31;
        result = (result + he.do__4(this.public_)) * 31;
        int i3 = this.native_ == null ? 0 : this.native_.hashCode();
        result = (result + i3) * 31;
        i3 = this.boolean_ == null ? 0 : this.boolean_.hashCode();
        result = (result + i3) * 31;
        i3 = this.for_ == null ? 0 : this.for_.hashCode();
        result = (result + i3) * 31;
        i3 = this.interface_ == null ? 0 : this.interface_.hashCode();
        result = (result + i3) * 31;
        i3 = this.throw_ == null ? 0 : this.throw_.hashCode();
        result = (result + i3) * 31;
        i3 = this.abstract_ == null ? 0 : this.abstract_.hashCode();
        result = (result + i3) * 31;
        i3 = this.float_ == null ? 0 : this.float_.hashCode();
        result = (result + i3) * 31;
        i3 = this.class_ == null ? 0 : this.class_.hashCode();
        result = (result + i3) * 31;
        i3 = this.short_ == null ? 0 : this.short_.hashCode();
        result = (result + i3) * 31;
        i3 = this.throws_ == null ? 0 : this.throws_.hashCode();
        result = (result + i3) * 31;
        i3 = this.const_ == null ? 0 : this.const_.hashCode();
        result = (result + i3) * 31;
        i3 = this.this_ == null ? 0 : this.this_.hashCode();
        result = (result + i3) * 31;
        i3 = this.if__2 == null ? 0 : this.if__2.hashCode();
        result = (result + i3) * 31;
        i3 = this.goto_ == null ? 0 : this.goto_.hashCode();
        result = (result + i3) * 31;
        i3 = this.byte_ == null ? 0 : this.byte_.hashCode();
        result = (result + i3) * 31;
        i3 = this.try_ == null ? 0 : this.try_.hashCode();
        result = (result + i3) * 31;
        i3 = this.finally_ == null ? 0 : this.finally_.hashCode();
        result = (result + i3) * 31;
        i3 = this.long_ == null ? 0 : this.long_.hashCode();
        result = (result + i3) * 31;
        i3 = this.double_ == null ? 0 : this.double_.hashCode();
        result = (result + i3) * 31;
        i3 = this.char_ == null ? 0 : this.char_.hashCode();
        result = (result + i3) * 31;
        i3 = this.int_ == null ? 0 : this.int_.hashCode();
        result = (result + i3) * 31;
        i3 = this.final_ == null ? 0 : this.final_.hashCode();
        result = (result + i3) * 31;
        i3 = this.transient_ == null ? 0 : this.transient_.hashCode();
        result = (result + i3) * 31;
        result = (result + he.do__4(this.return_)) * 31;
        i3 = this.case_ == null ? 0 : this.case_.hashCode();
        result = (result + i3) * 31;
        i3 = this.void_ == null ? 0 : this.void_.hashCode();
        result = (result + i3) * 31;
        i3 = this.package_ == null ? 0 : this.package_.hashCode();
        result = (result + i3) * 31;
        i3 = this.import_ == null ? 0 : this.import_.hashCode();
        result = (result + i3) * 31;
        i3 = this.while_ == null ? 0 : this.while_.hashCode();
        result = (result + i3) * 31;
        i3 = this.private_ == null ? 0 : this.private_.hashCode();
        result = (result + i3) * 31;
        i3 = this.strictfp_ == null ? 0 : this.strictfp_.hashCode();
        result = (result + i3) * 31;
        i3 = this.static_ == null ? 0 : this.static_.hashCode();
        result = (result + i3) * 31;
        i3 = this.catch_ == null ? 0 : this.catch_.hashCode();
        result = (result + i3) * 31;
        i3 = this.break_ == null ? 0 : this.break_.hashCode();
        result = (result + i3) * 31;
        i3 = this.switch_ == null ? 0 : this.switch_.hashCode();
        result = (result + i3) * 31;
        result = (result + (this.super_ == null ? 0 : this.super_.hashCode())) * 31;
        // From here i3 holds the running total; i2 and i start at 0, so a null protected_ or an
        // else_ that is skipped adds nothing.
        i3 = (result + he.do__2(this.volatile_)) * 31;
        if (this.protected_ != null) {
            i2 = this.protected_.hashCode();
        }
        i3 = (i3 + i2) * 31;
        // Same non-null and new__2() test as equals uses for else_.
        if (this.else_ != null && !this.else_.new__2()) {
            i = this.else_.hashCode();
        }
        return i3 + i;
    }

    /**
     * Returns the encoded byte count: the base class's size plus one term for each field do__4
     * writes. Each size helper pairs with a writer call: gy.new__2 with do__12, gy.public_ with
     * new__7, gy.new__4 with do__16, gy.new__3 with do__15 and cq.public__2 with do__14.
     */
    @Override
    protected final int new_() {
        int computeInt64Size;
        // Starts from the base class's size, because do__4 ends by letting the base class write
        // its own content.
        int size = super.new_();
        if (this.do__2 != null) {
            size += gy.new__2(1, this.do__2);
        }
        // Like do__4, only non-null elements are counted, each as a separate field 2 entry.
        if (this.new_ != null && this.new_.length > 0) {
            int i = 0;
            while (i < this.new_.length) {
                ak element = this.new_[i];
                if (element != null) {
                    size += gy.new__3(2, element);
                }
                i++;
            }
        }
        if (this.public_ != null && this.public_.length > 0) {
            int i = 0;
            while (i < this.public_.length) {
                aq element2 = this.public_[i];
                if (element2 != null) {
                    size += gy.new__3(3, element2);
                }
                i++;
            }
        }
        if (this.native_ != null) {
            size += gy.public_(4, this.native_.longValue());
        }
        if (this.boolean_ != null) {
            size += gy.public_(5, this.boolean_.longValue());
        }
        if (this.for_ != null) {
            size += gy.public_(6, this.for_.longValue());
        }
        if (this.throw_ != null) {
            size += gy.public_(7, this.throw_.longValue());
        }
        if (this.abstract_ != null) {
            size += gy.new__4(8, this.abstract_);
        }
        if (this.float_ != null) {
            size += gy.new__4(9, this.float_);
        }
        if (this.class_ != null) {
            size += gy.new__4(10, this.class_);
        }
        if (this.short_ != null) {
            size += gy.new__4(11, this.short_);
        }
        if (this.throws_ != null) {
            size += gy.new__2(12, this.throws_.intValue());
        }
        if (this.const_ != null) {
            size += gy.new__4(13, this.const_);
        }
        if (this.this_ != null) {
            size += gy.new__4(14, this.this_);
        }
        if (this.if__2 != null) {
            size += gy.new__4(16, this.if__2);
        }
        if (this.goto_ != null) {
            size += gy.public_(17, this.goto_.longValue());
        }
        if (this.byte_ != null) {
            size += gy.public_(18, this.byte_.longValue());
        }
        if (this.try_ != null) {
            size += gy.new__4(19, this.try_);
        }
        if (this.finally_ != null) {
            // A boolean costs the tag size from gy.new_(20) plus one byte for its value.
            this.finally_.booleanValue();
            size += gy.new_(20) + 1;
        }
        if (this.long_ != null) {
            size += gy.new__4(21, this.long_);
        }
        if (this.double_ != null) {
            size += gy.public_(22, this.double_.longValue());
        }
        if (this.char_ != null) {
            size += gy.new__2(23, this.char_.intValue());
        }
        if (this.int_ != null) {
            size += gy.new__4(24, this.int_);
        }
        if (this.final_ != null) {
            size += gy.new__4(25, this.final_);
        }
        if (this.interface_ != null) {
            size += gy.public_(26, this.interface_.longValue());
        }
        if (this.transient_ != null) {
            // Same one-byte value cost as field 20, with the tag size for field 28.
            this.transient_.booleanValue();
            size += gy.new_(28) + 1;
        }
        if (this.return_ != null && this.return_.length > 0) {
            for (int i2 = 0; i2 < this.return_.length; i2++) {
                ai element3 = this.return_[i2];
                if (element3 != null) {
                    size += gy.new__3(29, element3);
                }
            }
        }
        if (this.case_ != null) {
            size += gy.new__4(30, this.case_);
        }
        if (this.void_ != null) {
            size += gy.new__2(31, this.void_.intValue());
        }
        if (this.package_ != null) {
            size += gy.new__2(32, this.package_.intValue());
        }
        if (this.import_ != null) {
            size += gy.new__2(33, this.import_.intValue());
        }
        if (this.while_ != null) {
            size += gy.new__4(34, this.while_);
        }
        if (this.private_ != null) {
            size += gy.public_(35, this.private_.longValue());
        }
        if (this.strictfp_ != null) {
            size += gy.public_(36, this.strictfp_.longValue());
        }
        if (this.static_ != null) {
            size += gy.new__4(37, this.static_);
        }
        if (this.catch_ != null) {
            size += gy.new__4(38, this.catch_);
        }
        if (this.break_ != null) {
            size += gy.new__2(39, this.break_.intValue());
        }
        if (this.switch_ != null) {
            size += gy.new__4(41, this.switch_);
        }
        // super_ is sized by cq.public__2, the counterpart of do__14 in do__4.
        if (this.super_ != null) {
            size += cq.public__2(44, this.super_);
        }
        // dataSize adds up each int's size from gy.native_. Then, since do__4 writes a separate
        // tag before every value and 45 × 8 = 360 is above 127, each value also costs two tag
        // bytes.
        if (this.volatile_ != null && this.volatile_.length > 0) {
            int dataSize = 0;
            for (int i3 = 0; i3 < this.volatile_.length; i3++) {
                dataSize += gy.native_(this.volatile_[i3]);
            }
            // every value is preceded by a two-byte tag
            size = (size + dataSize) + (this.volatile_.length * 2);
        }
        // protected_, field 46 (tag 368 = 46 × 8), is the last term, as it is the last field do__4
        // writes.
        if (this.protected_ != null) {
            computeInt64Size = size + gy.public_(46, this.protected_.longValue());
        } else {
            computeInt64Size = size;
        }
        return computeInt64Size;
    }
}
