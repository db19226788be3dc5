/*
 * Builds a task-step editor screen as a composable lambda whose single invoke method has two
 * paths, chosen by branch. Any branch other than 0 fills the screen with a surface in fixed
 * background and text colours. Inside that surface it nests a new instance of this class built
 * with branch 0, with every field passed through unchanged. Branch 0 emits a column holding a
 * header row (close button, title and save button), a weighted body whose content depends on the
 * step type ordinal, and a bottom primary button. Each click handler is read back from the
 * composer with M and rebuilt only when its change check is true or M yields the empty marker, so
 * the repositories, state holders and callbacks given to the constructor are shared by every
 * handler built here.
 */
package app.ui.screens;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import ah.AlarmStep;
import app.cards.GuessCardConfig;
import app.cards.TextPairConfig;
import app.alarm.ui.HomeScreenContent;
import options.OptionItemContent;
import app.vision.GuessQuestion;
import app.vision.QuizBank;
import app.ui.StateSetter;
import text.StringUtils;
import app.ui.theme.AppTheme;
import app.billing.AppUtilsKt;
import app.camera3.CameraUtilsKt;
import app.slider.c4_2;
import app.slider.k4_2;

/**
 * Holds every input as a public final field so the wrapper path can hand the same set to the inner
 * instance it creates. invoke receives the composer and the changed-flags integer as plain Objects
 * and casts them.
 */
public final class TaskEditorContent implements zd.e_2 {
    // 0 draws the editor body, any other value wraps it in the screen surface
    public final int branch;
    /**
     * Despite its name this holds a ScrollState. It is joined to the body column's modifier
     * through x1.n_2.s, so the body column is the part tied to it.
     */
    public final androidx.compose.foundation.ScrollState modifier;
    /**
     * Supplies both the type whose ordinal picks the body section and the title drawn under the
     * heading. It is also captured by both StepCallbackRef handlers.
     */
    public final AlarmStep task;
    /**
     * Repository read in ordinal case 5 as GuessCardConfig rows. Its list is captured by the save
     * and submit handlers and by each row's FieldUpdateHandler.
     */
    public final app.photo.model.DeckRepository photos;
    /**
     * Repository of TextPairConfig rows edited in ordinal case 6.
     */
    public final app.photo.model.DeckRepository variants;
    /**
     * Its value, when not null, is drawn as a String below the type-specific section. The holder
     * itself goes to both StepCallbackRef handlers.
     */
    public final b3.j1_2 captionState;
    /**
     * Repository of String phrases listed in ordinal case 11.
     */
    public final app.photo.model.DeckRepository phrases;
    /**
     * Holds the String shown in the case 7 text field. Edits come back through a StateSetter built
     * over it.
     */
    public final b3.j1_2 nameState;
    /**
     * String entries listed as thumbnails in ordinal case 7. Its size gates the photograph and
     * gallery buttons and colours the counter text.
     */
    public final app.photo.model.DeckRepository selectedPhotos;
    public final List options;
    public final zd.c_2 onItemClick;
    /**
     * The same AtomicBoolean instance is passed to the close handler and to both StepCallbackRef
     * handlers, so all three see one flag.
     */
    public final AtomicBoolean pending;
    public final app.photo.model.DeckRepository launcherState;
    public final Context context;
    public final zd.a_2 onDismiss;
    /**
     * Its Boolean value decides in case 5 whether the QuizBank question cards are listed. A
     * HomeScreenContent built over it is the content of the card above that list.
     */
    public final b3.j1_2 expandedState;
    /**
     * Passed directly as the click of the photograph button, without being wrapped or read back
     * from the composer.
     */
    public final zd.a_2 onPhotograph;
    /**
     * Wrapped in a PlaceOfPurchaseContent handler for the gallery button.
     */
    public final d.o_2 galleryLauncher;

