/*
 * Declares named keys for values the app keeps in its preference store, then exposes each key's
 * underlying Preferences.Key under the names the store code reads and writes by. Booleans and
 * strings are built through DeckEditorKt.booleanKey and stringKey. Longs, floats, ints and string
 * sets use new PreferenceKey<>, and their value type is fixed only by the typed alias below that
 * reads the key. Some aliases share one key, so a write through either name changes both. Static
 * initializers run in textual order, so each alias must stay below the statement that assigns the
 * field it reads.
 */
package app.news2;

import androidx.datastore.preferences.core.Preferences;
import app.preference.PreferenceKey;
import java.util.Set;
import app.support.DeckEditorKt;

/**
 * Abstract and holding only static members; code uses it through its static fields, not through
 * instances.
 */
public abstract class AppPreferenceKeys {
    /**
     * Declared without an initializer. The last static block assigns this field and the others
     * down to PRODUCT_ANALYTICS_CONSENT, so an initializer placed above that block would read null
     * from any of them.
     */
    public static final PreferenceKey DEFAULT_VOICE_VOLUME;
    public static final PreferenceKey UPDATE_VERSION_CODE;
    public static final PreferenceKey UPDATE_VERSION_NAME;
    public static final PreferenceKey UPDATE_APK_PATH;
    public static final PreferenceKey UPDATE_SIZE_BYTES;
    public static final PreferenceKey UPDATE_SHA256;
    public static final PreferenceKey UPDATE_SIGNATURE_SHA256;
    public static final PreferenceKey UPDATE_MANDATORY;
    public static final PreferenceKey UPDATE_CHANGELOG_JSON;
    public static final PreferenceKey LAST_APP_UPDATE_CHECK_EPOCH_MS;
    public static final PreferenceKey PENDING_ANALYTICS_JSON;
    public static final PreferenceKey MAILING_INBOX_JSON;
    public static final PreferenceKey MAILING_NOTIFIED_IDS;
    public static final PreferenceKey ANALYTICS_FIRST_OPEN_TRACKED;
    public static final PreferenceKey PRODUCT_ANALYTICS_CONSENT;

    static {
        DeckEditorKt.booleanKey("welcome_seen");
    }

    /**
     * Each name string is the storage name. Renaming one, for example by dropping a _v1 suffix,
     * leaves values saved under the old name unread instead of carrying them over.
     */
    public static final PreferenceKey ONBOARDING_VIDEO_SEEN = DeckEditorKt.booleanKey("onboarding_video_seen_v1");
    public static final PreferenceKey LAUNCH_NOTICE_SEEN = DeckEditorKt.booleanKey("launch_notice_seen_v1");
    public static final PreferenceKey COACHMARK_DISMISSED = DeckEditorKt.booleanKey("coachmark_dismissed");
    public static final PreferenceKey SYSTEM_SETUP_COMPLETED = DeckEditorKt.booleanKey("system_setup_completed");
    public static final PreferenceKey SYSTEM_SETUP_REVISION = new PreferenceKey<>("system_setup_revision");
    public static final PreferenceKey SYSTEM_SETUP_APPROVED_UNTIL_EPOCH_MS = new PreferenceKey<>("system_setup_approved_until_epoch_ms");
    /**
     * String keys. PreferenceWriterJob edits the first two, and the third is read under the alias
     * SAVED_TEXT.
     */
    public static final PreferenceKey INSTALLATION_ID = DeckEditorKt.stringKey("installation_id");
    public static final PreferenceKey LOCAL_OWNER_ID = DeckEditorKt.stringKey("local_owner_id");
    public static final PreferenceKey REGISTERED_DEVICE_ID = DeckEditorKt.stringKey("registered_device_id");
    public static final PreferenceKey FOUNDER_TEST_ACCESS = DeckEditorKt.booleanKey("founder_test_access");
    /**
     * SubscriptionCacheWriter rewrites these cached subscription strings on each save. It removes
     * the two date keys when the new value is null or blank.
     */
    public static final PreferenceKey CACHED_SUBSCRIPTION_STATUS = DeckEditorKt.stringKey("cached_subscription_status");
    public static final PreferenceKey CACHED_SUBSCRIPTION_JSON = DeckEditorKt.stringKey("cached_subscription_json_v1");
    public static final PreferenceKey CACHED_CURRENT_PERIOD_END = DeckEditorKt.stringKey("cached_subscription_current_period_end");
    public static final PreferenceKey CACHED_GRACE_UNTIL = DeckEditorKt.stringKey("cached_subscription_grace_until");
    /**
     * SubscriptionCacheWriter writes these longs in one edit. It sets or removes
     * SUBSCRIPTION_ACCESS_UNTIL_EPOCH_MS together with the two offline access keys below.
     */
    public static final PreferenceKey SUBSCRIPTION_ACCESS_UNTIL_EPOCH_MS = new PreferenceKey<>("cached_subscription_access_until_epoch_ms");
    public static final PreferenceKey SUBSCRIPTION_SERVER_TIME_EPOCH_MS = new PreferenceKey<>("cached_subscription_server_time_epoch_ms");
    public static final PreferenceKey SUBSCRIPTION_ELAPSED_AT_SYNC_MS = new PreferenceKey<>("cached_subscription_elapsed_at_sync_ms");
    /**
     * SubscriptionCacheWriter only raises this value by keeping the larger of the old and new
     * values. SubscriptionTimestampJob variant 1 sets it to its timestamp as given.
     */
    public static final PreferenceKey LAST_TRUSTED_NOW_EPOCH_MS = new PreferenceKey<>("cached_subscription_last_trusted_now_epoch_ms");
    public static final PreferenceKey OFFLINE_ACCESS_CREATE_UNTIL_EPOCH_MS = new PreferenceKey<>("offline_access_create_until_epoch_ms");
    public static final PreferenceKey OFFLINE_ACCESS_TEST_UNTIL_EPOCH_MS = new PreferenceKey<>("offline_access_test_until_epoch_ms");

