/*
 * Two shared composable lambdas: ROOT_LAMBDA wraps ContentLambda.ALTERNATE and NESTED_LAMBDA wraps
 * ContentLambda.ORIGINAL, both built with false.
 */
package app.autostart;

import app.core.ComposableLambda;

public abstract class ComposableLambdas {

    public static final ComposableLambda ROOT_LAMBDA = new ComposableLambda(ContentLambda.ALTERNATE, false, 384361869);
    public static final ComposableLambda NESTED_LAMBDA = new ComposableLambda(ContentLambda.ORIGINAL, false, 1583526386);
}
