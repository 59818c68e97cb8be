package outline

/**
 * Index helpers for images kept as flat arrays.
 */
object Outlines {
    /**
     * The flat index of a pixel in a column-major array: column [x] times the column length
     * [height], plus the row, given as a band offset [offset] and a row [row] inside the band.
     */
    @JvmStatic
    fun computeLinear(x: Int, height: Int, offset: Int, row: Int): Int = x * height + offset + row
}
