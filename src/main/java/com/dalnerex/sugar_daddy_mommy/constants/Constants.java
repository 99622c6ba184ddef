/*
 * Gathers app-wide values as interface fields, which Java makes public, static and final. They
 * cover the server root, a log tag and a colour, and integer codes for account states, flags,
 * errors, request codes, sex, uploads and notifications. The rest are full endpoint URLs and three
 * costs. BASE_API_LINK is the only value built from other fields, as a compile-time constant.
 */
package com.dalnerex.sugar_daddy_mommy.constants;

public interface Constants {

    /**
     * Server root, ending in a slash so API_PATH can follow it directly; the METHOD_ URLs repeat
     * this root in full, so changing it does not move them.
     */
    String WEB_SITE = "https://dating-api.example/";

    String TAG = "LOG_TAG";

    /**
     * Six-digit hex RGB colour with a leading #.
     */
    String HASHTAGS_COLOR = "#5BCFF2";
    String APP_TEMP_FOLDER = "sugar_daddy_chat";

    /**
     * This pair, and the ones for messages, comments, GCM and ENABLED/DISABLED, all use 1 for on
     * and 0 for off.
     */
    int ADMOB_ENABLED = 1;
    int ADMOB_DISABLED = 0;

    int ACCOUNT_TYPE_USER = 0;
    int ACCOUNT_TYPE_GROUP = 1;

    /**
     * Account states run the other way: 0 means enabled, so comparing a state with ENABLED (1)
     * would match disabled accounts instead.
     */
    int ACCOUNT_STATE_ENABLED = 0;
    int ACCOUNT_STATE_DISABLED = 1;
    int ACCOUNT_STATE_BLOCKED = 2;
    int ACCOUNT_STATE_DEACTIVATED = 3;

    int MESSAGES_ENABLED = 1;
    int MESSAGES_DISABLED = 0;

    int COMMENTS_ENABLED = 1;
    int COMMENTS_DISABLED = 0;

    int ENABLED = 1;
    int DISABLED = 0;

    /**
     * Version segment that follows API_PATH in BASE_API_LINK and appears, written out, in every
     * METHOD_ URL.
     */
    String API_VERSION = "v2";
    /**
     * Suffix that every METHOD_ URL below ends with.
     */
    String API_FILE_EXTENSION = ".inc.php";
    String API_PATH = "api/";
    /**
     * Alias for WEB_SITE, so both read the same root.
     */
    String API_DOMAIN = WEB_SITE;

    /**
     * Concatenates to the root, then api/, then v2, with no slash after v2, so anything appended
     * needs its own leading slash.
     */
    String BASE_API_LINK = API_DOMAIN + API_PATH + API_VERSION;

    /**
     * Error response
     */
    int ERROR_SUCCESS = 0;
    /**
     * Zero means success and every failure code here is non-zero. The 100s cover general and token
     * errors, the 300s an identifier already taken, and 400 the account id.
     */
    int ERROR_UNKNOWN = 100;
    int ERROR_ACCESS_TOKEN = 101;
    int ERROR_ACCOUNT_ID = 400;
    int ERROR_LOGIN_TAKEN = 300;
    int ERROR_EMAIL_TAKEN = 301;
    int ERROR_FACEBOOK_ID_TAKEN = 302;
    /**
     * End
     **/

    /**
     * Settings
     **/
    int ACTION_NEW = 1;
    /**
     * ACTION_ values pick new versus edit. The rest are request codes, but LIST_ITEMS and
     * SELECT_PHOTO_IMG both equal 20, so a single comparison cannot tell them apart.
     */
    int ACTION_EDIT = 2;
    int ITEM_EDIT = 10;
    int LIST_ITEMS = 20;
    int STREAM_NEW_POST = 11;
    int FRIENDS_SEARCH = 9;
    int FEED_NEW_POST = 8;
    int VIEW_CHAT = 4;
    int CREATE_CHAT_IMG = 7;
    int SELECT_CHAT_IMG = 6;
    int SELECT_POST_IMG = 3;
    int CREATE_POST_IMG = 5;

    /**
     * Placed at 20 and 21, above the 3 to 11 codes; 20 repeats LIST_ITEMS.
     */
    int SELECT_PHOTO_IMG = 20;
    int CREATE_PHOTO_IMG = 21;

    /**
     * 0 stands for unknown, so an unset int field, which Java starts at 0, reads as unknown rather
     * than male.
     */
    int SEX_UNKNOWN = 0;
    int SEX_MALE = 1;
    int SEX_FEMALE = 2;

