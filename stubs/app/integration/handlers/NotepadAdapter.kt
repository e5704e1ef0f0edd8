// Stand-in for an interface of the AppMetrica code merged into InsetsAdsPurchaseHandler (its library
// is not served); no app path reaches it.
package app.integration.handlers

class NotepadAdapter
