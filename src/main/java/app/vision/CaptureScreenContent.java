/*
 * Builds one of two capture screens in Compose, chosen by the constructor: variant 0 is a camera
 * screen and variant 1 is an object check screen. Variant 0 lays out a column with a title, a
 * camera preview box, a capture button and a cancel button. Variant 1 lays out a column with a
 * heading, the label, either one saved photo or a row of thumbnails padded to five slots, a status
 * line and a capture button. The Object fields hold different types in each variant and are cast
 * back inside invoke. In both variants, the click handler is a CaptureActions cached in the
 * composer and rebuilt only when its keyed inputs change.
 */
package app.vision;

import android.content.Context;

import app.camera3.CameraUtilsKt;
import app.capture.CaptureActions;
import app.news.ContextValueFunction;
import app.ui.theme.AppColors;
import b3.d3_2;
import app.alarm.store.x1_2;
import ld.Unit;
import zd.Function0;
import zd.Function1;
import zd.Function2;

import java.util.Iterator;
import java.util.List;

import app.slider.k4_2;

public final class CaptureScreenContent implements Function2 {

   public final b3.j1_2 isProcessing;
   /**
    * In variant 1 this holds the list of reference photos, which invoke casts to List, not a
    * saving flag.
    */
   public final b3.j1_2 isSaving;
   // 0: camera capture screen, 1: object check screen
   public final int variant;
   public final String label;
   /**
    * Holds a Context in variant 0 and a d.o_2 in variant 1, so it is typed Object and cast back
    * inside invoke.
    */
   public final Object context;
   /**
    * Holds a Function0 in variant 0 but a b3.q1_2 in variant 1, where its g() value is used as the
    * index of the saved photo to show.
    */
   public final Object onCaptureClick;
   public final Object onPhotoSelected;
   public final Object onCancel;
   public final Object cameraState;
   public final b3.j1_2 isCapturing;
   public final b3.j1_2 statusText;


   /**
    * Builds variant 1. Arguments arrive in a different order from the fields: onCancel later
    * serves as the comparing flag, onPhotoSelected as the selected state and cameraState as the
    * camera state.
    */
   public CaptureScreenContent(String label, b3.j1_2 isProcessing, b3.j1_2 isSaving, d.o_2 context, b3.j1_2 isCapturing, b3.q1_2 onCaptureClick, b3.j1_2 statusText, b3.j1_2 onCancel, b3.j1_2 onPhotoSelected, b3.j1_2 cameraState) {
      this.variant = 1;
      this.label = label;
      this.isProcessing = isProcessing;
      this.isSaving = isSaving;
      this.context = context;
      this.isCapturing = isCapturing;
      this.onCaptureClick = onCaptureClick;
      this.statusText = statusText;
      this.onCancel = onCancel;
      this.onPhotoSelected = onPhotoSelected;
      this.cameraState = cameraState;
   }

