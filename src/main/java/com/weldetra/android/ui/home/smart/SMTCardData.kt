/*
 * Defines the data behind each smart card: server cards decoded from JSON, and client cards
 * grouped into sealed categories whose category base plus in-category order gives the weight that
 * SMT sorts by. Every card carries timestamps that SMT.getCards carries over from its stored
 * counterpart through inherit, which moves updatedTs forward only when the new data differs.
 * mergeCards then uses isRead to put unread cards before read ones. clientClasses lists the
 * concrete client card types that SMT asks its registered factories to build.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.data.DailyLogParser
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.EnergyIdxType
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.StressInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCycleHistoryFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.FertileLoggedItemsData
import com.weldetra.android.ui.home.compose.smartcard.logcard.LoggedItemWithIconData
import com.weldetra.android.ui.home.compose.smartcard.logcard.LoggedItemWithInfoData
import com.weldetra.android.ui.home.compose.smartcard.logcard.LoggedItemsData
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLFlowFactory
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.insightv2.card.FlowCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
import kotlin.reflect.full.isSubclassOf

/**
 * Holds the direct sealed subclasses of SMTOther, SMTCycle and SMTLog, in that order; SMTRandom is
 * not listed, so SMT.getCards never asks a factory for its subclasses.
 */
val clientClasses = listOf(
    SMTCardData.SMTClient.SMTOther::class,
    SMTCardData.SMTClient.SMTCycle::class,
    SMTCardData.SMTClient.SMTLog::class
)
    .flatMap { kClass -> kClass.sealedSubclasses.filter { it.isSubclassOf(kClass) } }
    .onEach {
        // Runs only when JVM assertions are enabled; loggingName strips exactly these four leading
        // characters, and a simple name shorter than four characters makes substring throw.
        assert(it.simpleName!!.substring(0..3) in setOf("SMTO", "SMTC", "SMTL"))
    }


sealed class SMTCardData: KtUnStrippable {

    abstract val weight: Int

    /**
     * Set by inherit to the parent's generation plus one, so a card first seen gets 1; the
     * timestamps below are milliseconds, and 0 means unset.
     */
    var generation: Int = 0
    var prevUpdatedTs = 0L
    var updatedTs = 0L
    var readTs = 0L

    /**
     * Strictly later reading is required: with updatedTs 1000 and readTs 1000 the card still
     * counts as unread.
     */
    open val isRead: Boolean
        get() = readTs > updatedTs

    /**
     * After a changing inherit this is true, since now becomes updatedTs and the old updatedTs
     * becomes prevUpdatedTs; an unchanged inherit keeps whatever the parent had.
     */
    val isUpdated: Boolean
        get() = updatedTs > prevUpdatedTs

    /**
     * Example: a parent has prev 100, updated 500 and read 600, and now is 900. If the data
     * differs, the result is prev 500, updated 900 and read 600, so the card is unread. If the
     * data is equal, the timestamps are copied and the card stays read. With a null parent,
     * hasChanged is true, so prev becomes 0 and updated becomes now.
     */
    fun inherit(now: Long, parent: SMTCardData?, inheritGeneration: Boolean = true) {
        if (parent != null) {
            prevUpdatedTs = parent.prevUpdatedTs
            updatedTs = parent.updatedTs
            readTs = parent.readTs
        }
        // SMT passes whether the list came from memory, so cards loaded from disk keep their
        // generation unchanged.
        if (inheritGeneration) {
            generation = (parent?.generation ?: 0) + 1
        }
        // Data-class equality compares only primary-constructor properties, so generation, the
        // timestamps and SMTServer.timeExpired never count as a change.
        val hasChanged = this != parent
        Timber.d(this::class.simpleName +" hasChanged:$hasChanged oldIsNull:${parent == null}")
        if (hasChanged) {
            prevUpdatedTs = updatedTs
            updatedTs = now
        }
    }

