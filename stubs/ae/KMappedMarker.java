/** kotlin.jvm.internal.markers.KMappedMarker under the made-up name ae.KMappedMarker. */
package ae;

public interface KMappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
