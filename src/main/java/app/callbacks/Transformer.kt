package app.callbacks

/**
 * convert a object like a transformer
 */
interface Transformer<P, R> : Function<R> {
    /**
     * Maps one input of type P to a result of type R.
     */
    fun apply(p1: P): R
}
