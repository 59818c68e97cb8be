/*
 * Carries three timestamps, each held as a string and as a Long, plus generation and isRead, with
 * value equality written by hand. equals compares all eight properties, and hashCode folds the
 * same eight with multiplier 31, so equal instances hash alike. toString lists each property by
 * name.
 */
package com.weldetra.android.ui.home.smart

internal class DebugDataClass(
  val prevUpdatedTsStr: String,
  val updatedTsStr: String,
  val readTsStr:String,
  val prevUpdatedTs: Long,
  val updatedTs: Long,
  val readTs: Long,
  val generation: Int,
  val isRead: Boolean,
) {

  override fun toString(): String {
    return "DebugDataClass(prevUpdatedTsStr=$prevUpdatedTsStr, updatedTsStr=$updatedTsStr, readTsStr=$readTsStr, prevUpdatedTs=$prevUpdatedTs, updatedTs=$updatedTs, readTs=$readTs, generation=$generation, isRead=$isRead)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DebugDataClass) return false

    if (prevUpdatedTsStr != other.prevUpdatedTsStr) return false
    if (updatedTsStr != other.updatedTsStr) return false
    if (readTsStr != other.readTsStr) return false
    if (prevUpdatedTs != other.prevUpdatedTs) return false
    if (updatedTs != other.updatedTs) return false
    if (readTs != other.readTs) return false
    if (generation != other.generation) return false
    if (isRead != other.isRead) return false

    return true
  }

  override fun hashCode(): Int {
    var result = prevUpdatedTsStr.hashCode()
    result = 31 * result + updatedTsStr.hashCode()
    result = 31 * result + readTsStr.hashCode()
    // Long.hashCode mixes the upper and lower 32 bits into an Int, so both halves of each
    // timestamp affect the result.
    result = 31 * result + prevUpdatedTs.hashCode()
    result = 31 * result + updatedTs.hashCode()
    result = 31 * result + readTs.hashCode()
    result = 31 * result + generation
    // The Boolean contributes 1 or 0, keeping the hash consistent with the equality check on
    // isRead.
    result = 31 * result + (if (isRead) 1 else 0)
    return result
  }
}
