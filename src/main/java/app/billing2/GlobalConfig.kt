package app.billing2

/**
 * The app-wide ad configuration, shared as [AppConstants.config]. app/ads3/AppOpenManager reads it
 * before each app-open ad load; no setting of it is read yet, so it holds none.
 */
class GlobalConfig
