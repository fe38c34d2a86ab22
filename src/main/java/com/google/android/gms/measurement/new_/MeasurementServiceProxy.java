/*
 * Client side of a binder interface. Each method takes a fresh parcel from newInterfaceParcel,
 * writes its arguments in a fixed order and sends them under a transaction code that selects the
 * remote method. Methods with a result go through transact and copy the value out of the reply.
 * Void methods go through transactWithoutResult and read no reply. The class has no fields of its
 * own, so calls keep no state between them and may be made in any order.
 */
package com.google.android.gms.measurement.new_;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BinderProxy;
import com.google.android.gms.internal.measurement.az;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy. Each method writes its arguments in a fixed order and sends a fixed transaction
 * code, and both must match what the service reads.
 */
public final class MeasurementServiceProxy extends BinderProxy implements IMeasurementService {

    MeasurementServiceProxy(IBinder binder) {
        // The descriptor must equal the one the service checks, or the calls are refused.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Code 7 sends the dt argument first and then the flag. The reply is read as a typed list
     * through dm.CREATOR, and Parcel.createTypedArrayList returns null when the service wrote a
     * null list.
     */
    @Override
    public final List<dm> do__3(dt callback, boolean enabled)
            throws RemoteException {
        Parcel data = newInterfaceParcel();
        // The callback is written before the flag, and swapping these would shift every field the
        // service reads.
        az.do__4(data, callback);
        az.do__5(data, enabled);
        // Calls that read a result use transact and recycle the reply parcel once the result is
        // copied out. Void calls use transactWithoutResult and read nothing back.
        Parcel reply = transact(7, data);
        // The list is built from the reply before recycling, so it stays valid after the parcel is
        // reused.
        ArrayList result = reply.createTypedArrayList(dm.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 16 writes appId, then eventName, then the dt argument, and reads the reply list through
     * dx.CREATOR.
     */
    @Override
    public final List<dx> do__4(String appId, String eventName,
                                dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(appId);
        data.writeString(eventName);
        az.do__4(data, callback);
        Parcel reply = transact(16, data);
        ArrayList result = reply.createTypedArrayList(dx.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 17 sends three strings and nothing else, so origin sits where do__4 puts the callback.
     * Sending under the other code would make the service read the wrong type in that slot.
     */
    @Override
    public final List<dx> do__5(String appId, String eventName,
                                String origin) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(appId);
        data.writeString(eventName);
        data.writeString(origin);
        Parcel reply = transact(17, data);
        ArrayList result = reply.createTypedArrayList(dx.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 15 writes the flag after all three strings. do__7 writes it between the strings and the
     * callback instead, so each method's order has to be kept as written.
     */
    @Override
    public final List<dm> do__6(String appId, String eventName,
                                String name, boolean enabled) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(appId);
        data.writeString(eventName);
        data.writeString(name);
        az.do__5(data, enabled);
        Parcel reply = transact(15, data);
        ArrayList result = reply.createTypedArrayList(dm.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 14 writes the flag before the callback, the reverse of do__3, which writes the callback
     * first.
     */
    @Override
    public final List<dm> do__7(String appId, String eventName,
                                boolean enabled, dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        data.writeString(appId);
        data.writeString(eventName);
        az.do__5(data, enabled);
        az.do__4(data, callback);
        Parcel reply = transact(14, data);
        ArrayList result = reply.createTypedArrayList(dm.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 10 reads nothing back, so any outcome on the service side is not reported to the caller
     * through this method.
     */
    @Override
    public final void do__8(long value, String value2, String value3, String value4) throws RemoteException {
        Parcel data = newInterfaceParcel();
        // The long goes first, then three strings in this order.
        data.writeLong(value);
        data.writeString(value2);
        data.writeString(value3);
        data.writeString(value4);
        transactWithoutResult(10, data);
    }

    /**
     * Code 1 writes the Lpt4 argument and then the dt argument, both through az.do__4, and reads
     * no reply.
     */
    @Override
    public final void do__9(Lpt4 event, dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, event);
        az.do__4(data, callback);
        transactWithoutResult(1, data);
    }

    /**
     * Code 5 carries the Lpt4 argument followed by two strings in place of a callback.
     */
    @Override
    public final void do__10(Lpt4 event, String appId, String eventName) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, event);
        data.writeString(appId);
        data.writeString(eventName);
        transactWithoutResult(5, data);
    }

    /**
     * Code 2 sends the dm argument first and then the dt argument.
     */
    @Override
    public final void do__11(dm property, dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, property);
        az.do__4(data, callback);
        transactWithoutResult(2, data);
    }

    @Override
    public final void do__12(dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, callback);
        transactWithoutResult(4, data);
    }

    /**
     * Code 13 sends the dx argument alone. do__14 sends the same kind of object plus a callback
     * under code 12.
     */
    @Override
    public final void do__13(dx metadata) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, metadata);
        transactWithoutResult(13, data);
    }

    @Override
    public final void do__14(dx metadata, dt callback)
            throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, metadata);
        az.do__4(data, callback);
        transactWithoutResult(12, data);
    }

    /**
     * Code 9 is the only call here that returns bytes. The event is written first and the app id
     * second.
     */
    @Override
    public final byte[] do__2(Lpt4 event, String appid) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, event);
        data.writeString(appid);
        Parcel reply = transact(9, data);
        // The byte array may be null if the reply carries none.
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    /**
     * Code 18 sends only the callback. new_ (code 6) and public_ (code 11) send the same payload,
     * so only the code tells the three apart.
     */
    @Override
    public final void native_(dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, callback);
        transactWithoutResult(18, data);
    }

    @Override
    public final void new_(dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, callback);
        transactWithoutResult(6, data);
    }

    /**
     * Code 11 reads back a single string. Parcel.readString returns null if the service wrote a
     * null.
     */
    @Override
    public final String public_(dt callback) throws RemoteException {
        Parcel data = newInterfaceParcel();
        az.do__4(data, callback);
        Parcel reply = transact(11, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }
}
