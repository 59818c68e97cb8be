/*
 * Tracks the progress of nested tasks as a stack of weighted stages and publishes the overall
 * total to the LiveData on every update.
 */
package com.weldetra.android.video.videoeditor.trimmer.utils

import androidx.lifecycle.MutableLiveData
import java.util.Stack

class Progress(private val liveData: MutableLiveData<Float>) {

  init {
    liveData.value = 0F
  }

  private val stack = Stack<ChildProgress>()

  /**
   * Weights multiply down the stack, so each entry holds its share of the whole task: push(1) then
   * push(0.5) gives a child of 0.5, and setCurrentProgress(0.4) then reports 0.2.
   */
  fun push(weight: Float) {
    if (!stack.isEmpty()) {
      val peek = stack.peek()
      stack.add(ChildProgress(weight * peek.weight))
    } else {
      stack.add(ChildProgress(weight))
    }
  }

  fun setCurrentProgress(currentProgress: Float) {
    if (!stack.isEmpty()) {
      stack.peek().progress = currentProgress
      val totalProgress = computeTotalProgress()
      liveData.value = totalProgress
    }
  }

  fun pop() {
    if (stack.size > 1) {
      val pop = stack.pop()
      val peek = stack.peek()
      // Credits the parent with the child's whole share, whatever progress the child reported, so
      // popping that 0.5 child leaves the total at 0.5.
      peek.progress += pop.weight / peek.weight
      val totalProgress = computeTotalProgress()
      liveData.value = totalProgress
    } else if (stack.size == 1) {
      // Publishes before popping, because the total of an empty stack is 0.
      val totalProgress = computeTotalProgress()
      liveData.value = totalProgress
      stack.pop()
    }
  }

  fun computeTotalProgress(): Float {
    return if (stack.isEmpty()) 0F else stack.map { it.weight * it.progress }
        .reduce { acc, weighted -> acc + weighted }
  }

  class ChildProgress(val weight: Float) {
    var progress: Float = 0F
  }
}
