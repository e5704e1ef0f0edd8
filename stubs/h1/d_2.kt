// Stand-in for a DataStore class (datastore-core and datastore-preferences-core are not served; the
// datastore-preferences AAR carries no classes): the Preferences DataStore, kept on the file its producer names.
package h1

class d_2(@JvmField val produceFile: () -> Any?)
