// Play services' dynamite loader thread under its obfuscated name ac.d_2: a thread that only waits, so the class loader set on it stays reachable.
package ac;

public final class d_2 extends Thread {
    public d_2(ThreadGroup group, String name) { super(group, name); }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try { wait(); } catch (InterruptedException e) { return; }
            }
        }
    }
}
