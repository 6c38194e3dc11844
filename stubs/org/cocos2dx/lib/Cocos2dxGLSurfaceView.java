// Stand-in for the Cocos2d-x engine's GL view, which is not rebuilt here: it draws nothing, and
// the main thread stands in for the GL thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    /** Runs the event later on the main thread: without a renderer there is no GL thread. */
    @Override
    public void queueEvent(Runnable event) {
        post(event);
    }
}
