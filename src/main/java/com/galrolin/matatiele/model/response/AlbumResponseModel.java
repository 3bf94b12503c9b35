package com.galrolin.matatiele.model.response;

public class AlbumResponseModel {

    private int album_id;
    private String album_title;
    private String album_image;
    private String likes;

    /**
     * Numeric id; it travels as the "AlbumId" int extra to the gallery screen.
     */
    public int getAlbum_id() {
        return album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    /**
     * Full URL of the cover image, or null when the album has none.
     */
    public String getAlbum_image() {
        return album_image;
    }

    /**
     * Returns display text, like GalleryImageResponseModel.getLikes: null or empty gives
     * "0 Likes" and "12" gives "12 Likes".
     */
    public String getLikes() {
        if (likes == null || likes.isEmpty()) {
            likes = "0";
        }
        return likes + " Likes";
    }
}
