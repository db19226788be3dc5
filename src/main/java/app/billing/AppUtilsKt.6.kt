package app.billing

import android.graphics.Color
import app.alarm.store.ComposerMarkers
import app.alarm.store.Composer
import app.alarm.store.NodeUpdater
import app.alarm.store.RecomposeLambda
import ah.DeckType
import app.camera2.IntValue
import app.camera2.LongValue
import app.functions.Action
import app.functions.Block
import app.startup.StartupException
import app.support.IntId
import app.ui.clip.Clips
import app.ui.draw.Backgrounds
import app.ui.geometry.Scale
import app.ui.graphics.Colors
import app.ui.graphics.Graphics
import app.ui.layout.Arrangements
import app.ui.layout.BoxScopeImpl
import app.ui.layout.Boxes
import app.ui.layout.Columns
import app.ui.layout.Rows
import app.ui.layout.Sizes
import app.ui.layout.Spacing
import app.ui.material.CellLayerBlock
import app.ui.material.Icons
import app.ui.material.PhaseLayerBlock
import app.ui.material.Texts
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierMaterializer
import app.ui.motion.Transitions
import app.ui.node.NodeOps
import app.ui.screens.ToggleRowContent
import app.ui.screens.VariantTheme
import app.ui.text.FontWeights
import app.ui.theme.AppTheme
import app.ui.update.UpdateHelpers
import app.util2.Helpers
import java.util.Locale

