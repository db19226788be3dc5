/*
 * Shows the account profile: it loads the user through profile() and draws one of three views, a
 * sign-in prompt, a spinner, or the profile with SubscriptionSettingsContent. Loading is driven by
 * the reloads counter: sign-out and account deletion clear the cached profile and increment it,
 * which reruns the load effect. SubscriptionSettingsContent shares the saving, error, retry and
 * delete-request states, and setting deleteAsked opens the confirmation dialog drawn after the
 * content.
 */
package account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens2.ComposableSingletons
import app.screens2.ConsentController
import androidx.compose.foundation.layout.RowScope
import app.screens2.SubscriptionSettingsContent
import errors.errorMessage
import kotlinx.coroutines.launch
import network.UserResult

/**
 * The Profile: without a session it offers the e-mail sign-in; with one it loads the profile and
 * shows SubscriptionSettingsContent (subscription, permissions, consents, legal links, sign out,
 * delete account), the entry to the tariffs, and the dialog that confirms deleting the account
 * (its texts are the first commit's ComposableSingletons). [onOpenPermissions] is the permissions row's
 * action (the Profile tab's: NavigationActions kind 6, the setup checklist).
 */
@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onSignOut: suspend () -> Unit,
    onDeleteAccount: suspend () -> Unit,
    onSignIn: suspend () -> Unit,
    onManageSubscription: () -> Unit,
    onOpenPaywall: () -> Unit,
    profile: suspend () -> Result<UserResult>,
    updateConsents: suspend (Boolean?, Boolean?, Boolean?) -> Result<UserResult>,
    onOpenPermissions: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val profileState = remember { mutableStateOf<UserResult?>(null) }
    val signedOut = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    val isSaving = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val retryVisible = remember { mutableStateOf(false) }
    val retryLoading = remember { mutableStateOf(false) }
    val deleteAsked = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    // A counter whose only job is to restart the load effect when incremented.
    val reloads = remember { mutableStateOf(0) }
    // Rebuilt only when a different updateConsents lambda is passed in.
    val consentController = remember(updateConsents) { ConsentController(updateConsents) }

    // Each change of reloads cancels a load still running and starts a fresh one.
    LaunchedEffect(reloads.value) {
        loading.value = true
        profile()
            .onSuccess { profileState.value = it; signedOut.value = false; errorMessage.value = null; retryVisible.value = false }
            .onFailure { e ->
                if (e is SignInRequired) {
                    // A sign-in failure switches to the sign-in view instead of showing an error.
                    signedOut.value = true
                } else {
                    // The call resolves to the imported errors.errorMessage function, not to the
                    // state of the same name.
                    errorMessage.value = errorMessage("Не удалось загрузить профиль", e)
                    retryVisible.value = true
                }
            }
        // Cleared after success and failure alike, so the spinner condition cannot stay stuck.
        loading.value = false
    }

    // The early return also skips the delete dialog below.
    if (signedOut.value) {
        Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Профиль", fontSize = 24.sp)
            Text("Войди по e-mail, чтобы управлять подпиской и согласиями.")
            // Sign-in runs in the screen's scope, so it is cancelled if the screen leaves.
            Button(onClick = { scope.launch { onSignIn() } }, modifier = Modifier.fillMaxWidth()) { Text("Войти по e-mail") }
        }
        return
    }
    // The spinner shows only when there is nothing else to show. A reload with a profile or an
    // error already present keeps that on screen.
    if (loading.value && profileState.value == null && errorMessage.value == null) {
        Column(Modifier.fillMaxSize().padding(20.dp)) { CircularProgressIndicator() }
        return
    }

    Column(Modifier.fillMaxSize()) {
        // The e-mail and tariffs entry appear only once a profile is loaded.
        profileState.value?.let { user ->
            Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(user.email)
                OutlinedButton(onClick = onOpenPaywall, modifier = Modifier.fillMaxWidth()) { Text("Тарифы и пробный период") }
            }
        }
        // The sign-out lambda clears the profile and bumps reloads, so the loader runs again, and
        // a SignInRequired failure then shows the sign-in view.
        val content = SubscriptionSettingsContent(
            onManageSubscription,
            onOpenPermissions,
            scope,
            consentController,
            context,
            { scope.launch { onSignOut(); profileState.value = null; reloads.value++ } },
            onBack,
            profileState,
            isSaving,
            errorMessage,
            retryVisible,
            { profile().getOrNull() },
            retryLoading,
            deleteAsked,
        )
        // Invoked directly with zero padding, since this screen has no scaffold of its own.
        content(PaddingValues(0.dp))
    }

    // Opened by SubscriptionSettingsContent writing deleteAsked, and drawn over the content.
    if (deleteAsked.value) {
        // The dialog cannot be dismissed while a deletion is in flight.
        AlertDialog(
            onDismissRequest = { if (!deleting.value) deleteAsked.value = false },
            title = ComposableSingletons.ACCOUNT_DIVIDER as @Composable () -> Unit,
            text = ComposableSingletons.ACCOUNT_FOOTER as @Composable () -> Unit,
            confirmButton = {
                TextButton(enabled = !deleting.value, onClick = {
                    deleting.value = true
                    scope.launch {
                        // Success closes the dialog, clears the profile and reloads. Failure
                        // closes it and shows the message above the content.
                        runCatching { onDeleteAccount() }
                            .onSuccess { deleteAsked.value = false; profileState.value = null; reloads.value++ }
                            .onFailure { e -> deleteAsked.value = false; errorMessage.value = errorMessage("Не удалось удалить аккаунт", e) }
                        // Reset after either outcome so the confirm button is enabled again.
                        deleting.value = false
                    }
                }, content = ComposableSingletons.ACCOUNT_ROW as @Composable RowScope.() -> Unit)
            },
            // HomeScreenContent kind 2: the cancel label (ComposableSingletons.ACCOUNT_HEADER) closing the question (ToggleStateAction kind 12).
            dismissButton = join.Join.adapt(app.alarm.ui.HomeScreenContent(2, b3.j1_2.of(deleteAsked))) as @Composable () -> Unit,
        )
    }
}