    /**
     * Stores each argument in the field of the same name without checks. branch is the last
     * parameter even though it is the first field, and the inner instance built on the wrapper
     * path passes 0 there.
     */
    public TaskEditorContent(androidx.compose.foundation.ScrollState modifier, AlarmStep task, app.photo.model.DeckRepository photos, app.photo.model.DeckRepository variants, b3.j1_2 captionState, app.photo.model.DeckRepository phrases, b3.j1_2 nameState, app.photo.model.DeckRepository selectedPhotos, List options, zd.c_2 onItemClick, AtomicBoolean pending, app.photo.model.DeckRepository launcherState, Context context, zd.a_2 onDismiss, b3.j1_2 expandedState, zd.a_2 onPhotograph, d.o_2 galleryLauncher, int branch) {
        this.branch = branch;
        this.modifier = modifier;
        this.task = task;
        this.photos = photos;
        this.variants = variants;
        this.captionState = captionState;
        this.phrases = phrases;
        this.nameState = nameState;
        this.selectedPhotos = selectedPhotos;
        this.options = options;
        this.onItemClick = onItemClick;
        this.pending = pending;
        this.launcherState = launcherState;
        this.context = context;
        this.onDismiss = onDismiss;
        this.expandedState = expandedState;
        this.onPhotograph = onPhotograph;
        this.galleryLauncher = galleryLauncher;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every value other than 0 takes the default path, so any nonzero branch produces the
        // wrapping surface.
        switch (this.branch) {
            case 0: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                // Skip path: when the low two bits of the changed flags equal 2 and B() returns
                // true, only S() runs and nothing is emitted. For example, flags 6 give 6 & 3 = 2
                // and may skip, while flags 7 give 3 and always draw.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                } else {
                    // Root column modifier. Its measure policy pairs the top arrangement with
                    // start alignment, and both values are reused for the title column.
                    r3.p_2 rootModifier = c2.c_2.m(c2.c_2.w(c2.o1_2.c));
                    // Read once here and used both for the stepTitle text and for the ordinal
                    // switch further down, so the label and the section always agree on the same
                    // type.
                    ah.DeckType type = this.task.getType();
                    c2.d_2 topArrangement = c2.i_2.c;
                    r3.e_2 startAlignment = r3.b_2.l0;
                    c2.a0_2 rootPolicy = c2.y_2.a(topArrangement, startAlignment, composer, 0);
                    // The same sequence repeats for every nested layout below. It takes a key hash
                    // from composer.T, locals from l() and a materialised modifier, then calls
                    // a0(). Next it calls k with the node factory when S is true, or k0 otherwise.
                    // Finally the policy, locals, key hash and modifier are applied in that order.
                    int rootKeyHash = Long.hashCode(composer.T);
                    b3.x1_2 rootLocals = composer.l();
                    r3.p_2 rootMaterialized = r3.a_2.c(composer, rootModifier);
                    // The result of this call is discarded. The nodeFactory and the five setters
                    // read next are the ones reused by the root and every nested layout.
                    r4.g_2.Q.getClass();
                    r4.y_2 nodeFactory = r4.f_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    r4.e_2 setMeasurePolicy = r4.f_2.e;
                    b3.t_2.F(composer, rootPolicy, setMeasurePolicy);
                    r4.e_2 setLocals = r4.f_2.d;
                    b3.t_2.F(composer, rootLocals, setLocals);
                    // Boxed because the value is passed as an Object here. Later layouts pass
                    // their hash through s9.b_2.n instead, which receives both setKeyHash and
                    // applyKeyHash.
                    Integer rootKeyHashBoxed = rootKeyHash;
                    r4.e_2 setKeyHash = r4.f_2.f;
                    b3.t_2.F(composer, rootKeyHashBoxed, setKeyHash);
                    r4.d_2 applyKeyHash = r4.f_2.g;
                    b3.t_2.B(composer, applyKeyHash);
                    r4.e_2 setModifier = r4.f_2.c;
                    b3.t_2.F(composer, rootMaterialized, setModifier);
                    r3.m_2 base = r3.m_2.a;
                    r3.p_2 headerFill = c2.o1_2.c(base, 1.0F);
                    float padding12 = 12;
                    float padding10 = 10;
                    // Header padding uses 12 and 10. The body later uses 20 and 10, and the bottom
                    // button 20 and 12, through the same call.
                    r3.p_2 headerModifier = c2.c_2.s(headerFill, padding12, padding10);
                    r3.f_2 centerVertically = r3.b_2.j0;
                    c2.l1_2 headerPolicy = c2.k1_2.a(c2.i_2.a, centerVertically, composer, 48);
                    int headerKeyHash = Long.hashCode(composer.T);
                    b3.x1_2 headerLocals = composer.l();
                    r3.p_2 headerMaterialized = r3.a_2.c(composer, headerModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    b3.t_2.F(composer, headerPolicy, setMeasurePolicy);
                    b3.t_2.F(composer, headerLocals, setLocals);
                    s9.b_2.n(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    b3.t_2.F(composer, headerMaterialized, setModifier);
                    composer.X(-1224400529);
                    // The close handler is rebuilt when any of the four values it captures changes
                    // or when M returns the empty marker b3.m_2.a. Otherwise the earlier instance
                    // is reused and keeps the objects it was built with.
                    boolean closeChanged = composer.h(this.pending) | composer.f(this.launcherState) | composer.h(this.context) | composer.f(this.onDismiss);
                    Object closeAction = composer.M();
                    b3.f_2 empty = b3.m_2.a;
                    if (closeChanged || closeAction == empty) {
                        // Captures launcherState.list rather than the repository and casts
                        // onDismiss to a Kotlin Function0. The final 1 selects the
                        // EditorCloseAction variant used here.
                        closeAction = new EditorCloseAction(this.pending, this.launcherState.list, (kotlin.jvm.functions.Function0) this.onDismiss, this.context, 1);
                        composer.h0(closeAction);
                    }
                    fe.f_2 closeFunction = (fe.f_2) closeAction;
                    composer.p(false);
                    y2.l_2.e((zd.a_2) closeFunction, null, false, null, null, ButtonPresets.closeIcon, composer, 1572864, 62);
                    c2.m1_2 rowScope = c2.m1_2.a;
                    // The title column sits between the close and save buttons in the header row.
                    // Its modifier comes from c2.m1_2.a applied to the row scope.
                    r3.p_2 titleModifier = c2.m1_2.a(rowScope, base);
                    c2.a0_2 titlePolicy = c2.y_2.a(topArrangement, startAlignment, composer, 0);
                    int titleKeyHash = Long.hashCode(composer.T);
                    b3.x1_2 titleLocals = composer.l();
                    r3.p_2 titleMaterialized = r3.a_2.c(composer, titleModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    b3.t_2.F(composer, titlePolicy, setMeasurePolicy);
                    b3.t_2.F(composer, titleLocals, setLocals);
                    s9.b_2.n(titleKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    b3.t_2.F(composer, titleMaterialized, setModifier);
                    // Fixed heading at 22 sp, followed by the task title at 14 sp in the accent
                    // colour.
                    k4_2.b("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430 \u044d\u0442\u0430\u043f\u0430", null, 0L, CameraUtilsKt.sp(22), g5.k_2.f0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262062);
                    String description = this.task.getTitle();
                    long accent = AppTheme.accent;
                    k4_2.b(description, null, accent, CameraUtilsKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    composer.p(true);
                    composer.X(-1224400529);
                    // The check lists all twelve inputs captured by StepCallbackRef. Leaving one
                    // out would let an older handler keep acting on a replaced value after that
                    // input changed.
                    boolean saveChanged = composer.h(this.task) | composer.f(this.photos) | composer.f(this.variants) | composer.f(this.captionState) | composer.f(this.phrases) | composer.f(this.nameState) | composer.f(this.selectedPhotos) | composer.h(this.options) | composer.f(this.onItemClick) | composer.h(this.pending) | composer.f(this.launcherState) | composer.h(this.context);
                    Object saveAction = composer.M();
                    if (saveChanged || saveAction == empty) {
                        // The trailing 0 marks this header save handler apart from the otherwise
                        // identical one built with 1 for the bottom button. Both capture the list
                        // of four repositories plus launcherState.list.
                        saveAction = new StepCallbackRef(this.task, this.photos.list, this.variants.list, this.phrases.list, this.selectedPhotos.list, this.options, this.onItemClick, this.pending, this.launcherState.list, this.captionState, this.nameState, this.context, 0);
                        composer.h0(saveAction);
                    }
                    fe.f_2 saveFunction = (fe.f_2) saveAction;
                    composer.p(false);
                    y2.l_2.h((zd.a_2) saveFunction, null, false, null, null, null, ButtonPresets.saveIcon, composer, 805306368, 510);
                    composer.p(true);
                    // The literal weight 1.0 passes this check, so the message is not raised here.
                    // Any other weight given to the c2.x0_2 built next must stay above zero.
                    if (!(1.0F > 0.0)) {
                        d2.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The body column is built from a weight of 1.0 with the flag true, fills the
                    // width, and is joined with the ScrollState through x1.n_2.s.
                    r3.p_2 bodyModifier = x1.n_2.s(c2.o1_2.c(new c2.x0_2(1.0F, true), 1.0F), this.modifier);
                    float padding20 = 20;
                    r3.p_2 paddedBody = c2.c_2.s(bodyModifier, padding20, padding10);
                    // Body children are spaced with c2.i_2.g(14) and start-aligned.
                    c2.a0_2 bodyPolicy = c2.y_2.a(c2.i_2.g(14), startAlignment, composer, 6);
                    int bodyKeyHash = Long.hashCode(composer.T);
                    b3.x1_2 bodyLocals = composer.l();
                    r3.p_2 bodyMaterialized = r3.a_2.c(composer, paddedBody);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    b3.t_2.F(composer, bodyPolicy, setMeasurePolicy);
                    b3.t_2.F(composer, bodyLocals, setLocals);
                    s9.b_2.n(bodyKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    b3.t_2.F(composer, bodyMaterialized, setModifier);
                    // Secondary-coloured line naming the step type, drawn before any type-specific
                    // section.
                    String typeTitle = AppUtilsKt.stepTitle(type);
                    long textSecondary = AppTheme.textSecondary;
                    k4_2.b(typeTitle, null, textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    // Only ordinals 5, 6, 7 and 11 get their own editor; every other type shows
                    // the preset default body card. Each case calls X with its own key and ends
                    // with p(false) before break.
                    switch (type.ordinal()) {
                        case 5: {
                            composer.X(-2084387294);
                            // Header card of the question list. Its content is a HomeScreenContent
                            // built over expandedState, and it is drawn whether or not the list is
                            // expanded.
                            CameraUtilsKt.optionCard(c2.o1_2.c(base, 1.0F), true, l3.l_2.d(-892660530, new HomeScreenContent(7, b3.j1_2.of(this.expandedState)), composer), composer, 438, 0);
                            composer.X(-205749780);
                            // The built-in questions are listed only while expandedState holds
                            // true. When it is false, the custom cards below still appear.
                            if ((Boolean) this.expandedState.getValue()) {
                                Iterator questionIterator = QuizBank.questions.iterator();
                                int questionIndex = 0;
                                while (questionIterator.hasNext()) {
                                    Object next = questionIterator.next();
                                    int nextIndex = questionIndex + 1;
                                    // This guard fires only if the counter has wrapped past
                                    // Integer.MAX_VALUE. Then j0 runs, and if it returns, throw
                                    // null raises a NullPointerException, so a negative index
                                    // never reaches the cards.
                                    if (questionIndex < 0) {
                                        be.a_2.j0();
                                        throw null;
                                    }
                                    GuessQuestion question = (GuessQuestion) next;
                                    // Each question card is read-only here. OptionItemContent
                                    // receives the zero-based position, variant 1 and the
                                    // question.
                                    CameraUtilsKt.optionCard(c2.o1_2.c(base, 1.0F), false, l3.l_2.d(-990731453, new OptionItemContent(questionIndex, 1, question), composer), composer, 390, 2);
                                    questionIndex = nextIndex;
                                }
                            }
                            composer.p(false);
                            composer.X(-205722866);
                            // The loop stops when hasNext is false, so an empty repository leaves
                            // only the add button in this case.
                            ListIterator cardIterator = this.photos.listIterator();
                            int index = 0;
                            while (true) {
                                nd.a_2 items = (nd.a_2) cardIterator;
                                if (!items.hasNext()) {
                                    break;
                                }
                                Object next = items.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    be.a_2.j0();
                                    throw null;
                                }
                                GuessCardConfig card = (GuessCardConfig) next;
                                composer.X(-1633490746);
                                // Because index is part of the check, a row that moved position
                                // gets a handler built for its new index instead of one still
                                // bound to its old position. For the third card, index is 2, and
                                // both handlers are built with 2.
                                boolean updateChanged = composer.f(this.photos) | composer.d(index);
                                Object update = composer.M();
                                if (updateChanged || update == empty) {
                                    // The update handler captures photos.list, while the remover
                                    // below captures the repository itself. Variant 0 belongs to
                                    // this case.
                                    update = new FieldUpdateHandler(this.photos.list, index, 0);
                                    composer.h0(update);
                                }
                                zd.c_2 onUpdate = (zd.c_2) update;
                                composer.p(false);
                                composer.X(-1633490746);
                                boolean removeChanged = composer.f(this.photos) | composer.d(index);
                                Object remove = composer.M();
                                if (removeChanged || remove == empty) {
                                    remove = new DeckIndexRemover(this.photos, index, 0);
                                    composer.h0(remove);
                                }
                                zd.a_2 onRemove = (zd.a_2) remove;
                                composer.p(false);
                                // The card editor receives the zero-based index, so a list of
                                // three cards calls it with 0, 1 and 2.
                                AppUtilsKt.guessCardEditor(index, card, onUpdate, onRemove, composer, 0);
                                index = nextIndex;
                            }
                            composer.p(false);
                            composer.X(5004770);
                            // The add handler depends only on the repository, so it is shared by
                            // the whole list and rebuilt only when photos changes.
                            boolean listChanged = composer.f(this.photos);
                            Object add = composer.M();
                            if (listChanged || add == empty) {
                                // ListItemAdder variant 2 serves guess cards; cases 6 and 11 use 3
                                // and 4 on their own repositories.
                                add = new ListItemAdder(this.photos, 2);
                                composer.h0(add);
                            }
                            zd.a_2 onAdd = (zd.a_2) add;
                            composer.p(false);
                            CameraUtilsKt.textButton(6, 28, composer, "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0441\u0432\u043e\u0451 \u0437\u0430\u0434\u0430\u043d\u0438\u0435", null, onAdd, false, false);
                            composer.p(false);
                            break;
                        }
                        case 6: {
                            composer.X(-2081763330);
                            composer.X(-205699894);
                            ListIterator pairIterator = this.variants.listIterator();
                            int index = 0;
                            while (true) {
                                nd.a_2 items = (nd.a_2) pairIterator;
                                if (!items.hasNext()) {
                                    break;
                                }
                                Object next = items.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    be.a_2.j0();
                                    throw null;
                                }
                                TextPairConfig pair = (TextPairConfig) next;
                                // Numbering starts at 1 because it uses nextIndex. The first pair
                                // (index 0) gets the prefix followed by 1, and the fourth gets 4.
                                String label = "\u0424\u0440\u0430\u0437\u0430 " + nextIndex;
                                composer.X(-1633490746);
                                boolean updateChanged = composer.f(this.variants) | composer.d(index);
                                Object update = composer.M();
                                if (updateChanged || update == empty) {
                                    // Variant 1 of FieldUpdateHandler, and of DeckIndexRemover
                                    // below, serves text pairs, matching variant 0 for guess
                                    // cards.
                                    update = new FieldUpdateHandler(this.variants.list, index, 1);
                                    composer.h0(update);
                                }
                                zd.c_2 onUpdate = (zd.c_2) update;
                                composer.p(false);
                                composer.X(-1633490746);
                                boolean removeChanged = composer.f(this.variants) | composer.d(index);
                                Object remove = composer.M();
                                if (removeChanged || remove == empty) {
                                    remove = new DeckIndexRemover(this.variants, index, 1);
                                    composer.h0(remove);
                                }
                                zd.a_2 onRemove = (zd.a_2) remove;
                                composer.p(false);
                                AppUtilsKt.textPairEditor(label, pair, onUpdate, onRemove, composer, 3456);
                                index = nextIndex;
                            }
                            composer.p(false);
                            composer.X(5004770);
                            boolean listChanged = composer.f(this.variants);
                            Object add = composer.M();
                            if (listChanged || add == empty) {
                                add = new ListItemAdder(this.variants, 3);
                                composer.h0(add);
                            }
                            zd.a_2 onAdd = (zd.a_2) add;
                            composer.p(false);
                            CameraUtilsKt.textButton(6, 28, composer, "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0432\u0430\u0440\u0438\u0430\u043d\u0442", null, onAdd, false, false);
                            composer.p(false);
                            break;
                        }
                        case 7: {
                            composer.X(-2079421218);
                            // Read on each pass, so the field shows the current value of
                            // nameState. The setter below writes edits back through a StateSetter
                            // with variant 19.
                            String objectName = (String) this.nameState.getValue();
                            composer.X(5004770);
                            boolean nameChanged = composer.f(this.nameState);
                            Object setter = composer.M();
                            if (nameChanged || setter == empty) {
                                setter = new StateSetter(19, b3.j1_2.of(this.nameState));
                                composer.h0(setter);
                            }
                            zd.c_2 onNameChange = (zd.c_2) setter;
                            composer.p(false);
                            // Text field with a fixed hint label, followed by an explanatory line
                            // at 13 sp in the secondary colour.
                            CameraUtilsKt.textField(objectName, onNameChange, "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u043e\u0431\u044a\u0435\u043a\u0442\u0430", null, false, 0, 0, composer, 384, 120);
                            k4_2.b("\u041d\u0443\u0436\u043d\u043e \u043f\u044f\u0442\u044c \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0439 \u043e\u0434\u043d\u043e\u0433\u043e \u043e\u0431\u044a\u0435\u043a\u0442\u0430 \u0441 \u0440\u0430\u0437\u043d\u044b\u0445 \u0441\u0442\u043e\u0440\u043e\u043d. \u0412\u043e \u0432\u0440\u0435\u043c\u044f \u0441\u0438\u0433\u043d\u0430\u043b\u0430 Wakely \u0441\u0440\u0430\u0432\u043d\u0438\u0442 \u043d\u043e\u0432\u043e\u0435 \u0444\u043e\u0442\u043e \u0441\u043e \u0432\u0441\u0435\u043c\u0438 \u043f\u044f\u0442\u044c\u044e \u0440\u0430\u043a\u0443\u0440\u0441\u0430\u043c\u0438.", null, textSecondary, CameraUtilsKt.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                            r3.p_2 buttonsFill = c2.o1_2.c(base, 1.0F);
                            // The buttons row is spaced with c2.i_2.g(padding10) and fills the
                            // width.
                            c2.l1_2 buttonsPolicy = c2.k1_2.a(c2.i_2.g(padding10), r3.b_2.i0, composer, 6);
                            int buttonsKeyHash = Long.hashCode(composer.T);
                            b3.x1_2 buttonsLocals = composer.l();
                            r3.p_2 buttonsMaterialized = r3.a_2.c(composer, buttonsFill);
                            composer.a0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.k0();
                            }
                            b3.t_2.F(composer, buttonsPolicy, setMeasurePolicy);
                            b3.t_2.F(composer, buttonsLocals, setLocals);
                            s9.b_2.n(buttonsKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            b3.t_2.F(composer, buttonsMaterialized, setModifier);
                            r3.p_2 photographModifier = c2.m1_2.a(rowScope, base);
                            // at most five photos of the object can be collected
                            boolean canPhotograph = this.selectedPhotos.size() < 5;
                            // The photograph button calls onPhotograph directly. With 3 selected
                            // entries it is enabled; with 5 it is disabled.
                            CameraUtilsKt.textButton(6, 8, composer, "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c", photographModifier, this.onPhotograph, false, canPhotograph);
                            r3.p_2 galleryModifier = c2.m1_2.a(rowScope, base);
                            // The same limit is computed again for the gallery button, so both
                            // buttons switch off together once the fifth entry is added.
                            boolean canPickFromGallery = this.selectedPhotos.size() < 5;
                            composer.X(5004770);
                            boolean galleryChanged = composer.h(this.galleryLauncher);
                            Object pick = composer.M();
                            if (galleryChanged || pick == empty) {
                                // The gallery click wraps galleryLauncher in
                                // PlaceOfPurchaseContent variant 1 and is rebuilt only when the
                                // launcher changes.
                                pick = new PlaceOfPurchaseContent(this.galleryLauncher, 1);
                                composer.h0(pick);
                            }
                            zd.a_2 onPickFromGallery = (zd.a_2) pick;
                            composer.p(false);
                            CameraUtilsKt.textButton(6, 8, composer, "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0438\u0437 \u0433\u0430\u043b\u0435\u0440\u0435\u0438", galleryModifier, onPickFromGallery, false, canPickFromGallery);
                            composer.p(true);
                            // The counter text joins a prefix, the current size and a fixed
                            // suffix. Its colour turns to accent only at exactly 5, so 4, or any
                            // other count, stays secondary.
                            k4_2.b(StringUtils.concat("\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e ", this.selectedPhotos.size(), " \u0438\u0437 5"), null, this.selectedPhotos.size() != 5 ? textSecondary : accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                            ListIterator photoIterator = this.selectedPhotos.listIterator();
                            int index = 0;
                            while (true) {
                                nd.a_2 items = (nd.a_2) photoIterator;
                                if (!items.hasNext()) {
                                    break;
                                }
                                Object next = items.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    be.a_2.j0();
                                    throw null;
                                }
                                String photo = (String) next;
                                composer.X(-1633490746);
                                boolean removeChanged = composer.f(this.selectedPhotos) | composer.d(index);
                                Object remove = composer.M();
                                if (removeChanged || remove == empty) {
                                    // Thumbnails get only a remove handler, variant 2, keyed on
                                    // the repository and index. No update handler is built for
                                    // these entries.
                                    remove = new DeckIndexRemover(this.selectedPhotos, index, 2);
                                    composer.h0(remove);
                                }
                                zd.a_2 onRemove = (zd.a_2) remove;
                                composer.p(false);
                                // photoThumbnail takes its arguments as index, 0, composer, the
                                // entry string and the remover, an order unlike the card editors.
                                AppUtilsKt.photoThumbnail(index, 0, composer, photo, onRemove);
                                index = nextIndex;
                            }
                            composer.p(false);
                            break;
                        }
                        case 11: {
                            composer.X(-2080868143);
                            composer.X(-205671055);
                            ListIterator phraseIterator = this.phrases.listIterator();
                            int index = 0;
                            while (true) {
                                nd.a_2 items = (nd.a_2) phraseIterator;
                                if (!items.hasNext()) {
                                    break;
                                }
                                Object next = items.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    be.a_2.j0();
                                    throw null;
                                }
                                String phrase = (String) next;
                                // Each phrase is shown in an option card whose
                                // ReceiptPreviewContent receives the phrase, the whole repository
                                // and its index. No handler is read back from the composer for
                                // phrase rows here.
                                CameraUtilsKt.optionCard(c2.o1_2.c(base, 1.0F), false, l3.l_2.d(1426295164, new ReceiptPreviewContent(phrase, this.phrases, index), composer), composer, 390, 2);
                                index = nextIndex;
                            }
                            composer.p(false);
                            composer.X(5004770);
                            boolean listChanged = composer.f(this.phrases);
                            Object add = composer.M();
                            if (listChanged || add == empty) {
                                add = new ListItemAdder(this.phrases, 4);
                                composer.h0(add);
                            }
                            zd.a_2 onAdd = (zd.a_2) add;
                            composer.p(false);
                            CameraUtilsKt.textButton(6, 28, composer, "+ \u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0444\u0440\u0430\u0437\u0443", null, onAdd, false, false);
                            composer.p(false);
                            break;
                        }
                        default:
                            composer.X(-2077499528);
                            // Fallback for every other ordinal, using
                            // ButtonPresets.defaultStepBody as fixed content.
                            CameraUtilsKt.optionCard(c2.o1_2.c(base, 1.0F), false, ButtonPresets.defaultStepBody, composer, 390, 2);
                            composer.p(false);
                            break;
                    }
                    // Read after the switch, so the caption appears below whichever section was
                    // drawn. Its colour comes from the theme value read with j(y2.k0_2.a).
                    String caption = (String) this.captionState.getValue();
                    composer.X(-205554254);
                    // A null caption draws nothing, while an empty string still emits a text
                    // element.
                    if (caption != null) {
                        k4_2.b(caption, null, ((y2.j0_2) composer.j(y2.k0_2.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    }
                    composer.p(false);
                    // A trailing element sized with padding12 ends the body content before the
                    // bottom button.
                    c2.c_2.d(composer, c2.o1_2.d(base, padding12));
                    composer.p(true);
                    composer.X(-1224400529);
                    // Same twelve-input check as the header save handler. This handler comes from
                    // its own M call, so the two handlers differ only in their final variant
                    // argument.
                    boolean submitChanged = composer.h(this.task) | composer.f(this.photos) | composer.f(this.variants) | composer.f(this.captionState) | composer.f(this.phrases) | composer.f(this.nameState) | composer.f(this.selectedPhotos) | composer.h(this.options) | composer.f(this.onItemClick) | composer.h(this.pending) | composer.f(this.launcherState) | composer.h(this.context);
                    Object submit = composer.M();
                    if (submitChanged || submit == empty) {
                        // Built with variant 1 and passed to h0 before being assigned to submit.
                        // The result is the same as at the other handler sites.
                        StepCallbackRef stepCallbackRef = new StepCallbackRef(this.task, this.photos.list, this.variants.list, this.phrases.list, this.selectedPhotos.list, this.options, this.onItemClick, this.pending, this.launcherState.list, this.captionState, this.nameState, this.context, 1);
                        composer.h0(stepCallbackRef);
                        submit = stepCallbackRef;
                    }
                    fe.f_2 submitFunction = (fe.f_2) submit;
                    composer.p(false);
                    // Fixed-label primary button, padded with 20 and 12. It is the last child of
                    // the root column, below the weighted body.
                    CameraUtilsKt.primaryButton("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", (zd.a_2) submitFunction, c2.c_2.s(base, padding20, padding12), false, composer, 390, 8);
                    composer.p(true);
                }
                return ld.e0_2.a;
            }
            default: {
                // Wrapper path: the same skip test applies first, then a c4_2 surface fills the
                // screen.
                b3.m0_2 composer = (b3.m0_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                } else {
                    c2.h0_2 fillMaxSize = c2.o1_2.c;
                    // The background colour is a packed long passed through y3.y_2.d; the text
                    // colour is the theme's primary.
                    long background = y3.y_2.d(4278716425L);
                    long textPrimary = AppTheme.textPrimary;
                    // Each time this path runs, it builds a fresh branch-0 instance with every
                    // field copied and wraps it in l3.l_2.d under a fixed key. The inner instance
                    // then draws the editor itself.
                    c4_2.a(fillMaxSize, null, background, textPrimary, 0.0F, 0.0F, null, l3.l_2.d(-389223406, new TaskEditorContent(this.modifier, this.task, this.photos, this.variants, this.captionState, this.phrases, this.nameState, this.selectedPhotos, this.options, this.onItemClick, this.pending, this.launcherState, this.context, this.onDismiss, this.expandedState, this.onPhotograph, this.galleryLauncher, 0), composer), composer, 12583302, 114);
                }
                return ld.e0_2.a;
            }
        }
    }
}
