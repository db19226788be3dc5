/*
 * Builds the content for a repeat-schedule setting, with kind choosing between two bodies. Kind 0
 * draws a glowing, padded card that centers a primary and a secondary text, coloured by whether
 * repeat is on. Kind 1 draws a schedule column: a title, a row of two option chips for once versus
 * repeat, then either a hint line or a row of weekday chips plus a row of two buttons. Click
 * handlers are remembered per input so recomposition reuses them until the callback they wrap
 * changes, and every node or group opened is closed in reverse order before invoke returns.
 */
package app.screens;

import app.ui.screens.BooleanCallback;
import app.ui.screens.ButtonPresets;
import app.ui.screens.WeekDays;

import animation.StateHolder;

import app.camera3.CameraUtilsKt;

import chips.ChipComposables;

import collections.ArrayUtils;

import draw.DrawModifiers;

import typography.IntId;

import functions.Action;
import functions.Function1;
import functions.Function2;

import graphics.Color2;
import graphics.LayoutScope;

import helpers.HashHelper;

import java.time.DayOfWeek;
import java.util.Set;

import kotlin.Unit;

import layout.Arrangements;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.LayoutModifiers;
import layout.RowItemScope;
import layout.RowLayout;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import layout.SpacedArrangement;
import layout.VerticalArrangement;

import node.KeyHashApplier;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeSetters;

import overscroll.Overscroll;

import app.alarm.store.Composer;
import runtime.LocalMap;
import runtime.RememberSentinel;
import runtime.Updater;
import runtime.ValueState;

import shapes.Dp;

import app.slider.ButtonComposables;
import slider.SliderControls;

import text.Count;

import app.ui.theme.AppTheme;

import ui.Alignments;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierMaterializer;
import ui.ModifierRoot;
import ui.VerticalAlignment;

public final class RepeatSettingsContent implements Function2 {
    /**
     * Chosen by constructor: the first sets 0, the second sets 1; invoke sends every kind other
     * than 0 to the schedule body.
     */
    public final int kind;
    public final Object scope;
    public final boolean repeat;
    public final Object selectedDays;
    public final Object dayToggleHandler;
    public final Object primaryText;
    public final Object secondaryText;

