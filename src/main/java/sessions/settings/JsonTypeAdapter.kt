/*
 * Turns reader tokens and JSON text into typed values, with the integer type fixed at construction
 * picking the behaviour. readValue switches on that type to build images with landscape and
 * portrait offsets, clickable regions, points and rectangles. Most branches loop over names,
 * handle the known keys and pass unknown ones to S(), between Z(3) and Z(4) calls on the reader
 * cast to j0_2. The companion holds standalone helpers: cookie decoding from JSON, message
 * encoding and decoding over byte streams, a cached touch-exploration flag and parsing of
 * slash-separated id/state paths.
 */
package sessions.settings

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import app.ui.util.u_2
import ik.e_2
import ik.j_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpCookie
import java.net.URL
import java.util.Arrays
import lk.a_2
import ad.parsing.a1_2
import ad.parsing.j8_2
import ad.parsing.n3_2
import ad.parsing.w_2
import ad.parsing.x8_2
import org.json.JSONObject
import app.cache2.b1_2
import app.cache2.h0_2
import app.cache2.h2_2
import app.cache2.i2_2
import app.cache2.j0_2
import app.cache2.j3_2
import app.cache2.k0_2
import app.cache2.l2_2
import app.cache2.o1_2
import app.cache2.u1_2
import app.cache2.x1_2
import app.cache2.y0_2
import app.cache2.y_2

/**
 * Type 6 selects one set of objects from b, d and a, and every other type selects the
 * alternatives. readValue uses 9 to 15 and treats any unlisted type, 6 and 14 included, as a
 * rectangle.
 */
internal class JsonTypeAdapter(val type: Int) : n3_2 {

    override fun b(): z5.a_2 {
        return when (type) {
            6 -> x8_2()

            else -> w_2(0)
        }
    }

    override fun d(): t0.o1_2 {
        return when (type) {
            6 -> j8_2()

            else -> ne.h_2(0)
        }
    }

    override fun a(): a1_2 {
        return when (type) {
            6 -> ne.d_2(1)

            else -> a1_2(1)
        }
    }

    /**
     * Returns false whatever the type.
     */
    override fun c(): Boolean {
        return false
    }

