/** Google datatransport's Limit under the name cd.Limit (library not served): transport.TransportConstants builds one from its value. */
package cd

class Limit(@JvmField val value: Int)
