// Compose join: b3.f_2 = the type of Composer.Empty as decompiled code sees it (a sentinel; b3.m0_2.M()/h0() translate it to the real Empty).
package b3;
public final class f_2 { f_2() {} @Override public String toString() { return "Empty"; } }
