package media.pipeline;

/**
 * Shared singleton instance.
 */
public final class SharedInstance {
    /**
     * Created eagerly when the class is first initialized.
     */
    public static final SharedInstance instance = new SharedInstance();
}