fun showStageCategory(variant: VariantTheme, label: String, composer: Composer, changed: Int) {
    val center = Alignments.center
    composer.startRestartGroup(1741601940)
    // Each parameter adds one bit pair. variant adds 4 when changed and 2 when not, and label adds
    // 32 or 16. Skipping needs 2 and 16 set with bit 0 clear, so masking with 0x13 gives 18.
    val dirty = changed or (if (composer.changedInt(variant.ordinal)) 4 else 2) or (if (composer.changed(label)) 32 else 16)
    // Skip when the inputs are unchanged and recomposition may be skipped
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // Looping progress from 0 to 1 that drives the preview animation
        val transition = Transitions.rememberLoop("stage-category", composer)
        val timing = Transitions.timedSpec(1500, 6, null)
        val phase = Transitions.animateValue(
            transition,
            0.0f,
            1.0f,
            Transitions.repeatSpec(timing, 4),
            "preview-phase",
            composer,
            29112
        )
        val emptyModifier = EmptyModifier.INSTANCE
        val frameModifier = Backgrounds.background(
            Clips.clip(Sizes.square(emptyModifier, 72f), Shapes.rounded(20f)),
            Colors.withAlpha(0.3f, Colors.dark),
            Graphics.rectangle
        )
        val framePolicy = Boxes.boxPolicy(center, false)
        val frameKeyHash = composer.compoundKeyHash.hashCode()
        val frameLocals = composer.currentLocals()
        val frameMaterialized = ModifierMaterializer.materialize(composer, frameModifier)
        val constructor = NodeOps.constructor
        // A node is created only while inserting. Otherwise the existing node is reused, and the
        // setters below write the current policy, locals, key hash and modifier into it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(composer, framePolicy, setMeasurePolicy)
        val setLocals = NodeOps.setLocals
        NodeUpdater.set(composer, frameLocals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        NodeUpdater.set(composer, frameKeyHash, setKeyHash)
        val applyKeyHash = NodeOps.applyKeyHash
        NodeUpdater.applyKeyHash(composer, applyKeyHash)
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composer, frameMaterialized, setModifier)
        val ordinal = variant.ordinal
        val boxScope = BoxScopeImpl.INSTANCE
        if (ordinal != 0) {
            if (ordinal != 1) {
                val empty = ComposerMarkers.EMPTY
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Only ordinals 0 to 3 have a preview. Any other ordinal closes its
                        // replace group before throwing.
                        composer.startReplaceGroup(-1139191227)
                        composer.endGroup(false)
                        throw StartupException()
                    }
                    // Two by two grid with one highlighted cell per quarter of the loop
                    composer.startReplaceGroup(-953169955)
                    val gap = 5f
                    val columnPolicy = Columns.columnPolicy(Arrangements.spacedBy(gap), Alignments.gridHorizontalAlignment, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    UpdateHelpers.setKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    composer.startReplaceGroup(907983183)
                    for (row in 0 until 2) {
                        val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(gap), Alignments.gridVerticalAlignment, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentLocals()
                        val rowMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                        val rowConstructor = NodeOps.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, rowPolicy, NodeOps.setMeasurePolicy)
                        NodeUpdater.set(composer, rowLocals, NodeOps.setLocals)
                        NodeUpdater.set(composer, rowKeyHash, NodeOps.setKeyHash)
                        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
                        NodeUpdater.set(composer, rowMaterialized, NodeOps.setModifier)
                        composer.startReplaceGroup(895951442)
                        for (column in 0 until 2) {
                            val active: Boolean
                            // The cell index runs 0 to 3 across the loop. For example, phase 0.6
                            // gives 2, the first cell of the second row. The % 4 folds phase 1.0
                            // back to the first cell.
                            if (((phase.value as Number).toFloat() * 4).toInt() % 4 == row * 2 + column) {
                                active = true
                            } else {
                                active = false
                            }
                            val cellModifier = Sizes.square(emptyModifier, 15f)
                            composer.startReplaceGroup(5004770)
                            // The layer block is rebuilt only when active flips or nothing is
                            // stored yet. Unchanged cells keep the same block instance.
                            val activeChanged = composer.changedBoolean(active)
                            var layerBlock = composer.rememberedValue()
                            if (activeChanged || layerBlock === empty) {
                                layerBlock = CellLayerBlock(1, active)
                                composer.updateRememberedValue(layerBlock)
                            }
                            val block = layerBlock as Block
                            composer.endGroup(false)
                            Boxes.emptyBox(
                                Backgrounds.background(
                                    Graphics.layer(cellModifier, block),
                                    if (active) AppTheme.primary else Colors.withAlpha(0.16f, Colors.light),
                                    Shapes.rounded(gap)
                                ),
                                composer,
                                0
                            )
                        }
                        composer.endGroup(false)
                        composer.endGroup(true)
                    }
                    // Group ends mirror the starts in reverse: first the row-loop group, then the
                    // column node (true), then this variant's replace group.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-953978187)
                    val iconArea = Sizes.size(emptyModifier, 45f, 32f)
                    composer.startReplaceGroup(5004770)
                    // The block is rebuilt only when composer.changed reports a different phase
                    // argument or nothing is stored yet.
                    val phaseChanged = composer.changed(phase)
                    var layerBlock = composer.rememberedValue()
                    if (phaseChanged || layerBlock === empty) {
                        layerBlock = PhaseLayerBlock(phase, 1)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val block = layerBlock as Block
                    composer.endGroup(false)
                    val iconModifier = Backgrounds.background(
                        Graphics.layer(iconArea, block),
                        Colors.withAlpha(0.12f, Colors.light),
                        Shapes.rounded(9f)
                    )
                    val iconPolicy = Boxes.boxPolicy(center, false)
                    val iconKeyHash = composer.compoundKeyHash.hashCode()
                    val iconLocals = composer.currentLocals()
                    val iconMaterialized = ModifierMaterializer.materialize(composer, iconModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, iconPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, iconLocals, setLocals)
                    UpdateHelpers.setKeyHash(iconKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    NodeUpdater.set(composer, iconMaterialized, setModifier)
                    val playArrowIcon = Helpers.getPlayArrowIcon()
                    val tint = AppTheme.primary
                    Icons.icon(playArrowIcon, null, Sizes.square(emptyModifier, 24f), tint, composer, 432, 0)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
            } else {
                composer.startReplaceGroup(-954293302)
                // The letters build up in three steps over the loop: one below 0.33, two below
                // 0.66, three after that.
                val letters = if ((phase.value as Number).toFloat() < 0.33f) "А"
                    else if ((phase.valueState.value as Number).toFloat() < 0.66f) "АБ" else "АБВ"
                val textColor = AppTheme.primary
                val weight = FontWeights.heavy
                Texts.text(letters, null, textColor, IntId.sp(22), weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                composer.endGroup(false)
            }
        } else {
            composer.startReplaceGroup(-955209848)
            val sceneModifier = Spacing.padding(Sizes.fill, 13f)
            val scenePolicy = Boxes.boxPolicy(Alignments.sceneAlignment, false)
            val sceneKeyHash = composer.compoundKeyHash.hashCode()
            val sceneLocals = composer.currentLocals()
            val sceneMaterialized = ModifierMaterializer.materialize(composer, sceneModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, scenePolicy, setMeasurePolicy)
            NodeUpdater.set(composer, sceneLocals, setLocals)
            UpdateHelpers.setKeyHash(sceneKeyHash, composer, setKeyHash, composer, applyKeyHash)
            NodeUpdater.set(composer, sceneMaterialized, setModifier)
            // Ball that moves sideways with the loop progress
            Boxes.emptyBox(
                Backgrounds.background(
                    Sizes.square(
                        Spacing.offset(
                            boxScope.align(Alignments.ballAlignment),
                            (phase.value as Number).toFloat() * 30,
                            (0.5f - (phase.valueState.value as Number).toFloat()) * 12
                        ),
                        14f
                    ),
                    AppTheme.primary,
                    Shapes.rounded(100f)
                ),
                composer,
                0
            )
            // Three bars are drawn at x offsets 8, 23 and 38 with heights 12, 17 and 22.
            composer.startReplaceGroup(1848403438)
            for (index in 0 until 3) {
                Boxes.emptyBox(
                    Backgrounds.background(
                        Sizes.size(
                            Spacing.offsetWithDefaults(boxScope.align(Alignments.barAlignment), (index * 15 + 8).toFloat(), 0.0f, 2),
                            9f,
                            (index * 5 + 12).toFloat()
                        ),
                        Colors.withAlpha(0.18f, Colors.light),
                        Shapes.rounded(4f)
                    ),
                    composer,
                    0
                )
            }
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
        }
        val badgeArea = Sizes.square(Spacing.padding(boxScope.align(Alignments.badgeAlignment), 7f), 21f)
        val badgeColor = AppTheme.primary
        val badgeModifier = Backgrounds.background(badgeArea, Colors.withAlpha(0.16f, badgeColor), Shapes.rounded(8f))
        val badgePolicy = Boxes.boxPolicy(center, false)
        val badgeKeyHash = composer.compoundKeyHash.hashCode()
        val badgeLocals = composer.currentLocals()
        val badgeMaterialized = ModifierMaterializer.materialize(composer, badgeModifier)
        val badgeConstructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(badgeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, badgePolicy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, badgeLocals, NodeOps.setLocals)
        NodeUpdater.set(composer, badgeKeyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, badgeMaterialized, NodeOps.setModifier)
        // label's bits sit at 16/32 in dirty. Shifting right by 3 moves them to 2/4, which is the
        // slot of the first argument of Texts.text.
        Texts.text(label, null, badgeColor, IntId.sp(12), FontWeights.heavy, 0L, null, 0L, 0, false, 0, 0, null, composer,
            (dirty shr 3 and 0xe) or 0x186000, 0, 262058)
        // This closes the badge node, then the frame node opened before the variant branches.
        composer.endGroup(true)
        composer.endGroup(true)
    }
    // The update block stores the original changed value and the arguments, so this call can be
    // rerun with them.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RecomposeLambda(changed, variant, label, 22)
    }
}

