package com.google.android.gms.internal.boolean_;

import android.os.IInterface;

public interface lpt2 extends IInterface {
}
