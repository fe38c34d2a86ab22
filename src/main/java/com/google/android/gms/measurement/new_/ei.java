package com.google.android.gms.measurement.new_;

final class ei implements Runnable {
    private final eh new_;
    private final ba do__2;

    ei(eh owner, ba service) {
        this.new_ = owner;
        this.do__2 = service;
    }

    @Override
    public final void run() {
        this.do__2.long_();
        // On the main thread the work is handed off instead of run here.
        if (dw.do__2()) {
            this.do__2.goto_().do__5(this);
            return;
        }
        // The pending mark is read and then cleared before do__3. A cancel made before the post
        // fires stops the work, and do__3 can reschedule without being cleared.
        boolean running = this.new_.new_();
        this.new_.native_ = 0L;
        if (running) {
            this.new_.do__3();
        }
    }
}
