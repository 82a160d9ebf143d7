/*
 * Maps each web-service call to a fixed address string, built once when the enum class
 * initializes. Most constants append a path to BASEURL's value, and one appends a query prefix to
 * LOCAL_INFO_BASE_URL. Callers read the finished string through getUrl. BASEURL reads its system
 * property only during that initialization, so the property must be set before any constant is
 * first used; changing it later has no effect.
 */
package com.brinotor.webservice;

public enum URL {

    /**
     * The three base addresses must stay declared first: later constants read them while the enum
     * initializes, so moving one below a user breaks initialization. Each ends in a slash, so the
     * paths appended below start without one. The system property "brinotor.baseurl" replaces
     * the service's address, e.g. with a server on this machine.
     */
    BASEURL(System.getProperty("brinotor.baseurl", "https://www.service-one.example/")),
    /**
     * No constant here extends this prefix, and the system property does not affect it, so getUrl
     * returns it exactly as declared.
     */
    BASEIMAGEURL("https://images.storage-one.example/images/HomeImageInstances/"),
    LOCAL_INFO_BASE_URL("https://local.info-service.example/"),

    /**
     * With the default base this resolves to the base address followed by token. Concatenation
     * adds no separator, so a property value without a trailing slash would be joined straight
     * onto token.
     */
    LOGIN(BASEURL.getUrl() + "token"),
    LOG_OUT(BASEURL.getUrl() + "api/AccountLogout"),
    FACEBOOK_LOGIN(BASEURL.getUrl() + "api/AccountExternalLogin"),
    MATCH_LIST(BASEURL.getUrl() + "api/Matches"),
    MY_PROFILE(BASEURL.getUrl() + "api/UserProfile"),
    PEOPLE_LIKE_HOME_LIST(BASEURL.getUrl() + "api/PeopleWhoLikeYourHome"),
    HOME_IMAGES_LIST(BASEURL.getUrl() + "api/YourHomeImages"),
    HOME_IMAGE_REQUEST(BASEURL.getUrl() + "api/RequestImage"),
    INBOX_LIST(BASEURL.getUrl() + "api/MessagingChatPartners"),
    NOTIFICATION_LIST(BASEURL.getUrl() + "api/Notifications"),
    NOTIFICATION_READ(BASEURL.getUrl() + "api/NotificationRead"),
    SEARCH_INBOX_LIST(BASEURL.getUrl() + "api/MessagingSearch"),
    SAVED_HOME_LIST(BASEURL.getUrl() + "api/MySwapsSaved"),
    LIKED_HOME_LIST(BASEURL.getUrl() + "api/MySwapsIWant"),
    DONT_LIKED_HOME_LIST(BASEURL.getUrl() + "api/MySwapsDontWant"),
    BLOCK_USER(BASEURL.getUrl() + "api/BlockPerson"),
    IMAGE_UPLOADER_CAPTION(BASEURL.getUrl() + "api/MultiPartImageUploader"),

    /**
     * Several constants share one address: REMOVE_SAVED_HOME, SAVED_HOME and SAVED_HOME_LIST hold
     * the same string, so comparing getUrl results cannot tell them apart; only the constant
     * itself can.
     */
    REMOVE_SAVED_HOME(BASEURL.getUrl() + "api/MySwapsSaved"),
    DELETE_HOME_IMAGE(BASEURL.getUrl() + "api/YourHomeImages"),
    REMOVE_LIKE_HOME(BASEURL.getUrl() + "api/MySwapsIWant"),
    REMOVE_DONT_LIKE_HOME(BASEURL.getUrl() + "api/MySwapsDontWant"),
    SAVED_HOME(BASEURL.getUrl() + "api/MySwapsSaved"),

    LIKE_HOME(BASEURL.getUrl() + "api/MySwapsIWant"),
    DONT_LIKE_HOME(BASEURL.getUrl() + "api/MySwapsDontWant"),
    CLEAR_OLDEST(BASEURL.getUrl() + "api/MySwapsLimit"),

