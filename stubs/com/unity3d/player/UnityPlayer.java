// Stand-in for the Unity engine's player view (the engine is not rebuilt): a FrameLayout that hosts the views added to it
// and logs each pause, resume and destroy (tag "Unity"); destroy releases the hosted views.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view);
    }

    /**
     * Only logs; Unity's player pauses the engine.
     */
    public void pause() {
        Log.i("Unity", "pause");
    }

    public void resume() {
        Log.i("Unity", "resume");
    }

    public void destroy() {
        removeAllViews();
        Log.i("Unity", "destroy");
    }
}
