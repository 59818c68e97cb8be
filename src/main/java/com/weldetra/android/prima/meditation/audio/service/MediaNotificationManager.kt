/*
 * Builds the media-style notification shown for playback: a play or pause button, a content intent
 * that opens the session's detail screen, and stop intents for cancel and dismissal. The buttons
 * use MediaButtonReceiver pending intents, so taps reach the media session as media button events.
 * On Android O and above, the notification channel is created on first use and reused after that.
 * Any of the app's notifications still showing are cleared when the manager is constructed.
 */
package com.weldetra.android.prima.meditation.audio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.weldetra.android.prima.R
import com.weldetra.android.meditation.MeditationDetailActivity
import com.weldetra.android.meditation.audio.service.AudioPlaybackService
import com.weldetra.android.meditation.audio.content.MusicLibrary

import timber.log.Timber

class MediaNotificationManager(private val service: AudioPlaybackService) {

    val notificationManager: NotificationManager

    /**
     * The playAction and pauseAction objects are built once and reused; buildNotification attaches
     * one of them to each notification.
     */
    private val playAction = NotificationCompat.Action(R.drawable.prima_ic_play_arrow_white_24dp,
            service.getString(R.string.prima_label_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(service,
                    PlaybackStateCompat.ACTION_PLAY))
    private val pauseAction = NotificationCompat.Action(R.drawable.prima_ic_pause_white_24dp,
            service.getString(R.string.prima_label_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(service,
                    PlaybackStateCompat.ACTION_PAUSE))

    init {
        notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears notifications left over from earlier runs before any new one is posted.
        notificationManager.cancelAll()
    }

    fun onDestroy() {
        Timber.d("onDestroy: ")
    }

    fun buildNotification(mediaMetadata: MediaMetadataCompat,
                           state: PlaybackStateCompat, token: MediaSessionCompat.Token): Notification {

        // Any state other than STATE_PLAYING gets the play button.
        val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING
        val description = mediaMetadata.description

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel check runs on each build, but the channel is created only once.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val channelName = "MediaSession"
                val channelImportance = NotificationManager.IMPORTANCE_LOW
                NotificationChannel(CHANNEL_ID, channelName, channelImportance).apply {
                    this.description = "MediaSession and MediaPlayer"
                    this.enableLights(true)
                    this.lightColor = Color.RED
                    this.enableVibration(true)
                    this.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                    notificationManager.createNotificationChannel(this)
                    Timber.d("createChannel: New channel created")
                }
            } else {
                Timber.d("createChannel: Existing channel reused")
            }
        }


        val builder = buildFullNotification(
                service, checkNotNull(description.mediaId), description.description, description.title,
                token,
                PendingIntent.FLAG_CANCEL_CURRENT
        )

        // Exactly one action is added, so compact-view index 0 in the MediaStyle always points at
        // it.
        if (isPlaying) builder.addAction(pauseAction) else builder.addAction(playAction)

        return builder.build()
    }

    private fun buildFullNotification(
            context: Context, sessionId: String,
            contentText: CharSequence?, contentTitle: CharSequence?,
            mediaSessionToken: MediaSessionCompat.Token,
            addFlags: Int
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setStyle(MediaStyle()
                    .setMediaSession(mediaSessionToken)
                    .setShowActionsInCompactView(0)
                    .setShowCancelButton(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    .setCancelButtonIntent(
                            MediaButtonReceiver.buildMediaButtonPendingIntent(
                                    context,
                                    PlaybackStateCompat.ACTION_STOP)))
            // The accent colour is taken from MusicLibrary per session.
            color = MusicLibrary.getLightColor(sessionId)
            setSmallIcon(R.drawable.prima_ic_notification)
            val intent = MeditationDetailActivity.newIntent(context, sessionId)

            // The caller passes FLAG_CANCEL_CURRENT, so each build replaces the pending intent for
            // request code 501. The detail screen therefore opens for the latest session id.
            setContentIntent(PendingIntent.getActivity(context, 501, intent, addFlags))
            setContentText(contentText)
            setContentTitle(contentTitle)
            // Dismissing the notification sends ACTION_STOP to the session.
            setDeleteIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                            context,
                            PlaybackStateCompat.ACTION_STOP))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            MusicLibrary.getAlbumArt()
        }
        return builder
    }

    companion object {
        private val CHANNEL_ID = "com.weldetra.android.musicplayer.channel"
    }
}
