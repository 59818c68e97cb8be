package com.weldetra.android.ui.home.smart

import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.sealedSubclasses

val clientClasses = listOf(
    SMTCardData.SMTClient.SMTOther::class,
    SMTCardData.SMTClient.SMTCycle::class,
    SMTCardData.SMTClient.SMTLog::class
)
    .flatMap { kClass -> kClass.sealedSubclasses.filter { it.isSubclassOf(kClass) } }
    .onEach {
        // Requires every subclass name to start with one of these four-character prefixes.
        assert(it.simpleName!!.substring(0..3) in setOf("SMTO", "SMTC", "SMTL"))
    }
