// Compose join: textmetrics.TextMetrics = androidx.compose.ui.text.font.FontFamily.Resolver, a subtype of the real interface.
package textmetrics;

public interface TextMetrics extends androidx.compose.ui.text.font.FontFamily.Resolver {
}
