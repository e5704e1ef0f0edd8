package app.statement

import android.content.Context
import android.view.MenuItem
import ad.parsing.AdSettings
import app.collections.MenuItemMap
import app.notes.store.ActionTask
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import lazyinit.LazyFactory
import lazyinit.LazyValue
import menu.CompatMenuItem
import settings.SettingsContext
import state.ValueHolder
import storage.NotificationAllowListener
import storage.statement.DialogActionListener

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
    constructor(database: NotificationAllowListener) {
        this.database = database
        this.inUse = AtomicBoolean(false)
        this.lazyStatement = LazyFactory.create(ActionTask(this, 5))
    }
    @JvmField
    var lazyStatement: Serializable? = null
    @JvmField
    val database: Any?
    @JvmField
    var inUse: Any? = null

    /**
     * Here inUse stays null until wrapMenuItem first sees a CompatMenuItem.
     */
    constructor(context: Context) {
        database = context
    }
    abstract fun createSql(): String
    fun acquireStatement(): DialogActionListener {
        (database as NotificationAllowListener).assertReady()

        // The shared statement is handed out once until released; otherwise a fresh one is compiled.
        return if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            (lazyStatement as LazyValue<*>).value as DialogActionListener
        } else {
            // A statement compiled here is not the shared instance, so release leaves the in-use
            // flag untouched for it.
            compileStatement()
        }
    }
    /**
     * Valid only for instances built with (value, name), where database is an AdSettings.
     */
    fun getCoroutineContext(): SettingsContext {
        return (database as AdSettings).context
    }
    fun wrapMenuItem(item: MenuItem): MenuItem {
        return when (item) {
            is CompatMenuItem -> {
                if (inUse == null) {
                    inUse = MenuItemMap<CompatMenuItem, MenuItem>()
                }
                val wrappedMenuItems = inUse as MenuItemMap<CompatMenuItem, MenuItem>
                // The same CompatMenuItem always gets back the same cached wrapper. Any other
                // MenuItem is returned unwrapped.
                wrappedMenuItems.getOrDefault(item, null)?.let { return it }

                val wrapper = CameraAllowListener(database as Context, item)
                wrappedMenuItems[item] = wrapper
                return wrapper
            }
            else -> item
        }
    }
    fun compileStatement(): DialogActionListener {
        val sql = createSql()
        val sdk = database as NotificationAllowListener
        sdk.assertReady()
        sdk.assertState()
        return sdk
            .getHelper()
            .writableDatabase
            .compileStatement(sql)
    }

    fun release(statement: DialogActionListener) {
        // The identity check means only the shared statement clears the flag.
        if (statement === (lazyStatement as LazyValue<*>).value) {
            (inUse as AtomicBoolean).set(false)
        }
    }
}
