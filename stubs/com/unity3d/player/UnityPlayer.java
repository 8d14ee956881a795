package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player, which this machine lacks: only the activity that the
 * game runs in, which the helpers read. Whoever hosts the game (Unity, or a test) sets it.
 */
public class UnityPlayer {
	public static Activity currentActivity;
}
