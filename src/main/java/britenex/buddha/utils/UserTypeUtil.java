/*
 * Reads authentication flags from bits of an integer user type and shows icons to match.
 * getBitValue tests the 1-based bit n. Bit 3 drives the temple icon, bit 2 the master icon, and
 * bit 1 the 善知识 icon. The predicates wrap getBitValue, report any exception through ExCatch, and
 * then return false.
 */
package britenex.buddha.utils;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

public class UserTypeUtil {

    //通过位运算获取userType中第n位的值
    public static int getBitValue(int num, int n) {
        if (n < 1) {
            n = 1;
        }
        // Any n below 1 is treated as 1. For example, with num=6 (binary 110) and n=2, the mask is
        // 2 and 6&2 is 2, giving 1, while n=1 gives 0. Java masks the shift distance to five bits,
        // so n=33 tests bit 1 again.
        return (num & (1 << (n - 1))) == (1 << (n - 1)) ? 1 : 0;
    }

    //跟根据usertype决定显示什么图标
    public static void setAuthIcons(ImageView userAuthIcon, ImageView masterAuthIcon, int userType) {
        // If either view is null, neither icon is changed.
        if (userAuthIcon != null && masterAuthIcon != null) {//两个图标都不为空
            try {
                if (getBitValue(userType, 3) == 1) {//第三位为1，用户为寺庙认证
                    userAuthIcon.setImageResource(R.drawable.auth_temple_icon);
                    userAuthIcon.setVisibility(View.VISIBLE);
                } else {
                    userAuthIcon.setVisibility(View.GONE);
                }
                // Bit 2 is checked before bit 1, so with both bits set (userType 3) only the
                // master icon is shown.
                if (getBitValue(userType, 2) == 1) {//第二位为1，用户为大法师认证
                    masterAuthIcon.setImageResource(R.drawable.auth_master_icon);
                    masterAuthIcon.setVisibility(View.VISIBLE);
                } else if(getBitValue(userType, 1) == 1){//第一位为1，用户为善知识认证
                    masterAuthIcon.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
                    masterAuthIcon.setVisibility(View.VISIBLE);
                }else{
                    masterAuthIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    public static boolean isCommonUser(int userType) {
        try {
            // Bit 3 is not checked, so a temple-only type such as 4 still counts as a common user.
            return getBitValue(userType,2)==0&&getBitValue(userType,1)==0;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }
    public static boolean isMaster(int userType) {
        try {
            return getBitValue(userType,2)==1;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }
    public static boolean isScholar(int userType) {
        try {
            return getBitValue(userType,1)==1;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }
}
