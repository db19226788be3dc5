/** R8-merged library adapter that app/alarm/ObjectWrapper.kt (kind 13) builds around a PanelHost; it only holds the host. */
package analytics

class PanelAdapter(val host: views.PanelHost)
