package app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.screens.AlarmStepType
import kotlinx.coroutines.CoroutineScope

/**
 * The step picker's sheet (StepPickerDialog's content, missing), written from its caller: it draws the first commit's
 * StageScreenContent (kind 1: a dark scrim, a sheet with rounded top corners, the header "Добавить этап" with its hint
 * and the close button, then the sections 12 dp apart in a LazyColumn whose content is ui.StageListContent).
 */
@Composable
fun StepCategoryPickerContent(
    listState: LazyListState,
    categories: List<StageCategorySpec>,
    scope: CoroutineScope,
    onPick: (AlarmStepType) -> Unit,
    onDismiss: () -> Unit,
    selectedCategory: MutableState<StageCategory?>,
) {
    @Suppress("UNCHECKED_CAST")
    StageScreenContent(
        e2.v_2.of(listState), ArrayList(categories), le.a0_2.of(scope), zd.c_2 { onPick(it as AlarmStepType) }, zd.a_2 { onDismiss() },
        b3.j1_2.of(selectedCategory as MutableState<Any?>), 1,
    ).invoke(b3.m0_2.wrap(currentComposer), 0)
}
