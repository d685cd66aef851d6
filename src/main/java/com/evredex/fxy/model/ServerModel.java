/*
 * Holds a server description in public String fields plus a nested Author, with toString methods
 * that print each field on its own tab-indented line.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class ServerModel implements Serializable {
    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        // String concatenation renders unset fields as the text null, and renders author through
        // its own toString, so Author's block is nested inside this one.
        return "ServerModel{" +
                "\n\tmethod='" + method + '\'' +
                "\n\tip='" + ip + '\'' +
                "\n\turl='" + url + '\'' +
                "\n\tdes='" + des + '\'' +
                "\n\tupload='" + upload + '\'' +
                "\n\tauthor=" + author +
                "\n}";
    }

    /**
     * Author is an inner class, not static, so an instance needs an enclosing ServerModel, as in
     * model.new Author(); its serialVersionUID is kept apart from ServerModel's.
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "\n\tname='" + name + '\'' +
                    "\n\tfullname='" + fullname + '\'' +
                    "\n\tgithub='" + github + '\'' +
                    "\n\taddress='" + address + '\'' +
                    "\n\tqq='" + qq + '\'' +
                    "\n\temail='" + email + '\'' +
                    "\n\tdes='" + des + '\'' +
                    "\n}";
        }
    }

}
