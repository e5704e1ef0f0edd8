/*
 * Declares callbacks for one TJPlacement: request success or failure with an ErrorInfo, content
 * ready, shown and dismissed, and purchase or reward requests carrying a product id, or an item id
 * and quantity.
 */
package app.tapjoy;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

// Callback interface for placement lifecycle events.
public interface PlacementListener {
    void onContentDismiss(TJPlacement placement);

    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId);

    void onRequestFailure(TJPlacement placement, ErrorInfo errorInfo);

    void onRequestSuccess(TJPlacement placement);

    void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity);
}
