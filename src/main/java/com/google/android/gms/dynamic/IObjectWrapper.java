package com.google.android.gms.new_;

import android.os.IBinder;
import android.os.IInterface;

public interface Nul extends IInterface
{
    class Nul_2 extends com.google.android.gms.internal.public_.lpt7
        implements Nul
    {

        public Nul_2()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Uses the local implementation when the binder lives in this process, a proxy otherwise
        public static Nul do__2(IBinder ibinder)
        {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if(iinterface instanceof Nul)
                return (Nul)iinterface;
            else
                return new Nul_3(ibinder);
        }

        public static final class Nul_3 extends com.google.android.gms.internal.public_.Nul
            implements Nul
        {
            Nul_3(IBinder ibinder)
            {
                // This descriptor must match the string passed to queryLocalInterface in do__2.
                super(ibinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

    }
}
