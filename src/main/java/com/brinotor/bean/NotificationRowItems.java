/*
 * Holds one notification as ten strings, all set together by the only constructor and then read or
 * replaced one by one through getters and setters. No value is parsed or checked; for instance
 * is_read and notification_date are kept as the text they were given.
 */
package com.brinotor.bean;

public class NotificationRowItems {
	
	/**
	 * These empty-string defaults never survive construction, because the sole constructor
	 * overwrites all ten fields; a null argument is stored as null.
	 */
	private String notification_id="", is_read ="",notification_date = "", notification_type="", notification_text ="",
    		frome_display_name ="", to_display_name="",wall_notification_url="",home_id="",wall_home_id="";
	
    /**
     * Argument order matches the field order above, so ten strings in a row are easy to misplace:
     * the URL comes eighth and the two home ids last.
     */
    public NotificationRowItems(String notification_id, String is_read,
			String notification_date, String notification_type,
			String notification_text, String frome_display_name,
			String to_display_name ,String wall_notification_url,String home_id,String wall_home_id) {
		// Calls the Object constructor, which would run anyway.
		super();
		this.notification_id = notification_id;
		this.is_read = is_read;
		this.notification_date = notification_date;
		this.notification_type = notification_type;
		this.notification_text = notification_text;
		this.frome_display_name = frome_display_name;
		this.to_display_name = to_display_name;
		this.wall_notification_url = wall_notification_url;
		this.home_id = home_id;
		this.wall_home_id = wall_home_id;
	}
	
	public String getNotification_id() {
		return notification_id;
	}
	public void setNotification_id(String notification_id) {
		this.notification_id = notification_id;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public String getNotification_date() {
		return notification_date;
	}
	public void setNotification_date(String notification_date) {
		this.notification_date = notification_date;
	}
	public String getNotification_type() {
		return notification_type;
	}
	public void setNotification_type(String notification_type) {
		this.notification_type = notification_type;
	}
	public String getNotification_text() {
		return notification_text;
	}
	public void setNotification_text(String notification_text) {
		this.notification_text = notification_text;
	}
	public String getFrome_display_name() {
		return frome_display_name;
	}
	public void setFrome_display_name(String frome_display_name) {
		this.frome_display_name = frome_display_name;
	}
	public String getTo_display_name() {
		return to_display_name;
	}
	public void setTo_display_name(String to_display_name) {
		this.to_display_name = to_display_name;
	}
	public String getWall_notification_url() {
		return wall_notification_url;
	}
	/**
	 * Setters store any value, including null, with no check.
	 */
	public void setWall_notification_url(String wall_notification_url) {
		this.wall_notification_url = wall_notification_url;
	}
	public String getHome_id() {
		return home_id;
	}
	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}
	public String getWall_home_id() {
		return wall_home_id;
	}
	public void setWall_home_id(String wall_home_id) {
		this.wall_home_id = wall_home_id;
	}
    
    
}
