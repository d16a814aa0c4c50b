// Stand-in for Material's SideSheetBehavior.
package com.google.android.material.sidesheet;

import android.view.View;

import drag.DragHelper;

import java.lang.ref.WeakReference;

/**
 * Abstract here; Material's class implements both methods.
 */
public abstract class SideSheetBehavior<V extends View> {
    /** viewRef. */
    public WeakReference<V> p;
    public DragHelper viewDragHelper;
    public int state;

    /** startSettling. */
    public abstract void t(View child, int state, boolean isReleasingView);

    public abstract void setStateInternal(int state);
}
