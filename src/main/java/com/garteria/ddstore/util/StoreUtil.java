/*
 * Builds store image URLs under the upload site's store folder. When no image name is given it
 * falls back to a default under the common folder, looked up through C.
 */
package com.garteria.ddstore.util;

public class StoreUtil extends PHP {

    public static String getStoreLogo(String img, String type) {

        String UPLOAD_SITE_URL = getUploadSiteUrl();

        // A null or empty type is treated as "store_avatar".
        if (type == null || type.length() == 0)
            type = "store_avatar";

        if (type.equals("store_avatar")) {
            if (empty(img))
                return UPLOAD_SITE_URL + DS + ATTACH_COMMON + DS
                        + C("default_store_avatar");
            else
                return UPLOAD_SITE_URL + DS + ATTACH_STORE + DS + img;
        } else if (type.equals("store_logo")) {
            if (empty(img))
                return UPLOAD_SITE_URL + DS + ATTACH_COMMON + DS
                        + C("default_store_logo");
            else
                return UPLOAD_SITE_URL + DS + ATTACH_STORE + DS + img;
        }

        // Any type other than the two handled ones gives null.
        return null;
    }

    public static String getStoreBanner(String img) {

        String UPLOAD_SITE_URL = getUploadSiteUrl();

        // No default banner exists, so an empty image name gives null.
        if (!empty(img))
            return UPLOAD_SITE_URL + DS + ATTACH_STORE + DS + img;

        return null;
    }



}
