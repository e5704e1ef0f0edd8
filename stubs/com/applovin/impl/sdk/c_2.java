// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.c: an event bus with its listener
// b and event a); AppLovin is not served.
package com.applovin.impl.sdk;

public class c_2 {
    public interface b_2 {
        void a(a_2 event);
    }

    public static class a_2 {
    }
}
