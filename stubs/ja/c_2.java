// Kotlin name: ja.c_2 = kotlin.NoWhenBranchMatchedException (thrown by an exhaustive when whose subject matched no branch).
package ja;

public class c_2 extends kotlin.NoWhenBranchMatchedException {
    public c_2() { super(); }
}
