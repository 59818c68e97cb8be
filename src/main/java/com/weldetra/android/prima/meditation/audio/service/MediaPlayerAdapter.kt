/*
 * Plays one session media item at a time through an Android MediaPlayer and reports every state
 * change to the PlaybackInfoListener as a PlaybackStateCompat. playFromMedia builds the stream URI
 * from the item's media URI and the session id. If that URI is unchanged it reuses the player;
 * otherwise it releases the player and prepares a fresh one before calling the base class play,
 * which requests audio focus and then calls onPlay. onPlay, onPause and onStop drive the player
 * and report through setNewState. A stop makes the next playFromMedia rebuild the player even for
 * the same URI.
 */
package com.weldetra.android.prima.meditation.audio.service

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.request.ServerApi
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class MediaPlayerAdapter(
  context: Context,
  val listener: PlaybackInfoListener,
  private val mtInterface: MTInterface
) : PlayerAdapter(context) {
  var mediaPlayer: MediaPlayer? = null
  val applicationContext: Context = context.applicationContext
  var currentUri: Uri? = null
  var metadata: MediaMetadataCompat? = null
  /**
   * Last state passed to setNewState, one of the PlaybackStateCompat STATE_ values.
   */
  var state: Int = 0
  private var forceReset = false
  /**
   * A position in milliseconds that, while zero or more, is reported instead of the player's own
   * position; -1 means none. It is cleared only once a PLAYING state has been reported, so for
   * example 5000 is reported for PAUSED, reported again for PLAYING, and then dropped.
   */
  var pendingPosition = -1

  /**
   * Throws IllegalStateException until playFromMedia has accepted an item.
   */
  override val currentMedia: MediaMetadataCompat
    get() = checkNotNull(metadata)

  override val isPlaying: Boolean
    get() = mediaPlayer?.isPlaying ?: false

  /**
   * Stores the new state and reports it, with the position taken from the pending position,
   * the duration or the current position of the player
   */
  fun setNewState(newState: Int, useDuration: Boolean) {
    state = newState
    // When we are in STATE_STOPPED, we must reset MediaPlayer on the next call to play.
    if (state == PlaybackStateCompat.STATE_STOPPED) {
      forceReset = true
    }
    val currentPosition: Long
    if (pendingPosition >= 0) {
      currentPosition = pendingPosition.toLong()
      if (state == PlaybackStateCompat.STATE_PLAYING) pendingPosition = -1
    } else {
      // Completion passes useDuration, so the position is the track's end; an absent player
      // reports 0.
      currentPosition = (if (useDuration) mediaPlayer?.duration ?: 0 else mediaPlayer?.currentPosition ?: 0).toLong()
    }
    Timber.d("MediaPlayer: MediaPlayerAdapter->setNewState, state: $state, position: $currentPosition")
    // The four play-from and skip actions are always offered, and the state adds the rest; for
    // example PLAYING adds stop, pause and seek.
    val stateBuilder = PlaybackStateCompat.Builder()
        .setActions(
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                or when (state) {
                  PlaybackStateCompat.STATE_STOPPED ->
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                  PlaybackStateCompat.STATE_PLAYING ->
                    PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO
                  PlaybackStateCompat.STATE_PAUSED ->
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP
                  else ->
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
                }
        )
    stateBuilder.setState(state, currentPosition, 1.0f)
    listener.onPlaybackStateChange(stateBuilder.build())
  }

  override fun playFromMedia(metadata: MediaMetadataCompat?) {
    val metadataProvider = mtInterface.sessionId
    // Without a session id or metadata the request is ignored and nothing is reported.
    if (metadataProvider != null && metadata != null) {
      this.metadata = metadata
      val mediaId = "${metadata.getDescription().mediaUri}"
      val uri = MusicLibrary.buildSessionUri(mediaId,metadataProvider, ServerApi.appUri.toString())
      Timber.d("MediaPlayer: MediaPlayerAdapter->playMediaUri")
      // A null URI never matches, so it always counts as a change.
      var mediaChanged = uri == null || uri != currentUri
      if (forceReset) {
        mediaChanged = true
        forceReset = false
      }
      // Same URI as the current player: resume it if needed rather than reloading.
      if (!mediaChanged) {
        if (!isPlaying) {
          play()
        }
        return
      }
      mediaPlayer?.release()
      mediaPlayer = null
      currentUri = uri
      if (mediaPlayer == null) {
        mediaPlayer = MediaPlayer()
        with(mediaPlayer!!) {
          // At the end of the track the state becomes PAUSED at the duration position and the
          // metadata is sent again.
          setOnCompletionListener {
            Timber.d("MediaPlayer: MediaPlayerAdapter->OnCompletion")
            setNewState(PlaybackStateCompat.STATE_PAUSED, true)
            listener.onMetadataChanged(this@MediaPlayerAdapter.metadata)
          }
        }
      }
      Timber.d("MediaPlayer: MediaPlayerAdapter->playMediaUri->setDataSource：$uri")
      // reset and setDataSource run on the subscribing thread. The blocking prepare and the play
      // that follows run on the main thread, where stop and a new media request release the
      // player, so neither releases it mid-prepare. Failures are logged and clear currentUri, so
      // the next request for the same media rebuilds the player; no state change is reported.
      Completable.fromCallable { mediaPlayer?.apply { reset(); setDataSource(applicationContext, currentUri) } }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              {
                mediaPlayer?.apply {
                  prepare()
                  play()
                }
              },
              {
                currentUri = null
                Timber.e(it.message)
              }
          )
    }
  }

  override fun onPlay() {
    Timber.d("MediaPlayer: MediaPlayerAdapter->onPlay")
    val player = mediaPlayer
    if (player != null && !player.isPlaying) {
      player.start()
      setNewState(PlaybackStateCompat.STATE_PLAYING, false)
    }
  }

  override fun onPause() {
    Timber.d("MediaPlayer: MediaPlayerAdapter->onPause")
    val player = mediaPlayer
    if (player != null && player.isPlaying) {
      player.pause()
      setNewState(PlaybackStateCompat.STATE_PAUSED, false)
    }
  }

  /**
   * STOPPED is reported before the player is released, so its current position can still be read.
   */
  override fun onStop() {
    Timber.d("MediaPlayer: MediaPlayerAdapter->onStop")
    setNewState(PlaybackStateCompat.STATE_STOPPED, false)
    val player = mediaPlayer
    if (player != null) {
      player.release()
      mediaPlayer = null
    }
  }
}
