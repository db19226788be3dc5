// Compose join: app.alarm.store.m0_2 = alias of b3.m0_2 (androidx Composer view), a subclass so one object passes both casts.
package app.alarm.store;
public class m0_2 extends b3.m0_2 { protected m0_2(androidx.compose.runtime.Composer real) { super(real); } }
