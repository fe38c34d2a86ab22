/*
 * Declares a binder interface with no methods of its own, plus the Stub/Proxy pair behind it.
 * asInterface returns the in-process object a Stub registered, or wraps any other binder in a
 * Proxy. The descriptor string is repeated in three places, and all three must match.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface
{
    class Stub extends com.google.android.gms.internal.public_.StubBase
        implements IObjectWrapper
    {

        /**
         * Passing the descriptor to StubBase, which attaches it, is what lets asInterface find
         * this object through queryLocalInterface.
         */
        public Stub()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Uses the local implementation when the binder lives in this process, a proxy otherwise
        public static IObjectWrapper asInterface(IBinder ibinder)
        {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if(iinterface instanceof IObjectWrapper)
                return (IObjectWrapper)iinterface;
            else
                return new Proxy(ibinder);
        }

        public static final class Proxy extends com.google.android.gms.internal.public_.BinderProxy
            implements IObjectWrapper
        {
            Proxy(IBinder ibinder)
            {
                // This descriptor must match the string passed to queryLocalInterface in asInterface.
                super(ibinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

    }
}
