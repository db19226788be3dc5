/*
 * Builds the content for one card slot, with the body picked by kind. Kinds 0 and 1 hand content,
 * extra and flag to other composables. Every other kind emits an alarm card row, and the secondary
 * constructor always picks that card as kind 2. The row holds a tinted box with an icon and a
 * column with the alarm title and the label. Nodes open with a0() followed by k(nodeFactory) or
 * k0() and close with p(true): the row opens, the box opens and closes, the column opens and
 * closes, then the row closes.
 */
package app.slider

import ah.AlarmAudioSource
import alarm.AudioKind
import theme.Tag

/**
 * kind picks the branch in invoke. content and extra are only cast there, so a pair that does not
 * match the kind fails with ClassCastException when invoked, not when constructed.
 */
class ContentLambda(
    val kind: Int,
    val content: Any?,
    val extra: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Unit> {

    // Alarm card content lambda: flag=isActive, content=AlarmAudioSource, extra=label
    constructor(isActive: Boolean, alarm: AlarmAudioSource, label: String) : this(2, alarm, label, isActive)

    /**
     * p1 is cast to the branch's scope type, p2 to the composer and p3 to a Number. The scope
     * types differ per branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val modifierCompanion = r3.m_2.a
        when (kind) {
            0 -> {
                val state = p1 as x3_2
                val composer = p2 as b3.m0_2
                (p3 as Number).toInt()
                m3_2.a.a(content as a2.j, null, extra as f3_2, flag, 0L, composer, 196608)
            }
            1 -> {
                val columnScope = p1 as s1.u_2
                val composer = p2 as b3.m0_2
                (p3 as Number).toInt()
                val mod = c2.o1_2.i(modifierCompanion, a3.e0_2.b)
                // vf.e_2(25) is built and stored with h0 only when M() returns b3.m_2.a. Otherwise
                // the value M() returned is used as is.
                var rememberedValue = composer.M()
                if (rememberedValue == b3.m_2.a) {
                    rememberedValue = vf.e_2(25)
                    composer.h0(rememberedValue)
                }
                // content, columnScope, extra and flag are captured in gg.i_2 and handed to
                // l3.l_2.d together with the fixed number -99063847.
                f5_2.a(
                    z4.o_2.a(mod, false, rememberedValue as (Any?) -> Unit),
                    f5_2.a,
                    l3.l_2.d(
                        -99063847,
                        gg.i_2(content as o4_2, columnScope, extra as k_2, flag),
                        composer
                    ),
                    composer, 432
                )
            }
            else -> { /* Card Content Lambda */
                val cardScope = p1 as c2.b0_2
                val composer5 = p2 as b3.m0_2
                val i = (p3 as Number).toInt()
                // Example: i = 16 gives 16 and 0x11 = 16, so the body is skipped through S() when
                // B() is true. With i = 17 the mask gives 17, and with i = 0 it gives 0, so both
                // always draw.
                if ((i and 0x11) == 16 && composer5.B()) {
                    composer5.S()
                } else {
                    val modifier = c2.o1_2.c(modifierCompanion, 1.0f)
                    // The same 12f goes to c2.c_2.s for the row modifier and to c2.i_2.g for the
                    // row arrangement.
                    val horizontal = 12f
                    val modifier2 = c2.c_2.s(modifier, horizontal, 10)
                    val verticalAlignment = r3.b_2.j0
                    val arrangement = c2.i_2.g(horizontal)
                    val alarm = content as AlarmAudioSource
                    val label = extra as String
                    val measurePolicy = c2.k1_2.a(arrangement, verticalAlignment, composer5, 54)
                    // The key hash, locals and materialized modifier are read before a0() and
                    // applied only after the node is opened. The box and the column repeat this
                    // order.
                    val rowKeyHash = composer5.T.hashCode()
                    val rowLocals = composer5.l()
                    val rowModifier = r3.a_2.c(composer5, modifier2)
                    val nodeFactory = r4.f_2.b
                    composer5.a0()
                    if (composer5.S) {
                        composer5.k(nodeFactory)
                    } else {
                        composer5.k0()
                    }
                    val setMeasurePolicy = r4.f_2.e
                    // The setters run in a fixed order: measure policy, locals, key hash (F, then
                    // B with keyHashUpdate), then modifier.
                    b3.t_2.F(composer5, measurePolicy, setMeasurePolicy)
                    val setLocals = r4.f_2.d
                    b3.t_2.F(composer5, rowLocals, setLocals)
                    val setKeyHash = r4.f_2.f
                    b3.t_2.F(composer5, rowKeyHash, setKeyHash)
                    val keyHashUpdate = r4.f_2.g
                    b3.t_2.B(composer5, keyHashUpdate)
                    val setModifier = r4.f_2.c
                    b3.t_2.F(composer5, rowModifier, setModifier)
                    val modifier3 = c2.o1_2.i(modifierCompanion, 40f)

                    // Active cards get Tag.accent behind the icon and inactive ones get
                    // y3.s_2.b(0.08f, y3.s_2.c). The icon tint below swaps these, so the box and
                    // the icon never both use Tag.accent.
                    val containerColor = if (flag) {
                        Tag.accent
                    } else {
                        y3.s_2.b(0.08f, y3.s_2.c)
                    }
                    val boxModifier = x1.n_2.g(modifier3, containerColor, i2.e_2.a(13f))
                    val boxPolicy = c2.q_2.d(r3.b_2.d0, false)
                    val boxKeyHash = composer5.T.hashCode()
                    val boxLocals = composer5.l()
                    val boxMaterialized = r3.a_2.c(composer5, boxModifier)
                    composer5.a0()
                    if (composer5.S) {
                        composer5.k(nodeFactory)
                    } else {
                        composer5.k0()
                    }
                    b3.t_2.F(composer5, boxPolicy, setMeasurePolicy)
                    b3.t_2.F(composer5, boxLocals, setLocals)
                    // s9.b_2.n takes the same key hash, setKeyHash and keyHashUpdate that the row
                    // passed to t_2.F and t_2.B one by one.
                    s9.b_2.n(boxKeyHash, composer5, setKeyHash, composer5, keyHashUpdate)
                    b3.t_2.F(composer5, boxMaterialized, setModifier)
                    // The check icon is used whenever flag is set, whatever the alarm's kind.
                    // Otherwise c0.i_2.u() is used for AudioKind.VOICE and q0.f_2.z() for any
                    // other kind.
                    val iVar: e4.f_2 = if (flag) {
                        // The check icon is built once and cached
                        var cachedImage = q0.f_2.b
                        // The path is built only while the static q0.f_2.b is null and is then
                        // written back there. Every later active card reuses that one image
                        // object.
                        if (cachedImage == null) {
                            val builder = e4.e_2(
                                "Rounded.Check", 24.0f, 24.0f,
                                24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val fillType = e4.i0_2.a
                            val vectorPath = y3.o0_2(y3.s_2.b)
                            val pathBuilder = e4.g_2(0)
                            pathBuilder.r(9.0f, 16.17f)
                            pathBuilder.p(5.53f, 12.7f)
                            pathBuilder.l(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            pathBuilder.l(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            pathBuilder.q(4.18f, 4.18f)
                            pathBuilder.l(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            pathBuilder.p(20.29f, 7.71f)
                            pathBuilder.l(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            pathBuilder.l(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            pathBuilder.p(9.0f, 16.17f)
                            pathBuilder.j()
                            e4.e_2.a(builder, pathBuilder.a, vectorPath)
                            cachedImage = builder.b()
                            q0.f_2.b = cachedImage
                        }
                        cachedImage
                    } else if (alarm.kind == AudioKind.VOICE) {
                        c0.i_2.u()
                    } else {
                        q0.f_2.z()
                    }
                    val color2 = if (flag) y3.s_2.b else Tag.accent
                    m1_2.b(
                        iVar, null,
                        c2.o1_2.i(modifierCompanion, 21f), color2, composer5, 432, 0
                    )
                    composer5.p(true)
                    if (!(1.0f > 0.0)) {
                        d2.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column's modifier starts from c2.x0_2(1.0f, true), not from
                    // modifierCompanion.
                    val modifier5 = c2.x0_2(1.0f, true)
                    val columnPolicy = c2.y_2.a(c2.i_2.g(2f), r3.b_2.l0, composer5, 6)
                    val columnKeyHash = composer5.T.hashCode()
                    val columnLocals = composer5.l()
                    val columnModifier = r3.a_2.c(composer5, modifier5)
                    composer5.a0()
                    if (composer5.S) {
                        composer5.k(nodeFactory)
                    } else {
                        composer5.k0()
                    }
                    b3.t_2.F(composer5, columnPolicy, setMeasurePolicy)
                    b3.t_2.F(composer5, columnLocals, setLocals)
                    s9.b_2.n(columnKeyHash, composer5, setKeyHash, composer5, keyHashUpdate)
                    b3.t_2.F(composer5, columnModifier, setModifier)
                    val text = alarm.title
                    // The title passes g5.k_2.e0, 0 and 1 where the label passes null, 2 and 2.
                    // The label also passes bd.a_2.y(12) where the title passes 0L.
                    k4_2.b(
                        text, null, Tag.textPrimary, 0L,
                        g5.k_2.e0, 0L, null, 0L,
                        0, false, 1, 0,
                        null, composer5, 1572864, 24576, 245690
                    )
                    val text2 = label
                    k4_2.b(
                        text2, null, Tag.textSecondary, bd.a_2.y(12),
                        null, 0L, null, 0L,
                        2, false, 2, 0,
                        null, composer5, 24576, 24960, 241642
                    )
                    // The first call closes the column and the second closes the row opened at the
                    // top of this branch.
                    composer5.p(true)
                    composer5.p(true)
                }
            }
        }
    }
}