    static {
        DeckEditorKt.booleanKey("debug_session_active");
    }

    /**
     * Holds a Set<String>, as its alias usedNewsIds declares.
     */
    public static final PreferenceKey USED_NEWS_IDS = new PreferenceKey<>("used_news_ids_v1");
    public static final PreferenceKey DEFAULT_MUSIC_URI = DeckEditorKt.stringKey("default_music_uri");
    /**
     * DEFAULT_MUSIC_VOLUME and DEFAULT_VOICE_VOLUME hold Floats and are read as soundGain and
     * soundVolume.
     */
    public static final PreferenceKey DEFAULT_MUSIC_VOLUME = new PreferenceKey<>("default_music_volume");
    public static final PreferenceKey DEFAULT_GRADUAL_VOLUME = DeckEditorKt.booleanKey("default_gradual_volume");
    public static final PreferenceKey DEFAULT_AUDIO_SOURCES_JSON = DeckEditorKt.stringKey("default_audio_sources_json_v2");
    public static final PreferenceKey DEFAULT_AUDIO_RANDOMIZE = DeckEditorKt.booleanKey("default_audio_randomize_v2");

    static {
        DEFAULT_VOICE_VOLUME = new PreferenceKey<>("default_voice_volume_v2");
        // UPDATE_VERSION_CODE holds an Integer and UPDATE_SIZE_BYTES a Long, as their aliases
        // pendingNewsIndex and pendingNewsTimestamp declare.
        UPDATE_VERSION_CODE = new PreferenceKey<>("update_version_code");
        UPDATE_VERSION_NAME = DeckEditorKt.stringKey("update_version_name");
        UPDATE_APK_PATH = DeckEditorKt.stringKey("update_apk_path");
        UPDATE_SIZE_BYTES = new PreferenceKey<>("update_size_bytes");
        UPDATE_SHA256 = DeckEditorKt.stringKey("update_sha256");
        UPDATE_SIGNATURE_SHA256 = DeckEditorKt.stringKey("update_signature_sha256");
        UPDATE_MANDATORY = DeckEditorKt.booleanKey("update_mandatory");
        UPDATE_CHANGELOG_JSON = DeckEditorKt.stringKey("update_changelog_json");
        // Read through two aliases below. SubscriptionTimestampJob variant 0 writes it and stores
        // negative times as 0.
        LAST_APP_UPDATE_CHECK_EPOCH_MS = new PreferenceKey<>("last_app_update_check_epoch_ms");
        PENDING_ANALYTICS_JSON = DeckEditorKt.stringKey("pending_analytics_json_v1");
        MAILING_INBOX_JSON = DeckEditorKt.stringKey("mailing_inbox_json_v1");
        // Holds a Set<String>, read as seenItemIds.
        MAILING_NOTIFIED_IDS = new PreferenceKey<>("mailing_notified_ids_v1");
        ANALYTICS_FIRST_OPEN_TRACKED = DeckEditorKt.booleanKey("analytics_first_open_tracked");
        PRODUCT_ANALYTICS_CONSENT = DeckEditorKt.booleanKey("product_analytics_consent");
    }