    /**
     * 0 selects the photo and 1 the cover.
     */
    int UPLOAD_TYPE_PHOTO = 0;
    int UPLOAD_TYPE_COVER = 1;
    /**
     * End
     **/

    /**
     * GCM Notifications types
     **/
    int GCM_ENABLED = 1;
    int GCM_DISABLED = 0;
    /**
     * End
     **/

    /**
     * GCM Notification actions
     */
    int GCM_NOTIFY_CONFIG = 0;
    /**
     * Action codes run from 0 to 17 with 13 unassigned; they are a separate numbering from the
     * NOTIFY_TYPE_ values below.
     */
    int GCM_NOTIFY_SYSTEM = 1;
    int GCM_NOTIFY_CUSTOM = 2;
    int GCM_NOTIFY_LIKE = 3;
    int GCM_NOTIFY_ANSWER = 4;
    int GCM_NOTIFY_QUESTION = 5;
    int GCM_NOTIFY_COMMENT = 6;
    int GCM_NOTIFY_FOLLOWER = 7;
    int GCM_NOTIFY_PERSONAL = 8;
    int GCM_NOTIFY_MESSAGE = 9;
    int GCM_NOTIFY_COMMENT_REPLY = 10;
    int GCM_FRIEND_REQUEST_INBOX = 11;
    int GCM_FRIEND_REQUEST_ACCEPTED = 12;
    int GCM_NOTIFY_GIFT = 14;
    int GCM_NOTIFY_SEEN = 15;
    int GCM_NOTIFY_TYPING = 16;
    int GCM_NOTIFY_URL = 17;

    /**
     * A second, compact numbering from 0 to 6. Like is 3 as a GCM action but 0 as a notify type,
     * and gift is 14 versus 6, so values must be mapped, not copied, between the two sets.
     */
    int NOTIFY_TYPE_LIKE = 0;
    int NOTIFY_TYPE_FOLLOWER = 1;
    int NOTIFY_TYPE_MESSAGE = 2;
    int NOTIFY_TYPE_COMMENT = 3;
    int NOTIFY_TYPE_COMMENT_REPLY = 4;
    int NOTIFY_TYPE_FRIEND_REQUEST_ACCEPTED = 5;
    int NOTIFY_TYPE_GIFT = 6;

    /**
     * Methods
     */
    String METHOD_ACCOUNT_GET_SETTINGS = "https://dating-api.example/api/v2/method/account.getSettings.inc.php";
    /**
     * Each endpoint is written out in full as the root, then api/v2/method/, then group.action,
     * then .inc.php. None is built from BASE_API_LINK or API_FILE_EXTENSION, so editing those
     * fields leaves these URLs unchanged, and a new endpoint has to follow the same shape by hand.
     */
    String METHOD_ACCOUNT_SAVE_SETTINGS = "https://dating-api.example/api/v2/method/account.saveSettings.inc.php";
    String METHOD_ACCOUNT_SETPASSWORD = "https://dating-api.example/api/v2/method/account.setPassword.inc.php";
    String METHOD_ACCOUNT_RECOVERY = "https://dating-api.example/api/v2/method/account.recovery.inc.php";
    String METHOD_ACCOUNT_UPLOADPHOTO = "https://dating-api.example/api/v2/method/account.uploadPhoto.inc.php";
    String METHOD_ACCOUNT_LOGINBYFACEBOOK = "https://dating-api.example/api/v2/method/account.signInByFacebook.inc.php";
    String METHOD_ACCOUNT_CONNECT_TO_FACEBOOK = "https://dating-api.example/api/v2/method/account.connectToFacebook.inc.php";
    String METHOD_ACCOUNT_DISCONNECT_FROM_FACEBOOK = "https://dating-api.example/api/v2/method/account.disconnectFromFacebook.inc.php";
    String METHOD_ACCOUNT_ADD_FUNDS = "https://dating-api.example/api/v2/method/account.addFunds.inc.php";
    String METHOD_ACCOUNT_SET_ENABLE_ADS = "https://dating-api.example/api/v2/method/account.enableAds.inc.php";
    String METHOD_ACCOUNT_SET_DISABLE_ADS = "https://dating-api.example/api/v2/method/account.disableAds.inc.php";
    String METHOD_ACCOUNT_SET_ALLOW_MESSAGES = "https://dating-api.example/api/v2/method/account.setAllowMessages.inc.php";
    String METHOD_ACCOUNT_LOGOUT = "https://dating-api.example/api/v2/method/account.logOut.inc.php";
    String METHOD_ACCOUNT_DEACTIVATE = "https://dating-api.example/api/v2/method/account.deactivate.inc.php";
    String METHOD_ACCOUNT_AUTHORIZE = "https://dating-api.example/api/v2/method/account.authorize.inc.php";
    String METHOD_ACCOUNT_SET_GHOST_MODE = "https://dating-api.example/api/v2/method/account.setGhostMode.inc.php";
    String METHOD_ACCOUNT_SET_UNVERIFIED_BADGE = "https://dating-api.example/api/v2/method/account.setUnverifiedBadge.inc.php";
    String METHOD_ACCOUNT_SET_VERIFIED_BADGE = "https://dating-api.example/api/v2/method/account.setVerifiedBadge.inc.php";
    String METHOD_ACCOUNT_SET_GCM_TOKEN = "https://dating-api.example/api/v2/method/account.setGcmToken.inc.php";
    String METHOD_ACCOUNT_SET_GEO_LOCATION = "https://dating-api.example/api/v2/method/account.setGeoLocation.inc.php";

