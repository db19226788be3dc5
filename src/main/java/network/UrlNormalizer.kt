package network

import java.net.URI

internal object UrlNormalizer {
    val LocalHosts = setOf("127.0.0.1", "localhost")

    /**
     * The API base URL: [overrideUrl] when set, else [defaultUrl]. On the emulator a local host is
     * mapped to the development machine.
     */
    fun resolve(defaultUrl: String, overrideUrl: String?, addTrailingSlash: Boolean): String =
        normalizeUrl(
            overrideUrl?.takeIf { it.isNotBlank() } ?: defaultUrl,
            device.DeviceInfo.isEmulator(),
            addTrailingSlash,
        )

    /**
     * The URL is reassembled from the raw components, so percent-encoding stays exactly as given.
     */
    fun normalizeUrl(url: String, mapLocalHost: Boolean, addTrailingSlash: Boolean): String {
        val raw = url.trim()
        return runCatching {
            val uri = URI(raw)
            val scheme = uri.scheme

            require(!(scheme.isNullOrBlank() || uri.host.isNullOrBlank())) { "URL must contain a scheme and host" }

            var host = when {
                mapLocalHost && scheme.equals("http", ignoreCase = true) && uri.host.lowercase() in LocalHosts -> {
                    // Android emulator maps 10.0.2.2 to developer machine loopback address.
                    "10.0.2.2"
                }

                else -> uri.host
            }

            // A host containing ':' is wrapped in brackets unless already bracketed, so the port
            // separator appended later stays unambiguous.
            if (':' in host && !host.startsWith('[')) {
                host = "[$host]"
            }

            var path = uri.rawPath ?: ""
            if (addTrailingSlash) {
                if (path.isBlank()) {
                    path = "/"
                } else if (!path.endsWith("/")) {
                    path += "/"
                }
            }

            buildString {
                append(scheme)
                append("://")
                uri.rawUserInfo?.let { append(it).append('@') }
                append(host)
                if (uri.port >= 0) {
                    append(':').append(uri.port)
                }
                append(path)
                uri.rawQuery?.let { append('?').append(it) }
                uri.rawFragment?.let { append('#').append(it) }
            }
        }.getOrElse {
            // For example, "example" has no scheme, so require throws and the result is "example/"
            // when a slash is requested.
            if (addTrailingSlash && raw.isNotEmpty() && !raw.endsWith("/")) "$raw/" else raw
        }
    }
}
