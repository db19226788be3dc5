/*
 * Checks whether a string, once trimmed and lowercased, is an address with exactly one @, a
 * restricted local part and a domain ending in a ru label.
 */
package app.auth.ui

internal object EmailValidator {
    private val localPartPattern = Regex("^[a-z0-9!#\$%&'*+/=?^_`{|}~.-]+$")
    /**
     * Each domain label is 1 to 63 characters of a-z, 0-9 and hyphen, starting and ending with a
     * letter or digit.
     */
    private val domainLabelPattern = Regex("^[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?$")

    /** Only addresses under the .ru zone are accepted. */
    fun isValidEmail(email: String): Boolean {
        val normalized = email.trim().lowercase()
        return normalized.length in 3..320 &&
            normalized.none { it <= ' ' || it == '\u007F' } &&
            !normalized.endsWith('.') &&
            normalized.indexOf('@').let { at ->
                at > 0 && at == normalized.lastIndexOf('@') && at != normalized.lastIndex && run {
                    val local = normalized.substring(0, at)
                    val domain = normalized.substring(at + 1)
                    local.length in 1..64 &&
                        localPartPattern.matches(local) &&
                        !local.startsWith('.') &&
                        !local.endsWith('.') &&
                        !local.contains("..") &&
                        domain.length in 4..253 &&
                        domain.endsWith(".ru") &&
                        !domain.contains("..") &&
                        domain.split('.').let {
                            it.size >= 2 &&
                                it.last() == "ru" &&
                                it.all(domainLabelPattern::matches)
                        }
                }
            }
    }
}
