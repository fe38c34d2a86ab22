/*
 * Deferred task that turns one formatted log message into a short tagged string and stores it in
 * the persisted configuration. It does nothing more than log a notice until that configuration
 * reports it is initialized. It lazily fills two cached values on the shared logger, a marker
 * character and a time value, before reading them into the record.
 */
package com.google.android.gms.measurement.new_;

final class PRN implements Runnable {
    private final CoM9 logger;
    private final int level;
    private final String template;
    private final Object firstArg;
    private final Object secondArg;
    private final Object thirdArg;

    PRN(CoM9 logger, int level, String template, Object firstArg, Object secondArg, Object thirdArg) {
        this.logger = logger;
        this.level = level;
        this.template = template;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        j config = this.logger.byte_.public_();
        if (!config.transient_()) {
            this.logger.do__7(6, "Persisted config not initialized. Not logging error/warn");
            return;
        }
        // Zero means the marker has not been chosen yet; once set, later runs reuse it.
        if (this.logger.do__3 == 0) {
            CoM9 target = this.logger;
            boolean upperCaseMarker = target.finally_().interface_();
            target.long_();
            target.do__3 = upperCaseMarker ? 'C' : 'c';
        }
        if (this.logger.new_ < 0) {
            CoM9 target = this.logger;
            target.new_ = this.logger.finally_().for_();
        }
        // Stored record: "2", level char, marker char, time value, ':' and the formatted message.
        char charAt = "01VDIWEA?".charAt(this.level);
        char c = this.logger.do__3;
        long time = this.logger.new_;
        String formattedMessage = CoM9.do__6(true, this.template, this.firstArg, this.secondArg, this.thirdArg);
        StringBuilder sb = new StringBuilder(String.valueOf(formattedMessage).length() + 24);
        sb.append("2");
        sb.append(charAt);
        sb.append(c);
        sb.append(time);
        sb.append(":");
        sb.append(formattedMessage);
        String sb2 = sb.toString();
        if (sb2.length() > 1024) {
            sb2 = sb2.substring(0, 1024);
        }
        config.new_.do__3(sb2, 1L);
    }
}
