/*
 * Row keyed by a date string that holds one article's summary fields, built by createFrom from an
 * Article. An articleId of 0 marks a date with no article, and isEmpty tests for exactly that. An
 * empty row keeps only its date.
 */
package com.weldetra.android.db;

import com.weldetra.android.data.Article;
import com.weldetra.android.prime.db.annotations.TableField;

public class DailyArticleTable extends Table{

    public static final String TABLE_NAME = "daily_article";
    public static final String FIELD_DATE = "date";
    public static final String FIELD_ARTICLE_ID = "article_id";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_INTRODUCTION = "introduction";
    public static final String FIELD_THUMBNAIL_URL = "thumbnail_url";
    public static final String FIELD_TOPIC_ID = "topic_id";

    /**
     * Nullable in the table, unlike the title, introduction, thumbnail and topic columns.
     */
    @TableField(columnName = FIELD_DATE, nullable = true)
    private String date;

    /**
     * Declared nullable, but as a primitive long it reads 0 here rather than null.
     */
    @TableField(columnName = FIELD_ARTICLE_ID, nullable = true)
    private long articleId;

    @TableField(columnName = FIELD_TITLE)
    private String title;

    @TableField(columnName = FIELD_INTRODUCTION)
    private String introduction;

    @TableField(columnName = FIELD_THUMBNAIL_URL)
    private String thumbnailUrl;

    @TableField(columnName = FIELD_TOPIC_ID)
    private long topicId;

    public DailyArticleTable() {
    }

    public String getDate() {
        return date;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getTopicId() {
        return topicId;
    }

    /**
     * True for rows built from a null article, and also for any article whose id is 0.
     */
    public boolean isEmpty() {
        return articleId == 0;
    }

    public static DailyArticleTable createFrom(String date, Article article) {
        DailyArticleTable ins = new DailyArticleTable();

        // With no article only the date is set; title, introduction and thumbnailUrl stay null and
        // topicId stays 0.
        if (article == null) {
            ins.date = date;
            ins.articleId = 0;
        } else {
            ins.date = date;
            // Copies the article's id, title, introduction, thumbnail URL and topic id into the
            // new row, so it holds those values as they stood at creation.
            ins.articleId = article.getId();
            ins.title = article.getTitle();
            ins.introduction = article.getIntroduction();
            ins.thumbnailUrl = article.getThumbnailUrl();
            ins.topicId = article.getTopicId();
        }

        return ins;
    }
}
