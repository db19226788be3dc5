/** zg.c_2: the colour holder whose field b the statistics chart (StateSetter kind 1) draws its bars in; R8 left only the name. Taken as the app's accent colour (AppTheme.accentColor). */
package zg

object c_2 {
    @JvmField
    val b: Long = app.ui.theme.AppTheme.accentColor
}
