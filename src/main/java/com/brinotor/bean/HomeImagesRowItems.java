/*
 * Holds one home image as a decoded Bitmap together with a type label and type id. All three are
 * set in the constructor and can be replaced through setters.
 */
package com.brinotor.bean;

import android.graphics.Bitmap;

public class HomeImagesRowItems {

	/**
	 * May be null if the constructor is given no bitmap. The getter returns it unchanged.
	 */
	private Bitmap home_img=null;
	private String home_type="";
	private String home_type_id="";

	public HomeImagesRowItems(Bitmap home_img, String home_type,String home_type_id) {
		super();
		this.home_img = home_img;
		this.home_type = home_type;
		this.home_type_id=home_type_id;
	}

	
	public String getHome_type_id() {
		return home_type_id;
	}


	public void setHome_type_id(String home_type_id) {
		this.home_type_id = home_type_id;
	}


	public Bitmap getHome_img() {
		return home_img;
	}

	public void setHome_img(Bitmap home_img) {
		this.home_img = home_img;
	}

	public String getHome_type() {
		return home_type;
	}

	public void setHome_type(String home_type) {
		this.home_type = home_type;
	}

	
}
