/*
 * Draws the deck source screen and hosts the deck navigation graph, as a two-argument composable
 * body taking the Composer and a flags int. caseIndex picks the body and fixes what the five
 * untyped fields must hold. Case 0 lays out the title, hint, system-deck button, custom-deck link
 * and list selector. Case 1 dims the whole screen and centers a rounded Surface whose content is
 * case 0 built from the same five fields. Any other value remembers a ScreenEffects for the
 * navigation controller and hosts a destination.
 */
package app.ui.screens;

import ah.DeckType;
import app.alarm.store.BitFlags;
import app.alarm.store.Composer;
import app.alarm.store.ComposerCompanion;
import app.alarm.store.LocalMap;
import app.camera3.CameraUtilsKt;
import app.cards.CardMode;
import app.compose.effects.ScreenEffects;
import app.core.ComposableLambdas;
import app.deck.ui.DeckNavController;
import app.deck.ui.NavHostLambda;
import app.deck.ui.SubscriptionManager;
import app.overscroll.BackgroundKt;
import app.photo.model.DeckRepository;
import app.slider.ButtonComposables;
import app.slider.ListSelectorKt;
import app.slider.SurfaceComposables;
import app.ui.theme.AppTheme;
import navhost.CollectionUtils;
import typography.IntId;
import shapes.Shapes;
import base.Unit;
import navigation.NavHostController;
import graph.NavContainer;
import measure.MeasurePolicy;
import photo.ui.ArrangementSpec;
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
import editor.DeckEditorKt;
import functions.Action;
import functions.Function1;
import functions.Function2;

/**
 * Composable body shared by the deck source screen; {@link #caseIndex} selects which body runs.
 */
