/*
 * Recommendation block holding a section title and a ProductCategory list, where each category
 * holds its own ProductItem list.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductRmdSection: UnStripable(), Serializable {
  @SerializedName("categories_section_title")
  val sectionTitle: String = ""

  @SerializedName("categories")
  val categories: List<ProductCategory> = emptyList()
}
