// Stand-in for AdMob's AbstractAdViewAdapter (play-services-ads mediation, not served here): no
// mediation runs in this build, so nothing builds one.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public abstract class AbstractAdViewAdapter implements MediationNativeAdapter {
}
