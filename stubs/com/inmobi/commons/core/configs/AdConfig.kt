// Stand-in for InMobi's AdConfig and its OMID settings (AdConfig.OmidConfig); InMobi is not
// served. Nothing builds one.
package com.inmobi.commons.core.configs

class AdConfig {
    class OmidConfig
}
