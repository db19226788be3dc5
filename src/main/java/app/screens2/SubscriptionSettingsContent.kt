/*
 * Builds the scrolling profile and settings screen as a composable function that takes scaffold
 * padding. The caller supplies callbacks and shared MutableState holders, and the screen reads
 * those states during composition, so it redraws whenever the caller or the handlers change them.
 * The three consent toggles take their on/off state from the flags of the profile held in
 * profileState. Each toggle gets a ToggleHandler built from the scope, the saving flag, the
 * profile, the error and the retry-visibility holders, plus its ConsentType. An error message
 * shows a retry link that calls onRetry in the scope and writes back a non-null result, while
 * account deletion only raises deleteInProgressState for the caller to act on.
 */
package app.screens2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera3.ContentCard
import app.camera3.ClickableText
import app.screens2.ToggleHandler
import b3.j1_2
import le.a0_2
import kotlinx.coroutines.launch
import app.screens2.SubscriptionContent
import camera.session.CameraStateObserver
import network.UserResult
import app.ui.LinkRow
import app.ui.SettingsRow
import app.ui.SettingsToggle
import app.ui.theme.Color2
import app.init.ContextUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The class implements the composable function type (PaddingValues) -> Unit, so an instance can be
 * passed directly wherever a scaffold content lambda is expected.
 */
