/*
 * Declares an application component and a chainable builder that takes the application.
 */
package com.weldetra.android.di

import com.weldetra.android.base.GlowApplication

interface ApplicationComponent {
  interface Builder {
    fun build(): ApplicationComponent
    fun application(application: GlowApplication): Builder
  }
}
