// Stand-in for the engine's lifecycle callback interface: the engine is not part of this project.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
  void onUnityPlayerUnloaded();

  void onUnityPlayerQuitted();
}
