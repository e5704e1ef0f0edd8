// Stand-in for a DataStore class (datastore-core and datastore-preferences-core are not served; the
// datastore-preferences AAR carries no classes): ReplaceFileCorruptionHandler.
package f1

class a_2(@JvmField val produceNewData: (Throwable) -> Any?)