/**
 * Titles are keyed by DeckType ordinal. Any ordinal past 15 throws StartupException.
 */
fun categoryTitle(type: DeckType): String = when (type.ordinal) {
    0 -> "Музыка"
    1 -> "Голосовое сообщение"
    2 -> "Полёт"
    3 -> "Бегун"
    4 -> "Лабиринт"
    5 -> "Угадай"
    6 -> "Договори"
    7 -> "Проверка объекта"
    8 -> "Математика"
    9 -> "Память"
    10 -> "Последовательность"
    11 -> "Набрать фразу"
    12 -> "Выставить часы"
    13 -> "Daybreak News"
    14 -> "Отгадай фразу мема"
    15 -> "Загадки с подвохом"
    else -> throw StartupException()
}

fun showSelectableOption(label: String, selected: Boolean, modifier: Modifier, onClick: Action, composer: Composer, changed: Int) {
    composer.startRestartGroup(-2138614884)
    // label is not compared here, so its bits come only from changed. The mask 0x493 must equal
    // 1170 = 1024 + 128 + 16 + 2: onClick, modifier and selected unchanged, bit 1 from the caller,
    // and bit 0 clear.
    if (((changed or (if (composer.changedBoolean(selected)) 32 else 16) or (if (composer.changed(modifier)) 256 else 128)
            or (if (composer.changedInstance(onClick)) 2048 else 1024)) and 0x493) == 1170
        && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val center = Alignments.center
        val optionModifier = Spacing.symmetricPadding(
            Backgrounds.clickable(
                Backgrounds.background(
                    Sizes.height(modifier, 46f),
                    if (selected) AppTheme.primary else Colors.withAlpha(0.06f, Colors.light),
                    Shapes.rounded(16f)
                ),
                false, null, null, onClick, 15
            ),
            8f,
            12f
        )
        val policy = Boxes.boxPolicy(center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, optionModifier)
        val constructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, locals, NodeOps.setLocals)
        NodeUpdater.set(composer, keyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, materialized, NodeOps.setModifier)
        Texts.text(label, null, if (selected) Colors.dark else AppTheme.secondary, 0L, FontWeights.medium, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572870,
            0, 262074)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The second argument is 0 here and 1 in showOptionItem. The rest are the arguments this
        // call received.
        scope.updateBlock = ToggleRowContent(changed, 0, label, modifier, onClick, selected)
    }
}

fun colorToRgba(color: Int): String {
    // Locale.US keeps '.' as the decimal separator whatever the device locale is. Example:
    // 0x80FF0000 gives alpha 128 / 255, so the result is "rgba(255,0,0,0.502)".
    return String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0
    )
}

