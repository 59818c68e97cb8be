/*
 * Runs meditation audio as a media browser service: a MediaSessionCompat takes transport commands,
 * and MediaSessionCallback turns them into calls on a MediaPlayerAdapter, tracking the queue and
 * the current item. The adapter reports back through MediaPlayerListener, which publishes each
 * playback state to the session. That listener also moves the service in and out of the foreground
 * with a media notification. When an item's metadata change is reported, the listener marks the
 * session completed, records its length and posts a completion event. Only this app's own package
 * may browse, and children are listed for the pack most recently chosen in onPlayFromMediaId.
 */
package com.weldetra.android.prima.meditation.audio.service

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
import com.weldetra.android.prima.meditation.di.MTInterface
import com.weldetra.android.prima.meditation.event.MeditationCompletedEvent
import com.weldetra.android.meditation.prefs.MTPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

class AudioPlaybackService : MediaBrowserServiceCompat() {

    /**
     * Used as the media session's tag.
     */
    private val logTag = "AudioPlaybackService"
    private val callback = MediaSessionCallback()
    /**
     * True once startForegroundService has run for the current playing stretch; STATE_STOPPED
     * resets it so the next play starts the service again.
     */
    private var serviceStarted: Boolean = false
    /**
     * Pack id of the media last played; onLoadChildren lists this pack's items.
     */
    private var currentParentId: String? = null
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var playback: PlayerAdapter
    private lateinit var mediaNotificationManager: MediaNotificationManager
    private lateinit var mtPrefs: MTPrefs
    @Inject
    lateinit var mtInterface: MTInterface

    override fun onCreate() {
        // Injection runs first because MediaPlayerAdapter below takes mtInterface, which stays
        // uninitialised until then.
        AndroidInjection.inject(this)
        super.onCreate()
        mtPrefs = MTPrefs(this)
        mediaSession = MediaSessionCompat(this, logTag).apply {setCallback(callback)
            setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                            or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
                            or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
        }
        // Publishing the token lets connecting browsers obtain a controller for this session.
        sessionToken = mediaSession.sessionToken
        mediaNotificationManager = MediaNotificationManager(this)

        val mediaPlayerListener = MediaPlayerListener()
        playback = MediaPlayerAdapter(this, mediaPlayerListener, mtInterface)
        Timber.d( "onCreate: AudioPlaybackService creating MediaSession, and MediaNotificationManager")
    }

    /**
     * The notification manager is shut down, then playback is stopped, then the session is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaNotificationManager.onDestroy()
        playback.stop()
        mediaSession.release()
        Timber.d( "onDestroy: MediaPlayerAdapter stopped, and MediaSession released")
    }

    /**
     * Swiping the app's task away ends the service and, through onDestroy, its playback.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * A null root refuses the connection, so only clients from this same package can browse.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return if (packageName == clientPackageName) {
            BrowserRoot(MusicLibrary.getRootId(), null)
        } else null
    }

    /**
     * Children are looked up by currentParentId. When onPlayFromMediaId switches pack, its
     * notifyChildrenChanged call makes connected browsers reload through here.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        Timber.d( "onDestroy: AudioPlaybackService onLoadChildren: $currentParentId")
        result.sendResult(MusicLibrary.getChildren(currentParentId).toMutableList())
    }

    /**
     * Holds the play position between commands: currentMediaId picks the item, and currentMetadata
     * is its loaded metadata. Clearing currentMetadata makes the next onPlay load it again through
     * onPrepare.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        private var currentMediaId: String? = null
        private var currentMetadata: MediaMetadataCompat? = null

        /**
         * Keyed by media id, so adding the same id again replaces the entry and keeps its first
         * place in insertion order.
         */
        private val queue = mutableMapOf<String, MediaSessionCompat.QueueItem>()

