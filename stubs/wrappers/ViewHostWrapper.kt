/** R8-merged library wrapper that app/alarm/ObjectWrapper.kt (kind 14) builds around a ViewHost; it only holds the host. */
package wrappers

class ViewHostWrapper(val host: views.ViewHost)
