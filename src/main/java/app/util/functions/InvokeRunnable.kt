/*
 * Adapts a Kotlin function to Runnable; every kind simply calls f once.
 */
package app.util.functions

class InvokeRunnable(val f: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                f()
            }
            else -> {
                f()
            }
        }
    }
}