public final class DeckScreenLambda implements Function2 {
    /**
     * 0 draws the panel content, 1 the backdrop around it, and any other value the navigation
     * host.
     */
    public final int caseIndex;
    /**
     * In cases 0 and 1 the five fields are DeckType, CardMode and three Actions; otherwise
     * NavHostController, SubscriptionManager, NavContainer, DeckRepository and DeckNavController,
     * and a field of another type makes the casts below throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeckScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // allows skipping; flags 6 give 6 & 3 = 2, so with skipping allowed the group is
                // skipped, while flags 1 give 1 and always run it.
                if (intValue != 2 || !composer.isSkipping()) {
                    Modifier modifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(ModifierCompanion.Empty, 1.0f), 22);
                    ArrangementSpec spacing = Arrangements.spacedBy(14);
                    DeckType deckType = (DeckType) this.first;
                    CardMode cardMode = (CardMode) this.second;
                    Action action = (Action) this.third;
                    Action action2 = (Action) this.fourth;
                    Action action3 = (Action) this.fifth;
                    // Children are placed with a spacing of 14 and aligned to the start, inside a
                    // full-width area padded by 22.
                    LayoutPolicy layoutPolicy = BoxKt.rememberPolicy(spacing, Alignments.CenterStart, composer, 6);

                    int hashCode = Long.hashCode(composer.compositionKey);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialize = ComposedModifierKt.materialize(composer, modifier);

                    NodeFactory node = NodeSetters.Constructor;
                    // The layout node is created only while the composer is inserting and reused
                    // otherwise; the setters below apply to that node, so they come after this
                    // step and before the children.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    BitFlags.set(composer, layoutPolicy, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer, localMap, NodeSetters.SetLocalMap);

                    // The composition key is reduced to an int with Long.hashCode before being
                    // stored on the node.
                    BitFlags.set(composer, hashCode, NodeSetters.SetCompositeKeyHash);

                    BitFlags.init(composer, NodeSetters.Init);
                    BitFlags.set(composer, materialize, NodeSetters.SetModifier);

                    String label = DeckEditorKt.label(deckType);

                    // This packed value fills the fourth Text argument for the deck name; the hint
                    // below passes 0L in that slot.
                    long deckNameFontSize = CameraUtilsKt.packInt(22);

                    ButtonComposables.Text(
                            label,
                            (Modifier) null,
                            0L,
                            deckNameFontSize,
                            IntId.bodyStyle,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer, 1597440, 0, 262062
                    );

                    ButtonComposables.Text(
                            "Выбери, откуда брать карточки для этого этапа.",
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
                            6,
                            0,
                            262138);
                    CardMode cardMode3 = cardMode;
                    // When cardMode is SYSTEM the button reports the system deck as selected,
                    // otherwise it offers to play with it; either way clicking runs the third
                    // field.
                    CameraUtilsKt.RoundedButton(cardMode3 == CardMode.SYSTEM ? "Системная колода выбрана" : "Играть системной колодой", action, null, false, composer, 0, 12);
                    // The link reads as editing one's own deck when cardMode is CUSTOM and as
                    // adding cards otherwise, and clicking it runs the fourth field.
                    CameraUtilsKt.ClickableText(0, 28, composer, cardMode3 == CardMode.CUSTOM ? "Изменить свою колоду" : "Добавить свои карточки", null, action2, false, false);
                    SpacingSpec alignSpec = new SpacingSpec(Alignments.TopStart);
                    // The fifth field, named backAction in case 1, is handed to the list selector
                    // with the shared tag style.
                    ListSelectorKt.ListSelector(action3, alignSpec, false, null, null, null, ChipPresets.tagStyle, composer, 805306368, 508);
                    // Closes the node group opened by startReusableNode, after all children have
                    // been emitted.
                    composer.endGroup(true);
                    return Unit.INSTANCE;
                }
                // On the skip path nothing is emitted and the previous output for this group is
                // kept.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.isSkipping()) {
                    // A full-size modifier with a blended background color forms the backdrop, and
                    // the box policy below centers its content.
                    Modifier background = BackgroundKt.background(SizeModifiers.FillMax, Color2.blend(0.72f, Color2.base), Converter.base);
                    DeckType deckType2 = (DeckType) this.first;
                    CardMode cardMode2 = (CardMode) this.second;
                    Action systemAction = (Action) this.third;
                    Action customAction = (Action) this.fourth;
                    Action backAction = (Action) this.fifth;
                    MeasurePolicy policy = BoxMeasure.boxMeasurePolicy(Alignments.Center, false);
                    int hashCode2 = Long.hashCode(composer4.compositionKey);
                    LocalMap localMap2 = composer4.currentCompositionLocalMap();
                    Modifier materialize2 = ComposedModifierKt.materialize(composer4, background);

                    NodeFactory node2 = NodeSetters.Constructor;
                    composer4.startReusableNode();
                    if (composer4.inserting) {
                        composer4.createNode(node2);
                    } else {
                        composer4.useNode();
                    }
                    BitFlags.set(composer4, policy, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer4, localMap2, NodeSetters.SetLocalMap);

                    BitFlags.set(composer4, hashCode2, NodeSetters.SetCompositeKeyHash);

                    BitFlags.init(composer4, NodeSetters.Init);
                    BitFlags.set(composer4, materialize2, NodeSetters.SetModifier);

                    // The panel is padded by 20, fills the space left, has corners rounded by 28
                    // and holds a fresh case 0 lambda built from the same five fields in the same
                    // order, so the two cases must agree on what each field holds.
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
                            ComposableLambdas.composableLambda(1623074221, new DeckScreenLambda(deckType2, cardMode2, systemAction, customAction, backAction, 0), composer4), composer4, 12583296, 112);
                    composer4.endGroup(true);
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                SubscriptionManager subscriptionManager = (SubscriptionManager) this.second;
                NavHostController navController = (NavHostController) this.first;
                if ((intValue5 & 3) != 2 || !composer5.isSkipping()) {
                    // The non-short-circuit | makes both changed checks run on every pass, and
                    // either one reporting a change forces a new effect.
                    boolean changed = composer5.changed(navController) | composer5.changed(subscriptionManager);
                    DeckRepository list = (DeckRepository) this.fourth;
                    Object rememberedValue = composer5.rememberedValue();
                    // The ScreenEffects is rebuilt when the controller or subscription manager
                    // changed or when nothing is remembered yet, shown by the Empty marker;
                    // otherwise the stored instance is reused.
                    if (changed || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new ScreenEffects(list, navController, subscriptionManager, 11);
                        composer5.updateRememberedValue(rememberedValue);
                    }
                    // The remembered function is registered as a disposable effect keyed on the
                    // navigation controller.
                    BitFlags.disposableEffect(navController, (Function1) rememberedValue, composer5);
                    // The third field supplies the destination container and the fifth builds the
                    // NavHostLambda content, which also receives the navigation controller.
                    CollectionUtils.hostDestination(navController, (NavContainer) this.third, ComposableLambdas.composableLambda(-497631156, new NavHostLambda((DeckNavController) this.fifth, 0, navController), composer5), composer5, 384);
                    return Unit.INSTANCE;
                }
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
