/*
 * Declares no members of its own; it only implements do_ for v.lpt7.lpt7_2.
 */
package com.google.android.gms.internal.measurement;

final class EnumComparator implements do_<v.lpt7.lpt7_2> {
}
