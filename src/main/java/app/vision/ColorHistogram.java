package app.vision;

public abstract class ColorHistogram {
    public static final nd.c_2 DESCRIPTORS;

    static {
        nd.c_2 spawnTextures = be.a_2.s();
        // Fixed-seed linear congruential generator, so the pairs are the same on every run.
        int n2 = 1592594996;
        int n3 = 0;
        while (n3 < 256) {
            // Int overflow wraps, so each step is taken modulo 2^32. Four steps produce one pair.
            int rX = n2 * 1664525 + 1013904223;
            int prevDX = rX * 1664525 + 1013904223;
            int rY = prevDX * 1664525 + 1013904223;
            n2 = rY * 1664525 + 1013904223;
            // The low five bits give 0..31, so every coordinate lies in -15..16.
            spawnTextures.add(new DescriptorPair((rX & 31) - 15, (prevDX & 31) - 15, (rY & 31) - 15, (n2 & 31) - 15));
            n3++;
        }
        DESCRIPTORS = be.a_2.m(spawnTextures);
    }

    // Maps three channels in [0, 1] to one of 64 bins (4 levels per channel).
    public static final int quantizeColor(float f, float f2, float f3) {
        // Example: (1.0, 0.5, 0.0) gives levels 3, 1, 0 and bin (3*4+1)*4+0 = 52. Using 3.999
        // keeps 1.0 at level 3. The first channel carries weight 16.
        return (za.f_2.j((int)(f *= 3.999f), 0, 3) * 4 + za.f_2.j((int)(f2 *= 3.999f), 0, 3)) * 4 + za.f_2.j((int)(f3 *= 3.999f), 0, 3);
    }
}
