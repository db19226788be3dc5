// Library icon under the first commit's merged facade name app.billing.AppUtilsKt: roundedDeleteIcon is material-icons'
// Icons.Rounded.Delete (the delete icons of DeleteActionLambda and DialogActionKind).
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.ui.graphics.vector.ImageVector

val roundedDeleteIcon: ImageVector get() = Icons.Rounded.Delete
