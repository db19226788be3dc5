// Media3 transformer's Codec under the name media.pipeline.Renderer (GUIDE "Names" rule 2): what the first commit's
// RendererFactory (transformer's Codec.DecoderFactory) creates.
package media.pipeline;

public interface Renderer extends androidx.media3.transformer.Codec {
}
