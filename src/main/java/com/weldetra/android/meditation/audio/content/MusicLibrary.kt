/*
 * Holds the meditation catalogue in memory and serves it to a media browser: packages, sessions,
 * metadata and next or previous navigation. load parses a sync payload into packages keyed by id
 * plus an index from session id to package id, then restores the completed-session and
 * viewed-package sets from prefs; lookups return null or empty until it has run. getChildren
 * builds each package's MediaMetadataCompat on first browse and caches it, and getMediaMetadata
 * reads only that cache. Until subscribed, navigation steps through free sessions only.
 */
package com.weldetra.android.meditation.audio.content

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_GENRE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import com.weldetra.android.meditation.prefs.MTPrefs
import java.util.concurrent.TimeUnit

object MusicLibrary {
    /**
     * Package id to session id to metadata; getChildren fills it lazily and load never does.
     */
    private val musicMap = hashMapOf<String, HashMap<String, MediaMetadataCompat>>()
    private val albumMap = HashMap<String, AudioPackage>()
    /**
     * A session id listed in two packages maps to whichever package was loaded last.
     */
    private val musicIdToAlbumId = hashMapOf<String, String>()
    private val completedSessionIds = hashSetOf<String>()
    private val completedPackageIds = hashSetOf<String>()
    /**
     * load appends to this list without clearing it.
     */
    private val facts = arrayListOf<MTFact>()
    private var subscribed: Boolean = false
    private const val COMPLETED_SESSIONS_KEY = "meditation_completed_sessions"
    private const val VIEWED_PACKAGES_KEY = "meditation_viewed_packages"

    fun load(json: String?, mtPrefs: MTPrefs) {
        // A null payload, one that does not parse or one without packages returns at once, leaving
        // state unchanged and the prefs sets not restored.
        json ?: return
        val packageSyncAttr = AudioPackage.parseMeditationSyncAttr(json) ?: return

        val packages = packageSyncAttr.packages ?: return
        facts.addAll(packageSyncAttr.meta.facts)
        // Maps are never cleared, so a package with an existing id replaces it and ids from
        // earlier loads stay.
        for (it in packages) {
            val id = it.id
            albumMap[id] = it
            it.sessions.forEach { session ->
                musicIdToAlbumId[session.id] = id
            }
        }

        // If prefs holds a set under the key, its ids are added to what is already in memory.
        mtPrefs.getStringSet2(COMPLETED_SESSIONS_KEY, null)?.let {
            completedSessionIds.addAll(it)
        }
        mtPrefs.getStringSet2(VIEWED_PACKAGES_KEY, null)?.let {
            completedPackageIds.addAll(it)
        }
    }

    /**
     * Loads the cached sync payload, as load does.
     */
    fun loadContent(json: String?, mtPrefs: MTPrefs) = load(json, mtPrefs)

    /**
     * Session id to package id of every loaded session; empty until a payload is loaded.
     */
    @JvmField
    val tracks: Map<String, String> = musicIdToAlbumId

    /**
     * Loaded packages in no fixed order.
     */
    val packages: List<AudioPackage>
        get() = albumMap.values.toList()

    fun getAudioPackages(): Map<String, AudioPackage> = albumMap

    fun getPackage(packageId: String): AudioPackage? = albumMap[packageId]

    fun hasPackage(packageId: String): Boolean = albumMap.containsKey(packageId)

    fun getSessionPackIds(): Map<String, String> = musicIdToAlbumId

    val availableSessionIds: Set<String>
        get() = musicIdToAlbumId.keys

    fun getPackId(mediaId: String): String? = musicIdToAlbumId[mediaId]

    fun getPackageIdBySessionId(sessionId: String): String? = musicIdToAlbumId[sessionId]

    fun getPackageIdForSession(sessionId: String): String? = musicIdToAlbumId[sessionId]

    fun getPackageForSession(sessionId: String): AudioPackage? = getPackageByMediaId(sessionId)

    fun getMediaItems(packageId: String?): List<MediaBrowserCompat.MediaItem> = getChildren(packageId)

    fun getMetadata(mediaId: String): MediaMetadataCompat? = getMediaMetadata(mediaId)

    /**
     * The in-memory set itself: callers add to it and then save it under "meditation_completed_sessions".
     */
    fun getCompletedSessions(): MutableSet<String> = completedSessionIds

