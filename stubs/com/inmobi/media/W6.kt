// Stand-in for InMobi's W6 (an ad unit's click data); InMobi is not served. Nothing builds one.
package com.inmobi.media

class W6
