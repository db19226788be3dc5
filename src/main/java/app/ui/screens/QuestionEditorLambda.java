/*
 * Lays out an editor for one GuessCardConfig: a column holding a header row with a numbered title
 * and a delete button, followed by three labeled text fields for the prompt, the answer and the
 * options. Each field's change handler is a QuestionEdit built from onEdit, the config and an
 * index of 0, 1 or 2. That handler is cached in the composer and rebuilt when composer.f(onEdit)
 * or composer.h(config) reports true, or when nothing is cached yet. The delete button receives
 * shaderPlayerColor.
 */
package app.ui.screens;

import app.camera3.CameraUtilsKt;
import app.cards.GuessCardConfig;
import app.slider.k4_2;

public final class QuestionEditorLambda implements zd.e_2 {
    public final GuessCardConfig clock;
    public final zd.c_2 onEdit;
    public final int duration;
    public final zd.a_2 shaderPlayerColor;

    public QuestionEditorLambda(GuessCardConfig clock, zd.c_2 onEdit, int duration, zd.a_2 shaderPlayerColor) {
        this.clock = clock;
        this.onEdit = onEdit;
        this.duration = duration;
        this.shaderPlayerColor = shaderPlayerColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.B()) {
            // Колонка: заголовок с кнопкой удаления и три поля ввода.
            c2.a0_2 columnPolicy = c2.y_2.a(c2.i_2.g(8), r3.b_2.l0, composer, 6);
            // The column is opened with composer.a0, then composer.k with the node constructor or
            // composer.k0 depending on composer.S. The measure policy, locals, hash and modifier
            // are then set in that order, and the row below repeats the same sequence.
            r4.c2_2 applier = composer.a;
            int columnHash = Long.hashCode(composer.T);
            b3.x1_2 columnLocals = composer.l();
            r3.m_2 modifier = r3.m_2.a;
            r3.p_2 columnModifier = r3.a_2.c(composer, modifier);
            r4.y_2 nodeConstructor = r4.f_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.k0();
            }
            r4.e_2 setMeasurePolicy = r4.f_2.e;
            b3.t_2.F(composer, columnPolicy, setMeasurePolicy);
            r4.e_2 setLocals = r4.f_2.d;
            b3.t_2.F(composer, columnLocals, setLocals);
            Integer columnHashValue = columnHash;
            r4.e_2 setHash = r4.f_2.f;
            b3.t_2.F(composer, columnHashValue, setHash);
            r4.d_2 setHashBlock = r4.f_2.g;
            b3.t_2.B(composer, setHashBlock);
            r4.e_2 setModifier = r4.f_2.c;
            b3.t_2.F(composer, columnModifier, setModifier);
            // Строка заголовка.
            r3.f_2 centerVertically = r3.b_2.j0;
            c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.a, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            b3.x1_2 rowLocals = composer.l();
            r3.p_2 rowModifier = r3.a_2.c(composer, modifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.k0();
            }
            b3.t_2.F(composer, rowPolicy, setMeasurePolicy);
            b3.t_2.F(composer, rowLocals, setLocals);
            s9.b_2.n(rowHash, composer, setHash, composer, setHashBlock);
            b3.t_2.F(composer, rowModifier, setModifier);
            // Receives duration + 1, so a duration of 0 yields 1 alongside the prefix Своё
            // задание.
            String title = k3.c_2.h(this.duration + 1, "Своё задание ");
            if (!(1.0F > 0.0)) {
                d2.a_2.a("invalid weight; must be greater than zero");
            }
            k4_2.b(title, new c2.x0_2(1.0F, true), 0L, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262076);
            l3.g_2 deleteIcon = ButtonPresets.deleteTask;
            // Passes shaderPlayerColor as the first argument and ButtonPresets.deleteTask, the
            // rounded delete icon described as Удалить задание, as the content.
            y2.l_2.e(this.shaderPlayerColor, null, false, null, null, deleteIcon, composer, 1572864, 62);
            // Pairs with the row opening above, so the text fields that follow go into the column
            // and not into the row.
            composer.p(true);
            GuessCardConfig config = this.clock;
            String prompt = config.getPrompt();
            composer.X(-1633490746);
            zd.c_2 onEdit = this.onEdit;
            // The bitwise | runs both checks on every pass, instead of stopping at the first true
            // result as || would.
            boolean promptInvalid = composer.f(onEdit) | composer.h(config);
            Object promptEdit = composer.M();
            b3.f_2 empty = b3.m_2.a;
            // b3.m_2.a is the marker compared with what composer.M() returned. A match or a true
            // check builds a new QuestionEdit and stores it with composer.h0; otherwise the cached
            // object is reused.
            if (promptInvalid || promptEdit == empty) {
                promptEdit = new QuestionEdit(onEdit, config, 0);
                composer.h0(promptEdit);
            }
            zd.c_2 onPromptChange = (zd.c_2) promptEdit;
            // Each composer.X(-1633490746) group is closed by composer.p(false) right after its
            // handler is read and before the text field is emitted.
            composer.p(false);
            CameraUtilsKt.LabeledTextField(prompt, onPromptChange, "Вопрос", null, false, 0, 0, composer, 384, 120);
            String answer = config.getAnswer();
            composer.X(-1633490746);
            boolean answerInvalid = composer.f(onEdit) | composer.h(config);
            Object answerEdit = composer.M();
            if (answerInvalid || answerEdit == empty) {
                answerEdit = new QuestionEdit(onEdit, config, 1);
                composer.h0(answerEdit);
            }
            zd.c_2 onAnswerChange = (zd.c_2) answerEdit;
            composer.p(false);
            CameraUtilsKt.LabeledTextField(answer, onAnswerChange, "Правильный ответ", null, false, 0, 0, composer, 384, 120);
            // The options go through md.n_2.T0 with ", " as its second argument before display,
            // and their handler is built with index 2.
            String options = md.n_2.T0(config.getOptions(), ", ", null, null, null, 62);
            composer.X(-1633490746);
            boolean optionsInvalid = composer.f(onEdit) | composer.h(config);
            Object optionsEdit = composer.M();
            if (optionsInvalid || optionsEdit == empty) {
                optionsEdit = new QuestionEdit(onEdit, config, 2);
                composer.h0(optionsEdit);
            }
            zd.c_2 onOptionsChange = (zd.c_2) optionsEdit;
            composer.p(false);
            CameraUtilsKt.LabeledTextField(options, onOptionsChange, "Варианты ответа через запятую", null, false, 0, 0, composer, 384, 120);
            // Pairs with the column opening at the start of the branch.
            composer.p(true);
        } else {
            composer.S();
        }
        return ld.e0_2.a;
    }
}
