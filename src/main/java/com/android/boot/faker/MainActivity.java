/*
 * Makes a UnityPlayer the activity's whole content and passes pause, resume and destroy on to it.
 * The player is created in onCreate, so the other callbacks and getUnityPlayer rely on onCreate
 * having run first.
 */
package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the activity's own teardown runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
