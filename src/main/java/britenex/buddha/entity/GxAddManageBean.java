/*
 * Holds one user name and an on/off switch state for a list row. The switch starts off (false),
 * the name starts null, and both change only through their setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GxAddManageBean implements Serializable {
    private String userName; //用户名称
    private boolean userTypeSwitch = false; //按钮开关

    //设置用户名称
    public void setUserName(String userName){
        this.userName = userName;
    }

    //获取用户名称
    public String getUserName(){
        return this.userName;
    }

    //设置开关状态
    public void setUserTypeSwitch(boolean userTypeSwitch){
        this.userTypeSwitch = userTypeSwitch;
    }

    public boolean getUserTypeSwitch(){
        return this.userTypeSwitch;
    }
}
