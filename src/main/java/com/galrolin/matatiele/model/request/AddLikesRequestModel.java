package com.galrolin.matatiele.model.request;

/**
 * Body of add_likes: the liking user and the id of the liked news item, album or image.
 */
public class AddLikesRequestModel extends BaseRequestModel {

    private String userid;
    private String id;

    public AddLikesRequestModel(String userId, String id) {
        this.userid = userId;
        this.id = id;
    }
}
