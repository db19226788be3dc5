// Made-up name of the field writer of camera.session.TimedStateValue (a merged Compose internal, see there): the key
// it writes under and the write the merged lambda calls; it keeps the last value written.
package camera.session;

public class StateFieldWriter {
    public Object key;
    public long value;

    public void write(Object key, long value, int mask) {
        this.key = key;
        this.value = value;
    }
}
