/*
 * Persists news posts grouped by an integer type through the Dao inherited from BaseDao. Before
 * insert, each post's media list is flattened into a comma-terminated URL string, and after a
 * query it is rebuilt from that string. mediasToString and stringToMedias must therefore keep the
 * same format.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.ZHCNewsBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ZHCNewsBeanDao extends BaseDao<ZHCNewsBean> {

    private DatabaseHelper databaseHelper;

    private Context context;

    public ZHCNewsBeanDao(Context context) {
        super(context, ZHCNewsBean.class);
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each post is stamped with the given type, replacing whatever it held. Posts that fail to
     * insert are logged and skipped.
     */
    public void saveWithType(int type, List<ZHCNewsBean> zhcNewsBeanList) {
        if (zhcNewsBeanList != null && zhcNewsBeanList.size() != 0) {
            for (ZHCNewsBean zhcNewsBean : zhcNewsBeanList) {
                try {
                    zhcNewsBean.setType(type);
                    zhcNewsBean.setMediaString(mediasToString(zhcNewsBean.getMedias()));
                    getDao().create(zhcNewsBean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 把图片列表转成String保存
     */
    public String mediasToString(List<Media> medias) {
        // Each non-empty URL is appended followed by a comma, so URLs a and b give "a,b,". Entries
        // with an empty URL are dropped, and a null or empty list gives an empty string.
        String mediaString = "";
        if (medias != null && medias.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < medias.size(); i++) {
                Media media = medias.get(i);
                if (!TextUtils.isEmpty(media.getPicUrl())) {
                    sb.append(media.getPicUrl());
                    sb.append(",");
                }
            }
            mediaString = sb.toString();
        }
        return mediaString;
    }

    /**
     * 把图片地址数组转成集合
     */
    public List<Media> stringToMedias(String mediaString) {
        // Null or empty input yields null rather than an empty list.
        List<Media> list = null;
        if (!TextUtils.isEmpty(mediaString)) {
            // Drops the trailing comma written by mediasToString before splitting: "a,b," becomes
            // "a,b" and then two Media objects. The input is expected to end with that comma.
            String pics = mediaString.substring(0, mediaString.length() - 1);
            String[] picarray = pics.split(",");
            if (picarray != null && picarray.length > 0) {
                list = new ArrayList<>();
                for (String pic:picarray) {
                    Media media = new Media();
                    media.setPicUrl(pic);
                    list.add(media);
                }
            }
        }
        return list;
    }


    /**
     * 通过类型删除
     *
     * @param type 帖子类型
     */
    public void deleteByType(int type) {
        // Deletes only rows whose type column equals the argument; posts of other types stay.
        DeleteBuilder<ZHCNewsBean, Integer> db = getDao().deleteBuilder();
        try {
            db.where().eq("type", type);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过类型查询
     */
    public List<ZHCNewsBean> getByType(int type) {
        // Returns null, not an empty list, when no post has this type or the query fails. Found
        // posts get their media list rebuilt from the stored string.
        List<ZHCNewsBean> search = null;
        try {
            search = getDao().queryBuilder().where().eq("type", type).query();
            if (search != null && search.size() != 0) {
                for (ZHCNewsBean zhcNewsBean: search) {
                    zhcNewsBean.setMedias(stringToMedias(zhcNewsBean.getMediaString()));
                }
            } else {
                search = null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return search;

    }


}
