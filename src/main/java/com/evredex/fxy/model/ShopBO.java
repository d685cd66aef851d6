/*
 * Groups a set of image, address and link strings with one nested AD record, all kept as plain
 * mutable fields. The getters and setters store and return references unchanged.
 */
package com.evredex.fxy.model;

public class ShopBO {


    /**
     * Null until setAdnroid_ad is called. The getter hands back the same AD object, so changes
     * made through it are seen by this ShopBO.
     */
    AD adnroid_ad;
    String hc_img,hc_address,entry_img,url;

    public AD getAdnroid_ad() {
        return adnroid_ad;
    }

    public void setAdnroid_ad(AD adnroid_ad) {
        this.adnroid_ad = adnroid_ad;
    }

    public String getHc_img() {
        return hc_img;
    }

    public void setHc_img(String hc_img) {
        this.hc_img = hc_img;
    }

    public String getHc_address() {
        return hc_address;
    }

    public void setHc_address(String hc_address) {
        this.hc_address = hc_address;
    }

    public String getEntry_img() {
        return entry_img;
    }

    public void setEntry_img(String entry_img) {
        this.entry_img = entry_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * AD is a non-static inner class, so each AD created from Java code needs an enclosing ShopBO
     * instance, for example shop.new AD().
     */
    public class AD{
        String type,resource_url,the_time,to_url;

        public String getTo_url() {
            return to_url;
        }

        public void setTo_url(String to_url) {
            this.to_url = to_url;
        }

        public String getResource_url() {
            return resource_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public String getThe_time() {
            return the_time;
        }

        public void setThe_time(String the_time) {
            this.the_time = the_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
