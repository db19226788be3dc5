/*
 * Provides the app's single preferences DataStore and two fixed sets of analytics event names. The
 * store is reached as an extension on any Context, so all callers share the same "settings" file.
 * SettingsUpdateSuspend reads routineEvents when analytics consent is withdrawn and drops queued
 * events whose names are listed there. Every other name stays queued, including each one in
 * criticalEvents.
 */
package app.news2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds the store once and returns that same instance on every access. DataStore
 * needs this because two active stores must not open one file at the same time.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Names are matched exactly and case-sensitively against each queued event's eventName.
 */
val routineEvents: Set<String> = setOf(
    "app_first_open", "app_opened", "registration_started", "permission_screen_opened",
    "permission_granted", "permission_denied", "permissions_completed", "alarm_builder_opened",
    "schedule_configured", "signal_selected", "voice_recorded", "stage_added", "stage_removed",
    "deck_source_selected", "custom_deck_created", "custom_card_added", "custom_card_removed",
    "alarm_test_started", "alarm_test_completed", "first_scenario_created", "alarm_stage_started",
    "alarm_stage_completed", "alarm_abandoned", "card_started", "answer_submitted", "answer_correct",
    "answer_revealed", "card_completed", "card_abandoned", "meme_prompt_watched", "meme_answer_watched",
    "news_selected", "news_recording_started", "news_sentence_advanced", "news_recording_completed",
    "news_render_started", "news_render_completed", "news_video_viewed", "news_video_saved",
    "news_video_shared", "news_video_retake", "news_video_deleted", "paywall_opened", "tariff_selected",
    "trial_payment_opened", "ui_action_clicked",
)

/**
 * No name here also appears in routineEvents, so these events survive a consent withdrawal.
 */
val criticalEvents: Set<String> = setOf(
    "registration_completed", "alarm_saved", "alarm_scheduled", "alarm_triggered",
    "alarm_triggered_on_time", "alarm_triggered_late", "alarm_missed", "alarm_silent",
    "alarm_process_killed", "alarm_screen_opened", "alarm_stage_failed", "alarm_completed",
    "emergency_stop", "trial_activated", "payment_started", "payment_completed", "payment_failed",
    "subscription_started", "subscription_cancelled", "subscription_renewed", "refund_completed",
    "update_downloaded", "update_installed", "update_failed", "app_crash", "backend_error",
    "video_render_failed", "payment_button_clicked", "payment_start_requested", "payment_start_succeeded",
    "payment_start_failed", "payment_provider_opened", "payment_provider_open_failed",
    "payment_callback_received", "payment_callback_verified", "payment_callback_rejected",
    "mailing_action_clicked", "mailing_action_failed", "permission_gate_blocked",
)
