package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import com.weldetra.android.network.NetworkResponse
import com.weldetra.android.rest.UserServicePlus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Smart card manager.
 */
class SMT {
    private lateinit var userService: UserServicePlus
    private lateinit var smtStore: SMTStore

    /** Cached server cards. */
    private var serverList: List<SMTCardData.SMTServer>? = null

    /** Card factories keyed by client data type. */
    private val cardFactories = mutableMapOf<KClass<*>, CardFactory<*>>()

    val activeKeys = mutableSetOf<Any>()

    /** Map from client types to checks of whether their cards may be created. */
    val clientDisabledChecks = mutableMapOf<KClass<*>, () -> Boolean>()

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
                    if (clientDisabledChecks[kClass]?.let { !it() } == true) return@mapNotNull null
                    // Types with no registered factory, or whose factory returns null, are
                    // skipped.
                    cardFactories[kClass]?.createClient() as SMTCardData.SMTClient?
                }
                .sortedBy { it.weight }
        }
        listFromClient.inherit(listFromDisk, listFromMem.isNotEmpty())
        // Create card states.
        return listFromServer
            .merge(listFromClient)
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
        abstract suspend fun createState(data: SMTCardData): SMTUiState<*>
    }

    companion object {
        /** When set, the server list is fetched again on the next request. */
        private var serverListLoading = AtomicBoolean(false)
    }
}
