// Compose join: app.alarm.store.t_2 = alias of b3.t_2 (Compose runtime statics); static members are inherited for name lookup.
package app.alarm.store;
public class t_2 extends b3.t_2 { protected t_2() {} }
