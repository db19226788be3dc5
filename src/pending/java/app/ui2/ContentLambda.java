/*
 * Two-argument callback in which kind, set at construction, selects one of seven branches, and the
 * four Object slots hold that branch's arguments, cast back in invoke. The four constructors fill
 * the slots in different orders, so what a slot holds depends on the kind. Kind 1 builds its
 * content against the composer directly. Every other kind forwards the slots to a screen or item
 * function together with a fixed int from t_2.G. invoke returns the Unit e0_2.a in every branch.
 */
package app.ui2;

import app.alarm.ui.ToggleStateAction;

import app.billing.AppUtilsKt;

import app.cards.CardItem;
import app.cards.TextPairConfig;

import app.ui.StateSetter;

import app.alarm.store.j1_2;
import app.alarm.store.m0_2;
import app.alarm.store.m_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import ah.DeckType;

import editor.DeckEditorKt;

import ac.MediaUtilsStats;

import java.util.List;
import java.util.Map;

import ld.e0_2;

import p4.o0_2;
import p4.x_2;

import q2.c_2;

import r3.a_2;
import r3.b_2;
import r3.p_2;

import r4.f_2;
import r4.y_2;

import screens.CollectionUtils;

public final class ContentLambda implements zd.e_2 {
    /**
     * Picks the branch in invoke: 0 to 5 each have their own case, and any other value, such as 6
     * or a negative one, reaches the CardEditor default.
     */
    public final int kind;
    /**
     * Each slot keeps what its constructor stored; invoke casts it for the current kind, so a slot
     * of the wrong type throws ClassCastException when that branch runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes from i2 and i is not stored. value goes to third and obj2 to second, so a kind of
     * 0, 2 or 4 from here passes the arguments on in constructor order.
     */
    public ContentLambda(Object obj, ld.f_2 value, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.third = value;
        this.second = obj2;
        this.fourth = obj3;
    }

    /**
     * Fixes kind at 3 and ignores i; function1 lands in fourth and action in third, and case 3
     * passes them to TextPairItem in that order.
     */
    public ContentLambda(String str, TextPairConfig textPairConfig, zd.c_2 function1, zd.a_2 action, int i) {
        this.kind = 3;
        this.first = str;
        this.second = textPairConfig;
        this.fourth = function1;
        this.third = action;
    }

    /**
     * Fixes kind at 1; content is stored in second and state in third, the layout case 1 reads.
     */
    public ContentLambda(p_2 modifier, j1_2 state, l3.g_2 content, c_2 overlay) {
        this.kind = 1;
        this.first = modifier;
        this.third = state;
        this.second = content;
        this.fourth = overlay;
    }

