/** kotlin.random.AbstractPlatformRandom (internal in the stdlib) under its obfuscated name: a kotlin.random.Random over the java.util.Random that e() (getImpl) gives; d is nextInt(from, until). */
package ce;

public abstract class a_2 extends kotlin.random.Random {
    protected a_2() {
    }

    /** getImpl() */
    public abstract java.util.Random e();

    /** nextInt(from, until) under its obfuscated name. */
    public int d(int from, int until) {
        return super.nextInt(from, until);
    }

    @Override
    public int nextInt(int from, int until) {
        return d(from, until);
    }

    @Override
    public int nextBits(int bitCount) {
        return (e().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return e().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return e().nextInt(until);
    }

    @Override
    public long nextLong() {
        return e().nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return e().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return e().nextDouble();
    }

    @Override
    public float nextFloat() {
        return e().nextFloat();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        e().nextBytes(array);
        return array;
    }
}
