/*
 * Gives each thread an initial value chosen by mode: mode 0 gives the Long 0, and any other mode
 * gives the thread its own SecureRandom, already drawn from once.
 */
package dynamite;

import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomThreadLocal extends ThreadLocal {
    public final int mode;

    public SecureRandomThreadLocal(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object initialValue() {
        switch (mode) {
            case 0:
                Long l = 0L;
                return l;
            case 1:
            default:
                Random random = new SecureRandom();
                random.nextLong();
                return random;
        }
    }
}
