/*
 * Packs many small callbacks into one class. Each instance stores a kind number, a receiver and a
 * payload. invoke casts those two fields, and its single argument, to the types that kind expects
 * and then runs that branch. Some branches build further DispatchLambda instances: kind 1 wraps a
 * kind-4 one, and kind 24 builds a kind-22 one, so kinds chain into each other. Most branches
 * return ld.e0_2.a, kinds 11 and 12 return a Boolean, and kinds 0 to 3, 5 and 24 return a newly
 * built object. A caller that stores the wrong types for its kind only finds out through a cast
 * failure inside invoke.
 */
package app.animation

import a4.G
import a4.I
import a4.e
import a4.q
import app.camera.u2_2
import app.vision.drawDecoration
import b3.getValue
import b3.setValue
import r4.W
import r4.X
import r4.b
import v3.X
import v3.b
import w3.a
import x3.a
import x3.d
import x3.f
import y3.f
import android.os.Build
import android.view.accessibility.AccessibilityManager
import app.alarm.store.d3_2
import photo.ui.w1_2
import photo.ui.x1_2
import app.camera5.q2_2
import app.slider.f5_2
import app.slider.g4_2
import app.slider.i4_2
import app.slider.o4_2
import app.slider.w3_2
import camera.session.h2_2
import camera.session.j2_2
import camera.session.y2_2
import app.ui.screens.z1_2

// One callback class shared by many call sites; kind selects the behaviour run by invoke.
class DispatchLambda : zd.c_2 {
    /**
     * Selects the branch of invoke. Values 0 to 25 each have their own branch, and any other value
     * falls through to the last one, which expects a zd.a_2 payload, a b3.j1_2 receiver and a
     * Boolean argument.
     */
    @JvmField
    val kind: Int
    /**
     * Its type depends on kind and it is cast again in every branch, so whoever builds an instance
     * must match the type that kind reads.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, receiver: Any?, payload: Any?, unused: Boolean) {
        // The trailing Boolean is never read. It only tells this overload apart from the one that
        // takes the payload first.
        this.kind = kind
        this.receiver = receiver
        this.payload = payload
    }

    /**
     * Sets the same three fields as the first constructor, with the payload given first. Kind 24
     * builds its kind-22 callback through this overload.
     */
    constructor(payload: Any?, kind: Int, receiver: Any?) {
        this.kind = kind
        this.payload = payload
        this.receiver = receiver
    }

    /**
     * Always sets kind 23. The i4_2 argument is not kept, i1 becomes the payload and j1 becomes
     * the receiver.
     */
    constructor(i4: i4_2, i1: i1_2, j1: b3.j1_2<*>) {
        this.kind = 23
        this.payload = i1
        this.receiver = j1
    }

