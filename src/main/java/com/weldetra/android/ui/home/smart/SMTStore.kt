/*
 * Stores the smart-card list in a preferences DataStore and rebuilds it on read. saveData splits
 * the cards into two groups. Servers go into one JSON array under serverListKey, and each entry of
 * clientClasses gets its own key named after the class's simple name. getData reverses this and
 * passes both lists to mergeCards. clear rewrites every entry through saveData with an empty list.
 */
package com.weldetra.android.ui.home.smart

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weldetra.android.utils.IntRangeAdapter
import com.weldetra.android.utils.SimpleDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@OptIn(ExperimentalStdlibApi::class)
class SMTStore(private val context: Context) {

    /**
     * The date and range adapters are consulted before the reflective Kotlin factory, because
     * addLast keeps that factory at the end of the chain.
     */
    private val moshi = Moshi.Builder()
        .add(SimpleDateAdapter())
        .add(IntRangeAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    suspend fun saveData(cards: List<SMTCardData>) {
        context.dataStore.edit { pref ->
            val servers = cards.filterIsInstance<SMTCardData.SMTServer>()
            val clients = cards.filterIsInstance<SMTCardData.SMTClient>()

            clientClasses.forEach {
                val key = stringPreferencesKey(it.simpleName!!)
                val client = clients.firstOrNull { card -> card::class == it }
                // An absent client is written as an empty string so that an older stored card of
                // that class is overwritten; only the first card of each class is kept.
                if (client == null) {
                    pref[key] = ""
                } else {
                    try {
                        pref[key] = moshi.adapter<Any>().toJson(client)
                    } catch (e: Exception) {
                        Timber.e(e)
                        pref[key] = ""
                    }
                }
            }
            pref[serverListKey] = moshi.adapter<List<Any>>().toJson(servers)
        }
    }

    suspend fun getData(): List<SMTCardData> {
        // A failed read is logged and yields an empty list. Blank or undecodable server JSON
        // becomes an empty server list, and a client entry that is blank or fails to parse is
        // skipped.
        return runCatching { context.dataStore.data.first() }.onFailure { fail ->
            Timber.e(fail)
        }.getOrNull()
            ?.let { pref ->
                val serverList =
                    pref[serverListKey]?.takeIf { it.isNotBlank() }?.let { json ->
                        runCatching { moshi.adapter<List<SMTCardData.SMTServer>>().fromJson(json) }
                            .getOrDefault(emptyList())
                    }.orEmpty()

                val clients = arrayListOf<SMTCardData.SMTClient>()
                clientClasses.forEach { clientKClass ->
                    val key = stringPreferencesKey(clientKClass.simpleName!!)
                    val client = pref[key]?.takeIf { it.isNotBlank() }?.let { json ->
                        runCatching { moshi.adapter(clientKClass.java).fromJson(json) }.getOrNull()
                    } as? SMTCardData.SMTClient

                    if (client != null) {
                        clients.add(client)
                    }
                }
                mergeCards(serverList, clients)
            } ?: emptyList()
    }

    companion object {
        /**
         * Blocks the calling thread until the write finishes, leaving each client key empty and
         * the server list as an empty JSON array.
         */
        fun clear(context: Context) = runBlocking { SMTStore(context).saveData(emptyList()) }
    }
}
