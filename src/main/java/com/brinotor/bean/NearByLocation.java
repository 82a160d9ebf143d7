/*
 * Describes one entry of a nearby-places list, or a header row when built with only a header type
 * and a header flag. All fields are public, and each constructor fills the shared location fields
 * plus the ones of its own kind; the rest stay null and font_color stays 0. Every parameter except
 * the last int is a String, so the constructor is chosen purely by argument count: 11, 12, 14 or
 * 15 arguments, or 2 for a header.
 */
package com.brinotor.bean;

public class NearByLocation {
	
	public String gender,is_Primary,is_Secondary,religiousCharacter,isHigherEducation;
	public String header_type, nearby_type, name, street,
			transport_type, longitude, latitude, distance_in_miles, is_header,font_icon;
	public int font_color;

	public NearByLocation(String header_type, String nearby_type, String name,
			String street, String transport_type, String longitude,
			String latitude, String distance, String is_header,String fontIcon,int fontColor) {

		this.header_type = header_type;
		this.nearby_type = nearby_type;
		this.name = name;
		this.street = street;
		this.transport_type = transport_type;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance_in_miles = distance;
		this.is_header = is_header;
		this.font_icon = fontIcon;
		this.font_color = fontColor;
	}

	public String trackingPixel,logoUrl,businessName,postCode,businessType,ratingValue,ratingDate;
	/**
	 * The twelve-argument form fills trackingPixel and logoUrl in the slots where the
	 * eleven-argument form takes transport_type, so transport_type stays null here.
	 */
	public NearByLocation(String header_type, String nearby_type, String name,
			String street,String trackingPixel,String logoUrl, String longitude,
			String latitude, String distance, String is_header,String fontIcon,int fontColor) {
		
		this.header_type = header_type;
		this.nearby_type = nearby_type;
		this.name = name;
		this.street = street;
		this.trackingPixel = trackingPixel;
		this.logoUrl = logoUrl;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance_in_miles = distance;
		this.is_header = is_header;
		this.font_icon = fontIcon;
		this.font_color = fontColor;
	}


	/**
	 * The fourteen-argument form stores the name into businessName, leaving name null, and adds
	 * postcode, business type and rating fields between street and the coordinates.
	 */
	public NearByLocation(String header_type, String nearby_type, String businessName,
			String street,String postCode,String businessType, String ratingValue,
			String ratingDate, String longitude,
			String latitude, String distance, String is_header,String fontIcon,int fontColor) {

		this.header_type = header_type;
		this.nearby_type = nearby_type;
		this.businessName = businessName;
		this.street = street;
		this.postCode = postCode;
		this.businessType = businessType;
		this.ratingValue = ratingValue;
		this.ratingDate = ratingDate;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance_in_miles = distance;
		this.is_header = is_header;
		this.font_icon = fontIcon;
		this.font_color = fontColor;
	}
	
	
	/**
	 * In the fifteen-argument form religiousCharacter comes before isPrimary and isSecondary,
	 * unlike the field declarations, so callers must follow the parameter order.
	 */
	public NearByLocation(String header_type, String nearby_type, String name,
			String street,String gender,String religiousCharacter,String isPrimary,String isSecondary,String isHigherEducation, String longitude,
			String latitude, String distance, String is_header,String fontIcon,int fontColor) {

		this.header_type = header_type;
		this.nearby_type = nearby_type;
		this.name = name;
		this.street = street;
		this.gender = gender;
		this.is_Primary = isPrimary;
		this.is_Secondary = isSecondary;
		this.religiousCharacter = religiousCharacter;
		this.isHigherEducation = isHigherEducation;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance_in_miles = distance;
		this.is_header = is_header;
		this.font_icon = fontIcon;
		this.font_color = fontColor;
	}

	/**
	 * Header row: only header_type and is_header are set, every other String field is null and
	 * font_color is 0.
	 */
	public NearByLocation(String header_type, String is_header) {
		this.header_type = header_type;
		this.is_header = is_header;
	}
	
}
