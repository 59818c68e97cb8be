/*
 * Groups NTFCustomSubItem options under one entry that has a title and an icon.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key is subitems, not subItems, and the property is a var, so the whole list can be
 * replaced after parsing.
 */
data class NTFCustomizeItem constructor(val id : Int,
                                        val title : String,
                                        val icon : String,
                                        @SerializedName("subitems") var subItems : ArrayList<NTFCustomSubItem>) : UnStripable(), Serializable
