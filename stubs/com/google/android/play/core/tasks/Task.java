// Part of the in-app review stand-in (see README): the Play Store is not here, so every flow succeeds.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that is complete and successful from the start. */
public class Task<ResultT> {
  private final ResultT result;

  public Task(ResultT result) {
    this.result = result;
  }

  /** Calls the listener on the main thread, through the main looper. */
  public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }

  public boolean isSuccessful() {
    return true;
  }

  public ResultT getResult() {
    return result;
  }

  public Exception getException() {
    return null;
  }
}
