/*
 * Gathers a user's detail data: counts, lists of groups, lessons, wishes, talks and dynamics, the
 * user code and a UserInfo object. Most fields are public as well as wrapped in accessors, so
 * callers can write them directly without the setters. The list fields start null, not empty,
 * until set, so readers must check for null before iterating.
 */
package britenex.buddha.entity;

import java.util.List;

/**
 * 用户详情
 * @var BlessNums int 可空  被祝福总数
 * @var GiftNums  int 可空  获得的功德币（单位：个）
 * @var Groups *[] DtoGroupInfo 可空  用户所在群组，如果数组为空，则没有加入任何群组
 * @var Lessons *[] MyWork 可空  用户的功课，如果数组为空，则暂无功课
 * @var Meditations *[] DtoMeditation 可空  用户的大愿信息，如果数组为空，则暂无大愿
 * @var TalkDatas *[] TalkData 可空  用户说一说信息，如果数组为空，则暂无说一说信息
 * @var Usercode string 当前用户的微网号
 */
public class DtoUserDetail {
    /**
     * BlessNums and GiftNums start at 0 explicitly, the same default an int field takes anyway.
     */
    public int BlessNums = 0;

    public List<DynamicListModel> getDynamics() {
        return Dynamics;
    }

    public void setDynamics(List<DynamicListModel> dynamics) {
        Dynamics = dynamics;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }

    /**
     * Dynamics is the only private field, so it can be reached only through its getter and setter.
     */
    private List<DynamicListModel> Dynamics;// 动态
    public int DynamicCount;// 动态数
    public int GiftNums = 0;
    public List<DtoGroupInfo> Groups;
    public List<MyWork> Lessons;
    public List<DtoMeditation> Meditations;
    public List<TalkData> TalkDatas;
    public String Usercode;

    public void setBlessNums(int blessNums) {
        BlessNums = blessNums;
    }

    public void setGiftNums(int giftNums) {
        GiftNums = giftNums;
    }

    public void setGroups(List<DtoGroupInfo> groups) {
        Groups = groups;
    }

    public void setLessons(List<MyWork> lessons) {
        Lessons = lessons;
    }

    public void setMeditations(List<DtoMeditation> meditations) {
        Meditations = meditations;
    }

    public void setTalkDatas(List<TalkData> talkDatas) {
        TalkDatas = talkDatas;
    }

    public void setUsercode(String usercode) {
        Usercode = usercode;
    }

    public int getBlessNums() {

        return BlessNums;
    }

    public int getGiftNums() {
        return GiftNums;
    }

    public List<DtoGroupInfo> getGroups() {
        return Groups;
    }

    public List<MyWork> getLessons() {
        return Lessons;
    }

    public List<DtoMeditation> getMeditations() {
        return Meditations;
    }

    public List<TalkData> getTalkDatas() {
        return TalkDatas;
    }

    public String getUsercode() {
        return Usercode;
    }

    @Override
    public String toString() {
        // Leaves out Dynamics, DynamicCount and UserInfo. Each list prints through its own
        // toString, so large lists make long log lines.
        return "DtoUserDetail{" +
                "BlessNums=" + BlessNums +
                ", GiftNums=" + GiftNums +
                ", Groups=" + Groups +
                ", Lessons=" + Lessons +
                ", Meditations=" + Meditations +
                ", TalkDatas=" + TalkDatas +
                ", Usercode='" + Usercode + '\'' +
                '}';
    }

    public void setUserInfo(UserInfo info) {
        this.UserInfo = info;
    }
    public UserInfo getUserInfo() {
        return this.UserInfo;
    }
    /**
     * The field shares its name with its type. The parameter in setUserInfo is in a type position,
     * so it still names the class.
     */
    public UserInfo UserInfo;
}
