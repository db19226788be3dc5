// An R8-merged library holder under the obfuscated name camera.session.f0_2: app.crash.MultiLambda's last kind reads its
// default value a (and drops it); not identified further.
package camera.session;

public final class f0_2 {
    private f0_2() {}

    public static final float a = 0f;
}
