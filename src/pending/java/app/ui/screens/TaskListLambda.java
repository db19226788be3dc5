/*
 * Renders the AlarmStep at a given index by wiring four cached actions into
 * AppUtilsKt.AlarmStepRow: a ChoiceSelectAction, a TaskListChangeAction, a TaskIndexAction tied to
 * goBack, and a TaskScopeAction built from settings, scope, callbacks, showSpeakerPicker and
 * context. Change flags for the item scope and the index decide whether each action is rebuilt or
 * taken from the composer's cache.
 */
package app.ui.screens;

import java.util.List;

import ah.AlarmStep;
import app.billing.AppUtilsKt;
import ru.milevik.app.MilevikApplication;

public final class TaskListLambda implements zd.g_2 {
    public final List taskList;
    public final p3.q_2 settings;
    public final CustomDeckStore callbacks;
    public final le.a0_2 scope;
    public final MilevikApplication context;
    public final b3.j1_2 currentScreen;
    public final b3.j1_2 currentLevelId;
    public final b3.j1_2 goBack;
    public final b3.j1_2 showSpeakerPicker;

    public TaskListLambda(List taskList, p3.q_2 settings, CustomDeckStore callbacks, le.a0_2 scope, MilevikApplication context, b3.j1_2 currentScreen, b3.j1_2 currentLevelId, b3.j1_2 goBack, b3.j1_2 showSpeakerPicker) {
        this.taskList = taskList;
        this.settings = settings;
        this.callbacks = callbacks;
        this.scope = scope;
        this.context = context;
        this.currentScreen = currentScreen;
        this.currentLevelId = currentLevelId;
        this.goBack = goBack;
        this.showSpeakerPicker = showSpeakerPicker;
    }

    @Override
    public final Object f(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        e2.c_2 itemScope = (e2.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Флаги изменений: биты 1-3 — область элемента, биты 4-6 — индекс.
        int dirty;
        // When the caller left the scope bits clear, 4 is added if composer.f(itemScope) is true
        // and 2 otherwise. The index bits get 32 or 16 from composer.d(index) in the same way.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // Example: changed = 0 with both checks false gives dirty = 2 | 16 = 18, and 18 & 0x93 =
        // 18, not 146, so the second argument is true. changed = 128 gives dirty = 146, and 146 &
        // 0x93 = 146, so it is false.
        if (composer.P(dirty & 1, (dirty & 0x93) != 146)) {
            // index must be within taskList, or get throws IndexOutOfBoundsException, and the
            // element must be an AlarmStep.
            AlarmStep task = (AlarmStep) this.taskList.get(index);
            composer.X(-2108298655);
            composer.X(-1224400529);
            boolean taskChanged = composer.h(task);
            // ^ binds looser than &, so this is (dirty & 0x70) ^ 0x30. Bit 0x10 gives 32, bit 0x20
            // gives 16, and neither gives 48. Only 48 exceeds 32 and triggers a fresh
            // composer.d(index) check, while bit 0x20 alone marks the index invalid through (dirty
            // & 0x30) == 32.
            int indexFlags = dirty & 0x70 ^ 0x30;
            boolean selectInvalid = taskChanged | (indexFlags > 32 && composer.d(index) || (dirty & 0x30) == 32);
            Object selectAction = composer.M();
            b3.f_2 empty = b3.m_2.a;
            if (selectInvalid || selectAction == empty) {
                selectAction = new ChoiceSelectAction(task, index, this.currentScreen, this.currentLevelId);
                composer.h0(selectAction);
            }
            zd.a_2 onSelect = (zd.a_2) selectAction;
            composer.p(false);
            // Index 0 cannot move up. The down limit comes from be.a_2.E(settings), not from
            // taskList.
            boolean canMoveUp = index > 0;
            boolean canMoveDown = index < be.a_2.E(this.settings);
            composer.X(-1746271574);
            // The move and index actions are rebuilt on the index flags alone, whereas the select
            // action also checks the task.
            boolean moveInvalid = indexFlags > 32 && composer.d(index) || (dirty & 0x30) == 32;
            Object moveAction = composer.M();
            if (moveInvalid || moveAction == empty) {
                moveAction = new TaskListChangeAction(index, this.settings, this.currentLevelId);
                composer.h0(moveAction);
            }
            zd.c_2 onMove = (zd.c_2) moveAction;
            composer.p(false);
            composer.X(-1633490746);
            boolean indexInvalid = indexFlags > 32 && composer.d(index) || (dirty & 0x30) == 32;
            Object indexAction = composer.M();
            if (indexInvalid || indexAction == empty) {
                indexAction = new TaskIndexAction(index, this.goBack);
                composer.h0(indexAction);
            }
            zd.c_2 onIndex = (zd.c_2) indexAction;
            composer.p(false);
            composer.X(-1224400529);
            // Non-short-circuit | evaluates every composer.h call, even when the index or scope
            // part is already true.
            boolean scopeInvalid = (indexFlags > 32 && composer.d(index) || (dirty & 0x30) == 32)
                    | ((dirty & 0xe ^ 6) > 4 && composer.f(itemScope) || (dirty & 6) == 4)
                    | composer.h(this.callbacks) | composer.h(this.scope)
                    | composer.h(this.context);
            Object scopeAction = composer.M();
            if (scopeInvalid || scopeAction == empty) {
                TaskScopeAction action = new TaskScopeAction(this.settings, index, itemScope, this.scope, this.callbacks, this.showSpeakerPicker, this.context);
                composer.h0(action);
                scopeAction = action;
            }
            zd.a_2 onScopeAction = (zd.a_2) scopeAction;
            composer.p(false);
            AppUtilsKt.AlarmStepRow(task, onSelect, canMoveUp, canMoveDown, onMove, onIndex, onScopeAction, composer, 0);
            // Pairs with composer.X(-2108298655). Each inner group was already closed right after
            // its action was read.
            composer.p(false);
        } else {
            composer.S();
        }
        return ld.e0_2.a;
    }
}
