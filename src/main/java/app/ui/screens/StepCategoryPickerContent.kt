package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.AlarmStepType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The step picker's sheet (StepPickerDialog), written from its caller and from the first commit's compiled form of it
 * (StageScreenContent: a dark scrim, a sheet with rounded top corners, the header "Добавить этап" with its hint and the
 * close button, then the sections 12 dp apart). A section opens on a click on its header and a second click closes it
 * (ClearSelectionAction: opening one scrolls the list to it); each section is the first commit's VariantCard, whose
 * open section lists its step types (VariantOptions), and a click on one hands it to [onPick].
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
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.72f)), contentAlignment = Alignment.BottomCenter) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            color = Color(0xFF101012),
            contentColor = Color.White,
        ) {
            Column(Modifier.fillMaxWidth().padding(top = 18.dp)) {
                Row(Modifier.fillMaxWidth().padding(start = 22.dp, top = 18.dp, end = 10.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("Добавить этап", fontSize = 25.sp, fontWeight = FontWeight.Bold)
                        Text("Сначала выбери раздел, затем конкретный вариант.", color = Color(0xFFA6A6AD), fontSize = 13.sp)
                    }
                    IconButton(onDismiss) { Icon(Icons.Filled.Close, contentDescription = "Закрыть") }
                }
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    itemsIndexed(categories) { index, spec ->
                        val open = selectedCategory.value == spec.category
                        val header = {
                            val select = selectedCategory.value != spec.category
                            selectedCategory.value = if (select) spec.category else null
                            if (select) scope.launch { listState.animateScrollToItem(index) }
                            Unit
                        }
                        Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5))) {
                            VariantCard(header, open, spec, onPick)(this)
                        }
                    }
                }
            }
        }
    }
}

