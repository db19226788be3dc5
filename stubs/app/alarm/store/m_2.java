// Compose join: app.alarm.store.m_2 = alias of b3.m_2 (Composer.Companion; a = Empty sentinel), static a inherited.
package app.alarm.store;
public class m_2 extends b3.m_2 { protected m_2() {} }
