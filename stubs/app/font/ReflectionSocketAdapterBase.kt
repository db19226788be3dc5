// Another name for OkHttp's reflective platform socket adapter, okhttp3.internal.platform.android.AndroidSocketAdapter
// (GUIDE "Names" rule 2): the first commit's app.font.ReflectionSocketAdapter extends it from Java, so it is a subclass.
package app.font

import javax.net.ssl.SSLSocket

open class ReflectionSocketAdapterBase(sslSocketClass: Class<in SSLSocket>) :
    okhttp3.internal.platform.android.AndroidSocketAdapter(sslSocketClass)
