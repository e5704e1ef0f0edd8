package app.statement

import android.content.Context
import android.view.MenuItem
import ad.parsing.AdSettings
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.notes.store.ActionTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import state.ValueHolder

/**
 * Shared holder whose fields are used differently depending on the constructor:
 * a cached statement, a settings value or a menu item wrapper cache.
 */
abstract class StatementHolder {

    /**
     * With this constructor lazyStatement is a plain AtomicBoolean and inUse holds a disabled
     * ValueHolder carrying value. acquireStatement and release cast these fields to other types,
     * so they throw ClassCastException here.
     */
    constructor(value: Int, name: String) {
        this.lazyStatement = AtomicBoolean()
        this.database = AdSettings(value, name)

        val holder = ValueHolder(0)
        holder.enabled = false
        holder.value = value
        this.inUse = holder
    }

    /**
     * inUse starts false, so the first acquireStatement gets the shared statement. That statement
     * is built lazily through the factory on first access.
     */
    constructor(database: RoomDatabase) {
        this.database = database
        this.inUse = AtomicBoolean(false)
        this.lazyStatement = lazy(ActionTask(this, 5))
    }
    @JvmField
    var lazyStatement: Any? = null
    @JvmField
    val database: Any?
    @JvmField
    var inUse: Any? = null

    /**
     * Here inUse stays null until wrapMenuItem first sees a SupportMenuItem.
     */
    constructor(context: Context) {
        database = context
    }
    abstract fun createSql(): String
    fun acquireStatement(): SupportSQLiteStatement {
        (database as RoomDatabase).assertNotMainThread()

        // The shared statement is handed out once until released; otherwise a fresh one is compiled.
        return if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            (lazyStatement as Lazy<*>).value as SupportSQLiteStatement
        } else {
            // A statement compiled here is not the shared instance, so release leaves the in-use
            // flag untouched for it.
            compileStatement()
        }
    }
    /**
     * Valid only for instances built with (value, name), where database is an AdSettings.
     */
    fun getCoroutineContext(): CoroutineContext {
        return (database as AdSettings).context
    }
    fun wrapMenuItem(item: MenuItem): MenuItem {
        return when (item) {
            is SupportMenuItem -> {
                if (inUse == null) {
                    inUse = SimpleArrayMap<SupportMenuItem, MenuItem>()
                }
                @Suppress("UNCHECKED_CAST")
                val wrappedMenuItems = inUse as SimpleArrayMap<SupportMenuItem, MenuItem>
                // The same SupportMenuItem always gets back the same cached wrapper. Any other
                // MenuItem is returned unwrapped.
                wrappedMenuItems.getOrDefault(item, null)?.let { return it }

                val wrapper = MenuItemWrapperICS(database as Context, item)
                wrappedMenuItems.put(item, wrapper)
                return wrapper
            }
            else -> item
        }
    }
    fun compileStatement(): SupportSQLiteStatement {
        val sql = createSql()
        val sdk = database as RoomDatabase
        sdk.assertNotMainThread()
        sdk.assertNotSuspendingTransaction()
        return sdk
            .openHelper
            .writableDatabase
            .compileStatement(sql)
    }

    fun release(statement: SupportSQLiteStatement) {
        // The identity check means only the shared statement clears the flag.
        if (statement === (lazyStatement as Lazy<*>).value) {
            (inUse as AtomicBoolean).set(false)
        }
    }
}
