// Compose join: y2.k4_2 = alias of app.slider.k4_2 (material3 Text), statics inherited.
package y2;
public final class k4_2 extends app.slider.k4_2 { private k4_2() {} }
