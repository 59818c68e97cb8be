/*
 * Layout manager for a video pager. It reports horizontal scrolling as always possible and
 * registers itself for child attach and detach callbacks on the RecyclerView that it joins.
 * LinearLayoutManager handles scrolling and layout; the overrides here pass straight through to
 * it. It is built with a null context through a protected constructor.
 */
package com.weldetra.android.video

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VideoPagerLayoutManager protected constructor() : LinearLayoutManager(null), RecyclerView.OnChildAttachStateChangeListener {



    /**
     * A null view skips registration. Otherwise this manager receives the child attach and detach
     * events of its RecyclerView.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
            view?.addOnChildAttachStateChangeListener(this)
            super.onAttachedToWindow(view)
    }

    override fun onChildViewAttachedToWindow(view: View) {

    }

    override fun onChildViewDetachedFromWindow(view: View) {

    }

    /**
     * Returns true whatever orientation is set.
     */
    override fun canScrollHorizontally(): Boolean = true

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
            }
        }
        super.onScrollStateChanged(state)
    }

    /**
     * The distance actually scrolled comes from LinearLayoutManager, which moves only along its
     * set orientation.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {


        return super.scrollHorizontallyBy(dx, recycler, state)
    }


}
