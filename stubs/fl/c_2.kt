// Stand-in for an unidentified library holder of a transport-factory function (b).
package fl

class c_2(@JvmField val b: (ao.c_2) -> Any?)
