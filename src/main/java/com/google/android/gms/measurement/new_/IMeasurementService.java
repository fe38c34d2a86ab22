/*
 * Client-side view of the measurement service's Binder calls. Some methods only send data and
 * return nothing, while others return lists of dm or dx values, raw bytes or a string.
 */
package com.google.android.gms.measurement.new_;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Calls into the measurement service across Binder, implemented on the client side by
 * MeasurementServiceProxy. Any method may throw RemoteException when the remote call fails.
 */
public interface IMeasurementService extends IInterface {
    /**
     * Of the five list-returning calls, do__3, do__6 and do__7 yield dm elements, while do__4 and
     * do__5 yield dx.
     */
    List<dm> do__3(dt callback, boolean enabled) throws RemoteException;

    /**
     * Takes the same first two strings as do__5, with a dt callback in place of the third string.
     */
    List<dx> do__4(String appId, String eventName, dt callback)
            throws RemoteException;

    List<dx> do__5(String appId, String eventName, String origin)
            throws RemoteException;

    List<dm> do__6(String appId, String eventName, String name, boolean enabled)
            throws RemoteException;

    List<dm> do__7(String appId, String eventName, boolean enabled, dt callback)
            throws RemoteException;

    void do__8(long value, String value2, String value3, String value4) throws RemoteException;

    void do__9(Lpt4 event, dt callback) throws RemoteException;

    void do__10(Lpt4 event, String appId, String eventName) throws RemoteException;

    void do__11(dm property, dt callback) throws RemoteException;

    void do__12(dt callback) throws RemoteException;

    /**
     * do__13 and do__14 both send a dx; do__14 also passes a dt callback.
     */
    void do__13(dx metadata) throws RemoteException;

    void do__14(dx metadata, dt callback) throws RemoteException;

    /**
     * The only call returning raw bytes, which may be null.
     */
    byte[] do__2(Lpt4 event, String appid) throws RemoteException;

    void native_(dt callback) throws RemoteException;

    void new_(dt callback) throws RemoteException;

    /**
     * Returns the single string read from the reply.
     */
    String public_(dt callback) throws RemoteException;
}
