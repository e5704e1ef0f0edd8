// Stand-in for InMobi's G8 (an ad's OMID session holder); InMobi is not served. Nothing builds one.
package com.inmobi.media

class G8
