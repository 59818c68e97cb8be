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
    companion object {
        /**
         * Content-feed data of an article or a topic for the compact cards. location is where a
         * click leads (the article's topic id, or the topic itself); isArticle marks an ALC article,
         * which opens in the article screen.
         */
        fun buildContentFeedData(
            id: Long, isTopic: Boolean, isVideo: Boolean,
            authorName: String?, authorAvatar: String?,
            title: String?, content: String?, thumbnail: String?,
            likeCnt: Int, replyCnt: Int, liked: Boolean,
            location: Long, isArticle: Boolean,
            groupName: String?, groupThumbnail: String?
        ) = HomeContentFeedData(
            id, isTopic, isVideo, authorName, authorAvatar, title, content, thumbnail,
            likeCnt, replyCnt, liked, location, isArticle, groupName, groupThumbnail
        )
    }
}
