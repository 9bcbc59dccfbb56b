/*
 * Serializable pair of MeritOwnerName and Mobile, both null until set, with no persistence
 * annotations and no logic beyond the accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MeritOwnerBean implements Serializable {

    private String MeritOwnerName;
    private String Mobile;

    public String getMeritOwnerName() {
        return MeritOwnerName;
    }

    public void setMeritOwnerName(String meritOwnerName) {
        MeritOwnerName = meritOwnerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }


}
