/*
 * Assembles the custom deck editor screen as a two-argument callable that takes a composer and an
 * integer flag and returns ld.e0_2.a. Variant 0 emits a root column with three parts. The first is
 * a header row with a leading DiscardAction button, a title and type label, and a trailing
 * CustomDeckSaveAction button. The second is a scrollable list that deckType's ordinal fills from
 * exactly one of six state lists. The third is an optional error line and a save button. Any other
 * variant builds a fresh variant-0 instance from the same references and hands it, wrapped, to
 * c4_2.a with fixed colors. Edits flow through action objects that receive the shared
 * SnapshotStateLists, and each pass re-reads those lists.
 */
package app.ui.screens;

import android.content.Context;

import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import ah.DeckType;
import editor.DeckEditorKt;
import app.cards.MemeCardConfig;
import app.cards.NewsCardConfig;
import app.cards.ObjectCardConfig;
import app.cards.SequenceCardConfig;
import app.cards.TextPairConfig;
import app.ui.theme.AppTheme;
import app.camera3.CameraUtilsKt;
import app.slider.c4_2;
import app.slider.k4_2;
import app.photo.model.DeckRepository;
import androidx.compose.runtime.snapshots.SnapshotStateList;

// Content of the custom deck editor. Variant 0 draws the header, the card list for the
// deck type, the error text and the save button; any other variant wraps variant 0 in a surface.
public final class QuizCardEditorContent implements zd.e_2 {
    /**
     * Chooses the branch in invoke: 0 emits the editor itself, and any other value wraps a new
     * variant-0 copy of this object. Because every field is final, an instance keeps one variant
     * for its whole life.
     */
    public final int variant;
    /**
     * Passed only to x1.n_2.s when building the card list modifier, together with the list's
     * weight and width.
     */
    public final androidx.compose.foundation.ScrollState scrollState;
    /**
     * Drives almost every choice in variant 0: title text, secondary label, description, which
     * list is drawn, save label, and the type passed to the save actions. Several of these choices
     * switch on ordinal(), so reordering the DeckType constants changes which branch a type lands
     * in.
     */
    public final DeckType deckType;
    /**
     * Holds TextPairConfig items edited for ordinals 8 and 15, with at most 50 rows before the add
     * button disappears. The two CustomDeckSaveAction instances also receive it.
     */
    public final SnapshotStateList primaryState;
    /**
     * Read with getValue() and cast to String when the error line is drawn; null means no error
     * line. It is also handed to both save actions.
     */
    public final b3.j1_2 errorState;
    /**
     * Used only as an input to the two CustomDeckSaveAction instances and in their change checks;
     * nothing in this class reads its entries.
     */
    public final Map answerMap;
    /**
     * Holds plain String terms edited for ordinals 9 and 11, capped at 50 rows by the add-button
     * check.
     */
    public final SnapshotStateList termsState;
    /**
     * Holds NewsCardConfig items for ordinal 13; the add button is shown while it has fewer than
     * 20.
     */
    public final SnapshotStateList mediaState;
    /**
     * Holds MemeCardConfig items for ordinal 14; the add button is shown while it has fewer than
     * 12.
     */
    public final SnapshotStateList memesState;
    /**
     * Holds SequenceCardConfig items for ordinal 10; the add button is shown while it has fewer
     * than 30.
     */
    public final SnapshotStateList sequencesState;
    /**
     * Holds ObjectCardConfig items for ordinal 7; the add button is shown while it has fewer than
     * 10.
     */
    public final SnapshotStateList objectsState;
    /**
     * Forwarded only to the save actions; the layout itself never calls it.
     */
    public final zd.c_2 onTitleChange;
    /**
     * Forwarded only to the save actions and included in their change checks.
     */
    public final Set selectedIds;
    /**
     * Shared by the leading DiscardAction and both save actions, so all three act on the same list
     * instance.
     */
    public final SnapshotStateList nameState;
    public final Context context;
    /**
     * Shared between the leading DiscardAction and both save actions, so a flag set by one is
     * visible to the others.
     */
    public final AtomicBoolean submitted;
    /**
     * Goes only into the leading DiscardAction, not into the save button at the bottom, which uses
     * CustomDeckSaveAction instead.
     */
    public final zd.a_2 onSaveClick;
    /**
     * Together with memTextState and memImageState, passed into PhotoFormContent for each meme
     * row.
     */
    public final d.o_2 onMemPick;
    public final b3.j1_2 memTextState;
    public final b3.j1_2 memImageState;
    /**
     * Together with onObjectImage and objectNameState, passed into PhotoFormContent for each
     * object row.
     */
    public final zd.a_2 onObjectPick;
    public final d.o_2 onObjectImage;
    public final b3.j1_2 objectNameState;

