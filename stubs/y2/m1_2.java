// Compose join: y2.m1_2 = alias of app.slider.m1_2 (material3 Icon), statics inherited.
package y2;
public final class m1_2 extends app.slider.m1_2 { private m1_2() {} }
