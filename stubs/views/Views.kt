/** R8-merged library hosts that app/alarm/ObjectWrapper.kt (kinds 13, 14) wraps; the code calls none of their members. */
package views

interface ViewHost
interface PanelHost
