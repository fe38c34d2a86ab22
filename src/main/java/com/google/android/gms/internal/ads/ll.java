/*
 * Runnable that converts the stored error code with ln.do__2 and hands it to the remote object
 * reached through the owner's do__2 field. A RemoteException is logged with aak.native__2 rather
 * than thrown.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.ads.AdRequest;

final class ll implements Runnable
{
    private final lb new_;
    private final AdRequest.ErrorCode do__2;

    ll(lb owner, AdRequest.ErrorCode errorCode)
    {
        this.new_ = owner;
        this.do__2 = errorCode;
    }

    @Override
    public final void run()
    {
        try {
            this.new_.do__2.do__4(ln.do__2(do__2));
        } catch (RemoteException e) {
            aak.native__2("#007 Could not call remote method.", e);
        }
    }
}
