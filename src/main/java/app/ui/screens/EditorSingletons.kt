package app.ui.screens

// The editor's button labels that its decompiled pieces take as content (TimeCardContent's picker buttons, the own-deck
// editor's header in QuizCardEditorContent: its back icon and its save button): the first commit's BuilderSlotContent
// labels and DeleteActionLambda icons as ButtonPresets and ChipPresets wrap them.
object EditorSingletons {
    @JvmField val dismissLabel: l3.g_2 = ButtonPresets.slot3
    @JvmField val confirmLabel: l3.g_2 = ButtonPresets.slot2
    @JvmField val leadingContent: l3.g_2 = ChipPresets.goBackVariants
    @JvmField val trailingContent = confirmLabel
}

/**
 * The builder's stages section (BuilderSlotContent kind 8 draws it on its card), written from that call: a fixed content
 * with no stages handed in, so the first commit's "Этапы пока не добавлены" (DeleteActionLambda kind 2, as ButtonPresets
 * wraps it, which nothing else draws).
 */
object WakeupStages {
    @JvmField val content: l3.g_2 = ButtonPresets.stagesEmpty
}
