/*
 * Holds what a shared dynamic refers to: a string field Object, an untyped Obj, and the origin's
 * contents, user code and user name.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicShareModel implements Serializable{
    private String Object;
    /**
     * The type is java.lang.Object: in a declaration Java reads the name as a type, while in
     * expressions such as getObject's return it means the String field.
     */
    private Object Obj;
    private String ShareFromContents;

    public String getObject() {
        return Object;
    }

    public void setObject(String object) {
        Object = object;
    }

    public String getShareFromContents() {
        return ShareFromContents;
    }

    public void setShareFromContents(String shareFromContents) {
        ShareFromContents = shareFromContents;
    }

    public Object getObj() {
        return Obj;
    }

    /**
     * Stores the argument's toString text, not the object, so getObj returns a String; a null
     * argument throws NullPointerException.
     */
    public void setObj(Object obj) {
        Obj = obj.toString();
    }

    public String getShareFromUserCode() {
        return ShareFromUserCode;
    }

    public void setShareFromUserCode(String shareFromUserCode) {
        ShareFromUserCode = shareFromUserCode;
    }

    public String getShareFromUserName() {
        return ShareFromUserName;
    }

    public void setShareFromUserName(String shareFromUserName) {
        ShareFromUserName = shareFromUserName;
    }

    private String ShareFromUserCode;
    private String ShareFromUserName;
}
