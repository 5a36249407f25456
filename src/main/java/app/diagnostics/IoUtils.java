package app.diagnostics;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

/** Utilities for input/output. */
@Deprecated
public final class IoUtils {

  /** Closes the given Closeable, ignoring any IOException. Does nothing if closeable is null. */
  public static void closeQuietly(@Nullable Closeable closeable) {
    // A null closeable is skipped without error.
    if (closeable != null) {
      try {
        // An IOException from close is discarded on purpose.
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Copies all bytes from the input stream to the output stream. If the closeStreams
   * flag is set, both streams are closed quietly afterwards.
   *
   * @param from the input stream to read from
   * @param to the output stream to write to
   * @param closeStreams whether to quietly close the streams after copy
   * @return number of bytes copied
   * @throws IOException if an I/O error occurs
   */
  @Deprecated
  public static long copy(InputStream from, OutputStream to, boolean closeStreams)
      throws IOException {
    // The 1024-byte buffer is reused on every read.
    byte[] buffer = new byte[1024];
    long total = 0;
    try {
      while (true) {
        int read = from.read(buffer, /* byteOffset= */ 0, buffer.length);
        // A read of -1 marks end of stream; a read of zero just loops again.
        if (read == -1) {
          break;
        }
        total += read;
        // Only the bytes actually read are written, so a short final read copies no stale bytes.
        to.write(buffer, /* byteOffset= */ 0, read);
      }
    } finally {
      // Closing sits in finally so streams are closed even if the copy throws.
      if (closeStreams) {
        closeQuietly(from);
        closeQuietly(to);
      }
    }
    return total;
  }
}
