// Stand-in for myTarget's AdChoices listener (an option of the "AdChoices" menu picked); myTarget
// is not served.
package ad.parsing

import tokens.NameCountPair

interface AdChoicesListener {
    fun onActionClick(action: NameCountPair)
}
