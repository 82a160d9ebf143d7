/*
 * Holds one entry for a user who liked a home: name, user id, profile image URL, an external-image
 * flag string, and the like date both as a String and as a java.util.Date. It is a plain mutable
 * holder and is not Parcelable.
 */
package com.brinotor.bean;

import java.util.Date;

public class LikeHomeRowItems {
	
	private String user_name="";
	private String user_id="";
	private String profile_img_url="";
	private String is_image_external="";
	private String date="";
	/**
	 * Has no default and stays null unless one is passed in. Nothing keeps it in step with the
	 * date string, and the two are set independently.
	 */
	private Date like_date;
	
	public LikeHomeRowItems(String user_name, String user_id,
			String profile_img_url, String is_image_external, String date,Date like_date) {
		super();
		this.user_name = user_name;
		this.user_id = user_id;
		this.profile_img_url = profile_img_url;
		this.is_image_external = is_image_external;
		this.date = date;
		this.like_date=like_date;
	}

	/**
	 * Returns the stored Date object. Date is mutable, so a caller changing it also changes this
	 * row.
	 */
	public Date getLike_date() {
		return like_date;
	}

	/**
	 * Stores the given Date by reference.
	 */
	public void setLike_date(Date like_date) {
		this.like_date = like_date;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getProfile_img_url() {
		return profile_img_url;
	}

	public void setProfile_img_url(String profile_img_url) {
		this.profile_img_url = profile_img_url;
	}

	public String getIs_image_external() {
		return is_image_external;
	}

	public void setIs_image_external(String is_image_external) {
		this.is_image_external = is_image_external;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	
	
	

}
