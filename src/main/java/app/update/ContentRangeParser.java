/*
 * Turns a Content-Range header value into a ContentRange. It matches the word bytes, a start-end
 * pair and a total, converts each captured group to a long and rejects ranges whose bounds do not
 * fit together.
 */
package app.update;

public abstract class ContentRangeParser {
   public static final he.j contentRangePattern = new he.j("bytes\\s+(\\d+)-(\\d+)/(\\d+)", 0);

   /**
    * Parses a Content-Range header such as "bytes 0-99/200".
    * Returns null when the header is missing, malformed or its bounds are inconsistent.
    */
   public static ContentRange parseContentRange(String header) {
      String trimmed;
      if (header != null) {
         trimmed = he.l_2.C0(header).toString();
      } else {
         trimmed = null;
      }

      // A null header becomes the empty string, which cannot satisfy the digit groups of the
      // pattern, so the method reaches the final null.
      String input = trimmed == null ? "" : trimmed;
      kotlin.text.MatchResult match = contentRangePattern.c(input);
      if (match != null) {
         Long startValue = he.t_2.Y((String) match.getGroupValues().get(1));
         if (startValue != null) {
            long start = startValue;
            Long endValue = he.t_2.Y((String) match.getGroupValues().get(2));
            if (endValue != null) {
               long end = endValue;
               Long totalValue = he.t_2.Y((String) match.getGroupValues().get(3));
               if (totalValue != null) {
                  long total = totalValue;
                  // Example: bytes 0-99/200 yields 0, 99 and 200 and passes. bytes 5-4/10 fails
                  // end >= start, and bytes 0-99/99 fails because total must exceed the last byte
                  // index.
                  if (start >= 0L && end >= start && total > end) {
                     return new ContentRange(start, end, total);
                  }
               }
            }
         }
      }

      return null;
   }
}
