/*
 * Runs meditation audio as a media browser service that owns one media session, a queue of
 * sessions and a player adapter. Transport controls reach MediaSessionCallback, which edits the
 * queue and current metadata and tells MediaPlayerAdapter what to play. The adapter reports back
 * through MediaPlayerListener, which publishes the state on the session and lets ServiceManager
 * move the service into or out of the foreground with a notification. The nested classes share the
 * outer fields packId, isForegroundService, mSession and mPlayback, and onCreate must finish
 * before any callback because those fields are lateinit.
 */
package com.weldetra.android.meditation.audio.service

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.meditation.event.MeditationCompletedEvent
import com.weldetra.android.meditation.prefs.MTPrefs
import com.weldetra.android.prima.meditation.audio.service.MediaNotificationManager
import com.weldetra.android.prima.meditation.audio.service.MediaPlayerAdapter
import com.weldetra.android.prima.meditation.audio.service.PlaybackInfoListener
import com.weldetra.android.trion.base.Train
import com.weldetra.log.Blaster

import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

class AudioPlaybackService : MediaBrowserServiceCompat() {

  /**
   * Built in onCreate rather than injected; it holds the set of completed session ids.
   */
  private lateinit var mtPrefs: MTPrefs


  /**
   * Filled by AndroidInjection.inject at the start of onCreate, so it is ready before it is handed
   * to MediaPlayerAdapter.
   */
  @Inject lateinit var mtInterface: MTInterface

  private val TAG = "AudioPlaybackService"

  // Declare a MediaSession
  private lateinit var mSession: MediaSessionCompat
  private lateinit var mPlayback: MediaPlayerAdapter
  /**
   * Ensures startForegroundService is called only once per started period; it is reset when
   * playback stops.
   */
  private var isForegroundService = false
  private lateinit var mMediaNotificationManager: MediaNotificationManager
  /**
   * Stays null until the first onPlayFromMediaId, and it decides which items onLoadChildren
   * returns.
   */
  private var packId: String? = null

  /**
   * Created with the service instance, before onCreate, so its queue lives as long as the service
   * does.
   */
  private val sessionCallback: MediaSessionCallback = MediaSessionCallback()

  override fun onCreate() {
    // Injection runs before super.onCreate so that mtInterface is set before anything else uses
    // it.
    AndroidInjection.inject(this)
    super.onCreate()

    mtPrefs = MTPrefs(this)

    // Create a MediaSessionCompat
    mSession = MediaSessionCompat(this, TAG)

    // Enable callbacks from MediaButtons and TransportControls.
    mSession.setCallback(sessionCallback)
    // Without these flags the session would ignore media buttons, transport controls and queue
    // commands such as onAddQueueItem.
    mSession.setFlags(
      MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
          MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
    )

    // Hand the session token to the browser service
    setSessionToken(mSession.sessionToken)

    // Create a new MediaNotificationManager
    mMediaNotificationManager = MediaNotificationManager(this@AudioPlaybackService)

    // The listener exists before the adapter because the adapter reports every state change and
    // metadata change through it.
    val playbackInfoListener = MediaPlayerListener()

    // Create a new MediaPlayerAdapter with its available callbacks
    mPlayback = MediaPlayerAdapter(
      this@AudioPlaybackService, playbackInfoListener, mtInterface
    )
    Timber.d(
      "onCreate: AudioPlaybackService creating MediaSession, and " +
          "MediaNotificationManager"
    )
  }

  override fun onGetRoot(
    clientPackageName: String, clientUid: Int,
    rootHints: Bundle?
  ): BrowserRoot? {
    // Only clients from this app's own package get a root; any other client receives null, which
    // refuses its connection.
    if (packageName == clientPackageName) {
      return BrowserRoot("root", null)
    }
    return null
  }

