// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config is not served here): a set
// of key/value configs and when they were fetched.
package fetch

import org.json.JSONObject
import java.util.Date

class ConfigContainer private constructor(val configs: JSONObject, val fetchTime: Date) {
    class Builder {
        var configs: JSONObject = JSONObject()
        var fetchTime: Date = Date(0L)

        fun build(): ConfigContainer = ConfigContainer(configs, fetchTime)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
