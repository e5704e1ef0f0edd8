package app.ads

/**
 * The ad settings that come from remote config (DispatchLambda case 23 copies them in after each
 * fetch). Until then each holds the default from res/xml/remote_config_default.xml.
 */
object AdSettings {
    /** premium_screen: whether the premium screen is offered. */
    @JvmField
    var premiumScreen: Boolean = false

    /** language_onBoarding_native_strategy: the native ad on the language and onboarding screens. */
    @JvmField
    var languageOnboardingNativeStrategy: Int = 1

    /** pop_up_exit_native_condition, read for the exit popup, the exit dialog and exit in general. */
    @JvmField
    var exitPopupNativeCondition: Int = 1

    @JvmField
    var exitDialogNativeCondition: Int = 1

    @JvmField
    var exitNativeCondition: Int = 1

    /** settings_native_ad_strategy: the native ad on the settings screen. */
    @JvmField
    var settingsNativeAdStrategy: Int = 1
}
