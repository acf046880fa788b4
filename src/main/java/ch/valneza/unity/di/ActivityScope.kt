package ch.valneza.unity.di

import javax.inject.Scope

/** One instance per activity component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
