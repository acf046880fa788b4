/*
 * Uses double-checked locking: the volatile read returns an existing instance without taking the
 * lock, and the second check inside synchronized stops two racing first calls from both running
 * creator.
 */
package com.melrefen.internal

/**
 * Base for a companion object that creates one instance of T from the first argument it is given;
 * later calls return that instance whatever their argument.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
