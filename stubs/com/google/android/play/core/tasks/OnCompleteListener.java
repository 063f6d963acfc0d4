// Part of the in-app review stand-in (see README): the Play Store is not here, so every flow succeeds.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
  void onComplete(Task<ResultT> task);
}