        override fun onAddQueueItem(description: MediaDescriptionCompat) {
            val mediaId = description.mediaId
                    ?: return
            Timber.d( "MediaPlayer: AudioPlaybackService->onAddQueueItem:$mediaId")
            // The queue item id comes from the description's hash code.
            queue[mediaId] = MediaSessionCompat.QueueItem(description, description.hashCode().toLong())
            mediaSession.setQueue(queue.values.toList())
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            val mediaId = description?.mediaId
                    ?: return
            Timber.d( "MediaPlayer: AudioPlaybackService->onRemoveQueueItem:$mediaId")
            queue.remove(mediaId)
            // Removing the current item clears the pointer, so onPrepare then does nothing until
            // another id is chosen.
            if (currentMediaId == mediaId) {
                currentMediaId = null
            }
            mediaSession.setQueue(queue.values.toList())
        }

        override fun onSeekTo(position: Long) {
            // Goes past the PlayerAdapter interface to reach the MediaPlayerAdapter's player and
            // pending position.
            val adapter = playback as MediaPlayerAdapter
            adapter.mediaPlayer?.let {
                // While paused or not yet started, the target is also stored as pendingPosition.
                if(!it.isPlaying)
                    adapter.pendingPosition = position.toInt()
                it.seekTo(position.toInt())
                val state = adapter.state
                // Republishes the unchanged state so the session reports the new position;
                // useDuration false keeps the duration out of this update.
                adapter.setNewState(state, useDuration = false)
            }
        }

        override fun onPause() {
            currentMetadata?.description?.mediaId?.let{
                Blaster.log("button_click_meditation_pack_session_detail_pause",
                        "pack_id",MusicLibrary.getPackageIdByMediaId(it),
                        "session_id" , it)
            }
            Timber.d( "MediaPlayer: AudioPlaybackService->onPause")
            playback.pause()
        }

        override fun onPlay() {
            Timber.d( "MediaPlayer: AudioPlaybackService->onPlay")
            // With an empty queue, play commands are ignored.
            if (queue.isEmpty()) return
            if (currentMetadata == null) {
                onPrepare()
            }

            currentMetadata?.description?.mediaId?.let{
                Blaster.log("button_click_meditation_pack_session_detail_play",
                        "pack_id",MusicLibrary.getPackageIdByMediaId(it),
                        "session_id" , it)
            }

            playback.playFromMedia(currentMetadata)
        }

        /**
         * Loads metadata for currentMediaId and activates the session. It does nothing when no id
         * is set, the queue is empty or the library has no metadata for the id.
         */
        override fun onPrepare() {
            currentMediaId?.let { currentMediaId ->
                Timber.d( "MediaPlayer: AudioPlaybackService->onPrepare:$currentMediaId")
                if (queue.isEmpty()) return
                currentMetadata = MusicLibrary.getMediaMetadata(currentMediaId)
                if (currentMetadata == null) return
                Timber.d( "MediaPlayer: AudioPlaybackService->onPrepare->setMetaData")
                mediaSession.apply {
                    setMetadata(currentMetadata)
                    if (!isActive) isActive = true
                }
            }
        }

        override fun onSkipToNext() {
            // Clearing currentMetadata makes onPlay call onPrepare for the new id.
            currentMediaId = MusicLibrary.getNextMediaId(currentMediaId)
            currentMetadata = null
            onPlay()
        }

        override fun onSkipToPrevious() {
            currentMediaId = MusicLibrary.getPreviousMediaId(currentMediaId)
            currentMetadata = null
            onPlay()
        }

        override fun onStop() {
            Timber.d( "MediaPlayer: AudioPlaybackService->onStop")
            playback.stop()
            mediaSession.isActive = false
        }

