/*
 * Single callback for a like, giving the row position and an id.
 */
package com.galrolin.matatiele.interfaces;

public interface OnLikeClickListener {

    void onLikeClick(int position, String id);
}
