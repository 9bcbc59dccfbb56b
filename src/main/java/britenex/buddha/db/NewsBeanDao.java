/*
 * Caches NewsBean rows grouped by an int type. On save, each bean's Media list is flattened into
 * one comma-joined string of picture URLs, and on read it is rebuilt. saveNews sets the type and
 * mediaString on each bean before create, and getNewsByType reverses the conversion through
 * stringToMedias. Errors are printed, not thrown.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsBeanDao {

	private Dao<NewsBean, Integer> newsDao;
	private DatabaseHelper databaseHelper;
	private Context context;

	public NewsBeanDao(Context context) {
		this.context = context;
		try {
			this.databaseHelper = DatabaseHelper.getInstance(context);
			newsDao = databaseHelper.getDao(NewsBean.class);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 保存消息数据
	 * @param type
	 * @param newsList
	 */
	public void saveNews(int type, List<NewsBean> newsList) {

		if (newsList == null || newsList.size() == 0) {
			return;
		}
		// Each bean has its own try, so a failed create skips only that bean and the loop goes on.
		for (NewsBean news : newsList) {
			try {
				news.setType(type);
				// Media objects are not stored as rows. Only their picture URLs are kept, so other
				// Media fields are lost after a round trip.
				news.setMediaString(mediasToString(news.getMedias()));
				newsDao.create(news);
			} catch (SQLException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	public String mediasToString(List<Media> medias){
		if (medias == null || medias.size() == 0){
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i= 0; i < medias.size(); i++){
			Media media = medias.get(i);
			if (!TextUtils.isEmpty(media.getPicUrl())){
				// Every kept URL is followed by a comma, the last one included, so [a, b] gives
				// "a,b,". Media with an empty picUrl are skipped.
				sb.append(media.getPicUrl()).append(",");
			}
		}
		return sb.toString();
	}

	public List<Media> stringToMedias(String medias){
		// Returns null, not an empty list, when medias is null or empty.
		List<Media> mediaList = null;
		if (!TextUtils.isEmpty(medias)){
			// 去掉末尾的逗号
			medias = medias.substring(0, medias.length() - 1);
			// Relies on the trailing comma mediasToString writes. For example, "a,b," is trimmed
			// to "a,b" and split into two Media that have only picUrl set.
			String[] urls = medias.split(",");
			if (urls != null && urls.length > 0){
				mediaList = new ArrayList<>();
				for (String url : urls){
					Media media = new Media();
					media.setPicUrl(url);
					mediaList.add(media);
				}
			}
		}
		return mediaList;
	}

	/**
	 * 删除消息数据
	 *
	 * @param type
	 * @return
	 */
	public void deleteByType(int type) {
		DeleteBuilder<NewsBean, Integer> deleteBuilder = newsDao.deleteBuilder();
		try {
			Where<NewsBean, Integer> where = deleteBuilder.where();
			where.eq("type", type);
			// Removes every row of the given type in one statement.
			deleteBuilder.delete();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 获取消息数据
	 *
	 * @param type
	 * @return
	 */
	public List<NewsBean> getNewsByType(int type) {
		List<NewsBean> newsList = null;
		try {
			QueryBuilder<NewsBean, Integer> builder = newsDao.queryBuilder();
			Where<NewsBean, Integer> where = builder.where();
			where.eq("type", type);
			newsList = where.query();
			// An empty result and a failed query both come back as null, so callers must
			// null-check instead of testing for emptiness.
			if (newsList != null && newsList.size() != 0) {
				for (NewsBean newsBean : newsList){
					List<Media> mediaList = stringToMedias(newsBean.getMediaString());
					newsBean.setMedias(mediaList);
				}
			} else {
				newsList = null;
			}
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			newsList = null;
		}
		return newsList;
	}
}
