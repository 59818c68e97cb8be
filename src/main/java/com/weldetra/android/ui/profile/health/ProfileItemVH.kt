/*
 * Base holder exposing the binding whose root becomes the item view.
 */
package com.weldetra.android.ui.profile.health

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ProfileItemVH(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
