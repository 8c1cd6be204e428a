/*
 * Describes one audit-history entry decoded from JSON by Moshi: when it happened, who acted, what
 * kind of action it was, which kind of object it touched and that object's id, plus change and
 * display texts. Each property is nullable with a null default, so any key missing from the
 * payload leaves that property null. The two nested enums map action and object-type strings to
 * constants through their @Json names. With Moshi's standard enum adapter, a string outside them
 * makes decoding of the whole entry fail.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class ActionHistory(
    @field:Json(name = "actionDate") val actionDate: Date? = null,
    @field:Json(name = "actionHistoryType") val actionHistoryType: ActionHistoryTypeEnum? = null,
    @field:Json(name = "actionObjectType") val actionObjectType: ActionObjectTypeEnum? = null,
    @field:Json(name = "actor") val actor: String? = null,
    @field:Json(name = "changeDescription") val changeDescription: String? = null,
    @field:Json(name = "displayDescription") val displayDescription: String? = null,
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "objectId") val objectId: Long? = null
) {
    /**
     * History action type
     */
    enum class ActionHistoryTypeEnum {
        @Json(name = "USER_GENERATED")
        USER_GENERATED,
        @Json(name = "CREATE")
        CREATE,
        /**
         * A when branch on UPDATE does not match CASCADE_UPDATE; code that wants every kind of
         * update has to list both constants.
         */
        @Json(name = "CASCADE_UPDATE")
        CASCADE_UPDATE,
        @Json(name = "CASCADE_DELETE")
        CASCADE_DELETE,
        @Json(name = "UPDATE")
        UPDATE,
        @Json(name = "DELETE")
        DELETE,
        /**
         * The wire string is kept exactly as written here; changing the text inside name changes
         * which JSON value decodes to this constant.
         */
        @Json(name = "DECOMISSION")
        DECOMISSION,
        @Json(name = "GROUP_CRITERIA_ADD")
        GROUP_CRITERIA_ADD,
        @Json(name = "GROUP_CRITERIA_DELET")
        GROUP_CRITERIA_DELET,
        @Json(name = "MASS_ADD")
        MASS_ADD,
        @Json(name = "MASS_UPDATE")
        MASS_UPDATE,
        @Json(name = "MASS_DELETE")
        MASS_DELETE,
        @Json(name = "WEB")
        WEB,
        @Json(name = "REQUEST")
        REQUEST,
        @Json(name = "ROLE_CRITERIA_ADD")
        ROLE_CRITERIA_ADD,
        @Json(name = "ROLE_CRITERIA_DELETE")
        ROLE_CRITERIA_DELETE,
        @Json(name = "DENY")
        DENY,
        @Json(name = "APPROVE")
        APPROVE,
        @Json(name = "FULFILL")
        FULFILL,
        @Json(name = "DENYFULFILLMENT")
        DENYFULFILLMENT,
        @Json(name = "REACTIVATED")
        REACTIVATED,
        /**
         * Constant order has no effect on JSON, since mapping goes by name; it only sets the
         * ordinal and the order of entries.
         */
        @Json(name = "LOCK")
        LOCK
    }

    /**
     * The object type for action history
     */
    enum class ActionObjectTypeEnum {
        /**
         * Most object-type names are single uppercase tokens with no separator, so ASSETTOTITLE
         * must arrive exactly in that form; "ASSET_TO_TITLE" would not decode.
         */
        @Json(name = "ASSETTOCATALOG")
        ASSETTOCATALOG,
        @Json(name = "AUTHENTICATED")
        AUTHENTICATED,
        @Json(name = "ASSETTOTALENT")
        ASSETTOTALENT,
        @Json(name = "ASSETTOTITLE")
        ASSETTOTITLE,
        @Json(name = "ASSETCATALOGINGESTHEADER")
        ASSETCATALOGINGESTHEADER,
        @Json(name = "ASSETCATALOGINGESTROW")
        ASSETCATALOGINGESTROW,
        @Json(name = "ASSETCATALOGINGESTGROUP")
        ASSETCATALOGINGESTGROUP,
        @Json(name = "AUDIO")
        AUDIO,
        @Json(name = "CLIENTREPGROUP")
        CLIENTREPGROUP,
        @Json(name = "DOCUMENT")
        DOCUMENT,
        @Json(name = "GROUP")
        GROUP,
        @Json(name = "HOMEPAGE")
        HOMEPAGE,
        @Json(name = "IMAGE")
        IMAGE,
        @Json(name = "MERCHANDISE")
        MERCHANDISE,
        @Json(name = "ROLE")
        ROLE,
        @Json(name = "SCRIPT")
        SCRIPT,
        @Json(name = "TALENT")
        TALENT,
        @Json(name = "TALENTTITLE")
        TALENTTITLE,
        @Json(name = "TITLE")
        TITLE,
        @Json(name = "TITLEINGESTHEADER")
        TITLEINGESTHEADER,
        @Json(name = "TITLEINGESTROW")
        TITLEINGESTROW,
        @Json(name = "TITLETOCATALOG")
        TITLETOCATALOG,
        @Json(name = "TITLETOGENRE")
        TITLETOGENRE,
        @Json(name = "TITLETOPRODUCTIONCOMPANY")
        TITLETOPRODUCTIONCOMPANY,
        @Json(name = "TITLETALENT")
        TITLETALENT,
        @Json(name = "TITLERELEASE")
        TITLERELEASE,
        @Json(name = "TITLECATALOGINGESTHEADER")
        TITLECATALOGINGESTHEADER,
        @Json(name = "TITLECATALOGINGESTROW")
        TITLECATALOGINGESTROW,
        @Json(name = "TITLECATALOGINGESTGROUP")
        TITLECATALOGINGESTGROUP,
        @Json(name = "USER")
        USER,
        @Json(name = "USERTOGROUP")
        USERTOGROUP,
        @Json(name = "USERTOROLE")
        USERTOROLE,
        @Json(name = "USERTOCLIENTREPGROUP")
        USERTOCLIENTREPGROUP,
        @Json(name = "VIDEO")
        VIDEO,
        @Json(name = "PUBLISHLIST")
        PUBLISHLIST,
        @Json(name = "PUBLISHLISTITEM")
        PUBLISHLISTITEM,
        @Json(name = "PUBLISHLISTITEMGROUP")
        PUBLISHLISTITEMGROUP,
        @Json(name = "HOMESCREEN")
        HOMESCREEN,
        @Json(name = "HOMESCREENPUBLISHLIST")
        HOMESCREENPUBLISHLIST,
        @Json(name = "HOMESCREENGROUP")
        HOMESCREENGROUP,
        @Json(name = "DOWNLOADCONTENT")
        DOWNLOADCONTENT,
        @Json(name = "WATCHVIDEO")
        WATCHVIDEO,
        @Json(name = "SUBMITORDERREQUEST")
        SUBMITORDERREQUEST,
        @Json(name = "USERLOGIN")
        USERLOGIN,
        @Json(name = "RELATEDTITLE")
        RELATEDTITLE,
        @Json(name = "ORDER")
        ORDER,
        @Json(name = "USERTITLESUBSCRIPTION")
        USERTITLESUBSCRIPTION,
        @Json(name = "TITLEUSERSUBSCRIPTION")
        TITLEUSERSUBSCRIPTION,
        @Json(name = "USERDELIVERYPROFILE")
        USERDELIVERYPROFILE,
        @Json(name = "USERDELIVERYNOTIFICATION")
        USERDELIVERYNOTIFICATION,
        @Json(name = "USERINGESTHEADER")
        USERINGESTHEADER,
        @Json(name = "USERINGESTROW")
        USERINGESTROW,
        @Json(name = "TITLEMETADATASTATUS")
        TITLEMETADATASTATUS,
        /**
         * From here on, some names contain underscores, such as ROLE_CRITERIA and VIDEO_WEB_VTT,
         * and those underscores are part of the wire string too.
         */
        @Json(name = "ROLE_CRITERIA")
        ROLE_CRITERIA,
        @Json(name = "PARTNER")
        PARTNER,
        @Json(name = "FUNCTION_PERMISSION")
        FUNCTION_PERMISSION,
        @Json(name = "PERMISSION_PACKAGE")
        PERMISSION_PACKAGE,
        @Json(name = "DOMAIN_WHITELIST")
        DOMAIN_WHITELIST,
        @Json(name = "USER_MASS_UPDATE")
        USER_MASS_UPDATE,
        @Json(name = "TITLE_LOCALIZED")
        TITLE_LOCALIZED,
        /**
         * A new object type sent by the server needs a matching constant here before entries that
         * carry it can be read.
         */
        @Json(name = "VIDEO_WEB_VTT")
        VIDEO_WEB_VTT
    }
}
