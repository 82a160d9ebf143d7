/*
 * Single-method callback that receives a SwipeMenu in create and returns nothing.
 */
package com.brinotor.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
