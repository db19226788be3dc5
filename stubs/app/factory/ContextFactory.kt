// Unidentified factory app.factory.createForContext that app/screens/SystemSettingsAction.kt's contextValueFactory calls; no first-commit code reads its value, so it hands back the application context.
package app.factory

import android.content.Context

fun createForContext(context: Context): Context = context.applicationContext
