/*
 * Hosts the Compose UI and the app-wide setup around it. Before creation, the context is rebuilt
 * with the saved language's locale. onCreate then secures the window, registers notification
 * channels, builds the ad managers and starts the Mobile Ads SDK before setting content. Deep-link
 * targets come from the launch intent as an initial value and from later intents through
 * deepLinkTargets. Each resume records the open time and reschedules a retention reminder, unless
 * a full-screen ad is active. onDestroy cancels the managers' jobs and scopes.
 */
package com.pelranex.watchmoney

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.ads.MobileAds

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow

import language.AppLanguages

import java.util.Locale
import java.util.concurrent.TimeUnit

class MainActivity : ComponentActivity() {

    lateinit var rewardedAdManager: RewardedAdManager
    lateinit var gameAdController: AdManager
    /**
     * Replay is zero, so targets emitted while nothing collects are dropped; the one-slot buffer
     * lets tryEmit succeed while a collector is still busy with the previous value.
     */
    val deepLinkTargets = MutableSharedFlow<String>(
        extraBufferCapacity = 1
    )
    val settings: GameStatsRepository by lazy { GameStatsRepository(this) }

    /**
     * Runs before onCreate, so the activity's resources resolve against the stored language; a
     * missing preference falls back to pt-BR.
     */
    override fun attachBaseContext(newBase: Context) {
        val preferredLanguage = newBase
            .getSharedPreferences("watchmoney_prefs", Context.MODE_PRIVATE)
            .getString("watchmoney_language_code", "pt-BR")

        val languageTag = AppLanguages.normalizeLanguageCode(
            AppLanguages.normalizeLanguageCode(preferredLanguage ?: "pt-BR")
        )

        // The single-argument Locale constructor takes only a language, so pt-BR is split into
        // language and country by hand; any other tag is passed as it is.
        val locale = if (languageTag == "pt-BR") {
            Locale("pt", "BR")
        } else {
            Locale(languageTag)
        }

        // Also changes the JVM default, so code using Locale.getDefault() follows the chosen
        // language.
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)

        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and capture of this window on non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        enableEdgeToEdge()
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE)
                as? NotificationManager

            if (notificationManager != null) {
                // Only the withdrawals, achievements and security channels get vibration enabled
                // here.
                val channels = listOf(
                    NotificationChannels.createDefaultChannel().apply {
                        NotificationChannels.setWithdrawalsDescription(this)
                        NotificationChannels.enableVibration(this)
                    },
                    NotificationChannels.createAchievementsChannel().apply {
                        NotificationChannels.setAchievementsDescription(this)
                        NotificationChannels.enableVibration(this)
                    },
                    NotificationChannels.createRankingChannel().apply {
                        NotificationChannels.setRankingDescription(this)
                    },
                    NotificationChannels.createDailyBonusChannel().apply {
                        NotificationChannels.setStreakDescription(this)
                    },
                    NotificationChannels.createReferralsChannel().apply {
                        NotificationChannels.setReferralsDescription(this)
                    },
                    NotificationChannels.createSecurityChannel().apply {
                        NotificationChannels.setSecurityDescription(this)
                        NotificationChannels.enableVibration(this)
                    },
                    NotificationChannels.createSystemChannel().apply {
                        NotificationChannels.setSystemDescription(this)
                    },
                    NotificationChannels.createEventsChannel().apply {
                        NotificationChannels.setEventsDescription(this)
                    },
                    NotificationChannels.createRetentionChannel().apply {
                        NotificationChannels.setRetentionDescription(this)
                    }
                )
                // Creating a channel whose ID already exists updates its name and description but
                // keeps settings the user changed, so repeating this on every launch is harmless.
                for (channel in channels) {
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }

        // Both managers must exist before onDestroy, which reads them without checking
        // isInitialized.
        rewardedAdManager = RewardedAdManager(this, settings)
        gameAdController = AdManager(this)

        MobileAds.initialize(this, AdMobInitListener(this))

        // push_target wins over target when both extras are present.
        val initialDeepLinkTarget = intent?.getStringExtra("push_target")
            ?: intent?.getStringExtra("target")

        setContent {
            MainActivityContentLambda(this, initialDeepLinkTarget, 1)()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending jobs are cancelled first, then each owning scope, so no ad load or retry
        // outlives the activity.
        rewardedAdManager.retryJob?.cancel()
        rewardedAdManager.scope.cancel()
        gameAdController.interstitialLoadJob?.cancel()
        gameAdController.rewardedLoadJob?.cancel()
        gameAdController.showJob?.cancel()
        gameAdController.scope.cancel()
        settings.scope.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent)
        val target = intent.getStringExtra("push_target")
            ?: intent.getStringExtra("target")

        // Intents carrying neither extra emit nothing.
        if (target != null) {
            deepLinkTargets.tryEmit(target)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked first because reading an unset lateinit throws.
        val gameAdsInitialized = ::gameAdController.isInitialized

        val hasFullScreenAdInProgress =
            gameAdsInitialized &&
                    (gameAdController.rewardInProgress || gameAdController.rewardedShowing)

        // Returning here skips the edge-to-edge reset, the timestamp write and the reminder
        // reschedule while a rewarded ad is in progress or showing.
        if (hasFullScreenAdInProgress) {
            Log.d("GAME_ADS", "onResume ignored fullscreen restore because ad is active")
            return
        }

        enableEdgeToEdge()
        getSharedPreferences("wm_prefs", Context.MODE_PRIVATE).edit()
            .putLong("last_app_open_ms", System.currentTimeMillis())
            .apply()
        // REPLACE drops any pending reminder, so it fires eight hours after the latest resume;
        // resuming at 10:00 and again at 12:00 leaves one reminder for 20:00.
        val request = OneTimeWorkRequest.Builder(RetentionWorker::class.java)
            .setInitialDelay(8L, TimeUnit.HOURS)
            .addTag("wm_retention_reminder")
            .build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork("wm_retention_reminder", ExistingWorkPolicy.REPLACE, request)
    }
}
