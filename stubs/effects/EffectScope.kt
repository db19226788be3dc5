/** Made-up effect scope that ClockFaceDrawer's kinds 0 and 1 receive; nothing in the first commit implements it. */
package effects

interface EffectScope
