package app.news;

/**
 * Built once at class load so every use shares the same three instances.
 */
public abstract class CachedLambdas {
    public static final l3.g_2 keyOne;
    public static final l3.g_2 keyThree;
    public static final l3.g_2 keyTwo;

    static {
        ConfirmButtonContent confirmButtonContent = ConfirmButtonContent.CONTINUE;
        keyOne = new l3.g_2(confirmButtonContent, false, -901651219);

        ConfirmButtonContent confirmButtonContent2 = ConfirmButtonContent.OVERWRITE;
        keyTwo = new l3.g_2(confirmButtonContent2, false, 934191628);

        keyThree = new l3.g_2(ContentLambda.INSTANCE, false, -449593183);
    }
}
