/*
 * Lets RxJava consumers be written as one onResult method.
 */
package consumer

import io.reactivex.functions.Consumer

/**
 * A Consumer that hands each value to onResult.
 */
interface SimpleConsumer<T> : Consumer<T> {
    fun onResult(t: T)

    override fun accept(t: T) = onResult(t)
}
