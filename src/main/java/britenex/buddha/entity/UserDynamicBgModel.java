/*
 * Serializable holder for a user's dynamic background: its URL, an integer Id and the owning
 * UserId string, on top of whatever BaseUserModel carries. Fields from BaseUserModel are written
 * only if that class is itself Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class UserDynamicBgModel extends BaseUserModel implements Serializable {

    private String BgUrl;
    private int Id;
    private String UserId;

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
