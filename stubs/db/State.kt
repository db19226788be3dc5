/** Google datatransport's event Priority under the name db.State (library not served): transport.TransportContext only compares, hashes and prints it. */
package db

class State
