/*
 * Drives one ExoPlayer instance with optional IMA ads and reports a simplified playback state
 * machine to a listener. loadVideo creates the player lazily. A main-thread coroutine may then
 * wait for a DTB video bid, merge its params and the plan-level custom params into the ad tag's
 * cust_params, and prepare either a plain media source or an AdsMediaSource. Player callbacks, IMA
 * ad events and host lifecycle events all go through moveToState, the only place playerState is
 * written and the listener is notified. The playWhenReady field keeps the intended play flag
 * across host pause and resume, apart from the player's own flag.
 */
package com.weldetra.android.video.ads

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.video.rest.VideoTopic
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.C.INDEX_UNSET
import com.google.android.exoplayer2.C.TYPE_DASH
import com.google.android.exoplayer2.C.TYPE_HLS
import com.google.android.exoplayer2.C.TYPE_OTHER
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("SameParameterValue", "EXPERIMENTAL_IS_NOT_ENABLED")
class PlayerControllerV2(
  lifeCycleOwner: LifecycleOwner,
  val adsPlayerView: AdsPlayerViewImpl,
  private val videoCache: SimpleCache
) : LifecycleObserver, CustomPlayerEventListener(), AdEvent.AdEventListener {
  /**
   * Built on the first loadVideo and reused by later loads; destroy releases it and nulls it, so
   * the next loadVideo builds a fresh player.
   */
  var player: SimpleExoPlayer? = null
  /**
   * Last non-zero volume saved by toggleMute and restored on unmute; it starts at 0f.
   */
  var volume = 0f
  /**
   * Intended play flag: snapshotted from the player on host pause, read on host resume, and
   * cleared on destroy and on CONTENT_ERROR.
   */
  var playWhenReady = false
  private var video: VideoTopic? = null
  /**
   * Built inside the load coroutine only when an ad tag exists; the previous one is released at
   * the start of each load and on destroy.
   */
  private var adsLoader: ImaAdsLoader? = null
  var stateListener: OnStateChangeListener? = null
  var replayOnComplete = false
  private val lifecycleOwner: LifecycleOwner = lifeCycleOwner
  /**
   * Random per controller; it only tags moveToState log lines.
   */
  private val sessionId = UUID.randomUUID().toString()
  private var playerState: PlayerState = PlayerState.IDLE
  /**
   * One mutable instance is passed to every onStateChanged call, so a listener holding it sees
   * later ad-event updates.
   */
  private val adsInfo = AdsInfo()

  interface OnStateChangeListener {
    fun onStateChanged(
      state: PlayerState,
      video: VideoTopic,
      playInfo: PlayInfo,
      adsInfo: AdsInfo
    )

    fun onBufferingChanged(buffering: Boolean)
  }

  class PlayInfo(val companionVisible: Boolean)

  class AdsInfo {
    var currentTime = 0.0
    var adPlaying = false
    var adId = ""
    var skipped = false
    /**
     * Set from the ad's pod index to "before", "middle" or "end".
     */
    var podPosition = ""
  }

  /**
   * Host view contract: supplies the ad, overlay and companion containers and the view size used
   * for the DTB request, and receives ad progress, with null meaning the ad finished.
   */
  interface AdsPlayerViewImpl {
    fun onAdProgress(progress: AdProgressInfo?)

    fun getAdsContainer(): ViewGroup

    fun getAdsOverlayViews(): Array<View>

    fun getCompanionAdsContainer(): ViewGroup

    fun getPlayerViewSize(): Pair<Int, Int>

    fun setPlayer(player: ExoPlayer)
  }

  /**
   * LOADED counts as both paused and resumed, so the first STATE_READY after a load can go
   * straight to either a resume or a pause state.
   */
  private val isPaused: Boolean
    get() = playerState == PlayerState.ADS_PAUSE
        || playerState == PlayerState.CONTENT_PAUSE
        || playerState == PlayerState.LOADED

  private val isResumed: Boolean
    get() = (playerState == PlayerState.ADS_RESUME
        || playerState == PlayerState.CONTENT_RESUME
        || playerState == PlayerState.LOADED)

  enum class PlayerState {
    IDLE, READY, LOADED, ADS_RESUME, ADS_PAUSE, CONTENT_RESUME, CONTENT_PAUSE, CONTENT_ERROR, COMPLETED
  }

  /**
   * Copies the player's flag into playWhenReady before pausing, so resumeIfNeed restarts only if
   * the player was playing. With no player, null differs from either Boolean, so the flag becomes
   * false.
   */
  @OnLifecycleEvent(Event.ON_PAUSE)
  fun onHostPause() {
    if (player?.playWhenReady != playWhenReady) {
      playWhenReady = player?.playWhenReady == true
    }
    pauseIfNeeded()
  }

  @OnLifecycleEvent(Event.ON_RESUME)
  fun resumeIfNeed() {
    if (playWhenReady) {
      // ADS_PAUSE resumes as ADS_RESUME; CONTENT_PAUSE and LOADED resume as CONTENT_RESUME.
      if (isPaused) {
        if (playerState == PlayerState.ADS_RESUME || playerState == PlayerState.ADS_PAUSE) {
          moveToState(PlayerState.ADS_RESUME)
        } else {
          moveToState(PlayerState.CONTENT_RESUME)
        }
        player?.setPlayWhenReady(true)
      }
    } else {
      clearResumeAndPause()
    }
  }

  fun clearResumeAndPause() {
    playWhenReady = false
    pauseIfNeeded()
  }

  /**
   * Resumed states, including LOADED, become their pause counterpart, with LOADED going to
   * CONTENT_PAUSE. READY only stops the player, without a state change.
   */
  fun pauseIfNeeded() {
    val state = playerState
    if (isResumed) {
      if (state == PlayerState.ADS_RESUME || state == PlayerState.ADS_PAUSE) {
        moveToState(PlayerState.ADS_PAUSE)
      } else {
        moveToState(PlayerState.CONTENT_PAUSE)
      }
      player?.setPlayWhenReady(false)
    } else if (state == PlayerState.READY) {
      player?.setPlayWhenReady(false)
    }
  }

  /**
   * isPlayingAd is read before release, and the listener is removed first so player callbacks
   * during teardown don't re-enter the state machine. The final IDLE is reported only if a video
   * was ever loaded, since moveToState needs one.
   */
  @OnLifecycleEvent(Event.ON_DESTROY)
  fun destroy() {
    val wasInAdPlayback = player?.isPlayingAd == true
    player?.setPlayWhenReady(false)
    player?.removeListener(this)
    if (isResumed) {
      if (wasInAdPlayback) {
        moveToState(PlayerState.ADS_PAUSE)
      } else {
        moveToState(PlayerState.CONTENT_PAUSE)
      }
    }
    playWhenReady = false
    lifecycleOwner.lifecycle.removeObserver(this)
    adsLoader?.release()
    adsLoader = null
    player?.release()
    player = null
    moveToState(PlayerState.IDLE)
  }

  /**
   * Multiplies before dividing to keep integer precision, e.g. position 30000 ms of 120000 ms
   * gives 3000000 / 120000 = 25. Returns 0 with no player or a zero duration.
   */
  fun getProgressPercent(): Int {
    var percent = 0
    player?.apply {
      if (duration != 0L) {
        percent = (currentPosition * 100 / duration).toInt()
      }
    }
    return percent
  }

  /**
   * A null playWhenReady keeps the previous intent. initialMuteState true means the player should
   * end up at volume 0.
   */
  fun loadVideo(
    context: Context, video: VideoTopic, playWhenReady: Boolean?,
    initialMuteState: Boolean
  ) {
    Timber.d("${hashCode()} loadVideo: video.id:${video.id}")
    // LifecycleRegistry ignores an observer that is already added, so repeated loads register
    // once.
    lifecycleOwner.lifecycle.addObserver(this@PlayerControllerV2)
    if (this.video?.id == video.id) {
      Timber.d("${hashCode()} loadVideo: redundant load")
    }
    stateListener?.onBufferingChanged(true)
    this.video = video
    // The builder runs only when there is no player yet; the new player is wired as listener,
    // attached to the host view and stored before use.
    val player = player ?: SimpleExoPlayer.Builder(context).apply {
      this.setTrackSelector(
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
      )
    }.build().also {
      it.addListener(this@PlayerControllerV2)
      adsPlayerView.setPlayer(it)
      this.player = it
    }
    // volume == 0f means muted; toggle only if the player's current mute state differs from the
    // requested one.
    if ((this.player?.volume == 0f) != initialMuteState) {
      toggleMute()
    }
    if (isResumed) {
      clearResumeAndPause()
    }
    if (playWhenReady != null) {
      this.playWhenReady = playWhenReady
      player.setPlayWhenReady(playWhenReady)
    }
    // READY marks a load in progress; the coroutine below goes on only while the state is still
    // READY.
    moveToState(PlayerState.READY)
    adsLoader?.release()
    // Runs later on the main thread. It aborts if another video was loaded meanwhile, the host is
    // no longer RESUMED, or a pause or error moved the state off READY.
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      if (this@PlayerControllerV2.video?.id != video.id ||
        !lifecycleOwner.lifecycle.currentState.isAtLeast(State.RESUMED)
        || playerState != PlayerState.READY
      ) {
        Timber.d("${hashCode()} loadVideo: cancel")
        return@launch
      }
      val isAdFree = Swerve.userPlanManager.isAdFree()
      AdsDebugConfig.loadFromPrefs(context)
      val showAds = !isAdFree && AdsDebugConfig.dfpAdsEnabled && video.adTag.isNotEmpty()
      val uri = Uri.parse(video.videoUrl)
      val userAgent = Util.getUserAgent(context, "SampleApp")
      val videoHttpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
      val dataSourceFactory = CacheDataSource.Factory().setCache(videoCache)
        .setUpstreamDataSourceFactory(videoHttpDataSourceFactory)
      // The content type is inferred from the URI path only. A null path falls back to TYPE_OTHER,
      // which plays as progressive media.
      val type: Int = uri.path?.let { Util.inferContentType(it) } ?: TYPE_OTHER
      Timber.d("${hashCode()} loadVideo: contentType $type")
      val videoSource = when (type) {
        // DASH chunks go through the cache, while the manifest is fetched with a plain HTTP
        // factory.
        TYPE_DASH -> DashMediaSource.Factory(
          DefaultDashChunkSource.Factory(dataSourceFactory),
          DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        ).createMediaSource(MediaItem.fromUri(uri))
        TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
      }
      val adTag = if (showAds) {
        val uuid = video.slotUUID
        val playerViewSize = adsPlayerView.getPlayerViewSize()
        // 尝试load 亚马逊广告
        val apsMap: Map<String, String>? = suspendCoroutine { sc ->
          if (playerViewSize.first <= 0 || playerViewSize.second <= 0 || TextUtils.isEmpty(uuid)
          ) {
            sc.resume(null)
          } else {
            val request = DTBAdRequest()
            request.setSizes(
              DTBAdSize.DTBVideo(
                playerViewSize.first, playerViewSize.second, uuid
              )
            )
            request.loadAd(ApsAdCallback(sc))
          }
        }
        // 合并亚马逊广告参数和自定义广告参数
        val paramMap: MutableMap<String, String> = if (apsMap == null) {
          mutableMapOf()
        } else {
          LinkedHashMap(apsMap)
        }
        val fcxMap: Map<String, String>? = Swerve.userPlanManager.adCustomParams()
        if (fcxMap != null) {
          paramMap.putAll(fcxMap)
        }
        // Pairs are joined raw; appendQueryParameter later encodes the whole string as one value.
        val customParamBuilder =
          StringBuilder(paramMap.map {
            "${it.key}=${it.value}"
          }.joinToString("&"))
        // 对原有广告cust_params进行合并
        val originAdTagUri = Uri.parse(video.adTag)
        val adTagBuilder = originAdTagUri.buildUpon()
        // getQueryParameters returns decoded values, so existing cust_params are re-encoded only
        // once when appended below.
        val oldCustParams = originAdTagUri.getQueryParameters("cust_params")
        if (oldCustParams.isEmpty()) {
          Timber.d("no old param")
          adTagBuilder.appendQueryParameter("cust_params", customParamBuilder.toString())
        } else {
          Timber.d("has old param")
          // The "&" goes in only when there are new params. For example, new "a=1" and old ["x=9"]
          // give "a=1&x=9", while no new params give just "x=9".
          if (customParamBuilder.isNotEmpty()) {
            customParamBuilder.append("&")
          }
          customParamBuilder.append(oldCustParams.joinToString("&"))
          // The query is rebuilt without the old cust_params, keeping every other parameter and
          // its repeated values. Several old cust_params values end up joined into one.
          adTagBuilder.clearQuery()
          for (name in originAdTagUri.queryParameterNames) {
            if (name != "cust_params") {
              originAdTagUri.getQueryParameters(name).forEach { adTagBuilder.appendQueryParameter(name, it) }
            }
          }
          adTagBuilder.appendQueryParameter("cust_params", customParamBuilder.toString())
        }
        adTagBuilder.build().toString()
      } else {
        null
      }
      Timber.d("${hashCode()} loadVideo: adTag:$adTag")
      val mediaSource: MediaSource
      // A null or empty tag means plain content with no ads loader.
      if (!adTag.isNullOrEmpty()) {
        val adsLoader1 = ImaAdsLoader.Builder(context)
          .setAdEventListener(this@PlayerControllerV2).build()
        this@PlayerControllerV2.adsLoader = adsLoader1
        // The player is attached to the loader here, before prepare runs below.
        adsLoader1.setPlayer(player)
        // The ad tag string doubles as the ads id. Ad media load through the same cached data
        // source, and VideoAdViewProvider gives IMA the host containers.
        mediaSource = AdsMediaSource(
          videoSource, DataSpec(Uri.parse(adTag)), adTag, DefaultMediaSourceFactory(dataSourceFactory),
          adsLoader1, VideoAdViewProvider(this@PlayerControllerV2)
        )
      } else {
        mediaSource = videoSource
      }
      // resetPosition true starts the new source from its default position.
      player.setMediaSource(mediaSource, true)
      player.prepare()
    }
  }

  /**
   * Synchronized so state changes from different callers don't interleave. It does nothing when no
   * video is loaded or the state is unchanged. companionVisible is recomputed on each change and
   * is true only if the companion container has children and a measured height.
   */
  @Synchronized
  private fun moveToState(state: PlayerState) {
    val video = video ?: return
    val current: PlayerState = playerState
    if (state == current) return
    if (state == PlayerState.CONTENT_ERROR) {
      playWhenReady = false
      player?.setPlayWhenReady(false)
    }
    Timber.d("$sessionId moveToState: current $current, move to $state")
    playerState = state
    stateListener?.onStateChanged(
      state, video, PlayInfo(
        adsPlayerView.getCompanionAdsContainer().childCount > 0
            && adsPlayerView.getCompanionAdsContainer().measuredHeight > 0
      ),
      adsInfo
    )
  }

  /**
   * The playWhenReady parameter shadows the field, so needResume and needPause below use the
   * player's own flag.
   */
  override fun onPlayerStateChanged(
    playWhenReady: Boolean,
    playbackState: Int
  ) {
    Timber.d(
      "${hashCode()} onPlayerStateChanged: playWhenReady:$playWhenReady playbackState:$playbackState"
    )
    stateListener?.onBufferingChanged(playbackState == STATE_BUFFERING)
    when (playbackState) {
      STATE_READY -> {
        // Example: a load with playWhenReady true reaches STATE_READY, moves READY to LOADED, and
        // then, since LOADED is paused and the flag is true, moves to CONTENT_RESUME, or to
        // ADS_RESUME if a preroll is playing.
        if (playerState == PlayerState.READY) {
          moveToState(PlayerState.LOADED)
        }
        val inAdPlayback = player?.isPlayingAd == true
        val needResume = isPaused && playWhenReady

        val needPause = isResumed && !playWhenReady
        if (inAdPlayback) {
          if (needResume) {
            moveToState(PlayerState.ADS_RESUME)
          } else if (needPause) {
            moveToState(PlayerState.ADS_PAUSE)
          }
        } else {
          if (needResume) {
            moveToState(PlayerState.CONTENT_RESUME)
          } else if (needPause) {
            moveToState(PlayerState.CONTENT_PAUSE)
          }
        }
      }
      // Only counts when a video was loaded and played, so the IDLE and READY states are ignored
      // here.
      STATE_ENDED -> if ((isPaused || isResumed)) {
        // nextMediaItemIndex == INDEX_UNSET means no next window, so only the end of the last item counts as
        // completed.
        if (player?.nextMediaItemIndex == INDEX_UNSET && this.isResumed) {
          moveToState(PlayerState.COMPLETED)
          // Reset to READY so the next STATE_READY walks READY, LOADED, resume again from position
          // 0.
          if (replayOnComplete) {
            moveToState(PlayerState.READY)
            this.playWhenReady = true
            player?.setPlayWhenReady(true)
            player?.seekTo(0)
          }
        }
      }
      STATE_IDLE, STATE_BUFFERING -> {
      }
    }
  }

  override fun onAdEvent(adEvent: AdEvent) {
    // Log event type with the ad's id and title.
    Timber.d(
      hashCode().toString() + " onAdEvent:" + adEvent.type
          + " id:" + adEvent.ad?.adId + " title:" +
          adEvent.ad?.title
    )
    if (adEvent.type == AdEventType.LOADED) {
      adEvent.ad?.apply {
        Timber.d(
          javaClass.name + '@' + hashCode() + ":" +
              "\ntitle                    :" + title +
              "\ndescripti                :" + description +
              "\ncontentType              :" + contentType +
              "\nadvertiserNa             :" + advertiserName +
              "\nduration                 :" + duration +
              "\nadId                     :" + adId +
              "\ncreativeId               :" + creativeId +
              "\ncreativeAdId             :" + creativeAdId +
              "\nadSystem                 :" + adSystem
        )
      }
    }
    // The IMA AdsManager is only reachable through the loader's private field.
    val field = ImaAdsLoader::class.java.getDeclaredField("C")
    field.isAccessible = true
    val manager = field.get(adsLoader) as? AdsManager
    val progress: AdProgressInfo? = manager?.adProgressInfo
    manager?.adCuePoints
    val adsResume = PlayerState.ADS_RESUME
    val contentResume = PlayerState.CONTENT_RESUME
    adEvent.ad?.let { ad ->
      adsInfo.adId = ad.adId
      // Pod index -1 maps to "end" and 0 to "before"; any other index, including a null one, maps
      // to "middle".
      adsInfo.podPosition = when (ad.adPodInfo?.podIndex) {
        -1 -> "end"
        0 -> "before"
        else -> "middle"
      }
    }
    when (adEvent.type) {
      AdEventType.COMPLETED,
      AdEventType.ALL_ADS_COMPLETED,
      AdEventType.SKIPPED -> {
        if (adEvent.type == AdEventType.SKIPPED) {
          adsInfo.adPlaying = false
          adsInfo.skipped = true
        } else {
          adsInfo.skipped = false
          adsInfo.adPlaying = true
        }
        adsPlayerView.onAdProgress(null)
        // Going from ADS_RESUME to ADS_PAUSE leaves a paused state, so the following
        // CONTENT_RESUME_REQUESTED or RESUMED event passes its isPaused check.
        if (playerState == adsResume) {
          moveToState(PlayerState.ADS_PAUSE)
        }
      }
      AdEventType.AD_PROGRESS -> if (progress != null) {
        // After a skip, progress stops updating until a pause request or RESUMED event clears
        // skipped.
        if (!adsInfo.skipped) {
          adsInfo.currentTime = progress.currentTime
          adsPlayerView.onAdProgress(progress)
        }
      }
      // A pause request during content first reports CONTENT_PAUSE. Since that is a paused state,
      // it then moves on to ADS_RESUME with the ad time reset, so the listener sees both steps.
      AdEventType.CONTENT_PAUSE_REQUESTED, AdEventType.RESUMED -> {
        if (adEvent.type == AdEventType.CONTENT_PAUSE_REQUESTED && playerState == contentResume) {
          moveToState(PlayerState.CONTENT_PAUSE)
        }
        if (isPaused) {
          adsInfo.currentTime = 0.0
          moveToState(adsResume)
          adsInfo.skipped = false
        }
      }

      AdEventType.CONTENT_RESUME_REQUESTED -> {
        if (isPaused) {
          moveToState(contentResume)
        }
      }
      else -> {}
    }
  }

  /**
   * Returns true when it muted. Example: at 0.6, it saves 0.6, sets 0 and returns true; the next
   * call restores 0.6 and returns false. With no player, the -1f sentinel reads as unmuted, so
   * nothing is saved and it returns true.
   */
  fun toggleMute(): Boolean {
    val currentVolume = player?.volume ?: -1f
    val mute = currentVolume != 0f
    if (mute) {
      if (currentVolume > 0f) {
        volume = currentVolume
      }
      player?.setVolume(0f)
    } else {
      player?.setVolume(volume)
    }
    return mute
  }

  override fun onPlayerError(error: PlaybackException) {
    // CONTENT_ERROR also clears playWhenReady and stops the player inside moveToState.
    moveToState(PlayerState.CONTENT_ERROR)
  }


}
