/*
 * DOUBLE_NEWLINE is two copies of NEWLINE joined by a line feed.
 */
package ui.density;

import numeric.AnswerParser;

public abstract class NewlineConstants {
    public static final String NEWLINE = AnswerParser.repeat(10, "H");
    public static final String DOUBLE_NEWLINE = NewlineConstants.NEWLINE + "\n" + NewlineConstants.NEWLINE;
}
