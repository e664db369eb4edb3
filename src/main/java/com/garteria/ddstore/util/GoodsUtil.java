package com.garteria.ddstore.util;

public class GoodsUtil extends PHP {

    static String GOODS_IMAGES_EXT = "_600,_60,_240,_980,_1280";

    public static enum ImageSize {

        SIZE_ORIGINAL(""), SIZE_60("60"), SIZE_240("240"), SIZE_360("360"), SIZE_600("600"), SIZE_980("980"), SIZE_1280("1280");

        private String imageSize;

        ImageSize(String imageSize) {
            this.imageSize = imageSize;
        }
    }

    public static String cthumb(String file, String type, String store_id) {

        String UPLOAD_SITE_URL = getUploadSiteUrl();

        if (type == null)
            type = "";

        // The accepted sizes are "60", "240", "600", "980" and "1280". Any other type, including
        // "" and "360", becomes "240".
        String[] type_array = explode(",_", ltrim(GOODS_IMAGES_EXT, "_"));

        if (!in_array(type, type_array))
            type = "240";

        if (empty(file))
            return null;

        // This strips existing size suffixes, ignoring case, so "1_abc_240.jpg" becomes
        // "1_abc.jpg" before the new size is added. "_600" is listed before "_60", so it goes whole.
        file = str_ireplace(explode(",", GOODS_IMAGES_EXT), "", file);

        String fname = basename(file);
        // Here the file name must contain '_'. Otherwise strpos returns -1 and substr throws.
        if(store_id == null || !is_numeric(store_id)) {
            // the store id is the file name's prefix before the first '_'
            store_id = substr(fname, 0, strpos(fname, "_"));
        }

        System.out.println("type == \"\": "+ (type == "") );

        String thumb_host = UPLOAD_SITE_URL + "/" + ATTACH_GOODS;

        if (type.equals(""))
            return thumb_host + "/" + store_id + "/" + file;

        // Every "." gets the size put before it. With type 240, "5_a.jpg" becomes "5_a_240.jpg".
        return thumb_host + "/" + store_id + "/"
                + str_ireplace(".", "_" + type + ".", file);
    }
}
