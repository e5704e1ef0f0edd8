package app.bridge

/** The native-ad include's binding under the name the onboarding screen gives it. */
typealias NativeAdContainerBinding = app.ads.NativeAdBinding