    /**
     * Sign-in and sign-up sit in the same account group as the calls above.
     */
    String METHOD_ACCOUNT_LOGIN = "https://dating-api.example/api/v2/method/account.signIn.inc.php";
    String METHOD_ACCOUNT_SIGNUP = "https://dating-api.example/api/v2/method/account.signUp.inc.php";

    String METHOD_MSG_NEW = "https://dating-api.example/api/v2/method/msg.new.inc.php";
    String METHOD_MSG_UPLOAD_IMG = "https://dating-api.example/api/v2/method/msg.uploadImg.inc.php";

    String METHOD_PHOTOS_GET = "https://dating-api.example/api/v2/method/photos.get.inc.php";
    String METHOD_PHOTOS_NEW = "https://dating-api.example/api/v2/method/photos.new.inc.php";
    String METHOD_PHOTOS_REMOVE = "https://dating-api.example/api/v2/method/photos.remove.inc.php";
    String METHOD_PHOTOS_UPLOAD_IMG = "https://dating-api.example/api/v2/method/photos.uploadImg.inc.php";
    String METHOD_PHOTOS_REPORT = "https://dating-api.example/api/v2/method/photos.report.inc.php";

    String METHOD_CONVERSATIONS_GET = "https://dating-api.example/api/v2/method/conversations.get.inc.php";
    String METHOD_DIALOGS_GET = "https://dating-api.example/api/v2/method/dialogs.get.inc.php";

    String METHOD_GUESTS_GET = "https://dating-api.example/api/v2/method/guests.get.inc.php";
    String METHOD_NOTIFICATIONS_GET = "https://dating-api.example/api/v2/method/notifications.get.inc.php";

    /**
     * These GCM settings endpoints are account.setAllow calls under the account group, despite
     * their SETTINGS_ names.
     */
    String METHOD_SETTINGS_FOLLOWERS_GCM = "https://dating-api.example/api/v2/method/account.setAllowFollowersGCM.inc.php";
    String METHOD_SETTINGS_MESSAGES_GCM = "https://dating-api.example/api/v2/method/account.setAllowMessagesGCM.inc.php";
    String METHOD_SETTINGS_LIKES_GCM = "https://dating-api.example/api/v2/method/account.setAllowLikesGCM.inc.php";
    String METHOD_SETTINGS_COMMENTS_GCM = "https://dating-api.example/api/v2/method/account.setAllowCommentsGCM.inc.php";
    String METHOD_SETTINGS_COMMENT_REPLY_GCM = "https://dating-api.example/api/v2/method/account.setAllowCommentReplyGCM.inc.php";
    String METHOD_SETTINGS_GIFTS_GCM = "https://dating-api.example/api/v2/method/account.setAllowGiftsGCM.inc.php";

    String METHOD_BLACKLIST_ADD = "https://dating-api.example/api/v2/method/blacklist.add.inc.php";
    String METHOD_BLACKLIST_GET = "https://dating-api.example/api/v2/method/blacklist.get.inc.php";
    String METHOD_BLACKLIST_REMOVE = "https://dating-api.example/api/v2/method/blacklist.remove.inc.php";

