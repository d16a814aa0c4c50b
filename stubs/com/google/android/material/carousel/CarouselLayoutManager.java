// Stand-in for Material's CarouselLayoutManager.
package com.google.android.material.carousel;

public abstract class CarouselLayoutManager {
    public abstract void l0();
}
