package srk.apps.llc.newnotepad

import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Robolectric binds no service by itself: hands Room's invalidation service to bindService. */
object RoomHost {
    fun bindInvalidationService() {
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java), binder)
    }
}
