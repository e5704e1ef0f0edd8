// Stand-in for myTarget's AdChoices menu adapter (its options and the listener told of a pick);
// myTarget is not served, so no menu is ever shown and items stays empty.
package ad.parsing

import java.lang.ref.WeakReference
import tokens.NameCountPair

class TokenListAdapter(
    val items: List<NameCountPair> = emptyList(),
    val handlerRef: WeakReference<AdChoicesListener?> = WeakReference(null)
)
