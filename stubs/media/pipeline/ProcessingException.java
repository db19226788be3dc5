// Media3 transformer's ExportException under the name media.pipeline.ProcessingException: ExportException is final, so
// Java can't declare this name as it; the smallest holder, the exception that the first commit's RendererFactory declares.
package media.pipeline;

public class ProcessingException extends Exception {
}
