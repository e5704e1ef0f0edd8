package json.decoder

import serial.core.JsonException

// Every variant reports the same error code.
internal class CryptoResult(message: String, variant: Int) : JsonException(message, 1)
