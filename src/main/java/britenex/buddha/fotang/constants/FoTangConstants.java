/*
 * Central store of Intent extra keys, numeric settings and resource id tables shared by the hall
 * screens. The int arrays map a position index to a drawable or raw resource, so code picks an
 * image or a sound by indexing these tables. Interface fields are implicitly public static final,
 * so every value here is a shared compile-time constant.
 */
package britenex.buddha.fotang.constants;

import britenex.buddha.R;

public interface FoTangConstants {
    /**
     * String keys used as Intent extra names; BuddhaSelectGDFragment passes typeKey when it opens
     * the details screen.
     */
    String replaceKey = "replace";
    String typeKey = "type";
    String homeKey = "home";

    int sizeO=120;
    int sizeP=120;
    int sizeQ=120;
    int valueR = 3;
    int valueS = 4;
    int valueT = 5;
    int valueU = 0;
    int valueV = 1;
    int valueW = 1;
    int valueX = 2;
    int valueY = 3;
    int valueZ = 4;

    int valueFive=5;
    int valueSix=6;
    int valueSeven=7;

    /**
     * One row per figure, four rows in all; row 0 holds the default image and
     * BuddhaSelectGDFragment loops from row 1, so with four rows it visits indices 1 to 3.
     */
    int[][] buddhaImageIds=new int[][]{
            {R.drawable.xiuxing_foxiang_default_gd,
            },
            {R.mipmap.sages_person_kongzi1//孔子
            },
            {R.mipmap.sages_person_laozi1,//老子
            },
            {R.mipmap.sages_person_mengzi1,//孟子
            },
    };

    /**
     * Index 0 holds 0 rather than a resource id, so the real tracks sit at indices 1 to 3.
     */
    int[] buddhaMusicIds=new int[]{ 0,R.raw.buddha_music_1,
            R.raw.buddha_music_2,
            R.raw.buddha_music_3,
    };

    /**
     * Ordered in groups: eight incense images at indices 0 to 7, nine fruit images at 8 to 16,
     * then seven more at 17 to 23, 24 entries in all.
     */
    int[] offeringImageIds=new int[]{
            R.drawable.xiuxing_xiang,
            R.drawable.xiuxing_xiang_xiaozai,
            R.drawable.xiuxing_xiang_pingan,
            R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun,
            R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_qiuzi,
            R.drawable.xiuxing_xiang_shantan,

            R.drawable.xiuxing_fruit_chengzi,
            R.drawable.xiuxing_fruit_apple,
            R.drawable.xiuxing_fruit_lizhi,
            R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao,
            R.drawable.xiuxing_fruit_renshen,
            R.drawable.xiuxing_fruit_yintao,
            R.drawable.xiuxing_fruit_xueli,
            R.drawable.xiuxing_fruit_fotou,

            R.drawable.xiuxing_huaping_tanhua,
            R.drawable.xiuxing_huaping_hehua,
            R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_huaping_mantuoluo,
            R.drawable.xiuxing_huaping_wenshu,
            R.drawable.xiuxing_huaping_yulan,
            R.drawable.xiuxing_miangui
    };
    int[] fotangBgmIds=new int[]{
            R.raw.fotang_bgm1,
            R.raw.fotang_bgm2,
            R.raw.fotang_bgm3,
    };

    /**
     * Each incense kind here and below has its own two-image array.
     */
    int[] pinganImageIds=new int[]{
            R.drawable.xiuxing_xiang_pingan1,
            R.drawable.xiuxing_xiang_pingan2
    };
    int[] haoyunImageIds=new int[]{
            R.drawable.xiuxing_xiang_haoyun1,
            R.drawable.xiuxing_xiang_haoyun2
    };
    int[] tianshouImageIds=new int[]{
            R.drawable.xiuxing_xiang_tianshou1,
            R.drawable.xiuxing_xiang_tianshou2
    };
    int[] xiaozaiImageIds=new int[]{
            R.drawable.xiuxing_xiang_xiaozai1,
            R.drawable.xiuxing_xiang_xiaozai2
    };
    int[] shantanImageIds=new int[]{
            R.drawable.xiuxing_xiang_shantan1,
            R.drawable.xiuxing_xiang_shantan2
    };
    int[] qiuziImageIds=new int[]{
            R.drawable.xiuxing_xiang_qiuzi1,
            R.drawable.xiuxing_xiang_qiuzi2
    };
    int[] zengcaiImageIds=new int[]{
            R.drawable.xiuxing_xiang_zengcai1,
            R.drawable.xiuxing_xiang_zengcai2
    };
}
