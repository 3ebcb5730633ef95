/*
 * Declares the single callback that passes upload progress on as a whole percentage.
 */
package com.lanreto.networklib.upload;

public interface UploadCallbacks {
  void onProgressUpdate(int percentage);
}