    /**
     * Stores each argument unchanged. variant comes last so the wrapping branch can call this
     * constructor with the same references and a literal 0.
     */
    public QuizCardEditorContent(androidx.compose.foundation.ScrollState scrollState, DeckType deckType, SnapshotStateList primaryState, b3.j1_2 errorState,
            Map answerMap, SnapshotStateList termsState, SnapshotStateList mediaState, SnapshotStateList memesState, SnapshotStateList sequencesState,
            SnapshotStateList objectsState, zd.c_2 onTitleChange, Set selectedIds, SnapshotStateList nameState, Context context,
            AtomicBoolean submitted, zd.a_2 onSaveClick, d.o_2 onMemPick, b3.j1_2 memTextState,
            b3.j1_2 memImageState, zd.a_2 onObjectPick, d.o_2 onObjectImage, b3.j1_2 objectNameState, int variant) {
        this.variant = variant;
        this.scrollState = scrollState;
        this.deckType = deckType;
        this.primaryState = primaryState;
        this.errorState = errorState;
        this.answerMap = answerMap;
        this.termsState = termsState;
        this.mediaState = mediaState;
        this.memesState = memesState;
        this.sequencesState = sequencesState;
        this.objectsState = objectsState;
        this.onTitleChange = onTitleChange;
        this.selectedIds = selectedIds;
        this.nameState = nameState;
        this.context = context;
        this.submitted = submitted;
        this.onSaveClick = onSaveClick;
        this.onMemPick = onMemPick;
        this.memTextState = memTextState;
        this.memImageState = memImageState;
        this.onObjectPick = onObjectPick;
        this.onObjectImage = onObjectImage;
        this.objectNameState = objectNameState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only variant 0 is a distinct case, so every non-zero value, including negative ones,
        // takes the wrapping branch.
        switch (variant) {
            case 0:
                {
                    b3.m0_2 composer = (b3.m0_2) p1;
                    // When the low two bits of p2 equal 2 and composer.B() returns true, the whole
                    // layout is replaced by composer.S(). For example, p2 = 6 has low bits 2 and
                    // can skip, while p2 = 7 has low bits 3 and cannot.
                    if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                        composer.S();
                    } else {
                        // Root column: its modifier is a nested chain starting from c2.o1_2.c, and
                        // its policy is built from the top arrangement and start alignment shared
                        // later by the title column.
                        r3.p_2 rootModifier = c2.c_2.j(c2.c_2.m(c2.c_2.w(c2.o1_2.c)));
                        c2.d_2 top = c2.i_2.c;
                        r3.e_2 start = r3.b_2.l0;
                        c2.a0_2 rootPolicy = c2.y_2.a(top, start, composer, 0);
                        // The hash, local map and materialized modifier are taken before
                        // composer.a0(). The same sequence then repeats for the header row, title
                        // column and list column: choose composer.k(constructor) or composer.k0()
                        // by composer.S, then apply policy, local map, hash, composite key hash
                        // and modifier in that order.
                        int rootHash = Long.hashCode(composer.T);
                        b3.x1_2 rootLocalMap = composer.l();
                        r3.p_2 rootMaterialized = r3.a_2.c(composer, rootModifier);
                        r4.y_2 constructor = r4.f_2.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        r4.e_2 setMeasurePolicy = r4.f_2.e;
                        b3.t_2.F(composer, rootPolicy, setMeasurePolicy);
                        r4.e_2 setLocalMap = r4.f_2.d;
                        b3.t_2.F(composer, rootLocalMap, setLocalMap);
                        Integer rootHashValue = rootHash;
                        r4.e_2 setHash = r4.f_2.f;
                        b3.t_2.F(composer, rootHashValue, setHash);
                        r4.d_2 setCompositeKeyHash = r4.f_2.g;
                        b3.t_2.B(composer, setCompositeKeyHash);
                        r4.e_2 setModifier = r4.f_2.c;
                        b3.t_2.F(composer, rootMaterialized, setModifier);

                        // Header row
                        r3.m_2 modifierCompanion = r3.m_2.a;
                        // Shared spacing values: gapMedium 12, gapSmall 10 and, further down,
                        // gapLarge 20. The header pads fullWidth with 12 and 10; the list and the
                        // error line reuse gapLarge.
                        r3.p_2 fullWidth = c2.o1_2.c(modifierCompanion, 1.0F);
                        float gapMedium = 12;
                        float gapSmall = 10;
                        r3.p_2 headerModifier = c2.c_2.s(fullWidth, gapMedium, gapSmall);
                        r3.f_2 centerVertically = r3.b_2.j0;
                        // Header row policy: c2.i_2.a arrangement with vertically centered
                        // children, built with flag 48 instead of the 0 used for the columns.
                        c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.a, centerVertically, composer, 48);
                        int rowHash = Long.hashCode(composer.T);
                        b3.x1_2 rowLocalMap = composer.l();
                        r3.p_2 rowMaterialized = r3.a_2.c(composer, headerModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, rowPolicy, setMeasurePolicy);
                        b3.t_2.F(composer, rowLocalMap, setLocalMap);
                        s9.b_2.n(rowHash, composer, setHash, composer, setCompositeKeyHash);
                        b3.t_2.F(composer, rowMaterialized, setModifier);
                        composer.X(-1224400529);
                        // The leading action captures four values. A new DiscardAction with mode 3
                        // is built only when any of those four reports a change or the value read
                        // back equals the empty marker; otherwise the earlier object read back is
                        // reused.
                        boolean leadingChanged = composer.h(submitted) | composer.f(nameState) | composer.h(context)
                                | composer.f(onSaveClick);
                        Object leadingAction = composer.M();
                        b3.f_2 empty = b3.m_2.a;
                        if (leadingChanged || leadingAction == empty) {
                            leadingAction = new DiscardAction(submitted, nameState, onSaveClick, context, 3);
                            composer.h0(leadingAction);
                        }
                        fe.f_2 leadingFunction = (fe.f_2) leadingAction;
                        composer.p(false);
                        // Leading button: the DiscardAction is passed to y2.l_2.e with
                        // EditorSingletons.leadingContent as its content.
                        y2.l_2.e((zd.a_2) leadingFunction, null, false, null, null, EditorSingletons.leadingContent,
                                composer, 1572864, 62);
                        double weight = 1.0F;
                        if (!(weight > 0.0)) {
                            d2.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The title column takes weight 1.0 with the true flag, so it fills the
                        // space left between the leading and trailing buttons in the row.
                        c2.x0_2 titleWeight = new c2.x0_2(1.0F, true);
                        c2.a0_2 titlePolicy = c2.y_2.a(top, start, composer, 0);
                        int titleHash = Long.hashCode(composer.T);
                        b3.x1_2 titleLocalMap = composer.l();
                        r3.p_2 titleMaterialized = r3.a_2.c(composer, titleWeight);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, titlePolicy, setMeasurePolicy);
                        b3.t_2.F(composer, titleLocalMap, setLocalMap);
                        s9.b_2.n(titleHash, composer, setHash, composer, setCompositeKeyHash);
                        b3.t_2.F(composer, titleMaterialized, setModifier);
                        DeckType proveQr = DeckType.PROVE_QR;
                        DeckType type = deckType;
                        // Header title: PROVE_QR gets one fixed string and every other type gets
                        // another, drawn at getSp(22) with weight g5.k_2.f0.
                        k4_2.b(type == proveQr
                                ? "\u041e\u0431\u044a\u0435\u043a\u0442\u044b \u0434\u043b\u044f \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438"
                                : "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430", null, 0L,
                                CameraUtilsKt.getSp(22), g5.k_2.f0, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                1597440, 0, 262062);
                        // Second header line: the label from DeckEditorKt.deckTypeLabel(type),
                        // drawn in AppTheme.accentColor at getSp(14).
                        k4_2.b(DeckEditorKt.deckTypeLabel(type), null, AppTheme.accentColor, CameraUtilsKt.getSp(14), null,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        composer.p(true);
                        composer.X(-1224400529);
                        // The trailing action depends on fourteen inputs, matching the fourteen
                        // values its constructor receives besides the mode. The type is compared
                        // by ordinal through composer.d. onSaveClick and the photo callbacks are
                        // not captured here, so changing them does not rebuild this action.
                        boolean trailingChanged = composer.d(type.ordinal()) | composer.f(primaryState)
                                | composer.f(errorState) | composer.h(answerMap) | composer.f(termsState)
                                | composer.f(mediaState) | composer.f(memesState) | composer.f(sequencesState)
                                | composer.f(objectsState) | composer.f(onTitleChange) | composer.h(selectedIds)
                                | composer.f(nameState) | composer.h(context) | composer.h(submitted);
                        Object trailingAction = composer.M();
                        if (trailingChanged || trailingAction == empty) {
                            // Mode 0 distinguishes this header instance from the mode 1 instance
                            // built for the bottom save button; both receive identical state.
                            trailingAction = new CustomDeckSaveAction(type, primaryState, answerMap, termsState, mediaState,
                                    memesState, sequencesState, objectsState, onTitleChange, selectedIds, nameState,
                                    submitted, errorState, context, 0);
                            composer.h0(trailingAction);
                        }
                        fe.f_2 trailingFunction = (fe.f_2) trailingAction;
                        composer.p(false);
                        // Trailing button: the save action is passed to y2.l_2.h with
                        // EditorSingletons.trailingContent.
                        y2.l_2.h((zd.a_2) trailingFunction, null, false, null, null, null,
                                EditorSingletons.trailingContent, composer, 805306368, 510);
                        composer.p(true);

                        // Scrollable card list
                        if (!(weight > 0.0)) {
                            d2.a_2.a("invalid weight; must be greater than zero");
                        }
                        // List column: weight 1.0 and full width, with scrolling driven by the
                        // shared scrollState, then padding of gapLarge and gapSmall. Its children
                        // are spaced by c2.i_2.g(14).
                        r3.p_2 scrollModifier = x1.n_2.s(c2.o1_2.c(new c2.x0_2(1.0F, true), 1.0F), scrollState);
                        float gapLarge = 20;
                        r3.p_2 listModifier = c2.c_2.s(scrollModifier, gapLarge, gapSmall);
                        c2.a0_2 listPolicy = c2.y_2.a(c2.i_2.g(14), start, composer, 6);
                        int listHash = Long.hashCode(composer.T);
                        b3.x1_2 listLocalMap = composer.l();
                        r3.p_2 listMaterialized = r3.a_2.c(composer, listModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, listPolicy, setMeasurePolicy);
                        b3.t_2.F(composer, listLocalMap, setLocalMap);
                        s9.b_2.n(listHash, composer, setHash, composer, setCompositeKeyHash);
                        b3.t_2.F(composer, listMaterialized, setModifier);
                        String description;
                        // Description text by ordinal: 7, 8, 9, 10, 11, 13, 14 and 15 each have
                        // their own string. Ordinal 12 and every ordinal outside that set fall to
                        // the default string.
                        switch (type.ordinal()) {
                            case 7:
                                description = "\u0414\u043b\u044f \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u043e\u0431\u044a\u0435\u043a\u0442\u0430 \u0434\u043e\u0431\u0430\u0432\u044c \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u0438 5 \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0439 \u0441 \u0440\u0430\u0437\u043d\u044b\u0445 \u0441\u0442\u043e\u0440\u043e\u043d.";
                                break;
                            case 8:
                                description = "\u0414\u043e\u0431\u0430\u0432\u044c \u0432\u043e\u043f\u0440\u043e\u0441 \u0438\u043b\u0438 \u043f\u0440\u0438\u043c\u0435\u0440 \u0438 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442.";
                                break;
                            case 9:
                                description = "\u0414\u043e\u0431\u0430\u0432\u044c \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u0434\u043b\u0438\u043d\u043e\u0439 \u043e\u0442 3 \u0434\u043e 32 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432.";
                                break;
                            case 10:
                                description = "\u0423\u043a\u0430\u0436\u0438 3\u201360 \u0440\u0430\u0437\u043d\u044b\u0445 \u043a\u0430\u0440\u0442\u043e\u0447\u0435\u043a \u0432 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e\u043c \u043f\u043e\u0440\u044f\u0434\u043a\u0435.";
                                break;
                            case 11:
                                description = "\u0414\u043e\u0431\u0430\u0432\u044c \u0444\u0440\u0430\u0437\u044b, \u043a\u043e\u0442\u043e\u0440\u044b\u0435 \u043d\u0443\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u043f\u0435\u0440\u0435\u043f\u0435\u0447\u0430\u0442\u0430\u0442\u044c \u0431\u0435\u0437 \u043e\u0448\u0438\u0431\u043e\u043a.";
                                break;
                            case 13:
                                description = "\u0414\u043e\u0431\u0430\u0432\u044c \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u0438 \u043f\u043e\u043b\u043d\u044b\u0439 \u0442\u0435\u043a\u0441\u0442 \u0432\u044b\u043f\u0443\u0441\u043a\u0430. \u0422\u0435\u043a\u0441\u0442 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u0440\u0430\u0437\u0434\u0435\u043b\u0438\u0442\u0441\u044f \u043d\u0430 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u044f.";
                                break;
                            case 14:
                                description = "\u0414\u043b\u044f \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u043c\u0435\u043c\u0430 \u043d\u0443\u0436\u043d\u044b \u043d\u0430\u0447\u0430\u043b\u043e \u0432\u0438\u0434\u0435\u043e, \u043f\u043e\u043b\u043d\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f \u0438 \u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u044b\u0435 \u043e\u0442\u0432\u0435\u0442\u044b. \u041f\u0440\u0438\u043d\u0438\u043c\u0430\u044e\u0442\u0441\u044f MP4 \u0434\u043e 30 \u041c\u0411 \u0438 3 \u043c\u0438\u043d\u0443\u0442.";
                                break;
                            case 15:
                                description = "\u041a\u0430\u0436\u0434\u0430\u044f \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0430 \u0441\u043e\u0441\u0442\u043e\u0438\u0442 \u0438\u0437 \u0437\u0430\u0433\u0430\u0434\u043a\u0438 \u0438 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e\u0433\u043e \u043e\u0442\u0432\u0435\u0442\u0430.";
                                break;
                            default:
                                description = "\u0414\u043e\u0431\u0430\u0432\u044c \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0438 \u0434\u043b\u044f \u044d\u0442\u0430\u043f\u0430.";
                                break;
                        }
                        // The description is drawn in AppTheme.cardBackgroundColor with default
                        // size, as is the extra text for ordinal 7.
                        long secondaryText = AppTheme.cardBackgroundColor;
                        k4_2.b(description, null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262138);
                        // Picks the list body by the same ordinals: 7 objects, 8 and 15
                        // primaryState, 9 and 11 termsState, 10 sequences, 13 media, 14 memes. Any
                        // other ordinal, including 12, draws no rows and no add button.
                        switch (type.ordinal()) {
                            case 7:
                                {
                                    composer.X(-1776458799);
                                    // Ordinal 7 alone shows an extra explanatory paragraph above
                                    // its rows, at getSp(14) in the secondary color.
                                    k4_2.b("\u0414\u043e\u0431\u0430\u0432\u044c \u043e\u0434\u0438\u043d \u0438\u043b\u0438 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043e\u0431\u044a\u0435\u043a\u0442\u043e\u0432. \u0414\u043b\u044f \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0441\u0434\u0435\u043b\u0430\u0439 5 \u0440\u0430\u0437\u043d\u044b\u0445 \u0444\u043e\u0442\u043e: \u0441\u043f\u0435\u0440\u0435\u0434\u0438, \u0441\u043b\u0435\u0432\u0430, \u0441\u043f\u0440\u0430\u0432\u0430, \u0441\u0432\u0435\u0440\u0445\u0443 \u0438 \u043f\u043e\u0434 \u0443\u0433\u043b\u043e\u043c. \u042d\u0442\u043e \u043d\u0443\u0436\u043d\u043e, \u0447\u0442\u043e\u0431\u044b \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0431\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a\u0430 Milevik \u043e\u0442\u043b\u0438\u0447\u0430\u043b \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0439 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u043e\u0442 \u0434\u0440\u0443\u0433\u043e\u0433\u043e. \u0412\u0441\u0435 \u0444\u043e\u0442\u043e \u0441\u0440\u0430\u0432\u043d\u0438\u0432\u0430\u044e\u0442\u0441\u044f \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e \u043d\u0430 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435.",
                                            null, secondaryText, CameraUtilsKt.getSp(14), null, 0L, null, 0L, 0, false,
                                            0, 0, null, composer, 24582, 0, 262122);
                                    composer.X(-472932176);
                                    // Each list branch walks its list with a ListIterator. index
                                    // is the zero-based slot handed to the row and its actions;
                                    // number is index + 1, used for titles and as the next index.
                                    ListIterator iterator = objectsState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        // index can only be negative after int overflow past
                                        // Integer.MAX_VALUE rows. In that case be.a_2.j0() runs
                                        // and the following throw null throws a
                                        // NullPointerException if j0 returns.
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        ObjectCardConfig item = (ObjectCardConfig) next;
                                        // Each object row is an EditorCard whose content is a
                                        // PhotoFormContent holding the row's index, the whole
                                        // objectsState list, the item and the three object
                                        // callbacks. Passing the index lets the row address its
                                        // own slot in the shared list.
                                        DeckEditorKt.EditorCard(l3.l_2.d(1195142878, new PhotoFormContent(index,
                                                objectsState, item, onObjectPick, onObjectImage, objectNameState),
                                                composer), composer, 6);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Add button limit: with 9 objects the button is drawn, and
                                    // with 10 it is hidden, so the add action itself never runs at
                                    // the cap from this screen.
                                    if (objectsState.size() < 10) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(objectsState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            // The add action wraps a new DeckRepository over the
                                            // same objectsState with mode 6. It is rebuilt only
                                            // when objectsState reports a change or the read-back
                                            // value is the empty marker.
                                            addAction = new DeckListReset(new DeckRepository(objectsState), 6);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            case 8:
                            case 15:
                                {
                                    composer.X(-1783847060);
                                    composer.X(-473184382);
                                    ListIterator iterator = primaryState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        TextPairConfig item = (TextPairConfig) next;
                                        // Row title comes from k3.c_2.h with the one-based number
                                        // and a fixed prefix, so the first row uses 1, not 0.
                                        String title = k3.c_2.h(number, "\u041a\u0430\u0440\u0442\u043e\u0447\u043a\u0430 ");
                                        // RIDDLE rows get one hint and every other text-pair type
                                        // gets another, so ordinal 8 and ordinal 15 differ only in
                                        // hint and description.
                                        String hint = type == DeckType.RIDDLE ? "\u0417\u0430\u0433\u0430\u0434\u043a\u0430"
                                                : "\u041f\u0440\u0438\u043c\u0435\u0440 \u0438\u043b\u0438 \u0432\u043e\u043f\u0440\u043e\u0441";
                                        composer.X(-1633490746);
                                        // The update action is checked against both the list and
                                        // the row index. After a row above is removed, later rows
                                        // shift to new indices, so their actions are rebuilt with
                                        // the new slot instead of writing to the old one.
                                        boolean updateChanged = composer.f(primaryState) | composer.d(index);
                                        Object updateAction = composer.M();
                                        if (updateChanged || updateAction == empty) {
                                            updateAction = new UpdateItemAction(primaryState, index, 3);
                                            composer.h0(updateAction);
                                        }
                                        zd.c_2 onChange = (zd.c_2) updateAction;
                                        composer.p(false);
                                        composer.X(-1633490746);
                                        boolean removeChanged = composer.f(primaryState) | composer.d(index);
                                        Object removeAction = composer.M();
                                        if (removeChanged || removeAction == empty) {
                                            // The remover gets its own DeckRepository over
                                            // primaryState with mode 5, keyed on the same
                                            // list-and-index pair as the update action.
                                            removeAction = new DeckIndexRemover(new DeckRepository(primaryState), index, 5);
                                            composer.h0(removeAction);
                                        }
                                        zd.a_2 onRemove = (zd.a_2) removeAction;
                                        composer.p(false);
                                        DeckEditorKt.QuestionCardField(title, item, hint, onChange, onRemove, composer,
                                                3072);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Text-pair rows stop offering the add button at 50: 49 rows
                                    // still show it, 50 do not.
                                    if (primaryState.size() < 50) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(primaryState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            addAction = new DeckListReset(new DeckRepository(primaryState), 7);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            case 9:
                            case 11:
                                {
                                    composer.X(-1782952493);
                                    composer.X(-473155563);
                                    ListIterator iterator = termsState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        String term = (String) next;
                                        String title = k3.c_2.h(number, "\u041a\u0430\u0440\u0442\u043e\u0447\u043a\u0430 ");
                                        // WAKE_TEXT rows get one hint and the other type in this
                                        // branch gets another.
                                        String hint = type == DeckType.WAKE_TEXT
                                                ? "\u0424\u0440\u0430\u0437\u0430 \u0434\u043b\u044f \u043d\u0430\u0431\u043e\u0440\u0430"
                                                : "\u0427\u0442\u043e \u043d\u0443\u0436\u043d\u043e \u0437\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u044c";
                                        composer.X(-1746271574);
                                        // This update action also captures the type, so its check
                                        // includes type.ordinal(); a change of deck type rebuilds
                                        // it even if the list and index are unchanged.
                                        boolean updateChanged = composer.f(termsState) | composer.d(index)
                                                | composer.d(type.ordinal());
                                        Object updateAction = composer.M();
                                        if (updateChanged || updateAction == empty) {
                                            updateAction = new b3.c2_2(termsState, index, type, 4);
                                            composer.h0(updateAction);
                                        }
                                        zd.c_2 onChange = (zd.c_2) updateAction;
                                        composer.p(false);
                                        composer.X(-1633490746);
                                        boolean removeChanged = composer.f(termsState) | composer.d(index);
                                        Object removeAction = composer.M();
                                        if (removeChanged || removeAction == empty) {
                                            removeAction = new DeckIndexRemover(new DeckRepository(termsState), index, 6);
                                            composer.h0(removeAction);
                                        }
                                        zd.a_2 onRemove = (zd.a_2) removeAction;
                                        composer.p(false);
                                        // Terms are plain Strings, so the row passes the String
                                        // itself as the field value rather than a config object.
                                        DeckEditorKt.TextCardField(title, term, hint, onChange, onRemove, composer, 0);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Same 50-row cap as the text-pair branch, but mode 8 on the
                                    // add action.
                                    if (termsState.size() < 50) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(termsState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            addAction = new DeckListReset(new DeckRepository(termsState), 8);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            case 10:
                                {
                                    composer.X(-1777678866);
                                    composer.X(-472985321);
                                    ListIterator iterator = sequencesState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        SequenceCardConfig item = (SequenceCardConfig) next;
                                        String title = k3.c_2.h(number,
                                                "\u041f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ");
                                        // The field shows item.getValues() passed through
                                        // md.n_2.T0 with ", " as the separator argument. Edits
                                        // come back through UpdateItemAction with mode 4 rather
                                        // than being written into the item here.
                                        String cardsText = md.n_2.T0(item.getValues(), ", ", null, null, null, 62);
                                        composer.X(-1633490746);
                                        boolean updateChanged = composer.f(sequencesState) | composer.d(index);
                                        Object updateAction = composer.M();
                                        if (updateChanged || updateAction == empty) {
                                            updateAction = new UpdateItemAction(sequencesState, index, 4);
                                            composer.h0(updateAction);
                                        }
                                        zd.c_2 onChange = (zd.c_2) updateAction;
                                        composer.p(false);
                                        composer.X(-1633490746);
                                        boolean removeChanged = composer.f(sequencesState) | composer.d(index);
                                        Object removeAction = composer.M();
                                        if (removeChanged || removeAction == empty) {
                                            removeAction = new DeckIndexRemover(new DeckRepository(sequencesState), index, 4);
                                            composer.h0(removeAction);
                                        }
                                        zd.a_2 onRemove = (zd.a_2) removeAction;
                                        composer.p(false);
                                        // All sequence rows share one fixed hint string, unlike
                                        // the text and text-pair branches, whose hint depends on
                                        // the type.
                                        DeckEditorKt.TextCardField(title, cardsText,
                                                "\u041a\u0430\u0440\u0442\u043e\u0447\u043a\u0438 \u043f\u043e \u043f\u043e\u0440\u044f\u0434\u043a\u0443 \u0447\u0435\u0440\u0435\u0437 \u0437\u0430\u043f\u044f\u0442\u0443\u044e",
                                                onChange, onRemove, composer, 384);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Sequence rows cap at 30 before the add button is hidden;
                                    // their add action uses mode 5.
                                    if (sequencesState.size() < 30) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(sequencesState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            addAction = new DeckListReset(new DeckRepository(sequencesState), 5);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            case 13:
                                {
                                    composer.X(-1782096645);
                                    composer.X(-473127915);
                                    ListIterator iterator = mediaState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        NewsCardConfig item = (NewsCardConfig) next;
                                        // Each release row is an EditorCard around a
                                        // ReleaseRowContent given the index, mediaState and the
                                        // item. Removal and edits are left to that content, as no
                                        // remover is built here.
                                        DeckEditorKt.EditorCard(l3.l_2.d(588367727,
                                                new ReleaseRowContent(index, mediaState, item), composer), composer, 6);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Release rows cap at 20; the add action uses mode 9.
                                    if (mediaState.size() < 20) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(mediaState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            addAction = new DeckListReset(new DeckRepository(mediaState), 9);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0432\u044b\u043f\u0443\u0441\u043a",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            case 14:
                                {
                                    composer.X(-1780585643);
                                    composer.X(-473079187);
                                    ListIterator iterator = memesState.listIterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int number = index + 1;
                                        if (index < 0) {
                                            be.a_2.j0();
                                            throw null;
                                        }
                                        MemeCardConfig item = (MemeCardConfig) next;
                                        // Meme rows reuse PhotoFormContent with onMemPick and the
                                        // two meme state holders in the slots the object branch
                                        // fills with its own callback and state.
                                        DeckEditorKt.EditorCard(l3.l_2.d(789683981, new PhotoFormContent(index,
                                                memesState, item, onMemPick, memTextState, memImageState), composer),
                                                composer, 6);
                                        index = number;
                                    }
                                    composer.p(false);
                                    // Meme rows cap at 12; the add action uses mode 10.
                                    if (memesState.size() < 12) {
                                        composer.X(5004770);
                                        boolean addChanged = composer.f(memesState);
                                        Object addAction = composer.M();
                                        if (addChanged || addAction == empty) {
                                            addAction = new DeckListReset(new DeckRepository(memesState), 10);
                                            composer.h0(addAction);
                                        }
                                        zd.a_2 onAdd = (zd.a_2) addAction;
                                        composer.p(false);
                                        CameraUtilsKt.AddItemButton(6, 28, composer,
                                                "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043c\u0435\u043c",
                                                null, onAdd, false, false);
                                    }
                                    composer.p(false);
                                    break;
                                }
                            default:
                                // No rows for this type, but the branch still calls composer.X and
                                // composer.p(false) like the other branches.
                                composer.X(-472817192);
                                composer.p(false);
                                break;
                        }
                        // A fixed 18-unit spacer follows the list column's content.
                        c2.c_2.d(composer, c2.o1_2.d(modifierCompanion, 18));
                        composer.p(true);

                        // Error message and save button
                        String error = (String) errorState.getValue();
                        composer.X(420054436);
                        if (error != null) {
                            // The error line uses a fixed color constant, size getSp(13), and
                            // padding of gapLarge with 4.
                            long errorColor = y3.y_2.d(4294929259L);
                            long errorSize = CameraUtilsKt.getSp(13);
                            k4_2.b(error, c2.c_2.s(modifierCompanion, gapLarge, 4), errorColor, errorSize, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
                        }
                        composer.p(false);
                        // The save label follows the same PROVE_QR split as the header title.
                        String saveLabel = type == DeckType.PROVE_QR
                                ? "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442\u044b"
                                : "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0441\u0432\u043e\u044e \u043a\u043e\u043b\u043e\u0434\u0443";
                        composer.X(-1224400529);
                        // The bottom save action is checked against the same fourteen inputs as
                        // the trailing header action. It is a separate object with mode 1, so the
                        // two buttons differ only in that mode.
                        boolean saveChanged = composer.d(type.ordinal()) | composer.f(primaryState)
                                | composer.f(errorState) | composer.h(answerMap) | composer.f(termsState)
                                | composer.f(mediaState) | composer.f(memesState) | composer.f(sequencesState)
                                | composer.f(objectsState) | composer.f(onTitleChange) | composer.h(selectedIds)
                                | composer.f(nameState) | composer.h(context) | composer.h(submitted);
                        Object saveAction = composer.M();
                        if (saveChanged || saveAction == empty) {
                            saveAction = new CustomDeckSaveAction(type, primaryState, answerMap, termsState, mediaState,
                                    memesState, sequencesState, objectsState, onTitleChange, selectedIds, nameState,
                                    submitted, errorState, context, 1);
                            composer.h0(saveAction);
                        }
                        fe.f_2 saveFunction = (fe.f_2) saveAction;
                        composer.p(false);
                        // The save button is padded with gapLarge and gapMedium, placed below the
                        // error line and outside the scrolling list so it stays reachable.
                        CameraUtilsKt.PrimaryButton(saveLabel, (zd.a_2) saveFunction,
                                c2.c_2.s(modifierCompanion, gapLarge, gapMedium), false, composer, 384, 8);
                        composer.p(true);
                    }
                    return ld.e0_2.a;
                }
            default:
                {
                    b3.m0_2 composer = (b3.m0_2) p1;
                    // The wrapping branch uses the same skip rule on the low bits of p2 as variant
                    // 0.
                    if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                        composer.S();
                    } else {
                        // Wrapper arguments: c2.o1_2.c as the modifier, a fixed background color
                        // constant and AppTheme.warningColor as the second color.
                        c2.h0_2 fillMaxSize = c2.o1_2.c;
                        long backgroundColor = y3.y_2.d(4278716425L);
                        long contentColor = AppTheme.warningColor;
                        // A fresh QuizCardEditorContent with variant 0 is created on each
                        // non-skipped pass and wrapped by l3.l_2.d. It shares every list, state
                        // holder and callback with this instance, so edits made inside reach the
                        // same objects.
                        c4_2.a(fillMaxSize, null, backgroundColor, contentColor, 0.0F, 0.0F, null,
                                l3.l_2.d(806609728,
                                new QuizCardEditorContent(scrollState, deckType, primaryState, errorState, answerMap,
                                termsState, mediaState, memesState, sequencesState, objectsState, onTitleChange,
                                selectedIds, nameState, context, submitted, onSaveClick, onMemPick, memTextState,
                                memImageState, onObjectPick, onObjectImage, objectNameState, 0), composer), composer,
                                12583302, 114);
                    }
                    return ld.e0_2.a;
                }
        }
    }
}
