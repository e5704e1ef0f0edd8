// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.ad.b: a transform step); AppLovin is
// not served, so it yields nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl_2;
import functions.Transform;

public class b_2 {
    public static Object C(Transform next, tl_2 value) {
        return null;
    }
}
