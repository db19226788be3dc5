/*
 * Exposes a tariff's enabled flag as a plain Boolean.
 */
package app.screens

import network.TariffDto

internal fun TariffDto.enabledState(): Boolean = enabled