    HOME_DETAILS(BASEURL.getUrl() + "api/HomeDetails"),
    THEY_LOOKING(BASEURL.getUrl() + "api/HomeDetailSwapRequirements"),

    UPLOAD_HOME_IMAGES(BASEURL.getUrl() + "api/MultiPartImageUploader"),
    UPLOAD_PROFILE_IMAGES(BASEURL.getUrl() + "api/MultiPartProfileImageUploader"),
    UPLOAD_CHAT_IMAGES(BASEURL.getUrl() + "api/MultiPartMessagingImageUploader"),
    UPLOAD_MY_HOME_IMAGES(BASEURL.getUrl() + "api/YourHomeImages"),
    /**
     * These account pages sit directly under the base, without the api/ segment that the other
     * paths carry.
     */
    INCOMPLETE_PROFILE(BASEURL.getUrl() + "Account/Login"),
    UPDATE_MY_ACCOUNT(BASEURL.getUrl() + "MyAccount"),

    FORGET_PASSWORD(BASEURL.getUrl() + "Account/ForgotPassword"),
    SEND_A_MESSAGE(BASEURL.getUrl() + "api/MessagingMessage"),
    SEND_WALL_COMMENT(BASEURL.getUrl() + "api/Wall"),
    DELETE_WALL_COMMENT(BASEURL.getUrl() + "api/Wall"),
    REPORT_CONTENT(BASEURL.getUrl() + "api/ReportInappropriateContent"),
    CHAT_DETAIL(BASEURL.getUrl() + "api/MessagingConversation"),
    DISCUSSION_WALL(BASEURL.getUrl() + "api/Wall"),

    WALL_TOGGLE(BASEURL.getUrl() + "api/WallToggle"),
    NEW_CHAT_PARTNER(BASEURL.getUrl() + "api/MessagingNewChatPartner"),
    REGISTER_DEVICE(BASEURL.getUrl() + "api/RegisterDevice"),
    LOGIN_FLAGS(BASEURL.getUrl() + "api/LoginFlags"),

    GET_HOMESEARCH(BASEURL.getUrl() + "api/HomeSearchFiltersSetup"),
    GET_SIMPLE_SEARCH(BASEURL.getUrl() + "api/SimpleSearch"),
    /**
     * Built on LOCAL_INFO_BASE_URL rather than BASEURL, so the property override does not touch
     * it, and it ends at postcode= so a postcode value can follow.
     */
    GET_AMENITIES(LOCAL_INFO_BASE_URL.getUrl() + "RetrieveLocalData?postcode="),

    HOME_SEARCH_RESULT(BASEURL.getUrl() + "api/HomeSearchResults"),
    SIMPLE_SEARCH_RESULT(BASEURL.getUrl() + "api/SimpleSearch"),
    GET_IHAVE_SWAPPED(BASEURL.getUrl() + "api/IHaveSwapped"),
    GET_QUICK_SWAP(BASEURL.getUrl() + "api/QuickSwap"),
    QUICK_SWAP_CLOSE_ACCOUNT(BASEURL.getUrl() + "api/QuickSwapCloseAccount"),

    PUT_IHAVE_SWAPPED(BASEURL.getUrl() + "api/IHaveSwapped"),
    GET_ADDRESS_LIST(BASEURL.getUrl() + "api/addresses"),
    GET_LAT_LONG_FROM_ADDRESS(BASEURL.getUrl() + "api/addressgeo"),
    GET_ADDRESS_DETAIL_FROM_LATLONG(BASEURL.getUrl() + "api/address"),
    GET_LANDLOARD_LIST(BASEURL.getUrl() + "api/landlords"),
    GET_GEO_LOCATION(BASEURL.getUrl() + "api/geolocation"),
    SUMMARY_DATA(BASEURL.getUrl() + "api/SplashScreenSummaryData");



    /**
     * Holds the complete address, assigned only in the constructor, once per constant during class
     * initialization.
     */
    private String callingURL;

    private URL(String url) {
        this.callingURL = url;
    }

    /**
     * Returns the address fixed at initialization, with no formatting or encoding added per call.
     */
    public String getUrl() {
        return callingURL;
    }
}
