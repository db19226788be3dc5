/** Declaration: kotlin.time.DurationUnit under the made-up name time.ActiveCamera (time.Duration2's units). */
package time

typealias ActiveCamera = kotlin.time.DurationUnit
