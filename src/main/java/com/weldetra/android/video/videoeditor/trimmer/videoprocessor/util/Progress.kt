/*
 * Tracks overall progress of nested tasks as a stack of weighted children and posts the weighted
 * sum to the LiveData. Calls to pushChild and popChild must pair up, and setTopProgress sets only
 * the innermost child.
 */
package com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util

import androidx.lifecycle.MutableLiveData
import java.util.Stack

class Progress(private val liveData: MutableLiveData<Float>) {

    init {
        liveData.value = 0f
    }

    private val childStack: Stack<ChildProgress> = Stack()

    class ChildProgress(val weight: Float) {
        var progress: Float = 0f
    }

    fun pushChild(weight: Float) {
        if (childStack.isNotEmpty()) {
            val top = childStack.peek()
            // Weights compound into absolute shares: pushing 1 then 0.5 gives weights 1 and 0.5.
            val newWeight = top.weight * weight
            val newChild = ChildProgress(newWeight)

            childStack.add(newChild)
        } else {
            childStack.add(ChildProgress(weight))
        }
    }

    fun popChild() {
        if (childStack.size > 1) {
            val top = childStack.pop()
            val newTop = childStack.peek()
            // Counts the popped child as fully done, so a weight 0.5 child over a parent of weight
            // 1 adds 0.5 to the parent.
            newTop.progress += top.weight / newTop.weight

            val progress = computeProgress()
            liveData.postValue(progress)
        } else if (childStack.size == 1) {
            val progress = computeProgress()
            liveData.postValue(progress)

            // Posts before popping so that the outermost task's final value is published.
            childStack.pop()
        }
    }

    fun computeProgress(): Float {
        return if (childStack.isNotEmpty()) {
            childStack.map { it.weight * it.progress }.reduce { acc, fl -> acc + fl }

        } else {
            0f
        }
    }

    fun setTopProgress(progress: Float) {
        if (childStack.isNotEmpty()) {
            childStack.peek().progress = progress
            val progress = computeProgress()
            liveData.postValue(progress)
        }
    }

}
