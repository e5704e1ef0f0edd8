// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.d: receives the bus events); AppLovin
// is not served, so nothing is done.
package com.applovin.impl.sdk;

public class d_2 {
    public static void d(d_2 target, c_2.a_2 event) {
    }
}
