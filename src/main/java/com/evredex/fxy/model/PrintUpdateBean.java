/*
 * Holds one Bean per named slot, from D11 through PD_Q4_PRO, each read and written through its own
 * getter and setter and null until set. Bean carries five text fields, and because the holder is
 * Serializable, writing it also writes every Bean it references.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class PrintUpdateBean implements Serializable{

    /**
     * These seven fields and the five declared after setPD_Q4_PRO make twelve slots, each with one
     * getter and one setter; splitting the declarations does not affect access.
     */
    Bean D11;
    Bean D11pro;
    Bean D30;
    Bean L12;
    Bean PD_A4;
    Bean PD_A4_PRO;
    Bean PD_Q1;

    public Bean getD11pro() {
        return D11pro;
    }

    public void setD11pro(Bean d11pro) {
        // The setters for D11, D11pro, D30 and L12 assign without this because each parameter name
        // differs from its field in case.
        D11pro = d11pro;
    }

    public Bean getPD_Q1() {
        return PD_Q1;
    }

    public void setPD_Q1(Bean PD_Q1) {
        this.PD_Q1 = PD_Q1;
    }

    public Bean getPD_Q2() {
        return PD_Q2;
    }

    public void setPD_Q2(Bean PD_Q2) {
        this.PD_Q2 = PD_Q2;
    }

    public Bean getPD_Q3() {
        return PD_Q3;
    }

    public void setPD_Q3(Bean PD_Q3) {
        this.PD_Q3 = PD_Q3;
    }

    public Bean getPD_Q3_PRO() {
        return PD_Q3_PRO;
    }

    public void setPD_Q3_PRO(Bean PD_Q3_PRO) {
        this.PD_Q3_PRO = PD_Q3_PRO;
    }

    public Bean getPD_Q4() {
        return PD_Q4;
    }

    public void setPD_Q4(Bean PD_Q4) {
        this.PD_Q4 = PD_Q4;
    }

    public Bean getPD_Q4_PRO() {
        return PD_Q4_PRO;
    }

    public void setPD_Q4_PRO(Bean PD_Q4_PRO) {
        this.PD_Q4_PRO = PD_Q4_PRO;
    }

    Bean PD_Q2;
    Bean PD_Q3;
    Bean PD_Q3_PRO;
    Bean PD_Q4;
    Bean PD_Q4_PRO;

    public Bean getPD_A4() {
        return PD_A4;
    }

    public void setPD_A4(Bean PD_A4) {
        this.PD_A4 = PD_A4;
    }

    public Bean getPD_A4_PRO() {
        return PD_A4_PRO;
    }

    public void setPD_A4_PRO(Bean PD_A4_PRO) {
        this.PD_A4_PRO = PD_A4_PRO;
    }

    public Bean getD11() {
        return D11;
    }

    public void setD11(Bean d11) {
        D11 = d11;
    }

    public Bean getD30() {
        return D30;
    }

    public void setD30(Bean d30) {
        D30 = d30;
    }

    public Bean getL12() {
        return L12;
    }

    public void setL12(Bean l12) {
        L12 = l12;
    }





    /**
     * Bean is an inner class, not static, so each instance holds a reference to an enclosing
     * PrintUpdateBean and must be made from one, as in outer.new Bean(); serializing a Bean also
     * serializes that enclosing object.
     */
    public class  Bean implements Serializable{
        String content;
        String id;
        String name;
        /**
         * version_num is text, so comparing versions needs parsing first; as Strings, "10" sorts
         * before "9".
         */
        String version_num;
        String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
