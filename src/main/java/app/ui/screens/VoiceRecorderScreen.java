/*
 * Builds the collapsible audio panel from a snapshot of recorder and playback values: an outer
 * column holds a header row and a body section whose visibility follows expanded. The header shows
 * an icon, a fixed title with the subtitle beneath, and an ExpandIcon control, with
 * onToggleExpanded wired to both the text area and that control. Each container is set up through
 * the same composer sequence of policy, locals, hash and modifier, and the order of those steps
 * and of the closing composer.p(true) calls decides the nesting.
 */
package app.ui.screens;

import app.components.ExpandIcon;
import app.ui.theme.AppTheme;
import ld.Unit;
import app.slider.k4_2;
import zd.Function0;
import zd.Function1;
import zd.Function2;

import java.util.HashSet;
import java.util.List;

public final class VoiceRecorderScreen implements Function2 {
    public final boolean expanded;
    public final Function0 onToggleExpanded;
    public final String subtitle;
    public final List audioItems;
    public final List audioNames;
    public final List audioDurations;
    public final float progress;
    public final Function1 onSeek;
    public final float volume;
    public final Function1 onVolumeChange;
    public final boolean isPlaying;
    public final boolean isRecording;
    public final Function0 onPlayPause;
    public final Function0 onRecord;
    public final Function1 onDelete;
    public final HashSet selectedItems;
    public final Function1 onSelect;

    public VoiceRecorderScreen(boolean expanded, Function0 onToggleExpanded, String subtitle, List audioItems,
            List audioNames, List audioDurations, float progress, Function1 onSeek, float volume,
            Function1 onVolumeChange, boolean isPlaying, boolean isRecording, Function0 onPlayPause,
            Function0 onRecord, Function1 onDelete, HashSet selectedItems, Function1 onSelect) {
        this.expanded = expanded;
        this.onToggleExpanded = onToggleExpanded;
        this.subtitle = subtitle;
        this.audioItems = audioItems;
        this.audioNames = audioNames;
        this.audioDurations = audioDurations;
        this.progress = progress;
        this.onSeek = onSeek;
        this.volume = volume;
        this.onVolumeChange = onVolumeChange;
        this.isPlaying = isPlaying;
        this.isRecording = isRecording;
        this.onPlayPause = onPlayPause;
        this.onRecord = onRecord;
        this.onDelete = onDelete;
        this.selectedItems = selectedItems;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b3.m0_2 composer = (b3.m0_2) obj;
        // When the low two bits of the second argument equal 2 and composer.B() returns true, only
        // composer.S() runs and none of the layout below is built; any other flag value rebuilds
        // the whole panel.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            // The same 12 sets the outer column's spacing and is passed into the text column's
            // modifier, so changing it moves both.
            float spacing = 12;
            // outer column
            c2.g_2 arrangement = c2.i_2.g(spacing);
            r3.e_2 start = r3.b_2.l0;
            c2.a0_2 columnPolicy = c2.y_2.a(arrangement, start, composer, 6);
            r4.c2_2 applier = composer.a;
            // Each container reads a hash and locals before its node is set up, then writes
            // policy, locals, hash and modifier through the r4.f_2 setters in this order; the row
            // and text column repeat the sequence, passing the hash, setHash and updateHash to
            // s9.b_2.n in place of the separate hash steps.
            int columnHash = Long.hashCode(composer.T);
            b3.x1_2 columnLocals = composer.l();
            r3.m_2 modifier = r3.m_2.a;
            r3.p_2 columnModifier = r3.a_2.c(composer, modifier);
            r4.y_2 nodeFactory = r4.f_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            r4.e_2 setPolicy = r4.f_2.e;
            b3.t_2.F(composer, columnPolicy, setPolicy);
            r4.e_2 setLocals = r4.f_2.d;
            b3.t_2.F(composer, columnLocals, setLocals);
            Integer columnHashKey = columnHash;
            r4.e_2 setHash = r4.f_2.f;
            b3.t_2.F(composer, columnHashKey, setHash);
            r4.d_2 updateHash = r4.f_2.g;
            b3.t_2.B(composer, updateHash);
            r4.e_2 setModifier = r4.f_2.c;
            b3.t_2.F(composer, columnModifier, setModifier);
            // header row
            r3.f_2 centerVertically = r3.b_2.j0;
            c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.a, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            b3.x1_2 rowLocals = composer.l();
            r3.p_2 rowModifier = r3.a_2.c(composer, modifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            b3.t_2.F(composer, rowPolicy, setPolicy);
            b3.t_2.F(composer, rowLocals, setLocals);
            s9.b_2.n(rowHash, composer, setHash, composer, updateHash);
            b3.t_2.F(composer, rowModifier, setModifier);
            y2.m1_2.b(g0.c_2.z(), null, null, AppTheme.iconTint, composer, 48, 4);
            // The weight is the constant 1, so this guard never reaches the message call; a weight
            // of zero or less would.
            if (!(1.0F > 0.0)) {
                d2.a_2.a("invalid weight; must be greater than zero");
            }
            c2.x0_2 weight = new c2.x0_2(1.0F, true);
            Function0 onToggle = this.onToggleExpanded;
            // onToggle feeds both this modifier and the y2.l_2.e call holding ExpandIcon, so both
            // spots share one callback.
            r3.p_2 textModifier = c2.c_2.t(x1.n_2.j(weight, false, null, null, onToggle, 15), spacing, 0.0F, 2);
            // title and subtitle column
            c2.a0_2 textPolicy = c2.y_2.a(c2.i_2.c, start, composer, 0);
            int textHash = Long.hashCode(composer.T);
            b3.x1_2 textLocals = composer.l();
            r3.p_2 textMaterialized = r3.a_2.c(composer, textModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            b3.t_2.F(composer, textPolicy, setPolicy);
            b3.t_2.F(composer, textLocals, setLocals);
            s9.b_2.n(textHash, composer, setHash, composer, updateHash);
            b3.t_2.F(composer, textMaterialized, setModifier);
            k4_2.b("Аудио", null, AppTheme.titleColor, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 1572870, 0, 262074);
            long subtitleColor = AppTheme.subtitleColor;
            long subtitleSize = bd.a_2.y(13);
            k4_2.b(this.subtitle, null, subtitleColor, subtitleSize, null, 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 24576, 24960, 241642);
            // This p(true) follows the text column's children, the next follows the expand
            // control, and the last follows the section body, mirroring the three setup sequences
            // in reverse; children placed between them land in the matching container.
            composer.p(true);
            boolean isExpanded;
            y2.l_2.e(onToggle, null, false, null, null,
                    l3.l_2.d(1259319382, new ExpandIcon(1, isExpanded = this.expanded), composer), composer, 1572864, 62);
            // Every field except expanded, onToggleExpanded and subtitle is read only to build
            // AudioSectionContent below, passed as the same references, including the
            // selectedItems set.
            composer.p(true);
            // expandable section body
            u1.x_2.b(isExpanded, null, u1.m0_2.b(null, 3).a(u1.m0_2.a()), u1.m0_2.c(null, 3).a(u1.m0_2.d()), null,
                    l3.l_2.d(-238452180, new AudioSectionContent(this.audioItems, this.audioNames, this.audioDurations,
                            this.progress, this.onSeek, this.volume, this.onVolumeChange, this.isPlaying,
                            this.isRecording, this.onPlayPause, this.onRecord, this.onDelete, this.selectedItems,
                            this.onSelect), composer), composer, 1600518);
            composer.p(true);
        }
        return Unit.a;
    }
}
