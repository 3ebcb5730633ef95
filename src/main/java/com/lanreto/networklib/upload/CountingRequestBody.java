/*
 * Reports how far an OkHttp request body has been sent. writeTo pushes the wrapped body through a
 * sink that counts each chunk on its way to the real sink. After every chunk it hands the listener
 * the running total, the content length and the file's absolute path. Content type and length are
 * passed through from the wrapped body unchanged.
 */
package com.lanreto.networklib.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a file's request body and tells the listener how many bytes of it were written, keyed by
 * the file's path.
 */
public class CountingRequestBody extends RequestBody {

  public interface Listener {
    void onRequestProgress(String tag, long bytesWritten, long contentLength);
  }

  private final File file;
  private final RequestBody delegate;
  private final Listener listener;

  public CountingRequestBody(File file, RequestBody delegate, Listener listener) {
    this.file = file;
    this.delegate = delegate;
    this.listener = listener;
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() throws IOException {
    return delegate.contentLength();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Read once before writing. If the wrapped body answers -1 (length unknown), the listener
    // receives -1 as the total on every call.
    final long total = contentLength();
    Sink counting = new ForwardingSink(sink) {
      private long written;

      @Override
      public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // Counted only after the chunk has gone through, so a write that throws reports nothing.
        // For example, chunks of 8192 and 1808 bytes report 8192 and then 10000.
        written += byteCount;
        listener.onRequestProgress(file.getAbsolutePath(), written, total);
      }
    };
    BufferedSink buffered = Okio.buffer(counting);
    delegate.writeTo(buffered);
    // Without this flush, bytes still sitting in the buffer would neither reach the real sink nor
    // be counted.
    buffered.flush();
  }
}
