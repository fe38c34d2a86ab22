/*
 * Client side of the measurement service's Binder interface, implementing cOM8. Every method takes
 * the same three steps: newInterfaceParcel writes the interface token, the arguments are appended
 * in a fixed order, and transactWithoutResult sends the parcel under one transaction code. That
 * call blocks until the service replies, rethrows any remote exception and recycles both parcels.
 * No method returns data, so the reply is read only for an exception. Many methods share one
 * argument layout and differ only in their code, so the code alone routes them.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Map;

/**
 * Binder proxy for the measurement service: each call writes its arguments
 * into a parcel and sends it with a fixed transaction code.
 */
public final class AppMeasurementDynamiteServiceProxy
        extends BinderProxy
        implements cOM8 {

    /**
     * The constructor is package-private on a final class, so proxies are built only inside this
     * package; the binder becomes the target of every call below.
     */
    AppMeasurementDynamiteServiceProxy(IBinder remote) {
        // This interface name must stay identical to the one the measurement service declares,
        // because Binder stubs compare it against the token carried in each incoming parcel.
        super(remote, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }

    /**
     * Codes 16, 17, 19, 20, 21 and 22 each carry a single lPt6 argument, so their parcels are
     * identical apart from the code.
     */
    @Override
    public final void boolean__2(lPt6 listener) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, listener);
        // Transaction codes 1 to 38 are each used exactly once in this class. The service picks
        // its handler by this number, so changing a code sends the arguments to a different remote
        // method. A new method needs a code the service also knows.
        transactWithoutResult(21, data);
    }

    /**
     * Wrapper, then long: codes 25, 26, 28, 29 and 30 share this layout, so a swapped code would
     * not show in the parcel contents.
     */
    @Override
    public final void boolean_(IObjectWrapper activity, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, activity);
        data.writeLong(time);
        transactWithoutResult(30, data);
    }

    /**
     * The only call with three wrapper arguments; they are written one by one, in parameter order,
     * after the level and the message.
     */
    @Override
    public final void do__3(int level, String message, IObjectWrapper data1, IObjectWrapper data2,
                                    IObjectWrapper data3) throws RemoteException {
        Parcel data = newInterfaceParcel();
        // Fields are written in the exact order the remote side reads them. Swapping or inserting
        // a write shifts every later field and corrupts the whole call.
        data.writeInt(level);
        // A null string is written as a length of -1 and reads back as null, so null messages are
        // carried rather than rejected.
        data.writeString(message);
        az.do__3(data, data1);
        az.do__3(data, data2);
        az.do__3(data, data3);
        transactWithoutResult(33, data);
    }

    /**
     * A lone long; codes 13 and 14 have the same layout.
     */
    @Override
    public final void do__4(long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeLong(time);
        transactWithoutResult(12, data);
    }

    /**
     * Bundle before long; az.do__4 is the helper used for every Bundle argument in this class.
     */
    @Override
    public final void do__5(Bundle params, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, params);
        data.writeLong(time);
        transactWithoutResult(8, data);
    }

    @Override
    public final void do__6(Bundle params, lPt6 callback, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        // The bundle goes before the callback and the trailing long, matching the read order of
        // code 32.
        az.do__4(data, params);
        az.do__3(data, callback);
        data.writeLong(time);
        transactWithoutResult(32, data);
    }

    /**
     * A single coM3 argument; codes 35 and 36 take the same one.
     */
    @Override
    public final void do__7(coM3 handlerApi) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, handlerApi);
        transactWithoutResult(34, data);
    }

    /**
     * Although the parameter is named toId, it is written with the same helper as every other lPt6
     * argument.
     */
    @Override
    public final void do__8(lPt6 toId) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, toId);
        transactWithoutResult(16, data);
    }

    /**
     * The only call that ends with an int rather than a long.
     */
    @Override
    public final void do__9(lPt6 callback, int flags) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        data.writeInt(flags);
        transactWithoutResult(38, data);
    }

    /**
     * The only call taking an IStringProvider.
     */
    @Override
    public final void do__10(IStringProvider listener) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, listener);
        transactWithoutResult(18, data);
    }

    /**
     * Code 25; its parcel has the same shape as code 30's.
     */
    @Override
    public final void do__11(IObjectWrapper activity, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, activity);
        data.writeLong(time);
        transactWithoutResult(25, data);
    }

    /**
     * This has the same shape as the call with code 1 except that it takes a Bundle rather than a
     * cOm2. Keep each argument type paired with its own code.
     */
    @Override
    public final void do__12(IObjectWrapper wrapper, Bundle bundle, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, wrapper);
        az.do__4(data, bundle);
        data.writeLong(time);
        transactWithoutResult(27, data);
    }

    @Override
    public final void do__13(IObjectWrapper wrapper, cOm2 parcelable, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, wrapper);
        // The cOm2 value is written with the same helper as bundles, az.do__4, not az.do__3, which
        // writes binder-backed arguments such as listeners.
        az.do__4(data, parcelable);
        data.writeLong(time);
        transactWithoutResult(1, data);
    }

    /**
     * Two binder arguments, a wrapper and then an lPt6, come before the long.
     */
    @Override
    public final void do__14(IObjectWrapper callback, lPt6 listener, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        az.do__3(data, listener);
        data.writeLong(time);
        transactWithoutResult(31, data);
    }

    /**
     * Two strings follow the wrapper: screen is written before className, and either may be null.
     */
    @Override
    public final void do__15(IObjectWrapper activity, String screen, String className, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, activity);
        data.writeString(screen);
        data.writeString(className);
        data.writeLong(time);
        transactWithoutResult(15, data);
    }

    /**
     * String, then long; codes 23 and 24 share this layout.
     */
    @Override
    public final void do__16(String id, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(id);
        data.writeLong(time);
        transactWithoutResult(7, data);
    }

    @Override
    public final void do__17(String id, lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(id);
        az.do__3(data, callback);
        transactWithoutResult(6, data);
    }

    /**
     * Two strings, then a bundle; code 3 starts with the same three fields and adds a callback and
     * a long.
     */
    @Override
    public final void do__18(String first, String second, Bundle bundle) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__4(data, bundle);
        transactWithoutResult(9, data);
    }

    @Override
    public final void do__19(String first, String second, Bundle bundle, lPt6 callback, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__4(data, bundle);
        az.do__3(data, callback);
        data.writeLong(time);
        transactWithoutResult(3, data);
    }

    /**
     * The same leading strings and bundle as code 9, followed by two flags and a long.
     */
    @Override
    public final void do__20(String first, String second, Bundle bundle, boolean firstFlag, boolean secondFlag, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__4(data, bundle);
        // Booleans go through az.do__5 rather than a plain int write, so the remote reader must
        // decode them the same way.
        az.do__5(data, firstFlag);
        az.do__5(data, secondFlag);
        data.writeLong(time);
        transactWithoutResult(2, data);
    }

    /**
     * Two strings, then a callback, with no long; code 6 sends one string with a callback.
     */
    @Override
    public final void do__21(String first, String second, lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__3(data, callback);
        transactWithoutResult(10, data);
    }

    /**
     * Strings, wrapper, flag, long: here the flag follows the binder argument.
     */
    @Override
    public final void do__22(String first, String second, IObjectWrapper wrapper, boolean flag, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__3(data, wrapper);
        az.do__5(data, flag);
        data.writeLong(time);
        transactWithoutResult(4, data);
    }

    /**
     * The flag comes before the callback, the reverse of how code 4 orders its flag and binder.
     */
    @Override
    public final void do__23(String first, String second, boolean flag, lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(first);
        data.writeString(second);
        az.do__5(data, flag);
        az.do__3(data, callback);
        transactWithoutResult(5, data);
    }

    /**
     * The only call that sends a Map; it goes through Parcel.writeMap directly rather than an az
     * helper.
     */
    @Override
    public final void do__24(Map map) throws RemoteException {
        Parcel data = newInterfaceParcel();
        // writeMap accepts only values that Parcel can marshal. Any other value type throws a
        // RuntimeException before the transaction is sent.
        data.writeMap(map);
        transactWithoutResult(37, data);
    }

    /**
     * The flag is written first here, ahead of the long, through the same az.do__5 used for every
     * boolean.
     */
    @Override
    public final void do__2(boolean enable, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__5(data, enable);
        data.writeLong(time);
        transactWithoutResult(11, data);
    }

    /**
     * Code 22: a lone lPt6, like codes 16 through 21 except 18.
     */
    @Override
    public final void for_(lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        transactWithoutResult(22, data);
    }

    @Override
    public final void native__2(lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        transactWithoutResult(20, data);
    }

    /**
     * Code 29, one of the five wrapper-and-long calls.
     */
    @Override
    public final void native_(IObjectWrapper activity, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, activity);
        data.writeLong(time);
        transactWithoutResult(29, data);
    }

    @Override
    public final void new__2(long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeLong(time);
        transactWithoutResult(13, data);
    }

    /**
     * Code 35; the same single coM3 as codes 34 and 36.
     */
    @Override
    public final void new__3(coM3 handlerApi) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, handlerApi);
        transactWithoutResult(35, data);
    }

    /**
     * Code 17, the same single-lPt6 layout.
     */
    @Override
    public final void new__4(lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        transactWithoutResult(17, data);
    }

    /**
     * Code 26, another wrapper-and-long call.
     */
    @Override
    public final void new__5(IObjectWrapper wrapper, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, wrapper);
        data.writeLong(time);
        transactWithoutResult(26, data);
    }

    /**
     * Code 23; public_ sends the same layout under 24.
     */
    @Override
    public final void new_(String key, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(key);
        data.writeLong(time);
        transactWithoutResult(23, data);
    }

    @Override
    public final void public_(String key, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(key);
        data.writeLong(time);
        transactWithoutResult(24, data);
    }

    /**
     * Code 14, the last of the three long-only calls.
     */
    @Override
    public final void public__2(long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeLong(time);
        transactWithoutResult(14, data);
    }

    /**
     * Code 36, the last of the coM3 calls.
     */
    @Override
    public final void public__3(coM3 handlerApi) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, handlerApi);
        transactWithoutResult(36, data);
    }

    @Override
    public final void public__4(lPt6 callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, callback);
        transactWithoutResult(19, data);
    }

    /**
     * Code 28; like every method here it returns nothing, and transactWithoutResult rethrows any
     * exception the service reports.
     */
    @Override
    public final void public__5(IObjectWrapper wrapper, long time) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__3(data, wrapper);
        data.writeLong(time);
        transactWithoutResult(28, data);
    }
}
