/*
 * Picks one of many small routines by the integer action, casts target to the type that routine
 * expects, and returns what it builds, or Unit when the routine only acts. ActionTask is itself a
 * no-argument function, so one class can serve wherever a lazy initializer or callback is needed,
 * with the branch fixed when it is constructed. The class holds no state between calls. The
 * branches touch state kept elsewhere: the active-file set on o0_2, the fragment's saved-state
 * registry, the database helper's fields and BillingData. A target of the wrong type for the
 * chosen action fails with ClassCastException, and any action outside 0 to 25 falls through to
 * opening NotepadDB with target as a Context.
 */
package app.notes.store

import app.ui.DialogHelpers
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.category.dialogs.CreateCategoryClickLambda
import app.category.dialogs.DismissDialogLambda
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.funsol.iap.billing.model.ErrorType
import com.notepad.color.note.keepnotes.onenote.R
import app.billing.BillingData
import app.billing2.AppConstants
import app.logging.DebugLog
import app.billing2.setThrottledClickListener
import app.color.FontResolver
import app.statement.StatementHolder
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Calendar
import app.notes2.Language
import srk.apps.llc.newnotepad.data.NotepadDB
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguageBoardingFragment
import srk.apps.llc.newnotepad.utils.PremiumActivity

/**
 * Groups several small initializers and UI actions; [action] selects which one runs on [target].
 */
class ActionTask(val target: Any, val action: Int) : () -> Any? {

