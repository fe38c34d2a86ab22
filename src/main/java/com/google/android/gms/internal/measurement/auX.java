/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.google.android.gms.internal.measurement;

public interface auX
{
}