    /**
     * The in-memory set itself: callers add to it and then save it under "meditation_viewed_packages".
     */
    val viewedPackages: MutableSet<String>
        get() = completedPackageIds

    val funFacts: List<MTFact>
        get() = facts

    fun hasFullAccess(): Boolean = isSubscribed()

    fun hasPremiumAccess(): Boolean = isSubscribed()

    fun getRootId(): String = "root"

    fun getAlbumArt(): Bitmap? = null

    fun getRandomFact(): MTFact {
        // Throws IllegalStateException when no facts are loaded; otherwise the index stays below
        // the size, e.g. size 3 and random 0.99 give 2.97, truncated to 2.
        check(facts.isNotEmpty())
        return facts[(Math.random() * facts.size).toInt()]
    }

    // Past the last playable session (or for an unknown one) playback wraps to the first.
    fun getNextMediaId(mediaId: String?): String? {
        // An id missing from the session index, including null, gives no next session.
        val albumId = musicIdToAlbumId[mediaId] ?: return null
        // Throws if the index names a package absent from albumMap; load fills both together.
        val albums = checkNotNull(albumMap[albumId])
        // Without a subscription only free sessions are navigable, in the package's session order.
        val mediaIds = if (!isSubscribed()) {
            albums.sessions.filter { it.free }.map { it.id }
        } else {
            albums.sessions.map { it.id }
        }
        // A non-subscriber in a package with no free sessions gets null.
        if (mediaIds.isEmpty()) {
            return null
        }
        if (mediaId == null) {
            return mediaIds[0]
        }
        // With ids [a, b, c], b gives c, c (index 2, the last) gives a, and a locked session
        // outside the filtered list has index -1 and gives a.
        val index = mediaIds.indexOf(mediaId)
        return when {
            index < mediaIds.size - 1 && index >= 0 -> mediaIds[index + 1]
            else -> mediaIds.first()
        }
    }

    // Before the first playable session (or for an unknown one) playback wraps to the last.
    fun getPreviousMediaId(mediaId: String?): String? {
        val albumId = musicIdToAlbumId[mediaId] ?: return null
        val albums = checkNotNull(albumMap[albumId])
        val mediaIds = if (!isSubscribed()) {
            albums.sessions.filter { it.free }.map { it.id }
        } else {
            albums.sessions.map { it.id }
        }
        if (mediaIds.isEmpty()) {
            return null
        }
        if (mediaId == null) {
            return mediaIds.last()
        }

        val index = mediaIds.indexOf(mediaId)
        return when {
            // With ids [a, b, c], a (index 0) and an id outside the list (-1) give c, and c gives
            // b.
            index <= 0 -> mediaIds.last()
            else -> mediaIds[index - 1]
        }
    }

    fun getMediaMetadata(mediaId: String): MediaMetadataCompat? {
        // Null until getChildren has run for the session's package, since only that cache is read.
        val metadata = getPackageIdByMediaId(mediaId)?.let { musicMap[it]?.get(mediaId) } ?: return null
        // Copies six string keys plus duration and track number into a new builder; no other key
        // is carried over.
        return MediaMetadataCompat.Builder().apply {
            arrayOf(
                    METADATA_KEY_MEDIA_ID,
                    METADATA_KEY_ALBUM,
                    METADATA_KEY_GENRE,
                    METADATA_KEY_TITLE,
                    METADATA_KEY_ARTIST,
                    METADATA_KEY_MEDIA_URI
            ).forEach {
                putString(it, metadata.getString(it))
            }
            putLong(METADATA_KEY_DURATION, metadata.getLong(METADATA_KEY_DURATION))
            putLong(METADATA_KEY_TRACK_NUMBER, metadata.getLong(METADATA_KEY_TRACK_NUMBER))
        }.build()
    }