    /**
     * Local-time HH:mm:ss strings are shown next to the raw values, and a timestamp of 0 prints as
     * empty.
     */
    fun statusDebug(): String {
        fun toRead(ts: Long): String {
            return if (ts == 0L) "" else SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(ts))
        }
        return DebugDataClass(
            toRead(prevUpdatedTs),
            toRead(updatedTs),
            toRead(readTs),
            prevUpdatedTs,
            updatedTs,
            readTs,
            generation,
            isRead
        ).toString()
    }

    abstract val loggingName: String

    @JsonClass(generateAdapter = true)
    data class SMTServer(

        val id: String,
        @Json(name = "image_url")
        val imageUrl: String,
        val link: String,
        val position: Int,
        @Json(name = "time_modified")
        var timeModified: Int = 0

    ): SMTCardData() {
        /**
         * SMT keeps only cards whose value here is greater than the current time in seconds; it is
         * declared outside the constructor, so it is left out of equality.
         */
        @Json(name = "time_expired")
        var timeExpired: Int = 0

        override val loggingName: String
            get() = "smart_card_server_$id"

        /**
         * Server cards are placed by position in mergeCards, so this weight takes no part in their
         * order.
         */
        override val weight = 0
        /**
         * timeModified is in seconds and is scaled to milliseconds, so a value of 1700 requires
         * readTs above 1700000 as well as above updatedTs.
         */
        override val isRead: Boolean
            get() = super.isRead && (readTs > timeModified *1000L)

    }

    /**
     * Weight is the category plus orderInCategory: SMTCCurrentStage gives 10 + 1 = 11 and
     * SMTLMenstrualFlow gives 50 + 1 = 51.
     */
    abstract class SMTClient(val category: Int): SMTCardData() {
        abstract val orderInCategory: Int

        override val weight: Int
            get() = category + orderInCategory

        // Class simple name without its four-letter prefix, first letter lowercased
        override val loggingName: String
            get() {
                // For example, SMTCCycleLength becomes cycleLength, giving
                // smart_card_client_cycleLength.
                val className = this::class.simpleName!!.substring(4)
                val r = className.substring(0, 1).lowercase() + className.substring(1)
                return "smart_card_client_$r"
            }

        companion object {}

        sealed class SMTCycle(override val orderInCategory: Int): SMTClient(10) {
            //<editor-fold desc="cycle card">

            data class SMTCCurrentStage(
                var daysCount: Int,
                var cycleLength: Int,
                var stageRangeStart: Int,
                var stageRangeEnd: Int,
                var timeStr: String,
                var todayIndex: Int,
                var currentCD: Int,
                var ovuIdx: Int,
                var predicted: Boolean,
            ) : SMTCycle(1)

            data class SMTCCycleLength(
                var currentCycleLength: Int,
                var lastCycleLength: Int,
                var currentPeriod: Int,
                var lastPeriod: Int
            ) : SMTCycle(4)

            data class SMTCFertilityHealth(
                val left: Lines,
                val right: List<Lines>,
                val bgColor: Int,
                val cardBgColor: List<Int>,
                val bgDrawable: Int
            ) : SMTCycle(3) {
                data class Lines(
                    val line1: String,
                    val line2: String,
                    val line3: String,
                ): KtUnStrippable
            }

            data class SMTCCycleHistory(val items: List<SMTCycleHistoryFactory.UiState.ItemData>) : SMTCycle(5)

            /**
             * An order of 200 gives a weight of 210, which sorts this card after every SMTLog card
             * (51 to 57).
             */
            data class SMTCEnergyIndex(
                val type: EnergyIdxType,
                val scores: List<Int>,
                val scoreLabels: List<String>,
                val todayIdxAtScores: Int,
                val ovIdxAtScores: Int,
                val isSample: Boolean
            ) : SMTCycle(200)

            //</editor-fold>
        }

        /**
         * SMTLHPT and SMTLHealthTip both use order 7, so their weights tie at 57.
         */
        sealed class SMTLog(override val orderInCategory: Int): SMTClient(50) {

            data class SMTLSex(
                val startCdIndex: Int,
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todaySex: SexInput.Intercourse,
                val currentCycle: CycleSummary,
                val loggedSex: List<Int>,
                val loggedMultiSex: List<Int>,
                val loggedItems: LoggedItemsData<LoggedItemWithIconData>?,
                val fertileSexData: FertileLoggedItemsData?
            ) : SMTLog(6)

            data class SMTLCm(
                val startCdIndex: Int,
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todayCM: DailyLogParser.CMTexture,
                val todayHint: String?,
                val loggedItemsData: LoggedItemsData<LoggedItemWithIconData>
            ) : SMTLog(5)

            data class SMTLStress(
                val startCdIndex: Int,
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todayStress: StressInput.Stress,
                val loggedItems: LoggedItemsData<LoggedItemWithInfoData>
            ) : SMTLog(4)

            data class SMTLMoods(
                val startCdIndex: Int,
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todayMoods: List<Emotion>,
                val loggedItems: LoggedItemsData<LoggedItemWithInfoData>
            ) : SMTLog(3)

            data class SMTLSymptom(
                val startCdIndex: Int,
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todaySymptoms: List<Symptom>,
                val loggedItems: LoggedItemsData<LoggedItemWithInfoData>
            ) : SMTLog(2)

            data class SMTLMenstrualFlow(
                val todayCdIndex: Int,
                val logCdIndex: Int,
                val todayFlow: FlowCard.FlowLevel,
                val lastFlow: FlowCard.FlowLevel?,
                val loggedFlow: List<SMTLFlowFactory.FlowLogItem>
            ) : SMTLog(1)

            /**
             * The default rule would produce smart_card_client_hPT, so this override gives the
             * name explicitly.
             */
            data class SMTLHPT(val test: Int?) : SMTLog(7) {
                override val loggingName: String
                    get() = "smart_card_client_HPT"
            }

            /**
             * mergeCards moves this card directly after the card whose qualified class name equals
             * relevantSMTLogClassQualifiedName, if that card is present.
             */
            data class SMTLHealthTip(
                val title: String?,
                val content: String?,
                val relevantSMTLogClassQualifiedName: String?,
            ) : SMTLog(7)

            companion object {
                /**
                 * SMTLHPT has no entry, so no insight card type maps to it.
                 */
                val insightType2SMTLogClass = mapOf(
                    BaseCard.CardType.SEX to SMTLSex::class,
                    BaseCard.CardType.CM to SMTLCm::class,
                    BaseCard.CardType.STRESS to SMTLStress::class,
                    BaseCard.CardType.SYMPTOMS to  SMTLSymptom::class,
                    BaseCard.CardType.MOODS to SMTLMoods::class,
                    BaseCard.CardType.FLOW to SMTLMenstrualFlow::class,
                    BaseCard.CardType.HEALTH_TIPS to SMTLHealthTip::class
                )
            }

        }

        /**
         * Weights from 0 to 3 put these cards before all cycle and log cards when they are sorted
         * by weight.
         */
        sealed class SMTOther(override val orderInCategory: Int): SMTClient(0) {

            data class SMTOPartnerLogRecap(
                val timeModified: Long = 0L
            ) : SMTOther(0)

            data class SMTOSelfLogRecap(
                val timeModified: Long = 0L
            ) : SMTOther(1)

            data class SMTODownloadNurture(
                val timeModified: Long = 0L
            ) : SMTOther(2)

            data class SMTODorreNex(
                val timeModified: Long = 0L
            ) : SMTOther(3)
        }

        /**
         * This class is abstract rather than sealed, so it does not appear in clientClasses.
         */
        abstract class SMTRandom(): SMTClient(200)

    }
}