    /**
     * Each branch that casts the reader needs a j0_2, and any other y_2 throws ClassCastException
     * there. Types 11, 12 and 13 pass the whole reader to constructors that do their own reading.
     */
    fun readValue(reader: y_2): Any? {
        when (type) {
            9 -> {
                (reader as j0_2).Z(3)
                var image: y0_2? = null
                var landscape: Point? = null

                var portrait: Point? = null

                while (reader.n()) {
                    val name = reader.s()
                    if ("image" == name) {
                        val url = reader.t()
                        if (!TextUtils.isEmpty(url)) {
                            // Only a non-empty url creates an image. A malformed one makes URL
                            // throw MalformedURLException, which leaves readValue.
                            image = y0_2(URL(url))
                        }

                    } else if ("landscape" == name) {
                        // parsePoint gives null when the nested object has no offset key.
                        landscape = parsePoint(reader)

                    } else if ("portrait" == name) {
                        portrait = parsePoint(reader)

                    } else {
                        reader.S()
                    }
                }
                (reader as j0_2).Z(4)
                return k0_2(image, landscape, portrait)
            }

            10 -> {
                (reader as j0_2).Z(3)
                var rect: Rect? = null
                var value: String? = null
                var dismiss = false
                var url = ""
                var redirectUrl: String? = null
                var adContent: String? = null
                var customParams: h0_2? = null

                while (reader.n()) {
                    val name = reader.s()

                    if ("region" == name) {
                        // A result that is not a Rect throws ClassCastException at this cast.
                        rect = j3_2.e.a(reader) as Rect?

                    } else if ("value" == name) {
                        value = reader.t()

                    } else if ("dismiss" == name) {
                        dismiss = reader.o()

                    } else if ("url" == name) {
                        url = reader.t()

                    } else if ("redirect_url" == name) {
                        // redirect_url and ad_content are read with u(), while value and url use
                        // t().
                        redirectUrl = reader.u()

                    } else if ("ad_content" == name) {
                        adContent = reader.u()

                    } else if (Arrays.binarySearch(h0_2.a, name) >= 0) {
                        customParams = h0_2.a(name, reader)

                    } else {
                        reader.S()
                    }
                }
                (reader as j0_2).Z(4)
                // Keys that never appear leave their fields null, and dismiss false.
                return b1_2(rect, value, dismiss, url, redirectUrl, adContent,
                        customParams)
            }

            11 -> return o1_2(reader)

            12 -> return u1_2(reader)

            13 -> return i2_2(reader)

            15 -> {
                // A missing x or y stays 0, as set by Point().
                val p = Point()
                (reader as j0_2).Z(3)

                while (reader.n()) {
                    val name = reader.s()
                    if ("x" == name) {
                        p.x = reader.q()

                    } else if ("y" == name) {
                        p.y = reader.q()

                    } else {
                        reader.S()
                    }
                }
                (reader as j0_2).Z(4)
                return p
            }

            else -> {
                val rect = Rect()

                // A rect comes either as a [left, top, right, bottom] list or as an object.
                val token = reader.R()
                // A zero token throws NullPointerException before either form is tried.
                if (token == 0) {
                    throw NullPointerException()
                }
                // Token 1 selects the list form and token 3 the object form. Token 2, for example,
                // gives 1 here and reaches the exception.
                when (token - 1) {
                    0 -> {
                        val arrayReader = reader as j0_2
                        arrayReader.Z(1)
                        // Four values are read in the fixed order left, top, right, bottom, and
                        // any further elements go to S() until n() is false.
                        rect.left = reader.q()
                        rect.top = reader.q()
                        rect.right = reader.q()
                        rect.bottom = reader.q()
                        while (reader.n()) {
                            reader.S()
                        }
                        arrayReader.Z(2)
                    }

                    2 -> {
                        val objectReader = reader as j0_2
                        objectReader.Z(3)
                        while (reader.n()) {
                            val name = reader.s()
                            // Sides that are absent stay 0.
                            if ("left" == name) {
                                rect.left = reader.q()

                            } else if ("top" == name) {
                                rect.top = reader.q()

                            } else if ("right" == name) {
                                rect.right = reader.q()

                            } else if ("bottom" == name) {
                                rect.bottom = reader.q()

                            } else {
                                reader.S()
                            }
                        }
                        objectReader.Z(4)
                    }

                    else -> throw IllegalStateException("Unexpected token: " + q9.m_2.b(reader.R()))
                }

                return rect
            }
        }
    }

