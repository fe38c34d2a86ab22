/*
 * Forwards each accessor and lifecycle call to the inherited byte_ object, so callers of this
 * wrapper reach the same shared components; native_ and public_ go one level further, through
 * byte_.goto_().
 */
package com.google.android.gms.measurement.new_;

import com.google.android.gms.common.internal.Preconditions;

class bw extends ay implements ba {
    bw(ac controller) {
        super(controller);
        // The null check runs after super(controller), so the superclass constructor receives the
        // argument before it is checked.
        Preconditions.checkNotNull(controller);
    }

    public bu abstract_() {
        return byte_.char_();
    }

    public Nul boolean_() {
        return byte_.return_();
    }

    public cv class_() {
        return byte_.boolean_();
    }

    @Override
    public void do__3() {
        byte_.private_();
    }

    public cOm2 float_() {
        return byte_.short_();
    }

    public bi for_() {
        return byte_.throw_();
    }

    public lpt2 interface_() {
        return byte_.transient_();
    }

    @Override
    public void native_() {
        byte_.goto_().native_();
    }

    @Override
    public void new_() {
        byte_.while_();
    }

    @Override
    public void public_() {
        byte_.goto_().public_();
    }

    public by throw_() {
        return byte_.int_();
    }
}
