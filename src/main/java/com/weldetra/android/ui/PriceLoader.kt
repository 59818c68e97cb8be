package com.weldetra.android.ui

import android.content.Context
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.trion.di.Injection
import javax.inject.Inject

/**
 * Creates an IapAgent from the injected factory when the loader is built.
 */
class PriceLoader(context: Context) {

    @Inject
    lateinit var iapAgentFactory: IapAgent.Factory
    var iapAgent: IapAgent

    init {
        // Injection must happen before the factory is used.
        Injection.inject(context, this)
        iapAgent = iapAgentFactory.create()
    }
}
