/*
 * Serializable description of one site: name, id, url, key, orderid and host, all strings. The
 * values are reachable through accessors or set at once by the six-argument constructor.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class Source implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes. Altering it makes older streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7559043127859584864L;
    private String sitename;
    private String siteid;
    private String siteurl;
    private String sitekey;
    private String orderid;
    private String sitehost;

    public String getSitehost() {
        return sitehost;
    }

    public void setSitehost(String sitehost) {
        this.sitehost = sitehost;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSitekey() {
        return sitekey;
    }

    public void setSitekey(String sitekey) {
        this.sitekey = sitekey;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    /**
     * siteid comes before sitename here, although the fields declare sitename first, so arguments
     * must follow this parameter order.
     */
    public Source(String siteid, String sitename, String siteurl, String sitekey, String orderid, String sitehost) {
        this.siteid = siteid;
        this.sitename = sitename;
        this.siteurl = siteurl;
        this.sitekey = sitekey;
        this.orderid = orderid;
        this.sitehost = sitehost;
    }

    /**
     * Needed to build an empty instance that setters then fill, because declaring the six-argument
     * constructor removed the implicit default one.
     */
    public Source() {
    }
}
