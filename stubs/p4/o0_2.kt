/** Compose's MeasurePolicy under the obfuscated name p4.o0_2 (a Box's, c2.q_2.d, as StageScreenContent types it); c2.a0_2, the policy holder, is one. */
package p4

interface o0_2 : androidx.compose.ui.layout.MeasurePolicy
