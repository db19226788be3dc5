// Compose join: join.Held = a decompiled-view object that stands for a real Compose object (Join.unhold gives the real one).
package join;
public interface Held { default Object held() { return this; } }