    companion object {

        /**
         * A missing name makes getString throw, so the result is null, while a failure after
         * construction returns the partly filled cookie. On API 24 and up httpOnly is set through
         * isHttpOnly and the method returns at once; below that, control falls through to the
         * reflection block.
         */
        @JvmStatic
        fun decodeCookie(json: String): HttpCookie? {
            var cookie: HttpCookie? = null
            val jsonObject: JSONObject
            try {
                jsonObject = JSONObject(json)
                cookie = HttpCookie(jsonObject.getString("name"), jsonObject.optString("value"))
                cookie.comment = jsonObject.optString("comment")
                cookie.commentURL = jsonObject.optString("commentUrl")
                cookie.domain = jsonObject.optString("domain")
                // maxAge is read as an Int and widened to Long.
                cookie.maxAge = jsonObject.optInt("maxage").toLong()
                cookie.path = jsonObject.optString("path")
                cookie.portlist = jsonObject.optString("portlist")
                cookie.version = jsonObject.optInt("version")
                cookie.secure = jsonObject.optBoolean("secure")
                cookie.discard = jsonObject.optBoolean("discard")
                if (Build.VERSION.SDK_INT >= 24) {
                    cookie.isHttpOnly = jsonObject.optBoolean("httpOnly")
                    return cookie
                }
            } catch (e: Throwable) {
                // The exception goes to g1.b_2.A, and whatever cookie exists is returned: null if
                // parsing or the name lookup failed.
                g1.b_2.A(e, StringBuilder("MyTargetJSONCookie: Exception decoding cookie - "), null)
                return cookie
            }
            try {
                // Reached only below API 24, where cookie is non-null because every earlier
                // failure has already returned. The private httpOnly field is set by reflection.
                val declaredField = cookie!!.javaClass.getDeclaredField("httpOnly")
                declaredField.isAccessible = true
                declaredField.set(cookie, jsonObject.optBoolean("httpOnly"))
            } catch (e: Throwable) {
                // httpOnly stays unset when the field cannot be reached
            }
            return cookie
        }

        /**
         * Reads only the offset key, where x and y default to 0 and a second offset replaces the
         * first. For example, {"offset":{"x":4}} gives Point(4, 0), and an object without offset
         * gives null.
         */
        @JvmStatic
        fun parsePoint(reader: y_2): Point? {
            var p: Point? = null
            (reader as j0_2).Z(3)
            while (reader.n()) {
                if ("offset" == reader.s()) {
                    val offsetReader = reader as j0_2
                    offsetReader.Z(3)
                    var x = 0
                    var y = 0

                    while (reader.n()) {
                        val name = reader.s()
                        if ("x" == name) {
                            x = reader.q()

                        } else if ("y" == name) {
                            y = reader.q()

                        } else {
                            reader.S()
                        }
                    }
                    offsetReader.Z(4)
                    p = Point(x, y)

                } else {
                    reader.S()
                }
            }
            (reader as j0_2).Z(4)
            return p
        }

        @JvmStatic
        fun encodeMessage(output: ByteArrayOutputStream, value: Any?) {
            val data = value as pi.m_2?
            val adapter = pi.m_2.D
            if (data == null) throw NullPointerException("value == null")
            val sink = h2_2(output, StreamTimeout(13))
            val buffer = pi.h_2(sink)
            adapter.e(u_2(buffer, 25), data)
            // Writes out whatever is still held in the buffer.
            if (buffer.d) {
                // A buffer whose d flag is set throws instead of passing anything on.
                throw IllegalStateException("closed")
            }
            val pending = buffer.b
            val size = pending.c
            if (size > 0L) {
                sink.c(pending, size)
            }
        }

        @JvmStatic
        fun decodeMessage(stream: ByteArrayInputStream): pi.m_2 {
            val adapter = pi.m_2.D
            val source = l2_2(stream, StreamTimeout(13))
            val buffer = pi.q_2(source)
            return adapter.f(x1_2(buffer)) as pi.m_2
        }

        @JvmStatic
        fun initTouchExplorationState(context: Context) {
            if (a_2.b != null) return

            val service = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            val manager = if (service is AccessibilityManager) service else null

            a_2.b = manager != null && manager.isTouchExplorationEnabled
        }

        @JvmStatic
        fun emptyPath(id: Long): e_2 {
            return e_2(id, ArrayList())
        }

        @JvmStatic
        @Throws(j_2::class)
        fun parsePath(path: String): e_2 {
            val states = ArrayList<Pair<String, String>>()
            val tokens = path.split("/")

            val id: Long
            try {
                id = tokens[0].toLong()
            } catch (e: NumberFormatException) {
                throw j_2("Top level id must be number: $path", e)
            }

            if (tokens.size % 2 != 1) {
                throw j_2("Must be even number of states in path: $path", null)
            }

            // The odd-size check keeps i + 1 within range.
            for (i in 1 until tokens.size step 2) {
                states.add(tokens[i] to tokens[i + 1])
            }

            return e_2(id, states)
        }
    }
}
