// Stand-in for InMobi's V8 (its OMID tracking task, a); InMobi is not served, so nothing is tracked.
package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

object V8 {
    @JvmStatic
    fun a(config: AdConfig.OmidConfig, start: Int, g8: G8, end: Int) {}
}
