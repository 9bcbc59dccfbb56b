/*
 * Thin wrappers for master profiles, follow lists and master or temple authentication. Each method
 * forwards its arguments in declared order to AppCall.PostCenter under a fixed remote name and
 * returns the call unchanged. The arguments travel by position, so reordering parameters changes
 * what is sent. Some remote names are shared by two wrappers with different argument lists.
 */
package britenex.buddha.appCenter;

/**
 * 描述 法师介绍和个人认证相关
 */

public class MasterPost {

    public static AppCall submitPost(String Name, int Sex, String Pic, int TypeId, String Address, String MasterPic, int Age, String Phone, String Skill, String Product) {
        return AppCall.PostCenter("Master.Post", Name, Sex, Pic, TypeId, Address, MasterPic, Age, Phone, Skill, Product);
    }

    /**
     * Sends Master.PostNew with Inscribe first. commitPostNew uses the same remote name with a
     * different eleven-argument list.
     */
    public static AppCall submitPostNew(String Inscribe, int Sex, String Pic, int TypeId, String Address, String MasterPic, int Age, String Phone, String Skill, String Product) {
        return AppCall.PostCenter("Master.PostNew", Inscribe, Sex, Pic, TypeId, Address, MasterPic, Age, Phone, Skill, Product);
    }

    /**
     * Uses Master.Modify, the same remote name as ModifyMaterNew, which sends a different argument
     * list.
     */
    public static AppCall Modify(String Name, int Sex, String Pic, int TypeId, String Address, String MasterPic, int Age, String Phone, String Skill, String Product) {
        return AppCall.PostCenter("Master.Modify", Name, Sex, Pic, TypeId, Address, MasterPic, Age, Phone, Skill, Product);
    }

    /**
     * noFollowList maps to Master.List and followList to Master.ListMy. Both take the page index,
     * then the page size.
     */
    public static AppCall noFollowList(int index, int pageSize) {
        return AppCall.PostCenter("Master.List", index, pageSize);
    }

    public static AppCall followList(int index, int pageSize) {
        return AppCall.PostCenter("Master.ListMy", index, pageSize);
    }

    public static AppCall followMaster(String MasterCode, int IsFollow) {
        return AppCall.PostCenter("Master.FollowMaster", MasterCode, IsFollow);
    }

    /**
     * This overload fetches by code. The no-argument overload and getMasterAuth both send
     * Master.Get with no code.
     */
    public static AppCall getMaster(String MasterCode) {
        return AppCall.PostCenter("Master.Get", MasterCode);
    }

    public static AppCall getMaster() {
        return AppCall.PostCenter("Master.Get");
    }

    /**
     * postAuth and ModifyMaster send the same eleven values in the same order, with Sex the only
     * int.
     */
    public static AppCall postAuth(String UserPic, String Name, int Sex, String IdCard1, String IdCard2, String HoldIdCard, String BuddhaAcceptor, String EntrustPic, String IsMaster, String Address, String Phone) {
        return AppCall.PostCenter("Master.PostAuth", UserPic, Name, Sex, IdCard1, IdCard2, HoldIdCard, BuddhaAcceptor, EntrustPic, IsMaster, Address, Phone);
    }

    public static AppCall ModifyMaster(String UserPic, String Name, int Sex, String IdCard1, String IdCard2, String HoldIdCard, String BuddhaAcceptor, String EntrustPic, String IsMaster, String Address, String Phone) {
        return AppCall.PostCenter("Master.ModifyMaster", UserPic, Name, Sex, IdCard1, IdCard2, HoldIdCard, BuddhaAcceptor, EntrustPic, IsMaster, Address, Phone);
    }

    /**
     * typeId goes last, after index and pageSize.
     */
    public static AppCall NoListByType(int index, int pageSize, int typeId) {
        return AppCall.PostCenter("Master.ListByType", index, pageSize, typeId);
    }

    public static AppCall ListMyType(int index, int pageSize, int type) {
        return AppCall.PostCenter("Master.ListMyType", index, pageSize, type);
    }

    /**
     * Temple calls use the Temple prefix. Here Sex comes before Name, unlike in postAuth.
     */
    public static AppCall postTempleAuth(String UserPic, int Sex, String Name, String IdCard1, String IdCard2, String HoldIdCard, String CompanyCard, String Trusteeship, String IsMaster) {
        return AppCall.PostCenter("Temple.PostAuth", UserPic, Sex, Name, IdCard1, IdCard2, HoldIdCard, CompanyCard, Trusteeship, IsMaster);
    }

    /**
     * Sends Temple.ListContacts with no arguments.
     */
    public static AppCall getTempleAuth() {
        return AppCall.PostCenter("Temple.ListContacts");
    }

    public static AppCall ModifyTempleAuth(int Status, String Reason,int Teacher, String Pic, String UserPic, String Name, String IdCard1, String IdCard2, String HoldIdCard, String Trusteeship) {
        return AppCall.PostCenter("Temple.ModifyAuth", Status, Reason, Teacher, Pic, UserPic, Name, IdCard1, IdCard2, HoldIdCard, Trusteeship);
    }

    public static AppCall commitPostNew(int Status, String Reason,int Teacher, String Pic, String UserPic, String Name, String IdCard1, String IdCard2, String HoldIdCard, String Trusteeship, String Phone) {
        return AppCall.PostCenter("Master.PostNew", Status, Reason, Teacher, Pic, UserPic, Name, IdCard1, IdCard2, HoldIdCard, Trusteeship, Phone);
    }

    public static AppCall ModifyMaterNew(int Status, String Reason,int Teacher, String Pic, String UserPic, String Name, String IdCard1, String IdCard2, String HoldIdCard, String Trusteeship, String Phone) {
        return AppCall.PostCenter("Master.Modify", Status, Reason, Teacher, Pic, UserPic, Name, IdCard1, IdCard2, HoldIdCard, Trusteeship, Phone);
    }
    public static  AppCall getMasterAuth(){
        return AppCall.PostCenter("Master.Get");
    }
}
