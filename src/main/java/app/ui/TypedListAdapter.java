/*
 * Gives each item a view type derived from its item type name, with 0 as the fallback.
 */
package app.ui;

import app.norveria.ItemBuildResult;
import expression.ValueProvider;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class TypedListAdapter extends ItemSource {
    @Override
    public final int getItemViewType(int position) {
        ItemBuildResult result = (ItemBuildResult) CollectionsKt.getOrNull(items, position);
        if (result == null) {
            return 0;
        }
        ValueProvider typeProvider = result.div.value().itemType();
        String typeName = typeProvider == null ? null : (String) typeProvider.get(result.expressionResolver);
        // Missing providers and null names give 0, as out-of-range positions do; equal names
        // always share a type, so "a" gives 97.
        return typeName == null ? 0 : typeName.hashCode();
    }

    public TypedListAdapter(List items) {
        super(items);
    }
}
