/*
 * Binder interface with no methods; the service proxy's code-18 call takes it as its argument.
 */
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface IStringProvider extends IInterface {
}
