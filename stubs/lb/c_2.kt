// Stand-in for a DataStore class (datastore-core and datastore-preferences-core are not served; the
// datastore-preferences AAR carries no classes): PreferenceDataStoreFactory.create (j).
package lb

import kotlinx.coroutines.CoroutineScope

object c_2 {
    @JvmStatic
    fun j(corruptionHandler: f1.a_2?, migrations: List<Any?>, scope: CoroutineScope, produceFile: () -> Any?): h1.d_2 =
        h1.d_2(produceFile)
}
