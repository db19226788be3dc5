/**
 * activity's ActivityResultContracts under the obfuscated name h.a_2, R8's merge of the contracts into one class whose
 * constructor takes the kind: 2 = RequestMultiplePermissions (input an array of permissions, result a map of grants),
 * 3 = RequestPermission (input one permission, result whether it is granted). Each kind forwards to the real contract.
 */
package h

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class a_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val real: ActivityResultContract<Any?, Any?> = when (kind) {
        2 -> ActivityResultContracts.RequestMultiplePermissions()
        3 -> ActivityResultContracts.RequestPermission()
        else -> throw IllegalArgumentException("contract kind $kind is not declared")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = real.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        real.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = real.parseResult(resultCode, intent)
}