    /**
     * Builds the kind 0 card; the two holders feed the glow drawing block and are compared for
     * change on each pass.
     */
    public RepeatSettingsContent(LayoutScope layoutScope, boolean repeat, StateHolder firstState, StateHolder secondState, String primary, String secondary) {
        this.kind = 0;
        this.scope = layoutScope;
        this.repeat = repeat;
        this.selectedDays = firstState;
        this.dayToggleHandler = secondState;
        this.primaryText = primary;
        this.secondaryText = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    ValueState secondState = (ValueState) this.dayToggleHandler;
                    ValueState firstState = (ValueState) this.selectedDays;
                    // Nothing changed and the group may be skipped
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Starts from full width and applies the overscroll effect for the given
                        // layout scope with a 22 dp value before the glow is added.
                        Modifier overscroll = Overscroll.overscroll(SizeModifiers.FILL_WIDTH, (LayoutScope) this.scope, Dp.of(22));
                        composer.startReplaceGroup(-1746271574);
                        boolean z = this.repeat;
                        // The draw block is rebuilt only when repeat or either state changes, so a
                        // toggle of repeat refreshes the glow.
                        boolean changed = composer.changed(z) | composer.changed(firstState) | composer.changed(secondState);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == RememberSentinel.EMPTY) {
                            remembered = new DrawGlowBackground(z, firstState, secondState);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 drawBlock = (Function1) remembered;
                        composer.end(false);
                        // The glow wraps the overscroll modifier, and padding of 9 and 14 is
                        // applied outside both.
                        Modifier padded = LayoutModifiers.padding(DrawModifiers.glow(overscroll, drawBlock), 9, 14);
                        HorizontalAlignment alignment = Alignments.CENTER_HORIZONTALLY;
                        VerticalArrangement arrangement = Arrangements.CENTER;
                        String str = (String) this.primaryText;
                        String str2 = (String) this.secondaryText;
                        // The column centers its children both horizontally and vertically.
                        ColumnMeasurePolicy policy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ModifierMaterializer.materialize(composer, padded);
                        NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, policy, NodeSetters.SET_POLICY);
                        Updater.set(composer, locals, NodeSetters.SET_LOCALS);
                        Updater.set(composer, keyHash, NodeSetters.SET_KEY_HASH);
                        Updater.applyKeyHash(composer, NodeSetters.APPLY_KEY_HASH);
                        Updater.set(composer, modifier, NodeSetters.SET_MODIFIER);
                        // When repeat is on the primary text uses the primary colour and the
                        // secondary text the secondary colour; when off both step down, to
                        // secondary and muted.
                        long color = z ? Color2.PRIMARY : AppTheme.SECONDARY;
                        long fontSize = CameraUtilsKt.packInt(16);
                        long lineHeight = CameraUtilsKt.packInt(19);
                        ButtonComposables.Text(str, null, color, fontSize, IntId.EMPHASIS, 0L, new Count(3), lineHeight, 0, false, 2, 0, null, composer, 1597440, 24624, 242602);
                        // A 5-unit spacer separates the two texts.
                        LayoutModifiers.spacer(composer, SizeModifiers.height(ModifierRoot.INSTANCE, 5));
                        ButtonComposables.Text(str2, null, z ? AppTheme.SECONDARY : AppTheme.MUTED, CameraUtilsKt.packInt(11), null, 0L, new Count(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261098);
                        // Closes the column node opened by startReusableNode.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    if ((intValue & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        SpacedArrangement columnSpacing = Arrangements.spacedBy(12);
                        // In this kind the fields hold callbacks and the day set: scope holds the
                        // repeat selector, and the two text fields hold the button actions.
                        Function1 onRepeatSelected = (Function1) this.scope;
                        Set set = (Set) this.selectedDays;
                        Function1 onDayToggle = (Function1) this.dayToggleHandler;
                        Action onFirstClick = (Action) this.primaryText;
                        Action onSecondClick = (Action) this.secondaryText;
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnSpacing, Alignments.START, composer2, 6);
                        int keyHash = Long.hashCode(composer2.compoundKeyHash);
                        LocalMap locals = composer2.getCurrentCompositionLocalMap();
                        // The bare root modifier is reused as the base for the column, both rows
                        // and each chip's weight.
                        r3.m_2 root = ModifierRoot.INSTANCE;
                        Modifier modifier = ModifierMaterializer.materialize(composer2, root);
                        NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        // The setters are kept in locals so the nested rows below can reuse them
                        // in the same order.
                        NodeSetter setPolicy = NodeSetters.SET_POLICY;
                        Updater.set(composer2, columnPolicy, setPolicy);
                        NodeSetter setLocals = NodeSetters.SET_LOCALS;
                        Updater.set(composer2, locals, setLocals);
                        Integer hash = keyHash;
                        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                        Updater.set(composer2, hash, setKeyHash);
                        KeyHashApplier applyKeyHash = NodeSetters.APPLY_KEY_HASH;
                        Updater.applyKeyHash(composer2, applyKeyHash);
                        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                        Updater.set(composer2, modifier, setModifier);
                        ButtonComposables.Text("Расписание", null, 0L, 0L, IntId.STRONG, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1572870, 0, 262078);
                        // The same spacing of 8 is used for the mode row and the buttons row.
                        float spacing = 8;
                        RowMeasurePolicy modePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer2, 6);
                        int modeKeyHash = Long.hashCode(composer2.compoundKeyHash);
                        LocalMap modeLocals = composer2.getCurrentCompositionLocalMap();
                        Modifier modeModifier = ModifierMaterializer.materialize(composer2, root);
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Updater.set(composer2, modePolicy, setPolicy);
                        Updater.set(composer2, modeLocals, setLocals);
                        // Stores the row's key hash and applies it in one call, in place of the
                        // separate set and apply steps used for the outer column.
                        HashHelper.setKeyHash(modeKeyHash, composer2, setKeyHash, composer2, applyKeyHash);
                        Updater.set(composer2, modeModifier, setModifier);
                        boolean z = this.repeat;
                        // Exactly one chip is selected at a time: once is the negation of repeat.
                        boolean once = !z;
                        RowItemScope rowScope = RowItemScope.INSTANCE;
                        Modifier onceModifier = RowItemScope.fillWeight(rowScope, root);
                        // Both chips use the same group key; they are separate sibling groups at
                        // different positions, so their slots do not collide.
                        composer2.startReplaceGroup(5004770);
                        boolean onceChanged = composer2.changed(onRepeatSelected);
                        Object onceRemembered = composer2.rememberedValue();
                        Object empty = RememberSentinel.EMPTY;
                        if (onceChanged || onceRemembered == empty) {
                            // The two chip callbacks differ only in their first argument, 0 here
                            // and 1 for the repeat chip, and each is rebuilt only when
                            // onRepeatSelected changes.
                            onceRemembered = new BooleanCallback(0, onRepeatSelected);
                            composer2.updateRememberedValue(onceRemembered);
                        }
                        Action onOnce = (Action) onceRemembered;
                        composer2.end(false);
                        ChipComposables.OptionChip("Одноразово", once, onceModifier, onOnce, composer2, 6);
                        Modifier repeatModifier = RowItemScope.fillWeight(rowScope, root);
                        composer2.startReplaceGroup(5004770);
                        boolean repeatChanged = composer2.changed(onRepeatSelected);
                        Object repeatRemembered = composer2.rememberedValue();
                        if (repeatChanged || repeatRemembered == empty) {
                            repeatRemembered = new BooleanCallback(1, onRepeatSelected);
                            composer2.updateRememberedValue(repeatRemembered);
                        }
                        Action onRepeat = (Action) repeatRemembered;
                        composer2.end(false);
                        ChipComposables.OptionChip("Повторять", z, repeatModifier, onRepeat, composer2, 6);
                        // Closes the mode row before the branch below adds siblings to the column.
                        composer2.end(true);
                        // Each branch has its own replace-group key, so switching repeat swaps the
                        // whole group instead of mixing slots.
                        if (!z) {
                            composer2.startReplaceGroup(-2146698721);
                            ButtonComposables.Text("Сработает один раз в ближайшее выбранное время.", null, AppTheme.MUTED, CameraUtilsKt.packInt(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 24582, 0, 262122);
                            composer2.end(false);
                        } else {
                            composer2.startReplaceGroup(-2146544682);
                            Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(root, 1.0F);
                            RowMeasurePolicy daysPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(4), centerVertically, composer2, 6);
                            int daysKeyHash = Long.hashCode(composer2.compoundKeyHash);
                            LocalMap daysLocals = composer2.getCurrentCompositionLocalMap();
                            Modifier daysModifier = ModifierMaterializer.materialize(composer2, fillMaxWidth);
                            composer2.startReusableNode();
                            if (composer2.inserting) {
                                composer2.createNode(constructor);
                            } else {
                                composer2.useNode();
                            }
                            Updater.set(composer2, daysPolicy, setPolicy);
                            Updater.set(composer2, daysLocals, setLocals);
                            HashHelper.setKeyHash(daysKeyHash, composer2, setKeyHash, composer2, applyKeyHash);
                            Updater.set(composer2, daysModifier, setModifier);
                            composer2.startReplaceGroup(626754762);
                            // Emits one chip per entry in WeekDays.weekDays, in that list's order,
                            // each taking an equal share of the row's width.
                            for (DayOfWeek week : (Iterable<DayOfWeek>) WeekDays.weekDays) {
                                // getValue runs from 1 for Monday to 7 for Sunday, so subtracting
                                // 1 indexes the short names; Wednesday (3) maps to index 2, "Ср".
                                String str3 = (String) ArrayUtils.asList(new String[]{"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"}).get(week.getValue() - 1);
                                // A day chip shows as selected when the day is in the set; an
                                // empty set leaves every chip unselected.
                                boolean contains = set.contains(week);
                                Modifier dayModifier = RowItemScope.fillWeight(rowScope, root);
                                composer2.startReplaceGroup(-1633490746);
                                // Keying on the day's ordinal as well as the callback gives each
                                // chip its own remembered action.
                                boolean dayChanged = composer2.changed(onDayToggle) | composer2.changed(week.ordinal());
                                Object dayRemembered = composer2.rememberedValue();
                                if (dayChanged || dayRemembered == empty) {
                                    // The lambda captures this iteration's week, so each chip
                                    // toggles its own day.
                                    dayRemembered = (Action) () -> onDayToggle.invoke(week); // ActionDispatcher kind 17
                                    composer2.updateRememberedValue(dayRemembered);
                                }
                                Action onDay = (Action) dayRemembered;
                                composer2.end(false);
                                ChipComposables.DayChip(str3, contains, dayModifier, onDay, composer2, 0);
                            }
                            // Closes the loop's replace group, then the days row node.
                            composer2.end(false);
                            composer2.end(true);
                            // The buttons row sits beside the days row as a sibling inside the
                            // repeat branch.
                            RowMeasurePolicy buttonsPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer2, 6);
                            int buttonsKeyHash = Long.hashCode(composer2.compoundKeyHash);
                            LocalMap buttonsLocals = composer2.getCurrentCompositionLocalMap();
                            Modifier buttonsModifier = ModifierMaterializer.materialize(composer2, root);
                            NodeConstructor buttonsConstructor = NodeSetters.CONSTRUCTOR;
                            composer2.startReusableNode();
                            if (composer2.inserting) {
                                composer2.createNode(buttonsConstructor);
                            } else {
                                composer2.useNode();
                            }
                            Updater.set(composer2, buttonsPolicy, NodeSetters.SET_POLICY);
                            Updater.set(composer2, buttonsLocals, NodeSetters.SET_LOCALS);
                            Updater.set(composer2, buttonsKeyHash, NodeSetters.SET_KEY_HASH);
                            Updater.applyKeyHash(composer2, NodeSetters.APPLY_KEY_HASH);
                            Updater.set(composer2, buttonsModifier, NodeSetters.SET_MODIFIER);
                            // The first stored action drives the primary button and the second
                            // drives the secondary one.
                            SliderControls.render(onFirstClick, null, false, null, null, null, ButtonPresets.PRIMARY_BUTTON, composer2, 805306368, 510);
                            SliderControls.render(onSecondClick, null, false, null, null, null, ButtonPresets.SECONDARY_BUTTON, composer2, 805306368, 510);
                            // Closes the buttons row node, then the repeat branch's replace group.
                            composer2.end(true);
                            composer2.end(false);
                        }
                        // Closes the outer schedule column after either branch.
                        composer2.end(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the kind 1 schedule body; the two actions land in the fields named for texts and are
     * cast back to Action in invoke.
     */
    public RepeatSettingsContent(boolean repeat, Function1 onRepeatSelected, Set selectedWeekDays, Function1 onDayToggle, Action onFirstClick, Action onSecondClick) {
        this.kind = 1;
        this.repeat = repeat;
        this.scope = onRepeatSelected;
        this.selectedDays = selectedWeekDays;
        this.dayToggleHandler = onDayToggle;
        this.primaryText = onFirstClick;
        this.secondaryText = onSecondClick;
    }
}
