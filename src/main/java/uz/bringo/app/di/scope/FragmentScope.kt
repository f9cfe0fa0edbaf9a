/*
 * Custom Dagger scope; a component marked with it keeps one instance of each binding marked the
 * same way.
 */
package uz.bringo.app.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
