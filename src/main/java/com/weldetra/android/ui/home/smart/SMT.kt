package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import com.weldetra.android.network.NetworkResponse
import com.weldetra.android.rest.UserServicePlus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sorting.ProductSorter

/**
 * Smart card manager.
 */
class SMT {
    internal lateinit var userService: UserServicePlus
    internal lateinit var smtStore: SMTStore

    /** Cached server cards. */
    internal var serverList: List<SMTCardData.SMTServer>? = null

    /** Card factories keyed by client data type. */
    internal val cardFactories = mutableMapOf<KClass<*>, CardFactory<*>>()

    val activeKeys = mutableSetOf<Any>()

    /** Map from client types to checks of whether their cards are disabled (true: none is created). */
    val clientDisabledChecks = mutableMapOf<KClass<*>, () -> Boolean>()

    /** Registers the factory that creates the cards of one client type. */
    fun <T : SMTCardData> register(kClass: KClass<T>, factory: CardFactory<T>) {
        cardFactories[kClass] = factory
    }

    /** Registers the check of whether cards of one client type may be created. */
    fun registerClientDisabledChecks(kClass: KClass<*>, check: () -> Boolean) {
        clientDisabledChecks[kClass] = check
    }

    /**
     * Falls back to the stored list only when the in-memory list is empty; fromMemory is true only
     * when the caller passed cards.
     */
    suspend fun getCards(listFromMem: List<SMTCardData>, forceServerList: Boolean): List<SMTUiState<*>> {
        val listFromDisk = listFromMem.ifEmpty { smtStore.getData() }
        // Seconds since epoch, matching the unit compared against timeExpired below.
        val default = System.currentTimeMillis() / 1000
        // May contain expired items, so we filter them before sending the list to cards to use.
        val listFromServer = if (forceServerList) getOrCreateServerList().filter { it.timeExpired > default } else emptyList()
        // Inherit state from the stored cards.
        listFromServer.inherit(listFromDisk, listFromMem.isNotEmpty())
        val listFromClient = withContext(Dispatchers.Default) {
            clientClasses
                .mapNotNull { kClass ->
                    if (clientDisabledChecks[kClass]?.let { it() } == true) return@mapNotNull null
                    // Types with no registered factory, or whose factory returns null, are
                    // skipped.
                    cardFactories[kClass]?.createClient() as SMTCardData.SMTClient?
                }
                .sortedBy { it.weight }
        }
        listFromClient.inherit(listFromDisk, listFromMem.isNotEmpty())
        // Create card states.
        return mergeCards(listFromServer, listFromClient)
            .map {
                when (it) {
                    is SMTCardData.SMTServer -> SMTServerUiState(it)
                    is SMTCardData.SMTClient -> cardFactories[it::class]!!.createState(it)
                }
            }
    }

    private suspend fun getOrCreateServerList(): List<SMTCardData.SMTServer> {
        // Fetches when nothing is cached or a refetch was requested through the shared flag;
        // otherwise the cached list is reused.
        if (serverList == null || serverListLoading.get()) serverList = withContext(Dispatchers.IO) {
            val response = userService.getSmartCards("", "")
            // Also ignore the case of wrong server data.
            val list = if (response is NetworkResponse.Success) response.data.list else null
            // A failed response or missing list yields an empty list, which is cached like a real
            // result.
            list ?: emptyList()
        }.also {
            // Clears the flag only after the fetch finishes, so one request triggers exactly one
            // refetch.
            serverListLoading.set(false)
        }
        return serverList!!
    }

    /** Lets each card take over the state of its stored counterpart, matched by type or server id. */
    private fun List<SMTCardData>.inherit(source: List<SMTCardData>, fromMemory: Boolean) {
        // Milliseconds, unlike the seconds used for the expiry filter in getCards.
        val now = System.currentTimeMillis()
        for (data in this) {
            val previous = when (data) {
                is SMTCardData.SMTClient -> source.firstOrNull { it::class == data::class }
                is SMTCardData.SMTServer -> source.firstOrNull { it is SMTCardData.SMTServer && it.id == data.id }
            }
            data.inherit(now, previous, fromMemory)
        }
    }

    /** UI state of a single smart card, holding its data. */
    abstract class SMTUiState<T : SMTCardData>(val data: T) {

        @Composable
        abstract fun Content(index: Int)
    }

    abstract class CardFactory<T : SMTCardData> {
        abstract suspend fun createClient(): T?
        abstract fun createState(data: SMTCardData): SMTUiState<*>
    }

    companion object {
        /** When set, the server list is fetched again on the next request. */
        internal var serverListLoading = AtomicBoolean(false)
    }
}

/**
 * Client cards come first, in sorted order, and server cards are then inserted at their 1-based
 * position; the final list puts unread cards before read ones.
 */
fun mergeCards(
    server: List<SMTCardData.SMTServer>,
    clientCards: List<SMTCardData.SMTClient>
): List<SMTCardData> {
    // Cards are sorted by weight, then paired with that rank so the comparator can use it, and the
    // rank is dropped afterwards.
    val restSMTCards = clientCards.sortedBy { it.weight }.mapIndexed { index, smtCard ->
        index to smtCard
    }.sortedWith(ProductSorter.indexedCardComparator).map { (_, value) -> value }.toMutableList()

    // Health tip should be a next of relevant SMT LOG
    val healthTipIndex = restSMTCards.indexOfFirst {
        it is SMTCardData.SMTClient.SMTLog.SMTLHealthTip && it.relevantSMTLogClassQualifiedName != null
    }
    // Only the first health tip that names a related log is moved.
    if (healthTipIndex in restSMTCards.indices) {
        val healthTipTemp = restSMTCards[healthTipIndex] as SMTCardData.SMTClient.SMTLog.SMTLHealthTip

        val relevantSMTLog = restSMTCards.find { smtCard ->
            smtCard::class.qualifiedName == healthTipTemp.relevantSMTLogClassQualifiedName
        }

        if (relevantSMTLog != null) {
            restSMTCards.removeAt(healthTipIndex)
            // The index is looked up after the removal, so the shift caused by taking the tip out
            // is already accounted for.
            val newIndex = restSMTCards.indexOf(relevantSMTLog) + 1
            restSMTCards.add(newIndex, healthTipTemp)
        }
    }
    val combinedList = mutableListOf<SMTCardData>()
    combinedList.addAll(restSMTCards)
    server.forEach { smtServerData ->
        if (smtServerData.position > combinedList.size) {
            combinedList.add(smtServerData)
        } else {
            // A position of 0 or less places the card at the front.
            combinedList.add((smtServerData.position - 1).coerceAtLeast(0), smtServerData)
        }
    }

    // Both filters keep their relative order, so this is a stable partition.
    val unread = combinedList.filter { !it.isRead }
    val read = combinedList.filter { it.isRead }
    return unread + read
}
