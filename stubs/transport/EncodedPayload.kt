/** Google datatransport's encoded event payload (library not served), as the first commit's transport.EventInternal holds it: only compared, hashed and printed there. */
package transport

class EncodedPayload
