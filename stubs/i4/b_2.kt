/** A library key event type under the obfuscated name i4.b_2, which app.animation.DispatchLambda kind 11 hands on (never run by the app): a marker type. */
package i4

class b_2
