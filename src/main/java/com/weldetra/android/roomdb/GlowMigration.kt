/*
 * Runs one Room schema upgrade by executing SQL scripts bundled as assets. It lists the asset
 * folder for the target version and keeps only files whose names start with a number. It orders
 * them with a shared comparator. It then splits each script at semicolons and executes every
 * non-empty statement in turn, in that order.
 */
package com.weldetra.android.roomdb

import android.content.Context
import android.text.TextUtils
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.weldetra.android.prime.utils.IOUtils
import com.google.common.base.Preconditions
import java.util.Locale
import java.util.regex.Pattern
import sorting.ProductSorter
import util.StringUtils
import timber.log.Timber

/**
 * Covers exactly one step, from endVersion - 1 to endVersion, so each schema version needs its own
 * instance.
 */
class GlowMigration(private val context: Context, endVersion: Int) : Migration(endVersion - 1, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val assets = context.assets

        // For endVersion 5 this is "schema/5"; Locale.US keeps the digits ASCII whatever the
        // device locale.
        val dirName = String.format(Locale.US, schemaPathFormat, endVersion)
        val migrations: MutableList<Array<String>> = ArrayList()
        assets.list(dirName)?.forEach { name ->
            val matcher = migrationFilePattern.matcher(name)
            if (matcher.matches()) {
                // Each entry pairs the captured leading number with the full name, e.g. ["3",
                // "3_add_table.sql"]; the sort works on these pairs and the loop below opens the
                // name.
                migrations.add(arrayOf(matcher.group(1)!!, name))
            }
        }

        // sort migrations before executing them
        migrations.sortWith(ProductSorter.migrationOrder)

        for (migration in migrations) {
            Preconditions.checkState(migration.size == 2)
            val filePath = "$dirName/${migration[1]}"
            val sql = IOUtils.readStreamToString(assets.open(filePath))

            //each migration may contain several statements
            val statements = sql.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (statement in statements) {
                val statementTrimmed = statement.trim { it <= ' ' }
                // Skips blank pieces, such as the whitespace left after a script's final
                // semicolon.
                if (!TextUtils.isEmpty(statementTrimmed)) {
                    // The split consumed the semicolons, so one is put back on each statement.
                    val statementToExecute = StringUtils.concat(statementTrimmed, ";")
                    Timber.d("Executing sql: %s", statementToExecute)
                    database.execSQL(statementToExecute)
                }
            }
        }
    }

    companion object {
        private val schemaPathFormat = "schema/%d"
        private val migrationFilePattern = Pattern.compile("(\\d+)_.*\\.sql")
    }
}
