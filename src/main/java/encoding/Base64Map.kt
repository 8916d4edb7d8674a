package encoding

/** The standard Base64 alphabet (RFC 4648), indexed by 6-bit value. */
val BASE64_MAP: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeToByteArray()