fun showOptionItem(label: String, selected: Boolean, modifier: Modifier, onClick: Action, composer: Composer, changed: Int) {
    composer.startRestartGroup(2024239163)
    // Skipping needs all four unchanged bits (2, 16, 128, 1024) with bit 0 of changed clear; 0x493
    // masked must equal 1170.
    val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedBoolean(selected)) 32 else 16) or
        (if (composer.changed(modifier)) 256 else 128) or (if (composer.changedInstance(onClick)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val center = Alignments.center
        val optionModifier = Backgrounds.clickable(
            Backgrounds.background(Sizes.minHeight(modifier, 42f), if (selected) AppTheme.primary else Colors.faint, Shapes.rounded(13f)),
            false, null, null, onClick, 15
        )
        val policy = Boxes.boxPolicy(center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, optionModifier)
        val constructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, locals, NodeOps.setLocals)
        NodeUpdater.set(composer, keyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, materialized, NodeOps.setModifier)
        val textColor = if (selected) Colors.dark else AppTheme.secondary
        val weight = FontWeights.medium
        // label is the first parameter here as well, so its bits already sit inside 0xe and pass
        // through unshifted.
        Texts.text(label, null, textColor, IntId.sp(13), weight, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x186000, 0,
            262058)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The second argument is 1 here and 0 in showSelectableOption. The rest are the arguments
        // this call received.
        scope.updateBlock = ToggleRowContent(changed, 1, label, modifier, onClick, selected)
    }
}

fun parseUIntOrNull(s: String): IntValue? {
    Helpers.checkRadix(10)
    val length = s.length
    // An empty string returns null. The result holds unsigned 32-bit bits, so "4294967295" reaches
    // IntValue as -1.
    if (length != 0) {
        var result = 0
        val firstChar = s[0]
        var index: Int
        // A leading sign is only accepted when it is '+'
        if (firstChar < '0') {
            index = 1
            // A lone "+" is rejected, and so is any other leading character below '0', such as
            // '-'. Characters above '9' are left to the digit check.
            if (length == 1 || firstChar != '+') {
                return null
            }
        } else {
            index = 0
        }
        // Cheap first limit; the exact overflow bound is computed only when it is passed
        var limit = 119304647
        while (index < length) {
            // Character.digit also accepts non-ASCII decimal digits, so those parse too. Any other
            // character returns null.
            val digit = Character.digit(s[index].code, 10)
            if (digit < 0) {
                return null
            }
            // The starting limit sits below the exact bound divideUnsigned(-1, 10) = 429496729, so
            // most inputs never compute that bound. The first time result passes the starting
            // limit, the exact bound replaces it. Any later pass rejects the input.
            if (Integer.compareUnsigned(result, limit) > 0) {
                // Once the exact bound is in place, a larger result cannot be multiplied by 10
                // without wrapping past the unsigned maximum.
                if (limit != 119304647) {
                    return null
                }
                limit = Integer.divideUnsigned(-1, 10)
                if (Integer.compareUnsigned(result, limit) > 0) {
                    return null
                }
            }
            val scaled = result * 10
            result = digit + scaled
            // Adding the digit can still wrap, and a wrapped sum is smaller than scaled. Example:
            // 429496729 * 10 + 5 = 4294967295 is kept, while + 6 wraps to 0 and returns null.
            if (Integer.compareUnsigned(result, scaled) < 0) {
                return null
            }
            index++
        }
        return IntValue(result)
    }
    return null
}

fun defaultScale() = Scale(1.0f, 1.0f)

fun parseULongOrNull(s: String): LongValue? {
    Helpers.checkRadix(10)
    val length = s.length
    if (length != 0) {
        var index = 0
        val firstChar = s[0]
        // A leading sign is only accepted when it is '+'
        if (firstChar < '0') {
            index = 1
            if (length == 1 || firstChar != '+') {
                return null
            }
        }
        val radix = 10L
        var result = 0L
        // Cheap first limit; the exact overflow bound is computed only when it is passed
        var limit = 512409557603043100L
        while (index < length) {
            val digit = Character.digit(s[index].code, 10)
            if (digit < 0) {
                return null
            }
            // This uses the same two-step bound as the Int parser. Here the exact bound is
            // divideUnsigned(-1L, 10) = 1844674407370955161.
            if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                if (limit != 512409557603043100L) {
                    return null
                }
                limit = java.lang.Long.divideUnsigned(-1L, radix)
                if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                    return null
                }
            }
            val scaled = result * radix
            result = (digit.toLong() and 0xffffffffL) + scaled
            // A wrapped sum is smaller than scaled. Example: 1844674407370955161 * 10 + 5 is kept
            // as the unsigned maximum, while + 6 wraps, so "18446744073709551616" returns null.
            if (java.lang.Long.compareUnsigned(result, scaled) < 0) {
                return null
            }
            index++
        }
        return LongValue(result)
    }
    return null
}
