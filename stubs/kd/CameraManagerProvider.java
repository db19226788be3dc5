// javax.inject.Provider under another name, kd.CameraManagerProvider (GUIDE "Names" rules 2-3): the providers of Google datatransport's
// Dagger component (transport.CloseableHolder) are kd.a_2s.
package kd;

public interface CameraManagerProvider extends a_2 {
}
