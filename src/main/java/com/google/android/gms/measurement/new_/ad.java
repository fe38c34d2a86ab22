/*
 * Runnable queued by the controller's constructor: it finishes startup by running do__4 with the
 * construction parameters, then do__5.
 */
package com.google.android.gms.measurement.new_;

final class ad implements Runnable {
    private final bg do__2;
    private final ac new_;

    /**
     * Creates a startup task.
     */
    ad(ac controller, bg params) {
        this.new_ = controller;
        this.do__2 = params;
    }

    @Override
    final public void run() {
        this.new_.do__4(this.do__2);
        this.new_.do__5();
    }
}
