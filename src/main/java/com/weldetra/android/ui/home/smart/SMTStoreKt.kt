/*
 * Declares the shared DataStore file and the key that holds the server card list, so every
 * SMTStore reads and writes the same preferences.
 */
@file:JvmName("SMTStoreKt")

package com.weldetra.android.ui.home.smart

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "smart_me_things")
val serverListKey = stringPreferencesKey("smt_server_list")
