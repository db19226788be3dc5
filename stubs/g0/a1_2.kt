// Unidentified class under the obfuscated name g0.a1_2 that app/screens/SystemSettingsAction.kt's componentFactory builds from a Context; no first-commit code reads it, so it only holds that context.
package g0

import android.content.Context

class a1_2(val context: Context)
