/*
 * Gallery image entry whose getters turn a missing like count into a zero label and a missing
 * caption into an empty string.
 */
package com.galrolin.matatiele.model.response;

public class GalleryImageResponseModel {
	public String ID;
	public String image;
	public String image_caption;
	public String likes;

	public String getID() {
		return ID;
	}

	public void setID(String newID) {
		ID = newID;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getLikes() {
		if (likes == null || likes.isEmpty()) {
			likes = "0";
		}
		// A stored "12" reads as "12 Likes"; null or empty is saved back as "0" and reads "0
		// Likes".
		return likes + " Likes";
	}

	public String getImage_caption() {
		if (image_caption == null) {
			image_caption = "";
		}
		return image_caption;
	}

	public void setImage_caption(String newimage_caption) {
		image_caption = newimage_caption;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String newimage) {
		image = newimage;
	}


}
