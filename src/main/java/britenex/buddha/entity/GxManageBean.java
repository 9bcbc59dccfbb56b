package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Has the same fields as GxAddManageBean plus a ManagerType int. All three values are set only
 * through setters; the switch starts false, the name null and ManagerType 0.
 */
public class GxManageBean implements Serializable {
    private int ManagerType; //管理员类型
    private String userName; //用户名称
    private boolean userTypeSwitch = false; //按钮开关

    public int getManagerType(){
        return ManagerType;
    }

    public void setManagerType(int managerType){
        this.ManagerType = managerType;
    }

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