    /**
     * Runs the branch chosen by kind. The type of o1 also depends on kind: a b3.f0_2, a
     * Throwable?, an r4.h0_2, a lifecycle event, a Long, a Boolean and so on.
     */
    override fun invoke(o1: Any?): Any? {
        // Read only by kind 19, as the positive sign when s.b is false.
        val f = 1.0F
        when (kind) {
            0 -> {
                val scope = payload as le.a0_2
                val l1 = receiver as l1_2
                val f0 = o1 as b3.f0_2
                // Passes the scope, le.b0_2.UNDISPATCHED and an n9.u_2 built around l1 to
                // le.d0_2.z. The b3.f0_2 argument is cast but not otherwise used.
                le.d0_2.z(scope, null, le.b0_2.UNDISPATCHED, n9.u_2(l1, null), 1)
                return k1_2()
            }
            1 -> {
                val r0 = receiver as r0_2
                val scope = payload as le.a0_2
                val f0 = o1 as b3.f0_2
                // Captures the calling thread so that the kind-4 callback handed to r0.Y can later
                // compare its own thread against this one.
                val thread = Thread.currentThread()
                r0.Y(p3.t_2(DispatchLambda(4, thread, scope, false)))
                return d.c_2(10, r0)
            }
            2 -> {
                val l1 = receiver as l1_2
                val l11 = payload as l1_2
                val f0 = o1 as b3.f0_2
                // l11 is added to l1.j right away, before the x1_2 with code 10 is built around
                // the same pair and returned.
                l1.j.add(l11)
                return x1_2(l1, 10, l11)
            }
            3 -> {
                val l1 = receiver as l1_2
                val f1 = payload as f1_2
                val f0 = o1 as b3.f0_2
                return x1_2(l1, 11, f1)
            }
            4 -> {
                val o2 = receiver
                val scope = payload as le.a0_2
                val a = o1 as zd.a_2
                // When invoked on the thread captured by kind 1, a runs inline. From any other
                // thread it is wrapped in u2_2 and handed to le.d0_2.z with the stored scope, so a
                // never runs inline off that thread.
                if (o2 == Thread.currentThread()) {
                    a.invoke()
                } else {
                    le.d0_2.z(scope, null, null, u2_2(a, null, 6), 3)
                }
                return ld.e0_2.a
            }
            5 -> {
                val l1 = receiver as l1_2
                val i1 = payload as i1_2
                val f0 = o1 as b3.f0_2
                // Same pattern as kind 2, but i1 goes into l1.i and the x1_2 carries code 12.
                l1.i.add(i1)
                return x1_2(l1, 12, i1)
            }
            6 -> {
                val list = payload as List<*>
                val n1 = receiver as w.n1_2
                val e1 = o1 as Throwable?
                if (e1 != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as le.s_2).i0(e1)
                    }
                } else {
                    for (r in list) {
                        val a1 = ld.e0_2.a
                        (r as le.s_2).S(a1)
                    }
                }
                // The list is removed from n1.f under the lock on n1.d only after every entry has
                // been handled, whichever path ran.
                synchronized(n1.d) {
                    n1.f.removeAll(list)
                }
                return ld.e0_2.a
            }
            7 -> {
                val q2 = payload as q2_2
                val r1 = receiver as le.r1_2
                val e1 = o1 as Throwable?
                synchronized(q2.k) {
                    // The Throwable is ignored. r1 is removed from q2.w_3 while q2.k is held.
                    q2.w_3.remove(r1)
                }
                return ld.e0_2.a
            }
            // Kinds 8 and 13 differ only in the receiver type. Both ignore the Throwable and pass
            // the receiver to the payload's c method.
            8 -> {
                val j1 = payload as a2.j
                val k = receiver as a2.k_2
                val e1 = o1 as Throwable?
                j1.c(k)
                return ld.e0_2.a
            }
            // Kinds 9 and 10 both call h0.b() first and then a4.d_2.I with the receiver. They
            // differ only in that kind 10 passes its payload's f field, while kind 9 passes the
            // payload itself.
            9 -> {
                val i = payload as y3.i_2
                val o = receiver as y3.o_2
                val h0 = o1 as r4.h0_2
                h0.b()
                a4.d_2.I(h0, i, o, 0.0F, null, 60)
                return ld.e0_2.a
            }
            10 -> {
                val e0 = payload as y3.e0_2
                val o = receiver as y3.o_2
                val h0 = o1 as r4.h0_2
                h0.b()
                a4.d_2.I(h0, e0.f, o, 0.0F, null, 60)
                return ld.e0_2.a
            }
            11 -> {
                val b = payload as i4.b_2
                val z = receiver as kotlin.jvm.internal.Ref.BooleanRef
                val s = (o1 as x1.k0_2).s(b)
                // The flag is sticky: once any call reports true it stays true, and the branch
                // returns its negation. Example: calls reporting false, true, false return true,
                // false, false.
                z.element = z.element || s
                return !z.element
            }
            12 -> {
                val v = payload as l4.v_2
                val z = receiver as kotlin.jvm.internal.Ref.BooleanRef
                val t0 = (o1 as x1.k0_2).t0(v)
                z.element = z.element || t0
                return !z.element
            }
            13 -> {
                val j1 = payload as a2.j
                val h = receiver as a2.h_2
                val e1 = o1 as Throwable?
                j1.c(h)
                return ld.e0_2.a
            }
            14 -> {
                // Draws a 9 by 9 grid using x0.passages, then a marker centred on cell (8, 8) and
                // a marker on the cell held in d3.
                val x0 = payload as app.vision.MazeBoard
                val d3 = receiver as b3.j1_2<*>
                val d = o1 as a4.d_2
                // d.e() packs two floats as raw bit patterns, one in the high 32 bits and one in
                // the low 32 bits. The smaller of the two sets the square grid's side.
                val min = minOf(
                    java.lang.Float.intBitsToFloat((d.e() shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((d.e() and 0xffffffffL).toInt())
                )
                val f1 = 9f
                val f3 = min / f1
                val f4 = f3 * f1
                // Half of each leftover is the offset that centres the grid. Example: halves 900
                // and 600 give f3 = 600 / 9 ≈ 66.7, f4 = 600, f5 = 150 and f6 = 0.
                val f5 = (java.lang.Float.intBitsToFloat((d.e() shr 32).toInt()) - f4) / 2.0F
                val f6 = (java.lang.Float.intBitsToFloat((d.e() and 0xffffffffL).toInt()) - f4) / 2.0F
                val l = java.lang.Float.floatToRawIntBits(f5).toLong()
                // Repacks the two offsets in the same high/low layout that d.e() uses, so l1 is
                // the grid origin that every cell position below is added to.
                val l1 = (java.lang.Float.floatToRawIntBits(f6).toLong() and 0xffffffffL) or (l shl 32)
                val b1 = y3.s_2.b(0.34F, y3.s_2.c)
                // Line width is 5.5% of a cell but never below 3. Example: f3 = 40 gives 2.2,
                // which is raised to 3.
                var f7 = 0.055F * f3
                if (f7 < 3.0F) {
                    f7 = 3.0F
                }
                for (i2 in 0 until 9) {
                    for (i3 in 0 until 9) {
                        // Each direction absent from the set returned by md.y_2.P for this cell
                        // gets a line along that side of the cell.
                        val set = md.y_2.P(app.vision.MazeCell(i3, i2), x0.passages) as Set<*>
                        val f8 = i3 * f3 + java.lang.Float.intBitsToFloat((l1 shr 32).toInt())
                        val f9 = i2 * f3 + java.lang.Float.intBitsToFloat((l1 and 0xffffffffL).toInt())
                        val f10 = f8 + f3
                        val f11 = f9 + f3
                        if (!set.contains(app.vision.SwipeDirection.UP)) {
                            a4.d_2.G(d, b1,
                                (java.lang.Float.floatToRawIntBits(f8).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f9).toLong() and 0xffffffffL),
                                (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f9).toLong() and 0xffffffffL),
                                f7, 496)
                        }
                        if (!set.contains(app.vision.SwipeDirection.LEFT)) {
                            a4.d_2.G(d, b1,
                                (java.lang.Float.floatToRawIntBits(f8).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f9).toLong() and 0xffffffffL),
                                (java.lang.Float.floatToRawIntBits(f8).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL),
                                f7, 496)
                        }
                        // Bottom and right sides are drawn only in the last row and column.
                        // Elsewhere the same segment is the top or left side of the next cell down
                        // or to the right.
                        if (i2 == 8 && !set.contains(app.vision.SwipeDirection.DOWN)) {
                            a4.d_2.G(d, b1,
                                (java.lang.Float.floatToRawIntBits(f8).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL),
                                (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL),
                                f7, 496)
                        }
                        if (i3 == 8 && !set.contains(app.vision.SwipeDirection.RIGHT)) {
                            a4.d_2.G(d, b1,
                                (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f9).toLong() and 0xffffffffL),
                                (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL),
                                f7, 496)
                        }
                    }
                }
                val i2 = (l1 shr 32).toInt()
                val intBitsToFloat = java.lang.Float.intBitsToFloat(i2)
                // (9 - 0.5) * f3 is the distance from the origin to the centre of the last cell,
                // so l2 is the centre of cell (8, 8) on both axes.
                val f8 = (f1 - 0.5F) * f3
                val i3 = (l1 and 0xffffffffL).toInt()
                val f9 = java.lang.Float.intBitsToFloat(i3) + f8
                val l2 = (java.lang.Float.floatToRawIntBits(intBitsToFloat + f8).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(f9).toLong() and 0xffffffffL)
                val b2 = theme.ThemeColors.accentColor
                // Both calls at l2 take sizes scaled from f3 (0.42 and 0.22 of a cell), so the
                // marker grows with the grid. The first call uses the accent colour at 0.15 alpha.
                a4.d_2.q(d, y3.s_2.b(0.15F, b2), f3 * 0.42F, l2, null, 0, 120)
                d.drawDecoration(androidx.compose.ui.geometry.Offset(l2), f3 * 0.22F, androidx.compose.ui.graphics.Color(b2.toULong()))
                val intBitsToFloat1 = java.lang.Float.intBitsToFloat(i2)
                // Adding 0.5 to the d3 cell's x and y places the second marker at that cell's
                // centre, sized at 0.27 of a cell.
                val f10 = ((d3.getValue() as app.vision.MazeCell).x + 0.5F) * f3 + intBitsToFloat1
                val intBitsToFloat2 = java.lang.Float.intBitsToFloat(i3)
                val f11 = ((d3.getValue() as app.vision.MazeCell).y + 0.5F) * f3 + intBitsToFloat2
                d.drawDecoration(androidx.compose.ui.geometry.Offset(
                    (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL)),
                    f3 * 0.27F, androidx.compose.ui.graphics.Color(b2.toULong()))
                return ld.e0_2.a
            }
            15 -> {
                val n = payload as z2.n_2
                val w1 = receiver as w1_2
                val w11 = o1 as w1_2
                // The stored w1_2 and the incoming one are combined through c2.g0_2, and the
                // result is written to n.a.
                val g = c2.g0_2(w1, w11)
                n.a.setValue(g)
                return ld.e0_2.a
            }
            16 -> {
                val k = payload as y2.k_2
                val o4 = receiver as o4_2
                val h0 = o1 as r4.h0_2
                // f5_2.q(k) packs two floats. Each is passed through h0.W and the results are
                // repacked into l in the same high/low layout.
                val f1 = h0.W(java.lang.Float.intBitsToFloat((f5_2.q(k) shr 32).toInt()))
                val f3 = h0.W(java.lang.Float.intBitsToFloat((f5_2.q(k) and 0xffffffffL).toInt()))
                val l = (java.lang.Float.floatToRawIntBits(f1).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f3).toLong() and 0xffffffffL)
                val f4 = h0.W(a3.e0_2.g) / 2.0F
                val i2 = k.i()
                val b = h0.X
                // f5 is half of h0.W(a3.e0_2.g), scaled by the ratio of b.g0 at k.i() to b.g0 at
                // a3.e0_2.b.
                val f5 = f4 * b.g0(i2) / b.g0(a3.e0_2.b)
                val b1 = o4.b
                a4.d_2.q(h0, y3.s_2.b, f5, l, null, 0, 56)
                h0.b()
                a4.d_2.q(h0, b1, f5, l, null, 11, 56)
                val f6 = h0.W(a3.e0_2.h)
                // f7 and f8 are f5 times the cosine and sine of k.f.d(), taken in radians, which
                // gives a point f5 away at that angle. That point is combined with l through
                // x3.b_2.d.
                val f7 = f5 * Math.cos((k.f.d() as Number).toFloat().toDouble()).toFloat()
                val f8 = Math.sin((k.f.d() as Number).toFloat().toDouble()).toFloat() * f5
                val d2 = x3.b_2.d(l,
                    (java.lang.Float.floatToRawIntBits(f7).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f8).toLong() and 0xffffffffL))
                a4.d_2.G(h0, b1, qa.b0_2.q(b.e()), d2, f6, 240)
                a4.d_2.q(h0, b1, h0.W(a3.e0_2.e) / 2, qa.b0_2.q(b.e()), null, 0, 120)
                a4.d_2.q(h0, o4.e, f5, l, null, 4, 56)
                return ld.e0_2.a
            }
            17 -> {
                // The Throwable is ignored. The receiver is handed to l.a.k.
                val l = payload as f2.l_2
                val f = receiver as z1.f_2
                val e1 = o1 as Throwable?
                l.a.k(f)
                return ld.e0_2.a
            }
            18 -> {
                val w3 = payload as w3_2
                val q0 = receiver as z1.q0_2
                val a1 = (o1 as z1.s_2).a
                // app.util2.N0 flips the sign passed to x3.b_2.f. J0 then picks the result's low
                // 32 bits when it is Vertical, or its high 32 bits otherwise, as the float given
                // to w3.a.a.
                val f1: Long = if (app.util2.N0) {
                    x3.b_2.f(-1.0F, a1)
                } else {
                    x3.b_2.f(1.0F, a1)
                }
                val m1 = app.util2.J0
                val a5 = z1.p0_2.a
                val intBitsToFloat = java.lang.Float.intBitsToFloat(
                    (if (m1 == z1.m1_2.Vertical) f1 and 0xffffffffL else f1 shr 32).toInt())
                w3.a.a(intBitsToFloat)
                return ld.e0_2.a
            }
            19 -> {
                val h2 = payload as h2_2
                val j2 = receiver as j2_2
                val s = o1 as z1.s_2
                // s.b selects -1 instead of f. x3.b_2.a receives 1 when j2.d is Horizontal and 2
                // otherwise, and the product goes to h2.a along with 1.
                val f1 = if (s.b) -1.0F else f
                val a1 = s.a
                h2.a(1, x3.b_2.f(f1, if (j2.d == z1.m1_2.Horizontal) x3.b_2.a(a1, 0.0F, 1) else x3.b_2.a(a1, 0.0F, 2)))
                return ld.e0_2.a
            }
            20 -> {
                val y2 = payload as y2_2
                val c = receiver as zd.c_2
                (o1 as Long)
                // y2.e is read and cleared before c runs, so each accumulated value is handed on
                // once and a repeat call passes 0. The Long argument is only cast.
                val e1 = y2.e
                y2.e = 0.0F
                c.invoke(e1)
                return ld.e0_2.a
            }
            21 -> {
                val k = payload as z2.k_2
                val manager = receiver as AccessibilityManager
                // Only ON_RESUME does anything here. Every other event returns without touching
                // the manager.
                if (o1 as androidx.lifecycle.o_2 == androidx.lifecycle.o_2.ON_RESUME) {
                    // Each state is copied into its holder before the matching listener is added,
                    // so the holder starts from the current value.
                    val enabled = manager.isEnabled
                    k.X.setValue(enabled)
                    manager.addAccessibilityStateChangeListener(k)
                    val j1 = k.Y
                    if (j1 != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        j1.X.setValue(touchExplorationEnabled)
                        manager.addTouchExplorationStateChangeListener(j1)
                    }
                    // This group is set up only on API 33 or later and only when k.Z is non-null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val i = k.Z
                        if (i != null) {
                            val b1 = z2.k_2.b(manager)
                            i.a.setValue(b1)
                            val c1 = z2.k_2.c(manager)
                            i.b.setValue(c1)
                            z2.h_2.a(manager, s2.g_2.f(i))
                        }
                    }
                }
                return ld.e0_2.a
            }
            22 -> {
                val y = payload as y3.y_2
                val g4 = receiver as g4_2
                // Casts o1 to a4.d_2 and passes it to y3.y_2.k together with the y3.y_2 built by
                // kind 24 and g4.a().
                y3.y_2.k(o1 as a4.d_2, y, g4.a())
                return ld.e0_2.a
            }
            23 -> {
                val d3 = payload as d3_2<*>
                val j1 = receiver as b3.j1_2<Any?>
                val e = o1 as x3.e_2
                // Both packed floats of e.a are multiplied by the d3 value, and j1 is written only
                // when either half differs from its current value. Example: e.a holding (10, 4)
                // with d3 = 2 becomes (20, 8).
                val floatValue = (d3.getValue() as Number).toFloat()
                val f1 = java.lang.Float.intBitsToFloat((e.a shr 32).toInt()) * floatValue
                val f3 = java.lang.Float.intBitsToFloat((e.a and 0xffffffffL).toInt()) * floatValue
                if (java.lang.Float.intBitsToFloat(((j1.getValue() as x3.e_2).a shr 32).toInt()) != f1 ||
                    java.lang.Float.intBitsToFloat(((j1.getValue() as x3.e_2).a and 0xffffffffL).toInt()) != f3) {
                    val l = (java.lang.Float.floatToRawIntBits(f1).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f3).toLong() and 0xffffffffL)
                    j1.setValue(x3.e_2(l))
                }
                return ld.e0_2.a
            }
            24 -> {
                val m0 = payload as y3.m0_2
                val g4 = receiver as g4_2
                val c = o1 as v3.c_2
                // y comes from m0 using c.X.e() and c.X's layout direction. It is wrapped in a
                // kind-22 callback with g4, which later runs y3.y_2.k with y and g4.a().
                val y = m0.a(c.X.e(), c.X.getLayoutDirection(), c)
                val d1 = DispatchLambda(y, 22, g4)
                return c.b(b4.b_2(22, d1))
            }
            25 -> {
                val scope = payload as le.a0_2
                val c = receiver as g2.c_2
                val y = o1 as w3.y_2
                // Only when y, cast to w3.z_2, reports a() as true is z1_2(c) handed to le.d0_2.z
                // with the scope.
                if ((y as w3.z_2).a()) {
                    le.d0_2.z(scope, null, null, z1_2(c, null), 3)
                }
                return ld.e0_2.a
            }
            else -> {
                val a = payload as zd.a_2
                val d3 = receiver as b3.j1_2<*>
                // True runs the stored function. False instead passes a fixed message string to
                // the function currently held by d3.
                if (o1 as Boolean) {
                    a.invoke()
                } else {
                    (d3.getValue() as zd.c_2)
                        .invoke("Разреши Nordaxa использовать камеру, чтобы добавить фотографии объекта.")
                }
                return ld.e0_2.a
            }
        }
    }
}
