// Compose join: app.alarm.store.d2_2 = alias of b3.d2_2 (R8's RecomposeScopeImpl) in the partly renamed files; a subclass so one object passes both, and what b3.m0_2.s() returns.
package app.alarm.store

open class d2_2(owner: b3.s_2?) : b3.d2_2(owner)
