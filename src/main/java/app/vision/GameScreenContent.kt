/*
 * Builds composable content by dispatching on index to one of three bodies, each reading its
 * inputs from the same five untyped constructor slots. Body 0 treats target as a MazeBoard, builds
 * a PointerGestureHandler and a DispatchLambda draw callback, and hands both to x1.n_2.b. The
 * other two bodies lay out a SectionHeader followed by one text field (index 1) or by a prompt
 * field and an answer field bound to a TextPairConfig (any other index). Each handler object is
 * kept in the composer slot read by M() and is rebuilt only when its inputs change or the slot
 * holds b3.m_2.a.
 */
package app.vision

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.animation.DispatchLambda
import app.cards.TextPairConfig
import app.camera3.LabeledTextField as DeckTextField
import app.ui.screens.CustomDeckFieldMapper
import app.ui.screens.SectionHeader

/**
 * The meaning of each slot depends on index: for 0, target is the MazeBoard, content and callback
 * are b3.p1_2 states and extra is a b3.j1_2; for the rest, target is the header title, content is
 * a String or a TextPairConfig, callback is the value-change lambda and extra is the field label.
 * onAction is passed on in every branch.
 */
class GameScreenContent(
    @JvmField val target: Any?,
    @JvmField val onAction: () -> Unit,
    @JvmField val content: Any?,
    @JvmField val callback: Any?,
    @JvmField val extra: Any?,
    @JvmField val index: Int,
) : (Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only 0 and 1 are matched explicitly, so every other index, negative ones included, runs
        // the two-field body.
        when (index) {
            0 -> {
                val composer = p2 as b3.m0_2
                val changed = (p3 as Number).toInt()
                val maze = target as MazeBoard
                // The mask keeps bits 0 and 4, so the test needs bit 4 set and bit 0 clear:
                // changed = 16 passes, while 17 or 0 fall through to building the content.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    val modifier = c2.c_2.r(c2.o1_2.c, 8)
                    val key = maze.pointerKey
                    composer.X(-1224400529)
                    // Boolean `or` is an infix call, not a short-circuit, so both h and f run on
                    // every pass whatever the first one returns.
                    val invalid = composer.h(maze) or composer.f(onAction)
                    val firstState = content as b3.p1_2
                    val secondState = callback as b3.p1_2
                    // board and maze are the same object cast twice; the handler gets board while
                    // the pointer key comes from maze.
                    val board = target as MazeBoard
                    val handlerState = extra as b3.j1_2<*>
                    var cachedHandler = composer.M()
                    val empty = b3.m_2.a
                    // The handler is rebuilt when either check reports true or when the slot value
                    // is identical to b3.m_2.a; otherwise the object already in the slot is reused
                    // and only cast.
                    if (invalid || cachedHandler === empty) {
                        val created = PointerGestureHandler(firstState, secondState, board, onAction, handlerState)
                        composer.h0(created)
                        cachedHandler = created
                    }
                    val handler = cachedHandler as PointerInputEventHandler
                    composer.p(false)
                    val inputModifier = l4.j0_2.b(modifier, key, handler)
                    composer.X(-1746271574)
                    val mazeChanged = composer.h(maze)
                    val drawState = extra as b3.j1_2<*>
                    var cachedDraw = composer.M()
                    // This lambda depends only on the maze check, so a new onAction alone never
                    // rebuilds the draw callback, only the pointer handler.
                    if (mazeChanged || cachedDraw === empty) {
                        cachedDraw = DispatchLambda(maze, 14, drawState)
                        composer.h0(cachedDraw)
                    }
                    val onDraw = cachedDraw as (a4.d_2) -> Unit
                    composer.p(false)
                    x1.n_2.b(inputModifier, onDraw, composer, 0)
                }
            }
            1 -> {
                val focusModifier = p1 as r3.p_2
                val composer = p2 as b3.m0_2
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, one of them is filled in from
                // composer.f(focusModifier): starting from 0, changed becomes 4 if f reports true,
                // otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(focusModifier)) 4 else 2
                }
                // The 0x13 mask keeps bits 0, 1 and 4, and the test needs bits 1 and 4 set with
                // bit 0 clear, so 18 passes but 22, with bit 2 set, does not.
                if ((changed and 0x13) == 18 && composer.B()) {
                    composer.S()
                } else {
                    val arrangement = c2.i_2.g(8)
                    val title = target as String
                    val text = content as String
                    val onValueChange = callback as (String) -> Unit
                    val label = extra as String
                    val measurePolicy = c2.y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r3.a_2.c(composer, r3.m_2.a)
                    val factory = r4.f_2.b
                    // a0 opens a group that p(true) closes after the fields; the five t_2 calls in
                    // between each pair a value with a different r4.f_2 key.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, measurePolicy, r4.f_2.e)
                    b3.t_2.F(composer, locals, r4.f_2.d)
                    b3.t_2.F(composer, keyHash, r4.f_2.f)
                    b3.t_2.B(composer, r4.f_2.g)
                    b3.t_2.F(composer, materialized, r4.f_2.c)
                    SectionHeader(title, true, onAction, composer, 48)
                    // Bits 1 to 3 of changed move up by nine into the 0x1c00 window: changed = 4
                    // gives 0x800, and changed = 2 gives 0x400.
                    DeckTextField(text, onValueChange, label, focusModifier, false, 0, 0, composer, (changed shl 9) and 0x1c00, 112)
                    composer.p(true)
                }
            }
            else -> {
                val focusModifier = p1 as r3.p_2
                val composer = p2 as b3.m0_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(focusModifier)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.B()) {
                    composer.S()
                } else {
                    val arrangement = c2.i_2.g(8)
                    val title = target as String
                    val config = content as TextPairConfig
                    val onValueChange = callback as (Any?) -> Unit
                    val label = extra as String
                    val measurePolicy = c2.y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r3.a_2.c(composer, r3.m_2.a)
                    val factory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, measurePolicy, r4.f_2.e)
                    b3.t_2.F(composer, locals, r4.f_2.d)
                    b3.t_2.F(composer, keyHash, r4.f_2.f)
                    b3.t_2.B(composer, r4.f_2.g)
                    b3.t_2.F(composer, materialized, r4.f_2.c)
                    SectionHeader(title, true, onAction, composer, 48)

                    val prompt = config.prompt
                    composer.X(-1633490746)
                    val promptInvalid = composer.f(onValueChange) or composer.f(config)
                    var cachedPromptChange = composer.M()
                    val empty = b3.m_2.a
                    if (promptInvalid || cachedPromptChange === empty) {
                        // Both fields wrap the same onValueChange and config, and the trailing 2
                        // or 3 is the only thing telling the prompt mapper apart from the answer
                        // mapper.
                        cachedPromptChange = CustomDeckFieldMapper(onValueChange, config, 2)
                        composer.h0(cachedPromptChange)
                    }
                    val onPromptChange = cachedPromptChange as (String) -> Unit
                    composer.p(false)
                    // Computed once and given to both text fields, so the two share the same bits
                    // derived from changed.
                    val fieldFlags = (changed shl 9) and 0x1c00
                    DeckTextField(prompt, onPromptChange, label, focusModifier, false, 0, 0, composer, fieldFlags, 112)

                    val answer = config.answer
                    // The same key and the same two checks as the prompt block; the answer lambda
                    // sits in its own slot, read by the second M() call.
                    composer.X(-1633490746)
                    val answerInvalid = composer.f(onValueChange) or composer.f(config)
                    var cachedAnswerChange = composer.M()
                    if (answerInvalid || cachedAnswerChange === empty) {
                        cachedAnswerChange = CustomDeckFieldMapper(onValueChange, config, 3)
                        composer.h0(cachedAnswerChange)
                    }
                    val onAnswerChange = cachedAnswerChange as (String) -> Unit
                    composer.p(false)
                    // Unlike the prompt field, this one gets a fixed string literal as its label
                    // rather than extra.
                    DeckTextField(
                        answer,
                        onAnswerChange,
                        "\u041f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442",
                        focusModifier,
                        false,
                        0,
                        0,
                        composer,
                        fieldFlags,
                        112
                    )
                    composer.p(true)
                }
            }
        }
    }
}
