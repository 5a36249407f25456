/*
 * Interface over a media codec's buffer cycle: dequeue and fill input buffers, queue them plainly
 * or securely, dequeue output buffers and release or render them, plus flush, stop, release,
 * output surface and parameter changes.
 */
package app.support;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecWrapper {
    int dequeueInputBuffer();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    void flush();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    void queueInputBuffer(int index, int size, long timeUs, int flags);

    void queueSecureInputBuffer(int index, SecureBufferInfo info, long timeUs);

    void release();

    void releaseOutputBuffer(int index);

    void releaseOutputBufferWithRender(int index, boolean render);

    void renderOutputBuffer(int index, long releaseTimeNs);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle bundle);

    void stop();
}