    /**
     * kind comes from i2 and i is unused. With i2 = 5, obj must be a Map for DeckEditor; any value
     * outside 0 to 5 needs a CardItem for CardEditor.
     */
    public ContentLambda(DeckType deckType, Object obj, zd.a_2 action, zd.c_2 function1, int i, int i2) {
        this.kind = i2;
        this.first = deckType;
        this.second = obj;
        this.third = action;
        this.fourth = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = e0_2.a;
        switch (this.kind) {
            case 0:
                List list = (List) this.first;
                zd.a_2 action = (zd.a_2) this.third;
                zd.a_2 action2 = (zd.a_2) this.second;
                zd.a_2 action3 = (zd.a_2) this.fourth;
                m0_2 composer = (m0_2) obj;
                ((Integer) obj2).getClass();
                MediaUtilsStats.StatsScreen(list, action, action2, action3, composer, t_2.G(1));
                break;
            case 1:
                p_2 modifier = (p_2) this.first;
                j1_2 state = (j1_2) this.third;
                l3.g_2 content = (l3.g_2) this.second;
                c_2 overlay = (c_2) this.fourth;
                m0_2 composer2 = (m0_2) obj;
                int changed = ((Integer) obj2).intValue();
                // Only case 1 uses the flag. composer2.P gets bit 0 and whether the low two bits
                // differ from 2: 3 gives P(1, true), while 2 gives P(0, false). A false result
                // leads only to composer2.S().
                if (composer2.P(changed & 1, (changed & 3) != 2)) {
                    // composer2.M() is compared by identity with m_2.a. Only on a match is a
                    // StateSetter(6, state) built and handed to h0; otherwise the object M
                    // returned is used as it is.
                    Object remembered = composer2.M();
                    b3.f_2 empty = m_2.a;
                    if (remembered == empty) {
                        remembered = new StateSetter(6, state);
                        composer2.h0(remembered);
                    }
                    // The modifier combined with the StateSetter feeds a_2.c. The measure policy
                    // from c2.q_2.d(b_2.X, true) fills the slot that AlarmSummaryContent fills
                    // from y_2.a.
                    p_2 observed = x_2.m(modifier, (zd.c_2) remembered);
                    o0_2 measurePolicy = c2.q_2.d(b_2.X, true);
                    int keyHash = Long.hashCode(composer2.T);
                    x1_2 localMap = composer2.l();
                    p_2 materialized = a_2.c(composer2, observed);
                    r4.g_2.Q.getClass();
                    y_2 factory = f_2.b;
                    // Same setup order as AlarmSummaryContent, between composer2.a0 and
                    // composer2.p(true).
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(factory);
                    } else {
                        composer2.k0();
                    }
                    t_2.F(composer2, measurePolicy, f_2.e);
                    t_2.F(composer2, localMap, f_2.d);
                    t_2.F(composer2, keyHash, f_2.f);
                    t_2.B(composer2, f_2.g);
                    t_2.F(composer2, materialized, f_2.c);
                    // content runs with 0 before the overlay. The second M check uses the same
                    // identity test and builds a ToggleStateAction(19, state) on the same state.
                    content.invoke(composer2, 0);
                    Object remembered2 = composer2.M();
                    if (remembered2 == empty) {
                        remembered2 = new ToggleStateAction(19, state);
                        composer2.h0(remembered2);
                    }
                    overlay.b((zd.a_2) remembered2, composer2, 6);
                    composer2.p(true);
                    break;
                } else {
                    composer2.S();
                    break;
                }
            case 2:
                zd.c_2 function12 = (zd.c_2) this.first;
                zd.a_2 action4 = (zd.a_2) this.third;
                zd.a_2 action5 = (zd.a_2) this.second;
                zd.a_2 action6 = (zd.a_2) this.fourth;
                m0_2 composer3 = (m0_2) obj;
                ((Integer) obj2).getClass();
                CollectionUtils.ActionsScreen(function12, action4, action5, action6, composer3, t_2.G(1));
                break;
            case 3:
                String str = (String) this.first;
                TextPairConfig textPairConfig = (TextPairConfig) this.second;
                zd.c_2 function13 = (zd.c_2) this.fourth;
                zd.a_2 action7 = (zd.a_2) this.third;
                m0_2 composer4 = (m0_2) obj;
                ((Integer) obj2).getClass();
                AppUtilsKt.TextPairItem(str, textPairConfig, function13, action7, composer4, t_2.G(3457));
                break;
            case 4:
                String str2 = (String) this.first;
                zd.c_2 function14 = (zd.c_2) this.third;
                String str3 = (String) this.second;
                p_2 modifier2 = (p_2) this.fourth;
                m0_2 composer5 = (m0_2) obj;
                ((Integer) obj2).getClass();
                AppUtilsKt.LabeledField(str2, function14, str3, modifier2, composer5, t_2.G(433));
                break;
            case 5:
                DeckType deckType = (DeckType) this.first;
                Map map = (Map) this.second;
                zd.a_2 action8 = (zd.a_2) this.third;
                zd.c_2 function15 = (zd.c_2) this.fourth;
                m0_2 composer6 = (m0_2) obj;
                ((Integer) obj2).getClass();
                DeckEditorKt.DeckEditor(deckType, map, action8, function15, composer6, t_2.G(385));
                break;
            // Reached by kind 6 and by any other value not handled above, including negative ones.
            default:
                DeckType deckType2 = (DeckType) this.first;
                CardItem card = (CardItem) this.second;
                zd.a_2 action9 = (zd.a_2) this.third;
                zd.c_2 function16 = (zd.c_2) this.fourth;
                m0_2 composer7 = (m0_2) obj;
                ((Integer) obj2).getClass();
                DeckEditorKt.CardEditor(deckType2, card, action9, function16, composer7, t_2.G(385));
                break;
        }
        return unit;
    }
}