    /*
     * The same keys as the real DataStore keys, under the names the Kotlin store code reads them by
     * (NewsRepository, NewsTaskCoroutine). Declared after the static block above, which assigns
     * several of the fields they refer to.
     */
    public static final Preferences.Key<Boolean> onboardingVideoSeen = ONBOARDING_VIDEO_SEEN.key;
    /**
     * PreferenceWriterJob variant 0 writes this key only when it is empty, so the first id saved
     * stays in place.
     */
    public static final Preferences.Key<String> installationId = INSTALLATION_ID.key;
    /**
     * PreferenceWriterJob variant 1 sets this key, or removes it when it is given null.
     */
    public static final Preferences.Key<String> localOwnerId = LOCAL_OWNER_ID.key;
    /**
     * SubscriptionCacheWriter cuts the stored JSON to its first 8192 characters.
     */
    public static final Preferences.Key<String> cachedSubscriptionJson = CACHED_SUBSCRIPTION_JSON.key;
    public static final Preferences.Key<Long> cachedSubscriptionAccessUntilEpochMs = SUBSCRIPTION_ACCESS_UNTIL_EPOCH_MS.key;
    public static final Preferences.Key<Long> cachedSubscriptionServerTimeEpochMs = SUBSCRIPTION_SERVER_TIME_EPOCH_MS.key;
    public static final Preferences.Key<Long> cachedSubscriptionElapsedAtSyncMs = SUBSCRIPTION_ELAPSED_AT_SYNC_MS.key;
    public static final Preferences.Key<Long> lastTrustedTimeEpochMs = LAST_TRUSTED_NOW_EPOCH_MS.key;
    /**
     * After a SubscriptionCacheWriter edit, these two hold the same value as
     * cachedSubscriptionAccessUntilEpochMs, or all three are absent.
     */
    public static final Preferences.Key<Long> createAccessUntilEpochMs = OFFLINE_ACCESS_CREATE_UNTIL_EPOCH_MS.key;
    public static final Preferences.Key<Long> testAccessUntilEpochMs = OFFLINE_ACCESS_TEST_UNTIL_EPOCH_MS.key;
    public static final Preferences.Key<Set<String>> usedNewsIds = USED_NEWS_IDS.key;
    /** The melody of the single-melody setting that the audio source list replaced. */
    public static final Preferences.Key<String> legacyMelodyId = DEFAULT_MUSIC_URI.key;
    /** The default sound settings (DefaultAlarmAudio): sources, randomize, music and voice volume, gradual volume. */
    public static final Preferences.Key<String> soundTracksJson = DEFAULT_AUDIO_SOURCES_JSON.key;
    public static final Preferences.Key<Boolean> soundShuffle = DEFAULT_AUDIO_RANDOMIZE.key;
    public static final Preferences.Key<Float> soundGain = DEFAULT_MUSIC_VOLUME.key;
    public static final Preferences.Key<Float> soundVolume = DEFAULT_VOICE_VOLUME.key;
    public static final Preferences.Key<Boolean> soundLoop = DEFAULT_GRADUAL_VOLUME.key;
    /** The downloaded update waiting to be installed (ReadyAppUpdate). */
    public static final Preferences.Key<Integer> pendingNewsIndex = UPDATE_VERSION_CODE.key;
    public static final Preferences.Key<String> pendingNewsId = UPDATE_VERSION_NAME.key;
    public static final Preferences.Key<String> pendingNewsTitle = UPDATE_APK_PATH.key;
    public static final Preferences.Key<Long> pendingNewsTimestamp = UPDATE_SIZE_BYTES.key;
    public static final Preferences.Key<String> pendingNewsText = UPDATE_SHA256.key;
    public static final Preferences.Key<String> pendingNewsLink = UPDATE_SIGNATURE_SHA256.key;
    public static final Preferences.Key<Boolean> pendingNewsFlag = UPDATE_MANDATORY.key;
    public static final Preferences.Key<String> pendingNewsTagsJson = UPDATE_CHANGELOG_JSON.key;
    /**
     * Same key as cooldownStartedAtEpochMs, so writing either one updates both.
     */
    public static final Preferences.Key<Long> lastAppUpdateCheckEpochMs = LAST_APP_UPDATE_CHECK_EPOCH_MS.key;
    /** The update-check cooldown starts at the last check. */
    public static final Preferences.Key<Long> cooldownStartedAtEpochMs = LAST_APP_UPDATE_CHECK_EPOCH_MS.key;
    /**
     * Same key as PENDING_ANALYTICS_EVENTS below.
     */
    public static final Preferences.Key<String> pendingAnalyticsJson = PENDING_ANALYTICS_JSON.key;
    public static final Preferences.Key<String> mailingInboxJson = MAILING_INBOX_JSON.key;
    /** Mailing ids already notified; NewsRepository.filterSeenIds keeps the others. */
    public static final Preferences.Key<Set<String>> seenItemIds = MAILING_NOTIFIED_IDS.key;
    /**
     * Same key as ANALYTICS_CONSENT below.
     */
    public static final Preferences.Key<Boolean> productAnalyticsConsent = PRODUCT_ANALYTICS_CONSENT.key;
    /** SettingsUpdateSuspend's names: variant 1 the analytics consent and its queue, variant 0 the registered device (DeviceResult's id and founder_test_access). */
    public static final Preferences.Key<Boolean> ANALYTICS_CONSENT = PRODUCT_ANALYTICS_CONSENT.key;
    public static final Preferences.Key<String> PENDING_ANALYTICS_EVENTS = PENDING_ANALYTICS_JSON.key;
    /**
     * These aliases read registered_device_id and founder_test_access, whose stored names differ
     * from the field names.
     */
    public static final Preferences.Key<String> SAVED_TEXT = REGISTERED_DEVICE_ID.key;
    public static final Preferences.Key<Boolean> SAVED_TEXT_ENABLED = FOUNDER_TEST_ACCESS.key;
}
