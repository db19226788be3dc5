/*
 * Draws the update prompt as one full-width column: a badge, a title built from the release's
 * version name, and a fixed description. Below these comes either a progress line or an optional
 * status message, then the main button and an optional later button. The flags isUpdating,
 * isChecking and isDownloading, together with downloadPercent, decide which texts appear and
 * whether the buttons accept taps. The two callbacks are handed to the buttons unchanged.
 */
package app.update;

import app.alarm.store.m0_2;
import app.alarm.store.x1_2;

import photo.ui.a0_2;
import photo.ui.o1_2;

import ld.e0_2;

import network.ReleaseInfoDto;

import text.StringUtils;

import app.ui.theme.AppTheme;

import app.camera3.CameraUtilsKt;

import util.HashHelper;

import app.slider.k4_2;

/**
 * Compose content of the update prompt: title, version, description,
 * progress or status line and the action buttons.
 */
public final class UpdateScreenContent implements zd.e_2 {
   public final ReleaseInfoDto version;
   public final boolean isUpdating;
   public final boolean isChecking;
   public final Integer downloadPercent;
   public final String statusMessage;
   public final boolean isDownloading;
   public final zd.a_2 onUpdate;
   public final zd.a_2 onLater;

   public UpdateScreenContent(ReleaseInfoDto version, boolean isUpdating, boolean isChecking, Integer downloadPercent, String statusMessage, boolean isDownloading, zd.a_2 onUpdate, zd.a_2 onLater) {
      this.version = version;
      this.isUpdating = isUpdating;
      this.isChecking = isChecking;
      this.downloadPercent = downloadPercent;
      this.statusMessage = statusMessage;
      this.isDownloading = isDownloading;
      this.onUpdate = onUpdate;
      this.onLater = onLater;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      m0_2 composer = (m0_2) composerArg;
      // When the low two bits of the changed flags equal 2 and composer.B() reports true, S() is
      // called and nothing below runs. Otherwise the whole layout is emitted.
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
         composer.S();
      } else {
         r3.m_2 companion = r3.m_2.a;
         r3.p_2 columnModifier = o1_2.c(companion, 1.0F);
         r3.e_2 horizontalAlignment = r3.b_2.m0;
         a0_2 measurePolicy = c2.y_2.a(c2.i_2.g(15), horizontalAlignment, composer, 54);
         int compositeKeyHash = Long.hashCode(composer.T);
         x1_2 localMap = composer.l();
         r3.p_2 materialized = r3.a_2.c(composer, columnModifier);
         r4.y_2 nodeFactory = r4.f_2.b;
         // Starts the column node. k builds it from nodeFactory when composer.S is set, and k0 is
         // used otherwise. The five calls that follow attach the measure policy, locals, key hash
         // and modifier, so they must stay after this step.
         composer.a0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.k0();
         }

         b3.t_2.F(composer, measurePolicy, r4.f_2.e);
         b3.t_2.F(composer, localMap, r4.f_2.d);
         b3.t_2.F(composer, compositeKeyHash, r4.f_2.f);
         b3.t_2.B(composer, r4.f_2.g);
         b3.t_2.F(composer, materialized, r4.f_2.c);
         long accentColor = AppTheme.accentColor;
         // Badge text at 12 sp in the accent color. Its background is derived from the accent with
         // 0.12 and corner value 999, with padding of 13 by 7.
         k4_2.b("ОБНОВЛЕНИЕ ДОСТУПНО",
               c2.c_2.s(x1.n_2.g(companion, y3.s_2.b(0.12F, accentColor), i2.e_2.a(999)), 13, 7), accentColor, CameraUtilsKt.sp(12), g5.k_2.g0,
               CameraUtilsKt.em(1.1), null, 0L, 0, false, 0, 0, null, composer, 102260742, 0, 261800);
         // The version name is appended to a fixed prefix, so the title changes with each release.
         String title = HashHelper.concat("Вышла новая версия ", this.version.getVersionName());
         r3.p_2 titleModifier = o1_2.c(companion, 1.0F);
         long titleSize = CameraUtilsKt.sp(28);
         long titleLineHeight = CameraUtilsKt.sp(33);
         k4_2.b(title, titleModifier, 0L, titleSize, g5.k_2.h0, 0L, new n5.k_2(3), titleLineHeight, 0, false, 0, 0, null, composer, 1597488, 48, 258988);
         r3.p_2 descriptionModifier = o1_2.c(companion, 1.0F);
         long errorColor = AppTheme.errorColor;
         long descriptionSize = CameraUtilsKt.sp(16);
         long descriptionLineHeight = CameraUtilsKt.sp(22);
         k4_2.b("Доступна новая версия Milevik. Нажми «Обновить», чтобы установить её.",
               descriptionModifier, errorColor, descriptionSize, null, 0L, new n5.k_2(3), descriptionLineHeight, 0, false, 0, 0, null, composer, 24630, 48, 259048);
         boolean updating = this.isUpdating;
         boolean checking = this.isChecking;
         // Choosing the progress text, checking wins. Otherwise a known percent gives a line
         // ending in that number, so 42 shows 42%, and a null percent gives the plain downloading
         // line.
         if (updating) {
            // Each branch opens a group with its own key and closes it with p(false). Keep that
            // pair balanced when editing either branch.
            composer.X(-1653471270);
            String progressText;
            if (checking) {
               progressText = "Проверяем обновление…";
            } else {
               Number percent = this.downloadPercent;
               if (percent != null) {
                  progressText = StringUtils.concat("Скачиваем обновление: ", percent.intValue(), "%");
                  if (progressText == null) {
                     progressText = "Скачиваем обновление…";
                  }
               } else {
                  progressText = "Скачиваем обновление…";
               }
            }

            k4_2.b(progressText, o1_2.c(companion, 1.0F), accentColor, 0L, g5.k_2.f0, 0L, new n5.k_2(3), 0L, 0, false, 0, 0, null, composer,
                  1572912, 0, 261048);
            composer.p(false);
         } else {
            composer.X(-1653038572);
            // Shown only when no update is running and a message was supplied. A null message
            // leaves no line at all.
            String message = this.statusMessage;
            if (message != null) {
               r3.p_2 messageModifier = o1_2.c(companion, 1.0F);
               long messageSize = CameraUtilsKt.sp(14);
               long messageLineHeight = CameraUtilsKt.sp(19);
               k4_2.b(message, messageModifier, accentColor, messageSize, null, 0L, new n5.k_2(3), messageLineHeight, 0, false, 0, 0, null, composer, 24624, 48, 259048);
            }

            composer.p(false);
         }

         // Label priority is checking, then downloading, then the default. This reads isChecking
         // even when isUpdating is false, so checking true with updating false shows the checking
         // label on an enabled button.
         String buttonLabel = checking ? "Проверяем…"
               : this.isDownloading ? "Скачиваем…"
               : "Обновить";
         // Both buttons share this flag, so neither accepts taps while an update runs.
         boolean enabled = !updating;
         CameraUtilsKt.primaryButton(buttonLabel, this.onUpdate, null, enabled, composer, 0, 4);
         composer.X(-1161680228);
         zd.a_2 later = this.onLater;
         // The later button appears only when a callback was given. Its surrounding group is still
         // opened and closed either way.
         if (later != null) {
            CameraUtilsKt.secondaryButton(6, 12, composer, "Обновлю позже", null,
                  later, false, enabled);
         }

         // p(false) closes the later-button group, and p(true) then ends the column node started
         // above.
         composer.p(false);
         composer.p(true);
      }

      // Returns the shared e0_2.a value as the result of invoke.
      return e0_2.a;
   }
}
