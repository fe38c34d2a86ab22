/*
 * An interface with no members; auX's static volatile field in this package has this type.
 */
package com.google.android.gms.internal.public_;

public interface cOM8 {
}
