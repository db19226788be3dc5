/*
 * Pairs a y3.f_2 preview with its ObjectVisualFingerprint as one value, with equality and hashing
 * delegated to both parts.
 */
package app.vision;

public final class ObjectReferenceMaterial {
    public final ObjectVisualFingerprint fingerprint;
    public final y3.f_2 preview;

    public ObjectReferenceMaterial(y3.f_2 preview, ObjectVisualFingerprint fingerprint) {
        super();
        this.preview = preview;
        this.fingerprint = fingerprint;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ObjectReferenceMaterial)) {
            return false;
        }
        ObjectReferenceMaterial other = (ObjectReferenceMaterial) object;
        // This object's two fields must be non-null, because equals and hashCode call methods on
        // them directly.
        if (!this.preview.equals(other.preview)) {
            return false;
        }
        if (!this.fingerprint.equals(other.fingerprint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.fingerprint.hashCode() + this.preview.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ObjectReferenceMaterial(preview=" + this.preview + ", fingerprint=" + this.fingerprint + ")";
    }
}
