/*
 * Gson-mapped pair of article and category lists, read from the keys articles and categories.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.weldetra.android.ui.article.Category
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ArticlesWithCategories : UnStripable() {
    /**
     * Lateinit, so reading it before deserialization fills it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("articles") @Expose lateinit var articleList: ArrayList<Article>
    @SerializedName("categories") @Expose lateinit var categoryList: ArrayList<Category>
}
