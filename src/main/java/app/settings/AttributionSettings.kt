/*
 * Holds optional attribution windows, limits and on/off flags; each defaults to null, so an unset
 * value differs from zero or false.
 */
package app.settings

class AttributionSettings(
    val indirectNotificationAttributionWindow: Int? = null,
    val notificationLimit: Int? = null,
    val indirectIAMAttributionWindow: Int? = null,
    val iamLimit: Int? = null,
    val isDirectEnabled: Boolean? = null,
    val isIndirectEnabled: Boolean? = null,
    val isUnattributedEnabled: Boolean? = null
)
