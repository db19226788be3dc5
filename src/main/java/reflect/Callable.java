package reflect;

import java.util.List;
import java.util.Map;

/**
 * Invocable member: call takes positional arguments, callBy takes them as a Map.
 */
public interface Callable extends Annotated {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    TypeInfo getReturnType();

    List getTypeParameters();

    kotlin.reflect.KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
