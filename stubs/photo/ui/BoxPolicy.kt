// Compose join: photo.ui.BoxPolicy = Compose foundation's ColumnMeasurePolicy (internal) as
// photo.ui.BoxKt (rememberColumnMeasurePolicy) builds it: holds the arrangement and alignment and
// measures through the real policy.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package photo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

data class BoxPolicy(val arrangement: Arrangement.Vertical, val alignment: Alignment.Horizontal) : LayoutPolicy,
    MeasurePolicy by ColumnMeasurePolicy(arrangement, alignment)
