/** A library type under the obfuscated name g2.c_2 that app.animation.DispatchLambda kind 25 hands to a coroutine (never run by the app): a marker type. */
package g2

class c_2
