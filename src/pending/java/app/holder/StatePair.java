/*
 * Each new pair creates two separate c0_2 instances.
 */
package app.holder;

import s1.c0_2;

@SuppressWarnings("rawtypes")
public final class StatePair {
    public final c0_2 first = new c0_2();
    public final c0_2 second = new c0_2();
}
