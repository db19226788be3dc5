// Compose join: b3.m_2 = Composer.Companion; a = Composer.Empty as decompiled code sees it (b3.f_2 sentinel, see b3.m0_2.M()).
package b3;
public class m_2 { public static final f_2 a = new f_2(); protected m_2() {} }
