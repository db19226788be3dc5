/*
 * Action with two jobs. Given an alarm scenario and a state, it toggles the scenario's id in the
 * selection. Given an HTTP/2 connection and a frame reader, it reads frames until the reader
 * stops, then closes the connection with error codes chosen by how the loop ended and closes the
 * reader.
 */
package app.alarm.ui;

import ah.AlarmScenario;

import kotlin.Unit;

import functions.Action;

import http2.Connection;
import http2.ErrorCode;
import http2.FrameReader;

import java.io.IOException;

import app.alarm.store.MutableState;

import streams.Streams;

import app.util2.Helpers;

public final class Http2ConnectionTask implements Action {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * This constructor sets kind 1, so invoke takes the default branch; the connection goes to
     * secondary and the reader to primary.
     */
    public Http2ConnectionTask(Connection connection, FrameReader frameReader) {
        this.kind = 1;
        this.secondary = connection;
        this.primary = frameReader;
    }

    public Http2ConnectionTask(AlarmScenario alarmScenario, MutableState mutableState) {
        this.kind = 0;
        this.primary = alarmScenario;
        this.secondary = mutableState;
    }

    @Override // functions.Action
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                Helpers.toggleSelection((MutableState) this.secondary, ((AlarmScenario) this.primary).id);
                unit = Unit.INSTANCE;
                break;
            default:
                Connection connection = (Connection) this.secondary;
                FrameReader frameReader = (FrameReader) this.primary;
                // Both codes start as INTERNAL_ERROR. They keep that value if anything other than
                // an IOException escapes the loop, because only the normal end and the IOException
                // catch overwrite them.
                ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
                IOException iOException = null;
                try {
                    // The first frame is read with true and must succeed, or the task fails with
                    // the missing-preface IOException; the task passes itself to each read.
                    if (!frameReader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // read frames until the reader reports the end
                    while (frameReader.nextFrame(false, this)) {
                    }
                    errorCode = ErrorCode.NO_ERROR;
                    streamErrorCode = ErrorCode.CANCEL;
                } catch (IOException e) {
                    iOException = e;
                    errorCode = ErrorCode.PROTOCOL_ERROR;
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    connection.close(errorCode, streamErrorCode, iOException);
                    Streams.closeQuietly(frameReader);
                }
                return Unit.INSTANCE;
        }
        return unit;
    }
}
