// Stand-in for Firebase encoders' EncodingException (thrown when a request body cannot be encoded).
package encoding

class EncodingFailure(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