  override fun onLoadChildren(
    parentId: String,
    result: Result<MutableList<MediaBrowserCompat.MediaItem>>
  ) {
    Timber.d(
      "onDestroy: AudioPlaybackService onLoadChildren: $packId"
    )
    // parentId is ignored, so every request gets the media items of the current packId.
    result.sendResult(MusicLibrary.getMediaItems(packId).toMutableList())
  }


  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    // Swiping the task away ends the service, which then runs onDestroy.
    stopSelf()
  }
  override fun onDestroy() {
    super.onDestroy()
    Timber.d("onDestroy: ")
    // Clean up resources
    mPlayback.stop()
    // The player is stopped before the session is released, so a final state change can still
    // reach the live session.
    mSession.release()
    Timber.d("onDestroy: MediaPlayerAdapter stopped, and MediaSession released")
  }

  /**
   * Receives callbacks from MediaPlayerAdapter and maps them onto the session and onto
   * ServiceManager.
   */
  inner class MediaPlayerListener: PlaybackInfoListener() {

    private val serviceManager: ServiceManager

    init {
      this.serviceManager = ServiceManager()
    }

    override fun onMetadataChanged(metadataCompat: MediaMetadataCompat?) {
      // A metadata change is treated as the completion of that session; metadata without a media
      // id is ignored.
      val sessionId = metadataCompat?.description?.mediaId ?: return

      // The duration is in milliseconds, so 600000 becomes 600 seconds.
      val completeTimeInSeconds =
        metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000
      //local store
      mtPrefs.putStringSet("meditation_completed_sessions", MusicLibrary.getCompletedSessions().apply { add(sessionId) })
      //remote store
      mtInterface.setLastPlayedTime(completeTimeInSeconds)

      Train.getInstance().post(MeditationCompletedEvent(sessionId))
    }

    override fun onPlaybackStateChange(state: PlaybackStateCompat) {
      Timber.d(
        "MediaPlayer: AudioPlaybackService->MediaPlayerListener:onPlaybackStateChange, state: ${state.state}"
      )

      // Every state is published to the session, but only playing, paused and stopped change the
      // service's foreground status or notification.
      mSession.setPlaybackState(state)

      when (state.state) {
        PlaybackStateCompat.STATE_PLAYING -> {
          serviceManager.moveServiceToStartedState(state)
        }
        PlaybackStateCompat.STATE_PAUSED -> {
          serviceManager.updateNotificationForPause(state)
        }
        PlaybackStateCompat.STATE_STOPPED -> {
          serviceManager.moveServiceOutOfStartedState(state)
        }
      }
    }
  }

  /**
   * Bookkeeping
   */
  private inner class ServiceManager {
    /**
     * Removes the notification from the system dashboard thereby shedding
     * its 'foreground service' status and allowing it
     * to be killed if more memory is needed.
     */
    internal fun moveServiceOutOfStartedState(state: PlaybackStateCompat) {
      // Passing true also removes the notification, and stopSelf lets the service end once no
      // client is bound.
      stopForeground(true)
      stopSelf()
      isForegroundService = false
    }

    /**
     * Leaves the foreground state but keeps the notification, which is
     * rebuilt for the given [PlaybackStateCompat].
     */
    internal fun updateNotificationForPause(state: PlaybackStateCompat) {
      // Passing false keeps the notification visible, and posting under 412, the id used by
      // startForeground, replaces it with the paused version.
      stopForeground(false)
      val playerAdapter = mPlayback
      // Throws if the adapter has no current media, so a pause must come after something has been
      // loaded.
      val notification =
        mMediaNotificationManager
          .buildNotification(
            playerAdapter.currentMedia
              ?: throw IllegalStateException("Required value was null."), state,
            checkNotNull(sessionToken)
          )

      mMediaNotificationManager.notificationManager.notify(
        412, notification
      )
    }

    /**
     * Starts the service if it's not already running and moves it to the
     * foreground with the notification built for the given state.
     */
    internal fun moveServiceToStartedState(state: PlaybackStateCompat) {
      // The notification is built first, so missing current media throws before any foreground
      // change.
      val notification =
        mMediaNotificationManager
          .buildNotification(
            mPlayback.currentMedia
              ?: throw IllegalStateException("Required value was null."), state,
            checkNotNull(sessionToken)
          )

      if (!isForegroundService) {
        ContextCompat.startForegroundService(
          this@AudioPlaybackService,
          Intent(this@AudioPlaybackService, AudioPlaybackService::class.java)
        )

        isForegroundService = true
      }
      // Called on every playing state, so each call also refreshes the notification under the same
      // id 412.
      startForeground(412, notification)
    }
  }

  private inner class MediaSessionCallback : MediaSessionCompat.Callback() {

    /**
     * Set by prepare, skip and removal; onPrepare reads it to reload metadata.
     */
    private var currentMediaId: String? = null
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * Keyed by media id with insertion order kept, so re-adding an id replaces its item but keeps
     * its place.
     */
    private val queue = linkedMapOf<String, MediaSessionCompat.QueueItem>()


    override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
      Timber.d("MediaPlayer: AudioPlaybackService->onPlayFromMediaId: $mediaId")

      val newPackId = MusicLibrary.getPackId(mediaId)

      // A media id from another pack only switches the pack and refreshes the browsable children
      // without playing anything. For example, with packId null, the first call for a session in
      // pack A sets packId to A and returns, and only a second call plays.
      if (packId != newPackId) {
        packId = newPackId
        this@AudioPlaybackService.notifyChildrenChanged(MusicLibrary.getRootId())
        return
      }

      if (queue.isEmpty()) return

      val playingMetadata = currentMetadata
      // If the id is not in the queue, onPrepareFromMediaId changes nothing and the previous
      // metadata is played.
      if (playingMetadata?.description?.mediaId != mediaId) {
        /***
         * if played item is not the requested one,
         * onPrepareFromMediaId() method is called.
         */
        onStop()
        onPrepareFromMediaId(mediaId, null)
      }

      mPlayback.playFromMedia(currentMetadata)
    }

    override fun onPrepareFromMediaId(mediaId: String, extras: Bundle?) {
      Timber.d("MediaPlayer: AudioPlaybackService->onPrepareFromMediaId: $mediaId")

      if (queue.isEmpty()) return

      // Ids that were never queued are ignored, so items must be added through onAddQueueItem
      // before they can be prepared.
      if (queue[mediaId] != null) {
        // Set the state of mediasession
        currentMetadata = MusicLibrary.getMetadata(mediaId)
        // If MusicLibrary has no metadata, currentMetadata is set to null and currentMediaId keeps
        // its old value.
        val metadata = currentMetadata ?: return
        currentMediaId = mediaId
        Timber.d(
          "MediaPlayer: AudioPlaybackService->onPrepareFromMediaId->setMetaData"
        )
        mSession.setMetadata(metadata)

        // The session is made active only when metadata has been set, and onStop deactivates it
        // again.
        if (!mSession.isActive) {
          mSession.setActive(true)
        }
      }
    }

    override fun onPrepare() {
      // Needs an id set earlier by prepare or skip; without one it does nothing.
      val mediaId = currentMediaId ?: return
      Timber.d("MediaPlayer: AudioPlaybackService->onPrepare:$mediaId")

      if (queue.isEmpty()) return

      currentMetadata = MusicLibrary.getMetadata(mediaId)
      val metadata = currentMetadata ?: return
      Timber.d("MediaPlayer: AudioPlaybackService->onPrepare->setMetaData")
      mSession.setMetadata(metadata)

      if (!mSession.isActive) {
        mSession.setActive(true)
      }
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat) {
      val id = description.mediaId ?: return

      Timber.d("MediaPlayer: AudioPlaybackService->onAddQueueItem:$id")

      // The queue item id is the description's hash code.
      queue[id] = MediaSessionCompat.QueueItem(description, description.hashCode().toLong())

      mSession.setQueue(queue.values.toList())
    }

    override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
      val id = description?.mediaId ?: return
      Timber.d("MediaPlayer: AudioPlaybackService->onRemoveQueueItem:$id")
      queue.remove(id)
      // Clearing the id makes a later onPrepare return early, so removing the playing item leaves
      // nothing to prepare.
      if (currentMediaId == id) {
        currentMediaId = null
      }
      mSession.setQueue(queue.values.toList())
    }

    override fun onPlay() {
      Timber.d("MediaPlayer: AudioPlaybackService->onPlay")
      if (queue.isEmpty()) return

      // Prepares only when nothing is loaded. If preparing fails, null is passed to playFromMedia.
      if (null == currentMetadata) {
        onPrepare()
      }

      currentMetadata?.description?.mediaId?.let {
        Blaster.logEventWithTwoParams(
          "button_click_meditation_pack_session_detail_play",
          "pack_id", MusicLibrary.getPackId(it) ?: "", "session_id", it
        )
      }
      mPlayback.playFromMedia(currentMetadata)
    }

    override fun onPause() {
      currentMetadata?.description?.mediaId?.let {
        Blaster.logEventWithTwoParams(
          "button_click_meditation_pack_session_detail_pause",
          "pack_id", MusicLibrary.getPackId(it) ?: "", "session_id", it
        )
      }
      Timber.d("MediaPlayer: AudioPlaybackService->onPause")
      mPlayback.pause()
    }

    override fun onSeekTo(pos: Long) {

      mPlayback.mediaPlayer?.also {
        if (!it.isPlaying)
          // While paused or stopped, the position is also kept as pendingPosition on the adapter.
          // Millisecond positions are cut to Int, so values above 2147483647 wrap around.
          mPlayback.pendingPosition = pos.toInt()

        it.seekTo(pos.toInt())
        // Re-applies the adapter's current state after the seek.
        mPlayback.setNewState(mPlayback.state, false)
      }
    }

    override fun onStop() {
      Timber.d("MediaPlayer: AudioPlaybackService->onStop")
      mPlayback.stop()
      mSession.setActive(false)
    }

    override fun onSkipToNext() {
      // Moves to the next id in the pack's list, which holds every session with full access and
      // only the free ones otherwise. With [a, b, c], b gives c, c stays c, and an id not in the
      // list (index -1) gives c. An empty list gives null.
      currentMediaId = MusicLibrary.getSessionPackIds()[currentMediaId]?.let {
        val audioPackage = MusicLibrary.getAudioPackages()[it] ?: throw IllegalStateException("Required value was null.")
        val session = if (MusicLibrary.hasFullAccess()) {
          audioPackage.sessions.map { it.id }
        } else {
          audioPackage.sessions.filter { it.free }.map { it.id }
        }
        if (session.isNotEmpty()) {
          val index = session.indexOf(currentMediaId)
          if (null == currentMediaId) session[0]
          else if (index < session.size - 1 && index >= 0)
            session[index + 1]
          else session.last()
        } else {
          null
        }
      }
      // Clearing the metadata makes onPlay prepare again from the new currentMediaId.
      currentMetadata = null
      onPlay()
    }

    override fun onSkipToPrevious() {
      // Same lookup as onSkipToNext but backward. With [a, b, c], b gives a, a stays a, and an id
      // not in the list gives a.
      currentMediaId = MusicLibrary.getSessionPackIds()[currentMediaId]?.let {
        val audioPackage = MusicLibrary.getAudioPackages()[it] ?: throw IllegalStateException("Required value was null.")
        val session = if (MusicLibrary.hasFullAccess()) {
          audioPackage.sessions.map { it.id }
        } else {
          audioPackage.sessions.filter { it.free }.map { it.id }
        }
        if (session.isNotEmpty()) {
          val index = session.indexOf(currentMediaId)
          if (null == currentMediaId) session.first()
          else if (index <= 0)
            session.first()
          else session[index - 1]
        } else {
          null
        }
      }
      currentMetadata = null
      onPlay()
    }
  }
}
