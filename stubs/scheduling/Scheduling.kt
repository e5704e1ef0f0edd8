// Stand-ins for Google datatransport's scheduling pieces: WorkInitializer (StartupRescheduler),
// Uploader (UploadCoordinator) and WorkScheduler.
package scheduling

import contexts.SendContext

interface WorkScheduler {
    fun schedule(context: SendContext, attempt: Int, force: Boolean)
}

class StartupRescheduler(val eventStore: Any, val scheduler: Any)

class UploadCoordinator(val eventStore: Any)
