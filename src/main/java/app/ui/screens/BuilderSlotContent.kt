/*
 * Renders one of a set of small builder screen pieces, chosen by an integer variant fixed at
 * construction: vertical spacers of two heights, single colored button labels, a two-line stages
 * header built directly as a layout node, and the wake-up stages card. Each instance is a
 * three-argument composable lambda, so the caller supplies the composer and changed flags, and the
 * scope argument is never read. The companion holds twelve shared instances, variants 0 through
 * 11, so call sites reuse these objects instead of allocating new ones.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera3.CameraUtilsKt
import app.slider.ButtonComposables
import app.ui.theme.AppTheme

// Small pieces of builder screen content (spacers, headers, button labels), chosen by variant.
class BuilderSlotContent(val variant: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * Every branch starts with the same skip test, and the variant alone selects the branch; no
     * other state is read, so output depends only on the variant and the current theme colors.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // With changed = 16, masking with 0x11 leaves 16, so if the composer also reports
                // skipping, the group is jumped past and the earlier output is kept; changed = 17
                // or 0 fails the test and the branch emits its content again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 0 passes a 36 dp height modifier to c2.c_2.d; variant 5 does the
                    // same with 18 dp.
                    c2.c_2.d(composer, Modifier.height(36.dp))
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Снять все", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other single labels, this one passes g5.k_2.e0 as the fifth
                    // argument and different trailing integer arguments.
                    ButtonComposables.Text("Готово", null, AppTheme.accentColor, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262074)
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Отмена", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Выбрать все", null, AppTheme.accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    c2.c_2.d(composer, Modifier.height(18.dp))
                }
            }

            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with two texts, laid out through the node API.
                    val measurePolicy = c2.y_2.a(c2.i_2.g(6), r3.b_2.l0, composer, 6)
                    // The measure policy, key hash, current composition locals and modifier are
                    // gathered first; once the node exists, each is passed with the composer to
                    // b3.t_2.F, paired with an r4.f_2 entry.
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = r3.a_2.c(composer, Modifier)
                    val factory = r4.f_2.b
                    composer.startReusableNode()
                    // On first composition the composer is inserting, so a fresh node is made from
                    // the factory; on recomposition the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    b3.t_2.F(composer, measurePolicy, r4.f_2.e)
                    b3.t_2.F(composer, localMap, r4.f_2.d)
                    b3.t_2.F(composer, compositeKeyHashCode, r4.f_2.f)
                    b3.t_2.B(composer, r4.f_2.g)
                    b3.t_2.F(composer, modifier, r4.f_2.c)
                    // Both texts are emitted between startReusableNode and endNode, so they become
                    // children of this node; the header passes CameraUtilsKt.packInt(20) as the
                    // fourth argument and the subtitle passes packInt(13).
                    ButtonComposables.Text("Этапы пробуждения", null, 0L, CameraUtilsKt.packInt(20), g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262062)
                    ButtonComposables.Text("Добавь задания, которые нужно пройти после сигнала.", null, AppTheme.errorColor, CameraUtilsKt.packInt(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122)
                    // This must pair with startReusableNode above, or the composer's node nesting
                    // is left unbalanced for everything emitted after this slot.
                    composer.endNode()
                }
            }

            7 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Сохранить", null, AppTheme.accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            8 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 8 renders the stages card at full width, passing false and the
                    // WakeupStages.content lambda.
                    CameraUtilsKt.stagesCard(Modifier.fillMaxWidth(1.0f), false, WakeupStages.content, composer, 390, 2)
                }
            }

            9 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Назад", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            10 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 10 emits the same label as variant 9, and the else branch below
                    // repeats variant 7, so any variant above 10 renders the same label as variant
                    // 7.
                    ButtonComposables.Text("Назад", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Text("Сохранить", null, AppTheme.accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                }
            }
        }
    }

    companion object {
        @JvmField val LargeSpacer = BuilderSlotContent(0)
        @JvmField val ClearAllLabel = BuilderSlotContent(1)
        @JvmField val DoneLabel = BuilderSlotContent(2)
        @JvmField val CancelLabel = BuilderSlotContent(3)
        @JvmField val SelectAllLabel = BuilderSlotContent(4)
        @JvmField val SmallSpacer = BuilderSlotContent(5)
        @JvmField val StagesHeader = BuilderSlotContent(6)
        @JvmField val SaveLabel = BuilderSlotContent(7)
        @JvmField val StagesSection = BuilderSlotContent(8)
        @JvmField val BackLabel = BuilderSlotContent(9)
        @JvmField val SecondBackLabel = BuilderSlotContent(10)
        @JvmField val SecondSaveLabel = BuilderSlotContent(11)
    }
}
