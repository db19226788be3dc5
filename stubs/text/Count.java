// Compose join: text.Count = the boxed TextAlign as the renamed files build it (new Count(3) = Center): another name of n5.k_2.
package text;
public final class Count extends n5.k_2 {
    public Count(int value) { super(value); }
}
