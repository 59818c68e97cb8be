package com.weldetra.android.data

/**
 * Likes and liked state are mutable so the UI can update them locally after a like toggle.
 */
data class HomeContentFeedData(
    val contentId: Long, val isTopic: Boolean, val isVideo: Boolean,
    val userName: String?, val userAvatar: String?,
    val headerText: String?, val descText: String?, val image: String?,
    var countLikes: Int, val countReply: Int, var isLiked: Boolean,
    val topicId: Long,
    val isAlc: Boolean, val groupName: String?, val groupThumbnail: String?
) {
    companion object
}
