/** The camera provider (c1.h_2) under the name the news recording's disposal and event handler give it; dismiss and clear are unbindAll (in app.news). */
package app.compose.effects

typealias NullObject = c1.h_2
