/*
 * Draws the difficulty selection screen as a two-argument composable body taking the Composer and
 * a flags int. Case 0 fills a padded column with a title, a hint picked by the DeckType ordinal,
 * one entry per CardType and a list selector wired to onBack. Any other caseIndex dims the whole
 * screen and centers a rounded Surface whose content is a case 0 instance made from the same four
 * fields. Each card type entry gets a remembered DeckSelectAction that passes that type to
 * onSelect; the selected type is drawn as a button and the rest as plain clickable text.
 */
package app.ui.screens;

import ah.DeckType;
import app.alarm.store.BitFlags;
import app.alarm.store.Composer;
import app.alarm.store.ComposerCompanion;
import app.alarm.store.LocalMap;
import app.camera3.CameraUtilsKt;
import app.cards.CardType;
import app.core.ComposableBody;
import app.core.ComposableLambdas;
import app.overscroll.BackgroundKt;
import app.slider.ButtonComposables;
import app.slider.ListSelectorKt;
import app.slider.SurfaceComposables;
import app.ui.theme.AppTheme;
import typography.IntId;
import shapes.Shapes;
import java.util.Iterator;
import base.Unit;
import measure.MeasurePolicy;
import photo.ui.Arrangements;
import photo.ui.BoxKt;
import photo.ui.BoxMeasure;
import photo.ui.LayoutPolicy;
import photo.ui.PaddingModifiers;
import photo.ui.SizeModifiers;
import photo.ui.SpacingSpec;
import modifier.Alignments;
import modifier.ComposedModifierKt;
import modifier.Modifier;
import modifier.ModifierCompanion;
import node.NodeFactory;
import node.NodeSetters;
import graphics.Color2;
import graphics.Converter;
import functions.Action;
import functions.Function1;
import functions.Function2;

/**
 * Composable body of the difficulty selection screen; {@link #caseIndex} selects which body runs.
 */
public final class DifficultyScreenLambda implements Function2 {
    /**
     * 0 draws the panel content; any other value draws the backdrop and panel around it.
     */
    public final int caseIndex;
    public final DeckType level;
    public final Action onBack;
    /**
     * Compared by identity with each CardType entry; if null or matching none, every type is shown
     * as plain clickable text.
     */
    public final CardType selected;
    public final Function1 onSelect;