    String METHOD_PROFILE_FANS_GET = "https://dating-api.example/api/v2/method/profile.getFans.inc.php";
    String METHOD_PROFILE_FOLLOW = "https://dating-api.example/api/v2/method/profile.follow.inc.php";
    String METHOD_PROFILE_REPORT = "https://dating-api.example/api/v2/method/profile.report.inc.php";
    String METHOD_PROFILE_FOLLOWERS = "https://dating-api.example/api/v2/method/profile.followers.inc.php";
    String METHOD_PROFILE_FOLLOWINGS = "https://dating-api.example/api/v2/method/profile.followings.inc.php";
    String METHOD_PROFILE_UPLOADPHOTO = "https://dating-api.example/api/v2/method/profile.uploadPhoto.inc.php";
    String METHOD_PROFILE_UPLOADCOVER = "https://dating-api.example/api/v2/method/profile.uploadCover.inc.php";
    String METHOD_PROFILE_GET = "https://dating-api.example/api/v2/method/profile.get.inc.php";
    String METHOD_PROFILE_PEOPLE_NEARBY_GET = "https://dating-api.example/api/v2/method/profile.getPeopleNearby.inc.php";
    String METHOD_PROFILE_ILIKED_GET = "https://dating-api.example/api/v2/method/profile.getILiked.inc.php";
    String METHOD_PROFILE_LIKE = "https://dating-api.example/api/v2/method/profile.like.inc.php";

    String METHOD_WALL_GET = "https://dating-api.example/api/v2/method/wall.get.inc.php";

    String METHOD_CHAT_GET = "https://dating-api.example/api/v2/method/chat.get.inc.php";
    /**
     * Next and previous pages of a chat each have their own endpoint, separate from the first
     * fetch.
     */
    String METHOD_CHAT_GET_NEXT = "https://dating-api.example/api/v2/method/chat.getNext.inc.php";
    String METHOD_CHAT_GET_PREVIOUS = "https://dating-api.example/api/v2/method/chat.getPrevious.inc.php";
    String METHOD_CHAT_REMOVE = "https://dating-api.example/api/v2/method/chat.remove.inc.php";
    String METHOD_CHAT_UPDATE = "https://dating-api.example/api/v2/method/chat.update.inc.php";

    String METHOD_ITEMS_LIKE = "https://dating-api.example/api/v2/method/items.like.inc.php";

    String METHOD_APP_SEARCH = "https://dating-api.example/api/v2/method/app.search.inc.php";
    String METHOD_APP_CHECKUSERNAME = "https://dating-api.example/api/v2/method/app.checkUsername.inc.php";
    String METHOD_APP_THANKS = "https://dating-api.example/api/v2/method/app.thanks.inc.php";
    String METHOD_APP_SEARCH_PRELOAD = "https://dating-api.example/api/v2/method/app.searchPreload.inc.php";
    String METHOD_APP_TERMS = "https://dating-api.example/api/v2/method/app.terms.inc.php";

    String METHOD_SUPPORT_SEND_TICKET = "https://dating-api.example/api/v2/method/support.sendTicket.inc.php";


    String METHOD_GIFTS_GET = "https://dating-api.example/api/v2/method/gifts.get.inc.php";
    String METHOD_GIFTS_SELECT = "https://dating-api.example/api/v2/method/gifts.select.inc.php";
    String METHOD_GIFTS_REMOVE = "https://dating-api.example/api/v2/method/gifts.remove.inc.php";
    String METHOD_GIFTS_SEND = "https://dating-api.example/api/v2/method/gifts.send.inc.php";

    String METHOD_FRIENDS_GET = "https://dating-api.example/api/v2/method/friends.get.inc.php";
    /**
     * Accepting and rejecting a friend request use their own endpoints, separate from removing a
     * friend.
     */
    String METHOD_FRIENDS_ACCEPT = "https://dating-api.example/api/v2/method/friends.acceptRequest.inc.php";
    String METHOD_FRIENDS_REMOVE = "https://dating-api.example/api/v2/method/friends.remove.inc.php";
    String METHOD_FRIENDS_REJECT = "https://dating-api.example/api/v2/method/friends.rejectRequest.inc.php";

    /**
     * End
     **/

    int DISABLE_ADS_COST = 100;
    /**
     * The three costs share one value, 100, each a plain int with no unit attached.
     */
    int VERIFIED_BADGE_COST = 100;
    int GHOST_MODE_COST = 100;

}
