// Stand-in for an unidentified library value cell merged into app.statement.StatementHolder (not
// served): a mutable int with an enabled flag.
package state

class ValueHolder(var value: Int) {
    var enabled: Boolean = true
}
