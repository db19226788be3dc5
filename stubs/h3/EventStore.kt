/** Google datatransport's EventStore under the name h3.EventStore (library not served): only a field type of its Dagger component, transport.CloseableHolder. */
package h3

interface EventStore