class SubscriptionSettingsContent(
    private val manageSubscriptionAction: () -> Unit,
    private val permissionsAction: () -> Unit,
    private val scope: CoroutineScope,
    private val consentController: ConsentController,
    private val context: Context,
    private val logoutAction: () -> Unit,
    private val onBackClick: () -> Unit,
    private val profileState: MutableState<UserResult?>,
    private val isSaving: MutableState<Boolean>,
    private val errorMessageState: MutableState<String?>,
    private val retryVisibleState: MutableState<Boolean>,
    private val onRetry: suspend () -> UserResult?,
    private val retryLoadingState: MutableState<Boolean>,
    private val deleteInProgressState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // These locals point to the same holders as the constructor properties, and the error
        // block and the retry lambda below read and write state through them.
        val errorMessageState2 = errorMessageState
        val retryVisibleState2 = retryVisibleState
        val retryLoadingState2 = retryLoadingState
        val deleteInProgressState2 = deleteInProgressState
        val onRetry2 = onRetry


        // Modifier order matters: innerPadding is applied outside the scroll, while the 20dp
        // padding comes after verticalScroll, so that margin scrolls together with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Заголовок страницы с кнопкой назад
            Row(verticalAlignment = Alignment.CenterVertically) {
                // onBackClick is passed through unchanged, so navigating back is the caller's job.
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = "Профиль",
                    fontSize = 24.sp
                )
            }

            // Секция подписки
            Text(
                text = "Подписка",
                fontSize = 18.sp
            )

            SettingsRow(
                label = "Управление подпиской",
                onClick = manageSubscriptionAction
            )

            SettingsRow(
                label = "Разрешения и работа в фоне",
                onClick = permissionsAction
            )

            // Секция уведомлений
            Text(
                text = "Уведомления",
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 18.sp
            )

            // The card stretches to the available size and hosts SubscriptionContent, which gets
            // the same context as the link rows.
            ContentCard(
                modifier = Modifier.fillMaxSize(1.0f),
                content = {
                    SubscriptionContent(
                        modifier = Modifier,
                        context = context
                    )
                }
            )

            // Toggle для рекламных сообщений по email
            val hasEmailConsent = profileState?.value?.marketingEmailConsent == true
            // The toggle stays disabled while no profile is loaded or while a save runs, so a
            // second change cannot start during a save. For example, with a profile loaded and
            // isSaving true, enabled is false.
            val canInteractWithEmail = profileState?.value != null && !isSaving.value

            // The handler is kept across recompositions and rebuilt only when the scope or
            // consentController changes. The state holders are not keys because the same objects
            // are passed in every time.
            val updateEmail = remember(scope, consentController) {
                ToggleHandler(a0_2.of(scope), j1_2.of(isSaving), consentController, j1_2.of(profileState), j1_2.of(errorMessageState), j1_2.of(retryVisibleState), ConsentType.EMAIL)
            }

            // isOn is true only when the profile exists and its flag is exactly true; a missing
            // profile or a null flag shows the switch as off.
            SettingsToggle(
                title = "Рекламные сообщения по email",
                isOn = hasEmailConsent,
                enabled = canInteractWithEmail,
                onToggle = updateEmail
            )

            // Toggle для рекламных push-уведомлений
            val hasPushConsent = profileState?.value?.marketingPushConsent == true
            // The same gating as the email toggle: a loaded profile and no save in progress.
            val canInteractWithPush = profileState?.value != null && !isSaving.value

            val updatePush = remember(scope, consentController) {
                // This handler differs from the email one only in its ConsentType.
                ToggleHandler(a0_2.of(scope), j1_2.of(isSaving), consentController, j1_2.of(profileState), j1_2.of(errorMessageState), j1_2.of(retryVisibleState), ConsentType.PUSH)
            }

            SettingsToggle(
                title = "Рекламные push-уведомления",
                isOn = hasPushConsent,
                enabled = canInteractWithPush,
                onToggle = updatePush
            )

            // Toggle для необязательной аналитики использования
            val hasAnalyticsConsent = profileState?.value?.productAnalyticsConsent == true
            // The same gating rule as the two toggles above, applied to the analytics switch.
            val canInteractWithAnalytics = profileState?.value != null && !isSaving.value

            val updateAnalytics = remember(scope, consentController) {
                // The same construction again, with ConsentType.ANALYTICS choosing which consent
                // this switch changes.
                ToggleHandler(a0_2.of(scope), j1_2.of(isSaving), consentController, j1_2.of(profileState), j1_2.of(errorMessageState), j1_2.of(retryVisibleState), ConsentType.ANALYTICS)
            }

            SettingsToggle(
                title = "Необязательная статистика использования",
                isOn = hasAnalyticsConsent,
                enabled = canInteractWithAnalytics,
                onToggle = updateAnalytics
            )

            // Подсказка
            Text(
                text = "Рассылки и необязательная статистика включаются или отключаются только пользователем соответствующими переключателями.",
                color = Color2,
                fontSize = 12.sp
            )

            // Секция правовой информации
            Text(
                text = "Правовая информация",
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 18.sp
            )

            // Each LinkRow gets the context so that it can open its URL from outside a composable
            // scope.
            LinkRow(
                label = "Пользовательское соглашение",
                url = "https://company.example/terms/",
                context = context  // Передаем context
            )

            LinkRow(
                label = "Политика обработки персональных данных",
                url = "https://company.example/privacy/",
                context = context  // Передаем context
            )

            LinkRow(
                label = "Информация об обработке данных в приложении",
                url = "https://company.example/personal-data-info/",
                context = context  // Передаем context
            )

            LinkRow(
                label = "Согласие на необязательную аналитику",
                url = "https://company.example/app-analytics-consent/",
                context = context  // Передаем context
            )

            // Ссылка на публичную оферту
            LinkRow(
                label = "Публичная оферта",
                url = "https://company.example/offer/",
                context = context  // Передаем context
            )

            LinkRow(
                label = "Условия подписки и возвратов",
                url = "https://company.example/subscription/",
                context = context  // Передаем context
            )

            // Согласие на рекуррентные платежи
            LinkRow(
                label = "Согласие на рекуррентные платежи",
                url = "https://company.example/recurring-payments-consent/",
                context = context  // Передаем context
            )

            // Согласие на рекламные сообщения
            LinkRow(
                label = "Согласие на рекламные сообщения",
                url = "https://company.example/marketing-consent/",
                context = context  // Передаем context
            )

            // Блок поддержки
            val openSupport = remember(context) {
                { ContextUtils.openSupport(context) }
            }

            // openSupport is remembered with context as its key, so the row keeps the same click
            // lambda until the context changes.
            SettingsRow(
                label = "Поддержка - support@company.example",
                onClick = openSupport
            )

            // The spacer adds 8dp on top of the column's 12dp spacing, which separates the error
            // and account actions from the settings above.
            Spacer(Modifier.height(8.dp))

            // Блок ошибок и кнопки повторной загрузки
            val errorMessage = errorMessageState2.value
            // The error block is composed only while errorMessageState is non-null. The toggle
            // handlers receive this holder, and a successful retry clears it.
            if (errorMessage != null) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = errorMessage,
                        color = MaterialTheme.colorScheme.error
                    )
                    // Retry visibility is its own state, so a message can be shown without a retry
                    // link.
                    val showRetry = retryVisibleState2.value
                    if (showRetry) {
                        // While a retry runs, the label changes and the link is disabled, which
                        // stops a second tap from starting a parallel retry.
                        val retryText = if (retryLoadingState2.value) "Загружаю…" else "Повторить"
                        val retryEnabled = !retryLoadingState2.value

                        // Кэшируем обработчик retry
                        val retryClick = remember(scope, onRetry2) {
                            {
                                // The retry runs in the supplied scope, not in a scope tied to
                                // this composition.
                                scope.launch {
                                    // Loading is set before the call, so the link turns disabled
                                    // on the next frame and does not wait for the result.
                                    retryLoadingState2.value = true
                                    // A null result leaves the error and the retry link in place
                                    // for another try. A non-null result replaces the profile,
                                    // hides retry and clears the message, which removes the whole
                                    // block.
                                    onRetry2()?.let { profileState.value = it; retryVisibleState2.value = false; errorMessageState2.value = null }
                                    // Loading is reset after both outcomes, which turns the link
                                    // back on.
                                    retryLoadingState2.value = false
                                }
                                // Ending with Unit makes the lambda a () -> Unit that drops the
                                // Job returned by launch, which is the shape the onClick parameter
                                // takes.
                                Unit
                            }
                        }

                        ClickableText(
                            text = retryText,
                            onClick = retryClick,
                            enabled = retryEnabled
                        )
                    }
                }
            }

            // Небольшая кнопка удаления аккаунта над "Выйти"
            val deleteClick = remember { { deleteInProgressState2.value = true } }

            // This action deletes nothing itself. It only sets deleteInProgressState to true, and
            // the remembered lambda has no keys because the holder it captures never changes.
            ClickableText(
                text = "Удалить аккаунт",
                onClick = deleteClick,
                isDestructive = true
            )

            // Кнопка выхода
            ClickableText(
                text = "Выйти",
                onClick = logoutAction
            )

            // Информация внизу экрана
            val deviceInfo = CameraStateObserver.getFooterText()
            // The footer text is fetched again on every recomposition. Its own align modifier
            // centers it even though the column aligns children to the start.
            Text(
                text = deviceInfo,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp, bottom = 12.dp),
                color = Color2.copy(alpha = 0.72f),
                fontSize = 12.sp
            )
        }
    }
}
