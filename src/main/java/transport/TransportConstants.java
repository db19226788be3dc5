package transport;

import cd.Limit;

public abstract class TransportConstants {

    /**
     * One shared Limit holding 5. Every reader gets the same object.
     */
    public static final Limit KEY_PARALLEL_SENDS = new Limit(5);
}
