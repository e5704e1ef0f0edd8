package app.binding

/** The native-ad include's binding under the name the languages screen gives it. */
typealias NativeAdLayoutBinding = app.ads.NativeAdBinding
