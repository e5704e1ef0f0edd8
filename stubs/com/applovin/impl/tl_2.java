// Stand-in for an AppLovin SDK internal value type (com.applovin.impl.tl); AppLovin is not served.
package com.applovin.impl;

public class tl_2 {
}
