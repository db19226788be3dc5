/** kotlin.enums.EnumEntries under the made-up name enums.EnumEntries: a subtype of sd.b_2. */
package enums;

public interface EnumEntries<E extends Enum<E>> extends sd.b_2<E> {
}
