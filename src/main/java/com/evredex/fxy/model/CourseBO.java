package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one myRank entry for the current user plus a list of ranked entries. my_rank is null until
 * set, while rank_list starts empty.
 */
public class CourseBO {

    myRank my_rank;
    List<myRank> rank_list = new ArrayList<myRank>();

    public myRank getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(myRank my_rank) {
        this.my_rank = my_rank;
    }

    public List<myRank> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<myRank> rank_list) {
        this.rank_list = rank_list;
    }

    /**
     * myRank is a non-static inner class, so each instance is bound to an enclosing CourseBO and
     * must be created as outer.new myRank(). Code that builds it without an outer instance, such
     * as a reflective no-argument construction, cannot call its constructor directly.
     */
    public class myRank{

        String id;
        /**
         * total_mileage is a primitive double that defaults to 0.0, while the string fields
         * default to null.
         */
        double total_mileage;
        String profile_image_url;
        String screen_name;
        /**
         * rank_num is kept as a string, so ordering by it as text would put "10" before "2";
         * numeric sorting needs parsing.
         */
        String rank_num;
        String use_device;
        /**
         * is_daren holds a flag as text, and an unset value is null.
         */
        String is_daren;

        public String getIs_daren() {
            return is_daren;
        }

        public void setIs_daren(String is_daren) {
            this.is_daren = is_daren;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(double total_mileage) {
            this.total_mileage = total_mileage;
        }

        public String getUse_device() {
            return use_device;
        }

        public void setUse_device(String use_device) {
            this.use_device = use_device;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public String getRank_num() {
            return rank_num;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }

    }

}
