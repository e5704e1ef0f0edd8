/*
 * Pairs a nullable installation identifier with a nullable auth token, and uses both fields for
 * equality, hashing and the printed form.
 */
package app.installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false

        if (fid != other.fid) return false
        if (authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two instances with both fields null are equal and hash
        // alike.
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