    fun getChildren(parentId: String?): List<MediaBrowserCompat.MediaItem> {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        // A null parent gives an empty list.
        if (parentId == null) {
            return mediaItems
        }
        // Metadata is built once per package; a later load that replaces the package does not
        // refresh what is cached here.
        if (musicMap[parentId] == null) {
            // An id that names no package caches nothing, so an empty list is returned.
            albumMap[parentId]?.let { packageInfo ->
                val metadatas = HashMap<String, MediaMetadataCompat>()
                packageInfo.sessions
                        .forEach { session ->
                            val sessionId = session.id
                            val metadata = createMediaMetadataCompat(session, packageInfo.theme)
                            metadatas[sessionId] = metadata
                        }
                musicMap[parentId] = metadatas
            }
        }

        val metadatas = musicMap[parentId] ?: return mediaItems
        // Items follow HashMap order, not session order; the session's index is carried in the
        // track number key.
        metadatas.values.forEach { metadata ->
            mediaItems.add(MediaBrowserCompat.MediaItem(metadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
        }
        return mediaItems
    }

    /**
     * relatedUrl is joined to baseUrl with one slash and the token added as the ut query
     * parameter, e.g. base B, path s1 and token t give B/s1?ut=t.
     */
    fun getMediaUri(relatedUrl: String, ut: String, baseUrl: String): Uri =
            Uri.parse("$baseUrl/$relatedUrl")
                    .buildUpon()
                    .appendQueryParameter("ut", ut)
                    .build()

    /**
     * The signed url of a session: its media url under the container, with the user token.
     */
    fun buildSessionUri(mediaId: String, ut: String, containerUri: String): Uri =
            getMediaUri(mediaId, ut, containerUri)

    /**
     * Duration arrives in seconds and is stored in milliseconds, e.g. 600 becomes 600000; the
     * package theme, possibly null, fills the album key.
     */
    private fun createMediaMetadataCompat(session: MTSession, theme: String?): MediaMetadataCompat =
            MediaMetadataCompat.Builder()
                    .putString(METADATA_KEY_MEDIA_ID, session.id)
                    .putString(METADATA_KEY_TITLE, session.title)
                    .putString(METADATA_KEY_ALBUM, theme)
                    .putLong(METADATA_KEY_TRACK_NUMBER, session.index.toLong())
                    .putLong(METADATA_KEY_DURATION,
                            TimeUnit.MILLISECONDS.convert(session.duration.toLong(), TimeUnit.SECONDS))
                    .putString(METADATA_KEY_GENRE, "Meditation")
                    .putString(METADATA_KEY_ARTIST, "Quietmind Studio")
                    .putString(METADATA_KEY_MEDIA_URI, session.url)
                    .build()

    /**
     * True until a load has stored at least one package.
     */
    fun isEmpty(): Boolean = albumMap.isEmpty()

    fun isSubscribed(): Boolean = subscribed

    fun markSessionCompleted(mtPrefs: MTPrefs, sessionId: String) {
        // The whole set is written back after each add, and it is the same set
        // getCompletedSessions hands out.
        completedSessionIds.add(sessionId)
        mtPrefs.putStringSet(COMPLETED_SESSIONS_KEY, completedSessionIds)
    }

    fun markPackageCompleted(mtPrefs: MTPrefs, packageId: String) {
        // As with sessions, the full set is written after each add, even when the id was already
        // present.
        completedPackageIds.add(packageId)
        mtPrefs.putStringSet(VIEWED_PACKAGES_KEY, completedPackageIds)
    }

    fun isSessionCompleted(sessionId: String) = completedSessionIds.contains(sessionId)

    fun isPackageCompleted(packageId: String) = completedPackageIds.contains(packageId)

    fun getAllPackages() = albumMap.values.toList()

    fun getPackageById(packageId: String) = albumMap[packageId]

    /**
     * A pack without a brief is a plain category of sessions and opens straight on its session
     * list; a pack with a brief opens on its intro first. An id the library does not hold is no
     * category pack.
     */
    fun isCategoryPack(packageId: String): Boolean =
            albumMap[packageId]?.let { it.brief.isNullOrEmpty() } ?: false

    fun isCategory(packageId: String): Boolean = isCategoryPack(packageId)

    fun getPackageByMediaId(mediaId: String) = musicIdToAlbumId[mediaId]?.let { albumMap[it] }

    fun getPackageIdByMediaId(mediaId: String) = musicIdToAlbumId[mediaId]

    /**
     * Gives the light color of the session's package, or white for an unknown session; throws if
     * the index names a missing package.
     */
    fun getLightColor(mediaId: String) = musicIdToAlbumId[mediaId]?.let {
        checkNotNull(albumMap[it]).lightColorWithAlpha
    } ?: Color.WHITE

}