    /**
     * Nothing is cached, so every call repeats the branch's work. Running branch 4 twice on one
     * fragment would build a second controller and register the same saved-state keys again, which
     * SavedStateRegistry rejects with an exception.
     */
    override operator fun invoke(): Any? {
        when (action) {
            0 -> {
                val factory: o0_2 = target as o0_2
                // The file comes from the factory's produceFile function. Its absolute path, not
                // the File object, becomes the key for the duplicate check below.
                val file = factory.produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The membership test and the add share one lock, so two threads can't both find
                // the path absent and both register it. The set lives on o0_2 rather than on the
                // instance, so a clash is caught across every factory in the process.
                synchronized(o0_2.activeFilesLock) {
                    val files = o0_2.activeFiles
                    // This branch only adds paths and never removes one, so a second call for the
                    // same path throws until the entry is removed elsewhere.
                    if (files.contains(absolutePath)) {
                        val message = "There are multiple DataStores active for the same file: " +
                                file +
                                ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        throw IllegalStateException(message.toString())
                    }
                    files.add(absolutePath)
                }
                return file
            }
            1 -> {
                val liveData = target as androidx.lifecycle.k_2
                liveData.m = null
                return Unit
            }
            2 -> {
                return androidx.lifecycle.h1_2.e(target as ViewModelStoreOwner)
            }
            3 -> {
                val navController = target as NavController
                // The inflater gets the controller's own navigator provider, so graphs it inflates
                // resolve against exactly the navigators registered on that controller.
                return NavInflater(navController.context, navController.navigatorProvider)
            }
            4 -> {
                val navHostFragment = target as NavHostFragment
                val context = navHostFragment.getContext()
                // getContext is null until the fragment is attached, and every step below needs a
                // context, so creation fails at once instead of part-way through.
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached".toString())
                }
                val navController = NavHostController(context)
                // The controller moves its lifecycle observer from any previous owner to this
                // fragment, so it is registered on one lifecycle at a time.
                navController.setLifecycleOwner(navHostFragment)
                // The view model store may be replaced only while the back stack is empty, so
                // this must run before any graph is set.
                navController.setViewModelStore(navHostFragment.viewModelStore)
                val navigatorProvider = navController.navigatorProvider
                // Both navigators use the child fragment manager, so destinations they show are
                // owned by this host fragment and go away with it.
                navigatorProvider.addNavigator(DialogFragmentNavigator(navHostFragment.requireContext(), navHostFragment.getChildFragmentManager()))
                val fragmentId = navHostFragment.getId()
                // An id of 0 or -1 (View.NO_ID) means the fragment has no usable id, so the
                // layout's container id is used instead. For example, id 0 gives
                // R.id.nav_host_fragment_container, while an id of 42 is passed through unchanged.
                val containerId = if (fragmentId == 0 || fragmentId == -1) R.id.nav_host_fragment_container else fragmentId
                navigatorProvider.addNavigator(FragmentNavigator(navHostFragment.requireContext(), navHostFragment.getChildFragmentManager(), containerId))
                // Saved state (navigator state, back stack, saved back stacks, deep link flag) is
                // read back here before a provider is registered under the same key below.
                val registry = navHostFragment.savedStateRegistry
                val navControllerState = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navControllerState != null) {
                    // Setting the app class loader lets Parcelable entries in the restored bundle
                    // be unparcelled with the app's own classes.
                    navControllerState.setClassLoader(context.getClassLoader())
                    // State is restored before any setGraph call, so the later setGraph rebuilds
                    // the saved back stack instead of starting at the start destination.
                    navController.restoreState(navControllerState)
                }
                registry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    // saveState can return null when there is nothing to keep, and the provider
                    // must return a Bundle, so an empty one is stored.
                    navController.saveState() ?: Bundle.EMPTY
                }
                val graphIdState = registry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                // 0 stands for no saved graph. For example, if id 7 was saved before the process
                // died, restoredGraphId is 7 and the fragment arguments are not read for a graph.
                val restoredGraphId = graphIdState?.getInt("android-support-nav:fragment:graphId") ?: 0
                // The lambda captures restoredGraphId as read here, so the value saved on the next
                // save is this restored id, or 0 on a first start.
                registry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    Bundle().apply { putInt("android-support-nav:fragment:graphId", restoredGraphId) }
                }
                if (restoredGraphId != 0) {
                    navController.setGraph(restoredGraphId)
                } else {
                    // Without a restored id, the graph id and start-destination arguments come
                    // from the fragment arguments, and each defaults to 0 or null when arguments
                    // are absent.
                    val arguments = navHostFragment.getArguments()
                    val argumentsGraphId = if (arguments != null) arguments.getInt(
                        "android-support-nav:fragment:graphId",
                    ) else 0
                    var startDestinationArgs: Bundle? = null
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    // If the arguments hold no graph id either, no graph is set and the controller
                    // is returned without one.
                    if (argumentsGraphId != 0) {
                        navController.setGraph(argumentsGraphId, startDestinationArgs)
                    }
                }
                return navController
            }
            5 -> {
                return (target as StatementHolder).compileStatement()
            }
            6 -> {
                val frameworkHelper = target as l4.h_2
                val writeAheadLogging = frameworkHelper.i
                val name = frameworkHelper.c
                // The helper's name is used unchanged when it is null or when f is false. The
                // database is moved into the no-backup directory only when a name exists and f is
                // true.
                if (name == null || !frameworkHelper.f) {
                    val context = frameworkHelper.b
                    val openHelper = l4.g_2(
                        context,
                        name,
                        h.u_2(null, 9),
                        frameworkHelper.d,
                        frameworkHelper.g,
                    )
                    // The write-ahead logging flag is read once from i, before branching, so both
                    // paths apply the same value.
                    openHelper.setWriteAheadLoggingEnabled(writeAheadLogging)
                    return openHelper
                }
                // The no-backup files directory is left out of Android auto backup. For example, a
                // name of notes.db becomes a file notes.db inside that directory, passed on as an
                // absolute path.
                val noBackupFilesDir = frameworkHelper.b.getNoBackupFilesDir()
                val file = File(noBackupFilesDir, name)
                val openHelper = l4.g_2(
                    frameworkHelper.b,
                    file.absolutePath,
                    h.u_2(null, 9),
                    frameworkHelper.d,
                    frameworkHelper.g,
                )
                openHelper.setWriteAheadLoggingEnabled(writeAheadLogging)
                return openHelper
            }
            7 -> {
                return od.s_2(target as od.StoreSource)
            }
            8 -> {
                target as ub.b_2
                throw NullPointerException()
            }
            9 -> {
                val divView = target as sj.f_2
                val variableController = divView.div2Component.i()
                return bk.c_2()
            }
            10 -> {
                val histogramReporterDelegate = target as ol.c_2
                return ol.a_2(histogramReporterDelegate)
            }
            11 -> {
                val divHolder = target as yj.e_2
                return xj.e_2(divHolder, 1)
            }
            12 -> {
                return ((target as vm.a_2<*>).get() as nm.n_2).a
            }
            13 -> {
                val contextWrapper = target as hk.a_2
                val resources = hk.a_2.c(contextWrapper)
                return hk.b_2(resources)
            }
            14 -> {
                val task = target as jk.i_2
                task.c()
                return Unit
            }
            15 -> {
                val pathKey = target as pk.k_2
                // Joins a, an optional b and c with '#', dropping b and its separator when b is
                // empty. For example, a=list, b="" and c=3 give list#3, while b=x gives list#x#3.
                val sb = StringBuilder()
                sb.append(pathKey.a)
                val str = pathKey.b
                if (str.length > 0) {
                    sb.append("#")
                    sb.append(str)
                }
                sb.append('#')
                sb.append(pathKey.c)
                return sb.toString()
            }
            16 -> {
                val galleryView = target as wk.a0_2
                val recyclerView = galleryView.recyclerView
                // With no recycler view there is nothing to wrap, so null is returned, and callers
                // of this branch must accept a null result.
                if (recyclerView != null) {
                    recyclerView.setDescendantFocusability(0x40000)
                    return wk.z_2(recyclerView, galleryView)
                }
                return null
            }
            17 -> {
                // A new Calendar is created on each call, so callers can move it without touching
                // any shared instance. It is set to the millisecond value in the target's b.
                val instance = Calendar.getInstance(ll.b_2.g)
                val timeInMillis = (target as ll.b_2).b
                instance.setTimeInMillis(timeInMillis)
                return instance
            }
            18 -> {
                val storage = (target as nm.m_2).a
                val dbHelper = storage.a
                // Opening the writable database, incrementing c and recording the current thread
                // in f all happen under the helper's monitor, so the three stay consistent when
                // threads open at the same time.
                val database = synchronized(dbHelper) {
                    dbHelper.g = (dbHelper.d as SQLiteOpenHelper).getWritableDatabase()
                    dbHelper.c++
                    @Suppress("UNCHECKED_CAST")
                    val threads = dbHelper.f as MutableSet<Thread>
                    threads.add(Thread.currentThread())
                    (dbHelper.g as SQLiteDatabase?)!!
                }
                // The database reached under the lock is handed to storage.a after the lock is
                // released, so that call does not hold the helper's monitor.
                return storage.a(database)
            }
            19 -> {
                try {
                    // MessageDigest.getInstance throws NoSuchAlgorithmException when the platform
                    // offers no MD5 provider. That case is caught, the wrapped error goes to the
                    // target's logger, and null is returned instead of a digest.
                    return MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    val errorLogger = (target as rm.a_2).a
                    errorLogger.b(IllegalStateException("Storage cannot work with templates!", e))
                    return null
                }
            }
            20 -> {
                val polymorphicSerializer = target as oo.f_2
                // The descriptor is built with the serial name kotlinx.serialization.Polymorphic
                // and an empty array of type-parameter descriptors, and the result is then paired
                // with the serializer's a.
                val descriptor = o9.e_2.n(
                    "kotlinx.serialization.Polymorphic",
                    po.c_2.a,
                    emptyArray<po.g_2>(),
                    mo.g_2(polymorphicSerializer, 3),
                )
                return po.b_2(descriptor, polymorphicSerializer.a)
            }
            21 -> {
                val descriptor = target as po.h_2
                val nullable = descriptor.k
                return ae.k_2.D(descriptor, nullable)
            }
            22 -> {
                val connection = target as ap.l_2
                // The !! makes a connection whose e is null fail with NullPointerException. Each
                // chain element is cast to X509Certificate, so a certificate of any other type
                // fails with ClassCastException.
                val certChain = connection.e!!.a() as Iterable<*>
                return certChain.map { certificate -> certificate as X509Certificate }
            }
            23 -> {
                val createCategory = target as CreateCategory
                // The popup is inflated with no parent view, since the AlertDialog supplies the
                // container once the view is set on the builder.
                val inflate = LayoutInflater.from(createCategory.context).inflate(R.layout.add_category_popup, null)
                val builder = AlertDialog.Builder(createCategory.context)
                builder.setView(inflate)
                val create = builder.create()
                val window = create.getWindow()
                if (window != null) {
                    DialogHelpers.setTransparentBackground(window)
                }
                create.show()
                create.setCancelable(true)
                // The views are looked up after show, and this works because they already exist
                // from inflation, independent of the dialog being visible.
                val btnCancel = inflate.findViewById<Button>(R.id.cancelBtn)
                val btnAdd = inflate.findViewById<Button>(R.id.addCatBtn)
                val edtCategoryName = inflate.findViewById<EditText>(R.id.et_addCategory)
                // The fontfamily preference, defaulting to 0, picks one of seven fonts. For
                // example, 2 applies arapey. Any value outside 0 to 6 leaves the view's current
                // font. The preference is read again for each of the three views.
                when (DialogHelpers.getIntPref(createCategory.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, btnCancel)
                    1 -> FontResolver.applyFont(R.font.acme, btnCancel)
                    2 -> FontResolver.applyFont(R.font.arapey, btnCancel)
                    3 -> FontResolver.applyFont(R.font.felipa, btnCancel)
                    4 -> FontResolver.applyFont(R.font.segmono, btnCancel)
                    5 -> FontResolver.applyFont(R.font.urbanist, btnCancel)
                    6 -> FontResolver.applyFont(R.font.peasone, btnCancel)
                }
                when (DialogHelpers.getIntPref(createCategory.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, btnAdd)
                    1 -> FontResolver.applyFont(R.font.acme, btnAdd)
                    2 -> FontResolver.applyFont(R.font.arapey, btnAdd)
                    3 -> FontResolver.applyFont(R.font.felipa, btnAdd)
                    4 -> FontResolver.applyFont(R.font.segmono, btnAdd)
                    5 -> FontResolver.applyFont(R.font.urbanist, btnAdd)
                    6 -> FontResolver.applyFont(R.font.peasone, btnAdd)
                }
                when (DialogHelpers.getIntPref(createCategory.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, edtCategoryName)
                    1 -> FontResolver.applyFont(R.font.acme, edtCategoryName)
                    2 -> FontResolver.applyFont(R.font.arapey, edtCategoryName)
                    3 -> FontResolver.applyFont(R.font.felipa, edtCategoryName)
                    4 -> FontResolver.applyFont(R.font.segmono, edtCategoryName)
                    5 -> FontResolver.applyFont(R.font.urbanist, edtCategoryName)
                    6 -> FontResolver.applyFont(R.font.peasone, edtCategoryName)
                }
                // Both buttons go through setThrottledClickListener. The add action gets the
                // fragment, the text field and the dialog, so it can read the entered name and
                // close the dialog itself.
                btnCancel.setThrottledClickListener(null, DismissDialogLambda(create, 0))
                btnAdd.setThrottledClickListener(null, CreateCategoryClickLambda(createCategory, edtCategoryName, create))
                return Unit
            }
            24 -> {
                val languageBoardingFragment = target as LanguageBoardingFragment
                // A new list of 26 entries is built on each call, every entry with false as its
                // last argument. English, French, Hindi and Spanish come first, the rest follow by
                // language code, and Tamil comes after Chinese at the end. Indonesian uses in, the
                // legacy Java locale code, rather than id.
                return arrayListOf(
                    Language(R.drawable.english, DialogHelpers.getString(languageBoardingFragment, R.string.english), "en", false),
                    Language(R.drawable.french, DialogHelpers.getString(languageBoardingFragment, R.string.french), "fr", false),
                    Language(R.drawable.hindi, DialogHelpers.getString(languageBoardingFragment, R.string.hindi), "hi", false),
                    Language(R.drawable.spanish, DialogHelpers.getString(languageBoardingFragment, R.string.spanish), "es", false),
                    Language(R.drawable.arabic, DialogHelpers.getString(languageBoardingFragment, R.string.arabic), "ar", false),
                    Language(R.drawable.bengali, DialogHelpers.getString(languageBoardingFragment, R.string.bengali), "bn", false),
                    Language(R.drawable.czech, DialogHelpers.getString(languageBoardingFragment, R.string.czech), "cs", false),
                    Language(R.drawable.german, DialogHelpers.getString(languageBoardingFragment, R.string.german), "de", false),
                    Language(R.drawable.persian, DialogHelpers.getString(languageBoardingFragment, R.string.persian), "fa", false),
                    Language(R.drawable.indonesian, DialogHelpers.getString(languageBoardingFragment, R.string.indonesian), "in", false),
                    Language(R.drawable.italian, DialogHelpers.getString(languageBoardingFragment, R.string.italian), "it", false),
                    Language(R.drawable.japnese, DialogHelpers.getString(languageBoardingFragment, R.string.japanese), "ja", false),
                    Language(R.drawable.korean, DialogHelpers.getString(languageBoardingFragment, R.string.korean), "ko", false),
                    Language(R.drawable.malay, DialogHelpers.getString(languageBoardingFragment, R.string.malay), "ms", false),
                    Language(R.drawable.dutch, DialogHelpers.getString(languageBoardingFragment, R.string.dutch), "nl", false),
                    Language(R.drawable.polish, DialogHelpers.getString(languageBoardingFragment, R.string.polish), "pl", false),
                    Language(R.drawable.portuguese, DialogHelpers.getString(languageBoardingFragment, R.string.portuguese), "pt", false),
                    Language(R.drawable.russian, DialogHelpers.getString(languageBoardingFragment, R.string.russian), "ru", false),
                    Language(R.drawable.swedish, DialogHelpers.getString(languageBoardingFragment, R.string.swedish), "sv", false),
                    Language(R.drawable.thai, DialogHelpers.getString(languageBoardingFragment, R.string.thai), "th", false),
                    Language(R.drawable.turkish, DialogHelpers.getString(languageBoardingFragment, R.string.turkish), "tr", false),
                    Language(R.drawable.ukranian, DialogHelpers.getString(languageBoardingFragment, R.string.ukrainian), "uk", false),
                    Language(R.drawable.urdu, DialogHelpers.getString(languageBoardingFragment, R.string.urdu), "ur", false),
                    Language(R.drawable.vietnamese, DialogHelpers.getString(languageBoardingFragment, R.string.vietnamese), "vi", false),
                    Language(R.drawable.chinese, DialogHelpers.getString(languageBoardingFragment, R.string.chinese), "zh", false),
                    Language(R.drawable.tamil, DialogHelpers.getString(languageBoardingFragment, R.string.tamil), "ta", false),
                )
            }
            25 -> {
                // Starts the purchase flow for the in-app product
                val premiumActivity = target as PremiumActivity
                // From API 24, preferences are read through device-protected storage, which is
                // available before the user first unlocks the device. Mode 0 is
                // Context.MODE_PRIVATE.
                val sharedPreferences = if (Build.VERSION.SDK_INT >= 24) {
                    val createDeviceProtectedStorageContext = premiumActivity.createDeviceProtectedStorageContext()
                    createDeviceProtectedStorageContext.getSharedPreferences("billing_preferences", 0)
                } else {
                    premiumActivity.getSharedPreferences("billing_preferences", 0)
                }
                val value = AppConstants.inAppProductId
                val billingClient = BillingData.billingClient
                // With no billing client, the routine logs and reports SERVICE_DISCONNECTED, and
                // no product lookup or billing flow follows.
                if (billingClient == null) {
                    DebugLog.log("Error: Billing client is null.")
                    if (BillingData.billingEventListener != null) {
                        BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
                    }
                } else {
                    var element2: ProductDetails? = null
                    // The first product in list order that matches wins. A subscription matches
                    // when one of its offers has a base plan id equal to the product id and no
                    // offer id. An in-app product matches when its product id equals it. For
                    // example, with value premium, a subscription whose base plan is premium,
                    // listed before an in-app premium, is the one chosen.
                    if (!BillingData.productDetailsList.isEmpty()) {
                        for (next in BillingData.productDetailsList) {
                            val productDetails = next as ProductDetails
                            // subs and inapp are the product type strings used by Play Billing
                            // ProductDetails. A product of any other type is skipped.
                            if (productDetails.getProductType() == "subs") {
                                val list = productDetails.getSubscriptionOfferDetails()
                                if (list != null && list.any { offerDetails ->
                                        offerDetails.getBasePlanId() == value && offerDetails.getOfferId() == null
                                    }
                                ) {
                                    element2 = productDetails
                                    break
                                }
                            } else if (productDetails.getProductType() == "inapp" &&
                                productDetails.getProductId() == value
                            ) {
                                element2 = productDetails
                                break
                            }
                        }
                        // An empty list and a list with no match both leave element2 null, which
                        // the block below handles again.
                        if (element2 == null) {
                            if (BillingData.billingEventListener != null) {
                                BillingData.billingEventListener?.onBillingError(ErrorType.PRODUCT_NOT_EXIST)
                            }
                        }
                    } else if (BillingData.billingEventListener != null) {
                        BillingData.billingEventListener?.onBillingError(ErrorType.PRODUCT_NOT_EXIST)
                    }
                    // On every failure path a message is logged and, only when billingEventListener is
                    // non-null, an error type is reported. No billing flow is launched.
                    if (element2 == null) {
                        DebugLog.log("Error: IN-APP product details missing for product ID: " + value)
                        if (BillingData.billingEventListener != null) {
                            BillingData.billingEventListener?.onBillingError(ErrorType.PRODUCT_NOT_EXIST)
                        }
                    } else {
                        // The flow is built from a single ProductDetailsParams for the chosen
                        // product. setIsOfferPersonalized(false) tells Play Billing the price is
                        // not personalised for this user.
                        val createBuilder = BillingFlowParams.newBuilder()
                        createBuilder.setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(element2)
                                    .build(),
                            ),
                        )
                        createBuilder.setIsOfferPersonalized(false)
                        val build = createBuilder.build()
                        // launchBillingFlow is given the activity, which hosts the purchase
                        // screen. The log line follows the call whatever result it returns.
                        billingClient.launchBillingFlow(premiumActivity, build)
                        DebugLog.log("Initiating purchase for IN-APP product: $value")
                    }
                }
                // Every path through the purchase branch, failed or not, returns Unit.
                return Unit
            }
            else -> {
                // Every action outside 0 to 25 lands here, so a caller with an unlisted action
                // must pass a Context as target to get the NotepadDB instance.
                return NotepadDB.getInstance(target as Context)
            }
        }
    }

}
