/*
 * Callbacks for a row tap with its item, or a like with an id.
 */
package com.galrolin.matatiele.interfaces;

public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);

    void onLikeClick(int position, String id);

}
