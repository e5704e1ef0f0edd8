// Stand-in for Unity Ads' IUnityAdsTokenListener (Unity Ads is not served).
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
