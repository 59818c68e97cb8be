/*
 * Plain holder for one daily article row, with column names in the companion and emptiness judged
 * by the article id.
 */
package com.weldetra.android.roomdb.entity

class DailyArticle {

    /**
     * Reading date before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var date: String

    var topicId: Long? = 0

    var articleId: Long = 0

    var title: String? = null

    var introduction: String? = null

    var thumbnailUrl: String? = null

    /**
     * An article id of 0 marks the placeholder with no article.
     */
    val isEmpty: Boolean
        get() = articleId == 0L

    companion object {
        const val TABLE_NAME = "daily_article"
        const val FIELD_DATE = "date"
        const val FIELD_TOPIC_ID = "topic_id"
        const val FIELD_ARTICLE_ID = "article_id"
        const val FIELD_TITLE = "title"
        const val FIELD_INTRODUCTION = "introduction"
        const val FIELD_THUMBNAIL_URL = "thumbnail_url"
    }
}
