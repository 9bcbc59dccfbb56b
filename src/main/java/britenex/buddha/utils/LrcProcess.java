/*
 * Parses an LRC lyrics file into LrcContent entries, each holding a lyric line and its start time
 * in milliseconds. parseLrcFile reads the file line by line and calls timeFunction for each time
 * tag, and getLrcList returns the list, which keeps what earlier calls added.
 */
package britenex.buddha.utils;

import britenex.buddha.entity.LrcContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 *   Description: 歌词处理
 */

public class LrcProcess {

    private List<LrcContent> lrcList; // List集合存放歌词内容对象
    /**
     * Entry being filled. A fresh object replaces it after each add, so entries already in the
     * list are not changed afterwards.
     */
    private LrcContent mLrcContent; // 声明一个歌词内容对象

    public LrcProcess() {
        mLrcContent = new LrcContent();
        lrcList = new ArrayList<LrcContent>();
    }

    /**
     * 读取歌词文件
     */
    public String parseLrcFile(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        File file = new File(path);
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String s = "";
            while ((s = br.readLine()) != null) {
                // Turns "[mm:ss.xx]text" into "mm:ss.xx@text", so the split puts the times first
                // and the lyric last.
                s = s.replace("[", "");
                s = s.replace("]", "@");
                String parts[] = s.split("@"); // 分隔 "@"字符
                // Lines with no closing bracket, and tag lines such as "[ti:x]" or "[00:01.00]"
                // with nothing after the bracket, split into one part and are skipped.
                if (parts.length > 1) {
                    // A line with several time tags, such as "[00:01.00][00:05.00]Hi", gives parts
                    // {"00:01.00","00:05.00","Hi"} and adds two entries that share the text "Hi".
                    for (int i = 0; i < parts.length - 1; i++) {
                        mLrcContent.setLrcStr(parts[parts.length - 1]);

                        int lrcTime = timeFunction(parts[i]);
                        mLrcContent.setLrcTime(lrcTime);

                        lrcList.add(mLrcContent);
                        mLrcContent = new LrcContent();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stringBuilder.append("木有歌词文件，赶紧去下载！...");
        } catch (IOException e) {
            e.printStackTrace();
            stringBuilder.append("木有读取到歌词哦！");
        }
        // Returns an empty string when the file was read, or a message when it was not found or
        // could not be read.
        return stringBuilder.toString();
    }

    /**
     * 时间转换
     */
    public int timeFunction(String str) {
        int currentTime = 0;
        str = str.replace(":", ".");
        str = str.replace(".", "@");
        String timeData[] = str.split("@"); // 将时间分隔成字符串数组

        // Example: "01:02.50" becomes {"01","02","50"}, giving (1*60+2)*1000 + 50*10 = 62500 ms,
        // so the last field counts hundredths. A tag with fewer than three fields, or with a field
        // that is not a number, throws and yields 0.
        try {
            //分离出分、秒并转换为整型
            int minute = Integer.parseInt(timeData[0]);
            int second = Integer.parseInt(timeData[1]);
            int millisecond = Integer.parseInt(timeData[2]);

            /**
             * 计算上一行与下一行的时间转换为毫秒数
             */
            currentTime = (minute * 60 + second) * 1000 + millisecond * 10;
        } catch (Exception e) {
            // 时间格式不正确时返回0
        }

        return currentTime;
    }

    /**
     * 返回歌词列表
     */
    public List<LrcContent> getLrcList() {
        return lrcList;
    }

}