    /**
     * Arguments come as deck type, back action, selected type, callback, then variant, which is
     * the order the backdrop branch reuses when it builds the inner body.
     */
    public DifficultyScreenLambda(DeckType deckType, Action action, CardType cardType, Function1 function1, int i) {
        this.caseIndex = i;
        this.level = deckType;
        this.onBack = action;
        this.selected = cardType;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                // The work runs unless the low two bits of the flags are 2 and the composer may
                // skip; for example flags 2 with skipping allowed jump straight to the group end.
                if (intValue != 2 || !composer.isSkipping()) {
                    Modifier modifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(ModifierCompanion.Empty, 1.0f), 22);
                    // Children are spaced by 12 and aligned to the start inside a full-width area
                    // padded by 22.
                    LayoutPolicy layoutPolicy = BoxKt.rememberPolicy(Arrangements.spacedBy(12), Alignments.CenterStart, composer, 6);

                    int hashCode = Long.hashCode(composer.compositionKey);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialize = ComposedModifierKt.materialize(composer, modifier);

                    NodeFactory node = NodeSetters.Constructor;
                    // The node is created while inserting and reused otherwise, then given its
                    // measure policy, locals, key hash and modifier before any child is emitted.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    BitFlags.set(composer, layoutPolicy, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer, localMap, NodeSetters.SetLocalMap);

                    BitFlags.set(composer, hashCode, NodeSetters.SetCompositeKeyHash);

                    BitFlags.init(composer, NodeSetters.Init);
                    BitFlags.set(composer, materialize, NodeSetters.SetModifier);

                    int fontSizeSp = 22;

                    // The packed size fills the fourth Text argument of the title; the hint below
                    // leaves that slot at 0L.
                    long fontSizeSpPacked = CameraUtilsKt.packInt(fontSizeSp);

                    ButtonComposables.Text(
                            "Выбери сложность",
                            (Modifier) null,
                            0L,
                            fontSizeSpPacked,
                            IntId.bodyStyle,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer, 1597446, 0, 262062
                    );

                    String hint;
                    // The hint depends on declaration order in DeckType: ordinals 8, 9 and 10 get
                    // specific texts about school-level examples, sequence length and the number
                    // of cards to press in order. Any other ordinal, for example 3, gets a generic
                    // prompt, so reordering DeckType changes which text appears.
                    switch (this.level.ordinal()) {
                        case 8:
                            hint = "Сложность примеров остаётся в рамках школьной программы.";
                            break;
                        case 9:
                            hint = "Чем выше сложность, тем длиннее последовательность для запоминания.";
                            break;
                        case 10:
                            hint = "Чем выше сложность, тем больше карточек нужно нажать по порядку.";
                            break;
                        default:
                            hint = "Выбери подходящий уровень.";
                            break;
                    }
                    ButtonComposables.Text(
                            hint,
                            null,
                            AppTheme.errorColor,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262138);
                    // This fixed-key group holds the output of the whole loop and is closed right
                    // after the loop ends.
                    composer.startReplaceableGroup(371649838);
                    Iterator it = ((Iterable<CardType>) CardType.getEntries()).iterator();
                    while (it.hasNext()) {
                        CardType cardType = (CardType) it.next();
                        // Empty is the composer's marker for a slot with nothing remembered yet.
                        Object empty = ComposerCompanion.Empty;
                        CardType cardType2 = this.selected;
                        Function1 onSelect = this.onSelect;
                        // The two branches open groups with different keys, so when the selection
                        // moves, the entry's group is replaced rather than reused with the other
                        // kind of control.
                        if (cardType2 == cardType) {
                            composer.startReplaceableGroup(-1805525224);
                            // The selected type shows its label followed by " · выбран", meaning
                            // selected, on a rounded button.
                            String label = cardType.label.concat(" · выбран");
                            composer.startReplaceableGroup(-1633490746);
                            // Uses | so both checks run; the remembered action is rebuilt when
                            // onSelect is a different instance or the card type's ordinal changed.
                            boolean changed = composer.changedInstance(onSelect) | composer.changed(cardType.ordinal());
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new DeckSelectAction(onSelect, cardType, 0);
                                composer.updateRememberedValue(remembered);
                            }
                            Action deckSelectAction = (Action) remembered;
                            // Closes the inner remember group, and the endGroup after the button
                            // closes the branch group, keeping opens and closes paired.
                            composer.endGroup(false);
                            CameraUtilsKt.RoundedButton(label, deckSelectAction, null, false, composer, 0, 12);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(-1805277658);
                            String label2 = cardType.label;
                            composer.startReplaceableGroup(-1633490746);
                            boolean changed2 = composer.changedInstance(onSelect) | composer.changed(cardType.ordinal());
                            Object remembered2 = composer.rememberedValue();
                            if (changed2 || remembered2 == empty) {
                                remembered2 = new DeckSelectAction(onSelect, cardType, 1);
                                composer.updateRememberedValue(remembered2);
                            }
                            Action deckSelectAction2 = (Action) remembered2;
                            composer.endGroup(false);
                            // Unselected types are drawn as clickable text with the plain label
                            // and variant 1 of DeckSelectAction.
                            CameraUtilsKt.ClickableText(0, 28, composer, label2, null, deckSelectAction2, false, false);
                            composer.endGroup(false);
                        }
                    }
                    // Closes the loop group opened before the iteration.
                    composer.endGroup(false);
                    SpacingSpec alignSpec = new SpacingSpec(Alignments.TopStart);
                    ComposableBody levelStyle = ChipPresets.levelStyle;
                    // onBack goes to the list selector with the level style preset.
                    ListSelectorKt.ListSelector(this.onBack, alignSpec, false, null, null, null, levelStyle, composer, 805306368, 508);
                    // Closes the layout node opened by startReusableNode once every child has been
                    // emitted.
                    composer.endGroup(true);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    // The backdrop fills the screen with a blended color and centers its single
                    // child through the box policy below.
                    Modifier background = BackgroundKt.background(SizeModifiers.FillMax, Color2.blend(0.72f, Color2.base), Converter.base);
                    MeasurePolicy boxMeasurePolicy = BoxMeasure.boxMeasurePolicy(Alignments.Center, false);
                    int hashCode2 = Long.hashCode(composer2.compositionKey);
                    LocalMap localMap2 = composer2.currentCompositionLocalMap();
                    Modifier materialize2 = ComposedModifierKt.materialize(composer2, background);

                    NodeFactory node2 = NodeSetters.Constructor;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(node2);
                    } else {
                        composer2.useNode();
                    }
                    BitFlags.set(composer2, boxMeasurePolicy, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer2, localMap2, NodeSetters.SetLocalMap);

                    BitFlags.set(composer2, hashCode2, NodeSetters.SetCompositeKeyHash);

                    BitFlags.init(composer2, NodeSetters.Init);
                    BitFlags.set(composer2, materialize2, NodeSetters.SetModifier);

                    // The panel is padded by 20, fills the remaining space with corners rounded by
                    // 28, and its content is a case 0 instance built from this object's four
                    // fields.
                    SurfaceComposables.Surface(
                            PaddingModifiers.fillMaxSize(
                                    PaddingModifiers.padding(
                                            SizeModifiers.fillMaxWidth(ModifierCompanion.Empty, 1.0f),
                                            20
                                    )
                            ),
                            Shapes.rounded(28),
                            Converter.colorOf(4279308564L),
                            AppTheme.warningColor,
                            0.0f,
                            0.0f,
                            null,
                            ComposableLambdas.composableLambda(-1066497389, new DifficultyScreenLambda(this.level, this.onBack, this.selected, this.onSelect, 0), composer2), composer2, 12583296, 112);
                    composer2.endGroup(true);
                    return Unit.INSTANCE;
                }
                // When skipped, nothing new is emitted for the backdrop or panel.
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
