/*
 * Builds one of two composable screens, chosen by kind and fed from the three captured values plus
 * block. Kind 0 emits a single Box node tagged "Container". Its layout modifier reads a
 * MutableState through a ValueProperty, and the node renders the captured composable lambda inside
 * it. Any other kind emits a Column holding a header Row (weighted label text plus an icon button)
 * and two labeled fields bound to a TextPairConfig's start and continuation. Both paths follow one
 * node order: start a reusable node, create or reuse it, set the measure policy, locals, key hash
 * and modifier, emit the children, then end the node.
 */
package app.ui3

import app.cards.TextPairConfig
import blocks.ModifierBlock
import checks.Preconditions
import editor.PairEditorContent
import editor.PairFieldChange
import fields.LabeledFields
import font.FontWeight
import lambdas.ComposableLambda
import layers.ModifierLayouts
import layout.Arrangement
import layout.BoxLayout
import layout.ColumnLayout
import layout.PaddingValues
import layout.RowLayout
import layout.WeightElement
import material.FieldDefaults
import material.IconButtons
import material.LabelPosition
import material.Texts
import measure.LayoutIds
import modifier.Alignments
import modifier.ModifierMaterializer
import modifier.ModifierRoot
import node.UiNodeOps
import nodes.NodeHelpers
import app.alarm.store.Composer
import runtime.Composers
import app.alarm.store.MutableState
import runtime.NodeUpdater

/**
 * The captured values are untyped, and their meaning depends on kind. A value of the wrong type
 * fails with ClassCastException only when invoke runs, not at construction.
 */
class ScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val block: Function<*>,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be the Composer and p2 a Number carrying the changed bit flags. The result is always
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = Unit
        val root = ModifierRoot.INSTANCE
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Passes bit 0 and whether the low two bits differ from 2. For example, changed =
                // 3 gives (1, true), while changed = 2 gives (0, false), which lets the composer
                // skip the body.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Box tagged "Container" whose layout reads the state's value
                    val tagged = LayoutIds.layoutId(root, "Container")
                    // The state is passed as a property reference rather than as its value, so the
                    // layout block reads the value whenever it calls get(), not once here.
                    val valueRef = ValueProperty(
                        first as MutableState<*>,
                        MutableState::class.java,
                        "value",
                        "getValue()Ljava/lang/Object;",
                        0
                    )
                    // The Box content's alignment follows the label position given in second.
                    val alignment = TextFieldSupport.labelAlignment(second as LabelPosition)
                    val padding = third as PaddingValues
                    val defaultSize = FieldDefaults.defaultSize
                    val modifier = ModifierLayouts.layout(tagged, ModifierBlock(valueRef, padding, alignment, 18))
                    val content = block as ComposableLambda
                    val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, true)
                    // The key hash and locals are read before startReusableNode, so they describe
                    // the current composition position that the new node takes on.
                    val keyHash = NodeUpdater.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeOps.Constructor
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused. The setters below run in the same order either way.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.SetCompositionLocalMap)
                    val setKeyHash = UiNodeOps.SetCompositeKeyHash
                    // The key hash is written on first insertion or when it differs from the
                    // remembered value, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.SetModifier)
                    // The children are composed inside the open node with changed flags 0.
                    content.invoke(composer, 0)
                    // Closes the node opened by startReusableNode. Every start needs this matching
                    // end, or the group structure goes out of balance.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as Composer
                // Skips only when the low two bits equal 2 and the composer reports skipping. Any
                // other flag value composes the column in full.
                if (((p2 as Number).toInt() and 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with a header row followed by the two phrase fields
                    val spacing = Arrangement.spacedBy(8)
                    val config = first as TextPairConfig
                    val onChange = second as Function1<*, *>
                    val label = third as String
                    val onClick = block as Function0<*>
                    // The column stacks its children with 8 units of spacing, aligned to the start
                    // edge.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(spacing, Alignments.Start, composer, 6)
                    val applier = composer.applier
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, root)
                    val factory = UiNodeOps.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.SetMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.SetCompositionLocalMap
                    NodeUpdater.set(composer, locals, setLocals)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash = UiNodeOps.SetCompositeKeyHash
                    // Unlike kind 0, the key hash here is set without comparing it to a remembered
                    // value, and InitNode follows it.
                    NodeUpdater.set(composer, boxedKeyHash, setKeyHash)
                    val initNode = UiNodeOps.InitNode
                    NodeUpdater.init(composer, initNode)
                    val setModifier = UiNodeOps.SetModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val centerVertically = Alignments.CenterVertically
                    // The header row centers its children vertically. It is opened inside the
                    // column, so it becomes the column's first child.
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    NodeHelpers.setKeyHashAndInit(rowKeyHash, composer, setKeyHash, composer, initNode)
                    NodeUpdater.set(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill lets the label take the row width left after the icon
                    // button, which pushes the button to the end.
                    Texts.text(
                        label, WeightElement(1.0f, true), 0L, 0L, FontWeight.STRONG, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572864, 0, 262076
                    )
                    IconButtons.iconButton(onClick, null, false, null, null, PairEditorContent.iconContent, composer, 1572864, 62)
                    // Closes the header row before the fields are emitted, so both fields become
                    // children of the column rather than of the row.
                    composer.end(true)
                    val start = config.start
                    // Each replace group gives its remembered callback its own slot. The two
                    // groups share a key but sit at different positions.
                    composer.startReplaceGroup(-1633490746)
                    // The callback is rebuilt when onChange or config changed, or when nothing is
                    // stored yet (the EMPTY sentinel). Otherwise the remembered instance is
                    // reused, so the field receives a stable lambda.
                    val startChanged = composer.changed(onChange) or composer.changed(config)
                    var startChange = composer.rememberedValue()
                    val empty = Composers.EMPTY
                    if (startChanged || startChange === empty) {
                        // Differs from the continuation callback only by its last argument, 0 here
                        // versus 1 below.
                        startChange = PairFieldChange(onChange, config, 0)
                        composer.updateRememberedValue(startChange)
                    }
                    val onStartChange = startChange as Function1<*, *>
                    composer.end(false)
                    // The field shows config.start and reports each edit through the remembered
                    // callback.
                    LabeledFields.labeledField(
                        start, onStartChange, "\u041d\u0430\u0447\u0430\u043b\u043e \u0444\u0440\u0430\u0437\u044b", null,
                        false, 0, 0, composer, 0, 120
                    )
                    val continuation = config.continuation
                    composer.startReplaceGroup(-1633490746)
                    val continuationChanged = composer.changed(onChange) or composer.changed(config)
                    var continuationChange = composer.rememberedValue()
                    if (continuationChanged || continuationChange === empty) {
                        continuationChange = PairFieldChange(onChange, config, 1)
                        composer.updateRememberedValue(continuationChange)
                    }
                    val onContinuationChange = continuationChange as Function1<*, *>
                    composer.end(false)
                    LabeledFields.labeledField(
                        continuation, onContinuationChange,
                        "\u041f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e\u0435 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u0435",
                        null, false, 0, 0, composer, 0, 120
                    )
                    // Ends the column node opened at the top of this branch.
                    composer.end(true)
                }
            }
        }
        return result
    }
}