        /**
         * Only ids already in the queue are prepared. currentMediaId changes only after metadata
         * is found, so an unknown id leaves the previous selection in place.
         */
        override fun onPrepareFromMediaId(mediaId: String, extras: Bundle?) {

            mediaId.let {
                Timber.d( "MediaPlayer: AudioPlaybackService->onPrepareFromMediaId: $it")
                if (queue.isEmpty()) return

                if (queue[it] != null) {
                    currentMetadata =MusicLibrary.getMediaMetadata(mediaId)

                    if (currentMetadata == null) return
                    currentMediaId = it
                    Timber.d( "MediaPlayer: AudioPlaybackService->onPrepareFromMediaId->setMetaData")
                    mediaSession.apply {
                        setMetadata(currentMetadata)
                        if (!isActive) isActive = true
                    }
                }

            }
        }

        /**
         * A media id from a different pack only switches currentParentId and asks browsers to
         * reload, returning without playing. A later call for the same pack plays it. Within one
         * pack, a new id stops the player and prepares that id before playback starts.
         */
        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {

            Timber.d( "MediaPlayer: AudioPlaybackService->onPlayFromMediaId: $mediaId")
            mediaId.let { id ->
                //start playing music from another pack
                val packageId =  MusicLibrary.getPackageIdByMediaId(id)
                if(currentParentId != packageId){
                    currentParentId = packageId
                    notifyChildrenChanged(MusicLibrary.getRootId())
                    return
                }

                if (queue.isEmpty()) return
                val mediaMetadata = currentMetadata
                if (mediaMetadata?.description?.mediaId != id) {
                    onStop()
                    onPrepareFromMediaId(id, extras)
                }

                playback.playFromMedia(currentMetadata)
            }
        }
    }

    inner class ServiceManager {
        fun getService(): AudioPlaybackService {
            return this@AudioPlaybackService
        }
    }

    inner class MediaPlayerListener : PlaybackInfoListener() {

        private val serviceManager: ServiceManager = ServiceManager()

        /**
         * Every state goes to the session first, so controllers see it whatever the foreground
         * handling below does.
         */
        override fun onPlaybackStateChange(state: PlaybackStateCompat) {
            Timber.d( "MediaPlayer: AudioPlaybackService->MediaPlayerListener:onPlaybackStateChange, state: ${state.state}")
            mediaSession.setPlaybackState(state)

            // Manage the started state of this service.
            when (state.state) {

                PlaybackStateCompat.STATE_PLAYING -> {
                    with(serviceManager.getService()) {
                        val notification = mediaNotificationManager.createNotification(playback.currentMedia,
                                state,
                                sessionToken!!)
                        // The service is started as well as bound so it keeps running when clients
                        // unbind; this happens once per playing stretch.
                        if (!serviceStarted) {
                            ContextCompat.startForegroundService(this, Intent(this, AudioPlaybackService::class.java))
                            serviceStarted = true
                        }
                        // Id 412 is shared with the paused notification, so each update replaces
                        // the same notification.
                        startForeground(412, notification)
                    }
                }

                PlaybackStateCompat.STATE_PAUSED -> {
                    with(serviceManager.getService()) {
                        // Passing false leaves the notification showing while paused, and it is
                        // then reposted with the play action.
                        stopForeground(false)
                        val notification = mediaNotificationManager.createNotification(playback.currentMedia,
                                state,
                                sessionToken!!)
                        mediaNotificationManager.notificationManager.notify(412, notification)
                    }
                }

                PlaybackStateCompat.STATE_STOPPED -> {
                    with(serviceManager.getService()) {
                        // Passing true removes the notification before the service stops itself.
                        stopForeground(true)
                        stopSelf()
                        serviceStarted = false
                    }
                }
            }
        }

        /**
         * Metadata without a description or media id is ignored. For a METADATA_KEY_DURATION of
         * 600000, the value passed to trackSessionMinutes is 600.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val desc = metadata?.description ?: return
            val mediaId = desc.mediaId?:return
            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            MusicLibrary.markSessionCompleted(mtPrefs = mtPrefs, sessionId = mediaId)
            mtInterface.trackSessionMinutes(duration/1000L)
            Train.getInstance().post(
                    MeditationCompletedEvent(
                            sessionId = mediaId
                    )
            )
        }

    }
}
