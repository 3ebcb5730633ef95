package app.callbacks

/**
 * Supplies a value of type R.
 */
interface Producer<R> : Function<R> {
    /**
     * Called with no arguments; each call yields one value of type R.
     */
    fun get(): R
}
