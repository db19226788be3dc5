package app.core;

/**
 * Marker type combining several function interfaces.
 */
@SuppressWarnings("rawtypes")
public interface CombinedListener extends zd.e_2, zd.f_2, zd.g_2,
        zd.h_2, zd.i_2, zd.j, ld.f_2 {}
