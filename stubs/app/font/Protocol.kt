// Another name for okhttp3.Protocol (GUIDE "Names" rule 2): OkHttp's socket adapters in app.font name it unqualified.
package app.font

typealias Protocol = okhttp3.Protocol