   /**
    * Builds variant 0, where every Object field holds the type its name suggests.
    */
   public CaptureScreenContent(String label, Context context, Function0 onCaptureClick, Function1 onPhotoSelected, Function0 onCancel, androidx.camera.view.PreviewView cameraState, b3.j1_2 isProcessing, b3.j1_2 isSaving, b3.j1_2 isCapturing, b3.j1_2 statusText) {
      this.variant = 0;

      this.label = label;
      this.context = context;
      this.onCaptureClick = onCaptureClick;
      this.onPhotoSelected = onPhotoSelected;
      this.onCancel = onCancel;
      this.cameraState = cameraState;
      this.isProcessing = isProcessing;
      this.isSaving = isSaving;
      this.isCapturing = isCapturing;
      this.statusText = statusText;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch(this.variant) {
      case 0: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         // When the low two bits of changed equal 2 and composer.B() returns true, S() is called
         // and nothing is emitted.
         if((((Number)changed).intValue() & 3) == 2 && composer.B()) {
            composer.S();
         } else {
            r3.m_2 base = r3.m_2.a;
            r3.p_2 fillWidth = c2.o1_2.c(base, 1.0F);
            r3.e_2 alignment = r3.b_2.m0;
            c2.g_2 arrangement = c2.i_2.g(12);
            Context context = (Context)this.context;
            Function0 onCaptureClick = (Function0)this.onCaptureClick;
            Function1 onPhotoSelected = (Function1)this.onPhotoSelected;
            Function0 onCancel = (Function0)this.onCancel;
            androidx.camera.view.PreviewView cameraState = (androidx.camera.view.PreviewView)this.cameraState;
            c2.a0_2 columnPolicy = c2.y_2.a(arrangement, alignment, composer, 54);
            int columnHash = Long.hashCode(composer.T);
            x1_2 columnLocals = composer.l();
            r3.p_2 columnModifier = r3.a_2.c(composer, fillWidth);
            r4.y_2 nodeFactory = r4.f_2.b;
            // Column node: policy, locals, key hash, modifier
            composer.a0();
            if(composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.k0();
            }
            r4.e_2 setPolicy = r4.f_2.e;
            b3.t_2.F(composer, columnPolicy, setPolicy);
            r4.e_2 setLocals = r4.f_2.d;
            b3.t_2.F(composer, columnLocals, setLocals);
            Integer columnKey = columnHash;
            r4.e_2 setKey = r4.f_2.f;
            b3.t_2.F(composer, columnKey, setKey);
            r4.d_2 applyKey = r4.f_2.g;
            b3.t_2.B(composer, applyKey);
            r4.e_2 setModifier = r4.f_2.c;
            b3.t_2.F(composer, columnModifier, setModifier);
            // The title appends label to a fixed prefix, centered through n5.k_2(3), in the title
            // color.
            k4_2.b("\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u0443\u0439 " + this.label,
                  null, AppColors.title, 0L, null, 0L, new n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                  261114);
            r3.p_2 previewModifier = x1.n_2.g(v3.g_2.b(c2.c_2.e(c2.o1_2.c(base, 1.0F), 0.75F), i2.e_2.a(18)), y3.s_2.b,
                  y3.y_2.b);
            c2.a0_2 boxPolicy = c2.q_2.d(r3.b_2.d0, false);
            int boxHash = Long.hashCode(composer.T);
            x1_2 boxLocals = composer.l();
            r3.p_2 boxModifier = r3.a_2.c(composer, previewModifier);
            // Box node holding the camera preview
            composer.a0();
            if(composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.k0();
            }
            b3.t_2.F(composer, boxPolicy, setPolicy);
            b3.t_2.F(composer, boxLocals, setLocals);
            s9.b_2.n(boxHash, composer, setKey, composer, applyKey);
            b3.t_2.F(composer, boxModifier, setModifier);
            // The group wraps the cached preview factory so that its slot stays at a fixed
            // position across recompositions.
            composer.X(5004770);
            boolean previewChanged = composer.h(cameraState);
            Object factory = composer.M();
            b3.f_2 empty = b3.m_2.a;
            // On the first pass the slot holds the sentinel b3.m_2.a, so a ContextValueFunction is
            // created and stored with h0. Later passes with the same PreviewView reuse it, and a
            // new PreviewView rebuilds it.
            if(previewChanged || factory == empty) {
               factory = new ContextValueFunction(cameraState, 1);
               composer.h0(factory);
            }
            Function1 previewFactory = (Function1)factory;
            composer.p(false);
            r5.j.b(previewFactory, c2.o1_2.c, null, composer, 48, 4);
            composer.X(750858395);
            d3_2 processing = this.isProcessing;
            // The overlay text appears inside the preview box only while isProcessing is false;
            // the same flag gates the capture button below.
            if(!(Boolean)processing.getValue()) {
               k4_2.b("\u0412\u043a\u043b\u044e\u0447\u0430\u044e \u043a\u0430\u043c\u0435\u0440\u0443\u2026",
                     null, y3.s_2.c, 0L, null, 0L, new n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 390, 0,
                     261114);
            }
            // The first p closes group 750858395 and the second closes the preview box node.
            composer.p(false);
            composer.p(true);
            b3.j1_2 saving = this.isSaving;
            String buttonText = ((Boolean)saving.getValue()).booleanValue()
                  ? "\u0421\u043e\u0445\u0440\u0430\u043d\u044f\u044e \u0444\u043e\u0442\u043e\u2026"
                  : "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c";
            // For example, processing=true and saving=false enables the button, while saving=true
            // disables it whatever processing holds.
            boolean enabled = (Boolean)processing.getValue() && !(Boolean)saving.getValue();
            composer.X(-1224400529);
            // The non-short-circuit | makes all three change checks run on every pass.
            boolean captureChanged = composer.h(context) | composer.f(onCaptureClick) | composer.f(onPhotoSelected);
            Object action = composer.M();
            if(captureChanged || action == empty) {
               CaptureActions captureAction = new CaptureActions(context, this.isCapturing, onCaptureClick, this.statusText, saving, onPhotoSelected);
               composer.h0(captureAction);
               action = captureAction;
            }
            Function0 onClick = (Function0)action;
            composer.p(false);
            CameraUtilsKt.primaryButton(buttonText, onClick, null, enabled, composer, 0, 4);
            // Cancel is disabled while a save is in progress.
            CameraUtilsKt.secondaryButton(6, 12, composer, "\u041e\u0442\u043c\u0435\u043d\u0430", null, onCancel, false,
                  !(Boolean)saving.getValue());
            composer.p(true);
         }

         return Unit.INSTANCE;
      }
      default: {
         // Variant 1, the object check screen. Fields are cast here to the types its constructor
         // stored.
         b3.m0_2 composer = (b3.m0_2)composerArg;
         if((((Number)changed).intValue() & 3) == 2 && composer.B()) {
            composer.S();
         } else {
            r3.m_2 base = r3.m_2.a;
            r3.p_2 fillWidth = c2.o1_2.c(base, 1.0F);
            r3.e_2 alignment = r3.b_2.m0;
            // The value 14 serves both as the column spacing and as the thumbnail corner argument.
            float spacing = 14;
            c2.g_2 arrangement = c2.i_2.g(spacing);
            d.o_2 launcher = (d.o_2)this.context;
            b3.q1_2 photoIndex = (b3.q1_2)this.onCaptureClick;
            b3.j1_2 comparing = (b3.j1_2)this.onCancel;
            b3.j1_2 selected = (b3.j1_2)this.onPhotoSelected;
            b3.j1_2 camera = (b3.j1_2)this.cameraState;
            c2.a0_2 columnPolicy = c2.y_2.a(arrangement, alignment, composer, 54);
            int columnHash = Long.hashCode(composer.T);
            x1_2 columnLocals = composer.l();
            r3.p_2 columnModifier = r3.a_2.c(composer, fillWidth);
            r4.y_2 nodeFactory = r4.f_2.b;
            // Column node: policy, locals, key hash, modifier
            composer.a0();
            if(composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.k0();
            }
            r4.e_2 setPolicy = r4.f_2.e;
            b3.t_2.F(composer, columnPolicy, setPolicy);
            r4.e_2 setLocals = r4.f_2.d;
            b3.t_2.F(composer, columnLocals, setLocals);
            Integer columnKey = columnHash;
            r4.e_2 setKey = r4.f_2.f;
            b3.t_2.F(composer, columnKey, setKey);
            r4.d_2 applyKey = r4.f_2.g;
            b3.t_2.B(composer, applyKey);
            r4.e_2 setModifier = r4.f_2.c;
            b3.t_2.F(composer, columnModifier, setModifier);
            k4_2.b("\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u043e\u0431\u044a\u0435\u043a\u0442\u0430",
                  null, AppColors.title, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            long labelColor = AppColors.accent;
            n5.k_2 centered = new n5.k_2(3);
            k4_2.b(this.label, null, labelColor, 0L, null, 0L, centered, 0L, 0, false, 0, 0, null, composer, 0, 0, 261114);
            composer.X(-1220381241);
            b3.j1_2 photos = this.isSaving;
            // An empty list skips the whole photosBlock, so neither the saved photo, the
            // thumbnails nor the placeholders are drawn.
            boolean noPhotos = ((List)photos.getValue()).isEmpty();
            d3_2 capturing = this.isCapturing;
            // The labeled block lets the single-photo path leave with break and bypass the
            // thumbnail row.
            photosBlock: {
               if(!noPhotos) {
                  boolean showSaved = (Boolean)capturing.getValue();
                  androidx.compose.ui.graphics.Shape rectangle = y3.y_2.b;
                  // The saved photo shows only when capturing is true and the index is in range.
                  // For example, with 3 photos and index 3 the code falls through to the thumbnail
                  // row.
                  if(showSaved) {
                     int size = ((List)photos.getValue()).size();
                     int index = photoIndex.g();
                     if(index >= 0 && index < size) {
                        composer.X(822947583);
                        k4_2.b("\u0412\u043e\u0442 \u043e\u0434\u0438\u043d \u0438\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0445 \u0440\u0430\u043a\u0443\u0440\u0441\u043e\u0432",
                              null, AppColors.muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                              262138);
                        x1.n_2.d(((ObjectReferenceMaterial)((List)photos.getValue()).get(photoIndex.g())).preview,
                              "\u0421\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0439 \u0440\u0430\u043a\u0443\u0440\u0441 \u043d\u0443\u0436\u043d\u043e\u0433\u043e \u043e\u0431\u044a\u0435\u043a\u0442\u0430",
                              x1.n_2.g(v3.g_2.b(c2.c_2.e(c2.o1_2.c(base, 1.0F), 1.3333334F),
                              i2.e_2.a(18)), y3.s_2.b, rectangle), composer, 24624);
                        // Group 822947583 is closed before the break so that the group count still
                        // matches the one at 284.
                        composer.p(false);
                        break photosBlock;
                     }
                  }
                  composer.X(823591174);
                  r3.p_2 rowFill = c2.o1_2.c(base, 1.0F);
                  c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.g(8), r3.b_2.i0, composer, 6);
                  int rowHash = Long.hashCode(composer.T);
                  x1_2 rowLocals = composer.l();
                  r3.p_2 rowModifier = r3.a_2.c(composer, rowFill);
                  // Row node with the reference photo thumbnails
                  composer.a0();
                  if(composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.k0();
                  }
                  b3.t_2.F(composer, rowPolicy, setPolicy);
                  b3.t_2.F(composer, rowLocals, setLocals);
                  s9.b_2.n(rowHash, composer, setKey, composer, applyKey);
                  b3.t_2.F(composer, rowModifier, setModifier);
                  composer.X(1206825260);
                  Iterator iterator = ((List)photos.getValue()).iterator();
                  c2.m1_2 rowScope;
                  while(true) {
                     boolean hasNext = iterator.hasNext();
                     // rowScope is assigned before the exit check, so it is already set for the
                     // placeholder loop after the loop ends.
                     rowScope = c2.m1_2.a;
                     if(!hasNext) {
                        break;
                     }
                     x1.n_2.d(((ObjectReferenceMaterial)iterator.next()).preview,
                           "\u042d\u0442\u0430\u043b\u043e\u043d\u043d\u044b\u0439 \u0440\u0430\u043a\u0443\u0440\u0441 \u043e\u0431\u044a\u0435\u043a\u0442\u0430",
                           x1.n_2.g(v3.g_2.b(c2.c_2.e(c2.m1_2.a(rowScope, base), 1.0F), i2.e_2.a(spacing)), y3.s_2.b,
                           rectangle), composer, 24624);
                  }
                  composer.p(false);
                  composer.X(1206845120);
                  // Empty slots up to five photos
                  int placeholders = 5 - ((List)photos.getValue()).size();
                  // With more than five photos the count would be negative and is clamped to zero.
                  // For example, 7 photos give -2, so 0 placeholders; 3 photos give 2.
                  if(placeholders < 0) {
                     placeholders = 0;
                  }
                  for(int i = 0; i < placeholders; i++) {
                     c2.q_2.a(x1.n_2.g(c2.c_2.e(c2.m1_2.a(rowScope, base), 1.0F), y3.s_2.b(0.04F, y3.s_2.c),
                           i2.e_2.a(spacing)), composer, 0);
                  }
                  composer.p(false);
                  // Closes the row node, and the next call closes group 823591174.
                  composer.p(true);
                  composer.p(false);
               }
            }
            // Closes group -1220381241, which both the single-photo path and the row path reach.
            composer.p(false);
            b3.j1_2 processing = this.isProcessing;
            // The status line shows fixed text while processing and otherwise the current
            // statusText. It uses the highlight color when capturing is true.
            k4_2.b(((Boolean)processing.getValue()).booleanValue()
                  ? "\u041f\u043e\u0434\u0433\u043e\u0442\u0430\u0432\u043b\u0438\u0432\u0430\u044e \u044d\u0442\u0430\u043b\u043e\u043d\u043d\u044b\u0435 \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0438\u2026"
                  : (String)this.statusText.getValue(), null,
                  ((Boolean)capturing.getValue()).booleanValue() ? AppColors.highlight : AppColors.muted, 0L, null, 0L,
                  new n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261114);
            // Processing text takes priority over comparing text, which takes priority over the
            // default capture label.
            String buttonText = ((Boolean)processing.getValue()).booleanValue()
                  ? "\u041f\u043e\u0434\u0433\u043e\u0442\u0430\u0432\u043b\u0438\u0432\u0430\u044e \u0444\u043e\u0442\u043e\u2026"
                  : ((Boolean)comparing.getValue()).booleanValue()
                  ? "\u0421\u0440\u0430\u0432\u043d\u0438\u0432\u0430\u044e\u2026"
                  : "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442";
            // The button needs processing and comparing both false and at least one reference
            // photo.
            boolean enabled = !(Boolean)processing.getValue() && !(Boolean)comparing.getValue()
                  && !((List)photos.getValue()).isEmpty();
            r3.p_2 buttonModifier = c2.c_2.v(base, 0.0F, 4, 0.0F, 0.0F, 13);
            composer.X(-1224400529);
            // The handler is keyed on processing, photos and launcher. comparing, selected and
            // camera are captured as they are when the handler is built.
            boolean captureChanged = composer.f(processing) | composer.f(photos) | composer.h(launcher);
            Object action = composer.M();
            if(captureChanged || action == b3.m_2.a) {
               CaptureActions captureAction = new CaptureActions(launcher, processing, photos, comparing, selected, camera);
               composer.h0(captureAction);
               action = captureAction;
            }
            Function0 onClick = (Function0)action;
            composer.p(false);
            CameraUtilsKt.primaryButton(buttonText, onClick, buttonModifier, enabled, composer, 384, 0);
            // Closes the column node opened at the top of this branch.
            composer.p(true);
         }
         return Unit.INSTANCE;
      }
      }
   }

}
