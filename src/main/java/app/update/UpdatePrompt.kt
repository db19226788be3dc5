package app.update

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import app.navigation.MainViewModel
import app.news2.ReadyAppUpdate
import app.updates.AppUpdateCenter
import ru.milevik.app.feature.update.pendingUpdates
import kotlinx.coroutines.launch
import network.ReleaseInfoDto

/**
 * The update prompt of the main screen: once MainViewModel.appUpdateState reports an update ready
 * and its verified download is stored, UpdateScreenContent shows it in a dialog (the view model takes the
 * event itself: UpdateCheckLambda.invokeUpdateEvents, launched at its start). «Обновить» runs
 * [acceptUpdateOffer], «Обновлю позже» closes the prompt until the next ready update.
 */
@Composable
fun UpdatePrompt(viewModel: MainViewModel) {
    val state by viewModel.appUpdateState.collectAsState()
    val ready = state as? ReadyState ?: return
    var dismissed by remember(ready.versionCode) { mutableStateOf(false) }
    val update by produceState<ReadyAppUpdate?>(null, ready.versionCode) {
        value = viewModel.application.pendingUpdates.load()?.takeIf { it.versionCode == ready.versionCode }
    }
    val status by viewModel.updateInstallStateFlow.collectAsState()
    val stored = update ?: return
    if (dismissed) return
    val release = ReleaseInfoDto(
        stored.versionCode, stored.versionName, stored.sizeBytes, stored.changelog,
        stored.sha256, stored.signatureSha256, stored.mandatory,
    )
    val onUpdate = remember(stored.versionCode) {
        zd.a_2 { viewModel.viewModelScope.launch { acceptUpdateOffer(UpdateOffer(stored.versionCode), viewModel) } }
    }
    // A mandatory update has no «Обновлю позже».
    val onLater = remember(stored.versionCode) { zd.a_2 { dismissed = true } }
    Dialog(onDismissRequest = { if (!stored.mandatory) dismissed = true }) {
        Surface(shape = androidx.compose.foundation.shape.RoundedCornerShape(24.dp)) {
            androidx.compose.foundation.layout.Box(Modifier.padding(20.dp)) {
                UpdateScreenContent(release, false, false, null, status, false, onUpdate, if (stored.mandatory) null else onLater)
                    .invoke(b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
            }
        }
    }
}

/**
 * «Обновить» (SuspendTask kind 19, written again while that merged class is pending): a stored
 * download of the offered version is installed at once (MainViewModel.installDownloaded); otherwise
 * the version is remembered and the download queued (connected network, storage not low).
 */
suspend fun acceptUpdateOffer(offer: UpdateOffer, viewModel: MainViewModel) {
    val versionCode = offer.versionCode
    val record = viewModel.application.pendingUpdates.load()
    if (record != null && record.versionCode == versionCode) {
        viewModel.installDownloaded(record)
    } else {
        viewModel.pendingVersionCode = versionCode
        AppUpdateCenter.refresh(viewModel.application)
    }
}
