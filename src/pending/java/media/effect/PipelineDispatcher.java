/*
 * Implements several single-method interfaces in one class, choosing each method's behaviour from
 * the integer kind fixed at construction. Every interface method switches on that same kind, so a
 * single instance answers onError, apply and createProcessors with whatever branch its kind
 * selects in each switch. Any kind without a case falls to that switch's default. Construction
 * stores only the kind and keeps no other argument.
 */
package media.effect;

import base.ParserFactory;

import callback.Callback;

import collect.ArrayFixedList;
import collect.FixedCollection;
import collect.FixedList;

import concurrent.AsyncFunction;

import core.Entries;
import core.Entry;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import flac.FlacExtractor;

import flv.FlvExtractor;

import function.Function;

import java.util.List;

import listener.ErrorListener;

import model.Item;

import render.FrameWrapper;

import result.Results;

import session.Session;

import task.Cancellable;

import text.SubtitleParsers;

import ts.Ac3Extractor;
import ts.Ac4Extractor;
import ts.AdtsExtractor;
import ts.PayloadReaderFactory;
import ts.PsExtractor;
import ts.TsExtractor;

import util.Frame;
import util.Log;
import util.TimestampAdjuster;

import video.FrameProcessingException;

import wav.WavExtractor;

// Shared implementation of several single-method interfaces; kind selects the behaviour.
public final class PipelineDispatcher implements ExtractorsFactory, ErrorListener, Function, AsyncFunction, Cancellable {
    public final int kind;

    public PipelineDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(FrameProcessingException exception) {
        // Only kind 26 logs under the base shader program tag, and every other kind logs under the
        // debug view tag. In both branches the exception is logged and not rethrown.
        switch (kind) {
            case 26:
                Log.e("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", exception);
                return;
            default:
                Log.e("DebugViewShaderProgram", "Exception caught by errorListener.", exception);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Kind 2 maps any input to Results.VOID, kind 13 unwraps an Item's value field and kind 15
        // returns null. Every other kind casts the input to Frame and wraps it, throwing
        // ClassCastException for input that is not a Frame.
        switch (kind) {
            case 2:
                {
                    Void v = (Void) value;
                    return Results.VOID;
                }
            case 13:
                return ((Item) value).value;
            case 15:
                {
                    List list = (List) value;
                    Entry entry = Entries.DEFAULT;
                    return null;
                }
            default:
                return new FrameWrapper((Frame) value);
        }
    }

    @Override
    public Extractor[] createProcessors() {
        // Each call builds a fresh one-element array holding a new extractor, so separate calls
        // never share an extractor instance. Kinds without a case, such as 13 or 26, get a
        // WavExtractor.
        switch (kind) {
            case 0:
                return new Extractor[]{new AmrExtractor()};
            case 12:
                return new Extractor[]{new FlacExtractor()};
            case 14:
                return new Extractor[]{new FlvExtractor()};
            case 19:
                return new Extractor[]{new Ac3Extractor()};
            case 20:
                return new Extractor[]{new Ac4Extractor()};
            case 21:
                return new Extractor[]{new AdtsExtractor()};
            case 22:
                return new Extractor[]{new PsExtractor()};
            case 23:
                {
                    // The transport stream extractor gets a timestamp adjuster starting at 0, a
                    // payload reader factory built from an empty list and the default subtitle
                    // parser factory.
                    TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                    FixedCollection emptyCollection = FixedList.EMPTY;
                    ArrayFixedList emptyList = ArrayFixedList.EMPTY;
                    PayloadReaderFactory payloadReaderFactory = new PayloadReaderFactory(emptyList);
                    ParserFactory parserFactory = SubtitleParsers.DEFAULT_FACTORY;
                    return new Extractor[]{new TsExtractor(1, parserFactory, timestampAdjuster, payloadReaderFactory)};
                }
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    /**
     * Does nothing, so cancelling has no effect for any kind.
     */
    @Override
    public void cancel() {}

    public PipelineDispatcher(int kind, Object extra) {
        this.kind = kind;
    }

    public PipelineDispatcher(Session session, Callback callback) {
        // Always fixes kind 10, which has no case of its own, so onError, apply and
        // createProcessors all take their default branches.
        this.kind = 10;
    }
}
