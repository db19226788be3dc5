/*
 * Holds six shared ButtonSpec constants that wrap AlarmViewModel button content with false and a
 * fixed int. Despite their names, they carry no numeric limit or threshold values of their own.
 */
package app.vision;

import app.core.ButtonSpec;

public abstract class VisionSettings {
   public static final ButtonSpec colorLimit = new ButtonSpec(AlarmViewModel.SHOW_ANSWER_BUTTON_THREE, false, -1226504026);
   public static final ButtonSpec detectThreshold = new ButtonSpec(AlarmViewModel.SHOW_ANSWER_BUTTON_ONE, false, -148849947);
   public static final ButtonSpec distanceLimit = new ButtonSpec(AlarmViewModel.SHOW_ANSWER_BUTTON_FOUR, false, -1109864031);
   public static final ButtonSpec matchThreshold = new ButtonSpec(AlarmViewModel.SHOW_ANSWER_BUTTON_TWO, false, -268576648);
   public static final ButtonSpec minSalience = new ButtonSpec(AlarmViewModel.SHOW_ANSWER_BUTTON_FIVE, false, -1979105723);
   public static final ButtonSpec ratioThreshold = new ButtonSpec(AlarmViewModel.CONTINUE_BUTTON_TWO, false, 639361023);
}
