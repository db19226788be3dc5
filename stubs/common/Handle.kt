/** An R8-merged library interface that app/alarm/ObjectWrapper.kt implements; the code calls none of its members. */
package common

interface Handle
